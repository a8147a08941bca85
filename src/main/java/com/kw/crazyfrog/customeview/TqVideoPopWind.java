/*
 * A full-width popup for pinning a video to a wall at one of three price levels, paid in diamonds.
 * Each constructor inflates the layout, binds views, stores the row model and adapter it updates,
 * and starts the price load through getData(), which posts a signed request with flag 1000 and
 * fills the three price labels with one, two and three times the returned price, plus the balance.
 * Tapping an option selects it, sets tplevel to "1", "2" or "3" and previews the remaining
 * balance. Submitting posts a signed request with flag 2000; on success the popup closes and the
 * row is marked pinned. Both requests go through getData(flag, url, params), whose Volley
 * callbacks branch on the flag.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
 * 视频贴墙选择弹窗
 */
public class TqVideoPopWind extends PopupWindow {

    /**
     * ButterKnife.bind in the constructor fills these views from the inflated layout, so they are
     * set before any reply handler or click handler uses them.
     */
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

    // 一天多少钱
    private int money;
    // 余额多少钻石
    private int moneyBalance;
    /**
     * The host activity. It shows every dialog, starts the recharge screen and supplies the window
     * whose alpha backgroundAlpha changes.
     */
    private Activity context;
    private View view;
    /**
     * Starts true, but getData() sets it false before the first request, so the error listener
     * offers a retry for a failed price load.
     */
    private boolean flagInfo = true;
    // True while a pin request is waiting for its reply.
    private boolean sending = false;

    /**
     * tplevel is "" while no option is chosen, and submit refuses to send then. ZuanShi keeps the
     * balance exactly as the server sent it, so it can be passed on to the recharge screen.
     */
    private String uid, tplevel = "", ZuanShi = "", vid = "";
    /**
     * Taken from SingleRequestQueue on every request, so both request kinds share one queue.
     */
    private RequestQueue CustomerQueue;
    private MeNetwork network;
    private UserBsnDTAdapter userBsnDTAdapter;
    /**
     * The business pair is set only by the first constructor. The person pair stays null there and
     * is set only by the second.
     */
    private BusinessDongtaiModel businessDongtaiModel;

    // business 商家动态   person 个人动态
    private String flagType = "business";
    /**
     * flagType decides which of the two model and adapter pairs a successful pin reply updates.
     */
    private UserPerDTAdapter userPerDTAdapter;
    private PersonDongtaiModel personDongtaiModel;

    /**
     * Used for business posts and leaves flagType as "business". The price load starts here,
     * before the caller shows the popup.
     */
    public TqVideoPopWind(Activity context, String vid, UserBsnDTAdapter userBsnDTAdapter, BusinessDongtaiModel businessDongtaiModel) {
        super(context);
        this.context = context;
        this.vid = vid;
        this.userBsnDTAdapter = userBsnDTAdapter;
        this.businessDongtaiModel = businessDongtaiModel;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the popup window becomes its container through
        // setContentView.
        view = inflater.inflate(R.layout.tq_video_popwind, null);
        // Binding must come before getData(), because the reply handler writes into the bound
        // TextViews.
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        // The request runs asynchronously, and Volley delivers the reply later on the main thread,
        // so the labels fill in after the popup appears.
        getData();
        // 设置view
        this.setContentView(view);
        // 设置弹出窗口的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, so it can handle the back key.
        this.setFocusable(true);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A fully transparent background, so only the layout's own background is visible.
        this.setBackgroundDrawable(dw);
        // 实现pop关闭时的事件
        this.setOnDismissListener(new poponDismissListener());

    }

    /**
     * 贴墙 数据
     */
    public void sendData() {

        // A LinkedHashMap keeps the parameters in insertion order when Volley encodes the form
        // body.
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature covers uid, time, vid and tplevel, in this fixed order, followed by the
        // salt. The receiving side must build the same string to check it, and the millisecond
        // timestamp makes each signature differ.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&"
                + "vid=" + vid + "&"
                + "tplevel=" + tplevel + "&"
                + "YOUR_SIGN_SALT";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("vid", vid);
        params.put("tplevel", tplevel);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 2000 sends the reply to the pin branch of the shared callback.
        getData(2000, "https://app.example/video/appnewtq", params);

    }

