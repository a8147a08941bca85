/*
 * Tells a pull-to-refresh container whether the list sits at either end. Either direction is
 * allowed when the adapter is empty.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.kw.crazyfrog.pulltorefresh.pullableview.Pullable;

public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        View first = getChildAt(0);
        // Pulling down needs adapter position 0 on screen with its top not scrolled above the
        // view.
        return getCount() == 0 || getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        // getChildAt takes an index among the visible children, so the last visible adapter
        // position is offset by the first one.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getCount() == 0 || getLastVisiblePosition() == getCount() - 1
                && last != null && last.getBottom() <= getMeasuredHeight();
    }
}
