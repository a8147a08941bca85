/*
 * Binds the views of an AddWeiBoActivity layout to the activity's fields. Clicks on six containers
 * go to target.onClick with the clicked view, and item clicks on the grid go to
 * target.OnItemSelected with the item position. Every view that gets a listener is also kept in a
 * private field, so unbind can still detach the listener after it has cleared the matching target
 * field. The constructor does all lookups in one pass. unbind is valid once and leaves no
 * reference to the activity.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.AdapterView;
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

public class AddWeiBoActivity_ViewBinding<T extends AddWeiBoActivity> implements Unbinder {
  protected T target;

  private View lyBackView;

  private View lyMenuView;

  /**
   * Held as a plain View and cast to AdapterView both when the item listener is set and when it is
   * removed, so the grid widget must be an AdapterView subclass.
   */
  private View myGridviewView;

  private View lySelectAView;

  private View lySelectBView;

  private View lySelectCView;

  private View lyRechargeView;

  /**
   * If an id is missing, or a view is not of the declared class, the finder fails during this
   * constructor and names the field from the description string.
   */
  public AddWeiBoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // Clicks go through the debouncing base, which filters rapid repeats, before reaching doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A single handler in the activity serves all six containers and receives the clicked view
        // as its argument.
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
    target.edInput = finder.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    // The description names OnItemSelected rather than onClick because this view gets an item
    // listener, not a click listener.
    view = finder.findRequiredView(source, R.id.my_gridview, "field 'myGridview' and method 'OnItemSelected'");
    target.myGridview = finder.castView(view, R.id.my_gridview, "field 'myGridview'", MyGridView.class);
    myGridviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Only the position reaches the activity; the parent, item view and row id are dropped. For
      // example, tapping the third cell calls OnItemSelected(2). Unlike the container clicks, the
      // item listener has no debouncing.
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemSelected(p2);
      }
    });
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
    // The three indicator images are looked up last, after all amount labels and containers.
    // Lookups run in order, so this order decides which missing id fails first.
    target.imgSelectorA = finder.findRequiredViewAsType(source, R.id.img_selector_a, "field 'imgSelectorA'", ImageView.class);
    target.imgSelectorB = finder.findRequiredViewAsType(source, R.id.img_selector_b, "field 'imgSelectorB'", ImageView.class);
    target.imgSelectorC = finder.findRequiredViewAsType(source, R.id.img_selector_c, "field 'imgSelectorC'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets target to null at
   * the end.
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
    target.edInput = null;
    target.myGridview = null;
    target.tvMoneyA = null;
    target.lySelectA = null;
    target.tvMoneyB = null;
    target.lySelectB = null;
    target.tvMoneyC = null;
    target.lySelectC = null;
    target.tvBalance = null;
    target.lyRecharge = null;
    target.imgSelectorA = null;
    target.imgSelectorB = null;
    target.imgSelectorC = null;

    // Listeners are detached through the private references because the target fields are already
    // null. The grid needs the same AdapterView cast that was used when its item listener was set.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    lyMenuView.setOnClickListener(null);
    lyMenuView = null;
    ((AdapterView<?>) myGridviewView).setOnItemClickListener(null);
    myGridviewView = null;
    lySelectAView.setOnClickListener(null);
    lySelectAView = null;
    lySelectBView.setOnClickListener(null);
    lySelectBView = null;
    lySelectCView.setOnClickListener(null);
    lySelectCView = null;
    lyRechargeView.setOnClickListener(null);
    lyRechargeView = null;

    // Dropping target last releases the activity and marks the binding as cleared for the check at
    // the top.
    this.target = null;
  }
}
