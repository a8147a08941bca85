/*
 * Shows a screen that only has a back bar. ButterKnife fills the annotated view fields through
 * WechatActivity_ViewBinding, and both a tap on ly_back and the Back key finish the activity with
 * CommonUtil's closing animation.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.util.CommonUtil;

public class WechatActivity extends BaseActivity {
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b)
    TextView txtTopbarB;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.main)
    LinearLayout main;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acrivity_wechat);
        // Binding must follow setContentView, because the lookups need the inflated layout. The
        // returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        CommonUtil.setBG_LIB(this, R.color.main_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and the ly_back listener, which holds this activity.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(this);
    }

    @OnClick(R.id.ly_back)
    public void onClick() {
        finish();
        CommonUtil.setAnimationFinish(this);
    }

}
