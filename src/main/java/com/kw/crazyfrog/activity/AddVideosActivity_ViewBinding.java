/*
 * Connects the views of an AddVideosActivity layout to that activity's fields, sends clicks on its
 * clickable containers to the activity, and undoes both on request. The constructor finds every
 * view in the given source by resource id and assigns it to the matching target field. For six
 * containers it also keeps a private reference and installs a click listener that passes the
 * clicked view to target.onClick. unbind may be called only once after construction: it clears the
 * target fields, detaches the six listeners through the private references and drops the target.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.EditText;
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
 * The type parameter lets a subclass of the activity be bound with the same set of fields.
 */
public class AddVideosActivity_ViewBinding<T extends AddVideosActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings were already released.
   */
  protected T target;

  /**
   * Kept separately from target.lyBack because unbind clears the target field before it removes
   * this view's listener.
   */
  private View lyBackView;

  private View lyMenuView;

  private View lySelectAView;

  private View lySelectBView;

  private View lySelectCView;

  private View lyRechargeView;

  /**
   * Each lookup uses its description string to name the field in the error raised when the id is
   * absent. castView checks the found view against the declared widget class. A layout that lacks
   * any of these ids, or uses a different widget type for one, fails here at bind time.
   */
  public AddVideosActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: the same object is cast into the target field, cached in a
    // private field and given a listener.
    View view;
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // The listener captures target, which is why unbind must detach it. The debouncing base
    // filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed as the argument, so a single onClick method in the activity
        // handles all six containers.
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
    target.edAddress = finder.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edName = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.myGridviewSelect = finder.findRequiredViewAsType(source, R.id.my_gridview_select, "field 'myGridviewSelect'", MyGridView.class);
    target.imgSelectorA = finder.findRequiredViewAsType(source, R.id.img_selector_a, "field 'imgSelectorA'", ImageView.class);
    target.tvMoneyA = finder.findRequiredViewAsType(source, R.id.tv_money_a, "field 'tvMoneyA'", TextView.class);
    // Options A, B and C each bind an indicator image, an amount label and a clickable container,
    // in that order.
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
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  /**
   * The steps run in order: clear the target fields, detach the listeners, drop target. After that
   * nothing here holds the activity. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvFasong = null;
    target.lyMenu = null;
    target.lyTopBar = null;
    target.edAddress = null;
    target.edName = null;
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
    target.tvHint = null;

    // The target fields were cleared above, so these private references are the only way left to
    // reach the views whose listeners must be removed.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    lyMenuView.setOnClickListener(null);
    lyMenuView = null;
    lySelectAView.setOnClickListener(null);
    lySelectAView = null;
    lySelectBView.setOnClickListener(null);
    lySelectBView = null;
    lySelectCView.setOnClickListener(null);
    lySelectCView = null;
    lyRechargeView.setOnClickListener(null);
    lyRechargeView = null;

    this.target = null;
  }
}
