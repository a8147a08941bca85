/*
 * Shows the app's version and links to the contact screen. onCreate reads the installed version
 * name from the package manager into tv_version. The back row and the system back both finish the
 * screen, and the contact row starts ContactUsActivity.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.util.CommonUtil;

/**
 * About screen: the app version and the way to ContactUsActivity.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        findViewById(R.id.ly_back).setOnClickListener(this);
        findViewById(R.id.ly_contact).setOnClickListener(this);
        // getPackageInfo throws NameNotFoundException for an unknown package name. The catch only
        // prints it, so tv_version then keeps whatever text the layout gives it.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("当前版本" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs first and the closing-animation helper right after it, the same pair used by
        // every screen in this document.
        finish();
        CommonUtil.setAnimationFinish(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                // The back row goes through onBackPressed, so both ways out run the same
                // finish-and-animate steps.
                onBackPressed();
                break;
            case R.id.ly_contact:
                startActivity(new Intent(this, ContactUsActivity.class));
                CommonUtil.setAnimationStart(this);
                break;
        }
    }
}
