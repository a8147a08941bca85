/*
 * Shows a static contact screen. onCreate binds the top-bar views with ButterKnife, and onDestroy
 * releases that binding through the Unbinder it returned. The back row and the system back both
 * finish the screen with the same closing animation.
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

/**
 * Contact screen opened from AboutActivity; the back button and the system back close it.
 */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b)
    TextView txtTopbarB;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    /**
     * Set in onCreate and needed in onDestroy to release the views bound there.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Binding has to follow setContentView, because the views it looks up by id exist only
        // once the layout is inflated.
        unbinder = ButterKnife.bind(this);
        CommonUtil.setBG_LIB(this, R.color.main_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields so they no longer point into the destroyed
        // layout.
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
