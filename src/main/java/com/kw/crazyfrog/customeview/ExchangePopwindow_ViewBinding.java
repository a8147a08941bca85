/*
 * Wires an ExchangePopwindow to its inflated layout. The constructor finds the text label, the
 * input box and the two buttons and stores them in the popup's fields. Both buttons send their
 * clicks through a debouncing listener to the popup's single onClick. unbind reverses all of this
 * and can run only once.
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class ExchangePopwindow_ViewBinding<T extends ExchangePopwindow> implements Unbinder {
  /**
   * unbind sets this to null, and that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * The raw button views are kept so that unbind can clear their click listeners later.
   */
  private View btnCancelView;
  private View btnSureView;

  public ExchangePopwindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvWp = finder.findRequiredViewAsType(source, R.id.tv_wp, "field 'tvWp'", TextView.class);
    target.tdInput = finder.findRequiredViewAsType(source, R.id.td_input, "field 'tdInput'", EditText.class);
    View view;
    // The view is found once and then cast separately, because the same view object must also
    // receive the listener.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // Both buttons call the same onClick, so that method must tell them apart by view id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWp = null;
    target.tdInput = null;
    target.btnCancel = null;
    target.btnSure = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
