/*
 * Binds an AddFriendsActivity's views to its fields and sends clicks on eight of them to the
 * activity's one onClick method, then undoes both in unbind. The constructor looks up each view by
 * resource id through the Finder against the given source and casts it to the field's widget type.
 * For each clickable view it also keeps its own reference so the listener can be detached later,
 * even after the activity's fields are cleared. unbind is meant to run once after construction,
 * because a second call finds target null and throws.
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

public class AddFriendsActivity_ViewBinding<T extends AddFriendsActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind and is then nulled, which is how unbind detects that
   * it already ran.
   */
  protected T target;

  /**
   * These eight View fields hold the same instances as the matching target fields, so unbind can
   * still reach them after nulling those fields.
   */
  private View lyBackView;

  private View lyMenuView;

  private View imgPicView;

  private View tvTypeView;

  private View lySelectAView;

  private View lySelectBView;

  private View lySelectCView;

  private View lyRechargeView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws at once, and the
   * description string names the field (and the method) in that error.
   */
  public AddFriendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The looked-up view is reused three ways: cast into the target field, saved here for unbind,
    // and given the click listener.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // The debouncing listener drops a repeat click that arrives before the current one has been
    // handled, so one tap leads to a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so the clicked view passed in as p0 is the
        // only thing that tells them apart.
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
    // The top bar, input field and similar views are bound as fields only, so clicks on them never
    // reach onClick.
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.edInput = finder.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClick'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSelectorA = finder.findRequiredViewAsType(source, R.id.img_selector_a, "field 'imgSelectorA'", ImageView.class);
    target.tvMoneyA = finder.findRequiredViewAsType(source, R.id.tv_money_a, "field 'tvMoneyA'", TextView.class);
    // Options A, B and C each pair a selector image and a money label, but only the enclosing row
    // gets a listener, so a tap on the image or label counts as a click on the row.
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
    // The recharge row is the last clickable view bound; it has a matching saved reference cleared
    // at the end of unbind.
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
    // A local copy lets the guard and the field clearing use one value while this.target is nulled
    // only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding views after teardown.
    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvFasong = null;
    target.lyMenu = null;
    target.lyTopBar = null;
    target.edInput = null;
    target.imgPic = null;
    target.tvType = null;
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

    // Listeners are removed through the saved references, because the matching target fields were
    // nulled above.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    lyMenuView.setOnClickListener(null);
    lyMenuView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    lySelectAView.setOnClickListener(null);
    lySelectAView = null;
    lySelectBView.setOnClickListener(null);
    lySelectBView = null;
    lySelectCView.setOnClickListener(null);
    lySelectCView = null;
    lyRechargeView.setOnClickListener(null);
    lyRechargeView = null;

    // Done last, so a second unbind call throws at the guard.
    this.target = null;
  }
}
