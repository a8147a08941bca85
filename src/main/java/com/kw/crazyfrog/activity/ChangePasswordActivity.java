/*
 * Lets a signed-in user change the password. Tapping save reads the current, new and repeated
 * password and refuses to send if any is empty. Otherwise it posts them, with a timestamp and an
 * MD5 signature, to one of two endpoints chosen by the stored account type. The JSON status in the
 * reply decides which dialog appears, and only success closes the screen. The request also carries
 * the session: a stored cookie goes out as a header, and any Set-Cookie in the reply is stored
 * under the same key.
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
import com.android.volley.Request;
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

public class ChangePasswordActivity extends BaseActivity {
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
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_new_pwd)
    EditText edNewPwd;
    @BindView(R.id.ed_agin_phone)
    EditText edAginPhone;
    /**
     * Alias for this, used wherever the activity or a Context is needed inside anonymous
     * listeners.
     */
    private ChangePasswordActivity context;
    private Unbinder unbinder;
    /**
     * Reassigned from SingleRequestQueue on every request.
     */
    private RequestQueue CustomerQueue;
    private String uid;
    /**
     * Account type read once at create time; getData() sends a request only for "1" or "2".
     */
    private String type;
    private MeNetwork meNetwork;
    /**
     * The three password fields are filled by the save click just before it calls getData(), which
     * reads them.
     */
    private String oldpwd;
    private String newpwd;
    private String repwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_change_password);
        CommonUtil.setBG_LIB(context, R.color.main_color);
        // Binding must follow setContentView: every bound view is required, so binding before the
        // layout exists would throw.
        unbinder = ButterKnife.bind(context);
        uid = CommonUtil.getUerMessage(context, "uid");
        type = CommonUtil.getUerMessage(context, "type");
        meNetwork = new MeNetwork();
    }

    public void getData() {
        // 1、将用户参数放入HashMap中
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The sign string joins the fields in a fixed order and adds a trailing suffix before
        // hashing with MD5.GetMD5Code. For uid 7, time 123, old a, new b and repeat b, it hashes
        // uid=7&time=123&oldpwd=a&newpwd=b&repwd=b& followed by the suffix. The time comes from
        // the clock, so each call signs differently.
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&oldpwd=" + oldpwd + "&newpwd=" + newpwd + "&repwd=" + repwd + "&YOUR_SIGN_SALT";
        // LinkedHashMap keeps insertion order, so Volley encodes the form body in the same field
        // order as the signed string, with sign last.
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("oldpwd", oldpwd);
        params.put("newpwd", newpwd);
        params.put("repwd", repwd);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        // Type 1 and type 2 accounts post to different paths. Any other type sends nothing and
        // shows nothing.
        if (type.equals("1")) {
            getData(1000, "https://app.service.example/suser/appdoeditpwd", params);
        } else if (type.equals("2")) {
            getData(1000, "https://app.service.example/buser/appdoeditpwd", params);
        }
    }

    /**
     * flag is carried into the response handler to select the parsing case. Only 1000 is handled,
     * so a reply to any other flag is ignored.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is logged at error level under the tag Test before it is
                        // parsed.
                        Log.e("Test", response);
                        switch (flag) {
                            case 1000:
                                // A null result from loadData shows no dialog at all. A non-null
                                // result is cast to JSONObject to read its status.
                                Object CodeObject = meNetwork.loadData(flag, response, 0, null);
                                if (CodeObject != null) {
                                    // Status "0" means success, and the dialog's button closes the
                                    // screen with the exit animation.
                                    if ("0".equals(JSONObjectUtil.optString_JX((JSONObject) CodeObject, "status"))) {
                                        // Any exception while building or showing a dialog is
                                        // dropped, leaving no message on screen.
                                        try {
                                            new AlertDialog(context).builder().setMsg("修改成功")
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            finish();
                                                            CommonUtil.setAnimationFinish(context);
                                                        }
                                                    }).show();
                                        } catch (Exception e) {
                                        }
                                    } else if ("3".equals(JSONObjectUtil.optString_JX((JSONObject) CodeObject, "status"))) {
                                        try {
                                            // Status "3" shows a wrong-password message and keeps
                                            // the screen open so the user can try again.
                                            new AlertDialog(context).builder().setMsg("密码错误")
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    }).show();
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        try {
                                            // Any other status shows a generic failure message and
                                            // keeps the screen open.
                                            new AlertDialog(context).builder().setMsg("修改失败")
                                                    .setPositiveButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Any Volley error shows the network-failure dialog, including the ParseError
                    // raised in parseNetworkResponse.
                    new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            }).show();
                } catch (Exception e) {
                }
            }
        }) {
            // 重写该方法添加请求参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the map built by getData(), so the body carries exactly those six
                // fields.
                return params;
            }

            // 重写该方法获取服务器返回的新的固定的JessionId并保存
            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                // Runs before the listener, so the cookie is saved first and the next request's
                // getHeaders already sends it. The body is decoded as UTF-8 whatever charset the
                // response declares. An encoding failure becomes a ParseError for the error
                // listener.
                Response<String> superResponse = null;
                try {
                    // 先获取服务器中已经被限定的新的JessionId
                    String rawCookies = response.headers.get("Set-Cookie");
                    // When CommonUtil.isEmpty reports the header as empty, the cookie stored
                    // earlier is kept.
                    if (!CommonUtil.isEmpty(rawCookies)) {
                        CommonUtil.setUerMessageMore(context, "cookie", rawCookies);
                    }
                    // 将原始数据载荷字节组包成字符串
                    String parsed = new String(response.data, "UTF-8");
                    superResponse = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    superResponse = Response.error(new ParseError(e));
                }
                return superResponse;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the cookie saved from earlier replies, so the server can tie this request
                // to that session.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // 4、发出请求并返回数据
        CustomerQueue.add(sr);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bound view fields. It must run only once per bind, since a second
        // unbind throws.
        unbinder.unbind();
    }

    @OnClick({R.id.ly_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            // The repeated password is read from edAginPhone. The new and repeated values are not
            // compared here; both are sent to the server as newpwd and repwd.
            case R.id.tv_save:
                oldpwd = edPwd.getText().toString();
                newpwd = edNewPwd.getText().toString();
                repwd = edAginPhone.getText().toString();
                // All three inputs must be non-empty before any request is made. Otherwise a
                // prompt to fill them in appears and nothing is sent.
                if (CommonUtil.isEmpty(oldpwd) || CommonUtil.isEmpty(newpwd) || CommonUtil.isEmpty(repwd)) {
                    try {
                        new AlertDialog(context).builder().setMsg("请先填写完整参数")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                }).show();

                    } catch (Exception e) {

                    }
                }else {
                    getData();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does the same as the on-screen back row: finish with the exit animation.
        finish();
        CommonUtil.setAnimationFinish(context);
    }
}
