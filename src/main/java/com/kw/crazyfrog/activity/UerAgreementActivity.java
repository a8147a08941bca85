/*
 * Shows a web page whose address and header title arrive as the "url" and "title" intent extras.
 * The page loads in a JavaScript-enabled PluginWebView after the stored cookie is synced for that
 * address. onCreate reads the extras and binds the views, then calls getData last, because getData
 * needs both url and webview already set.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.PluginWebView;
import com.kw.crazyfrog.util.CommonUtil;

public class UerAgreementActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout ly_back;
    private ProgressBar progressbar;
    private String title;
    private String url;
    private PluginWebView webview;
    private TextView tv_topbar;

    private LinearLayout ly_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        CommonUtil.setBG_LIB(this,R.color.main_color);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        ly_back = (LinearLayout) findViewById(R.id.ly_back);
        ly_back.setOnClickListener(this);


        tv_topbar = (TextView) findViewById(R.id.tv_topbar);
        tv_topbar.setText(title);

        webview = (PluginWebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);

        getData();
    }

    private void getData() {
        // Runs before loadUrl so that whatever syncCookie sets up for url is in place when the
        // page is requested.
        String cookie = CommonUtil.getUerMessage(this, "cookie");
        CommonUtil.syncCookie(this, url, cookie);
        Log.e("Test", "Details");
        webview.loadUrl(url);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(this);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here. This path finishes with the
        // push_left_in_/push_left_out_ transition, while onBackPressed and the ly_back button use
        // CommonUtil.setAnimationFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
