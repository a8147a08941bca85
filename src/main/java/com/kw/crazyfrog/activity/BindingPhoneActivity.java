/*
 * Lets the signed-in user bind a phone number to their account in two server steps: request a
 * verification code, then submit the binding. The send button posts a signed code request. On
 * success it keeps the returned code and the phone it was sent to. The save button checks the
 * typed code and the current phone against those two fields before posting the bind request. Both
 * requests go through one generic POST helper, which stores any Set-Cookie header, sends the
 * stored cookie back so the calls share a session, and uses a flag to choose how the reply is
 * handled.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindingPhoneActivity extends BaseActivity {

    /**
     * Self reference used as the Context for dialogs, stored user data and the request queue,
     * including inside the anonymous listeners.
     */
    private BindingPhoneActivity context;
    /**
     * Shared Volley queue, fetched again from SingleRequestQueue on each request rather than held
     * from onCreate.
     */
    private RequestQueue CustomerQueue;
    /**
     * Handle returned by ButterKnife.bind; onDestroy calls unbind to null the injected view fields
     * and remove their click listeners.
     */
    private Unbinder unbinder;
    /**
     * phone is read again from the input on each click; code and codePhone are written only by a
     * successful code reply and stay null until then, so save fails its match before any code
     * arrives; uid and type come from stored user data in onCreate.
     */
    private String phone, code, uid, type, codePhone;
    /**
     * Turns raw reply strings into JSON objects; callers treat a null result as nothing to show.
     */
    private MeNetwork meNetwork;

    /**
     * The fields below are filled by the generated BindingPhoneActivity_ViewBinding when
     * ButterKnife.bind runs, so they must stay non-private and keep these names.
     */
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b)
    TextView txtTopbarB;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_num)
    EditText edNum;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; the click handler is wired here as well.
        unbinder = ButterKnife.bind(context);
        // uid goes into the bind signature; type must be "1" or "2", or neither request method
        // sends anything.
        uid = CommonUtil.getUerMessage(context, "uid");
        type = CommonUtil.getUerMessage(context, "type");
        meNetwork = new MeNetwork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * One handler for back, save and send; the generated binding routes all three views here
     * through a debouncing listener.
     */
    @OnClick({R.id.ly_back, R.id.tv_save, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.tv_save:
                // Save reads the phone again so the match below uses what is typed now, not what
                // was typed when the code was requested.
                phone = edPhone.getText().toString();
                if (CommonUtil.isEmpty(phone)) {
                    try {
                        // The empty OK listener only lets the dialog close; any exception while
                        // building or showing the dialog is swallowed so the click returns
                        // normally.
                        new AlertDialog(context).builder()
                                .setMsg("手机号不能为空")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    } catch (Exception e) {
                    }
                    // Returning here skips the code check; the code branch below ends in break
                    // instead, with the same effect.
                    return;
                }
                String strCode = edNum.getText().toString();
                if (CommonUtil.isEmpty(strCode)) {
                    try {
                        new AlertDialog(context).builder()
                                .setMsg("验证码不能为空")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    } catch (Exception e) {
                    }
                } else {//将获取到的验证码和本地存着的验证码進行对比判断
                    // Binding goes ahead only when both the code and the phone match the last
                    // successful code reply. For example, if a code is requested for one number
                    // and then entered with a different number in the field, the check fails and
                    // the error alert is shown. Before any reply, code is null and equals returns
                    // false.
                    if (strCode.equals(code) && phone.equals(codePhone)) {
                        getData();
                    } else {
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("验证码错误")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case R.id.tv_send:
                // Send only checks that the phone is not empty; format and duplicate errors come
                // from the server status in the reply.
                phone = edPhone.getText().toString();
                if (CommonUtil.isEmpty(phone)) {
                    try {
                        new AlertDialog(context).builder()
                                .setMsg("手机号不能为空")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                    } catch (Exception e) {
                    }
                    return;
                }
                // Sends the code request; its result arrives later in the flag-1000 branch of the
                // response listener.
                getDataCode();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the extra finish and the exit
        // animation make the back key match the on-screen back button.
        super.onBackPressed();
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    //获取验证码
    public void getDataCode() {
        // Insertion-ordered map, so the posted fields keep the order phone, time, sign.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature covers phone and the millisecond timestamp in this exact order, followed
        // by a fixed suffix. For example, phone 13800000000 at time 1234 hashes
        // "phone=13800000000&time=1234&" plus the suffix with MD5. Any change to the order or the
        // separators changes the hash.
        String md5_sign = "phone=" + phone + "&time=" + str_time + "&YOUR_SIGN_SECRET";
        params.put("phone", phone);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // type "1" and "2" choose separate endpoint paths; any other value sends no request and
        // gives the user no feedback.
        if (type.equals("1")) {
            getData(1000, "https://app.example/suser/appgetpcode", params);
        } else if (type.equals("2")) {
            getData(1000, "https://app.example/buser/appgetpcode", params);
        }
    }

    //绑定
    public void getData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The bind signature puts uid ahead of phone and time, and must be built from the same
        // values that go into params below.
        String md5_sign = "uid=" + uid + "&phone=" + phone + "&time=" + str_time + "&YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("phone", phone);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        if (type.equals("1")) {
            getData(2000, "https://app.example/suser/appdobindphone", params);
        } else if (type.equals("2")) {
            getData(2000, "https://app.example/buser/appdobindphone", params);
        }
    }

    /**
     * 网络请求
     *
     * @param flag   接口标志
     * @param url    接口地址
     * @param params 请求参数
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Both request kinds pass through here. flag is carried into the listener to choose how
        // the reply is handled. params is captured so that getParams can post it and the code
        // branch can read back the phone that was sent.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("Test", s);
                        switch (flag) {
                            case 1000://获取验证码
                                // The result is cast to JSONObject; a null result skips every
                                // dialog.
                                JSONObject CodeObject = (JSONObject) meNetwork.loadData(flag, s, 0, null);
                                if (CodeObject != null) {
                                    // Status "0" stores the code from res, "1" and "2" show the
                                    // format and already-exists alerts, and any other status shows
                                    // nothing.
                                    if ("0".equals(JSONObjectUtil.optString_JX(CodeObject, "status"))) {//获取验证码成功
                                        JSONObject res = CodeObject.optJSONObject("res");
                                        code = JSONObjectUtil.optString_JX(res, "code");
                                        // Records the phone from the sent params, not from the
                                        // current text field, so save can detect a number changed
                                        // after the request.
                                        codePhone = params.get("phone");
                                    } else if ("1".equals(JSONObjectUtil.optString_JX(CodeObject, "status"))) {//手机号错误
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("号码格式错误")
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    })
                                                    .show();
                                        } catch (Exception e) {
                                        }
                                    } else if ("2".equals(JSONObjectUtil.optString_JX(CodeObject, "status"))) {//已经存在
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("抱歉！该号码已经存在")
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    })
                                                    .show();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                break;
                            case 2000://绑定
                                JSONObject DataObject = (JSONObject) meNetwork.loadData(flag, s, 0, null);
                                if (DataObject != null) {
                                    // Only status "0" counts as bound; every other status shows
                                    // the failure alert, while a null parse result shows nothing.
                                    if ("0".equals(JSONObjectUtil.optString_JX(DataObject, "status"))) {//绑定成功
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("绑定成功")
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Closing is tied to the OK button, so the screen
                                                            // stays open until the user acknowledges the success
                                                            // dialog.
                                                            finish();
                                                            CommonUtil.setAnimationFinish(context);
                                                        }
                                                    })
                                                    .show();
                                        } catch (Exception e) {
                                        }
                                    } else {//绑定失败
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("绑定失败")
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    })
                                                    .show();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, such as a timeout or a non-2xx reply, ends here with one
                // generic network alert; the stored code is left unchanged.
                try {
                    new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            })
                            .show();
                } catch (Exception e) {
                }
            }
        }) {
            // Runs on a Volley worker thread before the listener. It keeps the latest Set-Cookie
            // value in local storage and decodes the body as UTF-8 whatever charset the headers
            // declare.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                Response<String> result;
                try {
                    String rawCookies = response.headers.get("Set-Cookie");
                    // Only a non-empty header replaces the stored cookie, so replies without
                    // Set-Cookie keep the previous session.
                    if (!CommonUtil.isEmpty(rawCookies)) {
                        CommonUtil.setUerMessageMore(context, "cookie", rawCookies);//将抓取到的cookie存入本地
                    }
                    String strContent = new String(response.data, "UTF-8");
                    result = Response.success(strContent, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always available on Java, so this branch is not expected to run; if
                    // it does, Volley passes the ParseError to the error listener.
                    result = Response.error(new ParseError(e));
                }
                return result;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body, and its insertion order sets the
                // field order.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends whatever cookie an earlier reply stored, so the bind request carries the
                // session set up by the code request.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));//从本地获取cookie赋值
                return headers;
            }
        };
        // Queued asynchronously; Volley delivers the listeners above on the main thread once the
        // reply is parsed.
        CustomerQueue.add(sr);
    }

}
