/*
 * Shows the current user's business profile and lets them edit it, then saves it back to the
 * server. onCreate binds the views and calls getHeader, which posts a signed request with flag
 * 2000; the response fills the text views and stores name, address, phone, introduce and the label
 * list in fields. Tapping a row opens either an editor activity, whose result lands in
 * onActivityResult and rewrites that row, or a popup that writes into its TextView directly. Save
 * reads every row back from the views, builds a second signed request with flag 1000, and
 * getData's listener caches the returned user data locally before closing the screen.
 */
package com.kw.crazyfrog.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.kw.crazyfrog.customeview.SelectAddressPopupWindow;
import com.kw.crazyfrog.customeview.SelectBusiWorkPopupWindow;
import com.kw.crazyfrog.customeview.SelectLablePopChange;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessMessageActivity extends BaseActivity {
    @BindView(R.id.overScrollView)
    ReboundScrollView overScrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.tv_wh_hint)
    TextView tvWhHint;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_from_hint)
    TextView tvFromHint;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_job_hint)
    TextView tvJobHint;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_hint)
    TextView tvAddressHint;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_love_hint)
    TextView tvLoveHint;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_introduce_hint)
    TextView tvIntroduceHint;
    @BindView(R.id.ly_name)
    RelativeLayout lyName;
    @BindView(R.id.ly_wh)
    RelativeLayout lyWh;
    @BindView(R.id.ly_from)
    RelativeLayout lyFrom;
    @BindView(R.id.ly_job)
    RelativeLayout lyJob;
    @BindView(R.id.ly_address)
    RelativeLayout lyAddress;
    @BindView(R.id.ly_phone)
    RelativeLayout lyPhone;
    @BindView(R.id.ly_love)
    RelativeLayout lyLove;
    @BindView(R.id.ly_introduce)
    RelativeLayout lyIntroduce;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.top_local)
    View topLocal;
    @BindView(R.id.txt_topbar_b)
    TextView txtTopbarB;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_image)
    ImageView btnImage;
    @BindView(R.id.img_name_r)
    ImageView imgNameR;
    @BindView(R.id.img_wh_r)
    ImageView imgWhR;
    @BindView(R.id.img_from_r)
    ImageView imgFromR;
    @BindView(R.id.img_job_r)
    ImageView imgJobR;
    @BindView(R.id.img_address_r)
    ImageView imgAddressR;
    @BindView(R.id.img_phone_r)
    ImageView imgPhoneR;
    @BindView(R.id.img_love_r)
    ImageView imgLoveR;
    @BindView(R.id.img_introduce_r)
    ImageView imgIntroduceR;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    /**
     * Holds this activity; it is used as the Context for utilities, dialogs, Glide and the request
     * queue.
     */
    private BusinessMessageActivity context;
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Logged-in user's id, read from stored user info; it is used in both signed requests, in the
     * avatar URL and as the id sent on save.
     */
    private String uid;
    /**
     * Raw "uname" intent extra, parsed as a JSON array when the profile loads and passed unchanged
     * to EditWhActivity.
     */
    private String uname;
    /**
     * Nickname from the profile load, handed to EditNameActivity as its starting text.
     */
    private String name;
    /**
     * Company phone from the profile load, defaulting to an empty string, handed to
     * EditPhoneActivity.
     */
    private String phone;
    /**
     * Company address from the profile load, handed to EditAdressActivity.
     */
    private String address;
    /**
     * Comma-separated tag text from the profile load; it is split into listData and also shown
     * as-is in tvLove.
     */
    private String table;
    /**
     * Introduction text from the profile load, handed to EditIntroduceActivity.
     */
    private String introduce;
    /**
     * Recreated on each tap of the job row; it writes the chosen job into tvJob.
     */
    private SelectBusiWorkPopupWindow popupWindow_work;
    /**
     * Recreated on each tap of the origin row; it writes the chosen place into tvFrom.
     */
    private SelectAddressPopupWindow popupWindow_address;
    /**
     * Shared Volley queue, fetched on every getData call; onDestroy uses it to cancel requests
     * tagged with this activity.
     */
    private RequestQueue CustomerQueue;
    /**
     * One LabelModel per comma-separated piece of the tag text; it backs the label popup.
     */
    private ArrayList<LabelModel> listData;
    /**
     * Label picker bound to tvLove; it stays null until a profile load succeeds, so the tag row
     * does nothing before then.
     */
    private SelectLablePopChange sLPopupWindow;
    /**
     * Base64 JPEG of the cropped avatar; it stays empty until a crop result arrives, and the empty
     * value is sent and signed as photoa.
     */
    private String str_bitmap = "";
    /**
     * Turns a raw response string into a JSONObject for both flags; null means it could not parse
     * the response.
     */
    private PersonHeaderNetwork networkHeader;
    /**
     * Parsed form of uname; whether it is non-empty decides both the tvWh text and how the wh row
     * opens its editor.
     */
    private JSONArray str_array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores state first; the layout must be set before ButterKnife can find the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_message);
        context = this;
        unbinder = ButterKnife.bind(context);
        CommonUtil.setBG_LIB(context, R.color.main_color);
        // The uid must be in place before getHeader, because the request and its signature are
        // built from it.
        uid = CommonUtil.getUerMessage(context, "uid");
        uname = this.getIntent().getStringExtra("uname");
        networkHeader = new PersonHeaderNetwork();
        // 获取初始信息
        getHeader();
    }

    /**
     * Builds the profile-load request: the time, loginuid and uid values go both into an ordered
     * map and, in the same order, into a key=value string ending with a fixed key, whose MD5
     * becomes the sign parameter. Flag 2000 sends the response to the branch that fills the views.
     */
    private void getHeader() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Millisecond timestamp; the same string is used in the signed text and in the time
        // parameter, so the two always match.
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "time=" + str_time + "&loginuid=" + uid + "&uid=" + uid + "&" + "SIGN_SECRET_PLACEHOLDER";
        params.put("time", str_time);
        params.put("loginuid", uid);
        params.put("uid", uid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        int flag = 2000;
        String url = "https://app.example/index/getappu";
        getData(flag, url, params);

    }

    /**
     * Collects every row's current text, splits the combined origin and job values into their API
     * fields, signs them and posts them with flag 1000. It reads from the views rather than the
     * cached fields, so edits made through popups and editor results are all included.
     */
    private void getSave() {
        String str_name = tvName.getText().toString();
        String str_wh = tvWh.getText().toString();
        String str_address = tvAddress.getText().toString();
        String str_provinces = "";
        String str_city = "";
        // Spaces are removed before splitting on "-", so "Guangdong - Shenzhen" becomes
        // "Guangdong-Shenzhen" and gives province "Guangdong" and city "Shenzhen". With no "-" the
        // split has one part, and both stay empty.
        String str_from = tvFrom.getText().toString().replace(" ", "");
        String[] localArray = str_from.split("-");
        if (localArray != null) {
            if (localArray.length > 1) {
                str_provinces = localArray[0];
                str_city = localArray[1];
            }
        }
        String str_tags = tvLove.getText().toString();
        String str_intro = tvIntroduce.getText().toString();
        String str_phone = tvPhone.getText().toString();
        // Job text is split the same way: "A - B - C" gives profession "A/B" and prosubt "C",
        // while text with no "-", such as "A/B" as set by the profile load, gives profession "A/B"
        // and an empty prosubt.
        String str_job = "";
        String str_work = tvJob.getText().toString();
        str_work = str_work.replace(" ", "");
        String[] array_work = str_work.split("-");
        if (array_work != null) {
            if (array_work.length > 0) {
                str_job = array_work[0];
            }
        }
        if (array_work != null) {
            if (array_work.length > 1) {
                str_job = array_work[0] + "/" + array_work[1];
            }
        }
        String prosubt = "";
        if (array_work != null) {
            if (array_work.length > 2) {
                prosubt = array_work[2];
            }
        }

        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signed text lists the same twelve fields, in the same order, as the params puts
        // below, and the LinkedHashMap keeps that order when the body is sent. A field added to or
        // removed from only one of them makes the sign cover different values from those posted.
        String md5_sign = "time=" + str_time
                + "&uid=" + uid
                + "&nickname=" + str_name
                + "&comaddr=" + str_address
                + "&local_provinces=" + str_provinces
                + "&local_city=" + str_city
                + "&profession=" + str_job
                + "&comphone=" + str_phone
                + "&photoa=" + str_bitmap
                + "&tags=" + str_tags
                + "&introduce=" + str_intro
                + "&prosubt=" + prosubt
                + "&" + "SIGN_SECRET_PLACEHOLDER";
        params.put("time", str_time);
        params.put("uid", uid);
        params.put("nickname", str_name);
        params.put("comaddr", str_address);
        params.put("local_provinces", str_provinces);
        params.put("local_city", str_city);
        params.put("profession", str_job);
        params.put("comphone", str_phone);
        // Empty unless a new avatar was cropped in this session, so saving without a new picture
        // sends an empty photoa.
        params.put("photoa", str_bitmap);
        params.put("tags", str_tags);
        params.put("introduce", str_intro);
        params.put("prosubt", prosubt);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        int flag = 1000;
        String url = "https://app.example/buser/doappeditp";
        getData(flag, url, params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
                    // Only the first picked path is used; the cropper returns its result under
                    // request code 8989, handled below.
                    ClipImageActivity.startActivity(this, photos.get(0), 8989);
                }
                break;
            case 111:
                if (data != null) {
                    String str_name = data.getStringExtra("name");
                    tvName.setText(str_name);
                }
                break;
            case 222:
                if (data != null) {
                    String str_wh = data.getStringExtra("wh");
                    tvWh.setText(str_wh);
                }
                break;
            case 333:
                if (data != null) {
                    String str_text = data.getStringExtra("text");
                    tvIntroduce.setText(str_text);
                }
                break;
            case 444:
                if (data != null) {
                    String str_phone = data.getStringExtra("phone");
                    tvPhone.setText(str_phone);
                }
                break;
            case 555:
                if (data != null) {
                    String str_address = data.getStringExtra("address");
                    tvAddress.setText(str_address);
                }
                break;
            // The cropped file is loaded, compressed to JPEG at quality 80 and Base64-encoded
            // without line breaks into str_bitmap for the next save. The same bytes are decoded
            // back for Glide, so the preview shows exactly what will be uploaded.
            case 8989:
                if (data != null) {
                    String path = data.getStringExtra("crop_image");
                    Bitmap bitmap = null;
                    try {
                        bitmap = ImageTools.pathToBitmap(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed decode leaves str_bitmap unchanged, so a previous crop, or the
                    // empty value, is what gets saved.
                    if (bitmap == null) {
                        break;
                    }
                    java.io.ByteArrayOutputStream bStream = new java.io.ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
                    byte[] bytes = bStream.toByteArray();
                    str_bitmap = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    Glide.with(context)
                            .load(Base64.decode(str_bitmap, Base64.NO_WRAP))
                            .transform(new GlideRoundTransform(context))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(btnImage);
                }
                break;
        }
    }

    /**
     * @param flag 请求标志
     * @param url  接口路径
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Sends a POST whose form body is params and whose Cookie header comes from stored user
        // info. The response is routed by flag: 1000 for the save result, 2000 for the profile
        // load. Any network error shows the same retry dialog whatever the flag.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Every raw response is logged under the tag "Test" before parsing.
                        Log.e("Test", response);
                        switch (flag) {
                            case 1000:
                                JSONObject jsonObject = (JSONObject) networkHeader.loadData(flag, response, 0, "");
                                if (jsonObject != null) {
                                    String status = JSONObjectUtil.optString_JX(jsonObject, "status");
                                    // Status "0" is the success case for both flags; any other
                                    // status shows a failure dialog.
                                    if ("0".equals(status)) {
                                        // On a successful save the server returns the updated user
                                        // under ures, split into udata and profile. These local
                                        // uid and uname shadow the activity fields of the same
                                        // names.
                                        JSONObject ures = jsonObject.optJSONObject("ures");
                                        JSONObject profile = ures.optJSONObject("profile");
                                        JSONObject udata = ures.optJSONObject("udata");
                                        String uid = JSONObjectUtil.optString_JX(udata, "uid");
                                        String phone = JSONObjectUtil.optString_JX(udata, "phone");
                                        String nickname = JSONObjectUtil.optString_JX(udata, "nickname");
                                        String uname = JSONObjectUtil.optString_JX(udata, "uname");
                                        String wabi = JSONObjectUtil.optString_JX(udata, "wabi");
                                        String wadi = JSONObjectUtil.optString_JX(udata, "wadi");
                                        String type = JSONObjectUtil.optString_JX(udata, "type");
                                        String local_provinces = JSONObjectUtil.optString_JX(udata, "local_provinces");
                                        String local_city = JSONObjectUtil.optString_JX(udata, "local_city");
                                        String wabilv = JSONObjectUtil.optString_JX(udata, "wabilv");
                                        String gender = JSONObjectUtil.optString_JX(profile, "gender");
                                        String work = JSONObjectUtil.optString_JX(profile, "work");
                                        String workpos = JSONObjectUtil.optString_JX(profile, "workpos");
                                        String prosubt = JSONObjectUtil.optString_JX(profile, "prosubt");
                                        // keyList and valueList are parallel: the value at each
                                        // index is stored under the key at the same index, so an
                                        // entry added to one list needs a matching entry at the
                                        // same position in the other. The last pair stores the
                                        // literal "LoginFlag" under the key LoginFlag.
                                        ArrayList<String> keyList = new ArrayList<String>();
                                        ArrayList<String> valueList = new ArrayList<String>();
                                        keyList.add("uid");
                                        keyList.add("phone");
                                        keyList.add("nickname");
                                        keyList.add("uname");
                                        keyList.add("wabi");
                                        keyList.add("wadi");
                                        keyList.add("type");
                                        keyList.add("local_provinces");
                                        keyList.add("local_city");
                                        keyList.add("wabilv");
                                        keyList.add("gender");
                                        keyList.add("work");
                                        keyList.add("workpos");
                                        keyList.add("prosubt");
                                        keyList.add("LoginFlag");

                                        valueList.add(uid);
                                        valueList.add(phone);
                                        valueList.add(nickname);
                                        valueList.add(uname);
                                        valueList.add(wabi);
                                        valueList.add(wadi);
                                        valueList.add(type);
                                        valueList.add(local_provinces);
                                        valueList.add(local_city);
                                        valueList.add(wabilv);
                                        valueList.add(gender);
                                        valueList.add(work);
                                        valueList.add(workpos);
                                        valueList.add(prosubt);
                                        valueList.add("LoginFlag");
                                        CommonUtil.setUerMessageMore(context, keyList, valueList);
                                        try {
                                            // Only the OK button of the success dialog posts
                                            // "EditMessageSave" on the EventBus and closes the
                                            // screen; the local cache has already been updated at
                                            // this point. Any exception thrown while building or
                                            // showing the dialog is discarded.
                                            new AlertDialog(context).builder()
                                                    .setMsg("保存成功")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            EventBus.getDefault().post("EditMessageSave");
                                                            finish();
                                                            CommonUtil.setAnimationFinish(context);
                                                        }
                                                    })
                                                    .show();
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("保存失败，请重新提交")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    })
                                                    .show();
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    // A null parse result on save gets its own message, separate
                                    // from the non-zero status case.
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("获取数据失败")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                })
                                                .show();
                                    } catch (Exception e) {
                                    }
                                }
                                break;
                            case 2000:
                                // On a null parse result for the profile load, no dialog is shown
                                // and the views keep their layout defaults.
                                JSONObject data = (JSONObject) networkHeader.loadData(flag, response, 0, "");
                                if (data != null) {
                                    String status = JSONObjectUtil.optString_JX(data, "status");
                                    if ("0".equals(status)) {
                                        JSONObject u = data.optJSONObject("u");
                                        name = JSONObjectUtil.optString_JX(u, "nickname");
                                        tvName.setText(name);

                                        // uname comes from the launching intent, not the response.
                                        // If it fails to parse as JSON, str_array keeps its
                                        // previous value, which is null on the first load, and the
                                        // "not set" text is shown.
                                        try {
                                            str_array = new JSONArray(uname);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (str_array != null && str_array.length() > 0) {
                                            tvWh.setText(str_array.optString(0));
                                        } else {
                                            tvWh.setText("未设置蛙号");
                                        }

                                        String local_provinces = JSONObjectUtil.optString_JX(u, "local_provinces");
                                        String localcity = JSONObjectUtil.optString_JX(u, "local_city");
                                        // Origin is shown as "province - city", which is the shape
                                        // getSave splits back apart on "-".
                                        String from = local_provinces + " - " + localcity;
                                        tvFrom.setText(from);

                                        String profession = JSONObjectUtil.optString_JX(u, "profession");
                                        String prosubt = JSONObjectUtil.optString_JX(u, "prosubt");
                                        // Job is shown as "profession/prosubt" with no "-", so
                                        // saving without touching the job row sends this whole
                                        // text as profession and an empty prosubt.
                                        String job = profession + "/" + prosubt;
                                        tvJob.setText(job);

                                        address = JSONObjectUtil.optString_JX(u, "comaddr");
                                        tvAddress.setText(address);

                                        phone = JSONObjectUtil.optString_JX(u, "comphone", "");
                                        tvPhone.setText(phone);

                                        table = JSONObjectUtil.optString_JX(u, "tagtype");
                                        listData = new ArrayList<>();
                                        // An empty tag string still splits into one empty piece,
                                        // giving a single blank label. The popup is rebuilt here
                                        // on every successful load and writes its selection into
                                        // tvLove.
                                        String[] array = table.split(",");
                                        for (int i = 0; i < array.length; i++) {
                                            LabelModel la = new LabelModel();
                                            la.setName(array[i]);
                                            listData.add(la);
                                        }
                                        sLPopupWindow = new SelectLablePopChange(context, tvLove, listData, "person");
                                        tvLove.setText(table);

                                        introduce = JSONObjectUtil.optString_JX(u, "introduce");
                                        tvIntroduce.setText(introduce);

                                        // The avatar URL is built from uid, with the photo value
                                        // added as a query string, so a different photo value
                                        // gives a different URL and therefore a separate cache
                                        // entry in Glide.
                                        Glide.with(context)
                                                .load("https://app.example/udata/avatar/" + uid + "/avatar_app.jpg?" + JSONObjectUtil.optString_JX(u, "photo", ""))
                                                .transform(new GlideRoundTransform(context))
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .into(btnImage);
                                    } else {
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("获取数据失败")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    }).show();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers both flags; the dialog only informs, and nothing resends the
                        // request.
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("网络异常，请检查网络重新请求")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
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
        // Tagging with the activity lets onDestroy cancel exactly this screen's pending requests.
        sr.setTag(this);
        CustomerQueue.add(sr);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the views are unbound, so a callback cannot arrive
        // after that and write into unbound views.
        super.onDestroy();
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(this);
        }
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    @OnClick({R.id.btn_image, R.id.ly_name, R.id.tv_save, R.id.ly_wh, R.id.ly_from, R.id.ly_address, R.id.ly_job, R.id.ly_phone, R.id.ly_love, R.id.ly_introduce, R.id.ly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
                break;
            case R.id.btn_image:
                Intent intent = new Intent(BusinessMessageActivity.this, PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 0);
                // Request code 1000 here is an activity result code, separate from the network
                // flag 1000 used by getData.
                BusinessMessageActivity.this.startActivityForResult(intent, 1000);
                break;
            case R.id.ly_name:
                Intent intent_name = new Intent(BusinessMessageActivity.this, EditNameActivity.class);
                intent_name.putExtra("name", name);
                startActivityForResult(intent_name, 111);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.tv_save:
                getSave();
                break;
            case R.id.ly_wh:
                // 如果返回 str_array不为空，则说明当前已经获取了蛙号，不用再次绑定，如果为空，则说明没有获取，需要再次绑定
                if (str_array != null && str_array.length() > 0) {
                    Intent intent_wh = new Intent(BusinessMessageActivity.this, EditWhActivity.class);
                    intent_wh.putExtra("wh", uname);
                    intent_wh.putExtra("flag", true);
                    startActivity(intent_wh);
                    CommonUtil.setAnimationStart(context);
                } else {
                    Intent intent_wh = new Intent(BusinessMessageActivity.this, EditWhActivity.class);
                    intent_wh.putExtra("wh", uname);
                    intent_wh.putExtra("flag", false);
                    startActivityForResult(intent_wh, 222);
                    CommonUtil.setAnimationStart(context);
                }
                break;
            case R.id.ly_from:
                popupWindow_address = new SelectAddressPopupWindow(BusinessMessageActivity.this, tvFrom);
                // The popup is anchored to the bottom of the main layout and centered
                // horizontally.
                popupWindow_address.showAtLocation((View) BusinessMessageActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ly_address:
                Intent intent_address = new Intent(BusinessMessageActivity.this, EditAdressActivity.class);
                intent_address.putExtra("address", address);
                startActivityForResult(intent_address, 555);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.ly_job:
                // The keyboard is hidden first, so it does not cover the job popup, which also
                // opens at the bottom of the main layout.
                InputMethodManager immm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                immm.hideSoftInputFromWindow(tvJob.getWindowToken(), 0);
                popupWindow_work = new SelectBusiWorkPopupWindow(BusinessMessageActivity.this, tvJob, "businesswork_data");
                popupWindow_work.showAtLocation((View) BusinessMessageActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ly_phone:
                Intent intent_phone = new Intent(BusinessMessageActivity.this, EditPhoneActivity.class);
                intent_phone.putExtra("phone", phone);
                startActivityForResult(intent_phone, 444);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.ly_love:
                // The label popup exists only after a successful profile load; before that,
                // tapping this row does nothing.
                if (sLPopupWindow != null) {
                    // Drops down below the top_local view, not below the tapped row.
                    sLPopupWindow.showAsDropDown(BusinessMessageActivity.this.findViewById(R.id.top_local));
                }
                break;
            case R.id.ly_introduce:
                Intent intent_intro = new Intent(BusinessMessageActivity.this, EditIntroduceActivity.class);
                intent_intro.putExtra("text", introduce);
                startActivityForResult(intent_intro, 333);
                CommonUtil.setAnimationStart(context);
                break;
        }
    }
}
