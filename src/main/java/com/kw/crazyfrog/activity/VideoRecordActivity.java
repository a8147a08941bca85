/*
 * Records camera video in segments that can be paused and resumed, merges them into one MP4, and
 * passes the result to VideoUpLoadActivity. The SurfaceHolder callbacks open and release the
 * camera preview. The record button checks the microphone permission and then toggles between
 * starting a MediaRecorder segment and stopping it. Each pause after the first appends the new
 * segment to saveVideoPath on a worker thread held in mergeThread, and the save and back-key paths
 * join that thread before their own append. A main-thread Handler polls videoLineView every 10 ms
 * and calls saveRecord once isOk() returns true.
 */
package com.kw.crazyfrog.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.VideoLineView;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.VideoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * The same instance is the click listener for every control and the SurfaceHolder callback;
 * initView registers it for both, so surface and click events all land in this class.
 */
public class VideoRecordActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    private SurfaceView mSurfaceView;
    private SurfaceHolder surfaceHolder;
    private ImageView imgBack,imgPause;
    private ImageView imgFlash;
    private ImageView imgChange;
    private ImageView imgStart;
    private ImageView imgSelect;
    private File file;
    private MediaRecorder mediarecorder;// 录制视频的类
    private Handler handler;
    private VideoLineView videoLineView;
    private Camera camera;
    /**
     * Holds the path of the segment being recorded or last recorded. Each start() overwrites it,
     * so a pause copies it into final locals before the next segment can begin.
     */
    private String currentVideoFilePath = "";// 记录当前录制的视频路径
    /**
     * Serves as the Camera.open id, as the selector for the recorder orientation hint, and as the
     * rule that blocks the flash on value 1.
     */
    private int mCameraPosition = 0; // 0 后置 1 前置
    private boolean isRecording = false; // 是否正在录像
    private boolean isPause = false; // 视频录制是否暂停
    /**
     * Empty means no paused segment exists yet. The first pause stores that segment's path here,
     * and each later merge rewrites that same file in place.
     */
    private String saveVideoPath = "";// 保存的视频路径，用来合成视频
    private String vidName;//视频名
    /**
     * Each pause that merges overwrites this field, so awaitMerge joins only the most recent merge
     * thread.
     */
    private Thread mergeThread;// 暂停时合成视频的线程
    /**
     * startPreview opens the camera only while this is true, so a click cannot open the camera
     * with no surface to draw on.
     */
    private boolean mIsSufaceCreated = false;
    private RelativeLayout relTitle;
    private LinearLayout lyLocal, lyVideo;
    private LinearLayout lyBack;
    private TextView tvLocal, tvVideo;
    private TextView tvLocalText, tvRecordText;
    /**
     * Builds and starts a new recorder for one segment, writing to a fresh file under the Record
     * folder; it is synchronized on the activity.
     */
    protected synchronized void start() {
        // 创建保存录制视频的视频文件
        vidName = "Android"+ getModifyTime()+".mp4";
        // With getModifyTime the name is "Android", then the current epoch milliseconds, then
        // ".mp4", so each segment gets a distinct file.
        file = new File(CommonUtil.getSDPath(this,"Record")+"/"+vidName);
        if (file.exists()) {
        }
        mediarecorder = new MediaRecorder();// 创建mediarecorder对象

        // MediaRecorder can use the camera only after it is unlocked from this process.
        // releaseFailedRecorder and surfaceDestroyed lock it again.
        camera.unlock();
        mediarecorder.setCamera(camera);
        mediarecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);// 摄像头
        mediarecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        // 视频旋转
        if (mCameraPosition == 0) {

            // The back camera gets a 90° hint and the front camera 270°, so playback is upright in
            // the portrait lock that onCreate sets.
            mediarecorder.setOrientationHint(90);

        } else if (mCameraPosition == 1) {

            mediarecorder.setOrientationHint(270);

        }
        // 设置录制完成后视频的封装格式THREE_GPP为3gp.MPEG_4为mp4
        mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 设置录制的视频编码h263 h264
        mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 设置视频录制的分辨率。必须放在设置编码和格式的后面，否则报错
        mediarecorder.setVideoSize(640, 480);

        // 设置录制的音频编码
        mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        // 设置视频的编码比特率
        mediarecorder.setVideoEncodingBitRate(2000 * 400);
        // 设置视频录制的帧率，必须放在设置编码和格式的后面，否则报错
        mediarecorder.setVideoFrameRate(30);
        // The recorder draws onto the same surface as the camera preview. The encoder is set to
        // 640x480, 30 fps and 2000 * 400 = 800,000 bits per second.
        mediarecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
        // Built the same way as file, so currentVideoFilePath and file name the same segment.
        currentVideoFilePath = CommonUtil.getSDPath(this,"Record")+"/"+vidName; // 保存路径
        mediarecorder.setOutputFile(currentVideoFilePath);
        try {

            // prepare must follow every setter above, and start must follow prepare; either can
            // throw, and both failures are handled below.
            mediarecorder.prepare();

            mediarecorder.start();
            // Set only after start returns, so a failed start leaves isRecording false.
            isRecording = true;

        } catch (IllegalStateException e) {

            e.printStackTrace();
            // The failure path returns before the error listener, the stop icon and the timers are
            // set, so the screen stays idle and the camera is locked again.
            releaseFailedRecorder();
            return;

        } catch (IOException e) {

            e.printStackTrace();
            releaseFailedRecorder();
            return;

        }
        // Registered only once recording is live. On an error it tears the recorder down, clears
        // isRecording and stops timeRun polling.
        mediarecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

            @Override
            public void onError(MediaRecorder mr, int what, int extra) {

                try {
                    // stop can throw a RuntimeException when too little data was recorded.
                    // Catching it lets reset and release still run.
                    mediarecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mediarecorder.reset();
                mediarecorder.release();
                mediarecorder = null;
                isRecording = false;
                handler.removeCallbacks(timeRun);
            }


        });

        imgStart.setImageResource(R.mipmap.video_recorder_stop_btn);
        // Polling of the line view begins at once, while viewRun starts the line's own animation
        // 1000 ms later.
        handler.post(timeRun);
        handler.postDelayed(viewRun,1000);

    }
    /**
     * Undoes start() after prepare or start fails: the recorder is released and nulled, and the
     * camera is locked back to this process.
     */
    private void releaseFailedRecorder() {
        mediarecorder.reset();
        mediarecorder.release();
        mediarecorder = null;
        camera.lock();
    }
    /**
     * Starts at 0, so before any recording getTimeDistance returns the whole epoch in seconds and
     * the first tap always passes the "> 1" guards.
     */
    private long timeBegin;
    /**
     * Uses integer division of elapsed milliseconds. 1999 ms gives 1, which fails the "> 1"
     * checks, while 2000 ms gives 2 and passes.
     */
    private long getTimeDistance() {
        long distance = (System.currentTimeMillis() - timeBegin)/1000;
        return distance;
    }


    /**
     * Finishes recording and opens the upload screen. When paused, saveVideoPath holds every
     * segment once the last pause's merge has ended; otherwise the running segment is stopped and
     * merged first. Both wait for that merge, and the merge and the activity start run off the
     * main thread.
     */
    private void saveRecord() {
        // When paused, stopRecord already ran at the pause, so only the pending merge needs
        // waiting for.
        if (isPause) {
            // A worker thread is used because awaitMerge may block on join.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    awaitMerge();
                    Intent intent = new Intent(VideoRecordActivity.this,
                            VideoUpLoadActivity.class);
                    intent.putExtra("videoPath", saveVideoPath);
                    intent.putExtra("flag","false");
                    intent.putExtra("videoName",vidName);
                    startActivity(intent);
                    finish();
                }
            }).start();

        } else {
            // Runs on the main thread before the worker starts, so the segment file is finalized
            // before any merge reads it.
            stopRecord();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    awaitMerge();
                    try {
                        // A non-empty saveVideoPath means earlier segments exist and the running
                        // one must be appended to them.
                        if(!saveVideoPath.equals(""))
                        {
                            // saveVideoPath goes first and the current segment second, so the new
                            // footage ends up at the end.
                            String[] videoArr = new String[2];
                            videoArr[0] = saveVideoPath;
                            videoArr[1] = currentVideoFilePath;
                            VideoUtils.appendVideo(VideoRecordActivity.this, CommonUtil.getSDPath(VideoRecordActivity.this,"Record") + "/append.mp4",
                                    videoArr);
                            File reName =  new File(saveVideoPath);
                            File f = new File(CommonUtil.getSDPath(VideoRecordActivity.this,"Record") + "/append.mp4");
                            // The merged temp file replaces the accumulated file. Once that path
                            // exists, the temp file and the separate segment are deleted.
                            f.renameTo(reName);

                            if(reName.exists())
                            {
                                f.delete();
                                File f1 = new File(currentVideoFilePath);
                                f1.delete();
                            }

                        }


                        Intent intent = new Intent(VideoRecordActivity.this,
                                VideoUpLoadActivity.class);
                        // An empty saveVideoPath means there was a single unpaused segment, so its
                        // own file is uploaded.
                        if(saveVideoPath.equals(""))
                        {
                            intent.putExtra("videoPath", currentVideoFilePath);
                        }else
                        {
                            intent.putExtra("videoPath", saveVideoPath);
                        }
                        intent.putExtra("videoName",vidName);
                        intent.putExtra("flag","false");
                        startActivity(intent);
                        finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    /**
     * Waits until the merge that the last pause started has written saveVideoPath. Runs off the
     * main thread.
     */
    private void awaitMerge() {
        try {
            if (mergeThread != null) {
                mergeThread.join();
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the caller goes on as though the merge had
            // ended.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // Does nothing unless a segment is running. The listener and preview surface are detached,
        // the recorder is stopped and nulled, and start() must build a new one for the next
        // segment.
        if (isRecording) {
            if (mediarecorder != null) {
                mediarecorder.setOnErrorListener(null);
                mediarecorder.setPreviewDisplay(null);
                // stop finalizes the MP4 container, which appendVideo needs before it can read the
                // segment.
                mediarecorder.stop();
                mediarecorder.reset();
                mediarecorder.release();
                mediarecorder = null;
            }
            isRecording = false;
            handler.removeCallbacks(timeRun);
            // Stops the line animation and restores the start icon. timeRun was removed on the
            // line above, so polling stops too.
            videoLineView.stopView();
            imgStart.setImageResource(R.mipmap.video_recorder_start_btn);
        }
    }

    /**
     * Reposts itself every 10 ms; stopRecord, a recorder error and a destroyed surface remove it,
     * so it keeps polling until the segment is stopped or the line fills.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // When isOk is true this run hands off to saveRecord and does not repost itself, which
            // ends the polling.
            if(videoLineView.isOk())
            {
                saveRecord();
            }else {
                handler.postDelayed(timeRun,10);
            }
        }
    };
    /**
     * Posted 1000 ms after a segment starts to begin the progress line animation.
     */
    private Runnable viewRun = new Runnable() {
        @Override
        public void run() {

            videoLineView.startView();

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Portrait lock matches the fixed 90° and 270° recorder hints and the 90° display
        // orientation used in startPreview.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_videorecord);
        // Creates the Record folder before any segment path under it is used.
        makeDirs();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the tabs to the record-selected colors, for example after coming back from
        // SelectVideoAcivity, which lly_local opened with the local tab highlighted.
        tvLocal.setBackgroundColor(getResources().getColor(R.color.white));
        tvVideo.setBackgroundColor(getResources().getColor(R.color.main_menu_text_color));
        tvLocalText.setTextColor(getResources().getColor(R.color.black));
        tvRecordText.setTextColor(getResources().getColor(R.color.main_menu_text_color));
    }

    private void initView() {
        imgStart = (ImageView) findViewById(R.id.start_record);
        imgStart.setOnClickListener(this);
        relTitle = (RelativeLayout)findViewById(R.id.title);
        imgPause = (ImageView)findViewById(R.id.img_resume_pause);
        imgPause.setOnClickListener(this);
        // Created on the main thread in onCreate, so timeRun and viewRun run on the UI thread.
        handler = new Handler();
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        // Called only after mSurfaceView is assigned, because it reads that view's layout params.
        setPreviewHeight();
        imgBack = (ImageView) findViewById(R.id.iv_back);
        lyBack = (LinearLayout)findViewById(R.id.lly_back);
        imgChange = (ImageView) findViewById(R.id.iv_change);
        imgFlash = (ImageView) findViewById(R.id.iv_flash);
        imgSelect = (ImageView)findViewById(R.id.img_select);
        videoLineView = (VideoLineView)findViewById(R.id.line);
        imgSelect.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        lyBack.setOnClickListener(this);
        imgChange.setOnClickListener(this);
        imgFlash.setOnClickListener(this);

        lyLocal = (LinearLayout)findViewById(R.id.lly_local);
        lyVideo = (LinearLayout)findViewById(R.id.lly_video);
        lyLocal.setOnClickListener(this);lyVideo.setOnClickListener(this);
        tvLocal = (TextView)findViewById(R.id.tv_local);
        tvVideo = (TextView)findViewById(R.id.tv_video);
        tvLocalText = (TextView)findViewById(R.id.tvlocalte);
        tvRecordText = (TextView)findViewById(R.id.tvrecordte);
        // lyBottom is the bar that bottomAnimationStart and bottomAnimationEnd slide.
        lyBottom = (LinearLayout)findViewById(R.id.ly_bottom);

        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);

        mSurfaceView.setFocusable(true);
        // The callback is added last, so surfaceCreated finds every field and view already
        // assigned.
        surfaceHolder.addCallback(this);
    }
    /**
     * 切换视频预览视图比例
     */
    private void setPreviewHeight()
    {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        // Gives the preview a 4:3 portrait box: a 1080-pixel-wide display gets height 1080*4/3 =
        // 1440, matching 640x480 frames turned by 90°. The cast requires the view's parent to be a
        // FrameLayout.
        params.height = width*4/3;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Requires the camera opened by startPreview in surfaceCreated, since camera() restarts
        // that preview with new parameters.
        camera();
        // 按屏幕方向设置预览方向
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Non-landscape gets display orientation 90 and landscape gets 0. The "orientation"
            // entry goes into the shared params object.
            params.set("orientation", "portrait");
            camera.setDisplayOrientation(90);
        } else {
            params.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before startPreview so its surface guard passes.
        mIsSufaceCreated = true;
        // 开启相机
        startPreview();

    }



    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsSufaceCreated = false;
        // A non-null recorder means a segment was still running when the surface went away, so it
        // is torn down like stopRecord.
        if (mediarecorder != null) {
            mediarecorder.setOnErrorListener(null);
            mediarecorder.setPreviewDisplay(null);
            mediarecorder.stop();
            mediarecorder.reset();
            mediarecorder.release();
            mediarecorder = null;
            // The camera is locked back before it is released below.
            camera.lock();
            isRecording = false;
            handler.removeCallbacks(timeRun);
            videoLineView.stopView();
            imgStart.setImageResource(R.mipmap.video_recorder_start_btn);
        }

        // The camera is always released here and set to null; surfaceCreated reopens it through
        // startPreview.
        camera.stopPreview();
        camera.release();
        camera = null;

    }

    /**
     * Written by onConfigurationChanged as 90 for portrait or 0 for landscape; other orientation
     * values leave it as it was.
     */
    private int displayOrientation=90;
    /**
     * Shared by startPreview, camera() and surfaceChanged; each of them replaces it with a fresh
     * getParameters() result.
     */
    private Camera.Parameters params;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ort = getResources().getConfiguration().orientation;
        if(ort == Configuration.ORIENTATION_PORTRAIT)
        {
            displayOrientation = 90;

        }else if(ort == Configuration.ORIENTATION_LANDSCAPE){displayOrientation = 0;}
    }
    /**
     * Splits a second count into fields; 3725 gives "1:02:05" and 125 gives "02:05", since the
     * hours field appears only when it is above zero.
     */
    public String timeFormat(int totalSeconds){
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hours > 0 ?mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString():mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
    /**
     * Returns the current epoch milliseconds as a decimal string for use in segment file names.
     */
    private String getModifyTime() {
        long timeCode = System.currentTimeMillis();
        String strYear = String.valueOf(timeCode);
        return strYear;
    }

    private void startPreview() {
        // Returns early when a camera is already open or no surface exists, so callers must
        // release and null the camera before asking for a reopen.
        if (camera != null || !mIsSufaceCreated) {
            return;
        }


        try {
            // mCameraPosition is passed straight in as the camera id, so 0 and 1 must both be
            // valid ids on the device.
            camera = Camera.open(mCameraPosition);
            params = camera.getParameters();
            params.setPreviewSize(640,480);
            List<String> focusModes = params.getSupportedFocusModes();
            // Continuous video focus is preferred. Failing that, plain auto mode gets a single
            // autoFocus with no callback.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);// 1连续对焦
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                camera.autoFocus(null);
            }
            camera.setDisplayOrientation(90);// 视频预览图像翻转90°
            // Stabilization is switched on only when the camera reports the supported key as the
            // string "true".
            if ("true".equals(params.get("video-stabilization-supported"))) {// 支持视频稳定功能
                params.set("video-stabilization", "true");
            }
            // Parameters are applied before the preview display is attached and the preview is
            // started.
            camera.setParameters(params);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure releases whatever was opened and leaves camera null.
            stopPreview();
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when no camera is open. Otherwise it detaches the display and one-shot
     * callback, stops the preview, releases the camera and sets the field to null.
     */
    private void stopPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }
    /**
     * Restarts the preview with a 640x480 NV21 format and continuous picture focus where
     * supported; any exception
     * is only logged.
     */
    private void camera()
    {
        try {
            // The preview is stopped first because preview size and format changes are applied
            // only while it is stopped.
            camera.stopPreview();
            params = camera.getParameters();
            params.setPreviewSize(640,480);// 设置预览图像大小
            params.setPreviewFormat(ImageFormat.NV21);
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 1连续对焦
            }
            camera.setParameters(params);
            camera.startPreview();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With a segment running or paused, the final segment is stopped and merged in the
                // background.
                if (isPause || isRecording) {
                    stopRecord();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // The previous pause's merge must end before this append reuses
                            // append.mp4 and saveVideoPath.
                            awaitMerge();
                            try {
                                String[] videoArr = new String[2];
                                videoArr[0] = saveVideoPath;
                                videoArr[1] = currentVideoFilePath;
                                VideoUtils.appendVideo(VideoRecordActivity.this, CommonUtil.getSDPath(VideoRecordActivity.this,"Record") + "/append.mp4",
                                        videoArr);
                                File reName =  new File(saveVideoPath);
                                File f = new File(CommonUtil.getSDPath(VideoRecordActivity.this,"Record") + "/append.mp4");
                                f.renameTo(reName);

                                if(reName.exists())
                                {
                                    f.delete();
                                    File f1 = new File(currentVideoFilePath);
                                    f1.delete();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();

                }
                // finish runs right away; the merge thread above keeps working without being
                // waited on.
                finish();
                CommonUtil.setAnimationFinish(this);
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }

        // Only back reaches here; returning true consumes it.
        return true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // lly_back and iv_back do the same thing: stop any running segment, delete the current
            // segment file, then close.
            case R.id.lly_back:
            {
                if (isRecording) {
                    stopRecord();

                }
                // Only the current segment file is deleted here; a merged file at saveVideoPath is
                // left in place.
                File currentFile = new File(currentVideoFilePath);
                if (currentFile.exists()) {
                    currentFile.delete();

                }
                finish();
                CommonUtil.setAnimationFinish(this);
            }
                break;
            case R.id.iv_back:
            {
                if (isRecording) {
                    stopRecord();

                }
                File currentFile = new File(currentVideoFilePath);
                if (currentFile.exists()) {
                    currentFile.delete();

                }
                finish();
                CommonUtil.setAnimationFinish(this);
            }
                break;
            case R.id.iv_change: // 切换摄像头
            {
                // Toggles between 0 and 1. Any other value is left unchanged.
                if (mCameraPosition == 0) {
                    mCameraPosition = 1;
                } else if (mCameraPosition == 1) {
                    mCameraPosition = 0;
                }
                // The camera is released and nulled first because startPreview returns early while
                // a camera is open.
                camera.stopPreview();
                camera.release();
                camera = null;
                startPreview();
            }
                break;
            case R.id.iv_flash: // 打开或关闭灯光
            {
                openFlash();
            }
                break;
            case R.id.start_record: // 开始录制或暂停录制
            {
                // Runtime permission checks apply from Android M on. Older versions grant
                // RECORD_AUDIO at install and go straight to startVideo.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if(ContextCompat.checkSelfPermission(VideoRecordActivity.this,
                            Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED)
                    {
                        // When a rationale is due, a dialog's button makes the request. Otherwise
                        // the request is made at once; both use code 10000.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(VideoRecordActivity.this,
                                Manifest.permission.RECORD_AUDIO)) {

                            try {
                                new AlertDialog(VideoRecordActivity.this).builder().setMsg("请先授权开启麦克风权限")
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                ActivityCompat.requestPermissions(VideoRecordActivity.this,
                                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                                        10000);
                                            }
                                        }).show();
                            }catch (Exception ex)
                            {

                            }

                        }else
                            {
                                ActivityCompat.requestPermissions(VideoRecordActivity.this,
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        10000);
                            }
                            }else
                    {
                        startVideo();
                    }
                }else
                    {
                        startVideo();
                    }
            }
            break;
            case R.id.img_resume_pause:
            {
                // Resets the whole take once more than one second has passed since the last start
                // or pause.
                if(getTimeDistance()>1) {
                    if (isRecording) {
                        stopRecord();
                        startAnimation();
                        bottomAnimationStart();

                    }
                    // Clearing saveVideoPath makes the next pause start a new accumulated file
                    // rather than append to the old one.
                    saveVideoPath = "";
                    videoLineView.reFresh();
                    imgPause.setVisibility(View.INVISIBLE);
                    imgSelect.setVisibility(View.INVISIBLE);
                    relTitle.setVisibility(View.VISIBLE);
                    imgChange.setVisibility(View.VISIBLE);

                    // Only the latest segment file is deleted; with a single pause it is the same
                    // file that saveVideoPath held.
                    File f = new File(currentVideoFilePath);
                    if (f.exists()) {
                        f.delete();

                    }
                }
            }
                break;
            case R.id.img_select:
            {
                // The same one-second guard as pause and start, so a quick double tap cannot save
                // a segment that has barely begun.
                if(getTimeDistance()>1)
                    saveRecord();

            }
                break;
            case R.id.lly_local:
            {
                // Highlights the local tab and opens the video picker; onResume switches the
                // highlight back.
                tvLocal.setBackgroundColor(getResources().getColor(R.color.main_menu_text_color));
                tvVideo.setBackgroundColor(getResources().getColor(R.color.black));
                tvLocalText.setTextColor(getResources().getColor(R.color.main_menu_text_color));
                tvRecordText.setTextColor(getResources().getColor(R.color.black));
                Intent intent  = new Intent();
                intent.setClass(this, SelectVideoAcivity.class);
                startActivity(intent);
            }
                break;
            case R.id.lly_video: {
                // Highlights the record tab only; no screen is opened.
                tvLocal.setBackgroundColor(getResources().getColor(R.color.black));
                tvVideo.setBackgroundColor(getResources().getColor(R.color.main_menu_text_color));
                tvLocalText.setTextColor(getResources().getColor(R.color.black));
                tvRecordText.setTextColor(getResources().getColor(R.color.main_menu_text_color));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10000: {
                // An empty grantResults, as when the request is cancelled, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startVideo();

                } else {

                    try {
                        // On denial a dialog offers the app's settings page through
                        // CommonUtil.getAppDetailSettingIntent.
                        new AlertDialog(VideoRecordActivity.this).builder().setMsg("请手动获取麦克风权限")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        CommonUtil.getAppDetailSettingIntent(VideoRecordActivity.this);
                                    }
                                }).show();
                    }catch (Exception ex){
                    }
                }
                return;

           }
        }
    }

    private void startVideo() {
        // Acts as a start/pause toggle, ignoring taps within one second of the previous toggle.
        if(getTimeDistance()>1) {
            // The rounded progress ratio blocks new toggles from 0.87: 870 of 1000 gives 0.87 and
            // is ignored, while 860 of 1000 gives 0.86 and proceeds.
            if (getPersent(videoLineView.getProgress(), videoLineView.getAllSize()) >= 0.87) {
            } else {
                // Resetting timeBegin starts the one-second guard window for the next tap.
                timeBegin = System.currentTimeMillis();
                imgPause.setVisibility(View.VISIBLE);
                imgChange.setVisibility(View.INVISIBLE);
                imgSelect.setVisibility(View.VISIBLE);
                // Not recording means start a segment: the title and bottom bar slide away, then
                // start() runs.
                if (!isRecording) {
                    endAnimation();
                    bottomAnimationEnd();
                    start();
                    isPause = false;

                } else {
                    startAnimation();
                    bottomAnimationStart();
                    // A focus pass runs at pause time, and it is cancelled once focus reports
                    // success.
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean b, Camera camera) {
                            if (b) {
                                VideoRecordActivity.this.camera.cancelAutoFocus();
                            }
                        }
                    });
                    // Stops the segment; isPause then marks that there is something to resume or
                    // save.
                    stopRecord();
                    isPause = true;
                    // The first pause adopts the segment as the accumulated file, so nothing needs
                    // merging yet.
                    if (saveVideoPath.equals("")) {
                        saveVideoPath = currentVideoFilePath;

                    } else {
                        // Copied into finals, so a later start() that rewrites
                        // currentVideoFilePath cannot change which files this thread merges.
                        final String mergedPath = saveVideoPath;
                        final String segmentPath = currentVideoFilePath;
                        mergeThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    String[] videoArr = new String[2];
                                    videoArr[0] = mergedPath;
                                    videoArr[1] = segmentPath;
                                    // Writes saved-then-segment into append.mp4, renames it over
                                    // mergedPath, and deletes the temp file and segment once that
                                    // path exists.
                                    VideoUtils.appendVideo(VideoRecordActivity.this, CommonUtil.getSDPath(VideoRecordActivity.this,"Record") + "/append.mp4",
                                            videoArr);
                                    File reName =  new File(mergedPath);
                                    File f = new File(CommonUtil.getSDPath(VideoRecordActivity.this,"Record") + "/append.mp4");
                                    f.renameTo(reName);

                                    if(reName.exists())
                                    {
                                        f.delete();
                                        File f1 = new File(segmentPath);
                                        f1.delete();
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();

                                }
                            }
                        });
                        // The thread is kept in mergeThread so saveRecord and the back key can
                        // join it.
                        mergeThread.start();
                    }
                }
            }
        }
    }
    /**
     * Creates a Record folder under the app's external cache directory when external storage is
     * mounted; otherwise it shows a toast.
     */
    public void makeDirs() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist)
           //SDカードが存在している
                   {
            //アプリ固有のパスにフォルダを作成
            File downloadDirectoryPath = this
                    .getExternalCacheDir();
            // mkdirs also creates any missing parent folders.
            File dirs_v = new File(downloadDirectoryPath.toString()
                    + "/Record/");
            if (!dirs_v.exists()) {
                dirs_v.mkdirs();

             }
        } else if (!sdCardExist)
         {
            //SDカードが存在してない
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();

         }
    }
    private void openFlash() {
        // The front camera, or one without a flash unit, gets no flash control. The torch turns
        // on only if it is supported and
        // the flash is currently off; every other case sets the flash off.
        if (mCameraPosition != 1) {// 前置，不提供闪光灯
            // Reads the camera's current parameters, so the toggle follows the flash's real state
            // rather than a separate flag.
            Camera.Parameters parameter = camera.getParameters();
            if (parameter.getSupportedFlashModes() == null) {
                return;
            }

            // With torch supported, mode "off" switches to torch; mode "torch" or any other mode
            // switches to off.
            if (parameter.getSupportedFlashModes().contains("torch")
                    && parameter.getFlashMode().equals("off")) {

                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                imgFlash.setImageResource(R.mipmap.video_flash);

            } else {
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                imgFlash.setImageResource(R.mipmap.video_flash_close);

            }
            // The chosen mode takes effect only through this setParameters call.
            camera.setParameters(parameter);
        }
    }
    /**
     * Slides the title bar down from -height to 0 over 500 ms, bringing it back into view after a
     * pause.
     */
    private void startAnimation() {

        ObjectAnimator objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(
                        relTitle,
                        PropertyValuesHolder.ofFloat("y",
                                -relTitle.getHeight(), 0)).setDuration(500);

        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    /**
     * 落幕开始
     */
    public void endAnimation() {
        // Slides the title bar from 0 to -height over 200 ms, moving it off the top when recording
        // starts.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                relTitle,
                PropertyValuesHolder.ofFloat("y", 0, -relTitle.getHeight()))
                .setDuration(200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

    }
    /**
     * Turns one NV21 preview frame into a rotated Bitmap on its own thread and then raises
     * isScreenShot.
     */
    private class TakePhoto extends Thread
    {
        private byte[] data;
        Camera camera;
        ByteArrayOutputStream baos;

        byte[] rawImage;
        public TakePhoto(byte[]data,Camera camera)
        {
            this.data = data;
            this.camera = camera;
        }
        @Override
        public void run() {
            // Clears the camera's preview callback before the frame is processed.
            camera.setPreviewCallback(null);

            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = true;
            YuvImage yuvimage = new YuvImage(
                    data,
                    ImageFormat.NV21,
                    previewSize.width,
                    previewSize.height,
                    null);
            baos = new ByteArrayOutputStream();
            // The whole frame is compressed to JPEG at quality 50 and then decoded back into an
            // ARGB_8888 bitmap.
            yuvimage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 50, baos);
            rawImage = baos.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
            screenShortBitmap = bitmap;
            // The camera position is passed so the rotation can differ between front and back
            // frames.
            screenShortBitmap = ImageTools.rotateBitmap(screenShortBitmap,mCameraPosition);
            isScreenShot = true;
        }
    }
    /**
     * Set by TakePhoto once screenShortBitmap holds the rotated frame.
     */
    private boolean isScreenShot;
    private Bitmap screenShortBitmap;
    /**
     * 落幕结束
     */
    public void bottomAnimationEnd() {
        // Moves the bottom bar from its resting y down to the display height over 500 ms; with a
        // 1920-pixel display and a 200-pixel bar, y goes from 1720 to 1920.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                lyBottom,
                PropertyValuesHolder.ofFloat("y", getHeight()  - lyBottom.getHeight(),
                        getHeight())).setDuration(500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

    }
    private LinearLayout lyBottom;

    private void bottomAnimationStart() {
        // The reverse of bottomAnimationEnd over 200 ms: y goes from the display height up to
        // display height minus the bar height.
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(
                        lyBottom,
                        PropertyValuesHolder.ofFloat("y",
                                getHeight(), getHeight() - lyBottom.getHeight())).setDuration(200);

        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    /**
     * 获取屏幕高
     */
    private int getHeight() {
        // Uses the default display's height, which both bottom animations use as their off-screen
        // y.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }

    /**
     * 计算百分比
     */
    private float getPersent(float child, float parent) {
        float persent = 0;
        // A zero on either side returns 0 without dividing.
        if (child == 0 || parent == 0) {
            return persent;
        }

        float size = child / parent;

        // Rounds the ratio to two decimals with US symbols, so the dot separator parses back
        // through Float.valueOf; 433/500 = 0.866 becomes "0.87".
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        String filesize = df.format(size);
        persent = Float.valueOf(filesize);
        return persent;
    }
}
