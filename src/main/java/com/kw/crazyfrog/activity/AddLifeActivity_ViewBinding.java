/*
 * Binds an AddLifeActivity's view fields to views looked up in a layout source, sends clicks on
 * eight of those views to the activity's single onClick, and undoes all of it on unbind. The
 * constructor resolves each view through the Finder by its R.id and casts it to the field's
 * declared type. For each clickable view it also keeps the raw View in a private field and
 * attaches a debouncing listener. unbind nulls every bound field, detaches the eight listeners
 * through the stored views, and clears target, so it works once per binding and throws if called
 * again.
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

public class AddLifeActivity_ViewBinding<T extends AddLifeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Holds the ly_back view so unbind can detach its listener after target.lyBack is nulled; the
   * other seven View fields do the same for lyMenu, tvBlogText, lySelectA, lySelectB, lySelectC,
   * lyRecharge and ly_text.
   */
  private View view2131624046;

  private View view2131624069;

  private View view2131624086;

  private View view2131624072;

  private View view2131624075;

  private View view2131624078;

  private View view2131624081;

  private View view2131624089;

  /**
   * Each lookup passes a description naming the field (and method, for clickable views) so that a
   * missing or wrongly typed view is reported by what it was meant to bind. Every lookup is
   * required, so the layout must contain all twenty-six ids.
   */
  public AddLifeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The lookup and the cast are separate steps because the untyped View is still needed
    // afterwards, for the listener and the private field that unbind relies on.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    view2131624046 = view;
    // All eight listeners forward to the same target.onClick, passing the clicked view, so onClick
    // has to tell the sources apart from that argument. DebouncingOnClickListener filters taps
    // that come in rapid succession before they reach doClick.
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
    target.tvBlogHint = finder.findRequiredViewAsType(source, R.id.tv_blog_hint, "field 'tvBlogHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_blog_text, "field 'tvBlogText' and method 'onClick'");
    target.tvBlogText = finder.castView(view, R.id.tv_blog_text, "field 'tvBlogText'", TextView.class);
    view2131624086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgIcBlog = finder.findRequiredViewAsType(source, R.id.img_ic_blog, "field 'imgIcBlog'", ImageView.class);
    target.tvDpHint = finder.findRequiredViewAsType(source, R.id.tv_dp_hint, "field 'tvDpHint'", TextView.class);
    target.tvDpText = finder.findRequiredViewAsType(source, R.id.tv_dp_text, "field 'tvDpText'", TextView.class);
    target.imgIcDp = finder.findRequiredViewAsType(source, R.id.img_ic_dp, "field 'imgIcDp'", ImageView.class);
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
    target.tvDpTitle = finder.findRequiredViewAsType(source, R.id.tv_dp_title, "field 'tvDpTitle'", TextView.class);
    // The field and method names are used exactly as declared on the activity, so this description
    // says ly_text rather than a camel-case form.
    view = finder.findRequiredView(source, R.id.ly_text, "field 'ly_text' and method 'onClick'");
    target.ly_text = finder.castView(view, R.id.ly_text, "field 'ly_text'", LinearLayout.class);
    view2131624089 = view;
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
    // A second unbind, or one after a failed clear, ends here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, activity code that reads these fields gets null, so it must not use
    // them once unbind has run.
    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvFasong = null;
    target.lyMenu = null;
    target.lyTopBar = null;
    target.tvBlogHint = null;
    target.tvBlogText = null;
    target.imgIcBlog = null;
    target.tvDpHint = null;
    target.tvDpText = null;
    target.imgIcDp = null;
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
    target.tvDpTitle = null;
    target.ly_text = null;

    // Listeners are removed through the stored views rather than the target fields, which were
    // nulled just above. Without this, the views would keep listeners that capture the
    // constructor's target and call its onClick.
    view2131624046.setOnClickListener(null);
    view2131624046 = null;
    view2131624069.setOnClickListener(null);
    view2131624069 = null;
    view2131624086.setOnClickListener(null);
    view2131624086 = null;
    view2131624072.setOnClickListener(null);
    view2131624072 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;
    view2131624078.setOnClickListener(null);
    view2131624078 = null;
    view2131624081.setOnClickListener(null);
    view2131624081 = null;
    view2131624089.setOnClickListener(null);
    view2131624089 = null;

    // Clearing target last makes any later unbind fail the check at the top instead of repeating
    // work on views that are already detached.
    this.target = null;
  }
}
