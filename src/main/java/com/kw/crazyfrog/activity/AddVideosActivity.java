/*
 * Lets the user post a video by its address. At start it fetches the price and the diamond
 * balance. When the name field gains focus it looks up the title. The user then picks a tag and an
 * optional paid tier and submits. Every server call goes through getData(flag, url, params), which
 * posts the prepared map with the stored cookie; the numeric flag decides which branch of the
 * shared reply listener handles the answer. Fields carry state between steps: money and
 * moneyBalance from the 1000 reply drive the tier checks, tvHint from the 3000 reply gates
 * publishing, and str_time, strVideoName and table set at publish are reused when building the
 * refresh model.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.kw.crazyfrog.customeview.MyDialog;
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

import org.json.JSONObject;

public class AddVideosActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Same object as this; kept so inner listeners can pass it where a Context is needed.
     */
    private AddVideosActivity context;
    /**
     * CacheName is uid + "model", the key under which leaving the screen stores a WeiboModel in
     * mCache.
     */
    private String CacheName, uid;
    private MyDialog myDialog;

    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_name)
    EditText edName;
    /**
     * Holds the address text; the text watcher updates it on every edit, and publishing checks
     * this field rather than rereading the view.
     */
    private String youkuUrl;
    private AddModelNetwork network;

    /**
     * Set on the first getData call and null until then, which is why onDestroy checks it.
     */
    private RequestQueue CustomerQueue;
    private ArrayList<ChancelBlogModel_> list_b;
    /**
     * Tag labels shown in the grid, one ChancelBlogModel_ per entry in this order; the flagged
     * label is sent as vcatname.
     */
    private String[] str_array = {"自拍", "写真", "才艺", "生活", "旅游", "帅哥", "主播", "萌宠", "藏品", "商品", "咨询", "影视", "体育", "时尚", "科技", "猎奇", "动漫"};
    @BindView(R.id.my_gridview_select)
    MyGridView myGridviewSelect;
    /**
     * Balance as the raw "wabi" string from the 1000 reply; shown in tvBalance and passed to the
     * recharge screen as "num".
     */
    private String ZuanShi;
    /**
     * Price of tier A from the "dptq" field; tiers B and C cost two and three times this amount.
     */
    private int money;
    /**
     * str_time is the seconds timestamp of the last publish request, reused as the posted model's
     * create time; table is the chosen tag and strVideoName the entered name.
     */
    private String str_time, table, strVideoName;
    /**
     * False from the moment the balance request starts until it succeeds; the error listener uses
     * it to tell a failed balance load apart from other failures.
     */
    private boolean flagInfo = true;
    /**
     * Numeric balance from "wabi"; it is never reduced locally and is only used to work out the
     * remainder shown for a selected tier.
     */
    private int moneyBalance;
    /**
     * Chosen tier "1", "2" or "3", or empty for none; sent to the server as tptime.
     */
    private String tplevel = "";

    private AppCacheUtil mCache;
    private Unbinder unbinder;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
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
    @BindView(R.id.ly_recharge)
    LinearLayout lyRecharge;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Shows the result of the title lookup; publishing is allowed only while this text is empty.
     */
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_video);
        CommonUtil.setBG_LIB(AddVideosActivity.this, R.color.main_color);
        // Views must be bound before any of the listener and adapter setup below touches them.
        unbinder = ButterKnife.bind(this);
        context = this;
        uid = CommonUtil.getUerMessage(context, "uid");
        CacheName = uid + "model";
        mCache = AppCacheUtil.get(context, "AppCache");
        network = new AddModelNetwork();

        // Gaining focus in the name field triggers a title lookup for the current address.
        edName.setOnFocusChangeListener(this);
        myDialog = new MyDialog(context);

        edAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps youkuUrl in step with the field; clearing the address also clears an old
                // lookup message so it no longer blocks publishing.
                youkuUrl = edAddress.getText().toString();
                if (CommonUtil.isEmpty(youkuUrl)) {
                    tvHint.setText("");
                }
            }
        });
        //标签
        list_b = new ArrayList<>();
        // Builds one unselected tag model per label; the adapter marks the flag that publishing
        // later reads.
        for (int i = 0; i < str_array.length; i++) {
            ChancelBlogModel_ models = new ChancelBlogModel_();
            models.setName(str_array[i]);
            list_b.add(models);
        }
        ChanelBlogPopAdapter adapter_b = new ChanelBlogPopAdapter(AddVideosActivity.this, list_b);
        myGridviewSelect.setAdapter(adapter_b);
        // Loads price and balance at once; the tier prices stay unset until this reply arrives.
        getData();
    }

    /**
     * Requests price and balance with flag 1000. flagInfo is cleared first so that a network error
     * on this request offers retry instead of the plain alert. Its timestamp is in milliseconds,
     * unlike the seconds used for publishing.
     */
    public void getData() {
        flagInfo = false;
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());//获取时间戳
        // The signed string names the same fields in the same order as the params put below, and
        // LinkedHashMap keeps that insertion order; keep both in step when editing either.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_KEY_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.frogvideo.example/video/appgetnowwabd", params);
    }

    /**
     * Looks up the title for the entered address with flag 3000; with an empty address it only
     * shows a snackbar and sends nothing.
     */
    public void getVideoName() {
        youkuUrl = edAddress.getText().toString();
        if (CommonUtil.isEmpty(youkuUrl)) {
            Snackbar.make(myGridviewSelect, "请先输入视频地址", Snackbar.LENGTH_LONG).show();
        } else {
            HashMap<String, String> params = new LinkedHashMap<>();
            String str_time = String.valueOf(System.currentTimeMillis());//获取时间戳
            String md5_sign = "uid=" + uid + "&time=" + str_time + "&youkuUrl=" + youkuUrl + "&SIGN_KEY_PLACEHOLDER";
            params.put("uid", uid);
            params.put("time", str_time);
            params.put("youkuUrl", youkuUrl);
            params.put("sign", MD5.GetMD5Code(md5_sign));
            getData(3000, "https://app.frogvideo.example/video/appvideoname", params);
        }
    }

    //back
    @Override
    public void onBackPressed() {
        // Same steps as the back button in onClick: cache a "success" WeiboModel under CacheName,
        // post an EventBusModel with flag "0", then finish with the exit animation.
        WeiboModel weiboModel = new WeiboModel();
        weiboModel.setSorF("success");
        mCache.put(CacheName, weiboModel);
        EventBusModel model = new EventBusModel();
        model.setFlag("0");
        EventBus.getDefault().post(model);
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll(this) drops every request tagged in getData, so Volley delivers no reply to a
        // destroyed screen.
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(this);
        }
        unbinder.unbind();
    }

    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back: //back
                WeiboModel weiboModel = new WeiboModel();
                weiboModel.setSorF("success");
                mCache.put(CacheName, weiboModel);
                EventBusModel model = new EventBusModel();
                model.setFlag("0");
                EventBus.getDefault().post(model);
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.ly_menu: //发表
                // The checks run in order (address, name, tag, then lookup message), and only the
                // first failing one is reported.
                strVideoName = edName.getText().toString();
                if (CommonUtil.isEmpty(youkuUrl)) {
                    Snackbar.make(myGridviewSelect, "请先输入视频地址", Snackbar.LENGTH_LONG).show();
                } else if (CommonUtil.isEmpty(strVideoName)) {
                    Snackbar.make(myGridviewSelect, "请先输入名称", Snackbar.LENGTH_LONG).show();
                } else {
                    //标签
                    for (int i = 0; i < list_b.size(); i++) {
                        if (list_b.get(i).isFlag()) {
                            table = list_b.get(i).getName();
                        }
                    }
                    if (CommonUtil.isEmpty(table)) {
                        Snackbar.make(myGridviewSelect, "请先选择标签", Snackbar.LENGTH_LONG).show();
                    } else {
                        // A non-empty hint means the last title lookup reported an existing or
                        // invalid address, so the request is not sent.
                        if (CommonUtil.isEmpty(tvHint.getText().toString())) {
                            myDialog.show();
                            HashMap<String, String> params = new LinkedHashMap<>();
                            // Seconds since the epoch; this field is also read later as the posted
                            // model's create time.
                            str_time = String.valueOf(System.currentTimeMillis() / 1000);//获取时间戳
                            // Fields appear in the same order as in params; tptime is the empty
                            // string when no tier is selected.
                            String md5_sign = "uid=" + uid + "&time=" + str_time + "&route=" + youkuUrl + "&vname=" + strVideoName +
                                    "&vcatname=" + table + "&tptime=" + tplevel + "&SIGN_KEY_PLACEHOLDER";
                            params.put("uid", uid);
                            params.put("time", str_time);
                            params.put("route", youkuUrl);
                            params.put("vname", strVideoName);
                            params.put("vcatname", table);
                            params.put("tptime", tplevel);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(2000, "https://app.frogvideo.example/video/doappaddv", params);
                        } else {
                            Snackbar.make(myGridviewSelect, "请检查优酷视频地址", Snackbar.LENGTH_LONG).show();
                        }
                    }
                }

                break;
            case R.id.ly_select_a:
                // The tier rows behave like radio buttons that can also be cleared. Tapping the
                // selected row clears all three and restores the full balance; tapping another row
                // checks its price first. Example with money 10 and balance 25: A shows 15 left, B
                // shows 5, and C costs 30, so it shows the insufficient-diamonds alert and leaves
                // the selection unchanged.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    if (money > moneyBalance) {
                        // Exceptions from building or showing the dialog are swallowed, as with
                        // every alert in this class.
                        try {
                            new AlertDialog(AddVideosActivity.this).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                        }
                    } else {
                        // Only the displayed balance drops; moneyBalance stays the same, so
                        // switching tiers always subtracts from the original amount.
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
                    // Tier B costs twice the base price.
                    if (money * 2 > moneyBalance) {
                        try {
                            new AlertDialog(AddVideosActivity.this).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                        }
                                    })
                                    .show();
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
                    // Tier C costs three times the base price.
                    if (money * 3 > moneyBalance) {
                        try {
                            new AlertDialog(AddVideosActivity.this).builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                        }
                                    })
                                    .show();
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
                // Opens the recharge screen and hands it the balance string from the last
                // successful 1000 reply.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                break;
            default:
                break;
        }
    }

    /**
     * Clears all three tier images; callers then select the chosen one, if any.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    //get返回数据信息
    public void getData(final int flag, String url, final Map<String, String> params) {
        // The queue comes from SingleRequestQueue. The flag picks the reply branch: 1000 for price
        // and balance, 2000 for publishing, 3000 for the title lookup.
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Test", response);
                        switch (flag) {
                            case 1000: //获取钻石
                                // The 1000 branch checks for a null result from loadData; a null
                                // result and a non-"0" status both show the same retry-or-leave
                                // dialog.
                                JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                                if (json != null) {
                                    String s = JSONObjectUtil.optString_JX(json, "status");
                                    if ("0".equals(s)) {
                                        flagInfo = true;
                                        // Missing fields default to "0", so the price and balance
                                        // become 0.
                                        money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "dptq", "0"));
                                        moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                        tvMoneyA.setText(money + "");
                                        tvMoneyB.setText((money * 2) + "");
                                        tvMoneyC.setText((money * 3) + "");
                                        // Defaults to an empty string, so the balance text is
                                        // blank when "wabi" is absent.
                                        ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                        tvBalance.setText(ZuanShi);
                                    } else {
                                        try {
                                            new AlertDialog(AddVideosActivity.this).builder()
                                                    .setMsg("获取贴墙数据失败")
                                                    .setPositiveButton("重新获取", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View arg0) {
                                                            getData();
                                                        }
                                                    }).setNegativeButton("返回", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View arg0) {
                                                    finish();
                                                    CommonUtil.setAnimationFinish(context);
                                                }
                                            }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    try {
                                        new AlertDialog(AddVideosActivity.this).builder()
                                                .setMsg("获取贴墙数据失败")
                                                .setPositiveButton("重新获取", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View arg0) {
                                                        getData();
                                                    }
                                                }).setNegativeButton("返回", new View.OnClickListener() {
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
                            case 2000:
                                JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
                                // Status "0" means the video was added: a "refresh" event carries
                                // a FrogFriendsModel built from the stored user data plus the
                                // returned vid and vpic, then the screen closes. Status "1" means
                                // the video already exists.
                                if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) { //添加成功
                                    EventBusModel modelRefresh = new EventBusModel();
                                    modelRefresh.setFlag("refresh");
                                    modelRefresh.setModel(getWeiboModel("true", "true", JSONObjectUtil.optString_JX(jsonObject, "vid"), JSONObjectUtil.optString_JX(jsonObject, "vpic")));
                                    EventBus.getDefault().post(modelRefresh);
                                    finish();
                                    CommonUtil.setAnimationFinish(context);
                                } else if ("1".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) { //失败 已存在
                                    Snackbar.make(myGridviewSelect, "Youku视频已存在", Snackbar.LENGTH_LONG).show();
                                } else {
                                    Snackbar.make(myGridviewSelect, "视频发表失败", Snackbar.LENGTH_LONG).show();
                                }
                                // The progress dialog opened at publish is closed on every
                                // outcome, including after finish.
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                                break;
                            case 3000: //获取名称
                                JSONObject jo = (JSONObject) network.loadData(flag, response, 0, "");
                                if ("0".equals(JSONObjectUtil.optString_JX(jo, "status"))) {
                                    // A successful lookup fills the name field with the returned
                                    // title and clears the hint, which allows publishing again;
                                    // any other status leaves a hint that blocks it.
                                    edName.setText(JSONObjectUtil.optString_JX(jo, "title"));
                                    tvHint.setText("");
                                } else if ("1".equals(JSONObjectUtil.optString_JX(jo, "status"))) {
                                    tvHint.setText("Youku视频已存在");
                                } else {
                                    tvHint.setText("视频地址输入错误，请输入正确的优酷视频地址");
                                }

                                break;
                            default:
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // If the balance request fails before any balance request has succeeded (flagInfo
                // false and flag 1000), the user can retry or leave. In every other case the user
                // gets the plain network alert, and a failed publish first closes its progress
                // dialog.
                if (flagInfo || flag != 1000) {
                    if (flag == 2000) {
                        if (myDialog != null) {
                            myDialog.dismiss();
                        }
                    }
                    try {
                        new AlertDialog(AddVideosActivity.this).builder()
                                .setMsg("网络异常，请检查网络重新请求")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                })
                                .show();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        new AlertDialog(AddVideosActivity.this).builder()
                                .setMsg("获取贴墙数据失败")
                                .setPositiveButton("重新获取", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        getData();
                                    }
                                }).setNegativeButton("返回", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                finish();
                                CommonUtil.setAnimationFinish(context);
                            }
                        }).show();
                    } catch (Exception e) {
                    }

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sends the caller's map as the POST form body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the stored session cookie with each request.
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };

        // The tag lets onDestroy cancel exactly this activity's requests.
        sr.setTag(this);
        CustomerQueue.add(sr);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus triggers a lookup, and each new focus sends another request.
        if (hasFocus) {
            getVideoName();
        }
    }

    //视频model
    private FrogFriendsModel getWeiboModel(String animFlag, String DataFlag, String wid, String pic) {
        // Builds the feed entry carried by the refresh event. Author fields come from the stored
        // user data, and both title and description use the entered name. The counters start at
        // "0" and the comment list is empty. Both flag arguments are passed through as given; the
        // publish reply passes "true" for each.
        FrogFriendsModel model = new FrogFriendsModel();
        model.setBtype("video");
        model.setUid(uid);
        model.setDetail_id(wid);
        model.setType(CommonUtil.getUerMessage(context, "type"));
        model.setName(CommonUtil.getUerMessage(context, "nickname"));
        model.setSex(CommonUtil.getUerMessage(context, "gender"));
        model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
        model.setProvince(CommonUtil.getUerMessage(context, "local_provinces"));
        model.setCity(CommonUtil.getUerMessage(context, "local_city"));
        model.setBtitle(strVideoName);
        model.setDescription(strVideoName);
        model.setPicture(pic);
        model.setTicket("0");
        // str_time is the seconds timestamp set when publishing, so the entry's create time
        // matches the request.
        model.setCreatetime(str_time);
        model.setPl_num("0");
        model.setAnimFlag(animFlag);
        model.setDataFlag(DataFlag);

        ArrayList<CommentsModel> comList = new ArrayList<CommentsModel>();
        model.setComments(comList);
        return model;
    }
}
