package com.kw.crazyfrog.emotionkeyboard.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Every message is logged at error level under this single tag.
     */
    private static final String TAG = "EmotionKeyboard";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
