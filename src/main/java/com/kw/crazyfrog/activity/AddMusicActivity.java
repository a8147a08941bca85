/*
 * Lets the user post a music video to the feed. On start it loads the per-tier promotion price and
 * the diamond balance. When the name field gains focus it looks up the title for the typed video
 * address. The send button checks the address, name, tag and lookup hint before posting. All three
 * server calls go through getData(flag, url, params), whose flag picks the response branch, and
 * fields such as youkuUrl, tplevel, money and moneyBalance are shared between the click handlers
 * and those branches. A successful post sends a refresh event carrying a feed model and closes the
 * screen.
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

//youku接口
public class AddMusicActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.ly_top_bar)    RelativeLayout lyTopBar;
    @BindView(R.id.ly_back)       LinearLayout   lyBack;
    @BindView(R.id.txt_top)       TextView       txtTop;
    @BindView(R.id.ly_menu)       LinearLayout   lyMenu;
    @BindView(R.id.tv_fasong)     TextView       tvFasong;
    /**
     * tvHint also acts as a gate: the send button only posts while it is empty, so any lookup
     * error text left here blocks publishing.
     */
    @BindView(R.id.tv_hint)       TextView       tvHint;
    @BindView(R.id.ed_address)    EditText       edAddress;
    @BindView(R.id.ed_name)       EditText       edName;
    @BindView(R.id.my_gridview_select)
    MyGridView     myGridviewSelect;
    /**
     * Price labels for tiers A, B and C, showing one, two and three times the unit price.
     */
    @BindView(R.id.tv_money_a)    TextView       tvMoneyA;
    @BindView(R.id.img_selector_a)
    ImageView      imgSelectorA;
    @BindView(R.id.ly_select_a)   LinearLayout   lySelectA;
    @BindView(R.id.tv_money_b)    TextView       tvMoneyB;
    @BindView(R.id.img_selector_b)
    ImageView      imgSelectorB;
    @BindView(R.id.ly_select_b)   LinearLayout   lySelectB;
    @BindView(R.id.tv_money_c)    TextView       tvMoneyC;
    @BindView(R.id.img_selector_c)
    ImageView      imgSelectorC;
    @BindView(R.id.ly_select_c)   LinearLayout   lySelectC;
    @BindView(R.id.tv_cancel)     TextView       tvCancel;
    /**
     * Shows the balance minus the chosen tier's cost; moneyBalance itself is never reduced here.
     */
    @BindView(R.id.tv_balance)    TextView       tvBalance;
    @BindView(R.id.ly_recharge)   LinearLayout   lyRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music);
        CommonUtil.setBG_LIB(AddMusicActivity.this, R.color.main_color);
        unbinder = ButterKnife.bind(AddMusicActivity.this);
        context = this;
        uid = CommonUtil.getUerMessage(context, "uid");
        // Per-user cache key; both back paths write a success record under it.
        CacheName = uid + "model";
        mCache = AppCacheUtil.get(AddMusicActivity.this, "AppCache");
        network = new AddModelNetwork();
        myDialog = new MyDialog(context);
        edName.setOnFocusChangeListener(this);
        // Keeps youkuUrl in step with every edit; clearing the field also clears tvHint, so an old
        // lookup error stops blocking the send button.
        edAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                youkuUrl = edAddress.getText().toString();
                if (CommonUtil.isEmpty(youkuUrl)) {
                    tvHint.setText("");
                }
            }
        });
        // Builds one tag model per entry of str_array, in that order, for the selectable tag grid.
        list_b = new ArrayList<>();
        for (int i = 0; i < str_array.length; i++) {
            ChancelBlogModel_ models = new ChancelBlogModel_();
            models.setName(str_array[i]);
            list_b.add(models);
        }
        ChanelBlogPopAdapter adapter_b = new ChanelBlogPopAdapter(AddMusicActivity.this, list_b);
        myGridviewSelect.setAdapter(adapter_b);
        // The price and balance request runs only after the views are bound, since its response
        // writes straight into them.
        getData();
    }

    private Unbinder              unbinder;
    private String                uid, youkuUrl, strVideoName;
    private AppCacheUtil          mCache;
    private String                CacheName;
    private AddMusicActivity      context;
    /**
     * Promotion tier sent as tptime: empty for none, or "1", "2", "3", matching how many unit
     * prices are charged.
     */
    private String                tplevel="";//推广级别
    /**
     * money is the unit price of one tier, read from musictq; moneyBalance is the diamond balance,
     * read from wabi; both stay 0 until a load succeeds.
     */
    private int                   money,moneyBalance;
    private AddModelNetwork       network;
    private MyDialog              myDialog;
    private String[]              str_array = {"自拍", "新歌", "选秀", "内地", "港台", "欧美", "日韩", "流行", "摇滚","演唱会","纯音乐"};
    private ArrayList<ChancelBlogModel_> list_b;
    private String                table;
    /**
     * Seconds timestamp of the last send attempt, reused by getWeiboModel as the created time.
     */
    private String                str_time;
    private RequestQueue          CustomerQueue;
    /**
     * Set to false on every price load and to true only when one succeeds; the error listener
     * checks it to choose the retry dialog over the generic one.
     */
    private boolean               flagInfo = true;//网络请求标记，判断弹出重试框还是网络异常框
    /**
     * Raw balance string from the load response, passed to the recharge screen as the num extra;
     * null until a load succeeds.
     */
    private String                ZuanShi;

    /**
     * Requests price and balance; the sign is the MD5 of uid and a millisecond timestamp, joined
     * in the same key order as the posted fields and followed by a fixed suffix.
     */
    public void getData() {
        flagInfo = false;
        Map<String, String> params = new LinkedHashMap<>();
        // This local timestamp shadows the str_time field, which keeps only the send time.
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_SALT_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://api.musicwall.example/music/appgetnowwabd", params);
    }

    /**
     * Asks the server for the title of the video at youkuUrl; nothing is sent while the address is
     * empty, and the reply is handled in the flag 3000 branch.
     */
    public void getVideoName() {
        if (CommonUtil.isEmpty(youkuUrl)) {
            Snackbar.make(myGridviewSelect, "请先输入视频地址", Snackbar.LENGTH_LONG).show();
        } else {
            Map<String, String> params = new LinkedHashMap<String, String>();
            String str_time = String.valueOf(System.currentTimeMillis());
            String md5_sign = "uid=" + uid + "&time=" + str_time + "&youkuUrl=" + youkuUrl + "&SIGN_SALT_PLACEHOLDER";
            params.put("uid", uid);
            params.put("time", str_time);
            params.put("youkuUrl", youkuUrl);
            params.put("sign", MD5.GetMD5Code(md5_sign));
            getData(3000, "https://api.musicwall.example/music/appmusicname", params);
        }
    }

    /**
     * Finishes the screen itself instead of calling super, after leaving a success record in the
     * cache and posting a flag "0" event for listeners.
     */
    @Override
    public void onBackPressed() {
        WeiboModel weiboModel_S = new WeiboModel();
        weiboModel_S.setSorF("success");
        mCache.put(CacheName, weiboModel_S);
        EventBusModel model = new EventBusModel();
        model.setFlag("0");
        EventBus.getDefault().post(model);
        AddMusicActivity.this.finish();
        CommonUtil.setAnimationFinish(AddMusicActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity before unbinding, so Volley delivers no
        // callback to views that are gone.
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(AddMusicActivity.this);
        }
        unbinder.unbind();
    }

    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            // Same cache write, event and finish as the system back key.
            case R.id.ly_back:
                WeiboModel weiboModel_S2 = new WeiboModel();
                weiboModel_S2.setSorF("success");
                mCache.put(CacheName, weiboModel_S2);
                EventBusModel model2 = new EventBusModel();
                model2.setFlag("0");
                EventBus.getDefault().post(model2);
                AddMusicActivity.this.finish();
                CommonUtil.setAnimationFinish(AddMusicActivity.this);
                break;
            case R.id.ly_menu:
                // Send: checks run in the order address, name, tag, then lookup hint, and the
                // first failure shows its message and stops.
                strVideoName = edName.getText().toString();
                if (CommonUtil.isEmpty(youkuUrl)) {
                    Snackbar.make(myGridviewSelect, "请先输入视频地址", Snackbar.LENGTH_LONG).show();
                } else if (CommonUtil.isEmpty(strVideoName)) {
                    Snackbar.make(myGridviewSelect, "请先输入名称", Snackbar.LENGTH_LONG).show();
                } else {
                    // If several tag models are flagged, the last one in list order wins; if none
                    // is flagged, table stays null and the empty check below catches it.
                    table = null;
                    for (int i = 0; i < list_b.size(); i++) {
                        if (list_b.get(i).isFlag()) {
                            table = list_b.get(i).getName();
                        }
                    }
                    if (CommonUtil.isEmpty(table)) {
                        Snackbar.make(myGridviewSelect, "请先选择标签", Snackbar.LENGTH_LONG).show();
                    } else if (CommonUtil.isEmpty(tvHint.getText().toString())) {
                        myDialog.show();
                        Map<String, String> params = new LinkedHashMap<>();
                        // Seconds here, unlike the millisecond timestamps of the other two
                        // requests; kept in the field for the feed model.
                        str_time = String.valueOf(System.currentTimeMillis() / 1000);
                        String md5_sign = "uid=" + uid + "&time=" + str_time + "&route=" + youkuUrl + "&vname=" + strVideoName + "&vcatname=" + table + "&tptime=" + tplevel + "&SIGN_SALT_PLACEHOLDER";
                        params.put("uid", uid);
                        params.put("time", str_time);
                        params.put("route", youkuUrl);
                        params.put("vname", strVideoName);
                        params.put("vcatname", table);
                        params.put("tptime", tplevel);
                        params.put("sign", MD5.GetMD5Code(md5_sign));
                        // The flag 2000 branch handles the reply and also dismisses the progress
                        // dialog shown above.
                        getData(2000, "https://api.musicwall.example/music/doappaddv", params);
                    } else {
                        Snackbar.make(myGridviewSelect, "请检查优酷视频地址", Snackbar.LENGTH_LONG).show();
                    }
                }
                break;
            // Tier toggles: tapping the selected tier clears the choice and restores the full
            // balance; tapping another checks its cost, n times money, against moneyBalance. With
            // money 10 and balance 25, A shows 15 and B shows 5, while C needs 30, so it opens the
            // insufficient-diamonds dialog and leaves the previous choice as it was.
            case R.id.ly_select_a:
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    if (money > moneyBalance) {
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        tplevel = "1";
                        tvBalance.setText("" + (moneyBalance - money));
                        // All three are cleared before this one is marked, so at most one tier
                        // stays selected.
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
                    if (money * 2 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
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
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    if (money * 3 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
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
                // Opens recharge with the raw balance string, which is null until a price load has
                // succeeded.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * Unchecks all three tier selectors; callers reset tplevel and the balance label themselves.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    /**
     * Shared POST helper: params become the form body, the stored login cookie goes in a header,
     * and flag picks the response branch (1000 price load, 2000 publish, 3000 title lookup).
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // The queue is kept in a field so onDestroy can cancel this activity's requests.
        CustomerQueue = SingleRequestQueue.getRequestQueue(AddMusicActivity.this);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                switch (flag) {
                    case 1000://1.填充数据
                        // Only a non-null parse with status "0" fills the prices; a null parse or
                        // any other status opens the retry-or-leave dialog.
                        JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                        if (json != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                flagInfo = true;
                                // A missing musictq or wabi counts as 0; the labels show one, two
                                // and three times the unit price.
                                money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "musictq", "0"));
                                moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                tvMoneyA.setText("" + money);
                                tvMoneyB.setText("" + money * 2);
                                tvMoneyC.setText("" + money * 3);
                                // Keeps the raw wabi string, empty when absent, for display and
                                // for the recharge screen.
                                ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                tvBalance.setText(ZuanShi);
                            } else {
                                try {
                                    new AlertDialog(context).builder().setMsg("获取贴墙数据失败")
                                            .setPositiveButton("重新获取", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Retrying calls getData() again, which resets
                                                    // flagInfo and signs with a fresh timestamp.
                                                    getData();
                                                }
                                            }).setNegativeButton("返回", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AddMusicActivity.this.finish();
                                            CommonUtil.setAnimationFinish(AddMusicActivity.this);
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
                                        AddMusicActivity.this.finish();
                                        CommonUtil.setAnimationFinish(AddMusicActivity.this);
                                    }
                                }).show();
                            } catch (Exception e) {
                            }
                        }
                        break;
                    case 2000://发表添加
                        JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
                        // On status "0" the new post goes to listeners as a refresh event built
                        // from the returned vid and vpic, then the screen closes; status "1" means
                        // the video was already posted.
                        if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                            EventBusModel modelRefresh = new EventBusModel();
                            modelRefresh.setFlag("refresh");
                            modelRefresh.setModel(getWeiboModel("true", "true", JSONObjectUtil.optString_JX(jsonObject, "vid"), JSONObjectUtil.optString_JX(jsonObject, "vpic")));
                            EventBus.getDefault().post(modelRefresh);
                            AddMusicActivity.this.finish();
                            CommonUtil.setAnimationFinish(AddMusicActivity.this);
                        } else if ("1".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                            Snackbar.make(myGridviewSelect, "Youku视频已存在", Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(myGridviewSelect, "视频发表失败", Snackbar.LENGTH_LONG).show();
                        }
                        // Runs after every reply outcome, so the progress dialog does not stay up
                        // once the server answers.
                        myDialog.dismiss();
                        break;
                    case 3000:
                        JSONObject jo = (JSONObject) network.loadData(flag, response, 0, "");
                        // Status "0" fills the name with the returned title and clears the hint so
                        // sending is allowed; any other status writes a hint that blocks sending.
                        if ("0".equals(JSONObjectUtil.optString_JX(jo, "status"))) {
                            edName.setText(JSONObjectUtil.optString_JX(jo, "title"));
                            tvHint.setText("");
                        } else if ("1".equals(JSONObjectUtil.optString_JX(jo, "status"))) {
                            tvHint.setText("Youku视频已存在");
                        } else {
                            tvHint.setText("视频地址输入错误，请输入正确的优酷视频地址");
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed price load offers retry or leave while no load has succeeded; every
                // other failure shows a plain network notice, closing the send progress dialog
                // first for flag 2000.
                if (flag == 1000 && !flagInfo) {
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
                                AddMusicActivity.this.finish();
                                CommonUtil.setAnimationFinish(AddMusicActivity.this);
                            }
                        }).show();
                    } catch (Exception e) {
                    }

                } else {
                    if (flag == 2000 && myDialog != null) {
                        myDialog.dismiss();
                    }
                    try {
                        new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求")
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
            //重载getParams()方法， 以Map形式传递POST请求需要的参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the caller's map as given, so its entries become the posted form fields.
                return params;
            }
            //请求头中带上登录的Cookie
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // onDestroy's cancelAll matches requests by this tag.
        sr.setTag(AddMusicActivity.this);
        CustomerQueue.add(sr);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus triggers the lookup, so moving into the name field after typing an
        // address fetches the title.
        if (hasFocus) {
            getVideoName();
        }
    }

    /**
     * 将新的数据填入model里，返回到首页刷新
     */
    private FrogFriendsModel getWeiboModel(String animFlag, String dataFlag, String wid, String pic) {
        // animFlag and dataFlag are copied through as strings; profile fields come from stored
        // user data, title and description both take strVideoName, and str_time from the send step
        // becomes the created time.
        FrogFriendsModel model = new FrogFriendsModel();
        model.setBtype("music");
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
        // A new post starts with zero tickets, zero comments and an empty comment list.
        model.setTicket("0");
        model.setCreatetime(str_time);
        model.setPl_num("0");
        model.setAnimFlag(animFlag);
        model.setDataFlag(dataFlag);
        ArrayList<CommentsModel> comList = new ArrayList<>();
        model.setComments(comList);
        return model;
    }
}
