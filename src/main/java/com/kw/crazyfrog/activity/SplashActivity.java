/*
 * Shows the splash layout, makes sure the camera and external-storage read permissions are held on
 * Android 6 and later, and then, after a half-second delay, opens either the main screen or the
 * selection screen depending on a stored login flag. setOther decides whether to ask for
 * permissions or to schedule navigation straight away. The permission answer comes back through
 * onRequestPermissionsResult under request code 10000, which must match the code passed to
 * requestPermissions. Each path that may proceed posts a SplashHandler on a Handler, and that
 * runnable finishes this activity after starting the next one.
 */
package com.kw.crazyfrog.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.util.CommonUtil;

public class SplashActivity extends BaseActivity {
    private SplashHandler splashHandler;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setOther();
    }

    private void setOther() {
        // Runtime permissions exist only from Android 6 (M). Below that, both permissions are
        // granted at install, so the outer else branch schedules navigation directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // When the system reports that no rationale is needed for either permission (never
                // asked yet, or refused with "don't ask again"), the request goes out at once.
                // Otherwise a dialog is shown first, and its button makes the same request with
                // the same code.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 10000);
                } else {
                    try {
                        AlertDialog dialog = new AlertDialog(this);
                        dialog.builder().setMsg("请先授权开启相册权限"
                        ).setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 10000);

                            }
                        }).show();
                    } catch (Exception e) {

                    }
                }
            } else {
                // Both permissions are already held, so the app waits 500 ms on the current (main)
                // thread's looper before leaving the splash.
                splashHandler = new SplashHandler();
                handler = new Handler();
                handler.postDelayed(splashHandler, 500L);
            }
        } else {
            splashHandler = new SplashHandler();
            handler = new Handler();
            handler.postDelayed(splashHandler, 500L);
        }
    }

    /**
     * Both grantResults entries, camera then storage given the request order, must be granted
     * to continue; from Android 13 storage is never granted to this request, so there only the
     * camera counts. If one is refused, the dialog's button calls
     * CommonUtil.getAppDetailSettingIntent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10000: {
                // The length check guards the two index reads. An empty result array, which the
                // platform returns when the request is interrupted, goes to the refusal dialog
                // rather than throwing.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {

                    splashHandler = new SplashHandler();
                    handler = new Handler();
                    handler.postDelayed(splashHandler, 500L);

                } else {
                    try {

                        AlertDialog dialog = new AlertDialog(SplashActivity.this);
                        dialog.builder().setMsg("请手动获取权限"

                        ).setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.getAppDetailSettingIntent(SplashActivity.this);
                            }
                        }).show();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread once the delay ends. A stored value equal to the literal "LoginFlag"
     * opens MainActivity. Any other value opens SelectActivity, and so does null, because equals
     * is called on the literal and cannot throw. finish() after startActivity removes the splash
     * from the back stack, so Back from the next screen does not return here.
     */
    private class SplashHandler implements Runnable {
        @Override
        public void run() {
            String LoginFlag = CommonUtil.getUerMessage(getApplication(), "LoginFlag");
            if ("LoginFlag".equals(LoginFlag)) {
                startActivity(new Intent(getApplication(), MainActivity.class));
                // Applies the slide transition to the launch just made. It has to follow
                // startActivity to take effect for it.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            } else {

                startActivity(new Intent(getApplication(), SelectActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        }
    }

}
