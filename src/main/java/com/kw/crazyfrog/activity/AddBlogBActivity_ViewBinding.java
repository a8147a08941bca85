/*
 * Connects an AddBlogBActivity's layout to the activity's fields, sends clicks on six containers
 * to the activity's onClick, and undoes both in unbind. The constructor looks up each view by
 * resource ID through the Finder. ButterKnife's required lookups fail if a view is absent or has
 * the wrong type. The binding also keeps its own reference to each clickable container, so unbind
 * can detach the listeners after the target's fields are cleared. Each instance supports one
 * unbind: that call clears the fields and listeners and drops the target, and a later call throws.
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
import com.kw.crazyfrog.customeview.MyGridView;

/**
 * The type parameter lets the same binding fill the fields of AddBlogBActivity or any subclass of
 * it.
 */
public class AddBlogBActivity_ViewBinding<T extends AddBlogBActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value marks the binding as
   * already undone.
   */
  protected T target;

  /**
   * Holds the back container so unbind can remove its click listener; each view field below plays
   * the same role for one of the other clickable containers.
   */
  private View view2131624046;

  private View view2131624069;

  private View view2131624072;

  private View view2131624075;

  private View view2131624078;

  private View view2131624081;

  /**
   * Field binding and listener wiring happen in a fixed order here, so every bound field is filled
   * by the time the constructor returns.
   */
  public AddBlogBActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Clickable views are fetched untyped first, so the same View reference can be cast into the
    // target's field and also kept in this binding for listener removal.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    view2131624046 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTop = finder.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", TextView.class);
    target.tvFasong = finder.findRequiredViewAsType(source, R.id.tv_fasong, "field 'tvFasong'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_menu, "field 'lyMenu' and method 'onClick'");
    target.lyMenu = finder.castView(view, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
    view2131624069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.myGridviewSelect = finder.findRequiredViewAsType(source, R.id.my_gridview_select, "field 'myGridviewSelect'", MyGridView.class);
    target.imgSelectorA = finder.findRequiredViewAsType(source, R.id.img_selector_a, "field 'imgSelectorA'", ImageView.class);
    target.tvMoneyA = finder.findRequiredViewAsType(source, R.id.tv_money_a, "field 'tvMoneyA'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_select_a, "field 'lySelectA' and method 'onClick'");
    target.lySelectA = finder.castView(view, R.id.ly_select_a, "field 'lySelectA'", LinearLayout.class);
    view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSelectorB = finder.findRequiredViewAsType(source, R.id.img_selector_b, "field 'imgSelectorB'", ImageView.class);
    target.tvMoneyB = finder.findRequiredViewAsType(source, R.id.tv_money_b, "field 'tvMoneyB'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_select_b, "field 'lySelectB' and method 'onClick'");
    target.lySelectB = finder.castView(view, R.id.ly_select_b, "field 'lySelectB'", LinearLayout.class);
    view2131624075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSelectorC = finder.findRequiredViewAsType(source, R.id.img_selector_c, "field 'imgSelectorC'", ImageView.class);
    target.tvMoneyC = finder.findRequiredViewAsType(source, R.id.tv_money_c, "field 'tvMoneyC'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_select_c, "field 'lySelectC' and method 'onClick'");
    target.lySelectC = finder.castView(view, R.id.ly_select_c, "field 'lySelectC'", LinearLayout.class);
    view2131624078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_recharge, "field 'lyRecharge' and method 'onClick'");
    target.lyRecharge = finder.castView(view, R.id.ly_recharge, "field 'lyRecharge'", LinearLayout.class);
    view2131624081 = view;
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
    // Target is nulled at the end of this method, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvFasong = null;
    target.lyMenu = null;
    target.lyTopBar = null;
    target.myGridviewSelect = null;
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

    // Listeners are removed through the saved references because the target's fields were already
    // nulled above.
    view2131624046.setOnClickListener(null);
    view2131624046 = null;
    view2131624069.setOnClickListener(null);
    view2131624069 = null;
    view2131624072.setOnClickListener(null);
    view2131624072 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;
    view2131624078.setOnClickListener(null);
    view2131624078 = null;
    view2131624081.setOnClickListener(null);
    view2131624081 = null;

    this.target = null;
  }
}
