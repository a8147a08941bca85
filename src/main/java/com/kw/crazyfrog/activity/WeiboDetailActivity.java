/*
 * Shows one shared post (weibo, photo, video, music, blog, review or deal) in a WebView and lets
 * the user share it. onCreate reads the intent extras and picks the title. For photos it also
 * extends the URL and swaps the post id for the album id. getData then attaches the stored cookie
 * and loads HtmlUrl plus id. A background thread moves the progress bar to 81; once the page
 * reports 100, a second thread finishes the bar, posts message 10000 so the handler hides it, and
 * the menu and share buttons become clickable. The share popup receives the fields gathered here,
 * and its listener slides a result banner in and out below the status bar.
 */
package com.kw.crazyfrog.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.PluginWebView;
import com.kw.crazyfrog.customeview.SharePopWindow;
import com.kw.crazyfrog.util.AndroidBug5497Workaround;
import com.kw.crazyfrog.util.CommonUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

/**
 * 微博等内容详情
 */
public class WeiboDetailActivity extends BaseActivity implements PluginWebView.OnScrollListener {

    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    /**
     * Opens the same share popup as imgShare; it is made clickable only after the page reports
     * full progress.
     */
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;

    /**
     * Hidden and shown again by onScroll, and clickable only after the page has fully loaded.
     */
    @BindView(R.id.img_share)
    ImageView imgShare;
    /**
     * Intent extras and values derived from them: postid starts as id but becomes aid for photos,
     * and urlFinal is set by getData and handed to the share popup.
     */
    private String HtmlUrl, id, str_flag, uid, type, postid, aid, apid, name, introduce, htmlFlag, urlFinal;
    private PluginWebView webView;
    private WeiboDetailActivity context;

    private TextView txt_topbar_b;//标题

    //进度条
    private ProgressBar progressbar;

    /**
     * Keeps introduce as it arrived, so jsMethod appends page text only once; after the first
     * append, introduce no longer equals this value.
     */
    private String tgcontextFlag;

    AudioManager mAudioManager;//管理声音

    //弹框
    private SharePopWindow sharePopWindow;

