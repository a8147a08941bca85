/*
 * Screen for posting to a friends wall: the user enters text, picks a photo and a category, and
 * chooses one of three tiers priced at one, two or three times a unit cost paid from a fetched
 * balance. onCreate binds views, registers with EventBus and calls getData(), which sends signed
 * request 1000 to load the unit cost and the balance. Photo picks arrive through
 * onEventMainThrend, and the category picker writes into tvType. The menu button checks the inputs
 * in a fixed order and sends request 2000. On success it reposts the photo model under a new flag
 * and closes. getData(int, String, Map) sends both requests through one shared queue and handles
 * the response according to the request code.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.SelectPhotoPopupWindow;
import com.kw.crazyfrog.customeview.SelectWorkPopupWindow;
import com.kw.crazyfrog.model.PhotoModel_;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 简介：交友间发布内容
 */
public class AddFriendsActivity extends BaseActivity {

    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.img_selector_a)
    ImageView imgSelectorA;
    @BindView(R.id.img_selector_b)
    ImageView imgSelectorB;
    @BindView(R.id.img_selector_c)
    ImageView imgSelectorC;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ly_recharge)
    LinearLayout lyRecharge;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.ly_select_a)
    LinearLayout lySelectA;
    @BindView(R.id.ly_select_b)
    LinearLayout lySelectB;
    @BindView(R.id.ly_select_c)
    LinearLayout lySelectC;
    @BindView(R.id.tv_money_a)
    TextView tvMoneyA;
    @BindView(R.id.tv_money_b)
    TextView tvMoneyB;
    @BindView(R.id.tv_money_c)
    TextView tvMoneyC;

    private SelectPhotoPopupWindow selectPhotoPopupWindow;
    private SelectWorkPopupWindow selectWorkPopupWindow;
    private Unbinder unbinder;
    /**
     * The same object as this, kept so anonymous listeners can reach the activity without a
     * qualified this.
     */
    private AddFriendsActivity context;
    /**
     * The last photo model received with flag "addfriends"; its aid and pid are sent on publish.
     * It stays null until the first pick.
     */
    private PhotoModel_ photoModel_;
    /**
     * Only tplevel has an initializer: the empty string means no tier is chosen. The other strings
     * start as null until they are assigned.
     */
    private String intro, aid, pid, channel, sub, uid, ZuanShi ,tplevel = "";

    /**
     * Unit cost from the socialtq field: tier A costs this amount, B costs twice it and C three
     * times it.
     */
    private int money;
    /**
     * Balance from the wabi field. It is only read when tiers change, so the shown balance is
     * always computed from this fetched value.
     */
    private int moneyBalance;
    private AddModelNetwork network;
    /**
     * getData() sets this to false and a successful fetch sets it back to true. The error listener
     * uses it to choose between the retry dialog and a plain network message.
     */
    private boolean flagInfo = true;
    /**
     * The queue used by the last request, kept so onDestroy can cancel the requests tagged with
     * this activity.
     */
    private RequestQueue CustomerQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);

        // Views must be bound before getData() runs, because its response handler writes to the
        // price and balance views.
        unbinder = ButterKnife.bind(this);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;

        uid = CommonUtil.getUerMessage(context, "uid");
        network = new AddModelNetwork();

        // Registering lets onEventMainThrend receive photo picks. onDestroy undoes the
        // registration.
        EventBus.getDefault().register(this);

        getData();
    }

    /**
     * Clears all three tier indicators. Callers then select at most one, so only one tier can show
     * as chosen.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    public void getData() {
        // Cleared before the request goes out, so a failure of this fetch leads to the
        // retry-or-leave dialog and not the generic network message.
        flagInfo = false;
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // 签名：参数串拼接密钥后取 MD5
        String md5_sign = "uid=" + uid + "&time=" + str_time
                + "&SIGN_SECRET_PLACEHOLDER";
        // Parameters go in the same order as in the signed string. LinkedHashMap keeps that order
        // when Volley encodes the body.
        params.put("uid", uid);
        params.put("time", str_time);
        // The sign field carries the MD5 hex of the concatenated string built above.
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Code 1000 selects the price-and-balance branch of the response listener.
        getData(1000, "https://api.example/social/appgetnowwabd", params);
    }

    /**
     * Receives each PhotoModel_ posted on the default EventBus but acts only on those flagged
     * "addfriends". It keeps the model for publishing and loads the model's path into imgPic.
     */
    @Subscribe
    public void onEventMainThrend(PhotoModel_ event) {
        if ("addfriends".equals(event.getFlag())) {
            photoModel_ = event;
            Glide.with(context).load("https://api.example" + photoModel_.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil())
                    .into(imgPic);
        }
    }

    /**
     * cancelAll(this) only affects requests tagged with this activity. Unbinding nulls the bound
     * views, and unregistering stops further photo events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(this);
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(context);
    }


    /**
     * A single handler serves all listed IDs and branches on the ID of the clicked view.
     */
    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge,R.id.img_pic,R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.ly_menu:
                // Publishing needs, in this order, non-empty text, a picked photo, a category and
                // a tier. The first missing item gets a Snackbar and no request is sent.
                intro = edInput.getText().toString();
                if (!CommonUtil.isEmpty(intro)) {
                    String str = tvType.getText().toString();
                    if (photoModel_!=null) {
                        aid = photoModel_.getAid();
                        pid = photoModel_.getPid();
                        if (!CommonUtil.isEmpty(str)) {
                            // Spaces are removed before splitting. For example, a category text of
                            // "A - B" becomes "A-B", which gives channel "A" and sub "B".
                            String[] str_array = str.replace(" ", "").split("-");
                            channel = str_array[0];
                            sub = str_array[1];
                            if (!CommonUtil.isEmpty(tplevel)) {
                                Map<String, String> params = new LinkedHashMap<String, String>();
                                // This timestamp is in whole seconds, unlike the one used by the
                                // fetch.
                                String str_time = String.valueOf(System.currentTimeMillis() / 1000);
                                // The signed string lists the parameters in the same order they
                                // are put below. tplevel is signed and sent under the key tptime.
                                String md5_sign = "uid=" + uid + "&time=" + str_time
                                        + "&intro=" + intro
                                        + "&channel=" + channel
                                        + "&sub=" + sub
                                        + "&aid=" + aid
                                        + "&pid=" + pid
                                        + "&tptime=" + tplevel
                                        + "&SIGN_SECRET_PLACEHOLDER";
                                params.put("uid", uid);
                                params.put("time", str_time);
                                params.put("intro", intro);
                                params.put("channel", channel);
                                params.put("sub", sub);
                                params.put("aid", aid);
                                params.put("pid", pid);
                                params.put("tptime", tplevel);
                                params.put("sign", MD5.GetMD5Code(md5_sign));
                                // Code 2000 routes the response to the publish branch, which
                                // closes the screen on success.
                                getData(2000, "https://api.example/social/doappadd", params);
                            } else {
                                Snackbar.make(txtTop, "请先选择贴墙时间~", Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            Snackbar.make(txtTop, "请先选择分类~", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Snackbar.make(txtTop, "请先选择照片~", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(txtTop, "请先输入内容~", Snackbar.LENGTH_LONG).show();
                }

                break;
            case R.id.ly_select_a:
                // Tapping the chosen tier deselects it, clears tplevel and shows the full balance
                // again. Otherwise the tier is taken only if its cost fits. For example, with unit
                // 10 and balance 25, choosing A shows 15. If the cost does not fit, a top-up
                // dialog appears and the earlier choice stays.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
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
                        // Only the display is reduced. moneyBalance is unchanged, so switching
                        // tiers recomputes from the fetched balance and does not deduct twice.
                        tvBalance.setText((moneyBalance - money) + "");
                        allNOselect();
                        imgSelectorA.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_b:
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // Tier B costs twice the unit. With unit 10 and balance 25 it costs 20 and
                    // leaves 5 on display.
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
                        tvBalance.setText((moneyBalance - money * 2) + "");
                        allNOselect();
                        imgSelectorB.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_c:
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // Tier C costs three times the unit. With unit 10 and balance 25 the cost is
                    // 30, which is more than 25, so the top-up dialog appears.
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
                        tvBalance.setText((moneyBalance - money * 3) + "");
                        allNOselect();
                        imgSelectorC.setSelected(true);
                    }
                }
                break;
            case R.id.ly_recharge:
                // Passes the raw balance string from the last successful fetch as "num". It is
                // null if no fetch has succeeded yet.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.img_pic:
                selectPhotoPopupWindow = new SelectPhotoPopupWindow(context, uid);
                selectPhotoPopupWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_type:
                // The popup is given tvType, the view whose text is read back and split on "-"
                // when publishing.
                selectWorkPopupWindow = new SelectWorkPopupWindow(context, tvType,"friends_data");
                selectWorkPopupWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a form POST to url through the shared queue, with params as the body and the stored
     * cookie as a header. flag chooses how the response is handled. The queue is saved in
     * CustomerQueue so onDestroy can cancel the tagged requests.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Test", response);
                        switch (flag) {
                            case 1000:
                                // For code 1000, a null parse result or a status other than "0"
                                // shows a dialog. Its buttons either call getData() again or close
                                // the screen.
                                JSONObject jsonObject1 = (JSONObject) network
                                        .loadData(flag, response, 0, "");
                                if (jsonObject1 != null) {
                                    if ("0".equals(JSONObjectUtil.optString_JX(jsonObject1, "status"))) {
                                        flagInfo = true;
                                        // A missing socialtq or wabi field defaults to "0". For
                                        // example, a socialtq of 10 shows tier prices 10, 20 and
                                        // 30.
                                        money = Integer.valueOf(JSONObjectUtil.optString_JX(jsonObject1,"socialtq","0"));
                                        moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(jsonObject1,"wabi","0"));
                                        tvMoneyA.setText(money + "");
                                        tvMoneyB.setText((money * 2) + "");
                                        tvMoneyC.setText((money * 3) + "");
                                        // Keeps the raw wabi string, defaulting to empty. It is
                                        // shown as the balance and later handed to the recharge
                                        // screen.
                                        ZuanShi = JSONObjectUtil.optString_JX(jsonObject1, "wabi", "");
                                        tvBalance.setText(ZuanShi);
                                    } else {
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
                                                })
                                                .setNegativeButton("返回", new View.OnClickListener() {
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
                                JSONObject jsonObject2 = (JSONObject) network
                                        .loadData(flag, response, 0, "");
                                if (jsonObject2 != null && "0".equals(JSONObjectUtil.optString_JX(jsonObject2,"status"))) {
                                    // The flag is changed before posting, so this activity's own
                                    // subscriber, which only handles "addfriends", does not treat
                                    // the event as a new photo pick.
                                    photoModel_.setFlag("addfriendsHint");
                                    EventBus.getDefault().post(photoModel_);
                                    finish();
                                    CommonUtil.setAnimationFinish(context);
                                } else if (txtTop != null) {
                                    Snackbar.make(txtTop, "发布失败，请稍后重试~", Snackbar.LENGTH_LONG).show();
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A false flagInfo means the price fetch has not succeeded since getData() last
                // ran, so the same retry-or-leave dialog is shown. Otherwise the failure is
                // reported as a network problem.
                if (!flagInfo) {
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
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // Volley form-encodes this map as the POST body, in the map's iteration order.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the cookie stored in the user data under the key "cookie" with every
                // request.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }

        };
        // Only the fetch is tagged, so cancelAll(this) in onDestroy does not cancel a publish
        // request that is still in progress.
        if (flag == 1000) {
            sr.setTag(this);
        }
        CustomerQueue.add(sr);
    }
}
