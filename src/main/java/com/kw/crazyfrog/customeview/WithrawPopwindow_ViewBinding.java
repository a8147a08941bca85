/*
 * Finds the popup's four views in source and stores them in the target's fields, then routes both
 * button clicks to target.onClick through debouncing listeners. unbind reverses all of this and
 * can run only once.
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class WithrawPopwindow_ViewBinding<T extends WithrawPopwindow> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View btnSureView;

  public WithrawPopwindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups throw when an id is missing from source, and the quoted description
    // goes into that error message.
    target.tvWp = finder.findRequiredViewAsType(source, R.id.tv_wp, "field 'tvWp'", TextView.class);
    target.tdInput = finder.findRequiredViewAsType(source, R.id.td_input, "field 'tdInput'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // Debouncing drops clicks that arrive before the main looper has finished handling the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWp = null;
    target.tdInput = null;
    target.btnCancel = null;
    target.btnSure = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
