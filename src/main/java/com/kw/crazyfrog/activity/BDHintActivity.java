/*
 * Shows a hint screen with a back container in its top bar and a tv_wechat view that opens
 * WechatActivity. onCreate sets the layout, binds the annotated fields through ButterKnife and
 * keeps the returned Unbinder. It wires tv_wechat directly with findViewById instead of an
 * annotation, and onDestroy releases the bindings. Leaving by the back key or by the ly_back
 * container takes the same two steps: finish, then CommonUtil's finish animation.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class BDHintActivity extends BaseActivity {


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
    /**
     * Returned by ButterKnife.bind in onCreate and used once in onDestroy to clear the bound
     * fields and the ly_back listener.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_hint);
        unbinder = ButterKnife.bind(this);
        CommonUtil.setBG_LIB(BDHintActivity.this,R.color.main_color);
        findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BDHintActivity.this, WechatActivity.class));
                CommonUtil.setAnimationStart(BDHintActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(BDHintActivity.this);
    }

    @OnClick(R.id.ly_back)
    public void onClick() {
        finish();
        CommonUtil.setAnimationFinish(BDHintActivity.this);
    }
}
