/*
 * Binds six views of a BDHintActivity layout to the activity's fields, makes the ly_back container
 * call target.onClick, and undoes both in unbind. Only ly_back gets a listener, so it is the only
 * view also kept in a private field. That reference lets unbind detach the listener after the
 * target field has been nulled.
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

public class BDHintActivity_ViewBinding<T extends BDHintActivity> implements Unbinder {
  protected T target;

  private View lyBackView;

  public BDHintActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails during construction if its id is missing from the layout.
    target.lyBg = finder.findRequiredViewAsType(source, R.id.ly_bg, "field 'lyBg'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.txtTopbarB = finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  /**
   * A second call throws, because the first call set this.target to null.
   */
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
