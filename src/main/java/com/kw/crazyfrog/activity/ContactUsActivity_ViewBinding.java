/*
 * Looks up the back button, title text and two top bar layouts in the source and assigns them to
 * the activity's fields. Back-button clicks reach the activity's onClick through a debouncing
 * listener. unbind clears those fields and the listener and can run only once.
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

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  private View lyBackView;

  public ContactUsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Kept in lyBackView so unbind can detach its click listener.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyBack = null;
    target.txtTopbarB = null;
    target.lyTopBar = null;
    target.lyTop = null;

    lyBackView.setOnClickListener(null);
    lyBackView = null;

    this.target = null;
  }
}
