/*
 * Builds a small action popup for a user's page. The constructor inflates the layout and binds the
 * views. When self is true it shows the comment-list and invite entries, and otherwise the block
 * and report entries, and it labels the block entry from isBlack. Tapping block calls getData(),
 * which signs uid, time and buid and POSTs them through Volley. The response handler then changes
 * the label, flips isBlack and posts an EventBus event, so the next tap calls the opposite
 * endpoint. Report and invite open further popups anchored to the activity's main_layout view.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.CommentListActivity;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.umeng.socialize.UMShareListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomePopupWind extends PopupWindow {
    @BindView(R.id.ly_pl)
    LinearLayout lyPl;
    @BindView(R.id.ly_lahei)
    LinearLayout lyLahei;
    @BindView(R.id.ly_jubao)
    LinearLayout lyJubao;
    @BindView(R.id.ly_invite)
    LinearLayout lyInvite;
    @BindView(R.id.tv_lahei)
    TextView tvLahei;
    private Activity context;
    private View view;
    private MeNetwork network;
    /**
     * True on the viewer's own page, and it decides which pair of entries is visible.
     */
    private boolean self;
    /**
     * Current block state for buid. It chooses both the label and the endpoint, and it is flipped
     * only after a response with status "0".
     */
    private boolean isBlack;
    /**
     * Identifies the other user. It is sent with every block request and passed to the report
     * popup.
     */
    private String buid;
    private String uid;
    private String name;
    /**
     * Created on the first report tap and reused after that, whereas the invite popup is rebuilt
     * on every tap.
     */
    private ReportPopupWindow reportPopupWindow;
    private UMShareListener umShareListener;
    private InvitePopWindow invitePopWindow;
    private RequestQueue CustomerQueue;

    public HomePopupWind(Activity context, boolean self, boolean isBlack, final String buid, String name, UMShareListener umShareListener) {
        super(context);
        this.context = context;
        this.self = self;
        this.isBlack = isBlack;
        this.buid = buid;
        this.name = name;
        this.umShareListener = umShareListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.home_pop, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        // The logged-in user's id, read from stored user data under key "uid". It goes into the
        // request signature and into the invite popup.
        uid = CommonUtil.getUerMessage(context, "uid");
        if (self) {
            lyLahei.setVisibility(View.GONE);
            lyJubao.setVisibility(View.GONE);
            lyPl.setVisibility(View.VISIBLE);
            lyInvite.setVisibility(View.VISIBLE);
        } else {
            lyLahei.setVisibility(View.VISIBLE);
            lyJubao.setVisibility(View.VISIBLE);
            lyPl.setVisibility(View.GONE);
            lyInvite.setVisibility(View.GONE);
        }
        // Here the label reflects only the flag passed in. The response handler keeps it in sync
        // afterwards.
        if (isBlack) {
            tvLahei.setText("取消拉黑");
        } else {
            tvLahei.setText("拉  黑");
        }
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back. The ColorDrawable has alpha 0, so
        // the window gets a background without drawing any frame.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimationPreview);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);
    }

    //获取数据
    public void getData() {
        // The LinkedHashMap keeps the form fields in insertion order: uid, time, buid, sign.
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of "uid=<uid>&time=<ms>&buid=<buid>&" followed by a fixed suffix.
        // For example, uid 7, time 123 and buid 9 sign "uid=7&time=123&buid=9&" plus the suffix.
        // The time is the current epoch milliseconds, so each request carries a new signature.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&buid=" + buid + "&SIGN_SALT_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("buid", buid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // If the user is not blocked, the request uses flag 1000 and the block endpoint; if
        // blocked, flag 2000 and the unblock endpoint. The flag later picks the branch in
        // onResponse.
        if (!isBlack) {
            getData(1000, "https://app.service.example/relation/appab", params);
        } else {
            getData(2000, "https://app.service.example/relation/appbd", params);
        }
    }

    @OnClick({R.id.ly_pl, R.id.ly_lahei, R.id.ly_jubao, R.id.ly_invite})
    public void onClick(View view) {
        // Entries set to GONE in the constructor cannot be tapped. On the viewer's own page only
        // ly_pl and ly_invite fire; otherwise only ly_lahei and ly_jubao do.
        switch (view.getId()) {
            case R.id.ly_pl:
                context.startActivity(new Intent(context, CommentListActivity.class));
                CommonUtil.setAnimationStart(context);
                dismiss();
                break;
            case R.id.ly_lahei:
                // The popup stays open on this path so its label can change when the response
                // arrives.
                getData();
                break;
            case R.id.ly_jubao:
                // Both branches show the popup the same way; the only difference is that the first
                // tap creates the window with buid. The activity must contain a view with id
                // main_layout to anchor it.
                if (reportPopupWindow != null) {
                    reportPopupWindow.backgroundAlpha(0.5f);
                    reportPopupWindow.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    reportPopupWindow = new ReportPopupWindow(context, buid);
                    reportPopupWindow.backgroundAlpha(0.5f);
                    reportPopupWindow.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                dismiss();
                break;
            case R.id.ly_invite:
                // A new invite popup is built on every tap, carrying uid, name and the share
                // listener.
                invitePopWindow = new InvitePopWindow(context, uid, name, umShareListener);
                invitePopWindow.backgroundAlpha(0.5f);
                invitePopWindow.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                dismiss();
                break;
        }
    }

    /**
     * 网络请求通用
     */
    public void getData(final int flag, final String url, final Map<String, String> params) {
        // POSTs params as the form body to url, with the stored cookie as a header. flag is passed
        // through to choose how the response is handled.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any flag other than 1000 or 2000 matches no case, so the response is
                        // ignored.
                        switch (flag) {
                            case 1000://拉黑
                                JSONObject jsonObject_login = (JSONObject) network.loadData(flag, response, 0, "");
                                // Status "0" counts as success. Any other value leaves the label
                                // and isBlack unchanged.
                                if ("0".equals(JSONObjectUtil.optString_JX(jsonObject_login, "status"))) {
                                    // Exceptions from building or showing the dialog are caught,
                                    // so the label and state update still runs.
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("拉黑成功")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                    }
                                                }).show();
                                    } catch (Exception e) {
                                    }
                                    tvLahei.setText("取消拉黑");
                                    isBlack = true;
                                    // After a block, subscribers receive the fixed string "black".
                                    EventBus.getDefault().post("black");
                                }
                                break;
                            case 2000://取消拉黑
                                JSONObject jsonObject_code = (JSONObject) network.loadData(flag, response, 0, "");
                                if ("0".equals(JSONObjectUtil.optString_JX(jsonObject_code, "status"))) {
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("取消拉黑成功")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                    }
                                                }).show();
                                    } catch (Exception e) {
                                    }
                                    tvLahei.setText("拉  黑");
                                    isBlack = false;
                                    // After an unblock, subscribers receive the response's "r"
                                    // field instead of a fixed string.
                                    EventBus.getDefault().post(JSONObjectUtil.optString_JX(jsonObject_code, "r"));
                                }
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only a dialog is shown. isBlack and the label stay as they
                // were, so the same action can be retried.
                try {
                    new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley encodes this map as the POST form body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The cookie value comes from stored user data under key "cookie".
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // Queuing sends the request asynchronously. Volley delivers both listeners on the main
        // thread, so they can touch tvLahei directly.
        CustomerQueue.add(sr);
    }
}
