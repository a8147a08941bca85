/*
 * Runs the compose screen where a user writes rich text in a WebView-based RichEditor and inserts
 * photos into it. Picking photos starts PhotoPickerActivity with request 1000; the results are
 * rotated and base64-encoded on a worker thread, and then `handler` inserts them on the main
 * thread and closes the progress dialog. Each text change stores the HTML in `content` and
 * recounts `<img` tags into `picNumber`, which caps later picks. "Next" runs page script that
 * calls back `jsMethod` with the image count; `jsMethod` saves the content and count to the
 * "SaveData" preferences and opens AddShhCActivity with request 10000. When that screen returns
 * result code 10000, this screen passes the same code up and finishes.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.photopicker.utils.PhotoUtils;
import com.kw.crazyfrog.richeditor.RichEditor;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;

import java.util.ArrayList;
import java.util.List;

public class AddShhBActivity extends BaseActivity implements RichEditor.OnTextChangeListener {

    private Unbinder unbinder;
    /**
     * Holds the activity itself so anonymous listeners and the worker thread can use it as a
     * Context.
     */
    private AddShhBActivity context;
    /**
     * Base64 strings for the current batch only, filled by the worker thread and read by `handler`
     * once message 1000 arrives.
     */
    private ArrayList<String> listPhotos;
    private MyDialog dialog;

    private String content;
    private int picNumber;
    private String PicFirst;
    private int MaxPicNumber = 20;   // 最多选择张数
    private String jsReturn = "0";    // js方法返回图片数量

    /**
     * 界面元素
     */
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
    @BindView(R.id.richeditor)
    RichEditor richeditor;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.btn_pick_photo)
    ImageView btnPickPhoto;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;


    private String htmlText = "";

    /**
     * A no-argument Handler attaches to the looper of the thread that constructs the activity,
     * which is the main thread, so editor inserts and dialog calls run there.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case 1000:
                    for (int i = 0; i < listPhotos.size(); i++) {
                        Log.d("Test","插入数据" + i);
                        // Each photo goes in as an inline data URI, so no file path or upload is
                        // needed for the editor to show it.
                        richeditor.insertImage("data:image/jpg;base64,"+ listPhotos.get(i), "图片");
                    }
                    // Adds only the photos that converted: failed ones were skipped in the worker
                    // loop, so for 4 picks with 1 failure `picNumber` grows by 3.
                    picNumber += listPhotos.size();
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout above the keyboard so the editor stays visible, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_add_shh_b);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;
        unbinder = ButterKnife.bind(this);
        dialog = new MyDialog(AddShhBActivity.this);
        richeditor.setOnTextChangeListener(this);
        richeditor.setEditorFontSize(16);
        richeditor.setPadding(0, 0, 0, 0);
        richeditor.setPlaceholder("正文...");
        richeditor.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script under the name "android". Only
        // `@JavascriptInterface` methods such as `jsMethod` can be called from it.
        richeditor.addJavascriptInterface(this, "android"); //添加js监听 这样html就能调用客户端
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                final List<String> photos = data.getStringArrayListExtra("picker_result");
                if (photos != null && photos.size() > 0) {
                    dialog.show();
                    // A fresh list per pick keeps an earlier batch from being inserted a second
                    // time.
                    listPhotos = new ArrayList<>();
                    // Decoding, rotating and encoding full-size bitmaps is kept off the main
                    // thread. The UI is only touched after the message is posted.
                    new Thread(new Runnable() {
                        public void run() {
                            Log.d("Test","开始循环数据");
                            for (int i = 0; i < photos.size(); i++) {
                                try {
                                    // The file's orientation angle is read so the bitmap can be
                                    // rotated upright before it is encoded.
                                    int degreee = PhotoUtils.getBitmapDegree(photos.get(i));
                                    Bitmap bitmap = ImageTools.pathToBitmap(photos.get(i));
                                    listPhotos.add(ImageTools.bitmaptoString(PhotoUtils.rotateBitmapByDegree(bitmap, degreee)));
                                } catch (Exception e) {
                                    // A photo that fails to load or encode is dropped, and the
                                    // loop carries on with the rest.
                                    e.printStackTrace();
                                }
                            }
                            Message message=new Message();
                            message.what=1000;
                            handler.sendMessage(message);
                            Log.d("Test","循环数据结束");
                        }
                    }).start();
                }
            }
        } else if (resultCode == 10000) {
            // Reached when AddShhCActivity finishes with code 10000. The code is passed to this
            // screen's caller so the whole flow closes together.
            setResult(10000);
            finish();
            CommonUtil.setAnimationFinish(context);
        }
    }

    /**
     * 选择图片
     */
    public void pickPhotos() {
        // picNumber is set in jsMethod and onTextChange and grows as picked photos are inserted.
        if (picNumber < MaxPicNumber) {
            Intent intent = new Intent(AddShhBActivity.this, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            // Asks only for the remaining slots: with 5 images already in the editor and a cap of
            // 20, the picker allows 15 more.
            intent.putExtra("max_num", MaxPicNumber - picNumber);
            startActivityForResult(intent, 1000);
        } else {
            try {
                // Shown once the editor already holds 20 or more images. The OK button only closes
                // the dialog, and any exception while showing it is ignored.
                new AlertDialog(context).builder().setMsg("最多可选" + MaxPicNumber + "张照片~").setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with the shared exit animation instead of the default back behaviour.
        finish();
        CommonUtil.setAnimationFinish(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners, so no view may be used after this.
        unbinder.unbind();
    }

    /**
     * Called from page script, not from Java. `paramFromJS` is `document.images.length` as text,
     * so "3" sets `picNumber` to 3 and is stored as the string "3". `commit` writes the
     * preferences synchronously before the next screen is started.
     */
    @JavascriptInterface
    public void jsMethod(String paramFromJS) {
        Log.d("HTML","js返回结果>>>>>>>>>>>>>>"+paramFromJS);
        jsReturn = paramFromJS;
        picNumber = Integer.valueOf(jsReturn);
        // 保存数据
        SharedPreferences mySharedPreferences = getSharedPreferences("SaveData", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("content", content);
        editor.putString("picNumber", jsReturn);
        editor.commit();
        // 跳转页面
        Intent intent = new Intent(context, AddShhCActivity.class);
        // Request 10000 pairs with result code 10000 in `onActivityResult`, which closes this
        // screen as well.
        startActivityForResult(intent, 10000);
        CommonUtil.setAnimationStart(context);
    }

    @OnClick({R.id.ly_back, R.id.ly_next, R.id.btn_pick_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(this);
                break;
            case R.id.ly_next:
                // `content` is only set by `onTextChange`, so until the user types it still holds
                // its initial value.
                if (CommonUtil.isEmpty(content)) {
                    try {
                        new AlertDialog(context).builder().setMsg("请先输入内容哦~").setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } catch (Exception e) {
                    }
                } else {
                    // `evaluateJavascript` must run on the UI thread. A click handler is already
                    // there, so this runs straight away.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The script reads the live image count from the editor page and hands
                            // it to `jsMethod`, which does the saving and navigation.
                            String js = "javascript:android.jsMethod(document.images.length)";
                            load(js);
                        }
                    });
                }
                break;
            case R.id.btn_pick_photo:
                pickPhotos();
                break;
        }
    }

    /**
     * load js
     */
    private void load(String trigger) {
        // `evaluateJavascript` exists only from KitKat on. Older versions run the same
        // `javascript:` URL through `loadUrl`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            richeditor.evaluateJavascript(trigger, null);
        } else {
            richeditor.loadUrl(trigger);
        }
    }

    /**
     * Recounts images from the HTML. Splitting "a<img x><img y>" on "<img" with limit -1 gives 3
     * pieces, so `picNumber` becomes 2.
     */
    @Override
    public void onTextChange(String text) {
        content = text;
        // Images in the editor now, so deleted ones free their slots again.
        picNumber = text.split("<img", -1).length - 1;
    }

}
