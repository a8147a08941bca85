/*
 * Draws a vertical picker by hand. pos is a pixel offset, and every change to it goes through
 * setPos, which clamps it to the item range, rounds it to the nearest row and tells the listeners
 * when that row changes. Drags set pos directly; on release a Scroller flings it. computeScroll
 * feeds the scroller's positions back through setPos and, once the scroller stops, starts a short
 * scroll that snaps to the current row.
 */
package com.kw.crazyfrog.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.kw.crazyfrog.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the centred row is the current item; drag or fling to scroll, it snaps
 * to a whole row.
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> adapter;
    /**
     * Called only from setPos, so both drags and animations report changes.
     */
    private List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    /**
     * Rows shown at once; onMeasure asks for this many row heights.
     */
    private int visibleItems = 5;
    private int currentItem;
    /** Scroll position in px: row i is centred at pos == i * itemHeight. */
    private int pos;
    private int itemHeight;
    private float lastY;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Scroller scroller;
    private VelocityTracker tracker;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        // The row height is 40 dp, which is 80 px at density 2.
        itemHeight = (int) (40 * density);
        scroller = new Scroller(context);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /** Shows the new items from the first one on, without telling the listeners. */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Stops any running fling so that it cannot move the new items.
        scroller.forceFinished(true);
        pos = 0;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Stops any animation and jumps straight to the row. Listeners are told if the index changed,
     * and an index out of range is clamped to the nearest end.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        setPos(index * itemHeight);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setPos(int p) {
        // Example with 10 items and 80 px rows: pos stays within 0..720, and pos 130 rounds to row
        // 2 because 130/80 is 1.625.
        pos = Math.max(0, Math.min(p, Math.max(0, count() - 1) * itemHeight));
        int item = Math.round((float) pos / itemHeight);
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (OnWheelChangedListener l : listeners) {
                l.onChanged(this, old, item);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is visibleItems rows unless the parent's spec limits it; width follows the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        // One row more than fits on each side, so rows sliding in during a scroll are drawn too;
        // with 5 visible rows that is 3 on each side.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count()) {
                continue;
            }
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            // Row i sits i - pos/itemHeight rows from the centre; subtracting half of ascent plus
            // descent centres the text vertically on that point.
            float y = centerY + i * itemHeight - pos - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(adapter.getItemText(i), getWidth() / 2, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises pos, which brings later rows to the centre.
                setPos(pos + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // The velocity is negated because pos grows against the finger's motion, and the
                // fling is bounded to the same range setPos keeps.
                scroller.fling(0, pos, 0, (int) -tracker.getYVelocity(), 0, 0, 0,
                        Math.max(0, count() - 1) * itemHeight);
                // Recycled and set to null so computeScroll knows no finger is down.
                tracker.recycle();
                tracker = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setPos(scroller.getCurrY());
        } else if (pos != currentItem * itemHeight && tracker == null) {
            scroller.startScroll(0, pos, 0, currentItem * itemHeight - pos);
            invalidate();
        }
    }
}
