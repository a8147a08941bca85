package com.kw.crazyfrog.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kw.crazyfrog.R;

import java.io.File;
import java.util.List;

public class CommonUtil {
    /** Private preferences file holding the signed-in user's values. */
    private static final String USER_PREFS = "UserMessage";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored user value for key, or "" when none is stored.
     */
    public static String getUerMessage(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setUerMessageMore(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Stores values.get(i) under keys.get(i) for every key, in one edit.
     */
    public static void setUerMessageMore(Context context, List<String> keys, List<String> values) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (int i = 0; i < keys.size(); i++) {
            editor.putString(keys.get(i), values.get(i));
        }
        editor.apply();
    }

    public static void clearUerMessage(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The transition for opening a screen; call right after startActivity. */
    public static void setAnimationStart(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /** The transition for closing a screen; call right after finish. */
    public static void setAnimationFinish(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
    }

    /**
     * Shows layoutNew (the layout made for a coloured status bar) from KitKat on, layoutOld before,
     * then colours the status bar.
     */
    public static void setBG(Activity activity, int layoutNew, int layoutOld) {
        activity.setContentView(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? layoutNew : layoutOld);
        setBG_LIB(activity, R.color.main_color);
    }

    /**
     * Colours the status bar with colorRes where the system allows it (Lollipop on).
     */
    public static void setBG_LIB(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    /**
     * Shows a user level badge: the number, the badge image's level (a level-list picks the image)
     * and a background by rank: 0-19, 20-99, 100 and up. Empty or bad text counts as level 0.
     */
    public static void setLevel(String level, RelativeLayout lyLevel, ImageView imgLevel, TextView tvLevel, Resources res) {
        int lv = 0;
        try {
            lv = Integer.parseInt(level);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvLevel.setText(String.valueOf(lv));
        imgLevel.setImageLevel(lv);
        int bg = lv < 20 ? R.drawable.btn_bg_a_corner_shape
                : lv < 100 ? R.drawable.btn_bg_b_corner_shape : R.drawable.btn_bg_c_corner_shape;
        lyLevel.setBackgroundDrawable(res.getDrawable(bg));
    }

    /**
     * The app's folder dirName on external storage (internal storage if none), created if missing;
     * no trailing slash.
     */
    public static String getSDPath(Context context, String dirName) {
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Opens the system settings page of this app, where the user can grant permissions. */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Gives the WebView the stored session cookie for url, before loadUrl.
     */
    public static void syncCookie(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (!isEmpty(cookie)) {
            cookieManager.setCookie(url, cookie);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context).sync();
        }
    }
}
