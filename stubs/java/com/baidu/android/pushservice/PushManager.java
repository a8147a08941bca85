// Stand-in for the Baidu push SDK's PushManager (an outside service that can't be had here): no push, so nothing to stop.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void stopWork(Context context) {
    }
}
