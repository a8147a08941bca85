/*
 * A PullableScrollView that reports its vertical scroll offset to an optional OnScrollListener,
 * both during touches and while it keeps moving after the finger lifts. onTouchEvent reports and
 * records the offset on each event. On ACTION_UP it starts a 5 ms polling loop through handler,
 * which stops once two reads in a row agree.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kw.crazyfrog.pulltorefresh.pullableview.PullableScrollView;

public class MyListenerScrollView extends PullableScrollView {
    private OnScrollListener onScrollListener;
    private int lastScrollY;


    public MyListenerScrollView(Context context) {
        super(context, null);
    }

    public MyListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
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
            // Example: released at 300, reads of 340 and then 360 each reschedule and report; a
            // later read of 360 matches lastScrollY, reports once more and ends the loop.
            int scrollY = MyListenerScrollView.this.getScrollY();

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
            // Records the offset so that the first poll after ACTION_UP compares against the
            // position at release.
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
