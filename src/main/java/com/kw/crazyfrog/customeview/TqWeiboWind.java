/*
 * Shows a popup where the user picks one of three priced levels for the 贴墙 action on one post
 * (weiboid) and then submits it. Each constructor inflates and binds the layout, then starts the
 * price request (flag 1000). Its reply fills the three level labels with money, 2×money and
 * 3×money, and fills the balance label. Tapping a level sets tplevel to "1", "2" or "3", but only
 * when the balance covers that level's cost. The submit button then sends request 2000 with that
 * tplevel. On success the popup closes, and the model passed to the constructor gets setIs_T("1")
 * before its adapter is notified; each failure is reported through an AlertDialog.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.kw.crazyfrog.activity.ZSHRechargeActivity;
import com.kw.crazyfrog.adapter.UserBsnDTAdapter;
import com.kw.crazyfrog.adapter.UserPerDTAdapter;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
import com.kw.crazyfrog.model.PersonDongtaiModel;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * ButterKnife fills the view fields below inside each constructor, so they are non-null from then
 * until the binding is cleared.
 */
public class TqWeiboWind extends PopupWindow {

    // 自定义弹出窗口
    @BindView(R.id.img_selector_a)
    ImageView imgSelectorA;
    @BindView(R.id.tv_money_a)
    TextView tvMoneyA;
    @BindView(R.id.ly_select_a)
    LinearLayout lySelectA;
    @BindView(R.id.img_selector_b)
    ImageView imgSelectorB;
    @BindView(R.id.tv_money_b)
    TextView tvMoneyB;
    @BindView(R.id.ly_select_b)
    LinearLayout lySelectB;
    @BindView(R.id.img_selector_c)
    ImageView imgSelectorC;
    @BindView(R.id.tv_money_c)
    TextView tvMoneyC;
    @BindView(R.id.ly_select_c)
    LinearLayout lySelectC;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ly_recharge)
    LinearLayout lyRecharge;
    @BindView(R.id.btn_register)
    TextView btnRegister;

    /**
     * Held as an Activity rather than a plain Context because backgroundAlpha needs getWindow()
     * and the recharge click needs overridePendingTransition.
     */
    private Activity context;
    private String weiboid = "";
    /**
     * money is the base price read from the reply field "weibotq", and a level costs money times
     * its number. moneyBalance is read from "wabi". Both stay 0 until a successful 1000 reply
     * arrives.
     */
    private int money, moneyBalance;
    /**
     * An empty tplevel means no level is chosen, and submit refuses to send. ZuanShi keeps the raw
     * "wabi" string so it can be shown and passed to the recharge screen unchanged.
     */
    private String tplevel = "", ZuanShi = "";//贴墙等级、钻石余额
    private String uid;// 用户id
    /**
     * Reassigned from SingleRequestQueue on every request rather than in the constructor.
     */
    private RequestQueue CustomerQueue;//网络请求队列
    /**
     * Only one adapter/model pair is set, depending on which constructor ran; flagType records
     * which pair that is.
     */
    private UserPerDTAdapter userPerDTAdapter;
    private UserBsnDTAdapter userBsnDTAdapter;
    private PersonDongtaiModel personDongtaiModel;
    private BusinessDongtaiModel businessDongtaiModel;
    /**
     * false after getData() starts the price load and true after sendData() starts a submit. The
     * error listener reads it to choose its dialog, so it reflects the request started most
     * recently.
     */
    private boolean flagInfo = true;
    // True while a pin request is waiting for its reply.
    private boolean sending = false;

    private MeNetwork network;
    private View view;

    /**
     * The default "business" matches the first constructor; the second constructor overwrites it
     * with "person". The 2000 success branch reads it to pick the model and adapter to update.
     */
    private String flagType = "business";

    /**
     * Builds the popup for a business post; the 2000 success branch later updates
     * businessDongtaiModel and userBsnDTAdapter.
     */
    public TqWeiboWind(Activity context, String weiboid, UserBsnDTAdapter userBsnDTAdapter, BusinessDongtaiModel businessDongtaiModel) {
        super(context);
        this.context = context;
        this.weiboid = weiboid;
        this.userBsnDTAdapter = userBsnDTAdapter;
        this.businessDongtaiModel = businessDongtaiModel;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so the root's layout params are not applied; setWidth and
        // setHeight below supply the size instead.
        view = inflater.inflate(R.layout.tq_weibo_popwind, null);
        // Binding comes before getData() because the price reply writes straight into tvMoneyA,
        // tvMoneyB, tvMoneyC and tvBalance.
        ButterKnife.bind(this, view);

        network = new MeNetwork();
        // The stored user id goes into every request body and both signature strings.
        uid = CommonUtil.getUerMessage(context, "uid");

        // The request runs asynchronously, and Volley delivers its reply on the main thread, so
        // the popup's setup below finishes first.
        getData();
        setContentView(view);
        // 设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable, together with the background drawable set below, lets the popup take key
        // input and be closed by Back or a touch outside it.
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // Every dismissal, whether by success, Back, an outside touch or a 返回 button, restores the
        // host window's alpha to 1.
        setOnDismissListener(new poponDismissListener());
    }

    /**
     * Same setup as the business constructor, but it stores the person adapter and model and marks
     * flagType as "person".
     */
    public TqWeiboWind(Activity context, String weiboid, UserPerDTAdapter userPerDTAdapter, PersonDongtaiModel personDongtaiModel) {
        super(context);
        this.context = context;
        this.weiboid = weiboid;
        this.userPerDTAdapter = userPerDTAdapter;
        this.personDongtaiModel = personDongtaiModel;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        view = inflater.inflate(R.layout.tq_weibo_popwind, null);
        ButterKnife.bind(this, view);

        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        // Set before getData() so flagType is correct before any reply can be handled.
        flagType = "person";
        getData();
        setContentView(view);
        // 设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        setOnDismissListener(new poponDismissListener());
    }

    /**
     * Submits the chosen level for this post. The same uid, time, wid and tplevel values go into
     * both the signed string and the form fields, in the same order. For example, uid "42", wid
     * "9" and tplevel "2" sign "uid=42&time=<ms>&wid=9&tplevel=2&" followed by the fixed suffix.
     */
    @SuppressWarnings("deprecation")
    public void sendData() {
        // Marks the in-flight request as a submit, so a network error shows the plain notice
        // rather than the reload dialog.
        flagInfo = true;
        Map<String, String> params = new LinkedHashMap<>();

        // A single timestamp is read once and reused, so the signed value and the sent "time"
        // field cannot differ.
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&wid=" + weiboid + "&tplevel=" + tplevel + "&SIGN_KEY_PLACEHOLDER";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("wid", weiboid);
        params.put("tplevel", tplevel);
        params.put("sign",MD5.GetMD5Code(md5_sign));
        getData(2000, "https://app.example/weibo/appnewtq", params);
    }

    @SuppressWarnings("deprecation")
    public void getData() {
        // Marks the in-flight request as a price load, so a network error offers the reload
        // dialog.
        flagInfo = false;

        Map<String, String> params = new LinkedHashMap<>();

        String str_time = String.valueOf(System.currentTimeMillis());
        // This signature covers only uid and time, because this request sends no post id or level.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_KEY_PLACEHOLDER";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.example/weibo/appgetnowwabd", params);
    }

    /**
     * flag 1000 获取贴墙数据 2000 提交贴墙
     * url 请求地址
     * params post参数
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Sends a signed POST form request to url with the given params. flag selects how the
        // reply is handled: 1000 fills the prices and 2000 finishes a submit. The queue is fetched
        // again on every call.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        // Logs the raw reply body under the tag "Test" before parsing.
                        Log.d("Test",json);
                        JSONObject jj = null;

                        // Any flag other than 1000 or 2000 gets its reply ignored.
                        switch (flag) {
                            case 1000:
                                jj = (JSONObject) network.loadData(flag, json, 0, "");
                                if (jj != null) {
                                    // A status of "0" means success; any other status falls to the
                                    // same reload dialog as an unparsable reply.
                                    if ("0".equals(JSONObjectUtil.optString_JX(jj, "status"))) {
                                        // Integer.valueOf on "weibotq" and "wabi", each defaulting
                                        // to "0". For example, weibotq "5" and wabi "12" give
                                        // labels 5, 10 and 15 and a balance of 12, so level 3 is
                                        // later refused because 15 > 12.
                                        money = Integer.valueOf(JSONObjectUtil.optString_JX(jj, "weibotq", "0"));
                                        moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(jj, "wabi", "0"));
                                        tvMoneyA.setText("" + money);
                                        tvMoneyB.setText("" + money * 2);
                                        tvMoneyC.setText("" + money * 3);
                                        // This uses an empty-string default here, unlike the
                                        // numeric read above, and it is what tvBalance and the
                                        // recharge extra show.
                                        ZuanShi = JSONObjectUtil.optString_JX(jj, "wabi", "");
                                        tvBalance.setText(ZuanShi);
                                    } else {
                                        // Any exception thrown while building or showing the
                                        // dialog is discarded, so the response callback returns
                                        // normally.
                                        try {
                                            new AlertDialog(context)
                                                    .builder()
                                                    .setMsg("获取贴墙数据失败")
                                                    .setPositiveButton("重新获取",
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(
                                                                        View v) {
                                                                    // Retries with a fresh timestamp and signature, and
                                                                    // sets flagInfo back to false.
                                                                    getData();
                                                                }
                                                            })
                                                    .setNegativeButton("返回",
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(
                                                                        View v) {
                                                                    // Closing the popup also runs poponDismissListener.
                                                                    dismiss();
                                                                }
                                                            }).show();
                                        }catch (Exception e){

                                        }
                                    }
                                } else {
                                    try {
                                        new AlertDialog(context)
                                                .builder()
                                                .setMsg("获取贴墙数据失败")
                                                .setPositiveButton("重新获取",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    View v) {
                                                                getData();
                                                            }
                                                        })
                                                .setNegativeButton("返回",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    View v) {
                                                                dismiss();
                                                            }
                                                        }).show();
                                    }catch (Exception e){

                                    }
                                }
                                break;
                            case 2000:
                                // Cleared before the outcome is checked, so after any reply the
                                // submit button can send again.
                                sending = false;
                                jj = (JSONObject) network.loadData(flag, json, 0, "");
                                if (jj != null) {
                                    if ("0".equals(JSONObjectUtil.optString_JX(jj, "status"))) {
                                        // The popup closes first; then the post is marked and its
                                        // list is redrawn.
                                        dismiss();
                                        // Picks the model and adapter that the constructor
                                        // actually set; the other pair is left null.
                                        if ("business".equals(flagType)) {
                                            businessDongtaiModel.setIs_T("1");
                                            userBsnDTAdapter.notifyDataSetChanged();
                                        } else if ("person".equals(flagType)) {
                                            personDongtaiModel.setIs_T("1");
                                            userPerDTAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // On a non-zero status the popup stays open and keeps
                                        // tplevel, so the user can submit again.
                                        try {
                                            new AlertDialog(context)
                                                    .builder()
                                                    .setMsg("贴墙失败")
                                                    .setNegativeButton("确定",
                                                            new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(
                                                                        View v) {
                                                                }
                                                            }).show();
                                        }catch (Exception e){

                                        }
                                    }
                                }else{
                                    try {
                                        new AlertDialog(context)
                                                .builder()
                                                .setMsg("网络错误，贴墙失败。")
                                                .setNegativeButton("确定",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    View v) {
                                                            }
                                                        }).show();
                                    }catch (Exception e){

                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only a failed submit releases the guard; a failed price load leaves sending as
                // it was.
                if (flag == 2000) {
                    sending = false;
                }
                // 处理Volley错误信息volleyError
                if (!flagInfo) {
                    try {
                        new AlertDialog(context)
                                .builder()
                                .setMsg("获取贴墙数据失败")
                                .setPositiveButton("重新获取",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    View v) {
                                                getData();
                                            }
                                        })
                                .setNegativeButton("返回",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    View v) {
                                                dismiss();
                                            }
                                        }).show();
                    }catch (Exception e){

                    }
                } else {
                    try {
                        new AlertDialog(context)
                                .builder()
                                .setMsg("网络异常，请检查网络重新请求")
                                .setNegativeButton("确定",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).show();
                    }catch (Exception e){

                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // A fresh header map is built for each request, so the Cookie value is read from
                // stored user info on every send.
                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));

                return headers;

            }
        };
        // Enqueuing starts the request; the listeners above run when it completes.
        CustomerQueue.add(sr);
    }

    /**
     * Resets the host window's alpha to fully opaque whenever the popup closes.
     */
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Runs before any level is marked, so at most one of the three selectors shows as selected.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    @OnClick({R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_select_a:
                // Tapping the selected level again deselects it, clears tplevel and shows the full
                // balance again.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    // When the cost exceeds the balance, a dialog is shown and the current
                    // selection and tplevel are left untouched.
                    if (money > moneyBalance) {
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }catch (Exception e){

                        }
                    } else {
                        tplevel = "1";
                        // Only the label shows the remaining amount; moneyBalance is not changed.
                        // For example, money 5 and balance 12 display 7.
                        tvBalance.setText("" + (moneyBalance - money));
                        allNOselect();
                        imgSelectorA.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_b:
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    // Level 2 costs twice the base price; for example, money 5 needs a balance of
                    // at least 10.
                    if (money * 2 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }catch (Exception e){

                        }
                    } else {
                        tplevel = "2";
                        tvBalance.setText("" + (moneyBalance - money * 2));
                        allNOselect();
                        imgSelectorB.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_c:
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    // Level 3 costs three times the base price; for example, money 5 needs a
                    // balance of at least 15.
                    if (money * 3 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }catch (Exception e){

                        }
                    } else {
                        tplevel = "3";
                        tvBalance.setText("" + (moneyBalance - money * 3));
                        allNOselect();
                        imgSelectorC.setSelected(true);
                    }
                }
                break;
            case R.id.ly_recharge:
                // Opens the recharge screen with the current balance string in the extra "num",
                // and leaves this popup open.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.btn_register:
                // The sending guard lets only one submit be in flight; it is cleared by either the
                // response listener or the error listener for flag 2000.
                if (!(CommonUtil.isEmpty(tplevel))) {
                    if (!sending) {
                        sending = true;
                        sendData();
                    }
                } else {
                    try {
                        new AlertDialog(context).builder().setMsg("请选择贴墙天数~")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }catch (Exception e){

                    }
                }
                break;
            default:
                break;
        }
    }

    // 背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the host activity's whole window, where 1f is fully opaque, by writing
        // the modified attributes back to it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // 0.0-1.0
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
