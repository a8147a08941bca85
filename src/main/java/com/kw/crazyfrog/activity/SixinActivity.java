/*
 * Shows a private-message conversation with one other user and sends new messages to them.
 * onCreate reads the user's own uid and the other party's gruid and name from the Intent, mounts
 * EmotionMainFragment, and calls getData(). getData() signs a load request and passes it to
 * getData(flag, url, params), which posts it through Volley. In the response, flag 1000 prepends a
 * loaded batch to the top of the list, and flag 3000 appends the single message the server echoes
 * back after a send. Sends come from EventBus events and from the photo picker result, and both
 * use the same signed field set. list, mAdapter, createtime and RefreshFlag are shared across
 * these callbacks, and listview becomes null after onDestroy, which the delayed and network
 * callbacks check for.
 */
package com.kw.crazyfrog.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import com.kw.crazyfrog.adapter.SixinAdapter;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.emotionkeyboard.fragment.EmotionMainFragment;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.PicModel;
import com.kw.crazyfrog.model.SixinModel;
import com.kw.crazyfrog.network.SixinNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.photopicker.utils.PhotoUtils;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the WaterDropListView listener, so pulling down on the list calls onRefresh, which
 * fetches another batch and inserts it at the top. onLoadMore is empty, and pull-to-load is turned
 * off in onCreate.
 */
