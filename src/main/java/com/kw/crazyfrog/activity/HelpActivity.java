/*
 * Lets the user write a feedback message, attach photos chosen in PhotoPickerActivity, and post
 * both to a feedback endpoint. The photos live in list as PhotoModel entries shown by PhotoAdapter
 * in the grid, with an add tile (add value "1") at the end while there is room. Picked photos are
 * decoded and rotated on a worker thread, and the rebuilt list comes back to the UI thread through
 * handler. Sending cleans up the text, turns each photo into a string, signs the fields with an
 * MD5 digest and posts them through getData, while sendFlag and myDialog block repeat sends until
 * a Volley callback resets them.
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
import android.widget.EditText;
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
import com.kw.crazyfrog.model.PhotoModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.photopicker.utils.PhotoUtils;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帮助与反馈页面
 */
public class HelpActivity extends BaseActivity {
    /**
     * Set to this in onCreate, then passed wherever a Context or the activity itself is needed,
     * including inside the anonymous listeners.
     */
    private HelpActivity context;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.my_gridview)
    MyGridView myGridview;

    /**
     * Holds the cleaned message text built in onClick; it is both sent and part of the signed
     * string.
     */
    private String str_content = "";
    private String uid;//UID
    private RequestQueue CustomerQueue;

    private boolean sendFlag = true;//当前是否可以触发发送申请操作

    private AddModelNetwork network;

    private String str_time;//请求时间截

    /**
     * Backing list of the grid adapter; when photos are present the add tile is always the last
     * entry, and with no photos it is the only entry.
     */
    private ArrayList<PhotoModel> list;//图片集合
    private PhotoAdapter adapter;
    /**
     * Reused as the image for every add tile, both the initial one and those appended after
     * picking.
     */
    private Bitmap bitmap_add;

    /**
     * Written in onActivityResult and read by the worker thread started there.
     */
    private List<String> photos;

    private MyDialog myDialog;//下拉dialog

    /**
     * Returned by ButterKnife.bind and used in onDestroy to clear the bound views and listeners.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        context = this;
        // The status bar colour is set before binding; binding needs the layout from
        // setContentView to already be in place.
        CommonUtil.setBG_LIB(context, R.color.main_color);
        unbinder = ButterKnife.bind(context);
        // Stored user id, sent as a form field and also included in the signed string.
        uid = CommonUtil.getUerMessage(context, "uid");

        network = new AddModelNetwork();

        list = new ArrayList<>();
        bitmap_add = ImageTools.drawableToBitmap(getResources().getDrawable(R.mipmap.add_img));
        /***
         * 下拉框
         */
        myDialog = new MyDialog(context);
        /**
         * 初始化ADD图片
         */
        PhotoModel model = new PhotoModel();
        // Starts the grid with only the add tile, so the first tap on position 0 opens the picker.
        model.setAdd("1");
        model.setBitmap(bitmap_add);
        list.add(model);
        adapter = new PhotoAdapter(context, list);
        myGridview.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {//监听返回系统按钮
        finish();
        CommonUtil.setAnimationFinish(context);
    }

    @OnItemClick(R.id.my_gridview)
    public void OnItemSelected(int position){//图片选择监听
        if ("1".equals(list.get(position).getAdd())){//点击Add按钮
            int number = list.size();
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            // Caps the picker from the current list size, which counts the add tile: one add tile
            // gives 9, and 3 photos plus the tile (size 4) give 6, so the total is held at nine
            // photos.
            intent.putExtra("max_num",10 - number);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles a picker result from the request code 1000 used in OnItemSelected; a
        // cancelled picker changes nothing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            photos = data.getStringArrayListExtra("picker_result");
            if (photos != null && photos.size() > 0) {
                // Works on a copy so the adapter's list is not changed off the UI thread; the copy
                // replaces list later in handler.
                final ArrayList<PhotoModel> newList = new ArrayList<>(list);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A leading add tile means the list held nothing else, so it is cleared;
                        // otherwise the last entry is the add tile and is removed so new photos go
                        // after the existing ones.
                        if ("1".equals(newList.get(0).getAdd())){//点击Add按钮
                            newList.clear();
                        }else {
                            newList.remove(newList.size() - 1);
                        }
                        for (int i = 0; i < photos.size(); i++) {
                            // Each photo is read with its EXIF rotation applied; if a path fails
                            // to load, that photo is skipped and the rest still load.
                            try {
                                PhotoModel photoModel = new PhotoModel();
                                photoModel.setAdd("0");
                                int degreee = PhotoUtils.getBitmapDegree(photos.get(i));
                                Bitmap bitmap = ImageTools.pathToBitmap(photos.get(i));
                                photoModel.setBitmap(PhotoUtils.rotateBitmapByDegree(bitmap, degreee));
                                newList.add(photoModel);
                            }catch (Exception e){

                            }
                        }
                        // The add tile returns only while there is room: 8 entries get a tile,
                        // giving 9, but 9 photos leave the grid without one.
                        if (newList.size() < 9){
                            PhotoModel photoModel = new PhotoModel();
                            photoModel.setAdd("1");
                            photoModel.setBitmap(bitmap_add);
                            newList.add(photoModel);
                        }
                        // Hands the new list to the UI thread under code 1000, where handler swaps
                        // it into list.
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = newList;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Back closes the page with the exit animation; the menu area runs the send flow once per
     * response, guarded by sendFlag.
     */
    @OnClick({R.id.ly_back, R.id.ly_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back://返回
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.ly_menu://发送
                if (sendFlag){//避免重复点击
                    myDialog.show();//下拉框显示
                    sendFlag = false;//设为false，屏蔽点击事件，加载完成后恢复可点击
                    str_content = edInput.getText().toString();
                    // Drops lines that CommonUtil.isEmpty rejects and joins the rest with
                    // newlines: "a\n\nb" becomes "a\nb", because each kept line gets a leading
                    // "\n" and replaceFirst then removes the first one.
                    String[] array = str_content.split("\n");
                    ArrayList<String> array_new = new ArrayList<>();
                    for (int i = 0; i < array.length; i++){
                        if (!CommonUtil.isEmpty(array[i])){
                            array_new.add(array[i]);
                        }
                    }
                    str_content = "";
                    for (int i = 0; i < array_new.size(); i++){
                        str_content = str_content + "\n" + array_new.get(i);
                    }
                    str_content = str_content.replaceFirst("\n", "");
                    // Text made only of spaces counts as empty; the flag and progress dialog are
                    // reset before the prompt so the user can send again.
                    if (CommonUtil.isEmpty(str_content.replaceAll(" ", ""))){//空内容判断
                        sendFlag = true;//恢复可点击
                        myDialog.dismiss();
                        AlertDialog alertDialog = null;
                        try {
                            alertDialog = new AlertDialog(context).builder().setMsg("请先输入内容哦~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            alertDialog.show();
                        }catch (Exception e){

                        }
                        return;
                    }
                    // Takes the first ten digits of the millisecond clock, which for current
                    // 13-digit values is the time in whole seconds.
                    str_time = String.valueOf(System.currentTimeMillis()).substring(0, 10);

                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list.size(); i++){
                        // Only photo entries go into the JSON array; the add tile is skipped.
                        if (!"1".equals(list.get(i).getAdd())){
                            String str_bitmap = ImageTools.bitmaptoString(list.get(i).getBitmap());
                            jsonArray.put(str_bitmap);
                        }
                    }


                    // Field order follows the signed string; the sign is computed over the same
                    // values as the uid, time, contact_msg and contact_msgpics fields.
                    Map<String, String> map = new LinkedHashMap<>();
                    //sign=MD5(uid=用户UUID&time=时间截&contact_msg=内容&contact_msgpics=图片字符串集合&签名密钥)
                    String str_img = jsonArray.toString();
                    // The string being hashed joins the four field values in that order, followed
                    // by a trailing signing segment.
                    String en_str = "uid=" + uid + "&time=" + str_time + "&contact_msg=" + str_content + "&contact_msgpics=" + str_img + "&YOUR_SIGN_SECRET";
                    map.put("uid", uid);
                    map.put("time", str_time);
                    map.put("contact_msg", str_content);
                    map.put("contact_msgpics", str_img);
                    map.put("sign", MD5.GetMD5Code(en_str));

                    getData(1000, "https://app.feedback.example/contact/appcontacts", map);
                }
                break;
        }
    }


    /**
     * 提交反馈请求
     *
     * @param flag
     * @param url
     * @param params
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Takes the shared Volley queue; the request's listeners run on the main thread, so they
        // can update dialogs and sendFlag directly.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                AlertDialog alertDialog;
                switch (flag) {
                    case 1000:
                        // The response is parsed by AddModelNetwork, and a status of "0" counts as
                        // success; only a successful send closes the page, and it does so when the
                        // user confirms.
                        if ("0".equals(JSONObjectUtil.optString_JX((JSONObject) network.loadData(flag, response, 0, ""), "status"))){
                            try {
                                alertDialog = new AlertDialog(context).builder().setMsg("发送成功").setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        CommonUtil.setAnimationFinish(context);
                                    }
                                });
                                alertDialog.show();
                            }catch (Exception e){

                            }
                        }else {
                            try {
                                alertDialog = new AlertDialog(context).builder().setMsg("发送失败").setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                alertDialog.show();
                            }catch (Exception e){

                            }
                        }
                        // Runs after either outcome so another send is possible; only flag 1000
                        // reaches this reset.
                        sendFlag = true;//允许点击
                        if (myDialog != null && myDialog.isShowing()){
                            myDialog.dismiss();//dialog隐藏
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the progress dialog is closed and sending is allowed
                // again before the error message is shown.
                if (myDialog != null && myDialog.isShowing()){
                    myDialog.dismiss();//dialog隐藏
                }
                sendFlag = true;//允许点击
                /***
                 * 网络异常提示窗
                 */
                AlertDialog alertDialog;
                try {
                    alertDialog = new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    alertDialog.show();
                }catch (Exception e){

                }
            }
        }) {
            // Volley posts these pairs as the form body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return params;
            }
        };
        CustomerQueue.add(sr);
    }

    /**
     * Created along with the activity on the main thread, so it is tied to the main looper and
     * handleMessage runs where views can be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // Replaces the contents instead of the reference, so the adapter, which was
                    // built on this list, sees the new items.
                    list.clear();
                    list.addAll((ArrayList<PhotoModel>) msg.obj);
                    // The list is still updated, but grid work is skipped if the views were
                    // already unbound.
                    if (myGridview == null)
                        break;
                    myGridview.setFocusable(true);
                    myGridview.setFocusableInTouchMode(true);
                    adapter.notifyDataSetChanged();
                    break;
                // Builds a new adapter over the current list instead of notifying the existing
                // one.
                case 2000:
                    myGridview.setFocusable(true);
                    myGridview.setFocusableInTouchMode(true);
                    adapter = new PhotoAdapter(context, list);
                    myGridview.setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }
    };
}