    /**
     * Same setup as the business constructor, except that flagType becomes "person", so a
     * successful pin updates the person model and adapter.
     */
    public TqVideoPopWind(Activity context, String vid, UserPerDTAdapter userPerDTAdapter,
                          PersonDongtaiModel personDongtaiModel) {
        super(context);
        flagType = "person";
        this.context = context;
        this.vid = vid;
        this.userPerDTAdapter = userPerDTAdapter;
        this.personDongtaiModel = personDongtaiModel;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.tq_video_popwind, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        getData();
        // 设置view
        this.setContentView(view);
        // 设置弹出窗口的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 实现pop关闭时的事件
        this.setOnDismissListener(new poponDismissListener());

    }

    /**
     * Loads the per-day price and the diamond balance. It is also the retry action of the failure
     * dialogs, and clearing flagInfo first makes a network error offer another retry.
     */
    public void getData() {
        flagInfo = false;
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // This signature covers only uid and time, because the price load sends no video or level.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&" +
                "YOUR_SIGN_SALT";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.example/video/appgetnowwabd", params);
    }

    /**
     * 网络请求
     *
     * @param flag   请求标示
     * @param url    请求接口
     * @param params 请求参数
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Builds a POST StringRequest. getParams supplies the body, getHeaders adds the stored
        // cookie, and the flag chooses how the reply is handled.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonObject) {
                        Log.d("Test", jsonObject);
                        // Only flags 1000 and 2000 are handled; any other flag's reply is logged
                        // and ignored.
                        switch (flag) {
                            case 1000:
                                // A null result from loadData is treated the same way as a
                                // non-zero status: the retry dialog is shown.
                                JSONObject object = (JSONObject) network.loadData(flag, jsonObject, 0, "");
                                if (object != null) {

                                    // Status "0" means success. For example, videotq "5" with wabi
                                    // "12" gives labels 5, 10 and 15, and a balance of 12.
                                    if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                                        // money and moneyBalance stay 0 until a successful load,
                                        // so before then every option passes the balance check
                                        // with a cost of 0.
                                        money = Integer.valueOf(JSONObjectUtil.optString_JX(object, "videotq", "0"));
                                        moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(object, "wabi", "0"));
                                        tvMoneyA.setText(money + "");
                                        tvMoneyB.setText((money * 2) + "");
                                        tvMoneyC.setText(money * 3 + "");
                                        // The balance is kept again as a string, defaulting to "",
                                        // for the recharge screen extra.
                                        ZuanShi = JSONObjectUtil.optString_JX(object, "wabi", "");
                                        tvBalance.setText(ZuanShi);
                                    } else {
                                        // Any exception thrown while building or showing the
                                        // dialog is swallowed, so the reply callback never throws.
                                        // The same pattern is used for every dialog here.
                                        try {
                                            new AlertDialog(context).builder().setMsg("获取贴墙数据失败")
                                                    .setPositiveButton("重新获取", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Retry issues a fresh price load with a new
                                                            // timestamp and signature.
                                                            getData();
                                                        }
                                                    }).setNegativeButton("返回", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Dismissing also runs poponDismissListener, which
                                                    // restores the window alpha.
                                                    dismiss();
                                                }
                                            }).show();
                                        } catch (Exception e) {
                                        }
                                    }


                                } else {
                                    try {
                                        new AlertDialog(context).builder().setMsg("获取贴墙数据失败")
                                                .setPositiveButton("重新获取", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        getData();
                                                    }
                                                }).setNegativeButton("返回", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismiss();
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                    }
                                }

                                break;
                            // 贴墙
                            case 2000:
                                // Cleared before the reply is parsed, so the submit button works
                                // again on every outcome, including a null parse.
                                sending = false;
                                JSONObject object2 = (JSONObject) network.loadData(flag, jsonObject, 0, "");
                                if (object2 != null) {

                                    if ("0".equals(JSONObjectUtil.optString_JX(object2, "status"))) {
                                        // On success the popup closes and the row's Is_T is set to
                                        // "1"; notifyDataSetChanged then redraws the list, so the
                                        // row shows as pinned.
                                        dismiss();
                                        if ("business".equals(flagType)) {
                                            businessDongtaiModel.setIs_T("1");
                                            userBsnDTAdapter.notifyDataSetChanged();
                                        } else if ("person".equals(flagType)) {
                                            personDongtaiModel.setIs_T("1");
                                            userPerDTAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        try {
                                            // The popup stays open with its selection intact, so
                                            // the user can submit again.
                                            new AlertDialog(context).builder().setMsg("贴墙失败")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    }).show();
                                        } catch (Exception e) {
                                        }

                                    }
                                } else {
                                    try {
                                        new AlertDialog(context).builder().setMsg("网络错误，贴墙失败。")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                }).show();
                                    } catch (Exception e) {
                                    }

                                }
                                break;

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed pin shows a plain network notice. With flagInfo false, a failed price
                // load offers a retry of the price load or closing the popup.
                if (flag == 2000) {
                    // Mirrors the success path: a failed pin must also release the double-submit
                    // guard.
                    sending = false;
                }
                // A pin request always gets the plain notice. A price load gets it only when
                // flagInfo is true, which getData() prevents, so a price-load failure goes to the
                // retry branch.
                if (flagInfo || flag == 2000) {
                    try {
                        new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        new AlertDialog(context).builder().setMsg("获取贴墙数据失败")
                                .setPositiveButton("重新获取", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                }).setNegativeButton("返回", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        }).show();
                    } catch (Exception e) {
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
                // A new map on every call, carrying only the cookie stored with the user data.
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // 添加到队列
        CustomerQueue.add(stringRequest);
    }

    /**
     * Clears all three selectors. Callers run this before selecting one, so at most one option is
     * ever selected.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    /**
     * ButterKnife routes clicks on the three options, the recharge row and the submit button here,
     * and the switch handles each by view id.
     */
    @OnClick({R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c,
            R.id.ly_recharge, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_select_a: {
                // Tapping the selected option again deselects it, clears tplevel and shows the
                // full balance again.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // The check uses the balance from the last load, not the previewed one. With
                    // money 5 and balance 12, option A previews 7 and option B previews 2.
                    if (money > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        // Switching options replaces tplevel and recomputes the preview from the
                        // full balance, so the cost of the previous choice is not subtracted
                        // twice.
                        tplevel = "1";
                        tvBalance.setText((moneyBalance - money) + "");
                        allNOselect();
                        imgSelectorA.setSelected(true);
                    }
                }

            }
            break;
            case R.id.ly_select_b: {
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // With money 5 and balance 8, option B costs 10, so the insufficient-diamonds
                    // dialog appears and the current selection is kept.
                    if (money * 2 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        tplevel = "2";
                        tvBalance.setText((moneyBalance - money * 2) + "");
                        allNOselect();
                        imgSelectorB.setSelected(true);
                    }
                }

            }
            break;
            case R.id.ly_select_c: {
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // With money 5 and balance 12, option C costs 15, which is more than 12, so it
                    // cannot be chosen.
                    if (money * 3 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        tplevel = "3";
                        tvBalance.setText((moneyBalance - money * 3) + "");
                        allNOselect();
                        imgSelectorC.setSelected(true);
                    }
                }

            }
            break;
            case R.id.ly_recharge: {
                // 钻石充值
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                // Passes the balance string as last loaded, or "" if the price load has not
                // succeeded.
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
            break;
            case R.id.btn_register: {
                // Needs a chosen level. The sending flag blocks further submits until the reply or
                // error callback clears it.
                if (!CommonUtil.isEmpty(tplevel)) {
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
                    } catch (Exception e) {
                    }
                }

            }
            break;
        }
    }

    /**
     * Sets the alpha of the whole host activity window; a value of 1f makes it fully opaque again.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    // pop关闭事件
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity whenever the popup closes, whether it is dismissed after a
            // successful pin or by the user.
            backgroundAlpha(1f);
        }

    }
}
