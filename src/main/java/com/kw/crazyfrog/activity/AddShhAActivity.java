/*
 * Runs the first step of creating a deal. On open it posts a signed eligibility check, stores the
 * returned status in Flag and shows a matching hint. The image button goes through a photo picker
 * and then a crop screen, and the result is trimmed, shown and kept as an encoded string. Next
 * only proceeds when Flag is "0", an image is set, every field is filled and the name passes a
 * character check; it then saves all inputs into the SaveData preferences and opens
 * AddShhBActivity for a result. A result code of 10000 from that screen closes this one as well.
 */
package com.kw.crazyfrog.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.clippicture.ClipImageActivity;
import com.kw.crazyfrog.customeview.AgreementPopupWindow;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.RoundImageView;
import com.kw.crazyfrog.customeview.SelectDateNewPopupWindow;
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

import org.json.JSONObject;

public class AddShhAActivity extends BaseActivity{

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ly_next)
    LinearLayout lyNext;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.btn_image)
    RoundImageView btnImage;
    @BindView(R.id.tvshh_agreement)
    TextView tvshhAgreement;
    @BindView(R.id.img_ic_blog)
    ImageView imgIcBlog;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R.id.tv_name_text)
    EditText tvNameText;
    @BindView(R.id.tv_price_hint)
    TextView tvPriceHint;
    @BindView(R.id.tv_price_text)
    EditText tvPriceText;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_oldprice_hint)
    TextView tvOldpriceHint;
    @BindView(R.id.tv_oldprice_text)
    EditText tvOldpriceText;
    @BindView(R.id.oldprice)
    TextView oldprice;
    @BindView(R.id.tv_number_hint)
    TextView tvNumberHint;
    @BindView(R.id.tv_number_text)
    EditText tvNumberText;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.main)
    LinearLayout main;

    private Unbinder unbinder;
    /**
     * Set from the shared queue helper on each request, and every request of this screen is added
     * to it.
     */
    private RequestQueue CustomerQueue;
    private String uid;

    /**
     * Same object as this, set in onCreate, so the anonymous listeners below can use the activity
     * as a Context.
     */
    private AddShhAActivity context;
    /**
     * Empty until a crop result arrives, and ly_next refuses to go on while it is empty.
     */
    private String str_bitmap;   //闪惠形象照
    /**
     * Replaced with a new popup each time the agreement row is tapped.
     */
    private AgreementPopupWindow agmentPopupWindow;
    /**
     * Parses the eligibility response into a JSONObject in the flag-1000 branch of the response
     * handler.
     */
    private AddModelNetwork network;

    /**
     * Starts as "0", so Next is allowed before the check answers; a status outside 0, 2, 3 and 5
     * leaves it unchanged.
     */
    private String Flag = "0"; //用户状态  0正常，2未达要求的会员，3保证金未达要求,5未进行闪惠认证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shh_a);

        // Binding must come before getData, because the response handler writes into tvHint.
        unbinder = ButterKnife.bind(this);
        context = this;
        // uid must be read before getData, since it is both sent and signed there.
        uid = CommonUtil.getUerMessage(context, "uid");
        network = new AddModelNetwork();
        CommonUtil.setBG_LIB(this, R.color.main_color);
        getData();
    }

    /**
     * Builds the eligibility request: the sign is the MD5 of "uid=<uid>&time=<ms>&" followed by a
     * fixed constant, and the LinkedHashMap keeps uid, time and sign in that order.
     */
    public void getData(){
        Map<String, String> params = new LinkedHashMap<String, String>();
        // The same millisecond value goes into the signed text and the time parameter, so the two
        // always match.
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid"+"="+uid+"&"+"time"+"="+str_time+"&"+"YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("time",str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.shop.example/tg/appchknewtg", params);
    }

    /**
     * 网络访问
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Posts params as a form to url. flag picks the branch in the response handler; every
        // response is logged, but only 1000 has a branch, so other flags do nothing more.
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("Test", response);
                switch (flag) {
                    case 1000:
                        // tvHint is null once onDestroy has unbound the views, so a response
                        // arriving after the screen closes is dropped.
                        if (tvHint == null) {
                            break;
                        }
                        // Each branch sets Flag and the hint together. For example, status "3"
                        // gives Flag "3" and a red hint, and a later tap on Next shows the
                        // matching Snackbar.
                        JSONObject jsonObject0 = (JSONObject) network.loadData(flag, response,0,"");
                        if("0".equals(JSONObjectUtil.optString_JX(jsonObject0,"status"))){
                            Flag = "0";
                            tvHint.setTextColor(getResources().getColor(R.color.gray_item));
                            tvHint.setText("请确认您已阅读并同意闪惠须知");
                        }else if("2".equals(JSONObjectUtil.optString_JX(jsonObject0,"status"))){
                            Flag = "2";
                            tvHint.setTextColor(getResources().getColor(R.color.red));
                            tvHint.setText("至少一级会员才能创建闪惠");
                        }else if("3".equals(JSONObjectUtil.optString_JX(jsonObject0,"status"))){
                            Flag = "3";
                            tvHint.setTextColor(getResources().getColor(R.color.red));
                            tvHint.setText("您的保证金不足");
                        }else if("5".equals(JSONObjectUtil.optString_JX(jsonObject0,"status"))){
                            Flag = "5";
                            tvHint.setTextColor(getResources().getColor(R.color.red));
                            tvHint.setText("您还没进行创建闪惠认证");
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                try {
                    // Shows a one-button dialog. Any exception while building or showing it is
                    // swallowed, and Flag keeps its current value.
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
                // Returns the caller's map as-is, so its entries become the POST form body.
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Sends the stored session cookie with the request.
                headers.put("Cookie", CommonUtil.getUerMessage(context,"cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field to null; the tvHint check in the response handler relies
        // on this.
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results chain here: 1000 from the photo picker starts the crop screen with code 8989,
        // whose result sets the image, and 10000 comes from AddShhBActivity.
        switch (requestCode){
            case 1000:
                if(data!=null){
                    // Only the first picked path is cropped; the picker was started with
                    // select_mode 0.
                    ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
                    ClipImageActivity.startActivity(this, photos.get(0),8989);
                }
                break;
            case 8989:
                if (data != null) {
                    Bitmap bitmapNew = null;
                    String path = data.getStringExtra("crop_image");
                    try {
                        Bitmap bitmap = ImageTools.pathToBitmap(path);
                        // Keeps a band starting at 7% of the height and spanning 86% of it, with
                        // integer division done first. For a height of 1050, h/100 is 10, so y is
                        // 70; h/50 is 21, so the band is 903 rows and ends at row 973.
                        bitmapNew = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 100 * 7, bitmap.getWidth(), bitmap.getHeight() / 50 * 43);
                        // The source bitmap is freed right after the copy, and only bitmapNew is
                        // used afterwards.
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    btnImage.setImageBitmap(bitmapNew);
                    // Next checks this encoded string and saves it under "img".
                    str_bitmap = ImageTools.bitmaptoString(bitmapNew);
                }
                break;
            // Only result 10000 (the deal was sent) closes this screen too; Back on
            // AddShhBActivity returns here with step 1 kept.
            case 10000:
                if (resultCode == 10000) {
                    finish();
                    CommonUtil.setAnimationFinish(context);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it closes the screen the same way as the back row, with the same
        // exit animation.
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    @OnClick({R.id.ly_back, R.id.ly_next, R.id.btn_image, R.id.rl_agreement, R.id.start_time, R.id.finish_time})
    public void onClick(View view) {
        Intent intent;
        SharedPreferences sharedPreferences;
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.rl_agreement:
                // Each tap creates a new popup that loads the agreement page, anchored at the
                // bottom of the main layout.
                agmentPopupWindow = new AgreementPopupWindow(context,"https://app.shop.example/tg/apptgtips","用户协议");
                agmentPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ly_next:
                if("0".equals(Flag)){
                    if(!CommonUtil.isEmpty(str_bitmap)){
                        String name = tvNameText.getText().toString();
                        String price = tvPriceText.getText().toString();
                        String oldPrice = tvOldpriceText.getText().toString();
                        String number = tvNumberText.getText().toString();
                        // Strips the year, month and day characters from the chosen text. The
                        // stripped text is what the empty check tests and what gets saved.
                        String start = startTime.getText().toString().replace("年","").replace("月","").replace("日","");
                        String finish = finishTime.getText().toString().replace("年","").replace("月","").replace("日","");
                        if(!CommonUtil.isEmpty(name)&&!CommonUtil.isEmpty(price)&&!CommonUtil.isEmpty(oldPrice)&&!CommonUtil.isEmpty(number)&&!CommonUtil.isEmpty(start)&&!CommonUtil.isEmpty(finish)){
                            // Accepts one or more characters from the CJK range U+4E00 to U+9FA5,
                            // ASCII letters, digits and '&'. Spaces, punctuation and other symbols
                            // make it fail.
                            if(name.matches("^[\\u4E00-\\u9FA5&a-zA-Z0-9]+$")){
                                // Saves every input under fixed keys in the SaveData file. commit
                                // writes before it returns, so the values are stored before the
                                // next screen starts.
                                sharedPreferences = context.getSharedPreferences("SaveData", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("img", str_bitmap);
                                editor.putString("name", name);
                                editor.putString("price", price);
                                editor.putString("oldPrice", oldPrice);
                                editor.putString("number", number);
                                editor.putString("start", start);
                                editor.putString("finish", finish);
                                editor.commit();

                                intent = new Intent(context,AddShhBActivity.class);
                                // Request code 10000 matches the 10000 branch in onActivityResult.
                                startActivityForResult(intent,10000);
                                CommonUtil.setAnimationStart(context);

                            }else{
                                Snackbar.make(lyNext, "闪惠名称不能含有标点、空格、不能超29字符", Snackbar.LENGTH_LONG).show();
                            }
                        }else{
                            Snackbar.make(lyNext, "请先完善闪惠信息", Snackbar.LENGTH_LONG).show();
                        }
                    }else{
                        Snackbar.make(lyNext, "请先上传闪惠形象照", Snackbar.LENGTH_LONG).show();
                    }

                }else{
                    if("2".equals(Flag)){
                        Snackbar.make(lyNext, "至少一级会员才能创建闪惠", Snackbar.LENGTH_LONG).show();
                    }else if("3".equals(Flag)){
                        Snackbar.make(lyNext, "您的保证金不足", Snackbar.LENGTH_LONG).show();
                    }else if("5".equals(Flag)){
                        Snackbar.make(lyNext, "您还没进行创建闪惠认证", Snackbar.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.btn_image:
                intent = new Intent(this, PhotoPickerActivity.class);
                // Asks the picker to show the camera entry and to use select mode 0; the result
                // comes back under request code 1000.
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 0);
                startActivityForResult(intent, 1000);
                break;
            case R.id.start_time:
                // The popup is given the start TextView, whose text is read when Next is tapped.
                SelectDateNewPopupWindow Date_start = new SelectDateNewPopupWindow(context,startTime);
                Date_start.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.finish_time:
                SelectDateNewPopupWindow Date_finish = new SelectDateNewPopupWindow(context,finishTime);
                Date_finish.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

    }
}
