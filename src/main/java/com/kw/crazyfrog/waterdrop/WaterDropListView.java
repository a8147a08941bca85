/*
 * Extends ListView with a pull-to-refresh header, whose shown height follows the finger, and a
 * load-more footer row, and reports both to one listener. Touch moves at the top of the list grow
 * the header box. Releasing past the status row's full height starts refreshing, which lasts until
 * stopRefresh is called. Loading starts when the footer is tapped or the list comes to rest on its
 * last row, and lasts until stopLoadMore is called. The view is its own scroll listener and passes
 * scroll events on to any listener the caller set.
 */
package com.kw.crazyfrog.waterdrop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kw.crazyfrog.R;

/**
 * ListView with a pull-down refresh header (always header 0) and a load-more footer (after the
 * caller's footers). Load more starts when the list stops at its end or the footer is tapped.
 */
public class WaterDropListView extends ListView implements AbsListView.OnScrollListener {
    private IWaterDropListViewListener listener;
    private OnScrollListener scrollListener;
    /**
     * headerBox's layout height is the visible pull distance; footerRow is added as a footer once,
     * on the first setAdapter call.
     */
    private LinearLayout headerBox, footerRow;
    private View headerStatus, footerStatus;
    /**
     * Full height of the status row, taken from its layout params; pulling past it arms a refresh.
     */
    private int headerHeight;
    /**
     * Last raw Y of the finger; -1 means no gesture is in progress.
     */
    private float lastY = -1;
    /**
     * Pull refresh is on from the start; load more stays off until setPullLoadEnable(true) is
     * called.
     */
    private boolean refreshEnable = true, loadEnable, refreshing, loading, footerAdded;

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The status row keeps its full height; the box around it shows only the pulled part.
        headerBox = new LinearLayout(context);
        headerBox.setGravity(Gravity.BOTTOM);
        headerStatus = inflater.inflate(R.layout.refresh_status, headerBox, false);
        headerHeight = headerStatus.getLayoutParams().height;
        headerBox.addView(headerStatus);
        LinearLayout headerRow = new LinearLayout(context);
        // The box starts at zero height, so the header stays hidden until it is pulled.
        headerRow.addView(headerBox, LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // Not selectable, so taps on the header do nothing.
        addHeaderView(headerRow, null, false);
        footerRow = new LinearLayout(context);
        footerStatus = inflater.inflate(R.layout.refresh_status, footerRow, false);
        footerRow.addView(footerStatus);
        footerStatus.setVisibility(GONE);
        footerStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setStatus(headerStatus, "下拉刷新", false);
        setStatus(footerStatus, "加载更多", false);
        // Registered on the superclass because this class overrides setOnScrollListener to store
        // the caller's listener instead.
        super.setOnScrollListener(this);
    }

    public void setWaterDropListViewListener(IWaterDropListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Keeps the footer from being added a second time when the adapter is replaced.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerRow, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footerStatus.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Does nothing unless a refresh is running; otherwise it resets the text and slides the header
     * back to zero.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setStatus(headerStatus, "下拉刷新", false);
            animateHeader(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            setStatus(footerStatus, "加载更多", false);
        }
    }

    private void startLoadMore() {
        // Ignored while load more is off or a load is running, so repeated triggers give only one
        // onLoadMore call.
        if (loadEnable && !loading) {
            loading = true;
            setStatus(footerStatus, "正在加载...", true);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    private int visibleHeight() {
        return headerBox.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        // Clamped at zero, because an upward pull would otherwise make the height negative.
        headerBox.getLayoutParams().height = Math.max(0, height);
        headerBox.requestLayout();
    }

    private void animateHeader(int to) {
        // Animates from the present height, so it also works from a half-pulled header.
        ValueAnimator animator = ValueAnimator.ofInt(visibleHeight(), to).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setStatus(View status, String text, boolean busy) {
        ((TextView) status.findViewById(R.id.status_text)).setText(text);
        status.findViewById(R.id.status_progress).setVisibility(busy ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no DOWN was seen, the first event seeds lastY, so dy starts at zero.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header only changes while the first row is showing and the header is either
                // already open or the finger moves down. Dividing by 1.8 makes it move slower than
                // the finger: a 90 px drag adds 50 px.
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (visibleHeight() > 0 || dy > 0)) {
                    setVisibleHeight((int) (visibleHeight() + dy / 1.8f));
                    setStatus(headerStatus, visibleHeight() > headerHeight ? "松开刷新" : "下拉刷新", false);
                    // Keeps the list pinned to the top while the header is being pulled.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Released past the full height, the header settles to exactly the status row's
                // height while the refresh runs; otherwise a partly pulled header slides shut.
                if (refreshEnable && !refreshing && visibleHeight() > headerHeight) {
                    refreshing = true;
                    setStatus(headerStatus, "正在刷新...", true);
                    animateHeader(headerHeight);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing && visibleHeight() > 0) {
                    animateHeader(0);
                }
                break;
        }
        // The event still reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires only when the list is at rest
        // with the footer row on screen.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface IWaterDropListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
