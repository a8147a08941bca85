/*
 * Shows a popup where the user picks one of three paid levels, priced at one, two and three times
 * a unit price, and submits the choice to the server. The constructor binds the views and fires a
 * POST that loads the unit price and the user's balance. The shared getData(flag, url, params)
 * method sends both that load (flag 1000) and the submit from sendData (flag 2000), and its
 * response switch on flag decides how each reply updates the popup. Level taps store the choice in
 * tplevel and preview the remaining balance. The submit button sends only when a level is set and
 * no submit is pending, and a successful submit closes the popup and marks the caller's model and
 * adapter.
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
import android.view.View.OnClickListener;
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
import com.kw.crazyfrog.adapter.BusinessShhAdapter;
import com.kw.crazyfrog.model.ChancelShanhuiModel;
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
 * 描述:帖墙弹出框
 */
public class TqShhPopWind extends PopupWindow {

    /**
     * Root of the inflated layout; ButterKnife binds the annotated fields below from it, and it
     * becomes the popup's content.
     */
    private View view;
    /**
     * Host activity, used for the inflater, stored user data, dialogs, starting the recharge
     * screen and setting its window alpha.
     */
    private Activity context;
    /**
     * These fields stay null until ButterKnife.bind runs in the constructor; the load reply writes
     * prices and balance into the TextViews, and the three ImageViews carry the selected state of
     * each level.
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

    /**
     * Turns raw response text into a JSONObject through loadData, keyed by the same request flag;
     * a null result is treated as a failed reply.
     */
    private MeNetwork network;
    /**
     * Current user's id read from stored user data; it goes into every request body and every
     * signature.
     */
    private String uid;
    /**
     * Unit price from the load reply's tgtq field: level 1 costs money, level 2 twice that and
     * level 3 three times.
     */
    private int money;
    /**
     * Set true by sendData and false by getData(), so it records which kind of request was started
     * last; the error listener reads it to pick between a plain network-error dialog and the
     * retry-or-close dialog.
     */
    private boolean flagInfo = true;
    // True while a pin request is waiting for its reply.
    private boolean sending = false;

    /**
     * Shared queue fetched from SingleRequestQueue again on each request.
     */
    private RequestQueue CustomerQueue;

    /**
     * Balance as a number from the wabi field, defaulting to 0; each level's cost is checked
     * against it, and a selection only changes the displayed text, never this value.
     */
    private int moneyBalance;
    /**
     * Chosen level "1", "2" or "3", or empty when nothing is selected; the submit button refuses
     * to send while it is empty.
     */
    private String tplevel = "";
    /**
     * Balance as the raw wabi string, defaulting to empty; shown as is and handed to the recharge
     * screen.
     */
    private String ZuanShi = "";
    /**
     * Id from the caller, sent and signed with the submit.
     */
    private String tgid = "";
    /**
     * Caller's list item; on a successful submit its Is_T is set to "1" and the adapter is told to
     * redraw.
     */
    private ChancelShanhuiModel chancelShanhuiModel;
    private BusinessShhAdapter businessShhAdapter;



    // 构造函数
    public TqShhPopWind(Activity context, String tgid, BusinessShhAdapter businessShhAdapter, ChancelShanhuiModel chancelShanhuiModel) {
        super(context);
        this.context = context;
        this.tgid = tgid;
        this.chancelShanhuiModel = chancelShanhuiModel;
        this.businessShhAdapter = businessShhAdapter;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.tq_shh_popwind, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(this.context, "uid");
        // Views are bound before this call because the load reply writes to them; the request runs
        // asynchronously, so the reply arrives after the constructor returns.
        getData();

        setContentView(view);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获得焦点
        this.setFocusable(true);
        // 设置PopupWindow的弹入弹出动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置PopupWindow的背景
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // Fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(dw);
        // 设置PopupWindow消失监听
        this.setOnDismissListener(new poponDismissListener());
    }

