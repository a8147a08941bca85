/*
 * Binds the popup's views for ButterKnife. The constructor looks up each view by id in source and
 * assigns it to the matching field of target. It also attaches a debouncing click listener to the
 * three options, the recharge row and the submit button, and each listener forwards to
 * target.onClick. Those five views are also kept in private fields, so unbind can detach their
 * listeners after clearing the target's fields. The unbind call is valid only once.
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class TqVideoPopWind_ViewBinding<T extends TqVideoPopWind> implements Unbinder {
  protected T target;

  private View viewLySelectA;

  private View viewLySelectB;

  private View viewLySelectC;

  private View viewLyRecharge;

  private View viewBtnRegister;

  /**
   * Required lookups throw if a view is missing or has the wrong type; the quoted description
   * names the field in that error.
   */
  public TqVideoPopWind_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgSelectorA = finder.findRequiredViewAsType(source, R.id.img_selector_a, "field 'imgSelectorA'", ImageView.class);
    target.tvMoneyA = finder.findRequiredViewAsType(source, R.id.tv_money_a, "field 'tvMoneyA'", TextView.class);
    // The view is looked up once and used both for the field assignment and for the click
    // listener.
    view = finder.findRequiredView(source, R.id.ly_select_a, "field 'lySelectA' and method 'onClick'");
    target.lySelectA = finder.castView(view, R.id.ly_select_a, "field 'lySelectA'", LinearLayout.class);
    viewLySelectA = view;
    // DebouncingOnClickListener from ButterKnife ignores a burst of rapid repeated clicks, which
    // adds to the sending guard on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgSelectorB = finder.findRequiredViewAsType(source, R.id.img_selector_b, "field 'imgSelectorB'", ImageView.class);
    target.tvMoneyB = finder.findRequiredViewAsType(source, R.id.tv_money_b, "field 'tvMoneyB'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_select_b, "field 'lySelectB' and method 'onClick'");
    target.lySelectB = finder.castView(view, R.id.ly_select_b, "field 'lySelectB'", LinearLayout.class);
    viewLySelectB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgSelectorC = finder.findRequiredViewAsType(source, R.id.img_selector_c, "field 'imgSelectorC'", ImageView.class);
    target.tvMoneyC = finder.findRequiredViewAsType(source, R.id.tv_money_c, "field 'tvMoneyC'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_select_c, "field 'lySelectC' and method 'onClick'");
    target.lySelectC = finder.castView(view, R.id.ly_select_c, "field 'lySelectC'", LinearLayout.class);
    viewLySelectC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_recharge, "field 'lyRecharge' and method 'onClick'");
    target.lyRecharge = finder.castView(view, R.id.ly_recharge, "field 'lyRecharge'", LinearLayout.class);
    viewLyRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSelectorA = null;
    target.tvMoneyA = null;
    target.lySelectA = null;
    target.imgSelectorB = null;
    target.tvMoneyB = null;
    target.lySelectB = null;
    target.imgSelectorC = null;
    target.tvMoneyC = null;
    target.lySelectC = null;
    target.tvBalance = null;
    target.lyRecharge = null;
    target.btnRegister = null;

    // Removing each listener stops the views from holding a reference to the popup through the
    // anonymous listener.
    viewLySelectA.setOnClickListener(null);
    viewLySelectA = null;
    viewLySelectB.setOnClickListener(null);
    viewLySelectB = null;
    viewLySelectC.setOnClickListener(null);
    viewLySelectC = null;
    viewLyRecharge.setOnClickListener(null);
    viewLyRecharge = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;

    // Clearing target here is what makes the next unbind call fail its null check.
    this.target = null;
  }
}
