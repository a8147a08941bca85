/*
 * Adds a header and a footer status view after inflation and stacks header, content and footer,
 * all shifted by pullDownY + pullUpY. dispatchTouchEvent turns finger movement into those offsets.
 * On release it either starts a refresh or load, holding the status view in sight, or animates
 * back to zero. While a refresh or load runs, touches no longer move anything until the matching
 * finish call.
 */
package com.kw.crazyfrog.customeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.pulltorefresh.pullableview.Pullable;

/**
 * Holds one content view (its only child in the layout). Pulling the content down past the header
 * calls onRefresh, pulling it up past the footer calls onLoadMore; refreshFinish / loadmoreFinish
 * (result 0 = success) slide it back. Content that is not Pullable may be pulled at its scroll ends.
 */
public class PullToRefreshLayout extends RelativeLayout {
    private OnRefreshListener listener;
    private View content, header, footer;
    /**
     * pullDownY is kept at 0 or above and pullUpY at 0 or below, and the layout offset is their
     * sum.
     */
    private float pullDownY, pullUpY, lastY;
    private boolean refreshing, loading;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // The same layout is inflated twice, so the header and footer each get their own text and
        // progress views.
        header = LayoutInflater.from(getContext()).inflate(R.layout.refresh_status, this, false);
        footer = LayoutInflater.from(getContext()).inflate(R.layout.refresh_status, this, false);
        addView(header);
        addView(footer);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For example, pullDownY 150 puts the content top at 150 and shows the header between 150
        // minus its height and 150.
        int y = (int) (pullDownY + pullUpY);
        int w = getMeasuredWidth(), h = content.getMeasuredHeight();
        header.layout(0, y - header.getMeasuredHeight(), w, y);
        content.layout(0, y, w, y + h);
        footer.layout(0, y + h, w, y + h + footer.getMeasuredHeight());
    }

    private boolean canPull(boolean down) {
        if (content instanceof Pullable) {
            return down ? ((Pullable) content).canPullDown() : ((Pullable) content).canPullUp();
        }
        // Without Pullable, a down-pull is allowed only when the content cannot scroll further up,
        // and an up-pull only when it cannot scroll further down.
        return !content.canScrollVertically(down ? -1 : 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Halving the movement gives resistance: a 300 px finger move changes the offset
                // by 150.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (refreshing || loading) {
                    break;
                }
                // An active pull keeps control until it is clamped back at 0, so reversing the
                // finger shrinks the pull instead of switching direction.
                if (pullDownY > 0 || dy > 0 && pullUpY == 0 && canPull(true)) {
                    pullDownY = Math.max(0, pullDownY + dy);
                } else if (pullUpY < 0 || dy < 0 && canPull(false)) {
                    pullUpY = Math.min(0, pullUpY + dy);
                } else {
                    break;
                }
                // The label switches once the offset passes the status view's own height, which is
                // also the release threshold.
                setStatus(header, pullDownY > header.getHeight() ? "释放立即刷新" : "下拉刷新", false);
                setStatus(footer, -pullUpY > footer.getHeight() ? "释放立即加载" : "上拉加载更多", false);
                requestLayout();
                // The content must not scroll or click while it is being pulled.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshing || loading) {
                    break;
                }
                // For example, with a 180 px header, releasing at 200 starts a refresh and settles
                // at 180, while releasing at 150 only springs back.
                if (pullDownY > header.getHeight()) {
                    refreshing = true;
                    setStatus(header, "正在刷新...", true);
                    moveTo(header.getHeight(), 0);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (-pullUpY > footer.getHeight()) {
                    loading = true;
                    setStatus(footer, "正在加载...", true);
                    moveTo(0, -footer.getHeight());
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else if (pullDownY != 0 || pullUpY != 0) {
                    moveTo(0, 0);
                }
                break;
        }
        // Children still get the event, possibly as the CANCEL set above, and returning true keeps
        // the rest of the gesture coming here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public void refreshFinish(int result) {
        // Does nothing unless a refresh is running, so a late or repeated call is harmless.
        if (refreshing) {
            refreshing = false;
            setStatus(header, result == 0 ? "刷新成功" : "刷新失败", false);
            moveTo(0, 0);
        }
    }

    public void loadmoreFinish(int result) {
        if (loading) {
            loading = false;
            setStatus(footer, result == 0 ? "加载成功" : "加载失败", false);
            moveTo(0, 0);
        }
    }

    private void setStatus(View status, String text, boolean busy) {
        ((TextView) status.findViewById(R.id.status_text)).setText(text);
        status.findViewById(R.id.status_progress).setVisibility(busy ? VISIBLE : GONE);
    }

    private void moveTo(final float down, final float up) {
        final float fromDown = pullDownY, fromUp = pullUpY;
        // Both offsets move linearly from their current values over 200 ms. For example, going
        // from 200 to 180, the offset is 190 halfway through.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                pullDownY = fromDown + (down - fromDown) * f;
                pullUpY = fromUp + (up - fromUp) * f;
                requestLayout();
            }
        });
        animator.start();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
