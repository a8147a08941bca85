/*
 * Shows and drives the identity-verification form for one user. onCreate posts a signed request
 * whose response selects one of several display states. tv_save either asks the server to reopen
 * verification, which clears and unlocks the form, or uploads the filled form with three
 * Base64-encoded photos. Photo slots go through a picker activity and then a crop activity. Their
 * results come back through onActivityResult, which uses the shared Flag field to decide which
 * slot gets the image. The reRzhAgin flag makes both back paths ask before cancelling a reopened
 * verification on the server.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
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
import com.kw.crazyfrog.clippicture.ClipImageActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.SelectAddressPopupWindow;
import com.kw.crazyfrog.customeview.SelectAgePop;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every network call goes through getData, and the numeric flag passed to it selects the response
 * branch. 1000 loads the current state, 2000 reopens verification, 3000 cancels a reopened one and
 * 4000 submits the form.
 */
public class RzhPersonActivity extends BaseActivity {

    // Key appended to the request parameters before the MD5 signature is computed
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.btn_image)
    ImageView btnImage;
    @BindView(R.id.tv_shenhe)
    TextView tvShenhe;
    @BindView(R.id.ly_shenhe)
    LinearLayout lyShenhe;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.img_boy)
    ImageView imgBoy;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.img_girl)
    ImageView imgGirl;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.ed_phome)
    EditText edPhome;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.ly_address)
    RelativeLayout lyAddress;
    @BindView(R.id.ly_age)
    RelativeLayout lyAge;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.ly_photo)
    RelativeLayout lyPhoto;
    @BindView(R.id.img_photo_real)
    ImageView imgPhotoReal;
    @BindView(R.id.ly_photo_real)
    RelativeLayout lyPhotoReal;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Holds this activity itself, so anonymous listeners can use it both as a Context and as the
     * Volley request tag.
     */
    private RzhPersonActivity context;
    private Unbinder unbinder;
    private MeNetwork network;
    private SelectAddressPopupWindow popupWindow_address;
    private SelectAgePop selectAgePop;
    /**
     * Set on every getData call from SingleRequestQueue. onDestroy checks it for null because it
     * stays null until the first request is built.
     */
    private RequestQueue CustomerQueue;
    /**
     * Holds the server's "s" value from the 1000 response. The shown branches handle "-1", "0",
     * "1", "2" and "3".
     */
    private String isRzh;
    /**
     * Holds the Base64 JPEG for the btnImage slot (Flag 1), uploaded as avatarauth. It must be
     * non-empty before submission.
     */
    private String str_bitmapA = "";
    /**
     * Holds the Base64 JPEG for the imgPhoto slot (Flag 2), uploaded as cardauth.
     */
    private String str_bitmapB = "";
    /**
     * Holds the Base64 JPEG for the imgPhotoReal slot (Flag 3), uploaded as realauth.
     */
    private String str_bitmapC = "";
    /**
     * Records which photo slot (1, 2 or 3) the last picker launch was for. It must be set before
     * startActivityForResult, because onActivityResult reads it only when the crop result arrives.
     */
    private int Flag = 1;
    /**
     * The user id read from stored user data. It goes into every request and its signature, and
     * into the image URLs.
     */
    private String uid;
    /**
     * The verification record id from lastV. It is set only in the "1", "3" and "2" states and is
     * sent with the reopen request.
     */
    private String vid;
    /**
     * Blocks repeated tv_save taps while a request is in flight. The 1000, 2000 and 4000 responses
     * reset it, as do the error listener and a failed form check.
     */
    private boolean clickFlag = true;
    /**
     * True from a successful reopen (2000) until a successful submission (4000). While it is true,
     * back navigation asks to confirm and cancels on the server instead of simply closing.
     */
    private boolean reRzhAgin = false;

    /**
     * ButterKnife binding must come after setContentView so the bound views exist. uid must be
     * read before the signed request is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzh_p);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        unbinder = ButterKnife.bind(this);
        context = this;
        uid = CommonUtil.getUerMessage(context, "uid");
        network = new MeNetwork();
        // A LinkedHashMap keeps the parameters in insertion order, which matches the order of the
        // signed string.
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature input joins the fields in a fixed order and appends SIGN_KEY. For example,
        // time "123" and uid "42" give "time=123&uid=42&" followed by the key. That string is
        // passed to MD5.GetMD5Code and the result is sent as "sign".
        String md5_sign = "time=" + str_time + "&uid=" + uid + "&" + SIGN_KEY;
        params.put("time", str_time);
        params.put("uid", uid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 routes the response to the branch that picks the display state.
        getData(1000, "https://app.backend.example/suser/appauth", params);
    }

    /**
     * Posts params to url and handles the reply in a switch on flag, so each caller picks its
     * branch by the number it passes. Any Volley error shows a network alert and re-enables
     * tv_save. The request carries the stored cookie and is tagged with this activity so onDestroy
     * can cancel it.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                // Each case parses the raw response through MeNetwork.loadData with the same flag.
                // A null result skips the branch.
                switch (flag) {
                    case 1000:
                        clickFlag = true;
                        // Re-enables tv_save before parsing, so a bad or null response still
                        // leaves the button usable.
                        JSONObject data = (JSONObject) network.loadData(flag, response, 0, "");
                        // lastV holds the latest verification record. It is null when data is null
                        // or has no such object, and every later read from it goes through
                        // JSONObjectUtil.optString_JX.
                        JSONObject lastV = data != null ? data.optJSONObject("lastV") : null;
                        if (data != null) {
                            // Only status "0" changes the UI. Other statuses leave the layout as
                            // it was inflated.
                            if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
                                lyShenhe.setVisibility(View.GONE);
                                tvSave.setText("重新认证");
                                tvSave.setVisibility(View.VISIBLE);
                                // The "s" value chooses the display state. "1" or "3" fills and
                                // locks the form, "-1" shows an empty form with "认证", "0" shows
                                // the under-review notice, and "2" shows the failure reason.
                                isRzh = JSONObjectUtil.optString_JX(data, "s");
                                if ("1".equals(isRzh) || "3".equals(isRzh)) {
                                    /**
                                     * 1代表已认证或者通过
                                     */
                                    vid = JSONObjectUtil.optString_JX(lastV, "vid");
                                    tvSave.setText("重新认证");
                                    // Appending the current time as a query string makes each load
                                    // use a different URL. That keeps an earlier cached copy of
                                    // avatar_auth.jpg from being reused.
                                    Glide.with(context).load("https://app.backend.example/udata/avatar/" + uid + "/avatar_auth.jpg?" + String.valueOf(System.currentTimeMillis())).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(btnImage);
                                    edName.setText(JSONObjectUtil.optString_JX(lastV, "truename"));
                                    String gender = JSONObjectUtil.optString_JX(lastV, "gender");
                                    // Any gender other than exactly "男" marks the girl option. The
                                    // selected state matters because submission reads gender from
                                    // isSelected, not from the drawable.
                                    if ("男".equals(gender)) {
                                        imgBoy.setImageDrawable(getResources().getDrawable(R.mipmap.select_));
                                        imgGirl.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                                        imgBoy.setSelected(true);
                                        imgGirl.setSelected(false);
                                    } else {
                                        imgBoy.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                                        imgGirl.setImageDrawable(getResources().getDrawable(R.mipmap.select_));
                                        imgBoy.setSelected(false);
                                        imgGirl.setSelected(true);
                                    }
                                    edPhome.setText(JSONObjectUtil.optString_JX(lastV, "phone"));
                                    // The address is written as province, " - ", city. The submit
                                    // path strips spaces and splits on "-" to get the two parts
                                    // back.
                                    edAddress.setText(JSONObjectUtil.optString_JX(lastV, "home_provinces") + " - " + JSONObjectUtil.optString_JX(lastV, "home_city"));
                                    tvAge.setText(JSONObjectUtil.optString_JX(lastV, "age"));
                                    edNumber.setText(JSONObjectUtil.optString_JX(lastV, "idnum"));
                                    Glide.with(context).load("https://app.backend.example/udata/avatar/" + uid + "/auth.jpg?" + String.valueOf(System.currentTimeMillis())).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhoto);
                                    Glide.with(context).load("https://app.backend.example/udata/avatar/" + uid + "/real.jpg?" + String.valueOf(System.currentTimeMillis())).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhotoReal);
                                    // Locks every input so the stored record is read-only until
                                    // the user chooses to verify again.
                                    btnImage.setClickable(false);
                                    edName.setFocusable(false);
                                    edName.setFocusableInTouchMode(false);
                                    imgBoy.setClickable(false);
                                    imgGirl.setClickable(false);
                                    edPhome.setFocusable(false);
                                    edPhome.setFocusableInTouchMode(false);
                                    edAddress.setClickable(false);
                                    tvAge.setClickable(false);
                                    edNumber.setFocusable(false);
                                    edNumber.setFocusableInTouchMode(false);
                                    lyPhoto.setClickable(false);
                                    lyPhotoReal.setClickable(false);
                                } else if ("-1".equals(isRzh)) {
                                    /**
                                     * -1代表未认证
                                     */
                                    imgBoy.setSelected(false);
                                    // The boy and girl options both start unselected, so
                                    // submission fails its check until one is chosen.
                                    imgGirl.setSelected(false);
                                    lyShenhe.setVisibility(View.GONE);
                                    tvSave.setText("认证");
                                    tvSave.setVisibility(View.VISIBLE);
                                } else if ("0".equals(isRzh)) {
                                    /**
                                     * 0代表在审核
                                     */
                                    lyShenhe.setVisibility(View.VISIBLE);
                                    // The save button is hidden, so no tv_save request can be sent
                                    // while the record is under review.
                                    tvShenhe.setText("努力审核中，需3个工作日，请耐心等待。");
                                    tvSave.setVisibility(View.GONE);
                                } else if ("2".equals(isRzh)) {
                                    // vid is kept so the "重新认证" tap can send it to reopen this
                                    // failed record.
                                    vid = JSONObjectUtil.optString_JX(lastV, "vid");
                                    lyShenhe.setVisibility(View.VISIBLE);
                                    tvShenhe.setText("认证失败：" + JSONObjectUtil.optString_JX(lastV, "reason"));
                                    tvSave.setText("重新认证");
                                    tvSave.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    // This handles the reopen response.
                    case 2000:
                        clickFlag = true;
                        JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                        if (json != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
                                tvSave.setText("认证");
                                // From here on, leaving the screen must confirm and cancel the
                                // reopened verification on the server.
                                reRzhAgin = true;
                                // Shows placeholder images. The str_bitmap fields keep any earlier
                                // value, so they are not reset here.
                                Glide.with(context).load(R.mipmap.add_rzh).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(btnImage);
                                edName.setText("");
                                imgBoy.setSelected(false);
                                imgGirl.setSelected(false);
                                imgGirl.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                                imgBoy.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                                edPhome.setText("");
                                edAddress.setText("");
                                tvAge.setText("");
                                edNumber.setText("");
                                Glide.with(context).load(R.mipmap.add_rzh_).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhoto);
                                Glide.with(context).load(R.mipmap.add_rzh_).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhotoReal);
                                // Undoes the locks set in the "1"/"3" branch so every input can be
                                // edited again.
                                btnImage.setClickable(true);
                                edName.setFocusable(true);
                                edName.setFocusableInTouchMode(true);
                                imgBoy.setClickable(true);
                                imgGirl.setClickable(true);
                                edPhome.setFocusable(true);
                                edPhome.setFocusableInTouchMode(true);
                                edAddress.setClickable(true);
                                tvAge.setClickable(true);
                                edNumber.setFocusable(true);
                                edNumber.setFocusableInTouchMode(true);
                                lyPhoto.setClickable(true);
                                lyPhotoReal.setClickable(true);
                            } else {
                                // Every alert is wrapped in a try block with an empty catch, so a
                                // failure to show it is ignored.
                                try {
                                    new AlertDialog(context).builder().setMsg("重新认证失败").setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            // A null parse result also reports that reopening failed.
                            try {
                                new AlertDialog(context).builder().setMsg("重新认证失败").setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                            } catch (Exception e) {

                            }
                        }
                        break;
                    // This handles the cancel response. It does not reset clickFlag. On success
                    // the activity closes with the shared finish animation.
                    case 3000:
                        JSONObject object = (JSONObject) network.loadData(flag, response, 0, "");
                        if (object != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                                finish();
                                CommonUtil.setAnimationFinish(context);
                            } else {
                                try {
                                    new AlertDialog(context).builder().setMsg("数据操作失败").setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                } catch (Exception e) {

                                }
                            }
                        }
                        break;
                    // This handles the submission response. Success moves the screen to the
                    // under-review state.
                    case 4000:
                        clickFlag = true;
                        JSONObject ob = (JSONObject) network.loadData(flag, response, 0, "");
                        if (ob != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(ob, "status"))) {
                                // After a successful submission there is nothing left to cancel,
                                // so back navigation closes the screen directly again.
                                reRzhAgin = false;
                                lyShenhe.setVisibility(View.VISIBLE);
                                tvShenhe.setText("努力审核中，需3个工作日，请耐心等待。");
                                tvSave.setVisibility(View.GONE);
                            } else {
                                try {
                                    new AlertDialog(context).builder().setMsg("认证失败").setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                } catch (Exception e) {

                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        }, new Response.ErrorListener() {
            // Runs for any Volley failure, whatever the flag.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Re-enables tv_save so the user can retry after a network failure.
                clickFlag = true;
                try {
                    new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the caller's map as the form body, which keeps the order of the
                // LinkedHashMap.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Sends the stored session cookie on every request.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // Tagging with the activity lets cancelAll(this) in onDestroy drop pending requests, so
        // their listeners do not run after the views are unbound.
        sr.setTag(context);
        CustomerQueue.add(sr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancellation comes before unbind, so no Volley callback touches unbound views.
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(this);
        }
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the ly_back branch of onClick, so the system back key and the on-screen back
        // control act the same way.
        if (reRzhAgin) {
            try {
                new AlertDialog(RzhPersonActivity.this).builder().setMsg("是否放弃重新认证？").setPositiveButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same signed time and uid parameters as onCreate, this time
                        // for the cancel endpoint.
                        HashMap<String, String> params = new LinkedHashMap<>();
                        String str_time = String.valueOf(System.currentTimeMillis());
                        String md5_sign = "time=" + str_time + "&uid=" + uid + "&" + SIGN_KEY;
                        params.put("time", str_time);
                        params.put("uid", uid);
                        params.put("sign", MD5.GetMD5Code(md5_sign));
                        // The screen closes only when this cancel succeeds. Choosing "取消" in the
                        // dialog simply keeps the user here.
                        getData(3000, "https://app.backend.example/suser/appcancel", params);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            } catch (Exception e) {

            }
        } else {
            // Closes the screen with the push-left animation.
            finish();
            overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
        }
    }

    /**
     * Photo selection takes two steps. Picker results (request code 1000) start the crop activity
     * with request code 8989, and crop results are encoded into the slot that Flag points to.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
                    // Only the first picked path is used. The crop activity sends its result back
                    // under request code 8989.
                    ClipImageActivity.startActivity(this, photos.get(0), 8989);
                }
                break;
            case 8989:
                if (data != null) {
                    Bitmap bitmap = null;
                    String path = data.getStringExtra("crop_image");
                    try {
                        // A failed decode leaves bitmap null. The check below then ends the case
                        // without changing any slot.
                        bitmap = ImageTools.pathToBitmap(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        break;
                    }
                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    // JPEG at quality 80 keeps the upload smaller. NO_WRAP encoding gives a
                    // single-line Base64 string with no line breaks.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
                    byte[] bytes = bStream.toByteArray();
                    // The preview is decoded from the stored Base64, so what the user sees is
                    // exactly what will be uploaded.
                    if (Flag == 1) {
                        str_bitmapA = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        Glide.with(context).load(Base64.decode(str_bitmapA, Base64.NO_WRAP)).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(btnImage);
                    } else if (Flag == 2) {
                        str_bitmapB = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        Glide.with(context).load(Base64.decode(str_bitmapB, Base64.NO_WRAP)).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhoto);
                    } else if (Flag == 3) {
                        str_bitmapC = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        Glide.with(context).load(Base64.decode(str_bitmapC, Base64.NO_WRAP)).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhotoReal);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife sends the listed view ids to this single handler.
     */
    @OnClick({R.id.ly_back, R.id.tv_save, R.id.ly_photo, R.id.ly_photo_real, R.id.img_boy, R.id.img_girl, R.id.tv_age, R.id.btn_image, R.id.ed_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                // Same confirm-and-cancel flow as onBackPressed.
                if (reRzhAgin) {
                    try {
                        new AlertDialog(RzhPersonActivity.this).builder().setMsg("是否放弃重新认证？").setPositiveButton("放弃", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> params = new LinkedHashMap<>();
                                String str_time = String.valueOf(System.currentTimeMillis());
                                String md5_sign = "time=" + str_time + "&uid=" + uid + "&" + SIGN_KEY;
                                params.put("time", str_time);
                                params.put("uid", uid);
                                params.put("sign", MD5.GetMD5Code(md5_sign));
                                getData(3000, "https://app.backend.example/suser/appcancel", params);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } catch (Exception e) {

                    }
                } else {
                    finish();
                    overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
                }
                break;
            case R.id.ed_address:
                popupWindow_address = new SelectAddressPopupWindow(context, edAddress);
                // The popup writes the chosen address into edAddress. R.id.main is only used as
                // the anchor view.
                popupWindow_address.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // All three photo slots launch the same picker with request code 1000. They differ
            // only in the Flag value set first.
            case R.id.btn_image:
                Flag = 1;
                Intent intent1 = new Intent(this, PhotoPickerActivity.class);
                intent1.putExtra("is_show_camera", true);
                intent1.putExtra("select_mode", 0);
                startActivityForResult(intent1, 1000);
                break;
            // The current label of tv_save decides the action. The label is set by the 1000 and
            // 2000 responses.
            case R.id.tv_save:
                // clickFlag is cleared before any request is sent, so a second tap does nothing
                // until a response, an error or a failed check restores it.
                if (clickFlag) {
                    clickFlag = false;
                    if ("重新认证".equals(tvSave.getText().toString())) {
                        imgBoy.setSelected(false);
                        imgGirl.setSelected(false);
                        lyShenhe.setVisibility(View.GONE);
                        HashMap<String, String> params = new LinkedHashMap<>();
                        String str_time = String.valueOf(System.currentTimeMillis());
                        // The reopen signature puts vid between uid and the key, in the same order
                        // as the parameters below.
                        String md5_sign = "time=" + str_time + "&uid=" + uid + "&vid=" + vid + "&" + SIGN_KEY;
                        params.put("time", str_time);
                        params.put("uid", uid);
                        params.put("vid", vid);
                        params.put("sign", MD5.GetMD5Code(md5_sign));
                        getData(2000, "https://app.backend.example/suser/appreauth", params);
                    } else if ("认证".equals(tvSave.getText().toString())) {
                        // Reads every field fresh from the views at submit time.
                        String truename = edName.getText().toString();
                        // gender stays null when neither option is selected.
                        String gender = null;
                        if (imgBoy.isSelected()) {
                            gender = "男";
                        } else if (imgGirl.isSelected()) {
                            gender = "女";
                        }
                        String phone = edPhome.getText().toString();
                        String adrress = edAddress.getText().toString();
                        // If the address is empty, the array keeps its two null entries, so
                        // province and city are null.
                        String[] arrays = new String[2];
                        if (!CommonUtil.isEmpty(adrress)) {
                            // Removes spaces and then splits on "-". For example, "A - B" becomes
                            // "A-B", then ["A", "B"].
                            arrays = adrress.replace(" ", "").split("-");
                        }
                        String province = arrays[0];
                        String city = arrays[1];
                        String age = tvAge.getText().toString();
                        String idnum = edNumber.getText().toString();
                        // All ten values must be non-empty before anything is sent. This includes
                        // all three photos, so every slot must have been picked and cropped in
                        // this session.
                        if ((!CommonUtil.isEmpty(truename)) && (!CommonUtil.isEmpty(gender)) && (!CommonUtil.isEmpty(phone)) && (!CommonUtil.isEmpty(province)) && (!CommonUtil.isEmpty(city)) && (!CommonUtil.isEmpty(age)) && (!CommonUtil.isEmpty(idnum)) && (!CommonUtil.isEmpty(str_bitmapA)) && (!CommonUtil.isEmpty(str_bitmapB)) && (!CommonUtil.isEmpty(str_bitmapC))) {
                            HashMap<String, String> params = new LinkedHashMap<>();
                            String str_time = String.valueOf(System.currentTimeMillis());
                            // The signature covers every submitted field, including the full
                            // Base64 strings of all three images, in the same order as the
                            // parameters put below.
                            String md5_sign = "time=" + str_time + "&uid=" + uid + "&truename=" + truename + "&gender=" + gender + "&phone=" + phone + "&province=" + province + "&city=" + city + "&age=" + age + "&idnum=" + idnum + "&avatarauth=" + str_bitmapA + "&cardauth=" + str_bitmapB + "&realauth=" + str_bitmapC + "&" + SIGN_KEY;
                            params.put("time", str_time);
                            params.put("uid", uid);
                            params.put("truename", truename);
                            params.put("gender", gender);
                            params.put("phone", phone);
                            params.put("province", province);
                            params.put("city", city);
                            params.put("age", age);
                            params.put("idnum", idnum);
                            params.put("avatarauth", str_bitmapA);
                            params.put("cardauth", str_bitmapB);
                            params.put("realauth", str_bitmapC);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            // Flag 4000 routes the reply to the under-review transition.
                            getData(4000, "https://app.backend.example/suser/appdoauth", params);
                        } else {
                            // Releases the click guard, because no request was sent.
                            clickFlag = true;
                            try {
                                new AlertDialog(context).builder().setMsg("请先完善认证资料").setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                break;
            // Flag 2 sends the cropped image to imgPhoto and str_bitmapB.
            case R.id.ly_photo:
                Flag = 2;
                Intent intent2 = new Intent(this, PhotoPickerActivity.class);
                intent2.putExtra("is_show_camera", true);
                intent2.putExtra("select_mode", 0);
                startActivityForResult(intent2, 1000);
                break;
            // Flag 3 sends the cropped image to imgPhotoReal and str_bitmapC.
            case R.id.ly_photo_real:
                Flag = 3;
                Intent intent3 = new Intent(this, PhotoPickerActivity.class);
                intent3.putExtra("is_show_camera", true);
                intent3.putExtra("select_mode", 0);
                startActivityForResult(intent3, 1000);
                break;
            // Setting the boy option clears the girl option, so at most one is selected. The
            // select_ drawable marks the chosen one.
            case R.id.img_boy:
                imgBoy.setSelected(true);
                imgGirl.setSelected(false);
                imgBoy.setImageDrawable(getResources().getDrawable(R.mipmap.select_));
                imgGirl.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                break;
            case R.id.img_girl:
                imgBoy.setSelected(false);
                imgGirl.setSelected(true);
                imgGirl.setImageDrawable(getResources().getDrawable(R.mipmap.select_));
                imgBoy.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                break;
            // The popup writes the chosen age into tvAge, which submission reads as text.
            case R.id.tv_age:
                selectAgePop = new SelectAgePop(context, tvAge);
                selectAgePop.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }
}
