/*
 * Binds HqPerFiltratpop's three labels and three option rows from the inflated view. Each row gets
 * a debouncing listener that forwards taps to the popup's onClick. unbind nulls the six fields,
 * detaches the listeners and clears target, so a second unbind throws.
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class HqPerFiltratpop_ViewBinding<T extends HqPerFiltratpop> implements Unbinder {
  /**
   * Nulled at the end of unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The row views are held so that unbind can remove their listeners.
   */
  private View lyAllView;
  private View lyNoCostView;
  private View lyCostView;

  public HqPerFiltratpop_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    View view;
    // The row is looked up once and reused for the typed field and the listener. A missing id
    // fails with the quoted description.
    view = finder.findRequiredView(source, R.id.ly_all, "field 'lyAll' and method 'onClick'");
    target.lyAll = finder.castView(view, R.id.ly_all, "field 'lyAll'", LinearLayout.class);
    lyAllView = view;
    // Debouncing drops rapid repeat taps before onClick starts a search.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAll = null;
    target.lyAll = null;
    target.tvNoCost = null;
    target.lyNoCost = null;
    target.tvCost = null;
    target.lyCost = null;

    // Detaching the listeners keeps later clicks from reaching a popup whose fields are null.
    lyAllView.setOnClickListener(null);
    lyAllView = null;
    lyNoCostView.setOnClickListener(null);
    lyNoCostView = null;
    lyCostView.setOnClickListener(null);
    lyCostView = null;

    this.target = null;
  }
}
