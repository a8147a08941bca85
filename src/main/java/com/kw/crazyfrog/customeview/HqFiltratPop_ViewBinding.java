/*
 * Binds HqFiltratPop's four count labels and four option rows from the inflated view. Each row
 * also gets a debouncing click listener that calls the popup's onClick, which switches on the view
 * id. unbind nulls all eight fields, removes the four listeners and clears target, so a second
 * unbind throws.
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class HqFiltratPop_ViewBinding<T extends HqFiltratPop> implements Unbinder {
  /**
   * Nulled at the end of unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The row views are held here so that unbind can remove their listeners after the popup's own
   * fields are nulled.
   */
  private View lyAllView;
  private View lyNoCostView;
  private View lyCostView;
  private View lyRefundView;

  public HqFiltratPop_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    View view;
    // Each row is looked up once and reused for both the typed field and the listener. If the
    // layout lacks the id, the lookup fails with the quoted description.
    view = finder.findRequiredView(source, R.id.ly_all, "field 'lyAll' and method 'onClick'");
    target.lyAll = finder.castView(view, R.id.ly_all, "field 'lyAll'", LinearLayout.class);
    lyAllView = view;
    // The debouncing listener filters rapid repeat taps before onClick runs, so a double tap does
    // not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoCost = finder.findRequiredViewAsType(source, R.id.tv_no_cost, "field 'tvNoCost'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_no_cost, "field 'lyNoCost' and method 'onClick'");
    target.lyNoCost = finder.castView(view, R.id.ly_no_cost, "field 'lyNoCost'", LinearLayout.class);
    lyNoCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCost = finder.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_cost, "field 'lyCost' and method 'onClick'");
    target.lyCost = finder.castView(view, R.id.ly_cost, "field 'lyCost'", LinearLayout.class);
    lyCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRefund = finder.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_refund, "field 'lyRefund' and method 'onClick'");
    target.lyRefund = finder.castView(view, R.id.ly_refund, "field 'lyRefund'", LinearLayout.class);
    lyRefundView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The label and row fields are cleared first, while the saved row views still allow listener
    // removal below.
    target.tvAll = null;
    target.lyAll = null;
    target.tvNoCost = null;
    target.lyNoCost = null;
    target.tvCost = null;
    target.lyCost = null;
    target.tvRefund = null;
    target.lyRefund = null;

    // Detaching the listeners stops clicks after unbind from reaching a popup whose fields are
    // already null.
    lyAllView.setOnClickListener(null);
    lyAllView = null;
    lyNoCostView.setOnClickListener(null);
    lyNoCostView = null;
    lyCostView.setOnClickListener(null);
    lyCostView = null;
    lyRefundView.setOnClickListener(null);
    lyRefundView = null;

    this.target = null;
  }
}