public class SixinActivity extends AppCompatActivity implements WaterDropListView.IWaterDropListViewListener{
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ly_top)
    RelativeLayout lyTop;
    @BindView(R.id.ly_listview)
    WaterDropListView listview;

    //对象实例化
    private Unbinder unbinder;
    /**
     * Holds this activity. It is used wherever a Context or the list listener is needed, including
     * inside the anonymous callbacks.
     */
    private SixinActivity context;
    /**
     * Parses responses: loadData returns a message list for flag 1000 or a JSONObject for flag
     * 3000. isLoadMore is checked after a 1000 load.
     */
    private SixinNetwork network;
    //网络请求
    private RequestQueue CustomerQueue;
    //页数
    private int page = 1;
    //时间戳
    private String createtime = "0";
    //刷新标识
    private String RefreshFlag;

    //List
    private ArrayList<SixinModel> list;
    //适配器
    private SixinAdapter mAdapter;

    //表情布局
    private EmotionMainFragment emotionMainFragment;

    //接收传递过来的值
    private String gruid;//接收对方的uid
    private String name;//对方昵称
    private String uid;//自己id


    /**
     * Order matters here. ButterKnife must bind before listview is touched, and uid and gruid must
     * be read before getData builds its signed request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sixin);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;
        unbinder = ButterKnife.bind(context);
        network = new SixinNetwork();
        list = new ArrayList<>();
        // Only pull-down refresh is used; onLoadMore does nothing.
        listview.setPullLoadEnable(false);
        listview.setWaterDropListViewListener(context);
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the message list closes the emotion panel. Returning false passes the
                // touch on to the list, so scrolling still works.
                if (emotionMainFragment != null){
                    emotionMainFragment.hide();
                }
                return false;
            }
        });
        uid = CommonUtil.getUerMessage(context, "uid");
        // The other party's id comes from the launching Intent. It is also sent as shuid when
        // sending a message.
        gruid = getIntent().getStringExtra("gruid");
        name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        initEmotionMainFragment();
        // This is the first load, and RefreshFlag is still null, so stop() will not call
        // stopRefresh for this request.
        getData();
    }



    /**
     * 初始化表情布局
     */
    public void initEmotionMainFragment() {
        // The two Bundle flags are read by EmotionMainFragment, and bindToContentView passes it
        // the message list.
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //不隐藏编辑框和按钮
        bundle.putBoolean("hide bar's editText and btn", false);
        //替换fragment
        //创建修改实例
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(listview);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // The transaction goes on the back stack, but onBackPressed calls finish() directly, so
        // Back closes the activity instead of popping the fragment.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * 获取私信
     */
    public void getData(){
        // LinkedHashMap keeps the fields in insertion order for the form body.
        HashMap<String, String> params = new LinkedHashMap();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signed string repeats uid, time, gruid and lasttime in a fixed order, followed by a
        // fixed suffix, and its MD5 is sent as sign. Any value changed in params must also change
        // here, or sign will not match the sent fields.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&gruid=" +gruid + "&lasttime=" +createtime +
                "&YOUR_SIGN_SALT";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("gruid", gruid);
        // createtime is "0" on the first load. After each accepted batch it becomes the time of
        // that batch's first message, so the next pull is relative to it.
        params.put("lasttime", createtime);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Flag 1000 routes the response to the load branch.
        getData(1000, "https://app.example/msg/appreadpl", params);
    }


    /**
     * 发送请求
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // This is the shared request path for loading (1000) and sending (3000). The flag picks
        // the branch in onResponse, params become the POST form body, and the saved cookie goes in
        // the headers.
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Test", response);
                        // unbind() in onDestroy sets the views to null, so a response that arrives
                        // after the activity is gone stops here.
                        if (listview == null) {
                            return;
                        }
                        switch (flag) {
                            //加载数据
                            case 1000:
                                // loadData returns an Object; for flag 1000 it is cast to the
                                // message list.
                                ArrayList<SixinModel> arrayList = (ArrayList<SixinModel>)
                                        network.loadData(flag, response, page, "");
                                // A null or empty batch skips both branches, so no dialog shows,
                                // but stop() still runs.
                                if (arrayList != null && arrayList.size() > 0){
                                    if (network.isLoadMore()){
                                        // The time of the batch's first message becomes the next
                                        // lasttime.
                                        createtime = arrayList.get(0).getTime();
                                        // Walks the batch from its end and inserts each item at
                                        // index 0, so the batch is prepended in its own order.
                                        // Example: list [C] and batch [A,B]; i=0 inserts B to give
                                        // [B,C], then i=1 inserts A to give [A,B,C].
                                        for (int i = 0;i<arrayList.size();i++){
                                            list.add(0, arrayList.get(arrayList.size()-1-i));
                                        }

                                        // The first batch creates the adapter over list; later
                                        // batches only call notifyDataSetChanged after changing
                                        // list.
                                        if (mAdapter == null){
                                            mAdapter = new SixinAdapter(context, list);
                                            listview.setAdapter(mAdapter);

                                            //稍后定位到最底部
                                            Handler mHandler = new Handler();
                                            // Scrolling to the end waits 200 ms so the list can
                                            // first lay out the new adapter. The null check covers
                                            // the activity being destroyed in the meantime.
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listview == null) {
                                                        return;
                                                    }
                                                    listview.setSelection(list.size());
                                                }
                                            }, 200);
                                        }else {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }else {
                                        // When isLoadMore is false, the received batch is not
                                        // added and a "nothing more" dialog is shown. Any
                                        // exception from showing the dialog is ignored.
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("暂无更多")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                        }
                                                    }).show();
                                        }catch (Exception ex){
                                        }
                                    }
                                }
                                // Ends the pull animation, but only if onRefresh has ever run.
                                stop();
                                break;

                            case 3000:
                                // For a send, loadData returns the parsed JSON object. A null
                                // result falls to the final else and shows the send-failed dialog.
                                JSONObject jsonMessage = (JSONObject) network.loadData(flag, response, 0, "");
                                if (jsonMessage != null){
                                    // Status "0" means sent, and the echoed data object becomes a
                                    // SixinModel. Statuses "6", "9" and "150" show the
                                    // not-enough-diamonds, no-gift-message-limit and blacklisted
                                    // dialogs. Any other status shows nothing.
                                    if ("0".equals(JSONObjectUtil.optString_JX(jsonMessage, "status"))){
                                        JSONObject ob = jsonMessage.optJSONObject("data");
                                        SixinModel model = new SixinModel();
                                        model.setMuid(JSONObjectUtil.optString_JX(ob, "muid"));
                                        // The avatar is the current user's stored photo, because
                                        // this message is their own.
                                        model.setPhoto(CommonUtil.getUerMessage(context, "photo"));
                                        model.setMsg(JSONObjectUtil.optString_JX(ob, "msg"));
                                        model.setTime(JSONObjectUtil.optString_JX(ob, "createtime"));
                                        // imgs fills the small picture list and oimgs fills the
                                        // full one. Each entry is read as a path string, and an
                                        // absent or empty array leaves that list unset.
                                        JSONArray array_img_small = ob.optJSONArray("imgs");
                                        if (array_img_small != null && array_img_small.length()>0){
                                            ArrayList<PicModel> pic_list_small = new ArrayList<>();
                                            for (int j = 0;j<array_img_small.length();j++){
                                                PicModel model_small = new PicModel();
                                                model_small.setPath(array_img_small.optString(j));
                                                pic_list_small.add(model_small);
                                            }
                                            model.setList_photo_small(pic_list_small);
                                        }
                                        JSONArray array_img = ob.optJSONArray("oimgs");
                                        if (array_img != null && array_img.length()>0){
                                            ArrayList<PicModel> pic_list = new ArrayList<>();
                                            for (int j = 0;j<array_img.length();j++){
                                                PicModel model_pic = new PicModel();
                                                model_pic.setPath(array_img.optString(j));
                                                pic_list.add(model_pic);
                                            }
                                            model.setList_photo(pic_list);
                                        }
                                        // Each gift object becomes a CommentsGiftsModel, with
                                        // every field read as a string.
                                        JSONArray comGitsArray = ob.optJSONArray("gifts");
                                        if (comGitsArray != null && comGitsArray.length()>0){
                                            ArrayList<CommentsGiftsModel> comGigtsList =new ArrayList<>();
                                            for (int z = 0;z<comGitsArray.length();z++){
                                                JSONObject comGitsObject = comGitsArray.optJSONObject(z);
                                                CommentsGiftsModel comGitsModel = new CommentsGiftsModel();
                                                comGitsModel.setGid(JSONObjectUtil.optString_JX(comGitsObject,"gid"));
                                                comGitsModel.setGname(JSONObjectUtil.optString_JX(comGitsObject, "gname"));
                                                comGitsModel.setGpic(JSONObjectUtil.optString_JX(comGitsObject, "gpic"));
                                                comGitsModel.setGcate(JSONObjectUtil.optString_JX(comGitsObject, "gcate"));
                                                comGitsModel.setWadi(JSONObjectUtil.optString_JX(comGitsObject, "wadi"));
                                                comGitsModel.setWabi(JSONObjectUtil.optString_JX(comGitsObject,"wabi"));
                                                comGitsModel.setCreatetime(JSONObjectUtil.optString_JX(comGitsObject,"createtime"));
                                                comGigtsList.add(comGitsModel);
                                            }
                                            model.setList_gifts(comGigtsList);
                                        }
                                        // Sent messages go at the end of list, while loaded
                                        // batches go at the top.
                                        list.add(model);
                                        // If the adapter exists, the list scrolls to the new last
                                        // row. If this is the first data, the adapter is created
                                        // without scrolling.
                                        if (mAdapter != null){
                                            mAdapter.notifyDataSetChanged();
                                            listview.setSelection(list.size()-1);
                                        }else {
                                            mAdapter = new SixinAdapter(context, list);
                                            listview.setAdapter(mAdapter);
                                        }
                                    }else if ("6".equals(JSONObjectUtil.optString_JX(jsonMessage, "status"))){
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("抱歉、您的钻石不足、请先充值！")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                        }
                                                    }).show();
                                        }catch (Exception ex){
                                        }
                                    }else if ("9".equals(JSONObjectUtil.optString_JX(jsonMessage, "status"))){
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("抱歉、无礼物私信到达上限！")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                        }
                                                    }).show();
                                        }catch (Exception ex){
                                        }
                                    }
                                    else if ("150".equals(JSONObjectUtil.optString_JX(jsonMessage, "status"))){
                                        try {
                                            new AlertDialog(context).builder()
                                                    .setMsg("抱歉、您已经被列入黑名单！")
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                        }
                                                    }).show();
                                        }catch (Exception ex){
                                        }
                                    }
                                }else {
                                    try {
                                        new AlertDialog(context).builder()
                                                .setMsg("发送失败")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                    }
                                                }).show();
                                    }catch (Exception ex){
                                    }
                                }
                                break;

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // RefreshFlag is never cleared, so once any pull has happened, every failed
                // request, including a failed send, calls stopRefresh.
                stop();
                try {
                    new AlertDialog(context).builder()
                            .setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }catch (Exception ex){
                }
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the map passed to getData as the POST form fields.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Every request carries the saved login cookie.
                Map<String, String> headers = new HashMap<>();
                headers.put("Cookie",
                        CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        CustomerQueue.add(sr);
    }


    /**
     * Runs only between onResume and onPause, while the activity is registered with EventBus. The
     * event's type string picks one of three actions, and any other type is ignored.
     */
    @Subscribe
    public void onEventMainThrend(SixinModel event) {
        if ("SixinScroll".equals(event.getType())) {
            // Waits 200 ms and then jumps to the last row. Nothing happens while the adapter is
            // missing or empty.
            if (listview != null && mAdapter != null && mAdapter.getCount()>0){
                listview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview.setSelection(mAdapter.getCount()-1);
                    }
                }, 200);
            }
        }else if ("SixinSendData".equals(event.getType())){
            // For a send event, the text arrives in msg and the gift id arrives in the photo
            // field.
            String str = event.getMsg();
            String str_giftid = event.getPhoto();
            HashMap<String, String> params = new LinkedHashMap();
            String str_time = String.valueOf(System.currentTimeMillis());
            // Uses the same signing scheme as getData(): uid, shuid, time, ct, pics and gifts in
            // this order plus the fixed suffix. pics is empty for a text send, in both the string
            // and the params.
            String md5_sign = "uid=" + uid + "&shuid=" + gruid + "&time=" + str_time + "&ct=" +str + "&pics=" +
                    "" + "&gifts=" + str_giftid + "&YOUR_SIGN_SALT";
            params.put("uid", uid);
            params.put("shuid", gruid);
            params.put("time", str_time);
            params.put("ct", str);
            params.put("pics", "");
            params.put("gifts", str_giftid);
            params.put("sign", MD5.GetMD5Code(md5_sign));
            // Flag 3000 routes the reply to the send branch, which appends the echoed message.
            getData(3000, "https://app.example/msg/appnewonepl", params);
        }else if ("SixinSelectPhoto".equals(event.getType())){
            // From API 23 the camera permission is checked at run time; older versions open the
            // picker directly.
            if (Build.VERSION.SDK_INT >= 23){
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // If the user has denied before, a dialog is shown first and its button makes
                    // the request; otherwise the request is made at once. Both paths use code
                    // 10000, which onRequestPermissionsResult handles.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){
                        try {
                            new AlertDialog(context).builder()
                                    .setMsg("请先授权开启相册权限")
                                    .setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ActivityCompat.requestPermissions(SixinActivity.this,
                                                    new String[]{Manifest.permission.CAMERA}, 10000);
                                        }
                                    }).show();
                        }catch (Exception ex){
                        }
                    }else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA}, 10000);
                    }
                }
                else {
                    // Request code 1000 is handled in onActivityResult. All three picker launches
                    // pass the same three extras.
                    Intent intent = new Intent(this, PhotoPickerActivity.class);
                    intent.putExtra("is_show_camera", true);
                    intent.putExtra("select_mode", 1);
                    intent.putExtra("max_num", 9);
                    startActivityForResult(intent, 1000);
                }
            }else {
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 1);
                intent.putExtra("max_num", 9);
                startActivityForResult(intent, 1000);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with code 1000 and RESULT_OK is handled; if no paths come back,
        // nothing is sent.
        if (requestCode == 1000 &&  resultCode == RESULT_OK ){
            ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
            if (photos != null && photos.size()>0){
                JSONArray jsonArray = new JSONArray();
                // Each photo is rotated by its stored orientation and converted to a string. A
                // photo that fails is logged and left out, so the array can be shorter than the
                // selection.
                for (int i = 0;i<photos.size();i++){
                    try {
                        int degreee = PhotoUtils.getBitmapDegree(photos.get(i));
                        Bitmap bitmap = ImageTools.pathToBitmap(photos.get(i));
                        String str_bitmap = ImageTools.bitmaptoString(PhotoUtils.rotateBitmapByDegree(bitmap, degreee));
                        jsonArray.put(str_bitmap);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                // The text in the emotion bar is sent with the photos. If it is empty, the message
                // text becomes "照片".
                String msg = emotionMainFragment.bar_edit_text.getText().toString();
                if (CommonUtil.isEmpty(msg)){
                    msg = "照片";
                }
                String str_giftid = emotionMainFragment.getGiftData();
                HashMap<String, String> params = new LinkedHashMap();
                String str_time = String.valueOf(System.currentTimeMillis());
                String str_img = jsonArray.toString();
                // The pics value in the signed string must be the exact JSON text sent, so both
                // come from str_img.
                String md5_sign = "uid=" + uid + "&shuid=" + gruid + "&time=" + str_time + "&ct=" +msg + "&pics=" +
                        str_img + "&gifts=" + str_giftid + "&YOUR_SIGN_SALT";
                params.put("uid", uid);
                params.put("shuid", gruid);
                params.put("time", str_time);
                params.put("ct", msg);
                params.put("pics", str_img);
                params.put("gifts", str_giftid);
                params.put("sign", MD5.GetMD5Code(md5_sign));
                getData(3000, "https://app.example/msg/appnewonepl", params);
                // These resets run right after the request is queued, not after the reply, so the
                // bar text and gift state are cleared even if the send fails.
                emotionMainFragment.wabi = String.valueOf(emotionMainFragment.zNumber);
                emotionMainFragment.bar_edit_text.setText("");
                emotionMainFragment.getRefreshGift();
            }
        }
    }


    /**
     * Only code 10000 is handled. If granted, the picker opens; if denied, a dialog appears whose
     * button opens the app's settings page through CommonUtil.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 10000:
                // An empty result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent(this, PhotoPickerActivity.class);
                    intent.putExtra("is_show_camera", true);
                    intent.putExtra("select_mode", 1);
                    intent.putExtra("max_num", 9);
                    startActivityForResult(intent, 1000);
                }else {
                    try {
                        new AlertDialog(context).builder()
                                .setMsg("请手动获取权限")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CommonUtil.getAppDetailSettingIntent(context);
                                    }
                                }).show();
                    }catch (Exception ex){
                    }
                }
                break;
            default:
                break;

        }
    }



    /**
     * Registration covers only the visible period, so events posted while the activity is paused
     * are not received.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound views to null, which is why the network and delayed callbacks
        // check listview for null.
        unbinder.unbind();
    }

    /**
     * Finishes without calling super, so the fragment back stack is never popped. The transition
     * call comes right after finish() so the exit animation applies.
     */
    @Override
    public void onBackPressed() {
        finish();
        this.overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    /**
     * Tapping the back view behaves the same as the Back key.
     */
    @OnClick({R.id.ly_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ly_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Marks the load as user-started so stop() ends the animation, then loads using the current
     * createtime as lasttime.
     */
    @Override
    public void onRefresh() {
        RefreshFlag = "1";
        getData();
    }


    /**
     * Stays empty, because pull-to-load is disabled in onCreate.
     */
    @Override
    public void onLoadMore() {

    }


    /**
     * 停止刷新
     */
    public void stop(){
        // RefreshFlag stays "1" once set, and any exception from the list is ignored.
        try {
            if ("1".equals(RefreshFlag)) {
                listview.stopRefresh();
            }
        }catch (Exception e){
        }
    }
}
