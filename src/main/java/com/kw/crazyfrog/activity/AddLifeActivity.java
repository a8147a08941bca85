/*
 * Lets the user post a chosen blog or dp item to one channel for one of three priced tiers, paid
 * from a balance loaded from the server. onCreate fills the channel grid from a fixed list and
 * calls getData(), whose reply sets the tier price and balance. Popups opened from the content
 * fields report picks back as LabelModel events through EventBus, which set labelModel and
 * postType. The submit click checks content, channel and tier in that order, then posts a signed
 * request. Both requests go through one Volley POST helper that routes each reply by an integer
 * flag: 1000 for the price load, 2000 for the submit.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.ChanelBlogPopAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.customeview.SelectBlogPop;
import com.kw.crazyfrog.customeview.SelectDPPop;
import com.kw.crazyfrog.model.ChancelBlogModel_;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddLifeActivity extends BaseActivity {
    /**
     * Views are injected by ButterKnife in onCreate and cleared when onDestroy unbinds, so
     * callbacks that arrive late can find them null.
     */
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.tv_blog_hint)
    TextView tvBlogHint;
    @BindView(R.id.img_ic_blog)
    ImageView imgIcBlog;
    @BindView(R.id.tv_blog_text)
    TextView tvBlogText;
    @BindView(R.id.tv_dp_hint)
    TextView tvDpHint;
    @BindView(R.id.img_ic_dp)
    ImageView imgIcDp;
    @BindView(R.id.tv_dp_title)
    TextView tvDpTitle;
    @BindView(R.id.tv_dp_text)
    TextView tvDpText;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.ly_text)
    LinearLayout ly_text;
    @BindView(R.id.my_gridview_select)
    MyGridView myGridviewSelect;
    @BindView(R.id.ly_select_a)
    LinearLayout lySelectA;
    @BindView(R.id.tv_money_a)
    TextView tvMoneyA;
    @BindView(R.id.img_selector_a)
    ImageView imgSelectorA;
    @BindView(R.id.ly_select_b)
    LinearLayout lySelectB;
    @BindView(R.id.tv_money_b)
    TextView tvMoneyB;
    @BindView(R.id.img_selector_b)
    ImageView imgSelectorB;
    @BindView(R.id.ly_select_c)
    LinearLayout lySelectC;
    @BindView(R.id.tv_money_c)
    TextView tvMoneyC;
    @BindView(R.id.img_selector_c)
    ImageView imgSelectorC;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ly_recharge)
    LinearLayout lyRecharge;
    @BindView(R.id.txt_top)
    TextView txtTop;
    /**
     * Self reference set in onCreate, used where anonymous listeners need the activity as a
     * Context.
     */
    private AddLifeActivity context;
    private AddModelNetwork network;
    private Unbinder unbinder;
    /**
     * User id from stored user data; it is sent and signed with every request and passed to both
     * popups.
     */
    private String uid;


    private SelectDPPop selectDpPop;
    private SelectBlogPop selectBlogPop;

    /**
     * Price of the cheapest tier, from the server's "lifetq" field; tiers B and C cost two and
     * three times this.
     */
    private int money;
    /**
     * Balance from the server's "wabi" field; tier handlers compare against it and display what
     * would remain, but never change it.
     */
    private int moneyBalance;
    /**
     * Channel names shown in the grid; the selected name is sent unchanged as the channel
     * parameter.
     */
    private String[] str_array = {"美食","购物","休闲","美容","旅行","收藏","装修","房产","汽车","法律","医院","理财","教育"};
    /**
     * One model per channel name, in the same order; selection is read back through each model's
     * flag.
     */
    private ArrayList<ChancelBlogModel_> list_b;
    /**
     * Most recent content pick received over EventBus; null until the user picks, and read at
     * submit time for the id.
     */
    private LabelModel labelModel;


    /**
     * Balance string exactly as the server sent it, shown as the balance and handed to the
     * recharge screen.
     */
    private String ZuanShi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_life);
        // Views must be bound before the adapter and getData touch them.
        unbinder = ButterKnife.bind(this);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;
        network = new AddModelNetwork();
        uid = CommonUtil.getUerMessage(context, "uid");
        network = new AddModelNetwork();
        // Registered here and unregistered in onDestroy; popup picks arrive through
        // onEventMainThrend.
        EventBus.getDefault().register(this);
        list_b = new ArrayList<>();
        for (int i = 0; i < str_array.length; i++) {
            ChancelBlogModel_ models = new ChancelBlogModel_();
            models.setName(str_array[i]);
            list_b.add(models);
        }

        ChanelBlogPopAdapter adapter_b = new ChanelBlogPopAdapter(context, list_b);
        myGridviewSelect.setAdapter(adapter_b);
        // Starts the price and balance load; tier buttons compare against zero until it succeeds.
        getData();
    }

    /**
     * False while the price load is pending or has failed, true once it succeeded; the error
     * listener uses it to choose between the retry dialog and a plain notice.
     */
    private boolean flagInfo = true;

    /**
     * Builds the signed price request: the MD5 input is "uid=" + uid + "&time=" + seconds + "&" +
     * the secret, so uid 42 at time 100 signs "uid=42&time=100&" followed by the secret.
     */
    public void getData() {
        flagInfo = false;
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis() / 1000);
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&" + "YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.example/life/appgetnowwabd", params);
    }

    private RequestQueue CustomerQueue;

    /**
     * url 请求网络获取数据
     *
     * @param url 发送的URl
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Each request is a POST whose form fields are the given params and whose Cookie header is
        // the stored cookie; flag selects how the reply is handled.
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        // 结果返回执行部分
        StringRequest sr = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                switch (flag) {
                    case 1000:
                        // A null parse result gets the same retry dialog as a non-zero status.
                        JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                        if (json != null) {
                            String status = JSONObjectUtil.optString_JX(json, "status");
                            if ("0".equals(status)) {
                                flagInfo = true;
                                // Missing fields default to "0", and Integer.valueOf needs a
                                // numeric string; with lifetq 5 the tiers read 5, 10 and 15.
                                money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "lifetq", "0"));
                                moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                tvMoneyA.setText("" + money);
                                tvMoneyB.setText("" + money * 2);
                                tvMoneyC.setText("" + money * 3);
                                // Unlike moneyBalance, a missing field gives an empty string here
                                // rather than "0".
                                ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                tvBalance.setText(ZuanShi);
                            } else {
                                // Any exception from building or showing the dialog is caught and
                                // ignored so the reply callback continues.
                                try {
                                    new AlertDialog(context).builder()
                                            .setMsg("获取贴墙数据失败")
                                            .setPositiveButton("重新获取", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Retrying goes through getData(), which resets
                                                    // flagInfo before the new request.
                                                    getData();
                                                }
                                            }).setNegativeButton("返回", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                            CommonUtil.setAnimationFinish(context);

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
                                        finish();
                                        CommonUtil.setAnimationFinish(context);
                                    }
                                }).show();
                            } catch (Exception e) {

                            }

                        }
                        break;
                    case 2000:
                        // Status "0" closes the screen. Any other or unreadable reply keeps it
                        // open and tells the user.
                        JSONObject json2 = (JSONObject) network.loadData(flag, response, 0, "");
                        String status2 = json2 == null ? "" : JSONObjectUtil.optString_JX(json2, "status");
                        if ("0".equals(status2)) {
                            // The pick is reposted with flag "addLifeHint"; this activity's own
                            // handler ignores that flag because it matches neither branch.
                            labelModel.setFlag("addLifeHint");
                            EventBus.getDefault().post(labelModel);
                            finish();
                            CommonUtil.setAnimationFinish(context);
                        } else if (txtTop != null) {
                            Snackbar.make(txtTop, "发布失败，请稍后重试~", Snackbar.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // flagInfo stays false only until a price load succeeds, so price failures offer
                // retry; afterwards any failure, a submit included, shows only a notice with one
                // dismiss button.
                if (!flagInfo) {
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
                                finish();
                                CommonUtil.setAnimationFinish(context);
                            }
                        }).show();
                    } catch (Exception e) {

                    }
                } else {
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

                // The caller's map is returned as is, so field order follows its LinkedHashMap
                // insertion order.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // 同步Cookie
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // Only the price request is tagged, so onDestroy's cancelAll(this) cancels it while a
        // submit request already queued keeps running.
        if (flag == 1000) {
            sr.setTag(this);
        }
        CustomerQueue.add(sr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is null if no request was ever made.
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(this);
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each pick kind clears the other's display text, so only one content kind shows and postType
     * follows the latest pick; events with other flags are ignored.
     */
    @Subscribe
    public void onEventMainThrend(final LabelModel event) {
        if ("addLifeBlog".equals(event.getFlag())) {
            labelModel = event;
            tvBlogText.setText(labelModel.getName());
            tvDpTitle.setText("");
            tvDpText.setText("");
            postType = "blog";
        } else if ("addLifedp".equals(event.getFlag())) {
            labelModel = event;
            tvDpTitle.setText(labelModel.getName());
            tvDpText.setText(labelModel.getContent());
            tvBlogText.setText("");
            postType = "dp";
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    /**
     * Chosen tier "1", "2" or "3", empty when none; sent as tptime.
     */
    private String tplevel = "";
    /**
     * "blog" or "dp" after a pick, empty before; sent as postType.
     */
    private String postType = "";
    /**
     * Content id for the submit; refreshed from labelModel on each submit and left unchanged when
     * labelModel is null.
     */
    private String id = "";

    /**
     * Dispatches back, submit, the three tier toggles, recharge and the two content pickers by
     * view id.
     */
    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge, R.id.tv_blog_text,R.id.ly_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.ly_menu:
                if (labelModel != null) {
                    id = labelModel.getIdFlag();
                }
                if (!CommonUtil.isEmpty(id)) {
                    String channel = "";
                    // The loop does not stop at the first match, so if several channels are
                    // flagged the last in list order wins; none flagged leaves channel empty.
                    for (int i = 0; i < list_b.size(); i++) {
                        if (list_b.get(i).isFlag()) {
                            channel = list_b.get(i).getName().toString();
                        }
                    }
                    if (!CommonUtil.isEmpty(channel)) {
                        if (!CommonUtil.isEmpty(tplevel)) {
                            HashMap<String, String> params = new LinkedHashMap<String, String>();
                            // This time value is in milliseconds, and the signed string lists
                            // every field in the same order as the params, with the secret last.
                            String str_time = String.valueOf(System.currentTimeMillis());
                            String md5_sign = "uid=" + uid + "&time=" + str_time + "&postType=" + postType + "&channel=" + channel + "&id=" + id + "&tptime=" + tplevel + "&" + "YOUR_SIGN_SECRET";
                            params.put("uid", uid);
                            params.put("time", str_time);
                            params.put("postType", postType);
                            params.put("channel", channel);
                            params.put("id", id);
                            params.put("tptime", tplevel);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(2000, "https://app.example/life/doappadd", params);
                        } else {
                            Snackbar.make(txtTop, "请先选择贴墙时间~", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Snackbar.make(txtTop, "请先选择标签~", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(txtTop, "请先选择发布内容~", Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.ly_select_a:
                // Tapping the selected tier clears it and shows the full balance; tapping another
                // checks its price first. With price 5 and balance 12, tier A shows 7 left, while
                // tier C at 15 shows the insufficient-balance dialog and keeps the previous
                // choice.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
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
                        tplevel = "1";
                        tvBalance.setText("" + (moneyBalance - money));
                        // Clearing all three before selecting keeps at most one tier marked.
                        allNOselect();
                        imgSelectorA.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_b:
                // Same toggle as tier A at twice the price, setting tplevel "2".
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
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
                // Same toggle as tier A at three times the price, setting tplevel "3".
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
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
                // The balance string goes to the recharge screen as the "num" extra.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num",ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_blog_text:
                // A new popup is created on each tap and shown at the bottom of main_layout.
                selectBlogPop = new SelectBlogPop(context, uid);
                selectBlogPop.showAtLocation((View) findViewById(R.id.main_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ly_text:
                selectDpPop = new SelectDPPop(context, uid);
                selectDpPop.showAtLocation((View) findViewById(R.id.main_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Clears only the three tier markers; callers set tplevel and the balance text themselves.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }
}
