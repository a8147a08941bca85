/*
 * Connects HqBActivity's annotated fields to views found by id and routes clicks on the back area
 * and filter image to its onClick; unbind undoes both so no view keeps the activity alive.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

public class HqBActivity_ViewBinding<T extends HqBActivity> implements Unbinder {
  protected T target;

  private View lyBackView;

  private View imageViewClickView;

  public HqBActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names the field and method that need it.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    // The view is kept so unbind can remove its listener after the field itself is cleared.
    lyBackView = view;
    // A debounced listener ignores repeat clicks that arrive before the next frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTopbarB = finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", RelativeLayout.class);
    target.lyListview = finder.findRequiredViewAsType(source, R.id.ly_listview, "field 'lyListview'", WaterDropListView.class);
    target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws; HqBActivity calls it once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyBack = null;
    target.txtTopbarB = null;
    target.imageView = null;
    target.lyTop = null;
    target.lyListview = null;
    target.main = null;

    // Clearing the listeners drops the references that the anonymous click handlers hold to the
    // target.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    imageViewClickView.setOnClickListener(null);
    imageViewClickView = null;

    this.target = null;
  }
}
