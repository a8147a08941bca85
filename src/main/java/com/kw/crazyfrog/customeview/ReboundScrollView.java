/*
 * Lets a scroll view's single child be dragged past either end by shifting its translationY
 * instead of scrolling, then animates it back on release. Each move event is compared with the Y
 * stored in lastY. The event is handled here while the child is offset, or while the view cannot
 * scroll further in the finger's direction. Otherwise it goes to the normal ScrollView handling.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past the top or bottom edge (at half the finger's
 * distance) and springs back on release.
 */
public class ReboundScrollView extends ScrollView {
    private float lastY;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dy is positive when the finger moves down. Only half of it is applied, so a
                    // 40 px move shifts the child by 20 px.
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    float t = child.getTranslationY();
                    if (t != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                        float nt = t + dy / 2;
                        // If the new offset would cross zero (old and new of opposite sign), it
                        // stops at 0, so a drag back never flips the overscroll to the other edge.
                        // Example: t = 10, dy = -30 gives nt = -5, t * nt < 0, so 0.
                        child.setTranslationY(t * nt < 0 ? 0 : nt);
                        // Restart the ScrollView's own drag here, so it does not jump afterwards.
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(down);
                        down.recycle();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (child.getTranslationY() != 0) {
                        // Only an offset child is animated back, over 300 ms, to its resting
                        // place.
                        child.animate().translationY(0).setDuration(300).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
