/*
 * Lets the user rate an order with stars, write a review, attach photos and optionally buy one of
 * three promotion tiers paid from a balance. onCreate reads the order identifiers from the
 * launching intent, seeds the photo grid with a single "add" tile and calls getData() to fetch the
 * tier unit price and the balance. The shared getData(flag, url, params) posts a signed form
 * request through a shared Volley queue and routes the reply by flag: 1000 fills the price and
 * balance labels, 2000 reports the outcome of the review submission. Photo decoding runs on a
 * worker thread, and the Handler swaps the rebuilt list into the grid on the main thread. sendFlag
 * blocks double submission, and flagInfo tells the error listener which of the two requests
 * failed.
 */
package com.kw.crazyfrog.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.PhotoAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.PhotoModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HqDpActivity extends BaseActivity {
    private HqDpActivity context;
    /**
     * Bitmap drawn on the trailing "add" tile; decoded once in onCreate and reused whenever the
     * tile is appended again after picking.
     */
    private Bitmap bitmap_add;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.my_gridview)
    MyGridView myGridview;
    //获取网络请求队列
    private RequestQueue CustomerQueue;
    /**
     * Turns a raw response string into a JSONObject through loadData; a null result is treated as
     * a failed fetch in the flag 1000 branch.
     */
    private AddModelNetwork network;
    /**
     * Backing list of the photo grid: entries whose add value is "1" are the picker tile, and
     * entries marked "0" are chosen photos. It is replaced only on the main thread, in the
     * Handler.
     */
    private ArrayList<PhotoModel> list;
    private PhotoAdapter adapter;
    /**
     * Rating text read back from tvNumber at submit time, so it keeps the label's suffix; a 4-star
     * mark is sent as "4 分", both as a parameter and inside the signature.
     */
    private String rank;
    /**
     * Timestamp in seconds for the submission, cut from the first 10 digits of the millisecond
     * clock; for example, 1234567890123 becomes "1234567890".
     */
    private String str_time;
    private String uid;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;

    private MyDialog myDialog;
    private String str_content = "";
    /**
     * True while a submission may start; cleared on tapping done, and set back on validation
     * failure, on any flag 2000 response and on a network error after submitting.
     */
    private boolean sendFlag = true;
    /**
     * False once the info fetch is issued and true once a submission is issued, so it records
     * which request went out last; onErrorResponse branches on it.
     */
    private boolean flagInfo = true;

    @BindView(R.id.tv_money_a)
    TextView tvMoneyA;
    @BindView(R.id.img_selector_a)
    ImageView imgSelectorA;
    @BindView(R.id.ly_select_a)
    LinearLayout lySelectA;
    @BindView(R.id.tv_money_b)
    TextView tvMoneyB;
    @BindView(R.id.img_selector_b)
    ImageView imgSelectorB;
    @BindView(R.id.ly_select_b)
    LinearLayout lySelectB;
    @BindView(R.id.tv_money_c)
    TextView tvMoneyC;
    @BindView(R.id.img_selector_c)
    ImageView imgSelectorC;
    @BindView(R.id.ly_select_c)
    LinearLayout lySelectC;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Chosen promotion tier: "" for none, or "1", "2" or "3"; it is sent with the review and is
     * part of the signed string.
     */
    private String tplevel = "";
    @BindView(R.id.ly_recharge)
    LinearLayout lyRecharge;

    private String shuid;
    private String tgid;
    private String ordertime;
    private String pid;
    /**
     * Unit price read from "videotq"; tier n costs n times this value. moneyBalance holds the
     * integer form of "wabi", the balance.
     */
    private int money;
    private int moneyBalance;
    /**
     * Balance exactly as the server returned it, shown in tvBalance and passed to the recharge
     * screen under "num".
     */
    private String ZuanShi;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_dp_activity);
        context = this;
        CommonUtil.setBG_LIB(context, R.color.main_color);
        // Binding has to happen before starBar, tvNumber or myGridview are touched below, because
        // until then those fields are null.
        unbinder = ButterKnife.bind(context);

        // These intent extras are forwarded unchanged in the submission parameters and signature;
        // getStringExtra yields null for any missing key.
        tgid = getIntent().getStringExtra("tgid");
        ordertime = getIntent().getStringExtra("ordertime");
        pid = getIntent().getStringExtra("pid");
        shuid = getIntent().getStringExtra("shuid");
        uid = CommonUtil.getUerMessage(context, "uid");
        network = new AddModelNetwork();
        list = new ArrayList<>();
        bitmap_add = ImageTools.drawableToBitmap(getResources().getDrawable(R.mipmap.add_img));
        myDialog = new MyDialog(context);
        starBar.setClickFlag(true);//设置可点击
        starBar.setIntegerMark(true);//设置整数评分
        // Each star change rewrites tvNumber as the integer mark plus " 分" (for example, 3.0 shows
        // "3 分"). Submission reads the rating from this label rather than from the bar.
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                tvNumber.setText(((int) mark) + " 分");
            }
        });

        // The grid starts with only the add tile, marked "1", which OnItemSelected uses to open
        // the picker.
        PhotoModel model = new PhotoModel();
        model.setAdd("1");
        model.setBitmap(bitmap_add);
        list.add(model);
        adapter = new PhotoAdapter(context, list);
        myGridview.setAdapter(adapter);

        // Fetches the tier price and balance so the three tier labels and the balance can be
        // filled.
        getData();
    }

    /**
     * Requests the current price and balance. Clearing flagInfo first makes a network failure show
     * the retry dialog. The sign is the MD5 of uid and a millisecond time joined in this order
     * with fixed suffixes, so changing a value or the order changes the hash.
     */
    public void getData() {

        flagInfo = false;

        // LinkedHashMap keeps insertion order for the posted form fields; this local str_time
        // shadows the field and uses milliseconds, unlike the seconds used on submit.
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + uid
                + "&time=" + str_time
                + "&YOUR_SIGN_SECRET" + "&YOUR_SIGN_SUFFIX";

        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));

        getData(1000, "https://app.crazyfrog.example/dianping/appgetnowwabd", params);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the custom exit animation can be applied
        // right after.
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    /**
     * Only the add tile (add == "1") opens the picker; taps on photo tiles do nothing.
     */
    @OnItemClick(R.id.my_gridview)
    public void OnItemSelected(int position) {
        if ("1".equals(list.get(position).getAdd())) {
            int number = list.size();
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            // The picker limit is 10 minus the current tile count, which includes the add tile.
            // With no photos it is 10 - 1 = 9; with 3 photos plus the tile it is 10 - 4 = 6.
            intent.putExtra("max_num", 10 - number);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Paths from the latest picker result, read by the decoding worker thread.
     */
    private ArrayList<String> photos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful result from the picker request started with code 1000.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            photos = data.getStringArrayListExtra("picker_result");
            if (photos != null && photos.size() > 0) {
                // The worker edits a copy so that list, which the grid adapter displays, is never
                // modified off the main thread.
                final ArrayList<PhotoModel> newList = new ArrayList<>(list);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // If the first tile is the add tile the grid held no photos, so clearing
                        // removes just that tile. Otherwise the last entry, the trailing add tile,
                        // is dropped before the new photos are appended.
                        if ("1".equals(newList.get(0).getAdd()))
                            newList.clear();
                        else
                            newList.remove(newList.size() - 1);

                        // Each path is decoded to a bitmap; a path that throws is skipped, so
                        // fewer tiles than picked photos can result.
                        for (int i = 0; i < photos.size(); i++) {
                            try {
                                PhotoModel model = new PhotoModel();
                                model.setAdd("0");
                                model.setBitmap(ImageTools.pathToBitmap(photos.get(i)));
                                newList.add(model);
                            } catch (Exception e) {
                            }
                        }
                        // The add tile comes back only while the grid has fewer than 9 entries.
                        // With 8 photos the tile makes 9; with 9 photos no tile is added, so the
                        // picker can no longer be opened.
                        if (newList.size() < 9) {
                            PhotoModel model = new PhotoModel();
                            model.setAdd("1");
                            model.setBitmap(bitmap_add);
                            newList.add(model);
                        }
                        // The rebuilt list goes back through the Handler under what = 1000,
                        // because only the main thread may touch the adapter.
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = newList;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        }
    }

    /**
     * Created on the main thread during field initialisation, so handleMessage runs there and may
     * update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // The views can already be unbound after onDestroy, leaving the grid null, so
                    // a late decode result is dropped.
                    if (myGridview == null)
                        break;
                    myGridview.setFocusable(true);
                    myGridview.setFocusableInTouchMode(true);
                    // Replaces the contents of list in place rather than reassigning the field,
                    // then notifies the adapter to redraw.
                    list.clear();
                    list.addAll((ArrayList<PhotoModel>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 2000:
                    myGridview.setFocusable(true);
                    myGridview.setFocusableInTouchMode(true);
                    //实例化适配器
                    adapter = new PhotoAdapter(context, list);
                    myGridview.setAdapter(adapter);
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomerQueue.cancelAll(context);
        // 解除绑定
        unbinder.unbind();
    }

    //网络请求方法
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Takes the shared queue from SingleRequestQueue and keeps it in a field so onDestroy can
        // cancel by tag.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);

                JSONObject jb;
                switch (flag) {
                    case 1000:
                        jb = (JSONObject) network.loadData(flag, response, 0, "");
                        if (jb != null) {
                            // A status of "0" is success. Price and balance default to "0" when
                            // absent, and the three tier labels show 1x, 2x and 3x the price; for
                            // example, a price of 10 shows "10", "20" and "30".
                            if ("0".equals(JSONObjectUtil.optString_JX(jb, "status"))) {

                                money = Integer.valueOf(JSONObjectUtil.optString_JX(jb, "videotq", "0"));
                                moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(jb, "wabi", "0"));

                                tvMoneyA.setText(money + "");
                                tvMoneyB.setText((money * 2) + "");
                                tvMoneyC.setText((money * 3) + "");

                                ZuanShi = JSONObjectUtil.optString_JX(jb, "wabi", "");
                                tvBalance.setText(ZuanShi);

                            } else {
                                // On a non-zero status, offers a retry that reruns getData() or a
                                // back button that closes the screen.
                                try {
                                    new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            getData();
                                        }
                                    }).setNegativeButton("返回", new OnClickListener() {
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
                            // A null parse result gets the same retry-or-leave dialog as a failed
                            // status.
                            try {
                                new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        getData();
                                    }
                                }).setNegativeButton("返回", new OnClickListener() {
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

                    // Submission result: the success dialog closes the screen on confirm, while
                    // the failure dialog leaves the form intact so the user can edit and send
                    // again.
                    case 2000:

                        jb = (JSONObject) network.loadData(flag, response, 0, "");
                        if ("0".equals(JSONObjectUtil.optString_JX(jb, "status"))) {
                            try {
                                new AlertDialog(context).builder().setMsg("点评成功").setNegativeButton("确定", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                        finish();
                                        CommonUtil.setAnimationFinish(context);
                                    }
                                }).show();
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                new AlertDialog(context).builder().setMsg("点评失败").setNegativeButton("确定", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                }).show();
                            } catch (Exception e) {
                            }
                        }

                        // Whatever the status, sending is re-enabled and the loading dialog opened
                        // on submit is closed.
                        sendFlag = true;
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // flagInfo false means the info fetch failed, so the user gets retry or leave.
                // Otherwise the submission failed, so the loading dialog is closed, sending is
                // re-enabled and a generic network message is shown.
                if (!flagInfo) {
                    try {
                        new AlertDialog(HqDpActivity.this.context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                getData();
                            }
                        }).setNegativeButton("返回", new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                finish();
                                CommonUtil.setAnimationFinish(context);
                            }
                        }).show();
                    } catch (Exception e) {
                    }
                } else {
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }

                    sendFlag = true;

                    try {
                        new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new OnClickListener() {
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
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // The activity is the tag, which lets onDestroy cancel every pending request in one call.
        sr.setTag(context);
        CustomerQueue.add(sr);
    }

    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            // Done button: validates the rating and text, then posts the review with photos and
            // tier.
            case R.id.ly_menu:// 完成
                // Clearing sendFlag at once ignores repeat taps until a response, an error or a
                // validation failure sets it back.
                if (sendFlag) {
                    sendFlag = false;

                    rank = tvNumber.getText().toString();

                    // Rejects an empty label or a zero rating; "0 分" with spaces and "分" removed
                    // becomes "0".
                    if (CommonUtil.isEmpty(rank) || "0".equals(rank.replace(" ", "").replace("分", ""))) {
                        sendFlag = true;
                        try {
                            new AlertDialog(context).builder().setMsg("请先评分哦~").setNegativeButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    } else {

                        str_content = edInput.getText().toString();

                        // Splits the text on newlines, keeps only lines CommonUtil.isEmpty
                        // accepts, and rejoins them with a newline before each. The rebuilt string
                        // therefore starts with "\n", which replaceFirst then strips; for example,
                        // "a" and "b" give "\na\nb" and then "a\nb".
                        String[] array = str_content.split("\n");
                        ArrayList<String> array_new = new ArrayList<String>();
                        for (int i = 0; i < array.length; i++) {
                            if (!CommonUtil.isEmpty(array[i])) {
                                array_new.add(array[i]);
                            }
                        }

                        str_content = "";
                        for (int i = 0; i < array_new.size(); i++) {
                            str_content = str_content + "\n" + array_new.get(i);
                        }
                        str_content = str_content.replaceFirst("\n", "");

                        // Text made only of spaces still counts as empty once all spaces are
                        // removed.
                        if (CommonUtil.isEmpty(str_content.replaceAll(" ", ""))) {
                            sendFlag = true;
                            try {
                                new AlertDialog(context).builder().setMsg("请先输入内容哦~").setNegativeButton("确定", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {

                                    }
                                }).show();
                            } catch (Exception e) {
                            }
                        } else {
                            // The loading dialog stays up until the flag 2000 response or the
                            // error listener dismisses it.
                            myDialog.show();

                            str_time = String.valueOf(System.currentTimeMillis()).substring(0, 10);

                            // Only real photos are encoded (add tiles are skipped), each bitmap as
                            // one string in a JSON array sent as "pics".
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < list.size(); i++) {
                                if (!"1".equals(list.get(i).getAdd())) {
                                    String str_bitmap = ImageTools.bitmaptoString(list.get(i).getBitmap());
                                    jsonArray.put(str_bitmap);
                                }
                            }
                            HashMap<String, String> params = new LinkedHashMap<String, String>();
                            String str_img = jsonArray.toString();

                            // The signature covers every posted field in this exact order with raw
                            // values, including the full text and the image array. Adding,
                            // renaming or reordering a parameter requires the same change here.
                            String md5_sign = "uid=" + uid
                                    + "&time=" + str_time
                                    + "&ct=" + str_content
                                    + "&pics=" + str_img
                                    + "&shuid=" + shuid
                                    + "&rank=" + rank
                                    + "&pid=" + pid
                                    + "&ordertime=" + ordertime
                                    + "&tgid=" + tgid
                                    + "&tplevel=" + tplevel
                                    + "&YOUR_SIGN_SECRET" + "&YOUR_SIGN_SUFFIX";

                            params.put("uid", uid);
                            params.put("time", str_time);
                            params.put("ct", str_content);
                            params.put("pics", str_img);
                            params.put("shuid", shuid);
                            params.put("rank", rank);
                            params.put("pid", pid);
                            params.put("ordertime", ordertime);
                            params.put("tgid", tgid);
                            params.put("tplevel", tplevel);
                            params.put("sign", MD5.GetMD5Code(md5_sign));

                            // 提交请求失败时需关闭加载框并允许重新发送
                            flagInfo = true;
                            // Flag 2000 routes the response to the submission branch.
                            getData(2000, "https://app.crazyfrog.example/msg/appnewdp", params);
                        }
                    }
                }
                break;
            // Tapping the selected tier again deselects it, clears tplevel and shows the full
            // balance. Otherwise the tier is taken only if its cost fits the balance.
            case R.id.ly_select_a:// 推广等级1
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    if (money > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    } else {
                        tplevel = "1";
                        // The shown balance is reduced only on screen; moneyBalance itself stays
                        // unchanged, so switching tiers always starts from the fetched value.
                        tvBalance.setText((moneyBalance - money) + "");

                        // Clearing all three selectors before selecting this one keeps at most one
                        // tier selected.
                        allNOselect();
                        imgSelectorA.setSelected(true);
                    }
                }
                break;
            case R.id.ly_select_b:// 推广等级2
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // Tier 2 costs twice the price; with a balance of 25 and a price of 10 it is
                    // allowed (20) and shows 5.
                    if (money * 2 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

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
            case R.id.ly_select_c:// 推广等级3
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText(moneyBalance + "");
                } else {
                    // Tier 3 costs three times the price; with a balance of 25 and a price of 10,
                    // 30 exceeds 25, so the insufficient-balance dialog is shown.
                    if (money * 3 > moneyBalance) {
                        try {
                            new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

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
                //钻石不足？ 去充值>
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                // Passes the raw balance string to the recharge screen and opens it with a
                // slide-in animation.
                intentZSH.putExtra("num", ZuanShi);
                HqDpActivity.this.context.startActivity(intentZSH);
                HqDpActivity.this.context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            default:
                break;
        }
    }

    /**
     * Deselects all three tier selectors; callers set tplevel and the balance label themselves.
     */
    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }
}
