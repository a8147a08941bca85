/*
 * A bottom popup that lets the user pay, in the balance fetched from the server, to pin a blog
 * post at one of three price tiers. Each constructor inflates and binds the layout and then calls
 * getData(), which posts a signed request for the unit price and the current balance. The reply
 * fills the tiers with one, two and three times that price. Tapping a tier selects it only if the
 * balance covers it, and sets tplevel to "1", "2" or "3". The submit button posts blogid and
 * tplevel through sendData; on success the popup closes, sets Is_T to "1" on the model it was
 * given and refreshes that model's adapter. Both requests go through getData(flag, url, params),
 * and the flag 1000 or 2000 chooses how its reply is handled.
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

public class TqBlogPopWind extends PopupWindow {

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
     * Reassigned from SingleRequestQueue at the start of every request rather than once per popup.
     */
    private RequestQueue CustomerQueue;
    /**
     * The host Activity, used to build every dialog, to start the recharge screen and to change
     * its window's alpha.
     */
    private Activity context;
    private View view;
    private String uid;
    private MeNetwork network;
    /**
     * False after getData() starts a fetch and true after sendData() starts a submit; the error
     * listener reads it to pick which dialog to show.
     */
    private boolean flagInfo = true;
    // True while a pin request is waiting for its reply.
    private boolean sending = false;
    /**
     * Unit price from the "blogtq" field; tiers A, B and C cost 1x, 2x and 3x this value.
     */
    private int money;
    /**
     * Balance parsed from "wabi", used for the affordability checks and for the projected balance
     * shown after a tier is picked.
     */
    private int moneyBalance;
    /**
     * Empty means no tier is selected, and the submit button then refuses to send.
     */
    private String tplevel = "";
    /**
     * The same "wabi" value kept as the raw string; it is shown as the balance and passed to the
     * recharge screen as "num".
     */
    private String ZuanShi = "";
    private String blogid = "";
    private UserBsnDTAdapter userBsnDTAdapter;
    private BusinessDongtaiModel businessDongtaiModel;
    private UserPerDTAdapter userPerDTAdapter;
    private PersonDongtaiModel personDongtaiModel;
    /**
     * Either "business" or "person", set by the constructor that ran; only the model and adapter
     * of that kind are non-null.
     */
    private String flagType;

    /**
     * Builds the popup for a business post; it calls getData() before setContentView, which works
     * because the views are already bound and the reply arrives later through Volley's listener.
     */
    public TqBlogPopWind(Activity context, String blogid, UserBsnDTAdapter userBsnDTAdapter, BusinessDongtaiModel businessDongtaiModel) {
        super(context);
        flagType = "business";
        this.context = context;
        this.blogid = blogid;
        this.userBsnDTAdapter = userBsnDTAdapter;
        this.businessDongtaiModel = businessDongtaiModel;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tq_blog_popwind, null);
        // Binding must come before getData(), because the response handler writes to tvMoneyA,
        // tvBalance and the other bound fields, and the click handlers are wired here.
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        // The stored user id, which goes into both the signed strings and the request parameters.
        uid = CommonUtil.getUerMessage(context, "uid");
        getData();

        // 设置View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 关闭时恢复屏幕背景透明度
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Same setup as the business constructor; only flagType and the model and adapter that are
     * kept differ.
     */
    public TqBlogPopWind(Activity context, String blogid, UserPerDTAdapter userPerDTAdapter, PersonDongtaiModel personDongtaiModel) {
        super(context);
        flagType = "person";
        this.context = context;
        this.blogid = blogid;
        this.userPerDTAdapter = userPerDTAdapter;
        this.personDongtaiModel = personDongtaiModel;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tq_blog_popwind, null);
        ButterKnife.bind(this, view);
        network = new MeNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        getData();

        // 设置View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 关闭时恢复屏幕背景透明度
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 发送数据
     */
    public void sendData() {
        // This marks the pending request as the submit, for the error listener.
        flagInfo = true;
        Map<String, String> params = new LinkedHashMap<String, String>();
        // One millisecond timestamp feeds both the signed string and the "time" parameter, so the
        // two always agree.
        String str_time = String.valueOf(System.currentTimeMillis());
        // Concatenates the fields in the same order they are put into the map, followed by a fixed
        // suffix; the MD5 of this string becomes the "sign" parameter.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&blogid=" + blogid + "&tplevel=" + tplevel + "&SIGN_SECRET_PLACEHOLDER";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("blogid", blogid);
        params.put("tplevel", tplevel);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 2000 routes the reply to the submit branch of the response handler.
        getData(2000, "https://app.frogservice.example/blog/appnewtq", params);
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Marks the pending request as a fetch, so that a network error offers the retry dialog
        // rather than the plain notice.
        flagInfo = false;
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The fetch signature covers only uid and time.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_SECRET_PLACEHOLDER";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 routes the reply to the branch that fills in the prices and the balance.
        getData(1000, "https://app.frogservice.example/blog/appgetnowwabd", params);
    }

    /**
     * POST提交数据
     *
     * @param flag   请求类型：1000 获取贴墙数据，2000 提交贴墙
     * @param url    请求地址
     * @param params 请求参数
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);

        // A POST string request whose form body comes from the getParams override below, and whose
        // Cookie header comes from getHeaders.
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Test", response);
                        // Switches on the flag captured for this request; any value other than
                        // 1000 or 2000 leaves the reply unused.
                        switch (flag) {

                            case 1000:
                                // A null result from loadData is handled the same way as a
                                // non-zero status: both show the retry dialog.
                                JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                                if (json != null) {
                                    // Status "0" means success; any other status shows the retry
                                    // dialog instead of filling in the prices.
                                    if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                        // Missing fields default to "0". For example, blogtq "5"
                                        // and wabi "12" show the tiers as 5, 10 and 15, and tier C
                                        // is later refused because 15 > 12.
                                        money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "blogtq", "0"));
                                        moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                        tvMoneyA.setText("" + money);
                                        tvMoneyB.setText("" + money * 2);
                                        tvMoneyC.setText("" + money * 3);
                                        // Here a missing "wabi" defaults to "", while moneyBalance
                                        // above defaults to 0.
                                        ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                        tvBalance.setText(ZuanShi);
                                    } else {
                                        try {
                                            // "Retry" runs getData() again and "Back" closes the
                                            // popup; any exception from building or showing the
                                            // dialog is swallowed by the empty catch.
                                            new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    getData();
                                                }
                                            }).setNegativeButton("返回", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    dismiss();
                                                }
                                            }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // The same retry dialog, for a reply that loadData could not
                                    // turn into a JSONObject.
                                    try {
                                        new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                getData();
                                            }
                                        }).setNegativeButton("返回", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                dismiss();
                                            }
                                        }).show();
                                    } catch (Exception e) {
                                    }
                                }
                                break;
                            case 2000:
                                // Cleared before the reply is checked, so every outcome of a
                                // submit makes the button usable again.
                                sending = false;
                                JSONObject object = (JSONObject) network.loadData(flag, response, 0, "");
                                if (object != null) {
                                    if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                                        // Dismissing triggers poponDismissListener, which restores
                                        // the window alpha before the post is marked.
                                        dismiss();
                                        // Only the model and adapter matching flagType were set by
                                        // the constructor, so only that pair is touched.
                                        if ("business".equals(flagType)) {
                                            businessDongtaiModel.setIs_T("1");
                                            userBsnDTAdapter.notifyDataSetChanged();
                                        } else if ("person".equals(flagType)) {
                                            personDongtaiModel.setIs_T("1");
                                            userPerDTAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        try {
                                            // On a failure status the user is only told; the popup
                                            // stays open and the tier stays selected, so the
                                            // submit can be tapped again.
                                            new AlertDialog(context).builder().setMsg("贴墙失败").setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                }
                                            }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    try {
                                        new AlertDialog(context).builder().setMsg("网络错误，贴墙失败。").setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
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
                // Only a failed submit clears sending; a failed fetch leaves it unchanged.
                if (flag == 2000) {
                    sending = false;
                }
                // Chooses the dialog from the flagInfo field, which holds the kind of the most
                // recently started request, rather than from this request's flag.
                if (!flagInfo) {
                    try {
                        new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                getData();
                            }
                        }).setNegativeButton("返回", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                dismiss();
                            }
                        }).show();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // A failed submit only gets an informational notice, with no retry action.
                        new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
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
                // Returns the caller's map as the form body; a LinkedHashMap keeps the order in
                // which the fields were put.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The stored cookie is read again for every request.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // Queued only; the listeners above run later, when the reply or error arrives.
        CustomerQueue.add(sr);
    }

    /**
     * Selection state lives only in each selector ImageView's selected flag, so clearing all three
     * means no tier is marked.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    /**
     * A single handler for the three tiers, the recharge row and the submit button, each told
     * apart by view id.
     */
    @OnClick({R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_select_a:
                // Tapping the tier that is already selected deselects it, clears tplevel and shows
                // the full balance again.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    // An exact match is allowed. For example, with money 5 and balance 5, the
                    // check 5 > 5 is false, so tier A is selected and the balance shows 0.
                    if (money > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        // tplevel is set before the selectors are cleared and only A is then
                        // marked, so a single tier is ever selected.
                        tplevel = "1";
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
                    // Tier B costs twice the unit price. For example, with money 5 and balance 9,
                    // 10 > 9 shows the dialog and the previous selection stays as it was.
                    if (money * 2 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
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
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    // Tier C costs three times the unit price and follows the same rules as A and
                    // B.
                    if (money * 3 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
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
                // Opens the recharge screen with the raw balance string as "num"; the popup itself
                // is left open.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                // Applies the slide-in and slide-out animations to this activity switch.
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.btn_register:
                // A tier must be chosen first, and the sending flag drops extra taps while a
                // submit is still waiting for its reply.
                if (!CommonUtil.isEmpty(tplevel)) {
                    if (!sending) {
                        sending = true;
                        sendData();
                    }
                } else {
                    try {
                        new AlertDialog(context).builder().setMsg("请选择贴墙天数~").setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                            }
                        }).show();
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window's attributes, not the popup's; a value of 1f
        // makes it fully opaque.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Restores the window alpha to 1 whenever the popup closes, whether through "Back", a
     * successful submit or a tap outside it.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 关闭popupwindow的回调
            // 在dismiss中恢复透明度
            backgroundAlpha(1f);
        }

    }
}
