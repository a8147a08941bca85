/*
 * First step of writing a blog post: the user types a title in the EditText and a body in the
 * RichEditor web view, and can insert picked photos as base64 images. The page's answers come back
 * through the @JavascriptInterface methods, which this activity registers under the name
 * "android". On next, three scripts ask the page for its image count, first image src and text.
 * jsPAdd then stores these with the title in the "DataSave" preferences and opens
 * AddBlogBActivity. Picked photos are encoded on a worker thread and inserted by the handler on
 * the main thread, and each text change or insert re-counts the images that pickPhotos limits.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * 创建博客，输入标题
 */
public class AddBlogAActivity extends BaseActivity implements RichEditor.OnTextChangeListener, View.OnFocusChangeListener {
    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    @BindView(R.id.ly_next)
    LinearLayout lyNext;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.richeditor)
    RichEditor richeditor;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.txt_top)
    TextView txtTop;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ly_top_bar)
    RelativeLayout lyTopBar;
    @BindView(R.id.tv_title)
    LinearLayout tvTitle;
    @BindView(R.id.tv_divider)
    View tvDivider;
    @BindView(R.id.btn_pick_photo)
    ImageView btnPickPhoto;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    /**
     * content holds the latest editor text from onTextChange, title is read from edInput on next,
     * and PicFirst holds the first image src from jsPicFirst.
     */
    private String content,title,PicFirst;
    /**
     * The image count as returned by the page; it starts at "0" so the saved "picNumber" is "0" if
     * no count ever came back.
     */
    private String jsReturn = "0";
    /**
     * jsReturn parsed to an int; pickPhotos compares it with MaxPicNumber.
     */
    private int picNumber;
    /**
     * Limit of images per post; the picker is offered the remainder, e.g. 5 images already in the
     * body gives max_num 15.
     */
    private int MaxPicNumber = 20;

    /**
     * Base64 strings filled by the worker thread in onActivityResult and read by the handler after
     * message 1000; a new list is made for each pick result so earlier photos are not inserted
     * twice.
     */
    private ArrayList<String> listPhotos;
    private MyDialog dialog;
    /**
     * Holds the element's innerText as returned to jsPAdd, so the value saved as "htmlText" is the
     * text the page reports, not markup.
     */
    private String htmlText="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens instead of letting it cover the
        // editor and the photo bar.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//刚进此界面，软键盘隐藏
        setContentView(R.layout.activity_add_blog);
        ButterKnife.bind(this);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        dialog=new MyDialog(this);
        richeditor.setOnTextChangeListener(this);//输入内容监听器
        richeditor.setOnFocusChangeListener(this);//焦点监听器
        edInput.setOnFocusChangeListener(this);//焦点监听器
        //设置字体大小
        richeditor.setEditorFontSize(16);
        //设置padding
        richeditor.setPadding(0, 0, 0, 0);
        richeditor.setPlaceholder("正文...");
        // Scripts passed to load() need JavaScript turned on to run and call back into the
        // activity.
        richeditor.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to the page as "android", the name every script in this class
        // calls; only the @JavascriptInterface methods can be reached this way.
        richeditor.addJavascriptInterface(this, "android");
    }



    /**
     * JS回调：接收编辑器正文，保存草稿数据并跳转下一步
     * @param paramFromJS
     */
    @JavascriptInterface
    public void jsPAdd(String paramFromJS) {
        Log.d("HTML","js返回结果=================>"+paramFromJS);
        htmlText=paramFromJS;
        SharedPreferences mySharedPreferences= getSharedPreferences("DataSave",MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("title", title);
        editor.putString("htmlText", htmlText);
        editor.putString("content", content);
        editor.putString("PicFirst", PicFirst);
        editor.putString("picNumber", jsReturn);
        // commit returns only after the write, so the values are stored before AddBlogBActivity is
        // started below.
        editor.commit();
        Intent intent = new Intent(this, AddBlogBActivity.class);
        // Request code 10000; onActivityResult closes this screen when the next step returns
        // result code 10000.
        startActivityForResult(intent, 10000);
        CommonUtil.setAnimationStart(AddBlogAActivity.this);
    }
    /**
     * JS回调：接收编辑器中的图片数量
     * @param paramFromJS
     */
    @JavascriptInterface
    public void jsMethod(String paramFromJS) {
        Log.d("HTML","js返回结果>>>>>>>>>>>>>>"+paramFromJS);
        jsReturn=paramFromJS;
        // Integer.valueOf throws if the string is not a whole number; document.images.length
        // returns one, e.g. "3" gives 3.
        picNumber=Integer.valueOf(jsReturn);
    }
    /**
     * JS回调：接收编辑器中第一张图片的地址
     * @param paramFromJS
     */
    @JavascriptInterface
    public void jsPicFirst(String paramFromJS) {
        Log.d("HTML","js返回结果---------------"+paramFromJS);
        // With no image in the body, document.images[0].src fails inside the page and this is not
        // called, so PicFirst keeps the null that onClick sets before asking.
        PicFirst=paramFromJS;
    }

    /**
     * Runs a "javascript:" script in the editor page: on API 19 and later through
     * evaluateJavascript with no result callback, since the answers arrive through the interface
     * methods, and through loadUrl on older versions.
     */
    private void load( final String trigger ) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            richeditor.evaluateJavascript(trigger, null );
        } else {
            richeditor.loadUrl( trigger );
        }
    }

    @OnClick({R.id.ly_back, R.id.ly_next, R.id.btn_pick_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(AddBlogAActivity.this);

                break;
            case R.id.ly_next://跳转输入教程界面
                title = edInput.getText().toString();
                // Reset so a post without images saves null rather than a first image left over
                // from an earlier attempt.
                PicFirst = null;
                // content is only set by onTextChange, so the body must have produced a change
                // event and the title must be non-empty before anything is saved.
                if(!CommonUtil.isEmpty(title)&&!CommonUtil.isEmpty(content)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Issued in this order so that jsPAdd, which saves the values, comes
                            // after the two calls that set jsReturn and PicFirst.
                            load("javascript:android.jsMethod(document.images.length)");
                            load("javascript:android.jsPicFirst(document.images[0].src)");
                            load("javascript:android.jsPAdd(document.getElementById('editor').innerText)");
                        }
                    });
                }else{
                    // Any exception while building or showing the dialog is swallowed and nothing
                    // else happens.
                    try {
                        new AlertDialog(AddBlogAActivity.this).builder()
                                .setMsg("请先输入内容哦~")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }catch (Exception e){}
                }

                break;
            case R.id.btn_pick_photo:
                pickPhotos();
                break;

        }
    }




    public void pickPhotos(){
        // picNumber is only as fresh as the last jsMethod answer; at 20 or more the dialog is
        // shown instead of the picker.
        if(picNumber<MaxPicNumber){
            Intent intent = new Intent(AddBlogAActivity.this, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            intent.putExtra("max_num", MaxPicNumber-picNumber);
            startActivityForResult(intent, 1000);
        }else{
            try {
                new AlertDialog(AddBlogAActivity.this).builder()
                        .setMsg("最多可选"+MaxPicNumber+"张照片~")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }catch (Exception e){}

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // Paths of the chosen photos; a null or empty list does nothing.
                final List<String> photos = data.getStringArrayListExtra("picker_result");
                if (photos != null && photos.size() > 0) {
                    dialog.show();
                    listPhotos=new ArrayList<>();
                    // Decoding, rotating and base64 encoding happen off the main thread; the
                    // results are handed to the handler through message 1000.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Test","开始循环数据");
                            for(int i=0;i<photos.size();i++){
                                // A photo that fails is logged and skipped, so listPhotos can be
                                // shorter than photos.
                                try {
                                    int degreee= PhotoUtils.getBitmapDegree(photos.get(i));
                                    Bitmap bitmap=ImageTools.pathToBitmap(photos.get(i));
                                    // The bitmap is turned by the degree PhotoUtils reads from the
                                    // file before it is encoded.
                                    String base64=ImageTools.bitmaptoString(PhotoUtils.rotateBitmapByDegree(bitmap, degreee));
                                    listPhotos.add(base64);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Message message = new Message();
                            message.what = 1000;
                            handler.sendMessage(message);
                            Log.d("Test","循环数据结束");
                        }
                    }).start();
                }
            }
        }else if (resultCode == 10000) {
            finish();
            CommonUtil.setAnimationFinish(AddBlogAActivity.this);

        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch the
     * editor and the dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    for (int i=0;i<listPhotos.size();i++){
                        Log.d("Test","插入数据"+i);
                        // Each photo is inserted as a data URI in picking order.
                        richeditor.insertImage("data:image/jpg;base64,"+listPhotos.get(i), "图片");
                    }
                    // Re-counts the images so picNumber includes the new ones before the next
                    // pick.
                    load("javascript:android.jsMethod(document.images.length)");
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onTextChange(String text) {
        // The count is asked for again on each change because editing the body can also remove
        // images.
        content = text;
        Log.e("HTML", content);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load("javascript:android.jsMethod(document.images.length)");
            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
        CommonUtil.setAnimationFinish(AddBlogAActivity.this);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.ed_input:
                if (hasFocus) {
                    popLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.richeditor:
                if (hasFocus) {
                    popLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
