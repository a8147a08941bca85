/*
 * Builds one Volley request queue on the first call and returns that same queue on every later
 * call, and synchronization keeps two first calls from each building one.
 */
package com.kw.crazyfrog.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue the whole app shares.
 */
public class SingleRequestQueue {
    private static RequestQueue queue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
