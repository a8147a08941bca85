/*
 * Posts a signed POST for the account config each time the screen resumes and fills the phone,
 * blacklist-count and verification rows from the JSON reply. The request stores any Set-Cookie
 * value the server returns and sends the stored cookie back as a Cookie header, so the session is
 * shared with other requests that use the same stored value. A loading dialog shown in onCreate is
 * dismissed by the success handler or the error handler. onDestroy cancels the requests tagged
 * with this activity and unbinds the views.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.baidu.android.pushservice.PushManager;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DataCheckManager;
import com.kw.crazyfrog.util.DataCleanManager;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Settings screen. It loads account config each time it comes to the front, opens the per-row
 * screens, and handles clearing the cache and logging out.
 */
public class SettingActivity extends BaseActivity {
    /**
     * ButterKnife assigns these non-private fields in onCreate, and they are cleared again by
     * unbind in onDestroy.
     */
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b)
    TextView txtTopbarB;
    @BindView(R.id.img_phone_a)
    ImageView imgPhoneA;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_change)
    ImageView imgChange;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.img_Rzh)
    ImageView imgRzh;
    @BindView(R.id.rl_Rzh)
    RelativeLayout rlRzh;
    @BindView(R.id.img_black)
    ImageView imgBlack;
    @BindView(R.id.rl_black)
    RelativeLayout rlBlack;
    @BindView(R.id.img_cache)
    ImageView imgCache;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.img_version)
    ImageView imgVersion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_black)
    TextView tvBlack;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_Rzh)
    TextView tvRzh;
    @BindView(R.id.tv_change)
    TextView tvChange;
    private SettingActivity context;
    private MyDialog dialog;
    private MeNetwork meNetwork;
    /**
     * Shared queue from SingleRequestQueue, assigned on the first request. It stays null if no
     * request was made, hence the check in onDestroy.
     */
    private RequestQueue CustomerQueue;
    private String uid;
    /**
     * Account type read from stored user info. "1" opens personal verification, "2" opens business
     * verification, and any other value makes that row do nothing.
     */
    private String type;
    private Unbinder unbinder;
    private String isRzh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;
        // Binding must happen before tvCache and tvVersion are used a few lines below.
        unbinder = ButterKnife.bind(context);
        uid=CommonUtil.getUerMessage(context,"uid");
        type=CommonUtil.getUerMessage(context,"type");
        dialog = new MyDialog(context);
        // The dialog is shown only here, while getData runs on every onResume. Later refreshes
        // after returning from a sub-screen therefore show no loading dialog.
        dialog.show();
        meNetwork=new MeNetwork();
        // Catches the package lookup failure and any error from measuring the cache. Either leaves
        // the labels unchanged and only prints the stack trace.
        try {
            // Shows the current size of the disk cache directory as formatted text. The cache
            // row's confirm action recomputes the same value.
            tvCache.setText(DataCheckManager.getAutoFileOrFilesSize(DataCheckManager.getDiskCacheDir(context)));
            tvVersion.setText("当前版本"+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so changes made on the phone, blacklist or
        // verification screens appear without reopening settings.
        getData();
    }
    public  void getData() {
        // LinkedHashMap keeps the order uid, time, sign in the form body.
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of uid and time joined with a fixed suffix. For uid 42 and time 123,
        // the hashed text starts "uid=42&time=123&". The same time string goes into the params so
        // the receiver can rebuild it.
        String md5_sign = "uid=" + uid + "&" + "time=" + str_time+"&" +"YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("time",str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000,"https://app.example/index/appconfig", params);
    }
    /**
     * flag selects the response branch, and only 1000 is handled. Any other flag just logs the
     * body and leaves the loading dialog open.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String str = response;
                Log.e("Test", response);
                switch (flag) {
                    case 1000:{
                        // A null result from loadData is treated like a failed request and shows
                        // the same alert.
                        JSONObject CodeObject = (JSONObject) meNetwork.loadData(flag,str,0,null);
                        if (CodeObject != null) {
                            // status "0" means success. Any other status shows a generic failure
                            // alert, and the rows keep their previous text.
                            if ("0".equals(JSONObjectUtil.optString_JX(CodeObject, "status"))) {
                                JSONObject object = CodeObject.optJSONObject("res");
                                tvBlack.setText(JSONObjectUtil.optString_JX(object,"blacknum"));
                                tvPhone.setText(JSONObjectUtil.optString_JX(object,"phone"));
                                isRzh=JSONObjectUtil.optString_JX(object,"isv");
                                // Only "1" counts as verified. Any other isv value, including an
                                // empty one, shows the unverified label.
                                if("1".equals(isRzh)){
                                    tvRzh.setText("已认证");
                                }else{
                                    tvRzh.setText("未认证");
                                }
                            } else {
                                // Any exception while building or showing the alert is swallowed
                                // so the response callback cannot crash the screen.
                                try {
                                    new AlertDialog(context).builder().setMsg("请求数据失败").setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            try {
                                new AlertDialog(context).builder().setMsg("请求数据失败").setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                            } catch (Exception e) {

                            }
                        }
                    // Dismissed after both the success and the failure branch of case 1000.
                    if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                }
                    break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse failure ends the loading state first, then tells the user to
                // check the network.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    }).show();
                } catch (Exception e) {

                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> superResponse = null;
                try {
                    // Runs on Volley's worker thread before delivery. A non-empty Set-Cookie value
                    // replaces the stored cookie that getHeaders sends next time.
                    String cookie = response.headers.get("Set-Cookie");
                    if (!CommonUtil.isEmpty(cookie)) {
                        CommonUtil.setUerMessageMore(context, "cookie", cookie);
                    }
                    // The body is always decoded as UTF-8 whatever charset the server declares. An
                    // encoding failure becomes a ParseError, which reaches the error listener.
                    String parsed = new String(response.data,
                            "UTF-8");
                    superResponse = Response.success(parsed,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    superResponse = Response.error(new ParseError(e));
                }
                return superResponse;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // The tag lets cancelAll(this) in onDestroy drop this activity's pending requests, so
        // their callbacks do not touch views after unbinding.
        stringRequest.setTag(this);
        CustomerQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(this);
        }
        // After unbind the bound views are cleared, so no callback should reach them afterwards;
        // the cancel above stops pending requests first.
        unbinder.unbind();
    }

    @OnClick({R.id.ly_back, R.id.rl_phone, R.id.rl_change, R.id.rl_Rzh, R.id.rl_black, R.id.rl_help, R.id.rl_cache, R.id.rl_version, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                // The exit animation is applied right after finish so this screen slides out.
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.rl_phone:
                startActivity(new Intent(context,BindingPhoneActivity.class));
                CommonUtil.setAnimationStart(this);
                break;
            case R.id.rl_change:
                startActivity(new Intent(context,ChangePasswordActivity.class));
                CommonUtil.setAnimationStart(this);
                break;
            case R.id.rl_Rzh:{
                if("1".equals(type)){
                    Intent intent = new Intent(context,RzhPersonActivity.class);
                    startActivity(intent);
                    CommonUtil.setAnimationStart(this);
                }else  if("2".equals(type)){
                    Intent intent = new Intent(context,RzhBusinessActivity.class);
                    startActivity(intent);
                    CommonUtil.setAnimationStart(this);
                }
                }
                break;
            case R.id.rl_black:
                startActivity(new Intent(context,BlackNameActivity.class));
                CommonUtil.setAnimationStart(this);
                break;
            case R.id.rl_help:
                startActivity(new Intent(context,HelpActivity.class));
                CommonUtil.setAnimationStart(this);
                break;
            case R.id.rl_cache:{
                try {
                    new AlertDialog(context).builder().setMsg("确认清除缓存？")
                            .setPositiveButton("确定", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                // Deletes the cached files, then re-measures the directory so the
                                // label shows the size actually left.
                                DataCleanManager.deleteFolderFile(DataCheckManager.getDiskCacheDir(context),true);
                                    tvCache.setText(DataCheckManager.getAutoFileOrFilesSize(DataCheckManager.getDiskCacheDir(context)));
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {

                                }
                            }).show();
                } catch (Exception e) {

                }
            }
                break;
            case R.id.rl_version:{
                startActivity(new Intent(context,AboutActivity.class));
                CommonUtil.setAnimationStart(context);
            }
                break;
            case R.id.rl_back:{
                try {
                    new AlertDialog(context).builder().setMsg("确认注销登录？")
                            .setPositiveButton("确定", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Logout clears stored user info and opens SelectActivity
                                    // before finishing this screen. It stops push work for this
                                    // app and closes MainActivity through its static reference, so
                                    // back navigation does not return to a logged-in screen.
                                    CommonUtil.clearUerMessage(context);
                                    startActivity(new Intent(context,SelectActivity.class));
                                    PushManager.stopWork(SettingActivity.this);
                                    finish();
                                    overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
                                    MainActivity.contextThis.finish();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {

                                }
                            }).show();
                } catch (Exception e) {

                }
            }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back behavior so leaving by the system back key uses the same exit
        // animation as the back row.
        finish();
        CommonUtil.setAnimationFinish(context);
    }
}
