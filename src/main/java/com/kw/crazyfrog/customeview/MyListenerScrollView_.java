/*
 * A MyScrollView that passes its vertical scroll offset to an optional OnScrollListener. It
 * reports on every touch event, and after ACTION_UP it keeps polling every 5 ms through handler
 * until two reads in a row match. This lets a fling that continues after release still be
 * reported.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyListenerScrollView_ extends MyScrollView {
    private OnScrollListener onScrollListener;
    private int lastScrollY;


    public MyListenerScrollView_(Context context) {
        super(context, null);
    }

    public MyListenerScrollView_(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyListenerScrollView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


    /**
     * 使用Handler每间隔 5ms 发送一次执行判断滚动状态
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: released at 100, reads of 180 and 220 each reschedule and report; the next
            // read of 220 equals lastScrollY, reports again and stops.
            int scrollY = MyListenerScrollView_.this.getScrollY();

            //此时的距离和记录下的距离不相等，在隔 5ms 给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }

            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Stores the offset so the first poll after ACTION_UP has the release position to
            // compare against.
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }


    public interface OnScrollListener {
        /**
         * 回调方法， 返回MyScrollView滑动的Y方向距离
         *
         * @param scrollY 、
         */
        public void onScroll(int scrollY);
    }


}
