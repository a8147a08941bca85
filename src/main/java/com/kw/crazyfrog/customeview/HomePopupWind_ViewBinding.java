/*
 * Looks up four rows and one text view by id in source and writes them into the target's fields.
 * Each row gets a debounced click listener that forwards to target.onClick. unbind reverses this:
 * it nulls the fields, detaches the listeners and drops the target, so a second unbind throws.
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class HomePopupWind_ViewBinding<T extends HomePopupWind> implements Unbinder {
  /**
   * It becomes null after unbind, and that null state is what guards against clearing twice.
   */
  protected T target;

  /**
   * The row views are kept here as well as in the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View lyPlView;

  private View lyLaheiView;

  private View lyJubaoView;

  private View lyInviteView;

  public HomePopupWind_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is not present
    // in source.
    view = finder.findRequiredView(source, R.id.ly_pl, "field 'lyPl' and method 'onClick'");
    target.lyPl = finder.castView(view, R.id.ly_pl, "field 'lyPl'", LinearLayout.class);
    lyPlView = view;
    // The debounced listener drops a repeat click that arrives before the previous one has
    // settled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_lahei, "field 'lyLahei' and method 'onClick'");
    target.lyLahei = finder.castView(view, R.id.ly_lahei, "field 'lyLahei'", LinearLayout.class);
    lyLaheiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_jubao, "field 'lyJubao' and method 'onClick'");
    target.lyJubao = finder.castView(view, R.id.ly_jubao, "field 'lyJubao'", LinearLayout.class);
    lyJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_invite, "field 'lyInvite' and method 'onClick'");
    target.lyInvite = finder.castView(view, R.id.ly_invite, "field 'lyInvite'", LinearLayout.class);
    lyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text view gets no listener, so unbind only nulls it.
    target.tvLahei = finder.findRequiredViewAsType(source, R.id.tv_lahei, "field 'tvLahei'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyPl = null;
    target.lyLahei = null;
    target.lyJubao = null;
    target.lyInvite = null;
    target.tvLahei = null;

    lyPlView.setOnClickListener(null);
    lyPlView = null;
    lyLaheiView.setOnClickListener(null);
    lyLaheiView = null;
    lyJubaoView.setOnClickListener(null);
    lyJubaoView = null;
    lyInviteView.setOnClickListener(null);
    lyInviteView = null;

    this.target = null;
  }
}
