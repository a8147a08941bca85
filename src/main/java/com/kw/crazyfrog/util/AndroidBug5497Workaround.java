package com.kw.crazyfrog.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * adjustResize does not shrink the layout of a full-screen or translucent window when the soft
 * keyboard opens. This fits the activity's layout to the visible part of the window instead.
 */
public class AndroidBug5497Workaround {
    private View child;
    private int lastHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        ((View) child.getParent()).getLocationOnScreen(location);
        int height = visible.bottom - location[1];
        if (height > 0 && height != lastHeight) {
            lastHeight = height;
            child.getLayoutParams().height = height;
            child.requestLayout();
        }
    }
}
