/*
 * Draws a horizontal progress bar that grows from the left edge toward the screen width. startView
 * runs a background thread that sends a message about every 10 ms. The Handler, on the thread that
 * created the view, handles each message by adding one 800th of the width and requesting a redraw,
 * so a full bar takes at least 800 ticks, about 8 seconds. stopView and reFresh set isPause, which
 * both ends the loop and turns queued messages into no-ops. reFresh also resets progress to zero.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.kw.crazyfrog.R;

public class VideoLineView extends View {

    private float progress = 0;
    private float allSize = 0;
    private Paint paint;
    private boolean isPause;
    private volatile Thread worker;

    public VideoLineView(Context context) {
        this(context, null);
    }

    public VideoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Target length in pixels; isOk reports full once progress reaches it.
        allSize = wm.getDefaultDisplay().getWidth();

        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.main_menu_text_color));
        paint.setStrokeWidth(20);
        paint.setAntiAlias(true);
    }

    /**
     * Each call starts a new worker thread that sends a tick about every 10 ms until paused or
     * full; it also ends the worker of an earlier call.
     */
    public synchronized void startView() {
        isPause = false;
        worker = new Thread(runnable);
        worker.start();
    }

    public synchronized void stopView() {
        isPause = true;
    }

    public synchronized void reFresh() {
        progress = 0;
        isPause = true;
        postInvalidate();
    }

    public float getProgress() {
        return progress;
    }

    public float getAllSize() {
        return allSize;
    }

    public boolean isOk() {
        if (progress >= allSize) {
            return true;
        } else {
            return false;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

                while (progress < allSize && !isPause && Thread.currentThread() == worker) {
                    try {
                        Thread.sleep(10);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

        }
    };

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (!isPause) {
                postInvalidate();
                // Step is width / 800: on a 1080 px screen each tick adds 1.35 px.
                progress += allSize / 800;
            }
            if (progress >= allSize) {
                removeCallbacks(runnable);
            }
        }

        ;
    };

    @Override
    protected void onDraw(Canvas canvas) {
        // Paint strokes are centred on the line, so with y = 0 only the lower 10 of the 20 px
        // stroke falls inside the view.
        canvas.drawLine(0, 0, progress, 0, paint);
    }
}
