package com.kw.crazyfrog.emotionkeyboard.utils;

import android.content.Context;

public class SharedPreferencedUtils {

    /**
     * Reads and writes integers in their own private preferences file; apply writes
     * asynchronously.
     */
    private static final String FILE_NAME = "emotion_keyboard_data";

    public static void setInteger(Context context, String key, int value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
