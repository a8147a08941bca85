/*
 * Binds an activity's view fields to views looked up by resource id and sends taps on seven of
 * them to the activity's single onClick handler. The constructor asks the Finder for each required
 * view in the source, casts it to the field's type and assigns it onto the target. For each
 * clickable view it also keeps the raw View privately, so its listener can be removed later.
 * unbind works only while a target is held: it nulls every activity field, detaches the seven
 * listeners and drops the target, so a second call throws.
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

/**
 * T lets the same binding fill fields of AddShhCActivity or any subclass of it.
 */
public class AddShhCActivity_ViewBinding<T extends AddShhCActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  /**
   * This and the six View fields below hold only the clickable views, kept solely so unbind can
   * detach their listeners.
   */
  private View lyBackView;

  private View lyMenuView;

  private View tvNameTextView;

  private View lySelectAView;

  private View lySelectBView;

  private View lySelectCView;

  private View lyRechargeView;

  /**
   * The quoted description given with each lookup tells the Finder which field or method the id
   * belongs to, for its message if a required view cannot be found.
   */
  public AddShhCActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    View view;
    // Lookup and cast are split here because the same View is both stored in the field and given a
    // listener.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // The debouncing listener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, so the activity must tell views apart
        // by the id of p0.
        target.onClick(p0);
      }
    });
    target.txtTop = finder.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", TextView.class);
    target.tvFasong = finder.findRequiredViewAsType(source, R.id.tv_fasong, "field 'tvFasong'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_menu, "field 'lyMenu' and method 'onClick'");
    target.lyMenu = finder.castView(view, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
    lyMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.tvNameHint = finder.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_name_text, "field 'tvNameText' and method 'onClick'");
    target.tvNameText = finder.castView(view, R.id.tv_name_text, "field 'tvNameText'", TextView.class);
    tvNameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Options A, B and C each bind a selector image, a money text and a clickable container, in
    // that order.
    target.imgSelectorA = finder.findRequiredViewAsType(source, R.id.img_selector_a, "field 'imgSelectorA'", ImageView.class);
    target.tvMoneyA = finder.findRequiredViewAsType(source, R.id.tv_money_a, "field 'tvMoneyA'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_select_a, "field 'lySelectA' and method 'onClick'");
    target.lySelectA = finder.castView(view, R.id.ly_select_a, "field 'lySelectA'", LinearLayout.class);
    lySelectAView = view;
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
    lySelectBView = view;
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
    lySelectCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance text has no listener; only the recharge container below is clickable.
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_recharge, "field 'lyRecharge' and method 'onClick'");
    target.lyRecharge = finder.castView(view, R.id.ly_recharge, "field 'lyRecharge'", LinearLayout.class);
    lyRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fields reachable while this.target is cleared at the end.
    T target = this.target;
    // Calling unbind twice, or after a failed clear, fails here rather than on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after teardown.
    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvFasong = null;
    target.lyMenu = null;
    target.lyTopBar = null;
    target.tvNameHint = null;
    target.tvNameText = null;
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

    // Each listener captures the target, so removing it before dropping the View keeps the views
    // from referencing the activity.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    lyMenuView.setOnClickListener(null);
    lyMenuView = null;
    tvNameTextView.setOnClickListener(null);
    tvNameTextView = null;
    lySelectAView.setOnClickListener(null);
    lySelectAView = null;
    lySelectBView.setOnClickListener(null);
    lySelectBView = null;
    lySelectCView.setOnClickListener(null);
    lySelectCView = null;
    lyRechargeView.setOnClickListener(null);
    lyRechargeView = null;

    // Cleared last, after every field and listener, so the guard above trips only once cleanup has
    // fully run.
    this.target = null;
  }
}
