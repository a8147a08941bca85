/*
 * Shows a popup where the user picks one of three pin tiers for the item identified by vid and
 * pays for it from a balance. Each constructor inflates and binds the layout, then immediately
 * posts a load request. Its reply fills in the three tier prices, which are one, two and three
 * times a base price, and the balance. Tier taps set tplevel and show the remaining balance. A
 * submit tap posts tplevel with vid; on success the popup closes, the matching model is marked
 * pinned and its adapter refreshed. Both requests go through one shared helper, where flag,
 * flagInfo and sending decide how replies and errors are handled.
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

public class TqPshPopWind extends PopupWindow {

    /**
     * The hosting activity, used for the request queue, stored user values, dialogs, starting the
     * recharge screen and changing the window alpha.
     */
    private Activity context;
    private View view;
    /**
     * Base tier price from the load reply; tiers B and C cost two and three times this amount.
     */
    private int money;
    /**
     * Balance from the load reply as a number, used for affordability checks and the
     * remaining-balance text; it stays 0 until a load succeeds.
     */
    private int moneyBalance;
    private MeNetwork network;
    private String uid;
    /**
     * Tells the error listener which request was last started: false after getData(), true after
     * sendData().
     */
    private boolean flagInfo = true;
    // True while a pin request is waiting for its reply.
    private boolean sending = false;
    private String tplevel = "";//选中的档位：1、2、3，空为未选
    /**
     * Balance text exactly as the load reply gave it, shown in tvBalance and passed to the
     * recharge screen; empty until a load succeeds.
     */
    private String ZuanShi = "";//钻石余额
    /**
     * Item id, sent only with the submit request and included in its sign.
     */
    private String vid = "";
    private RequestQueue CustomerQueue;
    private UserBsnDTAdapter userBsnDTAdapter;//商家信息的
    private BusinessDongtaiModel businessDongtaiModel;
    private UserPerDTAdapter userPerDTAdapter;
    private PersonDongtaiModel personDongtaiModel;
    /**
     * Either "business" or "person", set by the constructor used; after a successful submit it
     * picks which model and adapter to update, while the other pair stays null.
     */
    private String flagType;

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
     * Binds the popup to a business feed item and its adapter. ButterKnife.bind must run before
     * getData(), because the load reply writes into the bound text views.
     */
    public TqPshPopWind(Activity context, String vid, UserBsnDTAdapter userBsnDTAdapter, BusinessDongtaiModel businessDongtaiModel) {
        super(context);
        flagType = "business";
        this.context = context;
        this.vid = vid;
        this.userBsnDTAdapter = userBsnDTAdapter;
        this.businessDongtaiModel = businessDongtaiModel;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.tq_psh_popwind, null);
        ButterKnife.bind(this, view);

        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");

        getData();

        setContentView(view);

        // Full width and content height; focusable so the popup takes input while shown.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // A fully transparent background drawable, so only the inflated layout's own drawing is
        // visible.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(dw);
        // When the popup closes, the activity window is restored to full opacity.
        setOnDismissListener(new poponDismissListener());
    }

    /**
     * Same setup as the business constructor, but for a person feed item and its adapter.
     */
    public TqPshPopWind(Activity context, String vid, UserPerDTAdapter userPerDTAdapter, PersonDongtaiModel personDongtaiModel) {
        super(context);
        flagType = "person";
        this.context = context;
        this.vid = vid;
        this.userPerDTAdapter = userPerDTAdapter;
        this.personDongtaiModel = personDongtaiModel;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.tq_psh_popwind, null);
        ButterKnife.bind(this, view);

        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");

        getData();

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(dw);
        setOnDismissListener(new poponDismissListener());
    }

    /**
     * Submits the selected tier; the caller must make sure tplevel is non-empty and set sending
     * first, as the submit click does. The sign is an MD5 of the parameters, in the same order
     * they go into the map, plus a fixed suffix; the millisecond timestamp makes each sign differ.
     */
    public void sendData() {
        flagInfo = true;
        // LinkedHashMap keeps insertion order, matching the order of the signed string.
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&vid=" + vid + "&tplevel=" + tplevel + "&SIGN_SECRET_PLACEHOLDER";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("vid", vid);
        params.put("tplevel", tplevel);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        // Flag 2000 sends the reply to the submit branch of the shared handler.
        getData(2000, "https://app.example/dianbo/appnewtq", params);
    }

    /**
     * Loads the base price and the balance. It runs from each constructor and from the retry
     * button of a failed-load dialog, and signs only uid and time.
     */
    public void getData() {
        flagInfo = false;
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_SECRET_PLACEHOLDER";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        // Flag 1000 sends the reply to the load branch of the shared handler.
        getData(1000, "https://app.example/dianbo/appgetnowwabd", params);
    }

    /**
     * Posts params to url with the stored cookie as a header. Volley delivers the reply on the
     * main thread, where flag picks the branch: 1000 fills in prices and balance, 2000 finishes a
     * submit.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                switch (flag) {
                    case 1000:
                        // loadData parses the reply for this flag; a null result is handled like a
                        // rejected load, with a dialog offering retry or close.
                        JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                        if (json != null) {
                            // Status "0" means success. For example, a base price of 10 makes the
                            // three tier texts 10, 20 and 30.
                            if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "dianbotq", "0"));
                                moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                tvMoneyA.setText("" + money);
                                tvMoneyB.setText("" + money * 2);
                                tvMoneyC.setText("" + (money * 3));

                                // The same balance field is read again as text, this time
                                // defaulting to empty rather than "0", for display and for the
                                // recharge screen.
                                ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                tvBalance.setText(ZuanShi);

                            } else {
                                try {
                                    new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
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
                        } else {
                            try {
                                new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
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
                    case 2000:
                        // The in-flight guard is cleared before the reply is checked, so another
                        // submit is possible whatever the outcome.
                        sending = false;
                        JSONObject object = (JSONObject) network.loadData(flag, response, 0, "");
                        if (object != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                                // On success the popup closes and Is_T is set to "1" on the model
                                // chosen by flagType; its adapter then redraws the row.
                                dismiss();
                                if ("business".equals(flagType)) {
                                    businessDongtaiModel.setIs_T("1");
                                    userBsnDTAdapter.notifyDataSetChanged();
                                } else if ("person".equals(flagType)) {
                                    personDongtaiModel.setIs_T("1");
                                    userPerDTAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // If the server rejects the submit, only a notice is shown; the
                                // popup stays open with the current choice, so the user can submit
                                // again.
                                try {
                                    new AlertDialog(context).builder().setMsg("贴墙失败").setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // If the reply can't be parsed, a network-error notice is shown and
                            // the popup and choice are kept.
                            try {
                                new AlertDialog(context).builder().setMsg("网络错误，贴墙失败。").setNegativeButton("确定", new View.OnClickListener() {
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
                // Volley errors also clear the guard for submit requests, so the button works
                // again.
                if (flag == 2000) {
                    sending = false;
                }
                // flagInfo false means the load failed, so the dialog offers retry through
                // getData() or closing. Otherwise a submit failed and a plain notice is shown.
                if (!flagInfo) {
                    try {
                        new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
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
                } else {
                    try {
                        new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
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
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

    /**
     * Clears all three tier indicators; callers set the chosen one afterwards, so at most one is
     * ever selected.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    /**
     * Tapping the tier that is already selected clears the choice and shows the full balance.
     * Tapping another tier checks its cost against the balance. For example, with a base of 10 and
     * a balance of 25, A leaves 15 and B leaves 5, while C (30) is refused with a dialog and the
     * earlier choice is kept.
     */
    @OnClick({R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            //选A
            case R.id.ly_select_a:
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    if (money > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        // Only an affordable tier is stored; tplevel "1", "2" or "3" is what
                        // submit sends.
                        tplevel = "1";
                        tvBalance.setText((moneyBalance - money) + "");
                        allNOselect();
                        imgSelectorA.setSelected(true);
                    }
                }
                break;
            //选B
            case R.id.ly_select_b:
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // Tier B costs twice the base price.
                    if ((money * 2) > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        tplevel = "2";
                        tvBalance.setText((moneyBalance - (money * 2)) + "");
                        allNOselect();
                        imgSelectorB.setSelected(true);
                    }
                }
                break;
            //选C
            case R.id.ly_select_c:
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // Tier C costs three times the base price.
                    if ((money * 3) > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        tplevel = "3";
                        tvBalance.setText((moneyBalance - (money * 3)) + "");
                        allNOselect();
                        imgSelectorC.setSelected(true);
                    }
                }
                break;
            case R.id.ly_recharge:
                // Opens the recharge screen with the balance text as loaded, which is empty before
                // a load succeeds. The popup stays open and its balance isn't reloaded here.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.btn_register:
                // Submits only when a tier is chosen and no submit is pending, so extra taps while
                // waiting do nothing.
                if (!CommonUtil.isEmpty(tplevel)) {
                    if (!sending) {
                        sending = true;
                        sendData();
                    }
                } else {
                    try {
                        new AlertDialog(context).builder().setMsg("请选择贴墙天数~").setNegativeButton("确定", new View.OnClickListener() {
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
     * Changes the alpha of the hosting activity's whole window; the dismiss listener calls this
     * with 1.0f.
     */
    public void backgroundAlpha(float bgAlpha) {
        // 改变背景(0.0f透明，1.0f不透明)
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * An inner class, so it can call backgroundAlpha on the popup that owns it.
     */
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }
}
