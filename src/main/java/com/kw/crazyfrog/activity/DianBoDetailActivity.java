/*
 * Shows one on-demand video with its uploader's header and a paged comment list, and lets the
 * viewer comment, reply, send gifts, follow or unfollow the uploader and share. onCreate reads the
 * intent extras, builds the views, creates the MediaPlayer that later draws onto a TextureView,
 * and fires signed POST requests for the relation and header data, the first comment page and the
 * gift list. Every request goes through getData, where a numeric flag from 1000 to 6000 selects
 * how the response is parsed and applied. The input mode lives in shared fields (flag, faceFlag,
 * hintText): it decides what the send button posts, and the keyboard layout listener restores it
 * when the keyboard closes. When no cached copy exists, the stream plays while a download fills
 * the local Video directory, and the download progress drives the overlay bar.
 */
package com.kw.crazyfrog.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.DianBoDetailAdapter;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.FaceRelativeLayout;
import com.kw.crazyfrog.customeview.MyPlayerView;
import com.kw.crazyfrog.customeview.SharePopWindow;
import com.kw.crazyfrog.gift.bean.ChannelInfoBean;
import com.kw.crazyfrog.gift.bean.GridViewGallery;
import com.kw.crazyfrog.model.DianBoDetailModel;
import com.kw.crazyfrog.network.DianBoDetialNetWork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.DownloadTask;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the player, surface, list, scroll, touch and gift
 * callbacks, so most behaviour sits in the overridden methods below and not in separate listener
 * objects.
 */
public class DianBoDetailActivity extends FragmentActivity implements MediaPlayer.OnPreparedListener, View.OnClickListener, WaterDropListView.IWaterDropListViewListener, TextureView.SurfaceTextureListener, MediaPlayer.OnCompletionListener, AdapterView.OnItemClickListener, ChannelInfoBean.onGridViewItemClickListener, AbsListView.OnScrollListener, View.OnTouchListener {
    private TextureView textureView;
    private MediaPlayer mMediaPlayer;
    private Surface surfaceView;
    private WaterDropListView ly_listview;
    private String videoUrl;
    private String description;
    private String creatTime;
    /**
     * Creation time of the first loaded comment, sent with every comment page request; it stays
     * empty until the first page arrives.
     */
    private String lastTime = "";
    private View HeadView;
    private View footerview;
    private String sex;
    private String typeSex;
    private String addressDetails;
    /**
     * Video width and height from the intent, 480 and 640 by default, and replaced from server
     * data on the repost path. They set the header aspect ratio, and a portrait video (height at
     * least width) hides the input bar until the list scrolls.
     */
    private int vpWidth;
    private int vpHeight;
    /**
     * Both labels are passed unchanged to the share window together with the share link and video
     * data.
     */
    private String shareType = "dianbo";
    private String str_flag = "dianbo";
    private String apid = "";
    private String introduce = "";

    private AudioManager audioManager;
    private ImageView imgVideo;
    private ImageView imgMenu;
    private ImageView imgBack;
    private LinearLayout llyBack, llyMenu, llyInput;

    private ImageView imgPhoto;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvDescription;
    private TextView tvType;
    private ImageView imgSex;
    private TextView tvLevel;
    private RelativeLayout relLevel;
    private ImageView imgLevel;
    private TextView tvTicket;
    private TextView tvCommentNum;
    private TextView tvTime;
    private TextView tv_fs;
    private String name;
    private String address;
    private String work;

    private String uid;
    private String picture;
    private String photoUrl;
    private String level;
    private String ticket;
    private String commentNum;
    private List<DianBoDetailModel> list;
    private String vid;
    private DianBoDetailAdapter adapter;
    private MyPlayerView myPlayerView;
    private RequestQueue CustomerQueue;
    private DianBoDetialNetWork netWork;
    /**
     * Selected gift ids, each with a leading comma, for example ",3,7"; the send button strips the
     * first character before posting.
     */
    private String giftid = "";
    public EditText et_sendmessage;
    private TextView tv_cz;
    /**
     * Balance left after subtracting the cost of every selected gift; it starts equal to wabi when
     * the gift list loads.
     */
    private int zNumber;
    private ImageView imgGift;
    //表情里拿到的 输入标示符：判定当前是那种评论 0默认评论 ，1针对评论人 ，2二级评论
    private String flag = "0";

    /**
     * Reply target fields, copied from the clicked comment row in onItemClick and posted by
     * reCommentClick when flag is "1".
     */
    private String vuid;
    private String rcuid;
    private String rcNickName;
    private String rercid;
    private String frcid;
    //输入框是否被点击
    private boolean edtIsClicked;
    /**
     * Comment page number, starting at 1 and raised only by onLoadMore.
     */
    private int page = 1;
    //删除评论，刷新数据
    private int deletePosition;
    //动画
    private int isAnim = 0;
    private String urlFinal;
    /**
     * Screen y near the bottom of the clicked comment row; the keyboard listener uses it to scroll
     * that row above the input bar.
     */
    private float y;
    private float x;
    //解析出表情
    private FaceRelativeLayout faceRelativeLayout;
    private LinearLayout ly_img_add;
    private ImageView image_add;
    /**
     * List index of the comment being replied to, passed to reCommentClick.
     */
    private int parentPosition;
    //关注 ：follow 粉丝：fans 好友：friend 会员： member 关注关系取反 myb 自己 none 陌生人 black 小黑屋

    private View top_bg;
    /**
     * Set when a comment row is clicked, so the next keyboard opening scrolls the list; the layout
     * listener clears it on the first keyboard change.
     */
    private boolean plFlag = false;

    private List<ChannelInfoBean> giftList;
    /**
     * Gift currency balance as a string from the gift response, defaulting to "0"; it is parsed
     * with Integer.valueOf on every gift click.
     */
    private String wabi;
    private LinearLayout ll_gallery_out;
    private RelativeLayout ll_facechoose;