    /**
     * Last scroll offset seen by onScroll; starts at 0.
     */
    private int flag=0;//上次滑动位置
    //动画
    private Animation animHideBottom;//隐藏到下面
    private Animation animShowBottom;//显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 19 and up uses the layout whose name ends in an underscore; older versions get the
        // plain layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setContentView(R.layout.activity_weibo_detail_);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setContentView(R.layout.activity_weibo_detail_);
        }else {
            setContentView(R.layout.activity_weibo_detail);
        }
        CommonUtil.setBG_LIB(this, R.color.main_color);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);

        HtmlUrl = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        str_flag = getIntent().getStringExtra("str_flag");
        uid = getIntent().getStringExtra("uid");
        name = getIntent().getStringExtra("name");
        introduce = getIntent().getStringExtra("introduce");
        tgcontextFlag = introduce;
        type = getIntent().getStringExtra("type");
        htmlFlag = getIntent().getStringExtra("htmlFlag");
        // Defaults the shared post id to the item id; the photo branch below replaces it with the
        // album id.
        postid = id;
        context = this;

        // Both share entry points stay disabled until onProgressChanged sees 100.
        lyMenu.setClickable(false);
        imgShare.setClickable(false);

        txt_topbar_b = (TextView) findViewById(R.id.txt_topbar_b);
        webView = (PluginWebView) findViewById(R.id.webView);
        webView.setOnScrollListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script as window.android; jsMethod is its only method
        // marked as callable from script.
        webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端

        ly_top_bar = (RelativeLayout) findViewById(R.id.ly_top_bar);
        ly_top = (LinearLayout) findViewById(R.id.ly_top);
        tv_result = (TextView) findViewById(R.id.tv_result);
        ly_result = (LinearLayout) findViewById(R.id.lly_result);

        // str_flag picks the title; an unknown or missing flag leaves whatever title the layout
        // sets.
        if ("weibo".equals(str_flag)) {
            txt_topbar_b.setText("微博详情");
        } else if ("photo".equals(str_flag)) {
            aid = getIntent().getStringExtra("aid");
            type = "album";
            postid = aid;
            if (!"htmlFlag".equals(htmlFlag)) {
                // Unless htmlFlag is the literal "htmlFlag", the URL gets uid, aid and an empty
                // pid appended, and getData then adds id. For example, base "...?" with uid 5, aid
                // 7 and id 9 gives "...?uid=5&aid=7&pid=9".
                HtmlUrl = HtmlUrl + "uid=" + uid + "&aid=" + aid + "&pid=";
            }
            txt_topbar_b.setText("照片详情");
        } else if ("video".equals(str_flag)) {
            txt_topbar_b.setText("视频详情");
            // Video and music pages are requested with a mobile Safari user agent string.
            webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1");
        } else if ("music".equals(str_flag)) {
            txt_topbar_b.setText("音乐详情");
            webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1");
        } else if ("blog".equals(str_flag)) {
            txt_topbar_b.setText("博客详情");
        } else if ("dianping".equals(str_flag)) {
            txt_topbar_b.setText("点评详情");
        } else if ("shanhui".equals(str_flag)) {
            txt_topbar_b.setText("闪惠详情");
        }


        //获取音量管理对象
        mAudioManager = (AudioManager) getSystemService(context.AUDIO_SERVICE);

        // Used by onScroll to hide and show the share icon.
        animHideBottom = AnimationUtils.loadAnimation(context, R.anim.pophidden_anim_);
        animShowBottom = AnimationUtils.loadAnimation(context, R.anim.popshow_anim_);

        /* 进度条 */
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A full-width bar 5 pixels tall, added at the top of ly_top.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
        ly_top.addView(progressbar);
        // Advances the bar from 0 to 81 in 10 ms steps (about 0.8 s) so it moves before the page
        // reports progress; it stops there until the completion thread takes over.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress <= 80) {
                    progress++;
                    progressbar.setProgress(progress);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full completion is acted on; intermediate progress values are ignored.
                if (newProgress == 100) { //newProgress == 100 表示进度完成
                    lyMenu.setClickable(true);
                    imgShare.setClickable(true);

                    // Steps the shared counter by 2 every 10 ms until it passes 100, for example
                    // from 81 to 101 in ten steps. It then messages the handler to hide the bar.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (progress <= 100) {
                                progress = progress + 2;
                                progressbar.setProgress(progress);
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            Message message = new Message();
                            message.what = 10000;
                            handler.sendMessage(message);
                        }
                    }).start();

                    //shanhui
                    if("shanhui".equals(str_flag)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                load("javascript:android.jsMethod(document.getElementById(\"tgtext\").value)");
                            }
                        });
                    }
                }
            }
        });
        //加载页面
        getData();
    }

    //js获取字符
    @JavascriptInterface
    public void jsMethod(String paramFromJS) {
        // Appends the page text only on the first call; later calls see introduce already changed
        // and do nothing. WebView invokes this from script on its own thread, not the UI thread.
        if (tgcontextFlag.equals(introduce)) {
            introduce = introduce + paramFromJS;
        }
    }

    //执行js代码
    private void load(String trigger) {
        // evaluateJavascript exists from API 19 and its result is discarded here; older versions
        // run the javascript: URL through loadUrl instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(trigger, null);
        } else {
            webView.loadUrl(trigger);
        }
    }

    private void getData() {
        // The saved login cookie is synced for the exact final URL before loading, so the page
        // request carries it.
        String cookie = CommonUtil.getUerMessage(this, "cookie");
        urlFinal = HtmlUrl + id;
        CommonUtil.syncCookie(this, urlFinal, cookie);
        webView.loadUrl(urlFinal);
    }

    /**
     * 滑动监听
     *
     * @param scrollY
     */
    @Override
    public void onScroll(int scrollY) {
        // A 3-pixel dead zone around the last offset stops small jitters from toggling the icon.
        // With flag 100, an offset of 104 hides it, 96 shows it, and 102 does neither.
        if (scrollY - 3 > flag) {//向上滑动
            // The visibility checks keep the animation from restarting on every scroll event in
            // the same direction.
            if (imgShare.getVisibility() == View.VISIBLE) {
                imgShare.startAnimation(animHideBottom);
                imgShare.setVisibility(View.GONE);
            }
        } else if (scrollY + 3 < flag) {//向下滑动
            if (imgShare.getVisibility() == View.GONE) {
                imgShare.startAnimation(animShowBottom);
                imgShare.setVisibility(View.VISIBLE);
            }
        }
        // 设置flag最新数值，用户下次比较
        flag = scrollY;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the WebView so its animations and similar processing
        // pause and resume with the screen.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @OnClick({R.id.ly_back, R.id.ly_menu, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            // The menu and the share icon build an identical popup from the current fields, so
            // introduce includes any tgtext appended by then.
            case R.id.ly_menu: {
                // 实例化SharePopWindow
                SharePopWindow sharePopWindow = new SharePopWindow(context, urlFinal, "", uid, postid, type, str_flag, apid, name, introduce, umShareListener);
                // 显示窗口
                sharePopWindow.backgroundAlpha(0.5f);
                // Anchored to main_layout at the bottom center of the screen.
                sharePopWindow.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
            case R.id.img_share: {//分享
                // 实例化SharePopWindow
                SharePopWindow sharePopWindow = new SharePopWindow(context, urlFinal, "", uid, postid, type, str_flag, apid, name, introduce, umShareListener);
                // 显示窗口
                sharePopWindow.backgroundAlpha(0.5f);
                sharePopWindow.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to complete a share started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 友盟分享 监听回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            tv_result.setText("分享成功");
            tv_result.setVisibility(View.VISIBLE);
            startAnimation();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            tv_result.setText("分享失败");
            tv_result.setVisibility(View.VISIBLE);
            startAnimation();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            tv_result.setText("分享取消");
            tv_result.setVisibility(View.VISIBLE);
            startAnimation();
        }
    };

    /**
     * 显示分享结果提示
     */
    private void startAnimation() {
        // Moves the banner down from the status bar's bottom edge by its own height while fading
        // it in over 1 s. For example, with a 72 px status bar and a 120 px banner, y goes from 72
        // to 192.
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(
                ly_result,
                PropertyValuesHolder.ofFloat("y", getHeight(), getHeight() + ly_result.getHeight()),
                PropertyValuesHolder.ofFloat("alpha", 0, 1)
        ).setDuration(1000);
        oa.setInterpolator(new LinearInterpolator());
        oa.start();
        // Added right after start; it still receives the end of the 1 s run, then schedules
        // endAnimation 2 s later.
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A Handler created here binds to the current thread's looper, which is the UI
                // thread for animator callbacks.
                final Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() { //两秒后关闭提示框
                    @Override
                    public void run() {
                        endAnimation();
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * These views are looked up with findViewById in onCreate rather than bound by annotation.
     */
    private LinearLayout ly_result;
    private TextView tv_result;
    private RelativeLayout ly_top_bar;
    private LinearLayout ly_top;
    /**
     * Shared by both progress threads; it ends at 81 after the first and above 100 after the
     * second.
     */
    private int progress=0;
    /**
     * 消失
     */
    public void endAnimation() {
        // Reverses startAnimation: moves the banner back up to the status bar edge and fades it
        // out, leaving it in the layout at alpha 0.
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(
                ly_result,
                PropertyValuesHolder.ofFloat("y", getHeight() + ly_result.getHeight(), getHeight()),
                PropertyValuesHolder.ofFloat("alpha", 1, 0)
        ).setDuration(1000);
        oa.setInterpolator(new LinearInterpolator());
        oa.start();
    }

    /**
     * 获取状态栏高度
     */
    public int getHeight() {
        // Returns the status bar height in pixels from the platform dimen resource, or 0 when that
        // resource is not found.
        int resourceId = 0;
        int result = 0;
        resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Read before the switch so each volume key moves the music stream one step from its
        // current level; back and both volume keys are consumed here.
        int nCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            // Back closes the screen with a slide transition.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nCurrentVolume + 1, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nCurrentVolume - 1, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Created with the activity on the UI thread, so the bar is hidden there after a worker thread
     * sends 10000.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    progressbar.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
