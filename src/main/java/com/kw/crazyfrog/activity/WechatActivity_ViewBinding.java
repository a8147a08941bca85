/*
 * Sets the six view fields of a WechatActivity from a view source and routes taps on ly_back to
 * the activity's no-argument onClick. unbind nulls those fields, detaches that listener, and
 * throws if it is called a second time.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class WechatActivity_ViewBinding<T extends WechatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.lyBack so unbind can still reach the view to detach its listener after
   * that field is nulled.
   */
  private View lyBackView;

  public WechatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the named type, so the
    // layout must contain all six ids.
    target.lyBg = finder.findRequiredViewAsType(source, R.id.ly_bg, "field 'lyBg'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtTopbarB = finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyBg = null;
    target.lyBack = null;
    target.txtTopbarB = null;
    target.lyTopBar = null;
    target.lyTop = null;
    target.main = null;

    lyBackView.setOnClickListener(null);
    lyBackView = null;

    this.target = null;
  }
}