    // 当PopupWindow消失 屏幕变亮
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Puts the host window back to full opacity whenever the popup closes, by any path.
            backgroundAlpha(1f);
        }
    }

    /**
     * Submits the chosen level; called from the submit button after sending has been set to true.
     */
    public void sendData() {
        flagInfo = true;
        // LinkedHashMap keeps the form fields in the order they are put.
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of uid, time, tgid and tplevel joined as a query string with a
        // trailing constant, so these values and their order must match what is put below.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&tgid=" + tgid + "&tplevel=" + tplevel + "&<sign-secret-placeholder>";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("tgid", tgid);
        params.put("tplevel", tplevel);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        getData(2000, "https://app.frogshop.example/tg/appnewtq",
                params);

    }

    /**
     * 网络请求  获取基本信息
     */
    public void getData() {
        // Marks this as a load, so a failed request offers the retry dialog.
        flagInfo = false;
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The load signature covers only uid and time.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&<sign-secret-placeholder>";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.frogshop.example/tg/appgetnowwabd",
                params);

    }

    /**
     * Sends a signed form POST and routes the reply by flag: 1000 fills prices and balance, 2000
     * finishes a submit, any other flag is ignored.
     */
    public void getData(final int flag, String url,
                        final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Test", response);

                        switch (flag) {
                            case 1000:
                                // 获取数据
                                JSONObject json = (JSONObject) network.loadData(flag,
                                        response, 0, "");
                                if (json != null) {
                                    String status = JSONObjectUtil.optString_JX(json, "status");

                                    if ("0".equals(status)) {
                                        // 赋值
                                        money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "tgtq", "0"));
                                        moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                        tvMoneyA.setText("" + money);
                                        tvMoneyB.setText("" + money * 2);
                                        tvMoneyC.setText("" + money * 3);
                                        // The balance text uses the raw string, so a missing wabi
                                        // shows empty text while moneyBalance is 0.
                                        ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                        tvBalance.setText(ZuanShi);

                                    } else {
                                        // Retry calls getData() again, which resets flagInfo; the
                                        // other button closes the popup. Any exception from
                                        // building or showing the dialog is swallowed.
                                        try {
                                            new AlertDialog(context)
                                                    .builder()
                                                    .setMsg("获取贴墙数据失败")
                                                    .setPositiveButton("重新获取", new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            getData();
                                                        }
                                                    }).setNegativeButton("返回", new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dismiss();
                                                }
                                            }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // A null parse result gets the same retry-or-close dialog as a
                                    // non-zero status.
                                    try {
                                        new AlertDialog(context)
                                                .builder()
                                                .setMsg("获取贴墙数据失败")
                                                .setPositiveButton("重新获取", new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        getData();
                                                    }
                                                }).setNegativeButton("返回", new OnClickListener() {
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
                                // Cleared first, so the submit button works again after any reply,
                                // success or failure.
                                sending = false;
                                // 获取数据
                                JSONObject jsonobject = (JSONObject) network.loadData(flag,
                                        response, 0, "");
                                if (jsonobject != null) {
                                    String status = JSONObjectUtil.optString_JX(jsonobject, "status");
                                    // 0成功
                                    if ("0".equals(status)) {
                                        // Status "0" closes the popup, then marks the caller's
                                        // item and redraws the list.
                                        dismiss();
                                        chancelShanhuiModel.setIs_T("1");
                                        businessShhAdapter.notifyDataSetChanged();
                                    } else {
                                        // Any other status keeps the popup open with the level
                                        // still selected, so the user can tap submit again.
                                        try {
                                            new AlertDialog(context)
                                                    .builder()
                                                    .setMsg("贴墙失败")
                                                    .setNegativeButton("确定", new OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // 网络问题
                                    try {
                                        // A null parse result of a submit is reported as a network
                                        // error.
                                        new AlertDialog(context)
                                                .builder()
                                                .setMsg("网络错误，贴墙失败。")
                                                .setNegativeButton("确定", new OnClickListener() {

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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a failed submit clears sending; a failed load leaves it as it is.
                if (flag == 2000) {
                    sending = false;
                }
                // 网络连接失败
                if (flagInfo) {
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
                        new AlertDialog(context)
                                .builder()
                                .setMsg("获取贴墙数据失败")
                                .setPositiveButton("重新获取", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                }).setNegativeButton("返回", new OnClickListener() {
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
                // Posts params as the form body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the stored cookie of the user with each request.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

    // 全部设置为不选中
    private void allNOselect() {
        // Clears all three level markers; callers then select one and set tplevel, so at most one
        // level is marked.
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    @OnClick({R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c,
            R.id.ly_recharge, R.id.btn_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_select_a:
                // Tapping the selected level again clears the selection and shows the full
                // balance.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);

                } else {
                    // 判断选择帖墙后是否能够进行
                    if (money > moneyBalance) {
                        try {
                            new AlertDialog(context)
                                    .builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                        // Returns without touching tplevel or the markers, so any earlier choice
                        // stays.
                        return;
                    }
                    // Example with money 5 and balance 12: level A shows 7 left, level B shows 2,
                    // and level C at 15 is refused with the top-up dialog.
                    tplevel = "1";
                    tvBalance.setText("" + (moneyBalance - money));
                    // Markers are cleared only after the cost check passes.
                    allNOselect();
                    imgSelectorA.setSelected(true);
                }

                break;

            case R.id.ly_select_b:
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);

                } else {
                    // 判断选择帖墙后是否能够进行
                    if ((money * 2) > moneyBalance) {
                        try {
                            new AlertDialog(context)
                                    .builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                        return;
                    }

                    // Level 2 costs twice the unit price.
                    tplevel = "2";
                    tvBalance.setText("" + (moneyBalance - money * 2));

                    allNOselect();
                    imgSelectorB.setSelected(true);
                }
                break;

            case R.id.ly_select_c:
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);

                } else {
                    // 判断选择帖墙后是否能够进行
                    if ((money * 3) > moneyBalance) {
                        try {
                            new AlertDialog(context)
                                    .builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } catch (Exception e) {
                        }
                        return;
                    }
                    // Level 3 costs three times the unit price.
                    tplevel = "3";
                    tvBalance.setText("" + (moneyBalance - money * 3));

                    allNOselect();
                    imgSelectorC.setSelected(true);
                }
                break;

            case R.id.ly_recharge:
                // Opens the recharge screen with the raw balance string as num; the popup stays
                // open.
                Intent intentZSH = new Intent(context,
                        ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;

            case R.id.btn_register:
                // 提交
                if (!CommonUtil.isEmpty(tplevel)) {
                    // Ignores the tap while a submit is pending; the reply or error handler clears
                    // sending.
                    if (!sending) {
                        sending = true;
                        sendData();
                    }
                } else {
                    // No level chosen, so the user is asked to pick one.
                    try {
                        new AlertDialog(context)
                                .builder()
                                .setMsg("请选择贴墙天数~")
                                .setNegativeButton("确定", new OnClickListener() {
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

    /**
     * Sets the host activity window's alpha from 0 to 1; 1 means fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }
}
