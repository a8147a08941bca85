/*
 * Lets the user pick photos, tag them with one of fifteen fixed labels, optionally pay for a
 * display tier, and upload the photos to the server one request at a time. onCreate either
 * restores a failed draft from the app cache or starts empty, then getData() loads the per-tier
 * price and the diamond balance. Picked photos are decoded off the UI thread, and the grid list is
 * replaced through the Handler. On send, the upload starts with the last photo; each successful
 * response sends the next lower index until index 0 is done. A failure caches the tag, the paths
 * still to upload and the tier, so the next onCreate can restore them.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.ChanelBlogPopAdapter;
import com.kw.crazyfrog.adapter.PhotoAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.model.ChancelBlogModel_;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.model.PhotoModel;
import com.kw.crazyfrog.model.WeiboModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.photopicker.utils.PhotoUtils;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 普通图片发布
 */
public class AddPhotoActivity extends BaseActivity {
    /**
     * Volley queue taken from SingleRequestQueue on every getData call, so all requests from this
     * screen go to that one queue.
     */
    private RequestQueue CustomerQueue;
    /**
     * Holds this activity so that anonymous listeners and dialogs can use it as their Context.
     */
    private AddPhotoActivity context;
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.my_gridview_select)
    MyGridView myGridviewSelect;
    @BindView(R.id.my_gridview)
    MyGridView myGridview;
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
    @BindView(R.id.tv_fasong)
    TextView tvFasong;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ly_recharge)
    LinearLayout lyRecharge;
    /**
     * Raw "wabi" balance string from the info response; it is passed unchanged as the "num" extra
     * when the recharge screen opens.
     */
    private String ZuanShi;
    private Unbinder unbinder;
    private AppCacheUtil mCache;
    /**
     * Draft read from the cache in onCreate; it is restored only when its SorF is "failed" and its
     * Btype is "photo", and the info response reads it again to reselect the cached tier.
     */
    private WeiboModel model_wei;
    /**
     * Paid tier sent with the first upload: "" for none, or "1", "2" or "3" as set by the three
     * tier options.
     */
    private String tplevel = "";
    private String uid;
    /**
     * Cache key for the draft, always uid + "model", so each user has a single draft slot.
     */
    private String CacheName;
    /**
     * Upload time in seconds; it is set once per send, and the same value is signed into every
     * upload of that batch.
     */
    private String str_time;
    /**
     * Name of the selected tag; it is filled on send and stored in the draft if the upload fails.
     */
    private String str_content = "";
    private AddModelNetwork network;
    /**
     * Blocks a second send while the first is in progress; it is reset to true only when the send
     * is refused for a missing tag or missing photos.
     */
    private boolean sendFlag = true;
    /**
     * Tag items shown in the tag grid; their flag marks which tag is selected.
     */
    private ArrayList<ChancelBlogModel_> list_b;
    private PhotoAdapter adapter;
    /**
     * Upper bound on grid size, counting the trailing "add" tile; the tile is appended only while
     * the list is below photoNumber - 1 (999).
     */
    private int photoNumber = 1000;
    /**
     * Grid items: one decoded bitmap per photo with add "0", plus a trailing add tile with add "1"
     * while there is room.
     */
    private ArrayList<PhotoModel> list;
    /**
     * Bitmap for the "add" tile, decoded once from a resource and reused for every add tile.
     */
    private Bitmap bitmap_add;
    private String[] str_array = {"自拍", "写真", "留念", "风景", "生活",
            "旅游", "聚会", "时尚", "摄影", "帅哥",
            "美女", "美食", "萌宠", "藏品", "商品"};
    /**
     * File paths of the picked photos, in the same order as the photo entries in list; uploads
     * remove entries by index so that a failure caches only the paths not yet sent.
     */
    private List<String> photos;
    private boolean firstFlag = true;
    /**
     * Price of tier 1 from the info response; tiers 2 and 3 cost two and three times this value.
     */
    private int money;
    private int moneyBalance;
    private String abatch;
    private String aid;
    private String pid;
    /**
     * True once the price and balance request has succeeded; the error listener uses it to tell an
     * info failure apart from an upload failure.
     */
    private boolean flagInfo = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        unbinder = ButterKnife.bind(this);
        context = this;
        uid = CommonUtil.getUerMessage(context, "uid");
        CacheName = uid + "model";
        mCache = AppCacheUtil.get(context, "AppCache");
        network = new AddModelNetwork();
        list = new ArrayList<>();
        photos = new ArrayList<>();
        bitmap_add = ImageTools.drawableToBitmap(getResources().getDrawable(R.mipmap.add_img));
        model_wei = (WeiboModel) mCache.getAsObject(CacheName);
        // Restores a draft only if the last upload failed and it was a photo post; otherwise the
        // screen starts empty.
        if (model_wei != null && "failed".equals(model_wei.getSorF()) && "photo".equals(model_wei.getBtype())) {
            list_b = new ArrayList<>();
            // Rebuilds the tag list and marks the tag whose name equals the cached content, so the
            // previous tag is shown as selected.
            for (int i = 0; i < str_array.length; i++) {
                ChancelBlogModel_ models = new ChancelBlogModel_();
                models.setName(str_array[i]);
                if (model_wei.getContent().equals(str_array[i])) {
                    models.setFlag(true);
                }
                list_b.add(models);
            }
            ChanelBlogPopAdapter adapter_b = new ChanelBlogPopAdapter(context, list_b);
            myGridviewSelect.setAdapter(adapter_b);
            // Takes the cached path list as the current photos, so a resend uploads only the paths
            // that did not go through.
            photos = model_wei.getList();
            if (photos != null && photos.size() > 0) {
                // Decoding can be slow, so the bitmaps are built on a worker thread; the adapter
                // is created later, on the UI thread, by message 2000.
                new Thread(new Runnable() {
                    public void run() {
                        // A path that fails to decode is skipped silently, so the list may then
                        // hold fewer entries than photos.
                        for (int i = 0; i < photos.size(); i++) {
                            try {
                                PhotoModel model = new PhotoModel();
                                model.setAdd("0");
                                model.setBitmap(ImageTools.pathToBitmap(photos.get(i)));
                                list.add(model);
                            } catch (Exception e) {
                            }
                        }
                        // Appends the add tile only while there is room; with 5 restored photos
                        // the list size is 5 < 999, so the tile is added.
                        if (list.size() < photoNumber - 1) {
                            PhotoModel model = new PhotoModel();
                            model.setAdd("1");
                            model.setBitmap(bitmap_add);
                            list.add(model);
                        }
                        // Message 2000 tells the handler to create the adapter, because none
                        // exists yet on this restore path.
                        Message message = new Message();
                        message.what = 2000;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        } else {
            // Fresh start: the grid holds only the add tile, and the adapter is created at once.
            PhotoModel model = new PhotoModel();
            model.setAdd("1");
            model.setBitmap(bitmap_add);
            list.add(model);
            adapter = new PhotoAdapter(this, list);
            myGridview.setAdapter(adapter);
            list_b = new ArrayList<>();
            for (int i = 0; i < str_array.length; i++) {
                ChancelBlogModel_ models = new ChancelBlogModel_();
                models.setName(str_array[i]);
                list_b.add(models);
            }
            ChanelBlogPopAdapter adapter_b = new ChanelBlogPopAdapter(context, list_b);
            myGridviewSelect.setAdapter(adapter_b);
        }
        // Price and balance are requested in both branches; the response also reselects the tier
        // of a restored draft.
        getData();
    }

    //获取选择数据
    public void getData() {
        // Cleared before the request so that a network error on this call shows the retry dialog
        // and not the upload-failure path.
        flagInfo = false;
        Map<String, String> params = new LinkedHashMap<>();
        // This local str_time is in milliseconds and hides the field, so the seconds timestamp
        // used by uploads is not touched.
        String str_time = String.valueOf(System.currentTimeMillis());
        // The signature is an MD5 over the parameters in a fixed order plus a constant suffix; the
        // params map is a LinkedHashMap filled in that same order.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&YOUR_SIGN_SECRET";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Request code 1000 selects the price and balance branch in the response listener.
        getData(1000, "https://app.example/photo/appgetnowwabd", params);
    }

    @Override
    public void onBackPressed() {
        // Overwrites the cached draft with a "success" marker, so a failed draft is not restored
        // the next time the screen opens.
        WeiboModel weiboModel = new WeiboModel();
        weiboModel.setSorF("success");
        mCache.put(CacheName, weiboModel);
        EventBusModel model = new EventBusModel();
        model.setFlag("0");
        // Posts flag "0" so that other screens refresh after leaving.
        EventBus.getDefault().post(model);
        finish();
        CommonUtil.setAnimationFinish(this);
    }


    @OnItemClick(R.id.my_gridview)
    public void OnItemSelected(int position) {
        // Only the add tile opens the picker; tapping a photo does nothing.
        if ("1".equals(list.get(position).getAdd())) {
            int number = list.size();
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            // Picker limit is the remaining room: with 3 photos plus the add tile, the list size
            // is 4 and max_num is 1000 - 4 = 996.
            intent.putExtra("max_num", photoNumber - number);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's request code 1000 with RESULT_OK; a cancelled pick leaves the
        // grid unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // data is read without a null check, so this relies on the picker always returning an
            // Intent with RESULT_OK.
            final ArrayList<String> photosResult = data.getStringArrayListExtra("picker_result");
            if (photosResult != null && photosResult.size() > 0) {
                // Paths are appended to photos here on the UI thread, while the bitmaps are
                // decoded in the same order on the worker thread.
                photos.addAll(photosResult);
                // The worker edits a copy, because list backs the adapter and may only change on
                // the UI thread; the handler swaps the contents in later.
                final ArrayList<PhotoModel> newList = new ArrayList<>(list);
                new Thread(new Runnable() {
                    public void run() {
                        // A first item that is the add tile means the grid held nothing else, so
                        // it is cleared; otherwise the trailing add tile is removed before the new
                        // photos are appended.
                        if ("1".equals(newList.get(0).getAdd())) {
                            newList.clear();
                        } else {
                            newList.remove(newList.size() - 1);
                        }
                        for (int i = 0; i < photosResult.size(); i++) {
                            try {
                                PhotoModel model = new PhotoModel();
                                model.setAdd("0");
                                // Reads the EXIF rotation and turns the bitmap by it, so camera
                                // photos are shown upright.
                                int degreee = PhotoUtils.getBitmapDegree(photosResult.get(i));
                                Bitmap bitmap = ImageTools.pathToBitmap(photosResult.get(i));
                                model.setBitmap(PhotoUtils.rotateBitmapByDegree(bitmap, degreee));
                                newList.add(model);
                            } catch (Exception e) {
                            }
                        }
                        // Adds the add tile back after the new photos, as long as the list is
                        // still below 999 entries.
                        if (newList.size() < photoNumber - 1) {
                            PhotoModel model = new PhotoModel();
                            model.setAdd("1");
                            model.setBitmap(bitmap_add);
                            newList.add(model);
                        }
                        Message message = new Message();
                        message.what = 1000;
                        // The new list goes to the handler in msg.obj, and case 1000 copies it
                        // into list.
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
        // Releases the ButterKnife views; they become null afterwards, which the null checks in
        // the handler and in the response listener rely on.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread, because it is created there without an explicit Looper, so worker
     * threads post their results here before the grid is touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null grid means the views were unbound in onDestroy, so late messages from the
            // worker threads are dropped.
            if (myGridview == null) {
                return;
            }
            switch (msg.what) {
                // Case 1000 expects adapter to be set already, as it is after a fresh start or
                // after a restore that went through case 2000.
                case 1000:
                    list.clear();
                    // Replaces the contents in place, so the adapter keeps pointing at the same
                    // list object.
                    list.addAll((ArrayList<PhotoModel>) msg.obj);
                    myGridview.setFocusable(true);
                    myGridview.setFocusableInTouchMode(true);
                    adapter.notifyDataSetChanged();
                    // NumPlus is set to the full size including the add tile; send first subtracts
                    // 1 from it to get the last index.
                    adapter.NumPlus = list.size();
                    break;
                // Restore path: creates the adapter over list now that the decoded bitmaps are in
                // it.
                case 2000:
                    myGridview.setFocusable(true);
                    myGridview.setFocusableInTouchMode(true);
                    adapter = new PhotoAdapter(context, list);
                    myGridview.setAdapter(adapter);
                    adapter.NumPlus = list.size();
                    break;
            }
        }
    };


    /**
     * Dispatches clicks for back, send, the three tiers and recharge; the layout ids are bound
     * through ButterKnife.
     */
    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.ly_select_a, R.id.ly_select_b, R.id.ly_select_c, R.id.ly_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                //缓存数据
                WeiboModel weiboModel = new WeiboModel();
                weiboModel.setSorF("success");
                mCache.put(CacheName, weiboModel);
                //返回刷新
                EventBusModel model = new EventBusModel();
                model.setFlag("0");
                EventBus.getDefault().post(model);
                finish();
                CommonUtil.setAnimationFinish(this);
                break;
            case R.id.ly_menu:
                // The null adapter check also blocks sending while a restored draft is still
                // decoding.
                if (sendFlag && adapter != null) {
                    sendFlag = false;
                    // Takes the name of the flagged tag; if more than one is flagged, the last one
                    // in the list wins.
                    for (int i = 0; i < list_b.size(); i++) {
                        if (list_b.get(i).isFlag()) {
                            str_content = list_b.get(i).getName();
                        }
                    }
                    // photos and not list is checked, because list always holds at least the add
                    // tile.
                    if (photos != null && photos.size() > 0) {
                        // The send is refused when no tag is chosen, and sendFlag is reset so the
                        // user can try again.
                        if (CommonUtil.isEmpty(str_content)) {
                            sendFlag = true;
                            try {
                                new AlertDialog(this)
                                        .builder()
                                        .setMsg("请先选择标签哦~")
                                        .setNegativeButton("确定",
                                                new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                }).show();
                            } catch (Exception e) {

                            }
                            return;
                        }
                        // Seconds timestamp shared by every upload in this batch and by
                        // getPhotoModel's createtime.
                        str_time = String.valueOf(System.currentTimeMillis() / 1000);
                        CacheName = uid + "model";
                        // Points NumPlus at the last index; with 3 photos and the add tile,
                        // NumPlus goes from 4 to 3.
                        adapter.NumPlus = adapter.NumPlus - 1;
                        firstFlag = true;
                        // If the last item is a photo (the list is full with no add tile), it is
                        // uploaded directly; otherwise the else branch steps over the add tile.
                        if (!"1".equals(list.get(adapter.NumPlus).getAdd())) {
                            String str_bitmap = ImageTools.bitmaptoString(list.get(adapter.NumPlus).getBitmap());
                            Map<String, String> params = new LinkedHashMap<>();
                            // The first upload carries the chosen tplevel and an empty abatch; the
                            // sign string uses the same values and order as the params below.
                            String md5_sign = "uid=" + uid + "&time=" + str_time + "&pcatname=" + str_content + "&picStr=" + str_bitmap + "&tplevel=" + tplevel + "&abatch=&YOUR_SIGN_SECRET";
                            params.put("uid", uid);
                            params.put("time", str_time);
                            params.put("pcatname", str_content);
                            params.put("picStr", str_bitmap);
                            params.put("tplevel", tplevel);
                            params.put("abatch", "");
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(2000, "https://app.example/photo/doappadd", params);
                        } else {
                            // Skips the add tile: in the 3-photo example NumPlus moves from 3 to
                            // 2, and list[2] is uploaded first.
                            adapter.NumPlus = adapter.NumPlus - 1;
                            String str_bitmap = ImageTools.bitmaptoString(list.get(adapter.NumPlus).getBitmap());
                            Map<String, String> params = new LinkedHashMap<>();
                            String md5_sign = "uid=" + uid + "&time=" + str_time + "&pcatname=" + str_content + "&picStr=" + str_bitmap + "&tplevel=" + tplevel + "&abatch=&YOUR_SIGN_SECRET";
                            params.put("uid", uid);
                            params.put("time", str_time);
                            params.put("pcatname", str_content);
                            params.put("picStr", str_bitmap);
                            params.put("tplevel", tplevel);
                            params.put("abatch", "");
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(2000, "https://app.example/photo/doappadd", params);
                        }
                        // The activity finishes as soon as the first upload is queued; the
                        // remaining uploads are chained from the response callbacks of the getData
                        // request.
                        finish();
                        CommonUtil.setAnimationFinish(context);
                        // Flag "1" is posted to other screens when the batch starts.
                        EventBusModel modelEvent = new EventBusModel();
                        modelEvent.setFlag("1");
                        EventBus.getDefault().post(modelEvent);
                        EventBusModel modelRefresh = new EventBusModel();
                        modelRefresh.setFlag("refresh");
                        // Also posts a "refresh" event with a preview entry that carries no ids
                        // yet (animFlag "true", dataFlag "false").
                        modelRefresh.setModel(getPhotoModel("true", "false", "", "", ""));
                        EventBus.getDefault().post(modelRefresh);
                    } else {
                        // No photos were picked: the send is refused and sendFlag is re-enabled.
                        sendFlag = true;
                        try {
                            new AlertDialog(this)
                                    .builder()
                                    .setMsg("请先选择照片哦~")
                                    .setNegativeButton("确定",
                                            new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                        } catch (Exception e) {

                        }
                    }
                }
                break;
            case R.id.ly_select_a:
                // Tapping the selected tier again clears every tier, sets tplevel back to "", and
                // shows the full balance again.
                if (imgSelectorA.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    // Tier 1 costs money; with a price of 10 and a balance of 25 it is allowed,
                    // and the balance shows 15.
                    if (money > moneyBalance) {
                        try {
                            new AlertDialog(context)
                                    .builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定",
                                            new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();
                        } catch (Exception e) {
                        }
                        return;
                    }
                    // Only the displayed balance changes; nothing is charged here, the tier goes
                    // to the server in the first upload.
                    tplevel = "1";
                    tvBalance.setText("" + (moneyBalance - money));
                    allNOselect();
                    imgSelectorA.setSelected(true);
                }
                break;
            case R.id.ly_select_b:
                if (imgSelectorB.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    // Tier 2 costs twice the price; with price 10 and balance 25, 20 fits and
                    // leaves 5.
                    if (money * 2 > moneyBalance) {
                        try {
                            new AlertDialog(context)
                                    .builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定",
                                            new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();
                        } catch (Exception e) {

                        }
                        return;
                    }
                    tplevel = "2";
                    tvBalance.setText("" + (moneyBalance - money * 2));
                    allNOselect();
                    imgSelectorB.setSelected(true);
                }
                break;
            case R.id.ly_select_c:
                if (imgSelectorC.isSelected()) {
                    allNOselect();
                    tplevel = "";
                    tvBalance.setText("" + moneyBalance);
                } else {
                    // Tier 3 costs three times the price; with price 10 and balance 25, 30 > 25,
                    // so it is refused and the balance dialog is shown.
                    if (money * 3 > moneyBalance) {
                        try {
                            new AlertDialog(context)
                                    .builder()
                                    .setMsg("您的钻石不足，请先充值~")
                                    .setNegativeButton("确定",
                                            new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();
                        } catch (Exception e) {
                        }
                        return;
                    }
                    tplevel = "3";
                    tvBalance.setText("" + (moneyBalance - money * 3));
                    allNOselect();
                    imgSelectorC.setSelected(true);
                }
                break;
            case R.id.ly_recharge:
                Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
                // Passes the raw balance string from the info response; it is null until that
                // response has arrived.
                intentZSH.putExtra("num", ZuanShi);
                context.startActivity(intentZSH);
                context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    //全退显示
    private void allNOselect() {
        // Deselects all three tier icons, so at most one is selected after the caller sets its
        // own.
        imgSelectorA.setSelected(false);
        imgSelectorB.setSelected(false);
        imgSelectorC.setSelected(false);
    }

    /**
     * Posts params to url and branches on flag: 1000 handles the price and balance reply, and 2000
     * handles an upload reply and chains the next upload.
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // The queue is fetched again on every call, not cached once in onCreate.
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Test", response);
                // The listener is created per request, so the flag captured here decides how this
                // response is handled.
                switch (flag) {
                    case 1000:
                        // A null view means the screen was already destroyed, so the reply is
                        // ignored.
                        if (tvMoneyA == null) {
                            break;
                        }
                        // The network helper parses the reply; a null result is treated like a
                        // failed status and shows the retry dialog.
                        JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
                        if (json != null) {
                            String status = JSONObjectUtil.optString_JX(json, "status");
                            // Status "0" means success: the prices, the balance and the tier
                            // labels are filled in.
                            if ("0".equals(status)) {
                                flagInfo = true;
                                // Missing values default to "0"; Integer.valueOf throws on a
                                // non-numeric string, and nothing here catches it.
                                money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "phototq", "0"));
                                moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
                                tvMoneyA.setText(money + "");
                                tvMoneyB.setText(money * 2 + "");
                                tvMoneyC.setText(money * 3 + "");
                                // The balance is also kept as the raw string for the balance label
                                // and for the recharge screen.
                                ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
                                tvBalance.setText(ZuanShi);
                                // Reselects the tier of a restored failed draft by simulating a
                                // click, so the price check and the balance display run as if the
                                // user tapped it.
                                if (model_wei != null && "failed".equals(model_wei.getSorF()) && "photo".equals(model_wei.getBtype())) {
                                    if ("1".equals(model_wei.getShowDay())) {
                                        lySelectA.performClick();
                                    } else if ("2".equals(model_wei.getShowDay())) {
                                        lySelectB.performClick();
                                    } else if ("3".equals(model_wei.getShowDay())) {
                                        lySelectC.performClick();
                                    }
                                }
                            } else {
                                // Failure dialog: the retry button calls getData() again, and the
                                // back button closes the screen.
                                try {
                                    new AlertDialog(context)
                                            .builder()
                                            .setMsg("获取贴墙数据失败")
                                            .setPositiveButton("重新获取",
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            getData();
                                                        }
                                                    })
                                            .setNegativeButton("返回",
                                                    new OnClickListener() {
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
                            // Same dialog for a reply that could not be parsed at all.
                            try {
                                new AlertDialog(context)
                                        .builder()
                                        .setMsg("获取贴墙数据失败")
                                        .setPositiveButton("重新获取",
                                                new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        getData();
                                                    }
                                                })
                                        .setNegativeButton("返回",
                                                new OnClickListener() {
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
                        // Upload reply: jsonObject is passed to optString_JX without a null check,
                        // unlike the 1000 branch.
                        JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
                        String status = JSONObjectUtil.optString_JX(jsonObject, "status");
                        // Success returns pid, aid and abatch; abatch links the later uploads of
                        // this batch together.
                        if ("0".equals(status)) {
                            pid = JSONObjectUtil.optString_JX(jsonObject, "pid");
                            aid = JSONObjectUtil.optString_JX(jsonObject, "aid");
                            abatch = JSONObjectUtil.optString_JX(jsonObject, "abatch");
                            // Removes the path just uploaded by index, relying on photos and list
                            // sharing the same order, so a later failure caches only the paths not
                            // yet sent.
                            photos.remove(adapter.NumPlus);
                            // Moves to the next lower index; in the 3-photo example the uploads go
                            // to indices 2, 1 and 0, and then NumPlus becomes -1.
                            adapter.NumPlus = adapter.NumPlus - 1;
                            if (adapter.NumPlus >= 0) {
                                firstFlag = true;
                                // If another photo is left, it is uploaded; reaching the add tile
                                // ends the batch the same way as running past index 0.
                                if (!"1".equals(list.get(adapter.NumPlus).getAdd())) {
                                    String str_bitmap = ImageTools.bitmaptoString(list.get(adapter.NumPlus).getBitmap());
                                    Map<String, String> params = new LinkedHashMap<>();
                                    // Follow-up uploads send an empty tplevel and the server's
                                    // abatch, so the tier goes only with the first photo.
                                    String md5_sign = "uid=" + uid + "&time=" + str_time + "&pcatname=" + str_content + "&picStr=" + str_bitmap + "&tplevel=&abatch=" + abatch + "&YOUR_SIGN_SECRET";
                                    params.put("uid", uid);
                                    params.put("time", str_time);
                                    params.put("pcatname", str_content);
                                    params.put("picStr", str_bitmap);
                                    params.put("tplevel", "");
                                    params.put("abatch", abatch);
                                    params.put("sign", MD5.GetMD5Code(md5_sign));
                                    getData(2000, "https://app.example/photo/doappadd", params);
                                } else {
                                    // Ends the batch: stores a "success" marker so the draft is
                                    // not restored, posts flag "0", and sends "refreshTrue" with
                                    // the server ids.
                                    WeiboModel weiboModel = new WeiboModel();
                                    weiboModel.setSorF("success");
                                    mCache.put(CacheName, weiboModel);
                                    EventBusModel model = new EventBusModel();
                                    model.setFlag("0");
                                    EventBus.getDefault().post(model);
                                    EventBusModel modelRefresh = new EventBusModel();
                                    modelRefresh.setFlag("refreshTrue");
                                    modelRefresh.setModel(getPhotoModel("false", "true", abatch, pid, aid));
                                    EventBus.getDefault().post(modelRefresh);
                                }
                            } else {
                                // Same ending when index 0 has been uploaded and NumPlus is below
                                // zero.
                                WeiboModel weiboModel = new WeiboModel();
                                weiboModel.setSorF("success");
                                mCache.put(CacheName, weiboModel);
                                EventBusModel model = new EventBusModel();
                                model.setFlag("0");
                                EventBus.getDefault().post(model);
                                EventBusModel modelRefresh = new EventBusModel();
                                modelRefresh.setFlag("refreshTrue");
                                modelRefresh.setModel(getPhotoModel("false", "true", abatch, pid, aid));
                                EventBus.getDefault().post(modelRefresh);
                            }
                        } else {
                            //发送失败
                            EventBusModel model = new EventBusModel();
                            // Upload failure: posts flag "2", then saves the remaining state as a
                            // failed draft.
                            model.setFlag("2");
                            EventBus.getDefault().post(model);
                            //缓存数据
                            WeiboModel weiboModel = new WeiboModel();
                            // Stores the tag, the remaining paths and the tier under CacheName;
                            // onCreate restores them when the screen opens next time.
                            weiboModel.setContent(str_content);
                            weiboModel.setList(photos);
                            weiboModel.setShowDay(tplevel);
                            weiboModel.setBtype("photo");
                            weiboModel.setSorF("failed");
                            mCache.put(CacheName, weiboModel);
                        }
                        break;
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // flagInfo is false only while the info request has not succeeded, so this error
                // belongs to that request and gets the retry dialog.
                if (!flagInfo) {
                    try {
                        new AlertDialog(context)
                                .builder()
                                .setMsg("获取贴墙数据失败")
                                .setPositiveButton("重新获取",
                                        new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getData();
                                            }
                                        })
                                .setNegativeButton("返回",
                                        new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                                CommonUtil.setAnimationFinish(context);
                                            }
                                        }).show();
                    } catch (Exception e) {
                    }

                } else {
                    // Network error on an upload: the same failure event is posted and the draft
                    // is cached as for a failed status, which stops the chain.
                    if (flag == 2000) {
                        //发送失败
                        EventBusModel model = new EventBusModel();
                        model.setFlag("2");
                        EventBus.getDefault().post(model);
                        //缓存数据
                        WeiboModel weiboModel = new WeiboModel();
                        weiboModel.setContent(str_content);
                        weiboModel.setList(photos);
                        weiboModel.setShowDay(tplevel);
                        weiboModel.setBtype("photo");
                        weiboModel.setSorF("failed");
                        mCache.put(CacheName, weiboModel);
                    }
                    // A network error dialog is shown for any error once the info request has
                    // succeeded.
                    try {
                        new AlertDialog(context)
                                .builder()
                                .setMsg("网络异常，请检查网络重新请求")
                                .setNegativeButton("确定",
                                        new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).show();
                    } catch (Exception e) {
                    }
                }
            }
        }) {
            //重写Post方式请求
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Sends the LinkedHashMap as form fields in the order used to build the signature.
                return params;
            }

            //重写getHeaders，传入cookie参数
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Adds the stored session cookie to every request.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        //设置请求时效
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        // 20-second timeout, no retries and a backoff of 1.0; one slow upload therefore fails at
        // once and ends the chain.
        CustomerQueue.add(sr);
    }

    /**
     * Builds a feed entry for this upload, filled from cached user fields, for the refresh events;
     * apid is stored as detail_id, and the ids are empty for the preview posted at send time.
     */
    private FrogFriendsModel getPhotoModel(String animFlag, String DataFlag, String apid, String pid, String aid) {
        FrogFriendsModel model = new FrogFriendsModel();
        model.setBtype("album");
        model.setUid(uid);
        model.setDetail_uid(uid);
        model.setDetail_id(apid);
        model.setPid(pid);
        model.setAid(aid);
        model.setType(CommonUtil.getUerMessage(context, "type"));
        model.setName(CommonUtil.getUerMessage(context, "nickname"));
        model.setSex(CommonUtil.getUerMessage(context, "gender"));
        model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
        model.setProvince(CommonUtil.getUerMessage(context, "local_provinces"));
        model.setCity(CommonUtil.getUerMessage(context, "local_city"));
        model.setDescription("我的相册");
        // Checks the last item: if it is a photo, every entry counts; if it is the add tile, it is
        // left out of the count.
        int i = list.size() - 1;
        // With 3 photos plus the add tile, the list size is 4, so pic_num becomes "3" and the
        // cover is list[0].
        if (!"1".equals(list.get(i).getAdd())) {
            if (list != null && list.size() > 0) {
                model.setPicture(ImageTools.bitmaptoString(list.get(0).getBitmap()));
                model.setPic_num(list.size() + "");
            }
        } else {
            if (list != null && list.size() > 0) {
                model.setPicture(ImageTools.bitmaptoString(list.get(0).getBitmap()));
                model.setPic_num((list.size() - 1) + "");
            }
        }
        // A new entry starts with a ticket count of "0", a comment count of "0" and an empty
        // comment list.
        model.setTicket("0");
        // Uses the seconds timestamp set on send; it is null if this runs before any send.
        model.setCreatetime(str_time);
        model.setPl_num("0");
        model.setAnimFlag(animFlag);
        model.setDataFlag(DataFlag);
        // The comment list is empty but not null, so the code that reads this entry gets a list.
        ArrayList<CommentsModel> comList = new ArrayList<>();
        model.setComments(comList);
        return model;
    }
}
