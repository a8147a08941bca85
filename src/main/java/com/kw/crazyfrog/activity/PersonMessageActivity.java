/*
 * Shows and edits the stored user's profile. On creation it posts a signed profile request and
 * fills the name, wh, gender, birthday, region, job, tag and introduction rows and the avatar.
 * Each row opens either an editing screen, whose text comes back through onActivityResult, or a
 * popup that writes straight into its TextView. Saving reads the current row texts back, plus any
 * newly cropped avatar held as Base64, and posts them signed. Both requests go through getData,
 * whose numeric flag picks the response branch; each request is tagged with this activity so
 * onDestroy can cancel it.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.clippicture.ClipImageActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.ReboundScrollView;
import com.kw.crazyfrog.customeview.SelectAddressPopupWindow;
import com.kw.crazyfrog.customeview.SelectDatePopupWindow;
import com.kw.crazyfrog.customeview.SelectLablePopChange;
import com.kw.crazyfrog.customeview.SelectWorkPopupWindow;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonMessageActivity extends BaseActivity {

    /**
     * Holds this activity; it is also the Volley request tag that cancelAll uses in onDestroy.
     */
    private PersonMessageActivity context;
    /**
     * Assigned only inside getData, so it stays null until the first request; onDestroy checks for
     * that.
     */
    private RequestQueue CustomerQueue;
    private Unbinder unbinder;
    /**
     * Read from stored user data; sent as both loginuid and uid in the profile request and used in
     * the avatar URL.
     */
    private String uid;
    /**
     * Intent extra that the profile response parses as a JSON array; its first element fills the
     * wh row, and the raw string is handed to EditWhActivity.
     */
    private String uname;

    /**
     * Base64 of the cropped avatar JPEG; stays empty until a crop result arrives and is sent as
     * photoa on save, so an empty value goes when no image was chosen.
     */
    private String str_bitmap = "";

    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.overScrollView)
    ReboundScrollView overScrollView;
    @BindView(R.id.img_name_r)
    ImageView imgNameR;
    @BindView(R.id.img_sex_r)
    ImageView imgSexR;
    @BindView(R.id.img_birth_r)
    ImageView imgBirthR;
    @BindView(R.id.img_from_r)
    ImageView imgFromR;
    @BindView(R.id.img_job_r)
    ImageView imgJobR;
    @BindView(R.id.img_love_r)
    ImageView imgLoveR;
    @BindView(R.id.img_introduce_r)
    ImageView imgIntroduceR;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_topbar_b)
    TextView txtTopbarB;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.btn_image)
    ImageView btnImage;
    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ly_name)
    RelativeLayout lyName;
    @BindView(R.id.tv_wh_hint)
    TextView tvWhHint;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.img_wh_r)
    ImageView imgWhR;
    @BindView(R.id.ly_wh)
    RelativeLayout lyWh;
    @BindView(R.id.tv_sex_hint)
    TextView tvSexHint;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ly_sex)
    RelativeLayout lySex;
    @BindView(R.id.tv_birth_hint)
    TextView tvBirthHint;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ly_birth)
    RelativeLayout lyBirth;
    @BindView(R.id.tv_from_hint)
    TextView tvFromHint;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.ly_from)
    RelativeLayout lyFrom;
    @BindView(R.id.tv_job_hint)
    TextView tvJobHint;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ly_job)
    RelativeLayout lyJob;
    @BindView(R.id.tv_love_hint)
    TextView tvLoveHint;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.ly_love)
    RelativeLayout lyLove;
    @BindView(R.id.tv_introduce_hint)
    TextView tvIntroduceHint;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.ly_introduce)
    RelativeLayout lyIntroduce;

    /**
     * Nickname from the last profile load, given to EditNameActivity as its starting text.
     */
    private String name;
    /**
     * Parsed from uname; null until the profile loads or when parsing fails, and then the wh row
     * opens its editor for a result.
     */
    private JSONArray str_array;
    /**
     * Comma-separated tagtype string from the profile, split into listData for the tag popup.
     */
    private String table;
    private ArrayList<LabelModel> listData;
    /**
     * Introduction from the profile, passed to EditIntroduceActivity; later edits change only
     * tvIntroduce, not this field.
     */
    private String introduce;
    private SelectAddressPopupWindow popupWindow_address;
    private SelectDatePopupWindow popupWindow_Date;
    private SelectWorkPopupWindow popupWindow_work;
    /**
     * Built only after a successful profile load, so taps on the tag row do nothing before that.
     */
    private SelectLablePopChange sLPopupWindow;
    private PersonHeaderNetwork networkHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_message);
        context = this;
        // Views must be bound before getHeader, because its response writes into them.
        unbinder = ButterKnife.bind(this);
        CommonUtil.setBG_LIB(this, R.color.main_color);

        uid = CommonUtil.getUerMessage(context, "uid");
        uname = this.getIntent().getStringExtra("uname");

        networkHeader = new PersonHeaderNetwork();

        getHeader();
    }

    /***
     * 获取头像信息
     */
    private void getHeader() {
        // A LinkedHashMap keeps insertion order, so the form fields go out in the same order as in
        // the signed string.
        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of the field values joined as name=value pairs with a fixed suffix;
        // the values must match the params exactly, so any change to one field needs the same
        // change in both places.
        String md5_sign = "time=" + str_time
                + "&loginuid=" + uid
                + "&uid=" + uid
                + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("loginuid", uid);
        params.put("uid", uid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 2000 routes the reply to the profile-filling branch of getData.
        getData(2000, "https://app.service.example/index/getappu", params);
    }

    /**
     * 保存信息
     */
    private void getSave() {
        String str_name = tvName.getText().toString();
        // Strips the year, month and day characters, so a text like 1990年05月12日 becomes 19900512.
        String str_birth = tvBirth.getText().toString().replace("年", "").replace("月", "").replace("日", "");
        // The region row reads province - city; removing spaces first turns A - B into A-B, which
        // splits into province A and city B.
        String[] localArray = tvFrom.getText().toString().replace(" ", "").split("-");
        String str_provinces = "";
        String str_city = "";
        // With fewer than two parts, such as a row without a dash, province and city are both sent
        // empty.
        if (localArray != null && localArray.length > 1) {
            str_provinces = localArray[0];
            str_city = localArray[1];
        }
        // A job text such as X - Y becomes X/Y.
        String str_job = tvJob.getText().toString().replace(" ", "").replace("-", "/");
        // Tags go as the displayed text, which the profile load set to the comma-separated tagtype
        // string.
        String str_tags = tvLove.getText().toString();
        String str_intro = tvIntroduce.getText().toString();

        HashMap<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // Signed over the same values, in the same order, as the params below; the brithday key is
        // spelled the same in both and must stay matched.
        String md5_sign = "time=" + str_time
                + "&uid=" + uid
                + "&nickname=" + str_name
                + "&brithday=" + str_birth
                + "&local_provinces=" + str_provinces
                + "&local_city=" + str_city
                + "&work=" + str_job
                + "&photoa=" + str_bitmap
                + "&tags=" + str_tags
                + "&introduce=" + str_intro
                + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("uid", uid);
        params.put("nickname", str_name);
        params.put("brithday", str_birth);
        params.put("local_provinces", str_provinces);
        params.put("local_city", str_city);
        params.put("work", str_job);
        params.put("photoa", str_bitmap);
        params.put("tags", str_tags);
        params.put("introduce", str_intro);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 routes the reply to the save branch.
        getData(1000, "https://app.service.example/suser/doappeditpersonal", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data intent is checked, not resultCode, so any result that carries an
        // intent is applied.
        switch (requestCode) {
            // Codes 111, 222 and 333 come from the name, wh and introduction editors in onClick;
            // they change only the displayed text until the user saves.
            case 111:
                if (data != null) {
                    tvName.setText(data.getStringExtra("name"));
                }
                break;
            case 222:
                if (data != null) {
                    tvWh.setText(data.getStringExtra("wh"));
                }
                break;
            case 333:
                if (data != null) {
                    tvIntroduce.setText(data.getStringExtra("text"));
                }
                break;
            // Second step of the avatar flow: the crop screen returns a file path, which is
            // loaded, compressed and kept as Base64 for saving.
            case 8989:
                if (data != null) {
                    String path = data.getStringExtra("crop_image");
                    Bitmap bitmap = null;
                    try {
                        // A failed load leaves bitmap null, so the avatar view and str_bitmap keep
                        // their previous values.
                        bitmap = ImageTools.pathToBitmap(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                        // JPEG at quality 80; NO_WRAP keeps the Base64 free of line breaks inside
                        // the form field.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
                        byte[] bytes = bStream.toByteArray();
                        str_bitmap = Base64.encodeToString(bytes, Base64.NO_WRAP);
                        // The preview decodes the same Base64 back to bytes, so the image shown is
                        // the one that will be uploaded.
                        Glide.with(context).load(Base64.decode(str_bitmap, Base64.NO_WRAP))
                                .transform(new GlideRoundTransform(context))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(btnImage);
                    }
                }
                break;
            // First step of the avatar flow: this 1000 is the picker request code from onClick and
            // has no link to the save flag 1000 in getData; the first picked path goes to the crop
            // screen, which answers under 8989.
            case 1000:
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
                    ClipImageActivity.startActivity(this, photos.get(0), 8989);
                }
                break;
        }
    }

    /**
     * Posts params to url through the shared queue and handles the reply by flag: 1000 for the
     * save, 2000 for the profile load, and any other flag gets no handling. A network error shows
     * the same dialog for both.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Fetched on every call; the field keeps it for the cancel in onDestroy.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Test", response);
                        switch (flag) {
                            case 1000:      //保存
                                // loadData turns the raw reply into a JSONObject; a null result
                                // leads to the data-failure dialog below.
                                JSONObject jsonObject = (JSONObject) networkHeader.loadData(flag, response, 0, "");
                                if (jsonObject != null) {
                                    // Status 0 counts as success here; any other status shows the
                                    // save-failed dialog.
                                    if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
                                        JSONObject ures = jsonObject.optJSONObject("ures");
                                        JSONObject udata = ures.optJSONObject("udata");
                                        JSONObject profile = ures.optJSONObject("profile");

                                        // These locals shadow the uid and uname fields, but only
                                        // inside this branch.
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

                                        // keyList and valueList are parallel: each key pairs with
                                        // the value at the same index, so any addition must go
                                        // into both lists at the same position.
                                        ArrayList<String> keyList = new ArrayList<>();
                                        ArrayList<String> valueList = new ArrayList<>();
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
                                        valueList.add("LoginFlag");

                                        // Stores all fourteen pairs in the user data in one call.
                                        CommonUtil.setUerMessageMore(context, keyList, valueList);
                                        // Dialog errors are swallowed, so the callback never
                                        // throws.
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("保存成功")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Broadcasts EditMessageSave on EventBus, then
                                                            // closes this screen with the finish animation.
                                                            EventBus.getDefault().post("EditMessageSave");
                                                            finish();
                                                            CommonUtil.setAnimationFinish(context);
                                                        }
                                                    }).show();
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
                                                    }).show();
                                        } catch (Exception e) {

                                        }
                                    }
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
                                break;
                            case 2000:      //获取头像信息
                                // Same parsing path as the save branch, but here a null result
                                // shows no dialog.
                                JSONObject data = (JSONObject) networkHeader.loadData(flag, response, 0, "");
                                if (data != null) {
                                    if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
                                        JSONObject u = data.optJSONObject("u");

                                        name = JSONObjectUtil.optString_JX(u, "nickname");
                                        tvName.setText(name);
                                        try {
                                            // On a parse failure str_array keeps its previous
                                            // value, which is null on the first load, and the row
                                            // falls back to the not-set text.
                                            str_array = new JSONArray(uname);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (str_array != null && str_array.length() > 0) {
                                            tvWh.setText(str_array.optString(0));
                                        } else {
                                            tvWh.setText("未设置蛙号");
                                        }
                                        tvSex.setText(JSONObjectUtil.optString_JX(u, "gender"));
                                        tvBirth.setText(JSONObjectUtil.optString_JX(u, "brithday"));
                                        // Written as province - city, the format that getSave
                                        // splits apart again.
                                        tvFrom.setText(JSONObjectUtil.optString_JX(u, "local_provinces") + " - "
                                                + JSONObjectUtil.optString_JX(u, "local_city"));
                                        tvJob.setText(JSONObjectUtil.optString_JX(u, "work"));
                                        table = JSONObjectUtil.optString_JX(u, "tagtype");
                                        listData = new ArrayList<LabelModel>();
                                        // Each comma-separated tag becomes a LabelModel; an empty
                                        // tagtype still yields one label with an empty name,
                                        // because splitting an empty string gives one element.
                                        String[] array = table.split(",");
                                        for (int i = 0; i < array.length; i++) {
                                            LabelModel la = new LabelModel();
                                            la.setName(array[i]);
                                            listData.add(la);
                                        }
                                        // The tag popup is rebuilt on every load and writes its
                                        // choices into tvLove.
                                        sLPopupWindow = new SelectLablePopChange(context, tvLove, listData, "person");
                                        tvLove.setText(table);
                                        introduce = JSONObjectUtil.optString_JX(u, "introduce");
                                        tvIntroduce.setText(introduce);
                                        // The photo value is appended as a query string, so a new
                                        // value gives a new URL and skips the copy cached under
                                        // the old one.
                                        Glide.with(context).load("https://app.service.example/udata/avatar/" + uid + "/avatar_app.jpg?"
                                                + JSONObjectUtil.optString_JX(u, "photo", ""))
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
        ) {
            // Volley sends these as form fields in the POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends the stored cookie string with every request.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // Tagging with the activity lets onDestroy cancel exactly this screen's requests.
        sr.setTag(context);
        CustomerQueue.add(sr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbinding keeps replies from being delivered to views that are no
        // longer bound.
        if (CustomerQueue != null) {
            CustomerQueue.cancelAll(context);
        }
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Closes with the same slide animation as the back row.
        finish();
        overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    @OnClick({R.id.ly_back, R.id.btn_image, R.id.ly_name, R.id.tv_save, R.id.ly_wh, R.id.ly_sex, R.id.ly_from,
            R.id.ly_job, R.id.ly_love, R.id.ly_introduce, R.id.ly_birth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
                break;
            case R.id.btn_image:
                // Starts the avatar flow: a single-select picker with the camera shown, answered
                // under request code 1000.
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 0);
                startActivityForResult(intent, 1000);
                break;
            case R.id.ly_name:
                Intent intent_name = new Intent(this, EditNameActivity.class);
                // name is still null if the profile has not loaded yet.
                intent_name.putExtra("name", name);
                startActivityForResult(intent_name, 111);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.tv_save:
                // Saves whatever the rows show at this moment.
                getSave();
                break;
            case R.id.ly_wh:
                // If the wh array has entries, the editor opens with flag true and no result is
                // awaited; otherwise it opens with flag false, and its result under code 222 fills
                // tvWh.
                if (str_array != null && str_array.length() > 0) {
                    Intent intent_wh = new Intent(this, EditWhActivity.class);
                    intent_wh.putExtra("wh", uname);
                    intent_wh.putExtra("flag", true);
                    startActivity(intent_wh);
                    CommonUtil.setAnimationStart(context);
                } else {
                    Intent intent_wh = new Intent(this, EditWhActivity.class);
                    intent_wh.putExtra("wh", uname);
                    intent_wh.putExtra("flag", false);
                    startActivityForResult(intent_wh, 222);
                    CommonUtil.setAnimationStart(context);
                }
                break;
            case R.id.ly_from:
                // Each tap builds a new popup, anchored at the bottom of the main view, that
                // writes the chosen region straight into tvFrom.
                popupWindow_address = new SelectAddressPopupWindow(context, tvFrom);
                popupWindow_address.showAtLocation((View) findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ly_job:
                // The chosen job is written into tvJob, which getSave later reformats.
                popupWindow_work = new SelectWorkPopupWindow(context, tvJob, "userwork_data");
                popupWindow_work.showAtLocation((View) findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ly_love:
                if (sLPopupWindow != null) {
                    // Shown only after the profile has loaded and built the popup.
                    sLPopupWindow.showAsDropDown(findViewById(R.id.top_local));
                }
                break;
            case R.id.ly_introduce:
                Intent intent_intro = new Intent(this, EditIntroduceActivity.class);
                intent_intro.putExtra("text", introduce);
                startActivityForResult(intent_intro, 333);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.ly_birth:
                // The date picker writes into tvBirth, whose text getSave then strips of its date
                // characters.
                popupWindow_Date = new SelectDatePopupWindow(context, tvBirth);
                popupWindow_Date.showAtLocation((View) findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }
}