    /**
     * Last keyboard state seen by the layout listener, so the listener reacts only to changes and
     * the delayed bar hide in onScroll can skip while typing.
     */
    private boolean mIsSoftKeyboardShowing;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    private int heightDifference = 0;
    /**
     * Saved input mode and hint. They are set when an emoji is picked or a reply is started, and
     * restored when the keyboard closes; both must be non-empty to be restored.
     */
    private String faceFlag = "";
    private String hintText = "";
    private GridViewGallery mGallery;
    private LinearLayout mLayout;
    private String Loginuid;
    /**
     * Relation to the uploader and an extra marker from the server. Together they choose the
     * follow button icon and whether a click follows or unfollows.
     */
    private String str_type;
    private String is_eo;
    /**
     * Simulated progress that grows by 0.005 per download message and is shown until the real
     * ratio reaches 0.6.
     */
    private float mProgr;
    /**
     * False while a follow or unfollow request is in flight, so a second tap is ignored until the
     * response or error handler sets it back.
     */
    private boolean clickFlag = true;
    /**
     * Empty when opened with full video data in the intent; "repost_flag" when the header must be
     * filled from the relation response.
     */
    private String repost_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dianbo_main);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        //实例化EventBus
        EventBus.getDefault().register(this);

        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // Creates the cache directory before any playback or download path checks for a cached
        // file.
        makeVideoDirs();

        Intent intent = getIntent();
        repost_flag = intent.getStringExtra("repost_flag");
        videoUrl = intent.getStringExtra("videourl");
        uid = intent.getStringExtra("uid");
        picture = intent.getStringExtra("picture");
        photoUrl = intent.getStringExtra("photo");
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        work = intent.getStringExtra("work");
        level = intent.getStringExtra("levle");
        ticket = intent.getStringExtra("ticket");
        commentNum = intent.getStringExtra("commentnum");
        description = intent.getStringExtra("description");
        creatTime = intent.getStringExtra("creattime");
        sex = intent.getStringExtra("sex");
        typeSex = intent.getStringExtra("typeSex");
        addressDetails = intent.getStringExtra("addressDetails");
        // Defaults of 480 by 640 keep the aspect-ratio math in setViewHeight from dividing by zero
        // when the extras are missing.
        vpWidth = intent.getIntExtra("width", 480);
        vpHeight = intent.getIntExtra("height", 640);

        vid = getIntent().getStringExtra("vid");
        // Share link for this video, passed to the share window.
        urlFinal = "https://app.frogvideo.example/dianbo/dianboviews?vid=" + vid;

        Loginuid = CommonUtil.getUerMessage(this, "uid");

        // The order matters: initView reads the extras above and starts the relation and comment
        // requests, inputView installs the keyboard listener, and getGift loads the gift panel.
        initView();
        inputView();
        getGift();
    }

    private void initView() {
        top_bg = findViewById(R.id.top_bg);
        top_bg.setOnClickListener(this);

        pop_layout = (LinearLayout) findViewById(R.id.pop_layout);
        pop_layout.setOnClickListener(this);

        ly_listview = (WaterDropListView) findViewById(R.id.dianbo_listview);
        HeadView = getLayoutInflater().inflate(R.layout.activity_dianbo_detail, null);
        footerview = getLayoutInflater().inflate(R.layout.dianbo_footerview, null);
        imgVideo = (ImageView) HeadView.findViewById(R.id.video_first);

        ly_listview.addHeaderView(HeadView);

        ly_listview.addFooterView(footerview);
        ly_listview.setWaterDropListViewListener(this);
        ly_listview.setOnScrollListener(this);
        ly_listview.setOnItemClickListener(this);
        // Both pull modes start disabled; the comment response enables load-more only when the
        // parser reports more pages.
        ly_listview.setPullLoadEnable(false);
        ly_listview.setPullRefreshEnable(false);

        ll_facechoose = (RelativeLayout) findViewById(R.id.ll_facechoose);
        ll_gallery_out = (LinearLayout) findViewById(R.id.ll_gallery_out);

        // This local variable shadows the field. It holds the keyboard height saved in
        // preferences, 787 px if none is saved, and gives the emoji and gift panels the same
        // height as the keyboard.
        int heightDifference = getSharedPreferences("EmotionKeyboard", 0).getInt("soft_input_height", 787);
        // 设置表情布局的高度
        ViewGroup.LayoutParams layoutParamsFace = ll_facechoose.getLayoutParams();
        layoutParamsFace.height = heightDifference;
        ll_facechoose.setLayoutParams(layoutParamsFace);

        faceRelativeLayout = (FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);

        // 设置礼物布局的高度
        ViewGroup.LayoutParams layoutParamsGift = ll_gallery_out.getLayoutParams();
        layoutParamsGift.height = heightDifference;
        ll_gallery_out.setLayoutParams(layoutParamsGift);

        imgGift = (ImageView) findViewById(R.id.btn_gift);

        textureView = (TextureView) HeadView.findViewById(R.id.dview);
        textureView.setSurfaceTextureListener(this);
        // Sizes the video surface to the screen width at the video's aspect ratio before the first
        // layout.
        setViewHeight(textureView);

        //自定义进度条，覆盖在播放器的上面的
        myPlayerView = (MyPlayerView) HeadView.findViewById(R.id.myplayer);
        myPlayerView.setVisibility(View.VISIBLE);

        //实例化播放器
        openVideo();

        tvName = (TextView) HeadView.findViewById(R.id.tv_name);
        // Caps the name width at the window width minus 192 dp, leaving room for the widgets
        // beside it in the header.
        int real_width = CommonUtil.getWindowWidth(this) - DensityUtil.dip2px(this, 192);
        tvName.setMaxWidth(real_width);

        ly_img_add = (LinearLayout) HeadView.findViewById(R.id.ly_img_add);
        ly_img_add.setOnClickListener(this);
        image_add = (ImageView) HeadView.findViewById(R.id.image_add);

        tvAddress = (TextView) HeadView.findViewById(R.id.address);
        tvDescription = (TextView) HeadView.findViewById(R.id.dianbo_content);
        tvCommentNum = (TextView) HeadView.findViewById(R.id.tv_comment_number);
        tvTime = (TextView) HeadView.findViewById(R.id.dianbo_time);
        tvTicket = (TextView) HeadView.findViewById(R.id.tv_piao_number);
        imgPhoto = (ImageView) HeadView.findViewById(R.id.image);
        imgPhoto.setOnClickListener(this);

        tvLevel = (TextView) HeadView.findViewById(R.id.tv_level);
        relLevel = (RelativeLayout) HeadView.findViewById(R.id.ly_level);
        imgLevel = (ImageView) HeadView.findViewById(R.id.img_level);
        imgMenu = (ImageView) findViewById(R.id.img_menu);
        imgMenu.setOnClickListener(this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        et_sendmessage.setHint("评论...");
        et_sendmessage.setOnTouchListener(this);
        tv_cz = (TextView) findViewById(R.id.tv_cz);
        tv_fs = (TextView) findViewById(R.id.btn_send);
        tv_fs.setOnClickListener(this);

        imgSex = (ImageView) HeadView.findViewById(R.id.sex);

        llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyMenu = (LinearLayout) findViewById(R.id.lly_menu);
        llyInput = (LinearLayout) findViewById(R.id.pop_layout);
        llyBack.setOnClickListener(this);
        llyMenu.setOnClickListener(this);

        list = new ArrayList<DianBoDetailModel>();
        adapter = new DianBoDetailAdapter(this, list);
        ly_listview.setAdapter(adapter);

        // Without a repost flag, every header field comes from the intent. On the repost path only
        // the thumbnail is loaded here, and the relation response fills the rest.
        if (CommonUtil.isEmpty(repost_flag)) {
            //第一次进来
            setViewHeight(imgVideo);
            Glide.with(this).
                    load("https://app.frogvideo.example" + picture).
                    asBitmap().
                    diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgVideo);
            tvName.setText(name);

            if (CommonUtil.isEmpty(description)) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
            }
            tvCommentNum.setText(commentNum);
            tvAddress.setText(address);
            tvTime.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(creatTime)));
            CommonUtil.setLevel(level, relLevel, imgLevel, tvLevel, getResources());
            tvTicket.setText(ticket);
            Glide.with(this)
                    .load("https://app.frogvideo.example/udata/avatar/" + uid + "/avatar_big.jpg?" + photoUrl)
                    .transform(new GlideRoundTransform(this))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgPhoto);
            // Type "2" shows the address details and a fixed icon, type "1" shows the work field
            // and a gender icon; other types leave both untouched.
            if ("2".equals(typeSex)) {
                tvType = (TextView) HeadView.findViewById(R.id.work);
                tvType.setText(addressDetails);
                imgSex.setImageResource(R.mipmap.save);
            } else if ("1".equals(typeSex)) {
                tvType = (TextView) HeadView.findViewById(R.id.work);
                tvType.setText(work);
                if ("男".equals(sex)) {
                    imgSex.setImageResource(R.mipmap.boy);
                } else if ("女".equals(sex)) {
                    imgSex.setImageResource(R.mipmap.girl);
                }
            }

            //设置输入框布局
            if (vpWidth <= vpHeight) {
                isAnim = 2;
                visinoAnimation();
            }
        } else if ("repost_flag".equals(repost_flag)) {
            //第二次进来
            setViewHeight(imgVideo);
            Glide.with(this).
                    load("https://app.frogvideo.example" + picture).
                    asBitmap().
                    diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgVideo);
            if (vpWidth <= vpHeight) {
                isAnim = 2;
                visinoAnimation();
            }
        }
        // Both requests are sent on both paths; the relation response also carries the header data
        // that the repost path needs.
        getRelations();
        getComments();
    }

    private void inputView() {
        // 监听输入框的变换
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGlobalLayout() {
                int screenHeight = getWindow().getDecorView()
                        .getRootView()
                        .getHeight();
                Rect r = new Rect();
                //获取当前界面可视部分
                DianBoDetailActivity.this.getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(r);
                //获取高度高于屏幕高度1/3为软键盘弹出
                heightDifference = screenHeight - (r.bottom - r.top);
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                if ((mIsSoftKeyboardShowing && !isKeyboardShowing) || (!mIsSoftKeyboardShowing && isKeyboardShowing)) {
                    mIsSoftKeyboardShowing = isKeyboardShowing;

                    // A comment row was clicked: once the keyboard opens, scroll so the row sits
                    // just above the input bar.
                    if (plFlag) {
                        //如果是针对Item的回复或二级回复，则滚动到该条目
                        plFlag = false;

                        if (isKeyboardShowing) {
                            top_bg.setVisibility(View.VISIBLE);

                            //滚动列表，使被回复的条目位于输入框上方；偏差值 5.0及以上为30dp，以下为48dp
                            if (Build.VERSION.SDK_INT >= 21) {
                                // The scroll distance is the keyboard height plus 40 dp, minus the
                                // gap from the row's offset bottom to the screen bottom. With a 3x
                                // density, an 820 px keyboard, a 1920 px screen and y = 1500, this
                                // gives (820 + 120) - (1920 - 1590) = 610 px upward over 300 ms.
                                ly_listview.smoothScrollBy((heightDifference + DensityUtil.dip2px(DianBoDetailActivity.this, 40.0f)) - (screenHeight - (int) (y + DensityUtil.dip2px(DianBoDetailActivity.this, 30))), 300);
                            } else if (Build.VERSION.SDK_INT >= 19) {
                                ly_listview.smoothScrollBy((heightDifference + DensityUtil.dip2px(DianBoDetailActivity.this, 40.0f)) - (screenHeight - (int) (y + DensityUtil.dip2px(DianBoDetailActivity.this, 48))), 300);
                            } else {
                                ly_listview.smoothScrollBy((heightDifference + DensityUtil.dip2px(DianBoDetailActivity.this, 40.0f)) - (screenHeight - (int) (y + DensityUtil.dip2px(DianBoDetailActivity.this, 48))), 300);
                            }
                        }

                    } else if (!isKeyboardShowing) {
                        //未点击Item
                        if (faceRelativeLayout.view_.getVisibility() == View.VISIBLE || faceRelativeLayout.view.getVisibility() == View.VISIBLE) {
                            //显示礼物，或表情显示
                            top_bg.setVisibility(View.VISIBLE);
                        } else {
                            top_bg.setVisibility(View.GONE);
                        }
                        // Restores a saved reply or emoji mode; otherwise it falls back to a plain
                        // comment and shows the gift button again.
                        if (!faceFlag.equals("") && !hintText.equals("")) {
                            //有输入状态信息时调用
                            et_sendmessage.setHint(hintText);
                            flag = faceFlag;
                        } else {
                            //没有输入状态信息
                            et_sendmessage.setHint("评论...");
                            flag = "0";
                            imgGift.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The keyboard opened without a row click: show the overlay so that
                        // tapping outside can dismiss input.
                        top_bg.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        getWindow().
                getDecorView().
                getViewTreeObserver().
                addOnGlobalLayoutListener(mLayoutChangeListener);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Looping keeps playback going, so onCompletion does real work only on API 19, where the
        // player is rebuilt.
        mp.setLooping(true);
        mp.start();

        // A download starts only when a creation time exists and no file named after it is cached;
        // the cached name is the creation time plus ".mp4".
        if (!CommonUtil.isEmpty(creatTime) && !isExist(CommonUtil.getSDPath(this, "Video") + "/" + creatTime + ".mp4")) {
            //如果视频在本地不存在，下载到本地缓存视频
            this.doDownload(videoUrl, handler, CommonUtil.getSDPath(this, "Video") + "/", creatTime + ".mp4");
        }
    }


    /**
     * 按视频宽高比设置view的宽高
     */
    private void setViewHeight(View view) {
        // Sets width to the screen width and height to vpHeight * width / vpWidth; for example, a
        // 1080 px screen with 480x640 video gives 1440 px. The cast requires a FrameLayout parent.
        // The params are changed in place and apply at the next layout pass, so the repost path
        // calls requestLayout afterwards.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        viewParams.width = width;
        viewParams.height = vpHeight * width / vpWidth;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Subscribe
    public void onEventMainThrend(Object obj) {
        // Casts every posted event to String. On "DianboInputFace" it saves the current mode and
        // hint, which the keyboard listener restores once the keyboard hides.
        String flg = (String) obj;
        if (flg != null && flg.equals("DianboInputFace")) {
            //拦截选择表情时的处理
            top_bg.setVisibility(View.VISIBLE);
            faceFlag = flag;
            hintText = (String) et_sendmessage.getHint();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // The avatar opens the personal or the business home page depending on typeSex;
                // the slide transition is applied even when neither page opens.
                if ("1".equals(typeSex)) {
                    Intent intentTXLFans = new Intent(this, UserPHomeActivity.class);
                    intentTXLFans.putExtra("id", uid);
                    startActivity(intentTXLFans);
                }else if("2".equals(typeSex)) {
                    Intent intentTXLFans = new Intent(this, UserBHomeActivity.class);
                    intentTXLFans.putExtra("id", uid);
                    startActivity(intentTXLFans);
                }
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.ly_img_add:
                // Sets the icon before the request returns. The response and error handlers call
                // recoverView to repaint from the last known relation if the change failed.
                if(clickFlag) {
                    clickFlag = false;
                    if ("none".equals(str_type)) {
                        image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu));
                        AddData();
                    } else if ("fans".equals(str_type)) {
                        image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu_));
                        AddData();
                    } else if ("friend".equals(str_type) || "member".equals(str_type) || "follow".equals(str_type) || ("myb".equals(str_type) && "1".equals(is_eo)) || ("myb".equals(str_type) && "0".equals(is_eo))) {
                        image_add.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pf));
                        CancelData();
                    } else {
                        // No known relation: nothing is sent, so the guard is released right away.
                        clickFlag = true;
                    }
                }
                break;
            case R.id.lly_back:
                DianBoDetailActivity.this.finish();
                CommonUtil.setAnimationFinish(DianBoDetailActivity.this);
                break;
            case R.id.img_back:
                DianBoDetailActivity.this.finish();
                CommonUtil.setAnimationFinish(DianBoDetailActivity.this);
                break;
            case R.id.lly_menu:
                showSharePopWindow();
                break;
            case R.id.img_menu:
                showSharePopWindow();
                break;
            // Tapping the overlay drops any reply or emoji mode back to a plain comment, hides the
            // keyboard and closes the gift and emoji panels.
            case R.id.top_bg:

                top_bg.setVisibility(View.GONE);

                flag = "0";
                faceFlag = "";
                hintText = "";
                et_sendmessage.setHint("评论...");
                edtIsClicked = false;

                HideSoftInput();
                //防止还有选择状态
                faceRelativeLayout.Gifts();
                faceRelativeLayout.Faces();
                break;
            case R.id.btn_send:
                String str = et_sendmessage.getText().toString();
                // Strips the leading comma, so ",3,7" becomes "3,7" for the request.
                String str_giftid = giftid;
                if (!CommonUtil.isEmpty(str_giftid)) {
                    str_giftid = str_giftid.substring(1);
                }
                // Non-empty text is sent as a top comment, a reply or a second-level reply
                // according to flag. Empty text is allowed only for a top-level gift-only comment;
                // anything else shows a dialog.
                if (!CommonUtil.isEmpty(str)) {
                    if ("0".equals(flag)) {
                        adapter.commentClick(str, str_giftid, vid);
                    } else if ("1".equals(flag)) {
                        adapter.reCommentClick(str, rcuid, rercid, frcid, vid, vuid, parentPosition);
                    } else if ("2".equals(flag)) {
                        adapter.reReplyClick(str);
                    }
                } else {
                    if ("0".equals(flag) && !CommonUtil.isEmpty(str_giftid)) {
                        adapter.commentClick(str, str_giftid, vid);
                    } else {
                        try {
                            new AlertDialog(this).builder().setMsg("请先输入发送内容~").setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            }).show();
                        } catch (Exception e) {
                        }
                    }
                }
                break;
        }
    }

    //取消关注
    public void CancelData() {
        // The sign is the MD5 of uid, time and fuid in this fixed order plus a constant suffix.
        // The LinkedHashMap keeps the same order; the response is handled under flag 6000.
        Map<String, String> params1 = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign_cancel = "uid=" + Loginuid + "&time=" + str_time + "&fuid=" + uid + "&SIGN_SALT_PLACEHOLDER";
        params1.put("uid", Loginuid);
        params1.put("time", str_time);
        params1.put("fuid", uid);
        params1.put("sign", MD5.GetMD5Code(md5_sign_cancel));
        getData(6000, "https://app.frogvideo.example/relation/appd", params1);
    }

    //关注
    public void AddData() {
        // Same signing scheme as CancelData, handled under flag 5000; the response or error
        // releases clickFlag.
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        String md5_sign = "uid=" + Loginuid + "&time=" + str_time + "&fuid=" + uid + "&SIGN_SALT_PLACEHOLDER";
        params.put("uid", Loginuid);
        params.put("time", str_time);
        params.put("fuid", uid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(5000, "https://app.frogvideo.example/relation/appa", params);
    }

    /**
     * 设置分享内容，通过SharePopWindow展示分享界面
     */
    private void showSharePopWindow() {
        // Dims the window to half alpha and anchors the share window at the bottom centre of the
        // root view; share results come back through umShareListener.
        SharePopWindow sharePopWindow = new SharePopWindow(this, urlFinal, picture, uid, vid, shareType, str_flag, apid, name, description, umShareListener);
        sharePopWindow.backgroundAlpha(0.5f);
        sharePopWindow.showAtLocation((View) findViewById(R.id.dianboroot), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 开始下载，进度通过handler更新
     *
     * @param pathUrl
     * @param mHandler
     * @param localPath
     * @param fileName
     */
    private void doDownload(String pathUrl, Handler mHandler, String localPath, String fileName) {
        // mkdir creates only the last directory level; makeVideoDirs has already created the Video
        // directory under the external cache.
        File file = new File(localPath);
        if (!file.exists()) file.mkdir();
        int threadNum = 5;
        String filepath = localPath + fileName;
        // Five threads download into the target file, and progress messages are sent to mHandler.
        DownloadTask task = new DownloadTask(pathUrl, threadNum, filepath, mHandler);
        task.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so its callbacks reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在这里进行频繁的ui更新
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 2 is download progress. Below a 0.6 real ratio the bar shows the
                // simulated mProgr; after that it shows the real ratio to four decimals. For
                // example, 6 of 10 MB shows "0.6000".
                case 2:
                    mProgr += 0.005;
                    int fileSize = msg.getData().getInt("filesize");
                    int size = msg.getData().getInt("size");
                    float num = (float) size / (float) fileSize;
                    DecimalFormat df = new DecimalFormat("0.0000");//格式化小数，不足的补0
                    String s = df.format(num);//返回的是String类型
                    if (num < 0.6) {
                        myPlayerView.freshProgres(String.valueOf(mProgr));
                    } else {
                        myPlayerView.freshProgres(String.valueOf(s));
                    }
                    // Integer division gives 1 only once size reaches fileSize, so the bar hides
                    // when the download completes; fileSize must be non-zero.
                    if ((size / fileSize) == 1) {
                        myPlayerView.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };     //下载结束时进度条消失

    private boolean isExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each share outcome shows a short snackbar anchored to the back button container.
            Snackbar.make(llyBack, "分享成功", Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Snackbar.make(llyBack, "分享失败", Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Snackbar.make(llyBack, "分享取消", Snackbar.LENGTH_SHORT).show();
        }
    };

    /**
     * Left empty because pull-to-refresh is never enabled.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the next page; the response appends it to the list rather than replacing it.
        page++;
        getComments();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the texture so the player can render into it; this must happen before prepareAsync
        // so video frames have a target.
        surfaceView = new Surface(surface);
        mMediaPlayer.setSurface(surfaceView);

        // On versions other than 19, the existing player plays the cached file if one exists,
        // otherwise the stream; the isPlaying check avoids resetting a source that is already
        // playing.
        if (Build.VERSION.SDK_INT != 19) {
            if (!isExist(CommonUtil.getSDPath(this, "Video") + "/" + creatTime + ".mp4")) {
                try {
                    if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                        mMediaPlayer.setDataSource(videoUrl);
                        mMediaPlayer.prepareAsync();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                        mMediaPlayer.setDataSource(CommonUtil.getSDPath(this, "Video") + "/" + creatTime + ".mp4");
                        mMediaPlayer.prepareAsync();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                // On API 19 a fresh player is built first, so the surface has to be attached again
                // before the data source is set.
                openVideo();
                mMediaPlayer.setSurface(surfaceView);

                if (isExist(CommonUtil.getSDPath(this, "Video") + "/" + creatTime + ".mp4")) {
                    mMediaPlayer.setDataSource(CommonUtil.getSDPath(this, "Video") + "/" + creatTime + ".mp4");
                } else {
                    mMediaPlayer.setDataSource(videoUrl);
                }
                try {
                    mMediaPlayer.prepareAsync();
                } catch (Exception e) {
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // The first rendered frame hides the thumbnail image that covered the surface.
        imgVideo.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // On API 19 every completion rebuilds the player and restarts from the cached file or the
        // stream; on other versions nothing happens here.
        if (Build.VERSION.SDK_INT == 19) {
            try {
                openVideo();
                mMediaPlayer.setSurface(surfaceView);

                if (isExist(CommonUtil.getSDPath(this, "Video") + "/" + creatTime + ".mp4")) {
                    mMediaPlayer.setDataSource(CommonUtil.getSDPath(this, "Video") + "/" + creatTime + ".mp4");
                } else {
                    mMediaPlayer.setDataSource(videoUrl);
                }

                try {
                    mMediaPlayer.prepareAsync();
                } catch (Exception e) {
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        textureView = null;
        surfaceView = null;
        // Stops and releases the player so that its decoder and surface resources are freed with
        // the activity.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only mutes; playback continues in the background until onDestroy releases the
        // player.
        mMediaPlayer.setVolume(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMediaPlayer.setVolume(1.0f, 1.0f);
    }


    /**
     * Same view as llyInput, because both are found by the same id.
     */
    private LinearLayout pop_layout;


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

        // Positions 0 and 1 are header rows, so a comment's list index is position - 2; for
        // example, position 5 maps to list index 3. Positions past the last comment, such as the
        // footer, are ignored.
        if (position > 1 && position < list.size() + 2) {
            // Clicking one's own comment offers deletion; any other comment starts a reply.
            if (CommonUtil.getUerMessage(DianBoDetailActivity.this, "uid").equals(list.get(position - 2).getUid())) {
                try {
                    new AlertDialog(DianBoDetailActivity.this).builder().setMsg("删除评论").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> params = new LinkedHashMap<>();
                            // Remembered so the delete response removes the same row; the list
                            // must not change order before that response arrives.
                            deletePosition = position - 2;
                            String rcid = list.get(position - 2).getRcid();
                            String uid = list.get(position - 2).getUid();
                            String str_time = String.valueOf(System.currentTimeMillis());
                            String md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid + "&SIGN_SALT_PLACEHOLDER";
                            params.put("time", str_time);
                            params.put("uid", uid);
                            params.put("rcid", rcid);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(2000, "https://app.frogvideo.example/dianbo/appdelreply", params);
                        }
                    }).show();
                } catch (Exception e) {
                }
            } else {

                // Builds a fresh row view without a recycled view, only to measure its height for
                // the scroll target below.
                View listItem = adapter.getView(position - 2, null, ly_listview);
                listItem.measure(0, 0);//计算子项View 的宽高

                //执行点击事件的标示符
                plFlag = true;
                edtIsClicked = true;

                rcuid = list.get(position - 2).getRcuid();
                rcNickName = list.get(position - 2).getRcNickName();
                rercid = list.get(position - 2).getRcid();
                frcid = list.get(position - 2).getRcid();
                vuid = list.get(position - 2).getVuid();
                parentPosition = position - 2;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                x = location[0];
                // Row top on screen plus its measured height minus 99 px gives a point near the
                // row's bottom edge; the keyboard listener scrolls that point above the input bar.
                y = location[1] + listItem.getMeasuredHeight() - 99;
                openKeyboard();
                et_sendmessage.setHint("回复：" + rcNickName);
                // Reply mode is saved both as the active flag and in faceFlag/hintText, so the
                // layout listener restores it if the keyboard closes and reopens.
                flag = "1";
                faceFlag = "1";
                hintText = "回复：" + rcNickName;
                imgGift.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void ongvItemClickListener(int position) {
        // Toggles the clicked gift, then rebuilds the total cost and id list from every selected
        // gift; the cost comes from each bean's description as an integer.
        zNumber = 0;
        giftid = "";
        giftList.get(position).setSelect(!giftList.get(position).isSelect());
        mGallery.adp.notifyDataSetChanged();
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).isSelect()) {
                int n = Integer.valueOf(giftList.get(i).getDescribtion());
                zNumber += n;
                giftid = giftid + "," + giftList.get(i).getGid();
            }
        }

        //每次进行礼物更新后都会判断余额是否小于0，是就撤销本次点击的选中状态并提示充值
        zNumber = Integer.valueOf(wabi) - zNumber;
        if (zNumber < 0) {
            zNumber = 0;
            giftid = "";
            //撤销本次点击的礼物选中状态
            giftList.get(position).setSelect(giftList.get(position).isSelect() ? false : true);
            //刷新状态
            mGallery.adp.notifyDataSetChanged();
            for (int i = 0; i < giftList.size(); i++) {
                if (giftList.get(i).isSelect()) {
                    int n = Integer.valueOf(giftList.get(i).getDescribtion());
                    zNumber += n;
                    giftid = giftid + "," + giftList.get(i).getGid();
                }
            }
            zNumber = Integer.valueOf(wabi) - zNumber;
            tv_cz.setText(zNumber + "");
            try {
                new AlertDialog(DianBoDetailActivity.this).builder().setMsg("钻石不足，请充值").setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                }).show();
            } catch (Exception e) {
            }
        } else {
            tv_cz.setText(zNumber + "");
        }
    }

    private void initViews() {
        // Called once the gift response arrives; it appends the gift grid under the gallery
        // container.
        mGallery = new GridViewGallery(this, giftList);

        mLayout = (LinearLayout) findViewById(R.id.ll_gallery);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout.addView(mGallery, params);
    }

    //下滑隐藏输入框动画
    private void visinoAnimation() {

        // Slides the input bar from resting just above the screen bottom to just below it over 300
        // ms at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(llyInput,
                PropertyValuesHolder.ofFloat("y", CommonUtil.getScreenHeight(this) - llyInput.getHeight(), CommonUtil.getScreenHeight(this)))
                .setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

    }

    //上滑显示输入框动画
    private void visiAnimation() {

        // Reverse of visinoAnimation: slides the bar back up until its bottom meets the screen
        // bottom.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(llyInput,
                PropertyValuesHolder.ofFloat("y", CommonUtil.getScreenHeight(this), CommonUtil.getScreenHeight(this) - llyInput.getHeight()))
                .setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

    }

    private void openVideo() {
        // Any previous player is reset and released first, so only one player holds the surface.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    /**
     * 获取评论信息
     */
    private void getComments() {
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign covers time, vid, lasttime and page in this order plus a suffix; lasttime is
        // empty for the first page.
        String md5_sign = "time=" + str_time + "&vid=" + vid + "&lasttime=" + lastTime + "&page=" + page + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("vid", vid);
        params.put("lasttime", lastTime);
        params.put("page", page + "");
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(1000, "https://app.frogvideo.example/dianbo/getappcomments", params);
    }

    /**
     * 网络请求，flag区分请求类型
     */
    public void getData(final int flag, String url, final Map<String, String> params) {
        // Each call creates a new parser but shares one request queue. The captured flag selects
        // the case below: 1000 comments, 2000 delete, 3000 gifts, 4000 relation and header, 5000
        // follow, 6000 unfollow.
        netWork = new DianBoDetialNetWork();
        CustomerQueue = SingleRequestQueue.getRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                switch (flag) {
                    case 1000:
                        List<DianBoDetailModel> arrayList = (List<DianBoDetailModel>) netWork.loadData(flag, response, page, null);
                        if (arrayList != null) {
                            if (netWork.isLoadMore()) {
                                // A null page disables load-more. A non-null page only enables it
                                // when the parser reports more and never disables it here.
                                ly_listview.setPullLoadEnable(true);
                            }
                            list.addAll(arrayList);
                            // After appending, this always reads the list's first element, so
                            // lasttime keeps the first comment of page one.
                            lastTime = list.get(0).getCreatTime();
                        } else {
                            ly_listview.setPullLoadEnable(false);
                        }
                        if (adapter == null) {
                            adapter = new DianBoDetailAdapter(DianBoDetailActivity.this, list);
                            ly_listview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2000:
                        Log.d("DianBoDetail", "-->删除" + response);
                        JSONObject jsonObject = (JSONObject) netWork.loadData(flag, response, 0, "");
                        if (jsonObject != null) {
                            String status = JSONObjectUtil.optString_JX(jsonObject, "status");
                            if (status.equals("0")) {
                                // Status "0" means the server deleted the comment, so the
                                // remembered index is removed locally without reloading.
                                list.remove(deletePosition);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case 3000:
                        JSONObject json = (JSONObject) netWork.loadData(flag, response, 0, "");
                        if (json != null) {
                            String status = JSONObjectUtil.optString_JX(json, "status");
                            if ("0".equals(status)) {
                                // The balance defaults to "0" and becomes both the shown value and
                                // the starting remaining balance.
                                wabi = JSONObjectUtil.optString_JX(json, "wabi", "0");
                                zNumber = Integer.valueOf(wabi);
                                tv_cz.setText(wabi);
                                giftList = new ArrayList<>();

                                JSONArray array = json.optJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject ob = array.optJSONObject(i);
                                    ChannelInfoBean data = new ChannelInfoBean(JSONObjectUtil.optString_JX(ob, "gname"),
                                            JSONObjectUtil.optString_JX(ob, "gid"),
                                            JSONObjectUtil.optString_JX(ob, "gpic"),
                                            JSONObjectUtil.optString_JX(ob, "wadi", "0"));
                                    giftList.add(data);
                                    // Each gift bean reports clicks back to ongvItemClickListener.
                                    data.setOnClickListener(DianBoDetailActivity.this);
                                }
                                initViews();
                            }
                        }
                        break;
                    case 4000:
                        JSONObject ob = (JSONObject) netWork.loadData(flag, response, 0, "");
                        Log.d("DianBoDetailDATA", "-->获取数据" + ob);
                        if (ob != null) {
                            String status = JSONObjectUtil.optString_JX(ob, "status");
                            if (status.equals("0")) {

                                // The nested "r" object carries the relation and marker; the icon
                                // mapping below is the same one recoverView uses later.
                                JSONObject r = ob.optJSONObject("r");
                                str_type = JSONObjectUtil.optString_JX(r, "r");
                                is_eo = JSONObjectUtil.optString_JX(r, "is_eo");

                                if ("black".equals(str_type)) {
                                    image_add.setImageDrawable(getResources().getDrawable(R.mipmap.black));
                                    ly_img_add.setClickable(false);
                                } else if ("none".equals(str_type)) {
                                    image_add.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pf));
                                    ly_img_add.setClickable(true);
                                } else if ("fans".equals(str_type)) {
                                    image_add.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pf));
                                    ly_img_add.setClickable(true);
                                } else if ("follow".equals(str_type) || ("myb".equals(str_type) && "0".equals(is_eo))) {
                                    image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu));
                                    ly_img_add.setClickable(true);
                                } else if ("friend".equals(str_type) || ("myb".equals(str_type) && "1".equals(is_eo)) || "member".equals(str_type)) {
                                    image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu_));
                                    ly_img_add.setClickable(true);
                                }

                                //从点击视频详情跳转块进入获取数据
                                if("repost_flag".equals(repost_flag)){
                                    JSONObject data = ob.optJSONObject("data");

                                    uid = JSONObjectUtil.optString_JX(data, "uid");
                                    photoUrl = JSONObjectUtil.optString_JX(data, "photo");
                                    name = JSONObjectUtil.optString_JX(data, "nickname");
                                    address = JSONObjectUtil.optString_JX(data, "local_provinces") + "," + JSONObjectUtil.optString_JX(data, "local_city");
                                    work = JSONObjectUtil.optString_JX(data, "work");
                                    level = JSONObjectUtil.optString_JX(data, "wabilv");
                                    ticket = JSONObjectUtil.optString_JX(data, "allwadi");
                                    commentNum = JSONObjectUtil.optString_JX(data, "commentnum");
                                    description = JSONObjectUtil.optString_JX(data, "vname");
                                    creatTime = JSONObjectUtil.optString_JX(data, "createtime");
                                    sex = JSONObjectUtil.optString_JX(data, "gender");
                                    typeSex = JSONObjectUtil.optString_JX(data, "type");
                                    addressDetails = JSONObjectUtil.optString_JX(data, "comaddr");
                                    vpWidth = data.optInt("vpwidth", 480);
                                    vpHeight = data.optInt("vpheight", 640);
                                    setViewHeight(textureView);
                                    setViewHeight(imgVideo);
                                    textureView.requestLayout();
                                    imgVideo.requestLayout();
                                    //动态设置头部
                                    tvName.setText(name);
                                    if (CommonUtil.isEmpty(description)) {
                                        tvDescription.setVisibility(View.GONE);
                                    } else {
                                        tvDescription.setVisibility(View.VISIBLE);
                                        tvDescription.setText(description);
                                    }
                                    tvCommentNum.setText(commentNum);
                                    tvAddress.setText(address);
                                    tvTime.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(creatTime)));
                                    CommonUtil.setLevel(level, relLevel, imgLevel, tvLevel, getResources());
                                    tvTicket.setText(ticket);
                                    Glide.with(DianBoDetailActivity.this)
                                            .load("https://app.frogvideo.example/udata/avatar/" + uid + "/avatar_big.jpg?" + photoUrl)
                                            .transform(new GlideRoundTransform(DianBoDetailActivity.this))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .into(imgPhoto);
                                    if ("2".equals(typeSex)) {
                                        tvType = (TextView) HeadView.findViewById(R.id.work);
                                        tvType.setText(addressDetails);
                                        imgSex.setImageResource(R.mipmap.save);
                                    } else if ("1".equals(typeSex)) {
                                        tvType = (TextView) HeadView.findViewById(R.id.work);
                                        tvType.setText(work);
                                        if ("男".equals(sex)) {
                                            imgSex.setImageResource(R.mipmap.boy);
                                        } else if ("女".equals(sex)) {
                                            imgSex.setImageResource(R.mipmap.girl);
                                        }
                                    }

                                }
                            }
                        }
                        break;
                    case 5000:
                        JSONObject json_add = (JSONObject) netWork.loadData(flag, response, 0, "");
                        String status_add = JSONObjectUtil.optString_JX(json_add, "status");
                        // Status "0" stores the new relation; "5" keeps the icon set at click
                        // time; "3" means following oneself and shows a dialog; every other status
                        // repaints the old icon.
                        if (status_add.equals("0")) {
                            str_type = JSONObjectUtil.optString_JX(json_add, "r");
                            is_eo = JSONObjectUtil.optString_JX(json_add, "is_eo");
                        } else if (status_add.equals("5")) {

                        } else if (status_add.equals("3")) {
                            try {
                                new AlertDialog(DianBoDetailActivity.this).builder().setMsg("无法关注自己").setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                            }catch (Exception e){

                            }
                            recoverView();
                        } else {
                            recoverView();
                        }
                        // Released on every follow response so the button works again.
                        clickFlag = true;
                        break;
                    case 6000:
                        JSONObject json_cancel = (JSONObject) netWork.loadData(flag, response, 0, "");
                        String status_cancel = JSONObjectUtil.optString_JX(json_cancel, "status");
                        // Status "0" stores the new relation; "1" keeps the icon set at click
                        // time; any other status repaints from the old relation.
                        if (status_cancel.equals("0")) {
                            str_type = JSONObjectUtil.optString_JX(json_cancel, "r");
                            is_eo = JSONObjectUtil.optString_JX(json_cancel, "is_eo");
                        } else if (status_cancel.equals("1")) {

                        } else {
                            recoverView();
                        }
                        clickFlag = true;
                        break;
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only follow and unfollow failures roll the icon back and release the click
                // guard; other failed requests are dropped without a message.
                if (flag == 5000 || flag == 6000) {
                    recoverView();
                    clickFlag = true;
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map as the form body of the POST.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Sends the saved login cookie with every request.
                headers.put("Cookie", CommonUtil.getUerMessage(DianBoDetailActivity.this, "cookie"));
                return headers;

            }
        };
        CustomerQueue.add(sr);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        Log.d("Dianbolll", edtIsClicked + "---》" + ly_listview.getLastVisiblePosition());
        // Runs only for portrait video while the input box is not in use. It shows the bar once
        // the list scrolls past the header and hides it when the list is back at the top.
        if (vpHeight > vpWidth && !edtIsClicked) {

            //当最新的视频条目位于当前窗体条目之下
            if (ly_listview.getLastVisiblePosition() > 1 && isAnim != 1) {
                visiAnimation();
                isAnim = 1;
            } else if (ly_listview.getLastVisiblePosition() <= 1 && isAnim != 2) {

                //回到顶部条目时延迟隐藏输入框
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mIsSoftKeyboardShowing) {
                            visinoAnimation();
                            //重置焦点
                            HideSoftInput();
                            isAnim = 2;
                        }
                    }
                }, 100);
            }
        }
    }

    //Touch监听，监听点击
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.et_sendmessage:
                // Touching the box drops back to plain comment mode unless a reply or emoji mode
                // is saved.
                if (faceFlag.equals("") || hintText.equals("")) {
                    flag = "0";
                }
                edtIsClicked = true;
                break;
        }
        // Returning false lets the EditText still handle the touch, so it gains focus and opens
        // the keyboard.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP://音量增大
                // Volume keys adjust the music stream that the player uses and show the system
                // volume UI.
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FX_FOCUS_NAVIGATION_UP);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:  //按键“音量-” ，减小音量
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FX_FOCUS_NAVIGATION_UP);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                CommonUtil.setAnimationFinish(DianBoDetailActivity.this);
                break;
        }
        // Returning true for every key stops any key from reaching default handling, including
        // keys not listed above.
        return true;
    }

    /**
     * 创建视频文件目录
     */
    public void makeVideoDirs() {
        // The Video directory is created under the app's external cache only when external storage
        // is mounted; otherwise a toast is shown.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sdcard是否存在
        if (sdCardExist) {
            File downloadDirectoryPath = getExternalCacheDir();
            File dirs_v = new File(downloadDirectoryPath.toString() + "/Video/");
            if (!dirs_v.exists()) {
                dirs_v.mkdirs();
            }

        } else if (!sdCardExist) {
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
        }
    }

    // 获取礼物信息
    public void getGift() {
        String loginUid = CommonUtil.getUerMessage(DianBoDetailActivity.this, "uid");
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign covers time and uid plus a suffix; the response is handled under flag 3000.
        String md5_sign = "time=" + str_time + "&uid=" + loginUid + "&SIGN_SALT_PLACEHOLDER";

        params.put("time", str_time);
        params.put("uid", loginUid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(3000, "https://app.frogvideo.example/index/getappgift", params);
    }

    //隐藏键盘
    public void HideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // 隐藏默认的键盘
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开软键盘
     */
    public void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard, then gives the input box focus so that typed text goes there.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        et_sendmessage.setFocusable(true);
        et_sendmessage.setFocusableInTouchMode(true);
        et_sendmessage.requestFocus();
    }

    /**
     * 初始化表情输入
     */
    public void setInputViewInit() {
        // Closes both panels and clears the saved mode, hint and text. flag itself is set back to
        // "0" by the layout listener once the keyboard closes with no saved mode.
        faceRelativeLayout.Faces();
        faceRelativeLayout.Gifts();
        faceFlag = "";
        hintText = "";
        et_sendmessage.setHint("评论...");
        et_sendmessage.setText("");
        HideSoftInput();

        imgGift.setVisibility(View.VISIBLE);
    }

    /**
     * These public setters let outside code arm the scroll-on-keyboard behaviour, give its target
     * y and choose the send mode.
     */
    public void setPlFlag(boolean flag) {
        this.plFlag = flag;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    //获取关注关系
    private void getRelations() {
        Map<String, String> params = new LinkedHashMap<>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // The sign covers time, vid and uid plus a suffix; flag 4000 handles both the relation
        // and, on the repost path, the header data.
        String md5_sign = "time=" + str_time + "&vid=" + vid + "&uid=" + Loginuid + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("vid", vid);
        params.put("uid", Loginuid);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        getData(4000, "https://app.frogvideo.example/dianbo/appdianboviews", params);
    }

    private void recoverView() {
        // Repaints the follow icon and clickability from the last stored relation; "black" blocks
        // further clicks, and an unknown relation leaves the icon as it is.
        if ("black".equals(str_type)) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.black));
            ly_img_add.setClickable(false);
        } else if ("none".equals(str_type)) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pf));
            ly_img_add.setClickable(true);
        } else if ("fans".equals(str_type)) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pf));
            ly_img_add.setClickable(true);
        } else if ("follow".equals(str_type) || ("myb".equals(str_type) && "0".equals(is_eo))) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu));
            ly_img_add.setClickable(true);
        } else if ("friend".equals(str_type) || ("myb".equals(str_type) && "1".equals(is_eo)) || "member".equals(str_type)) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu_));
            ly_img_add.setClickable(true);
        }
    }
}
