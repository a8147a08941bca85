/*
 * Publishes a recorded or picked video. onCreate grabs the video's first frame as a cover, and the
 * no-argument getData asks the server for the pin price and the diamond balance (request 1000).
 * The tier rows let the user reserve level × price diamonds, recorded in tplevel. Sending reads
 * and Base64-encodes the whole video on a worker thread and queues the signed upload (request
 * 2000), while the screen posts its events and closes right away. Both requests go through the
 * three-argument getData, and its listener branches on the flag.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发短拍: publishes the video in "videoPath" (from VideoRecordActivity or SelectVideoAcivity) with
 * its caption and an optional pin tier. Like AddWeiBoActivity it closes at once and reports the
 * upload with EventBusModel "1" (sending), "0" (sent) or "2" (failed), plus the feed row.
 */
public class VideoUpLoadActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.video_map)
    ImageView videoMap;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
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

    /**
     * Same object as this, set in onCreate; the anonymous listeners and dialogs use it as their
     * Activity context.
     */
    private VideoUpLoadActivity context;
    private Unbinder unbinder;
    private AddModelNetwork network;
    /**
     * uid comes from stored user data and videoPath from the intent. ZuanShi is the raw balance
     * text from the price response. str_content, str_time and str_pic are filled when sending and
     * read again by getDianboModel, so they must be set before it builds a row. str_pic starts
     * empty so that a missing cover sends an empty vpic.
     */
    private String uid, videoPath, ZuanShi, str_content, str_time, str_pic = "";
    /**
     * The video's first frame. It stays null if the retriever fails, and the send path and
     * getDianboModel check for that.
     */
    private Bitmap bitmap;
    /**
     * Price of one pin tier in diamonds, from dianbotq; tier n costs n × money. It stays 0 until
     * the price response arrives.
     */
    private int money;
    /**
     * Diamond balance from wabi. The balance shown is this value minus the chosen tier's cost.
     */
    private int moneyBalance;
    /**
     * Chosen tier "1" to "3", or empty for none. It is sent as is and included in the signature.
     */
    private String tplevel = "";
    /**
     * False while the price request is pending or has failed, true once it succeeded. The error
     * listener shows the retry dialog only while it is false.
     */
    private boolean flagInfo = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_upload);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        unbinder = ButterKnife.bind(this);
        context = this;
        uid = CommonUtil.getUerMessage(context, "uid");
        network = new AddModelNetwork();
        // A missing or unreadable path only leaves bitmap null, because the exception from
        // setDataSource is caught below.
        videoPath = getIntent().getStringExtra("videoPath");
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // Frame at time 0 µs, the start of the video. It is shown as the cover and later sent
            // as vpic.
            bitmap = media.getFrameAtTime(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed after success and after failure;
                // an error here is only logged.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        videoMap.setImageBitmap(bitmap);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 140, e.g. 12 characters gives "12/140". The
                // watcher itself does not cut the text.
                tvNum.setText(s.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Price and balance are fetched at once so the tier rows have values to check against.
        getData();
    }

    public void getData() {
        // Marks the info as not loaded, so a network error for this request brings up the retry
        // dialog.
        flagInfo = false;
        Map<String, String> params = new LinkedHashMap<>();
        // This local str_time is in milliseconds and shadows the field; the upload uses seconds
        // instead.
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature is the key=value pairs in the same order and with the same values as the
        // params below, plus a fixed suffix, hashed with MD5. Any change to a value or field must
        // be made in both places.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_SECRET_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 routes the response to the price branch of the listener.
        getData(1000, "https://app.example/dianbo/appgetnowwabd", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views. The price response checks isFinishing before touching views, and
        // the upload response touches none.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(this);
    }

    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                onBackPressed();
                break;
            case R.id.ly_menu:
                // The caption is trimmed. An empty caption blocks sending: only the dialog appears
                // and nothing is queued.
                str_content = edtContent.getText().toString().trim();
                if (CommonUtil.isEmpty(str_content)) {
                    showMsg("请先输入内容哦~");
                    break;
                }
                // Seconds since the epoch. The same value is used for the signed time and for the
                // feed row's createtime.
                str_time = String.valueOf(System.currentTimeMillis() / 1000);
                if (bitmap != null) {
                    // The cover is encoded on the UI thread before the worker starts, so the
                    // request and getDianboModel use the same str_pic.
                    str_pic = ImageTools.bitmaptoString(bitmap);
                }
                // Reading and Base64-encoding the video happens off the UI thread. The queued
                // Volley request still delivers its response on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String str_video;
                        try {
                            str_video = fileToString(videoPath);
                        } catch (IOException e) {
                            // If the file can't be read, only the failed event "2" is posted and
                            // nothing is sent. The screen may already be closed by then.
                            postFlag("2");
                            return;
                        }
                        // The cover size is sent as strings, "0" and "0" when no frame could be
                        // read.
                        String width = bitmap == null ? "0" : "" + bitmap.getWidth();
                        String height = bitmap == null ? "0" : "" + bitmap.getHeight();
                        Map<String, String> params = new LinkedHashMap<>();
                        // Lists every field in the same order and with the same values as the map
                        // below, including the whole Base64 video. A new field has to be added to
                        // both.
                        String md5_sign = "uid=" + uid + "&time=" + str_time + "&vname=" + str_content + "&video=" + str_video
                                + "&vpic=" + str_pic + "&vpwidth=" + width + "&vpheight=" + height + "&tplevel=" + tplevel + "&SIGN_SECRET_PLACEHOLDER";
                        params.put("uid", uid);
                        params.put("time", str_time);
                        params.put("vname", str_content);
                        params.put("video", str_video);
                        params.put("vpic", str_pic);
                        params.put("vpwidth", width);
                        params.put("vpheight", height);
                        params.put("tplevel", tplevel);
                        params.put("sign", MD5.GetMD5Code(md5_sign));
                        // Flag 2000: the listener posts only "0" or "2" and the final feed row.
                        getData(2000, "https://app.example/dianbo/doappadd", params);
                    }
                }).start();
                // Posted right after the thread starts, without waiting for it, so listeners see
                // "sending" before the upload ends.
                postFlag("1");
                EventBusModel modelRefresh = new EventBusModel();
                modelRefresh.setFlag("refresh");
                // Provisional feed row with animFlag "true" and dataFlag "false" and no vid or
                // vhtml5 yet. The success path later posts "refreshTrue" with the server's ids.
                modelRefresh.setModel(getDianboModel("true", "false", "", ""));
                EventBus.getDefault().post(modelRefresh);
                // The screen closes at once. The worker thread and the queued request keep running
                // and report only through EventBus.
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.ly_select_a:
                // Tier a costs 1 × money, b costs 2 × money and c costs 3 × money.
                selectTier(imgSelectorA, 1);
                break;
            case R.id.ly_select_b:
                selectTier(imgSelectorB, 2);
                break;
            case R.id.ly_select_c:
                selectTier(imgSelectorC, 3);
                break;
            case R.id.ly_recharge:
                // Passes the balance text as "num". Only onCreate and the retry dialog reload the
                // price data, so the balance here is not refreshed on return.
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * Tier level costs level × the pin price: a tap picks it if the balance covers it, a second tap
     * drops it.
     */
    private void selectTier(ImageView imgSelector, int level) {
        // A second tap on the chosen tier clears the choice and shows the full balance again.
        if (imgSelector.isSelected()) {
            allNOselect();
            tplevel = "";
            tvBalance.setText(moneyBalance + "");
        } else if (money * level > moneyBalance) {
            showMsg("您的钻石不足，请先充值~");
        } else {
            tplevel = "" + level;
            tvBalance.setText((moneyBalance - money * level) + "");
            // All three are cleared first, so only the tapped tier ends up marked.
            allNOselect();
            imgSelector.setSelected(true);
        }
    }

    private void allNOselect() {
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    /**
     * One-button dialog whose button only closes it. Any exception while building or showing it is
     * ignored.
     */
    private void showMsg(String msg) {
        try {
            new AlertDialog(context).builder().setMsg(msg).setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * "重新获取" reruns the price request; "返回" leaves the screen.
     */
    private void showInfoFailed() {
        try {
            new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            }).setNegativeButton("返回", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * Sets only the flag, with no model. Feed rows are posted as separate "refresh" and
     * "refreshTrue" events.
     */
    private void postFlag(String flag) {
        EventBusModel modelEvent = new EventBusModel();
        modelEvent.setFlag(flag);
        EventBus.getDefault().post(modelEvent);
    }

    /**
     * Reads the whole file into one array sized by its length and returns it as Base64 without
     * line breaks. The text is about 4/3 of the file size, e.g. a 3 MB video becomes about 4 MB of
     * text.
     */
    private static String fileToString(String path) throws IOException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        // readFully fills the array or throws, and try-with-resources closes the stream either
        // way.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Shared POST sender: flag selects the listener branch, params go as form fields and the
     * stored cookie goes as a header.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                // The result of network.loadData is cast to JSONObject. A null result counts as
                // failure, and success requires status "0".
                JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                boolean ok = json != null && "0".equals(JSONObjectUtil.optString_JX(json, "status"));
                switch (flag) {
                    case 1000://获取贴墙的数据
                        // The activity may already be closing; in that case the views are left
                        // alone.
                        if (isFinishing()) {
                            break;
                        }
                        if (ok) {
                            flagInfo = true;
                            // dianbotq is the tier-a price, and the b and c rows show double and
                            // triple it, e.g. 5 → 5, 10, 15.
                            money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "dianbotq", "0"));
                            moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                            tvMoneyA.setText(money + "");
                            tvMoneyB.setText((money * 2) + "");
                            tvMoneyC.setText((money * 3) + "");
                            // Keeps the raw wabi text, empty when absent, for the balance label
                            // and the recharge screen.
                            ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                            tvBalance.setText(ZuanShi);
                        } else {
                            showInfoFailed();
                        }
                        break;
                    case 2000:
                        // Reported even after this screen has finished, because nothing here
                        // touches views.
                        if (ok) {
                            postFlag("0");
                            EventBusModel modelRefresh = new EventBusModel();
                            modelRefresh.setFlag("refreshTrue");
                            // Final row with animFlag "false" and dataFlag "true", carrying the
                            // server's vid and vhtml5.
                            modelRefresh.setModel(getDianboModel("false", "true", JSONObjectUtil.optString_JX(json, "vid"),
                                    JSONObjectUtil.optString_JX(json, "vhtml5")));
                            EventBus.getDefault().post(modelRefresh);
                        } else {
                            postFlag("2");//发送失败
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Upload errors always post "2". For the price request, the retry dialog appears
                // only while the info is not loaded and the screen is still open.
                if (flag == 2000) {
                    postFlag("2");
                } else if (!flagInfo && !isFinishing()) {
                    showInfoFailed();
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
        // 20 s timeout and 0 retries, so Volley never resends the request.
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Added to the shared queue; for the upload this call is made from the worker thread.
        SingleRequestQueue.getRequestQueue(context).add(sr);
    }

    //短拍model
    private FrogFriendsModel getDianboModel(String animFlag, String DataFlag, String vid, String vhtml5) {
        // Fills the row from stored user data and the fields set when sending. detail_id is the
        // vid and is empty before the upload. width and height are left unset when there is no
        // cover.
        FrogFriendsModel model = new FrogFriendsModel();
        model.setBtype("dianbo");
        model.setUid(uid);
        model.setDetail_id(vid);
        model.setDetail_uid(uid);
        model.setType(CommonUtil.getUerMessage(context, "type"));
        model.setName(CommonUtil.getUerMessage(context, "nickname"));
        model.setSex(CommonUtil.getUerMessage(context, "gender"));
        model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
        model.setProvince(CommonUtil.getUerMessage(context, "local_provinces"));
        model.setCity(CommonUtil.getUerMessage(context, "local_city"));
        model.setDescription(str_content);
        model.setPicture(str_pic);
        model.setVhtml5(vhtml5);
        if (bitmap != null) {
            model.setWidth(bitmap.getWidth());
            model.setHeight(bitmap.getHeight());
        }
        // A new post starts with 0 tickets, 0 comments and an empty comment list.
        model.setTicket("0");
        model.setCreatetime(str_time);
        model.setPl_num("0");
        model.setAnimFlag(animFlag);
        model.setDataFlag(DataFlag);
        model.setComments(new ArrayList<CommentsModel>());
        return model;
    }
}
