/*
 * Finds SixinActivity's four bound views in the source, stores them in the activity's fields, and
 * routes clicks on the back view to onClick. unbind reverses all of this.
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
import com.kw.crazyfrog.waterdrop.WaterDropListView;

public class SixinActivity_ViewBinding<T extends SixinActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its click listener after the field has been cleared.
   */
  private View view2131624046;

  public SixinActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, so every bound view must exist in
    // activity_sixin.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    view2131624046 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", RelativeLayout.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.ly_listview, "field 'listview'", WaterDropListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyBack = null;
    target.tvTitle = null;
    target.lyTop = null;
    target.listview = null;

    view2131624046.setOnClickListener(null);
    view2131624046 = null;

    this.target = null;
  }
}
