/*
 * Binds the views of HqDpActivity's layout to the activity's fields and wires their events, then
 * clears both again on unbind. The constructor resolves each id in source through the Finder,
 * casts it to the field's type and stores it on target. Six clickable layouts forward to
 * target.onClick and the grid forwards item clicks to target.OnItemSelected. The views that
 * received listeners are also kept here, so unbind can detach those listeners after nulling the
 * activity's fields.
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
import com.kw.crazyfrog.customeview.StarBar;

public class HqDpActivity_ViewBinding<T extends HqDpActivity> implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until unbind, and that null
   * check is how a second unbind is refused.
   */
  protected T target;

  /**
   * Each viewNNNN field holds a view that got a listener in the constructor, kept only so unbind
   * can remove that listener again.
   */
  private View view2131624046;

  private View view2131624069;

  private View view2131624096;

  private View view2131624072;

  private View view2131624075;

  private View view2131624078;

  private View view2131624081;

  public HqDpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from source or has another type, and the
    // quoted text names the field in that failure.
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Views that have both a field and a handler are first found as plain View, then cast for the
    // field, so the same object also gets the listener.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    view2131624046 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its debounce resets, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click listeners call the same target.onClick, passing the clicked view, which is
        // the only thing that tells the sources apart.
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
    target.edInput = finder.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.my_gridview, "field 'myGridview' and method 'OnItemSelected'");
    target.myGridview = finder.castView(view, R.id.my_gridview, "field 'myGridview'", MyGridView.class);
    view2131624096 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemSelected(p2);
      }
    });
    target.starBar = finder.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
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
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled only at the end of unbind, so a second call on the same binding throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its view references once it is torn down.
    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvFasong = null;
    target.lyMenu = null;
    target.lyTopBar = null;
    target.edInput = null;
    target.myGridview = null;
    target.starBar = null;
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
    target.tvNumber = null;

    // Removing the listeners breaks the path from each view back to target through the anonymous
    // listeners.
    view2131624046.setOnClickListener(null);
    view2131624046 = null;
    view2131624069.setOnClickListener(null);
    view2131624069 = null;
    ((AdapterView<?>) view2131624096).setOnItemClickListener(null);
    view2131624096 = null;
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
