/*
 * Shows a popup where the user picks one of three pin levels for a single business or person post,
 * checks the cost against a balance, and sends the choice to the server. On construction it
 * fetches the unit price and the balance with request flag 1000. It then fills the three price
 * labels with one, two and three times that price and shows the balance. Taps on the three rows
 * toggle tplevel between "", "1", "2" and "3", and the confirm button sends tplevel with mid and
 * uid under flag 2000. Both requests go through getData(int, String, Map), whose callbacks switch
 * on the flag; the sending and flagInfo fields are shared between the click handling and those
 * callbacks.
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

public class TqDpPopWind extends PopupWindow{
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
     * Shared request queue, fetched again from SingleRequestQueue on every request.
     */
    private RequestQueue CustomerQueue;
    /**
     * Host activity, used for inflating, for dialogs, for starting the recharge screen and for
     * changing its window alpha.
     */
    private Activity context;
    private View view;
    /**
     * Only the adapter and model pair that matches flagType is set by the constructor; the other
     * pair stays null.
     */
    private UserBsnDTAdapter userBsnDTAdapter;
    private UserPerDTAdapter userPerDTAdapter;
    private BusinessDongtaiModel businessDongtaiModel;
    private PersonDongtaiModel personDongtaiModel;

    /**
     * Either "business" or "person", depending on which constructor ran; it picks which model and
     * adapter a successful pin updates.
     */
    private String flagType;
    /**
     * Chosen level: "" for none, otherwise "1", "2" or "3". Confirm refuses to send while it is
     * empty, and it is sent and signed as the tplevel parameter.
     */
    private String tplevel ="";
    /**
     * Value passed in by the caller and sent as mid in the pin request and in its signature.
     */
    private String mid ="";
    /**
     * Read once at construction from the stored user data.
     */
    private String uid;
    /**
     * Balance text exactly as returned in wabi. It is shown after the fetch and passed to the
     * recharge screen as extra "num".
     */
    private String ZuanShi="";
    /**
     * Unit price parsed from dptq; level n costs n times this.
     */
    private int money;
    /**
     * Balance parsed from wabi, defaulting to 0. It is used for the affordability checks and for
     * the remaining balance shown after a selection.
     */
    private int moneyBalance;
    private MeNetwork network;
    /**
     * False after getData() starts the fetch, true after sendData() starts the pin request. The
     * error callback reads it to choose which dialog to show.
     */
    private boolean flagInfo = true;
    // True while a pin request is waiting for its reply.
    private boolean sending = false;

    /**
     * Builds the popup for a business post, so a successful pin marks businessDongtaiModel and
     * refreshes userBsnDTAdapter.
     */
    public TqDpPopWind(Activity context, String mid, UserBsnDTAdapter userBsnDTAdapter,
                       final BusinessDongtaiModel businessDongtaiModel) {
        super(context);
        flagType="business";

        this.context = context;
        this.mid = mid;
        this.userBsnDTAdapter = userBsnDTAdapter;
        this.businessDongtaiModel = businessDongtaiModel;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the popup's own width and height settings below size it.
        view = inflater.inflate(R.layout.tq_dp_popwind, null);

        // Binding must come before getData(), because the response callback writes to tvMoneyA and
        // the other bound views; it also wires the five click handlers to onClick.
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        // The fetch is asynchronous, so the labels and balance fill in only when the reply
        // arrives, which may be after the popup is shown.
        getData();
        // 设置popWindow的显示和消失动画

        this.setContentView(view);
        // The popup spans the full width and is only as tall as its content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Fully transparent background, so the popup draws no backdrop of its own.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);
        // Restores the window alpha to 1 whenever the popup closes, whatever closed it.
        this.setOnDismissListener(new poponDismissListener());
    }


    /**
     * Same setup as the business constructor, but flags the popup as "person", so a successful pin
     * updates personDongtaiModel and userPerDTAdapter.
     */
    public TqDpPopWind(Activity context, String mid, UserPerDTAdapter userPerDTAdapter,
                       final PersonDongtaiModel personDongtaiModel) {
        super(context);
        flagType="person";
        this.context = context;
        this.mid = mid;
        this.userPerDTAdapter = userPerDTAdapter;
        this.personDongtaiModel = personDongtaiModel;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.tq_dp_popwind, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        getData();
        // 设置popWindow的显示和消失动画

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 传给后台
     */
    public void sendData() {
        // Marks the pin request as the latest one, so a network error shows the plain error dialog
        // instead of the retry dialog.
        flagInfo=true;
        Map<String, String> params = new LinkedHashMap<String, String>();
        // The timestamp is computed once, so the signed value and the sent time field are
        // identical.
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign string lists uid, time, mid and tplevel in this order plus a fixed suffix. For
        // example, uid 7, mid 42 and level 2 at time T give "uid=7&time=T&mid=42&tplevel=2&"
        // followed by that suffix, before hashing.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&mid="+mid+"&tplevel="+tplevel+"&YOUR_SIGN_SALT";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("mid", mid);
        params.put("tplevel", tplevel);
        // The LinkedHashMap keeps the body fields in insertion order, with sign last.
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 2000 routes the reply to the pin branch of the callback.
        getData(2000, "https://app.example/dianping/appnewtq", params);
    }

    /**
     * Fetches the unit price and balance. It is called from both constructors and from the Retry
     * buttons of the fetch-failure dialogs.
     */
    public void getData() {
        flagInfo=false;
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // Only uid and time are signed for the fetch.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&YOUR_SIGN_SALT";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 routes the reply to the fetch branch of the callback.
        getData(1000, "https://app.example/dianping/appgetnowwabd", params);
    }

    /**
     * Posts params as a form body to url, with the stored cookie, and dispatches the reply by
     * flag: 1000 handles the price and balance fetch, 2000 handles the pin. Flags other than 1000
     * and 2000 are ignored on success, and on error they are handled by the flagInfo branch.
     */
    public void getData(final int flag, final String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Test", response);
                        switch (flag) {
                            case 1000:
                                // A null result and a status other than "0" both end in the same
                                // retry dialog.
                                JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                                if (json != null) {
                                    if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                        // Missing fields count as "0". For example, dptq "5" gives
                                        // labels 5, 10 and 15.
                                        money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "dptq", "0"));
                                        moneyBalance= Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                        tvMoneyA.setText(""+money);
                                        tvMoneyB.setText(""+money*2);
                                        tvMoneyC.setText(""+money*3);
                                        // The balance is shown as the raw text with "" as
                                        // fallback, while moneyBalance keeps the parsed number.
                                        ZuanShi=JSONObjectUtil.optString_JX(json, "wabi", "");
                                        tvBalance.setText(ZuanShi);

                                    } else {
                                        // Retry calls getData() again and Back closes the popup;
                                        // any exception from building or showing the dialog is
                                        // swallowed.
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("获取贴墙数据失败")
                                                    .setPositiveButton("重新获取", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            getData();
                                                        }
                                                    })
                                                    .setNegativeButton("返回", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dismiss();
                                                        }
                                                    }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                }else {
                                    // Same dialog as in the non-zero-status case.
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("获取贴墙数据失败")
                                                .setPositiveButton("重新获取", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        getData();
                                                    }
                                                })
                                                .setNegativeButton("返回", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dismiss();
                                                    }
                                                }).show();
                                    } catch (Exception e) {
                                    }
                                }
                                break;
                            case 2000:
                                // Cleared before parsing, so confirm can be pressed again whatever
                                // the outcome.
                                sending = false;
                                JSONObject object = (JSONObject) network.loadData(flag, response, 0, "");
                                if (object != null) {
                                    if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                                        // On success the popup closes first; then the post's model
                                        // gets Is_T "1" and its adapter is notified so the list
                                        // redraws.
                                        dismiss();
                                        if ("business".equals(flagType)){
                                            businessDongtaiModel.setIs_T("1");
                                            userBsnDTAdapter.notifyDataSetChanged();
                                        }else if ("person".equals(flagType)){
                                            personDongtaiModel.setIs_T("1");
                                            userPerDTAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // The server returned a status other than "0"; the popup
                                        // stays open with the same selection.
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("贴墙失败")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // The reply could not be used; it is reported as a network
                                    // error and the selection is kept.
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("网络错误，贴墙失败。")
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
            public void onErrorResponse(VolleyError error) {
                // Releases the confirm lock only for the pin request.
                if (flag == 2000) {
                    sending = false;
                }
                // When flagInfo is false, the user can retry the fetch or close the popup; when it
                // is true, only the network error is reported.
                if (!flagInfo){
                    try {
                        new AlertDialog(context).builder()
                                .setMsg("获取贴墙数据失败")
                                .setPositiveButton("重新获取", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                })
                                .setNegativeButton("返回", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismiss();
                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                }else {
                    try {
                        new AlertDialog(context).builder()
                                .setMsg("网络异常，请检查网络重新请求")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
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
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // Enqueued on the shared queue; the callbacks above run when it completes.
        CustomerQueue.add(sr);
    }


    /**
     * Clears the selected state of all three indicators but leaves tplevel and the balance text
     * untouched.
     */
    private void allNOselect(){
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    /**
     * Handles the five bound views. Tapping the selected row clears tplevel and shows the full
     * balance again. Tapping another row first checks its cost against moneyBalance, then selects
     * that row alone and shows what would remain. For example, with money 5 and moneyBalance 12,
     * row A shows 7, row B shows 2, and row C (cost 15) is refused.
     */
    @OnClick({R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_select_a:
                if (imgSelectorA.isSelected()){
                    allNOselect();
                    tplevel ="";
                    tvBalance.setText(""+moneyBalance);
                }else {
                    // A cost equal to the balance is allowed; only a larger cost is refused, and
                    // any earlier selection stays as it was.
                    if (money > moneyBalance){
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                    }else {
                        tplevel="1";
                        tvBalance.setText(""+(moneyBalance-money));
                        // All indicators are cleared before this one is marked, so at most one
                        // level is selected.
                        allNOselect();
                        imgSelectorA.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_b:
                if (imgSelectorB.isSelected()){
                    allNOselect();
                    tplevel ="";
                    tvBalance.setText(""+moneyBalance);
                }else {
                    // Level 2 costs twice the unit price.
                    if (money*2 > moneyBalance){
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                    }else {
                        tplevel="2";
                        tvBalance.setText(""+(moneyBalance-money*2));
                        allNOselect();
                        imgSelectorB.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_c:
                if (imgSelectorC.isSelected()){
                    allNOselect();
                    tplevel ="";
                    tvBalance.setText(""+moneyBalance);
                }else {
                    // Level 3 costs three times the unit price.
                    if (money*3 > moneyBalance){
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                    }else {
                        tplevel="3";
                        tvBalance.setText(""+(moneyBalance-money*3));
                        allNOselect();
                        imgSelectorC.setSelected(true);
                    }
                }
                break;
            case R.id.ly_recharge:
                // Opens the recharge screen with the balance text as extra "num" and a slide
                // transition; the popup itself is not dismissed.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num",ZuanShi);
                context.startActivity(intentZSH);
                context. overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
            case R.id.btn_register:
                // Confirm needs a level. The sending flag blocks a second request until a callback
                // clears it, so repeated taps send only once.
                if (!CommonUtil.isEmpty(tplevel)){
                    if (!sending) {
                        sending = true;
                        sendData();
                    }
                }else {
                    try {
                        new AlertDialog(context).builder()
                                .setMsg("请选择贴墙天数~")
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

    /**
     * Runs on every dismissal of the popup.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     *设置背景透明度，实现popupwindow弹出窗口背景变暗的效果
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the host activity's window; the dismiss listener passes 1f, which
        // makes the window fully opaque again.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

}
