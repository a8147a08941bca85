/*
 * Shows a full-width popup where the user picks one of three paid pin tiers for a post, checks it
 * against a server-supplied balance, and submits the choice. Each constructor binds the views,
 * reads the stored uid, and calls getData(), which posts request 1000 to load the unit price and
 * balance. The reply fills the three price labels at one, two and three times the unit price, and
 * fills the balance label. onClick records the chosen tier in tplevel and previews the remaining
 * balance. The submit button calls sendData(), which posts request 2000, and a successful reply
 * closes the popup, sets is_T to "1" on the model passed in and refreshes that adapter.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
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

public class TqPhotoPopWind extends PopupWindow {

    /**
     * ButterKnife fields stay package-visible and non-final so the generated binding class can
     * assign them when ButterKnife.bind runs in the constructor.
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
     * Kept as an Activity rather than a plain Context because backgroundAlpha needs getWindow()
     * and the recharge click needs overridePendingTransition().
     */
    private Activity context;
    private View view;

    private MeNetwork network;
    private String uid;
    private RequestQueue CustomerQueue;
    /**
     * Set to false by getData() and to true by sendData(). The shared error listener reads it to
     * choose between the retry dialog and the plain network-error dialog, so it reflects the most
     * recent call rather than the request that failed.
     */
    private boolean flagInfo = true;
    // True while a pin request is waiting for its reply.
    private boolean sending = false;
    /**
     * Holds "" when no tier is chosen, or "1", "2" or "3" for tiers A, B and C. Submitting is
     * refused while it is empty.
     */
    private String tplevel = "";
    /**
     * money is the unit price from "phototq" and moneyBalance is the balance from "wabi", both
     * defaulting to 0. Tier n costs money * n.
     */
    private int money;
    private int moneyBalance;
    /**
     * Holds the raw balance string, defaulting to "", and forwards it unchanged to the recharge
     * screen as the "num" extra.
     */
    private String ZuanShi = "";
    private String id = "";

    /**
     * Set to "business" or "person" by the chosen constructor. It picks which model and adapter
     * pair is updated on success; the other pair stays null.
     */
    private String flagType;
    private BusinessDongtaiModel businessDongtaiModel;
    private PersonDongtaiModel personDongtaiModel;
    private UserBsnDTAdapter userBsnDTAdapter;
    private UserPerDTAdapter userPerDTAdapter;

    public TqPhotoPopWind(Activity context, String id, UserBsnDTAdapter userBsnDTAdapter, BusinessDongtaiModel businessDongtaiModel) {
        super(context);
        flagType = "business";
        this.context = context;
        this.id = id;
        this.userBsnDTAdapter = userBsnDTAdapter;
        this.businessDongtaiModel = businessDongtaiModel;

        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tq_photo_popwind, null);
        // Binding must come before getData() because the asynchronous reply writes into tvMoneyA,
        // tvMoneyB, tvMoneyC and tvBalance.
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        getData();
        setContentView(view);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        // 设置PopupWindow的动画和背景
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // A colour with alpha 0, so nothing is drawn behind the inflated layout.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(dw);
        // Closing the popup by any path resets the host window alpha to 1, or fully opaque.
        setOnDismissListener(new poponDismissListener());
    }

    /**
     * Same setup as the business constructor, but it keeps the person model and adapter and sets
     * flagType to "person".
     */
    public TqPhotoPopWind(Activity context, String id, UserPerDTAdapter userPerDTAdapter, PersonDongtaiModel personDongtaiModel) {
        super(context);
        flagType = "person";
        this.context = context;
        this.id = id;
        this.userPerDTAdapter = userPerDTAdapter;
        this.personDongtaiModel = personDongtaiModel;

        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tq_photo_popwind, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        getData();
        setContentView(view);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        // 设置PopupWindow的动画和背景
        setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(dw);
        setOnDismissListener(new poponDismissListener());
    }

    /**
     * Builds the submit request. The signature text lists uid, time, id, tplevel and flag in a
     * fixed order, is hashed with MD5, and is sent as "sign" next to the same values, which go
     * into an insertion-ordered map. flag is always "0". Callers are expected to have set sending
     * first.
     */
    public void sendData() {
        flagInfo = true;
        Map<String, String> params = new LinkedHashMap<String, String>();
        // One timestamp string in milliseconds is used for both the signed text and the "time"
        // parameter, so the two always match.
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&id=" + id + "&tplevel=" + tplevel + "&flag=0&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("id", id);
        params.put("tplevel", tplevel);
        params.put("flag", "0");
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(2000, "https://app.example/photo/appnewtq", params);
    }

    /**
     * Builds the request that loads the price and balance, signed over uid and time only. flagInfo
     * is set to false so that a failure offers a retry.
     */
    public void getData() {
        flagInfo = false;
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.example/photo/appgetnowwabd", params);
    }

    /**
     * Posts params as a form through the app-wide request queue. flag 1000 or 2000 chooses how the
     * reply is handled, and any other value is ignored. Both the success and error callbacks read
     * the shared fields at the time the reply arrives.
     */
    public void getData(final int flag, String Url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                JSONObject json;
                switch (flag) {
                    case 1000:
                        // A null result from loadData counts as a failed reply and leads to the
                        // same retry dialog as a non-zero status.
                        json = (JSONObject) network.loadData(flag, response, 0, "");
                        if (json != null) {
                            // A status of "0" means success. Any other status shows a dialog whose
                            // "retry" button calls getData() again and whose "back" button closes
                            // the popup.
                            if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                // Example: with phototq "10" and wabi "25", the labels read 10, 20
                                // and 30, and the balance reads 25.
                                money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "phototq", "0"));
                                moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                tvMoneyA.setText(money + "");
                                tvMoneyB.setText(money * 2 + "");
                                tvMoneyC.setText(money * 3 + "");
                                ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                tvBalance.setText(ZuanShi);
                            } else {
                                // Any exception thrown while building or showing the dialog is
                                // caught and ignored.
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
                        // Cleared before the reply is checked, so any reply, good or bad, allows
                        // submitting again.
                        sending = false;
                        JSONObject object = (JSONObject) network.loadData(flag, response, 0, "");
                        if (object != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                                // The popup is dismissed before the model flag is set and the
                                // adapter is refreshed, so the list shows the pinned state after
                                // the popup closes.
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
                                    // A non-zero status only shows an acknowledgement dialog.
                                    // tplevel and the selected tier stay as they are, so the user
                                    // can tap submit again.
                                    new AlertDialog(context).builder().setMsg("贴墙失败").setNegativeButton("确定", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                                } catch (Exception e) {
                                }
                            }
                        } else {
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
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a failed submit clears sending. A failed load leaves it unchanged.
                if (flag == 2000) {
                    sending = false;
                }
                // When flagInfo is false (the last call was a load), the dialog offers a retry of
                // getData(). Otherwise it shows a dialog with a single acknowledge button.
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
                // Returns the map that sendData() or getData() built, and Volley form-encodes it
                // as the POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The cookie is read again from the stored user data for every request.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

    /**
     * Clears all three tier indicators. Selection code calls it before marking one tier, so at
     * most one tier is ever selected.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    // 设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window, not just the popup.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    // 设置添加屏幕的背景透明度
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, including the dismiss() called after a successful submit.
            backgroundAlpha(1f);
        }
    }

    /**
     * All five bound click targets share this handler. Tapping the selected tier clears the
     * selection and shows the full balance again. Tapping a tier the user cannot afford shows a
     * top-up dialog and keeps the previous selection. Any other tier tap selects that tier and
     * previews the balance after paying. Example: price 10 and balance 25 give A showing 15, B
     * showing 5, and C refused because 30 is more than 25.
     */
    @OnClick({R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_select_a:
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else if (money > moneyBalance) {
                    try {
                        new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } catch (Exception e) {
                    }
                } else {
                    // tplevel is set before the indicators change, and it is the value sendData()
                    // will sign and send.
                    tplevel = "1";
                    tvBalance.setText((moneyBalance - money) + "");
                    allNOselect();
                    imgSelectorA.setSelected(true);
                }
                break;
            case R.id.ly_select_b:
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else if (money * 2 > moneyBalance) {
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
                    tvBalance.setText((moneyBalance - money * 2) + "");
                    allNOselect();
                    imgSelectorB.setSelected(true);
                }
                break;
            case R.id.ly_select_c:
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else if (money * 3 > moneyBalance) {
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
                    tvBalance.setText((moneyBalance - money * 3) + "");
                    allNOselect();
                    imgSelectorC.setSelected(true);
                }
                break;
            case R.id.ly_recharge:
                // Opens the recharge screen with the balance string and leaves the popup open. The
                // price and balance are not reloaded when the user comes back.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.btn_register:
                // Submit needs a tier to be chosen and no submit already waiting for a reply. A
                // tap while a request is waiting does nothing.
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
}
