/*
 * Shows and drives a business verification form: it loads the user's current verification state,
 * lets them re-open a past submission, fill in five text fields and three images, and submit or
 * abandon it. Every server call goes through getData, which posts signed form parameters and
 * routes the reply by an integer flag (1000 load state, 2000 reopen, 3000 cancel, 4000 submit).
 * The text of tvSave decides which request the save button sends, and reRzhAgin decides whether
 * leaving the screen first asks to cancel a reopened verification. Image picks pass through a
 * picker, then a cropper, and each crop is stored as Base64 in one of three slots chosen by Flag.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.kw.crazyfrog.customeview.ReboundScrollView;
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
 * 商家认证
 *
 */
public class RzhBusinessActivity extends BaseActivity {

    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.overScrollView)
    ReboundScrollView overScrollView;
    @BindView(R.id.btn_image)
    ImageView btnImage;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_link)
    EditText edLink;
    @BindView(R.id.ed_phome)
    EditText edPhome;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.ly_photo)
    RelativeLayout lyPhoto;
    @BindView(R.id.ly_photo_real)
    RelativeLayout lyPhotoReal;
    @BindView(R.id.ly_shenhe)
    LinearLayout lyShenhe;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.img_photo_real)
    ImageView imgPhotoReal;
    @BindView(R.id.tv_shenhe)
    TextView tvShenhe;

    private Unbinder unbinder;
    private RzhBusinessActivity context;
    private String uid;
    /**
     * Shared queue fetched from SingleRequestQueue on each getData call; onDestroy cancels
     * requests tagged with this activity on it.
     */
    private RequestQueue CustomerQueue;
    private MeNetwork network;
    /**
     * Base64 JPEG of the cropped image for btnImage, sent as avatarauth; an empty string means no
     * image picked yet, which blocks submission.
     */
    private String str_bitmapA = "";
    /**
     * Base64 JPEG shown in imgPhoto and sent as cardauth; empty until a crop arrives with Flag 2.
     */
    private String str_bitmapB = "";
    /**
     * Base64 JPEG shown in imgPhotoReal and sent as realauth; empty until a crop arrives with Flag
     * 3.
     */
    private String str_bitmapC = "";
    /**
     * Which image slot the next crop result fills: 1 for btnImage, 2 for ly_photo, 3 for
     * ly_photo_real. It is set just before the picker starts, so only the most recent tap counts.
     */
    private int Flag = 1;
    /**
     * Guards the save button against double submission; it is cleared when a request is sent and
     * set again by the 1000, 2000 and 4000 replies, by any network error and by failed validation.
     */
    private boolean clickFlag = true;
    /**
     * Value of "s" from the load reply; the branches below handle "1", "3", "-1", "0" and "2", and
     * any other value leaves the screen as laid out.
     */
    private String isRzh;
    /**
     * Id from lastV, read only in the "1"/"3" and "2" states and sent back with the reopen
     * request; it stays null if neither state was seen.
     */
    private String vid;
    /**
     * True only between a successful reopen (2000) and a successful submit (4000); while true,
     * back and ly_back ask before leaving and cancel on the server.
     */
    private boolean reRzhAgin = false;     //是否重新认证的情况

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzh_b);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        unbinder = ButterKnife.bind(this);
        context = this;
        uid = CommonUtil.getUerMessage(context,"uid");
        network = new MeNetwork();
        HashMap<String,String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of the same name=value pairs, in the same order as the params map,
        // followed by a fixed trailing segment; e.g. uid "42" and time "T" give "time=T&uid=42&"
        // plus that segment.
        String md5_sign = "time=" + str_time
                + "&uid=" + uid
                + "&SIGN_SECRET_PLACEHOLDER";
        params.put("time", str_time);
        params.put("uid", uid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Loads the current verification state once; its reply (flag 1000) picks which of the
        // views below are shown and whether the form is editable.
        getData(1000, "https://app.service.example/buser/appauth", params);
    }

    /**
     * 获取数据
     *
     * @param flag   标志位
     * @param url
     * @param params 参数
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // The flag is captured by the listener, so one method serves all four endpoints and the
        // reply handling is chosen when the response arrives.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                // Flags are this class's own codes and are unrelated to the activity request codes
                // used in onActivityResult.
                switch (flag) {
                    case 1000:
                        clickFlag = true;
                        // network.loadData returns the parsed reply or null; a null reply silently
                        // leaves the screen unchanged except for clickFlag.
                        JSONObject data = (JSONObject) network.loadData(flag, response,0,"");
                        // lastV carries the last submitted form; it is read only in the states
                        // that show or reuse that submission.
                        JSONObject lastV = data != null ? data.optJSONObject("lastV") : null;
                        if (data != null) {
                            // Only a "0" status is treated as success; the state in "s" is read
                            // only after that.
                            if ("0".equals(JSONObjectUtil.optString_JX(data,"status"))) {
                                lyShenhe.setVisibility(View.GONE);
                                tvSave.setText("重新认证");
                                tvSave.setVisibility(View.VISIBLE);
                                isRzh = JSONObjectUtil.optString_JX(data,"s");
                                // States "1" and "3" show the stored submission read-only, with
                                // the save button offering to reopen it.
                                if ("1".equals(isRzh) || "3".equals(isRzh)) {
                                    vid = JSONObjectUtil.optString_JX(lastV,"vid");
                                    tvSave.setText("重新认证");
                                    // The current time is appended as a query string so each load
                                    // uses a new URL and Glide cannot reuse an image cached under
                                    // an earlier one.
                                    Glide.with(context).load("https://app.service.example/udata/avatar/"+uid+"/avatar_auth.jpg?"+String.valueOf(System.currentTimeMillis()))
                                        .transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(btnImage);
                                    // Text fields are filled from lastV, then locked below by
                                    // removing focus and clicks so the stored data cannot be
                                    // edited until a reopen succeeds.
                                    edName.setText(JSONObjectUtil.optString_JX(lastV,"allcomname"));
                                    edLink.setText(JSONObjectUtil.optString_JX(lastV,"contacts"));
                                    edPhome.setText(JSONObjectUtil.optString_JX(lastV,"phone"));
                                    edAddress.setText(JSONObjectUtil.optString_JX(lastV,"addr"));
                                    edNumber.setText(JSONObjectUtil.optString_JX(lastV,"bussnum"));
                                    Glide.with(context).load("https://app.service.example/udata/avatar/"+uid+"/auth.jpg?"+String.valueOf(System.currentTimeMillis()))
                                        .transform(new GlideRoundTransform(context))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhoto);
                                    Glide.with(context).load("https://app.service.example/udata/avatar/"+uid+"/real.jpg?"+String.valueOf(System.currentTimeMillis()))
                                        .transform(new GlideRoundTransform(context))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhotoReal);

                                    //不可编辑
                                    btnImage.setClickable(false);
                                    edName.setFocusable(false);
                                    edName.setFocusableInTouchMode(false);
                                    edLink.setFocusable(false);
                                    edLink.setFocusableInTouchMode(false);
                                    edPhome.setFocusable(false);
                                    edPhome.setFocusableInTouchMode(false);
                                    edAddress.setFocusable(false);
                                    edAddress.setFocusableInTouchMode(false);
                                    edNumber.setFocusable(false);
                                    edNumber.setFocusableInTouchMode(false);
                                    lyPhoto.setClickable(false);
                                    lyPhotoReal.setClickable(false);

                                } else if ("-1".equals(isRzh)){
                                    lyShenhe.setVisibility(View.GONE);
                                    tvSave.setText("认证");
                                    tvSave.setVisibility(View.VISIBLE);
                                } else if ("0".equals(isRzh)) {
                                    lyShenhe.setVisibility(View.VISIBLE);
                                    tvShenhe.setText("努力审核中，需3个工作日，请耐心等待。");
                                    tvSave.setVisibility(View.GONE);
                                } else if ("2".equals(isRzh)) {
                                    vid = JSONObjectUtil.optString_JX(lastV,"vid");
                                    lyShenhe.setVisibility(View.VISIBLE);
                                    tvShenhe.setText("认证失败：" + JSONObjectUtil.optString_JX(lastV,"reason"));
                                    tvSave.setText("重新认证");
                                    tvSave.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    // Reopen reply; on success the form is reset to placeholder images and empty
                    // fields and made editable again.
                    case 2000:
                        clickFlag = true;
                        JSONObject json = (JSONObject) network.loadData(flag, response,0,"");
                        if (json != null) {
                            if ("0".equals(JSONObjectUtil.optString_JX(json,"status"))) {
                                tvSave.setText("认证");
                                // From here the button text "认证" routes the next save to a full
                                // submission, and leaving the screen asks to cancel the reopen
                                // first.
                                reRzhAgin = true;

                                // The preview is reset but str_bitmapA, B and C keep any earlier
                                // crops, so old images can still count toward validation.
                                Glide.with(context).load(R.mipmap.add_rzh).transform(new GlideRoundTransform(context))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(btnImage);
                                edName.setText("");
                                edLink.setText("");
                                edPhome.setText("");
                                edAddress.setText("");
                                edNumber.setText("");
                                Glide.with(context).load(R.mipmap.add_rzh_).transform(new GlideRoundTransform(context))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhoto);
                                Glide.with(context).load(R.mipmap.add_rzh_).transform(new GlideRoundTransform(context))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhotoReal);
                                //可编辑
                                btnImage.setClickable(true);
                                edName.setFocusable(true);
                                edName.setFocusableInTouchMode(true);
                                edLink.setFocusable(true);
                                edLink.setFocusableInTouchMode(true);
                                edPhome.setFocusable(true);
                                edPhome.setFocusableInTouchMode(true);
                                edAddress.setFocusable(true);
                                edAddress.setFocusableInTouchMode(true);
                                edNumber.setFocusable(true);
                                edNumber.setFocusableInTouchMode(true);
                                lyPhoto.setClickable(true);
                                lyPhotoReal.setClickable(true);
                            } else {
                                try {
                                    new AlertDialog(context).builder().setMsg("重新认证失败")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }catch (Exception e){
                                }
                            }
                        } else {
                            try {
                                new AlertDialog(context).builder().setMsg("重新认证失败")
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                            }catch (Exception e){
                            }
                        }
                        break;
                    // Cancel reply; only success closes the screen, and clickFlag is not touched
                    // here because this request is not sent from the save button.
                    case 3000:
                        JSONObject object = (JSONObject) network.loadData(flag, response,0,"");
                        if (object != null){
                            if ("0".equals(JSONObjectUtil.optString_JX(object,"status"))) {
                                finish();
                                CommonUtil.setAnimationFinish(context);
                            }else{
                                try {
                                    new AlertDialog(context).builder().setMsg("数据操作失败")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }catch (Exception e){
                                }
                            }
                        }
                        break;
                    // Submit reply; success ends the reopen state and switches the screen to the
                    // under-review notice with the save button hidden.
                    case 4000:
                        clickFlag = true;
                        JSONObject ob = (JSONObject) network.loadData(flag, response,0,"");
                        if (ob != null){
                            if ("0".equals(JSONObjectUtil.optString_JX(ob,"status"))) {
                                reRzhAgin = false;
                                lyShenhe.setVisibility(View.VISIBLE);
                                tvShenhe.setText("努力审核中，需3个工作日，请耐心等待。");
                                tvSave.setVisibility(View.GONE);
                            }else{
                                try {
                                    new AlertDialog(context).builder().setMsg("认证失败")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }catch (Exception e){
                                }
                            }
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any transport error re-enables the save button so the user can retry after the
                // dialog.
                clickFlag = true;
                try {
                    new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }catch (Exception e){
                }
            }
        }) {
            // Volley sends this map as the form-encoded POST body; the LinkedHashMap keeps the
            // same order used to build the sign.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The stored cookie is sent with every request.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };

        // Tagging with the activity lets onDestroy cancel all of this screen's pending requests
        // with one call.
        sr.setTag(this);
        CustomerQueue.add(sr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before views are unbound so a late reply does not update
        // views that are no longer bound.
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(this);
        }
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Same logic as the ly_back case in onClick: a reopened verification must be cancelled on
        // the server before the screen can close.
        if (reRzhAgin) {
            try {
                new AlertDialog(this).builder().setMsg("是否放弃重新认证？").setPositiveButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request is signed like the initial load; the screen closes
                        // only when its 3000 reply reports success.
                        HashMap<String,String> params = new LinkedHashMap<>();
                        String str_time = String.valueOf(System.currentTimeMillis());
                        String md5_sign = "time=" + str_time
                                + "&uid=" + uid
                                + "&SIGN_SECRET_PLACEHOLDER";
                        params.put("time", str_time);
                        params.put("uid", uid);
                        params.put("sign", MD5.GetMD5Code(md5_sign));
                        getData(3000, "https://app.service.example/buser/appcancel", params);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }catch (Exception e){}
        } else {
            // Without a reopen in progress, back closes the screen directly with the slide-out
            // animation.
            finish();
            overridePendingTransition(R.anim.push_left_in_,
                    R.anim.push_left_out_);
        }
    }

    /**
     * 照相或者图片选择
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Two-step flow: request code 1000 is the photo picker, whose first result is passed to
        // the cropper with code 8989; the cropper's result fills the slot chosen by Flag.
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
                    // Only the first path is used, matching the single-selection mode requested
                    // from the picker.
                    ClipImageActivity.startActivity(this, photos.get(0), 8989);
                }
                break;
            // The cropper returns a file path; a missing intent or a bitmap that cannot be loaded
            // ends here without changing any slot.
            case 8989:
                if (data != null) {
                    String path = data.getStringExtra("crop_image");
                    Bitmap bitmap = null;
                    try {
                        bitmap = ImageTools.pathToBitmap(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        break;
                    }
                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    // JPEG at quality 80 keeps the upload smaller; NO_WRAP keeps the Base64 text
                    // on one line so it can go into both the sign string and the form field.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
                    byte[] bytes = bStream.toByteArray();
                    // The preview decodes the same Base64 text just stored, so what is shown
                    // matches what will be uploaded.
                    if (Flag == 1) {
                        str_bitmapA = Base64.encodeToString(bytes,
                                Base64.NO_WRAP);
                        Glide.with(context).load(Base64.decode(str_bitmapA,
                                Base64.NO_WRAP)).transform(new GlideRoundTransform(context))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(btnImage);
                    } else if (Flag == 2) {
                        str_bitmapB = Base64.encodeToString(bytes,
                                Base64.NO_WRAP);
                        Glide.with(context).load(Base64.decode(str_bitmapB,
                                Base64.NO_WRAP)).transform(new GlideRoundTransform(context))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhoto);
                    } else if (Flag == 3) {
                        str_bitmapC = Base64.encodeToString(bytes,
                                Base64.NO_WRAP);
                        Glide.with(context).load(Base64.decode(str_bitmapC,
                                Base64.NO_WRAP)).transform(new GlideRoundTransform(context))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhotoReal);
                    }
                }
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.ly_back, R.id.tv_save, R.id.ly_photo_real, R.id.ly_photo, R.id.btn_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                if (reRzhAgin) {
                    try {
                        new AlertDialog(this).builder().setMsg("是否放弃重新认证？").setPositiveButton("放弃", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String,String> params = new LinkedHashMap<>();
                                String str_time = String.valueOf(System.currentTimeMillis());
                                String md5_sign = "time=" + str_time
                                        + "&uid=" + uid
                                        + "&SIGN_SECRET_PLACEHOLDER";
                                params.put("time", str_time);
                                params.put("uid", uid);
                                params.put("sign", MD5.GetMD5Code(md5_sign));
                                getData(3000, "https://app.service.example/buser/appcancel", params);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }catch (Exception e){}
                } else {
                    finish();
                    overridePendingTransition(R.anim.push_left_in_,
                            R.anim.push_left_out_);
                }
                break;
            case R.id.btn_image:
                // Each image tap records its slot in Flag before starting the same picker with
                // camera shown and select_mode 0; the crop result is routed by Flag, not by
                // request code.
                Flag = 1;
                Intent intent1 = new Intent(RzhBusinessActivity.this, PhotoPickerActivity.class);
                intent1.putExtra("is_show_camera", true);
                intent1.putExtra("select_mode", 0);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.tv_save:          //确认
                // The first tap clears clickFlag; further taps do nothing until a reply, an error
                // or failed validation sets it again.
                if (clickFlag) {
                    clickFlag = false;
                    // The button's current text selects the action, so the text set by the 1000
                    // and 2000 replies is what switches between reopen and submit.
                    if ("重新认证".equals(tvSave.getText().toString())) {
                        lyShenhe.setVisibility(View.GONE);
                        HashMap<String, String> params = new LinkedHashMap<>();
                        String str_time = String.valueOf(System.currentTimeMillis());
                        String md5_sign = "time=" + str_time
                                + "&uid=" + uid
                                + "&vid=" + vid
                                + "&SIGN_SECRET_PLACEHOLDER";
                        params.put("time", str_time);
                        params.put("uid", uid);
                        params.put("vid", vid);
                        params.put("sign", MD5.GetMD5Code(md5_sign));
                        getData(2000, "https://app.service.example/buser/appreauth", params);
                    } else if ("认证".equals(tvSave.getText().toString())){
                        String comname = edName.getText().toString();
                        String contacts = edLink.getText().toString();
                        String phone = edPhome.getText().toString();
                        String address = edAddress.getText().toString();
                        String license = edNumber.getText().toString();
                        if (CommonUtil.isEmpty(comname) || CommonUtil.isEmpty(contacts) || CommonUtil.isEmpty(phone)
                                || CommonUtil.isEmpty(address) || CommonUtil.isEmpty(license)
                                || CommonUtil.isEmpty(str_bitmapA) || CommonUtil.isEmpty(str_bitmapB)
                                || CommonUtil.isEmpty(str_bitmapC)) {
                            clickFlag = true;
                            try {
                                new AlertDialog(context).builder().setMsg("请先完善认证资料")
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                            }catch (Exception e){
                            }
                            return;
                        }
                        HashMap<String,String> params = new LinkedHashMap<>();
                        String str_time = String.valueOf(System.currentTimeMillis());
                        // Every submitted value, including the three full Base64 images, goes into
                        // the signed string in the same order as the params map below.
                        String md5_sign = "time=" + str_time
                                + "&uid=" + uid
                                + "&comname=" + comname
                                + "&contacts=" + contacts
                                + "&phone=" + phone
                                + "&address=" + address
                                + "&license=" + license
                                + "&avatarauth=" + str_bitmapA
                                + "&cardauth=" + str_bitmapB
                                + "&realauth=" + str_bitmapC
                                + "&SIGN_SECRET_PLACEHOLDER";
                        params.put("time",str_time);
                        params.put("uid",uid);
                        params.put("comname",comname);
                        params.put("contacts",contacts);
                        params.put("phone",phone);
                        params.put("address",address);
                        params.put("license",license);
                        params.put("avatarauth",str_bitmapA);
                        params.put("cardauth",str_bitmapB);
                        params.put("realauth",str_bitmapC);
                        params.put("sign",MD5.GetMD5Code(md5_sign));
                        // The reply (flag 4000) either shows the review notice or a failure
                        // dialog, and in both cases re-enables the button.
                        getData(4000,"https://app.service.example/buser/appdoauth",params);
                    }
                }
                break;
            // Second image slot: a crop picked from here fills imgPhoto and str_bitmapB.
            case R.id.ly_photo:
                Flag = 2;
                Intent intent2 = new Intent(RzhBusinessActivity.this, PhotoPickerActivity.class);
                intent2.putExtra("is_show_camera", true);
                intent2.putExtra("select_mode", 0);
                startActivityForResult(intent2, 1000);
                break;
            // Third image slot: a crop picked from here fills imgPhotoReal and str_bitmapC.
            case R.id.ly_photo_real:
                Flag = 3;
                Intent intent3 = new Intent(RzhBusinessActivity.this, PhotoPickerActivity.class);
                intent3.putExtra("is_show_camera", true);
                intent3.putExtra("select_mode", 0);
                startActivityForResult(intent3, 1000);
                break;
            default:
                break;
        }
    }
}
