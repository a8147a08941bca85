/*
 * Shows a popup where the user picks one of three pin durations for a music post and pays for it
 * in diamonds. Each level costs one, two or three times a unit price loaded from the server.
 * Construction binds the views and at once calls getData() to load the unit price and the balance.
 * The selector clicks in onClick set tplevel and show the balance that would remain, and the
 * submit button calls sendData(). Both requests go through getData(flag, url, params), whose reply
 * handler branches on 1000 (load) or 2000 (send); a successful send marks the constructor's model
 * with setIs_T("1") and refreshes its adapter.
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

public class TqMusicPopWind extends PopupWindow {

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
     * Held as an Activity rather than a plain Context because the code calls startActivity,
     * overridePendingTransition and getWindow on it.
     */
    private Activity context;
    private View view;
    /**
     * Fetched again from SingleRequestQueue on every request, so the field only holds the most
     * recently used queue.
     */
    private RequestQueue CustomerQueue;
    private MeNetwork network;
    private String uid;
    /**
     * Unit price from the "musictq" field, where level n costs money * n; moneyBalance is the
     * diamond count from "wabi". Both stay 0 until a load succeeds.
     */
    private int money;
    private int moneyBalance;
    /**
     * Records which kind of request was started last: false after getData(), true after
     * sendData(). The error listener reads it to choose between a reload dialog and a plain
     * network message.
     */
    private boolean flagInfo = true;
    // True while a pin request is waiting for its reply.
    private boolean sending = false;
    /**
     * Empty means no level is chosen; otherwise "1", "2" or "3", the multiple of money being paid.
     * The submit button refuses an empty value.
     */
    private String tplevel = "";//贴墙充值类型
    /**
     * The "wabi" text as received, shown as the balance and passed to the recharge screen; empty
     * until a load succeeds.
     */
    private String ZuanShi = "";//总钻石
    private String vid = "";//贴墙id
    private PersonDongtaiModel personDongtaiModel;
    private BusinessDongtaiModel businessDongtaiModel;
    private UserPerDTAdapter userPerDTAdapter;
    private UserBsnDTAdapter userBsnDTAdapter;
    /**
     * Chooses which model and adapter pair is updated after a successful send. Only the pair
     * passed to the constructor in use is set; the other stays null.
     */
    private String flagType = "business";//business  person
    /**
     * Business variant. ButterKnife.bind runs before getData() so that the TextViews the
     * asynchronous reply writes to are already assigned.
     */
    public TqMusicPopWind(Activity context,String vid,UserBsnDTAdapter userBsnDTAdapter,BusinessDongtaiModel businessDongtaiModel) {
        super(context);
        this.context = context;
        this.vid = vid;
        this.userBsnDTAdapter = userBsnDTAdapter;
        this.businessDongtaiModel = businessDongtaiModel;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tq_music_popwind, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context,"uid");
        getData();// 获取贴墙音乐充值
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // A fully transparent background drawable, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(Color.argb(0,0,0,0));
        setBackgroundDrawable(dw);
        // Dismissing the popup restores the host window's alpha through poponDismissListener.
        setOnDismissListener(new poponDismissListener());
    }
    /**
     * Person variant; it matches the business constructor except that it sets flagType to "person"
     * and stores the person model and adapter.
     */
    public TqMusicPopWind(Activity context,String vid,UserPerDTAdapter userPerDTAdapter,PersonDongtaiModel personDongtaiModel) {
        super(context);
        this.flagType = "person";
        this.context = context;
        this.vid = vid;
        this.userPerDTAdapter = userPerDTAdapter;
        this.personDongtaiModel = personDongtaiModel;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tq_music_popwind, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context,"uid");
        getData();// 获取贴墙音乐充值
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(Color.argb(0,0,0,0));
        setBackgroundDrawable(dw);
        setOnDismissListener(new poponDismissListener());
    }
    /*
贴墙--送
 */
    public void sendData() {
        // Setting flagInfo to true makes a network failure of this request show the plain error
        // message rather than the reload dialog.
        flagInfo = true;
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature covers uid, time, vid and tplevel in the same order they are put into the
        // LinkedHashMap, plus a trailing key. The same timestamp string is used both in the signed
        // text and in the time field.
        String md5_sign = "uid="+uid+"&time="+str_time+"&vid="+vid+"&tplevel="+tplevel+"&YOUR_SIGN_SECRET";
        params.put("uid",uid);
        params.put("time",str_time);
        params.put("vid",vid);
        params.put("tplevel",tplevel);
        params.put("sign",MD5.GetMD5Code(md5_sign));
        // Flag 2000 sends the reply to the send branch of the shared handler.
        getData(2000,"https://api.example/music/appnewtq",params);
    }
    /*************************获取贴墙音乐充值*************************************************/
    public void getData() {
        // Setting flagInfo to false makes a network failure of this load offer a reload dialog.
        flagInfo = false;
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // Only uid and time are signed here, because the load request carries no vid or tplevel.
        String md5_sign = "uid="+uid+"&time="+str_time+"&YOUR_SIGN_SECRET";
        params.put("uid",uid);
        params.put("time",str_time);
        params.put("sign",MD5.GetMD5Code(md5_sign));
        // Flag 1000 sends the reply to the load branch, which fills the price labels and the
        // balance.
        getData(1000,"https://api.example/music/appgetnowwabd",params);
    }
    /**
     * Shared POST helper. The params map becomes the form body through getParams, and the stored
     * cookie is attached as a header on each request. The listener switches on flag, and any other
     * value is ignored.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Test", response);
                        switch (flag) {
                            case 2000:
                                // Cleared before the reply is parsed, so the user can submit again
                                // after any kind of reply.
                                sending = false;
                                JSONObject object = (JSONObject) network
                                        .loadData(flag, response, 0,"");
                                // A null result from network.loadData is handled as a network
                                // error.
                                if (object != null) {

                                    // Status "0" means success. The popup closes, and the matching
                                    // model is marked with is_T "1" so that notifyDataSetChanged
                                    // redraws the list row.
                                    if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                                        dismiss();
                                        if("business".equals(flagType)){
                                            businessDongtaiModel.setIs_T("1");
                                            userBsnDTAdapter.notifyDataSetChanged();
                                        }else if("person".equals(flagType)){
                                            personDongtaiModel.setIs_T("1");
                                            userPerDTAdapter.notifyDataSetChanged();
                                        }
                                    }else {
                                        // Any exception thrown while building or showing the
                                        // dialog is ignored, in this dialog and in every other one
                                        // in this class.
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
                            case 1000:
                                JSONObject json = (JSONObject) network
                                        .loadData(flag, response, 0,"");
                                if (json != null) {
                                    if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                        // Missing fields default to "0". For example, musictq "10"
                                        // gives labels of 10, 20 and 30 for the three levels.
                                        money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "musictq", "0"));
                                        moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                        tvMoneyA.setText("" + money);
                                        tvMoneyB.setText("" + money * 2);
                                        tvMoneyC.setText("" + money * 3);
                                        // The same "wabi" field is read again as text with an
                                        // empty default; this text is what is shown and later
                                        // handed to the recharge screen.
                                        ZuanShi = JSONObjectUtil.optString_JX(json, "wabi","");
                                        tvBalance.setText(ZuanShi);
                                    }else {
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("获取贴墙数据失败")
                                                    .setPositiveButton("重新获取", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Retrying calls getData() again, which resets
                                                            // flagInfo and sends a fresh signed request. "返回"
                                                            // closes the popup instead.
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
                                } else {
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("获取贴墙数据失败")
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
                            default:
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a failed send clears the in-flight guard; a failed load does not touch it.
                if (flag == 2000) {
                    sending = false;
                }
                // The choice depends on whichever request was started last, not on the flag of the
                // request that failed.
                if(!flagInfo){
                    try {
                        new AlertDialog(context).builder()
                                .setMsg("获取贴墙数据失败")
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
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // Returns the map the caller built, so the order of its entries is the order of
                // the fields in the body.
                return params;

            }

            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The cookie is read from stored user data each time the request builds its
                // headers, not when the request is created.
                headers.put("Cookie", CommonUtil.getUerMessage(context,"cookie"));
                return headers;
            }
        };
        // Volley delivers both listeners on the main thread, which lets them touch the views and
        // show dialogs directly.
        CustomerQueue.add(sr);

    }

    /**
     * Clears all three selectors so that, together with the selection code in onClick, at most one
     * is ever selected.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    /**
     * Each selector row works as a toggle. Clicking the selected row clears tplevel and shows the
     * full balance. Clicking another row checks whether money * n is affordable, and if not leaves
     * the selection unchanged.
     */
    @OnClick({R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_select_a:
                if(imgSelectorA.isSelected()){
                    allNOselect();
                    tplevel= "";
                    tvBalance.setText("" + moneyBalance);
                }else {
                    // Example: with money 10 and balance 25, row A shows 15 and row B shows 5,
                    // while row C needs 30 > 25 and only shows the dialog.
                    if (money > moneyBalance) {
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

                    } else {
                        // Only the displayed balance changes; moneyBalance keeps the loaded value,
                        // so switching between rows always subtracts from the original.
                        tplevel = "1";
                        tvBalance.setText("" + (moneyBalance - money));
                        allNOselect();
                        imgSelectorA.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_b:
                if(imgSelectorB.isSelected()){
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                }else {
                    if (money * 2 > moneyBalance) {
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

                    } else {
                        tplevel = "2";
                        tvBalance.setText("" + (moneyBalance - money * 2));
                        allNOselect();
                        imgSelectorB.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_c:
                if(imgSelectorC.isSelected()){
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                }else {
                    if (money * 3 > moneyBalance) {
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
                    } else {
                        tplevel = "3";
                        tvBalance.setText("" + (moneyBalance - money * 3));
                        allNOselect();
                        imgSelectorC.setSelected(true);
                    }
                }
                break;
            case R.id.ly_recharge:
                // Opens the recharge screen with the current balance text as the "num" extra; the
                // popup itself stays open.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.btn_register:
                if(!CommonUtil.isEmpty(tplevel)){
                    // The sending flag drops repeated taps while a send is still waiting for its
                    // reply or error.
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
            default:
                break;
        }
    }
    public void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the host Activity's own window, not the popup's window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }
    /**
     * Runs on every dismiss, whether from the user, a successful send or the "返回" button, and
     * always resets the alpha to fully opaque.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

}
