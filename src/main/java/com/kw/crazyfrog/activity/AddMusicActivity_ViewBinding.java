/*
 * Binds the views of the music screen's layout to fields of an AddMusicActivity and routes clicks
 * on six containers to that activity's onClick. The constructor looks up every view by id in the
 * source, casts it to its field's type and stores it on the target. Clickable views are also kept
 * in fields of this binding so that unbind can detach their listeners. unbind clears all of this
 * and may be called only once per binding.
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

public class AddMusicActivity_ViewBinding<T extends AddMusicActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, and unbind uses that as its sign that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these untyped view fields holds a view that received a click listener, so unbind can
   * remove that listener later.
   */
  private View lyBackView;

  private View lyMenuView;

  private View lySelectAView;

  private View lySelectBView;

  private View lySelectCView;

  private View lyRechargeView;

  /**
   * Runs every lookup eagerly in declaration order, so a layout missing any listed id, or holding
   * it as the wrong widget type, fails here before the activity uses any field.
   */
  public AddMusicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field on the target and a
    // listener.
    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // source.
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Fetched untyped first so the same instance can be cast into the field, kept for unbind and
    // given a listener.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable containers forward to the same target.onClick, so that method must
        // tell them apart by the clicked view, for example by its id.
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
    // Bound as a field only; no item or click listener is attached to this grid here.
    target.myGridviewSelect = finder.findRequiredViewAsType(source, R.id.my_gridview_select, "field 'myGridviewSelect'", MyGridView.class);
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
    // The balance text sits next to the recharge container bound below, which is one of the
    // clickable views.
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
    // Last lookup; if it throws, the listeners already set above stay attached, because unbind is
    // never reached for a binding whose constructor failed.
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the field clearing work on the same reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its view references, and any later use of a
    // field after unbind fails with a null reference.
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

    // Each anonymous listener captures target, so it is removed before its view field is nulled;
    // otherwise the view would keep the activity reachable.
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

    // Cleared last, because the null check above depends on this field staying set until all other
    // cleanup is done.
    this.target = null;
  }
}
