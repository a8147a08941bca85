/*
 * Lets the user finish posting a blog entry: it loads a draft from the "DataSave" preferences,
 * shows a grid of fixed category tags and three paid pin-to-top tiers, and submits the post. On
 * open it fetches the base tier price and the diamond balance with a signed form POST. The tier
 * buttons only check each price against that balance and show what would remain, storing the
 * chosen tier in tplevel. Sending builds a signed JSON body on a background thread and posts it
 * through its own Volley queue, while the activity finishes at once. Results therefore reach other
 * screens only as EventBus events and as an AppCacheUtil record keyed by the user id.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.ChanelBlogPopAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.model.ChancelBlogModel_;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.model.WeiboModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发贴墙底部选择标签及付费置顶
 */

public class AddBlogBActivity extends BaseActivity {

    /**
     * Self-reference used as the Context inside listeners and anonymous classes, where a bare this
     * would point at the inner object.
     */
    private AddBlogBActivity context;

    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.my_gridview_select)
    MyGridView myGridviewSelect;

    /**
     * Price labels for the three tiers; they show one, two and three times the base price returned
     * by the server.
     */
    @BindView(R.id.tv_money_a)
    TextView tvMoneyA;
    @BindView(R.id.tv_money_b)
    TextView tvMoneyB;
    @BindView(R.id.tv_money_c)
    TextView tvMoneyC;

    @BindView(R.id.ly_select_a)
    LinearLayout lySelectA;
    @BindView(R.id.ly_select_b)
    LinearLayout lySelectB;
    @BindView(R.id.ly_select_c)
    LinearLayout lySelectC;
    /**
     * The selected state of these images is the only record in the UI of which tier is chosen;
     * allNOselect clears all three before one is set.
     */
    @BindView(R.id.img_selector_a)
    ImageView imgSelectorA;
    @BindView(R.id.img_selector_b)
    ImageView imgSelectorB;
    @BindView(R.id.img_selector_c)
    ImageView imgSelectorC;
    /**
     * Shows the diamond balance, or the balance minus the chosen tier's cost while a tier is
     * selected.
     */
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ly_recharge)
    LinearLayout lyRecharge;


    /**
     * Plain-text body of the draft, sent and signed as content; htmlText below is used only for
     * the locally built preview model.
     */
    private String content;
    /**
     * Name of the chosen category tag; it stays null until a send finds a flagged entry, and
     * sending is refused while it is empty.
     */
    private String str_content;
    private ArrayList<ChancelBlogModel_> list_b;
    /**
     * Reused timestamp: milliseconds when the price query is signed, then seconds when a post is
     * sent, which also becomes the preview model's createtime.
     */
    private String str_time;
    /**
     * 23 fixed category names; each becomes one ChancelBlogModel_ in list_b, in this order.
     */
    private String[] str_array = {"美食", "购物", "旅游", "休闲", "收藏", "时尚", "家居", "房产", "汽车",
            "法律", "健康", "财经", "股票", "教育", "摄影", "娱乐", "体育", "文史", "科技", "探索", "游戏", "星座", "美女"};
    private String title;
    private String htmlText;
    private String PicFirst;

    private AddModelNetwork network;
    /**
     * Base tier price parsed from "blogtq"; tier B costs twice this and tier C three times.
     */
    private int money;
    /**
     * Balance parsed from "wabi"; it stays 0 until the price query succeeds, so until then every
     * tier with a positive price is refused.
     */
    private int moneyBalance;
    /**
     * Raw "wabi" string as returned, shown in tvBalance and handed to the recharge screen; null
     * until the query succeeds.
     */
    private String ZuanShi;
    private String uid;
    /**
     * Chosen pin tier "1", "2" or "3", or empty for none; it is sent and signed as tptime.
     */
    private String tplevel = "";
    private Unbinder unbinder;
    private AppCacheUtil mCache;
    private WeiboModel model;
    /**
     * Cache key built as uid + "model", so each user id keeps its own last-post record.
     */
    private String CacheName;

    /**
     * Blocks a second send from repeated taps; it is reset only when sending is refused for lack
     * of a tag, since a send that goes ahead finishes the activity.
     */
    private Boolean sendFlag = true;
    private String picNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blog_);

        CommonUtil.setBG_LIB(this, R.color.main_color);
        // Binding must happen before any view field is used, including the grid adapter set below.
        unbinder = ButterKnife.bind(this);

        context = this;
        network = new AddModelNetwork();
        // Stored user id, used in both signatures, the cache key and the preview model.
        uid = CommonUtil.getUerMessage(context, "uid");
        CacheName = uid + "model";
        mCache = AppCacheUtil.get(this, "AppCache");
        // Draft fields read from private preferences; missing keys fall back to empty strings,
        // which are then sent and signed as they are.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                "DataSave", MODE_PRIVATE);
        title = mySharedPreferences.getString("title", "");
        htmlText = mySharedPreferences.getString("htmlText", "");
        content = mySharedPreferences.getString("content", "");
        PicFirst = mySharedPreferences.getString("PicFirst", "");
        picNumber = mySharedPreferences.getString("picNumber", "");
        list_b = new ArrayList<>();
        // One model per tag name; the adapter gets this same list, and onClick reads isFlag back
        // from these objects to find the chosen tag.
        for (int i = 0; i < str_array.length; i++) {
            ChancelBlogModel_ models = new ChancelBlogModel_();
            models.setName(str_array[i]);
            list_b.add(models);
        }
        ChanelBlogPopAdapter adapter_b = new ChanelBlogPopAdapter(context, list_b);
        myGridviewSelect.setAdapter(adapter_b);
        // Starts the price and balance query as soon as the views are bound.
        getData();

    }

    /**
     * 最先获取发贴墙收费广告的金额 和 钻石余额
     */
    public void getData() {

        // Marks the price query as not yet succeeded, so a network error shows the retry dialog
        // rather than the generic network message.
        flagInfo = false;
        // LinkedHashMap keeps the form fields in insertion order.
        HashMap<String, String> params = new LinkedHashMap<>();

        str_time = String.valueOf(System.currentTimeMillis());
        // The signature input is the fields in a fixed order plus a constant suffix, hashed with
        // MD5; for uid 42 at time 1700 the hashed string starts with "uid=42&time=1700&".
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        // Flag 1000 selects the price-query branch in the response handler.
        getData(1000, "https://app.blogsite.example/blog/appgetnowwabd", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding resets the bound view fields to null, which the price response checks through
        // tvMoneyA.
        unbinder.unbind();
    }

    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(this);
                break;
            case R.id.ly_menu:
                // sendFlag turns false before anything else, so a second tap while this branch
                // runs is ignored.
                if (sendFlag) {
                    sendFlag = false;
                    // The loop does not break, so if several tags are flagged the last one in list
                    // order wins.
                    for (int i = 0; i < list_b.size(); i++) {
                        if (list_b.get(i).isFlag()) {
                            str_content = list_b.get(i).getName();
                        }
                    }
                    if (!CommonUtil.isEmpty(str_content)) {
                        // Seconds here, unlike the millisecond value used by the price query.
                        str_time = String.valueOf(System.currentTimeMillis() / 1000);

                        // Body building, caching and queue setup run off the main thread; the
                        // activity does not wait for them and finishes right after start.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Keys are joined in alphabetical order, bcatname, content, time,
                                // title, tptime, uid, matching the JSON fields below; any change
                                // to a value or to the order changes the hash.
                                String md5_sign = "bcatname=" + str_content
                                        + "&content=" + content
                                        + "&time=" + str_time
                                        + "&title=" + title
                                        + "&tptime=" + tplevel
                                        + "&uid=" + uid + "&SIGN_SECRET_PLACEHOLDER";
                                JSONObject ob = new JSONObject();
                                try {
                                    ob.put("uid", uid);
                                    ob.put("time", str_time);
                                    ob.put("title", title);
                                    ob.put("content", content);
                                    ob.put("bcatname", str_content);
                                    ob.put("tptime", tplevel);
                                    ob.put("sign", MD5.GetMD5Code(md5_sign));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                // A "failed" record holding the full request JSON is cached before
                                // the request goes out, so it remains the last-post record unless
                                // a success response replaces it.
                                WeiboModel weiboModel = new WeiboModel();
                                weiboModel.setSorF("failed");
                                weiboModel.setBtype("blog");
                                weiboModel.setDataJson(ob.toString());
                                mCache.put(CacheName, weiboModel);


                                Log.d("Test", ob.toString());
                                // A fresh queue is created for each send and stopped in both
                                // callbacks; it is separate from the shared queue used by getData.
                                final RequestQueue requestQueue = Volley.newRequestQueue(context);
                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                                        "https://app.blogsite.example/blog/doappadd", ob,
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject jsonObject) {
                                                Log.d("Test", jsonObject.toString());
                                                requestQueue.stop();
                                                // Status "0" means success; any other status is
                                                // treated as failure and posts flag "2".
                                                if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                                                    String str_wid = JSONObjectUtil.optString_JX(jsonObject, "blogid");

                                                    WeiboModel weiboModel = new WeiboModel();
                                                    weiboModel.setSorF("success");
                                                    // Success overwrites the cached record with one
                                                    // carrying only "success", dropping the stored
                                                    // request JSON.
                                                    mCache.put(CacheName, weiboModel);

                                                    //当成功时发布广播
                                                    EventBusModel model = new EventBusModel();
                                                    // Flag "0" tells listeners the post succeeded.
                                                    model.setFlag("0");
                                                    EventBus.getDefault().post(model);


                                                    //当成功时去掉刷新的“蒙黑条”
                                                    EventBusModel modelRefresh = new EventBusModel();
                                                    modelRefresh.setFlag("refreshTrue");
                                                    // This preview carries the server's blogid and turns
                                                    // animFlag off and DataFlag on, replacing the
                                                    // placeholder posted before sending.
                                                    modelRefresh.setModel(getWeiboModel("false", "true", str_wid));
                                                    EventBus.getDefault().post(modelRefresh);


                                                } else {
                                                    EventBusModel model = new EventBusModel();
                                                    model.setFlag("2");
                                                    EventBus.getDefault().post(model);
                                                }

                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Network errors and timeouts post the same failure flag
                                        // "2" as a non-zero status.
                                        requestQueue.stop();
                                        EventBusModel model = new EventBusModel();
                                        model.setFlag("2");
                                        EventBus.getDefault().post(model);
                                        error.printStackTrace();
                                    }
                                }) {
                                    @Override
                                    public Map<String, String> getHeaders()
                                            throws AuthFailureError {
                                        Map<String, String> headers = new HashMap<>();
                                        // Session cookie from stored user data; the JSON content
                                        // type matches the body built above.
                                        headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));

                                        headers.put("Accept", "application/json");
                                        headers.put("Content-Type", "application/json; charset=UTF-8");
                                        return headers;
                                    }
                                };
                                // A 20 second timeout with zero retries and a backoff multiplier
                                // of 1.0, so a slow or failed post is reported once and never
                                // resent.
                                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                                        20000,
                                        0,
                                        1.0f));
                                requestQueue.add(jsonObjectRequest);
                            }
                        }).start();

                        // Posted on the main thread right after the background thread starts, so
                        // listeners get "1" and "refresh" before any result event.
                        EventBusModel modelEvent = new EventBusModel();
                        modelEvent.setFlag("1");
                        EventBus.getDefault().post(modelEvent);

                        //发送前显示出刷新的“蒙黑条”
                        EventBusModel modelRefresh = new EventBusModel();
                        modelRefresh.setFlag("refresh");
                        // Placeholder preview with animFlag "true", DataFlag "false" and an empty
                        // id, shown until the "refreshTrue" event replaces it.
                        modelRefresh.setModel(getWeiboModel("true", "false", ""));
                        EventBus.getDefault().post(modelRefresh);

                        // Result code 10000 goes back to the caller as the activity closes.
                        setResult(10000);
                        finish();
                        CommonUtil.setAnimationFinish(context);
                    } else {
                        // Re-enables sending so the user can pick a tag and tap again.
                        sendFlag = true;
                        Snackbar.make(myGridviewSelect, "请先选择标签~", Snackbar.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.ly_select_a:
                // Tapping the tier that is already selected deselects it and restores the full
                // balance in the label.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else if (money > moneyBalance) {
                    try {
                        // Exceptions from building or showing the dialog are caught and ignored,
                        // so the tap ends without further action.
                        new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                }).show();
                    } catch (Exception e1) {
                    }
                } else {
                    // Only the shown balance changes; nothing is deducted here, and the tier is
                    // sent later as tptime.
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
                        new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                }).show();
                    } catch (Exception e1) {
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
                        new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                }).show();
                    } catch (Exception e1) {
                    }
                } else {
                    tplevel = "3";
                    tvBalance.setText((moneyBalance - money * 3) + "");
                    allNOselect();
                    imgSelectorC.setSelected(true);
                }
                break;

            case R.id.ly_recharge:
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                // Passes the raw balance string; it is null if the price query has not succeeded
                // yet.
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * Clears all three tier images; callers set tplevel and the balance label themselves.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    @Override
    public void onBackPressed() {
        // Same exit and animation as the back button.
        finish();
        CommonUtil.setAnimationFinish(this);
    }


    /**
     * Shared queue from SingleRequestQueue, fetched again on each call.
     */
    private RequestQueue CustomerQueue;
    /**
     * True once a price query succeeds; getData() resets it to false before each query, and the
     * error listener uses it to choose between the retry dialog and the generic network message.
     */
    private boolean flagInfo = true;

    /**
     * Sends a form POST with the given params and a cookie header, then dispatches the response on
     * flag: 1000 handles the price query, and 2000 handles a post result with the same events as
     * the send path.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);

                switch (flag) {
                    case 2000:
                        // The response is parsed by loadData and then read the same way as the
                        // send path's JSON response.
                        JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
                        if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                            String str_wid = JSONObjectUtil.optString_JX(jsonObject, "blogid");

                            WeiboModel weiboModel = new WeiboModel();
                            weiboModel.setSorF("success");
                            mCache.put(CacheName, weiboModel);

                            //当成功时发布广播
                            EventBusModel model = new EventBusModel();
                            model.setFlag("0");
                            EventBus.getDefault().post(model);


                            //当成功时去掉刷新的“蒙黑条”
                            EventBusModel modelRefresh = new EventBusModel();
                            modelRefresh.setFlag("refreshTrue");
                            modelRefresh.setModel(getWeiboModel("false", "true", str_wid));
                            EventBus.getDefault().post(modelRefresh);


                        } else {
                            EventBusModel model = new EventBusModel();
                            model.setFlag("2");
                            EventBus.getDefault().post(model);
                        }
                        break;
                    case 1000:
                        JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                        // A null parse result and a non-zero status both lead to the same
                        // retry-or-leave dialog.
                        if (json != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                flagInfo = true;
                                // Missing keys default to "0"; a value that is not an integer
                                // makes Integer.valueOf throw here.
                                money = Integer.valueOf(
                                        JSONObjectUtil.optString_JX(json, "blogtq", "0"));
                                moneyBalance = Integer.valueOf(
                                        JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                // The activity has already been unbound, so the prices are stored
                                // but no view is touched.
                                if (tvMoneyA == null) {
                                    break;
                                }
                                // Labels show one, two and three times the price; blogtq "10"
                                // gives 10, 20 and 30.
                                tvMoneyA.setText(money + "");
                                tvMoneyB.setText((money * 2) + "");
                                tvMoneyC.setText((money * 3) + "");

                                // The label gets the raw "wabi" string, defaulting to empty rather
                                // than "0", while moneyBalance holds its parsed value.
                                ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                tvBalance.setText(ZuanShi);

                                //状态不为0时提示重新获取
                            } else {
                                try {
                                    new AlertDialog(context).builder()
                                            .setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            // Retrying re-signs with a fresh timestamp and resets
                                            // flagInfo through getData().
                                            getData();
                                        }
                                    })
                                            .setNegativeButton("返回", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    // Leaving closes the activity, so no post can be
                                                    // sent without prices.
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
                                        .setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        getData();
                                    }
                                })
                                        .setNegativeButton("返回", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                finish();
                                                CommonUtil.setAnimationFinish(context);
                                            }
                                        }).show();
                            } catch (Exception e) {
                            }
                        }
                        break;
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // flagInfo false means the price query has not succeeded yet, so the user
                        // is offered retry or leave.
                        if (!flagInfo) {
                            try {
                                new AlertDialog(context).builder()
                                        .setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        getData();
                                    }
                                })
                                        .setNegativeButton("返回", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                finish();
                                                CommonUtil.setAnimationFinish(context);
                                            }
                                        }).show();
                            } catch (Exception e) {
                            }
                        } else {
                            // Only the post-result path reports failure to listeners; after a
                            // successful price query, other errors just show the network message.
                            if (flag == 2000) {
                                EventBusModel model = new EventBusModel();
                                model.setFlag("2");
                                EventBus.getDefault().post(model);
                            }
                            try {
                                new AlertDialog(context).builder()
                                        .setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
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
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // The params map is sent as form fields exactly as passed in.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }

        };
        // Requests on this shared queue are not stopped or cancelled in this activity.
        CustomerQueue.add(sr);
    }


    //向外传递信息
    private FrogFriendsModel getWeiboModel(String animFlag, String DataFlag, String wid) {
        FrogFriendsModel model = new FrogFriendsModel();
        model.setBtype("blog");
        model.setUid(uid);
        model.setDetail_id(wid);
        model.setType(CommonUtil.getUerMessage(context, "type"));
        model.setName(CommonUtil.getUerMessage(context, "nickname"));
        model.setSex(CommonUtil.getUerMessage(context, "gender"));
        model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
        model.setProvince(CommonUtil.getUerMessage(context, "local_provinces"));
        model.setCity(CommonUtil.getUerMessage(context, "local_city"));

        model.setBtitle(title);
        model.setDescription(htmlText);
        model.setPicture(PicFirst);
        model.setPic_num(picNumber);
        model.setTicket("0");
        // When called from the send path, str_time holds the seconds value set just before
        // sending.
        model.setCreatetime(str_time);
        model.setPl_num("0");

        // animFlag and DataFlag are passed as strings: "true" and "false" for the placeholder
        // before sending, "false" and "true" after success.
        model.setAnimFlag(animFlag);
        model.setDataFlag(DataFlag);

        ArrayList<CommentsModel> comList = new ArrayList<>();
        model.setComments(comList);

        return model;
    }
}
