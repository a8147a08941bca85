/*
 * Binds the profit screen's views to fields of the activity and routes clicks on seven of them to
 * its onClick. The constructor looks up each view by resource id through the Finder, casts it and
 * writes it into a target field. Each clickable view gets a debouncing listener that forwards to
 * target.onClick, and the view itself is kept in a private field here. unbind later nulls every
 * target field, removes those seven listeners and clears target, in that order, and it may run
 * only once.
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
import com.kw.crazyfrog.customeview.ReboundScrollView;

/**
 * T may be ProfitActivity or a subclass, so the same binding also fills the fields a subclass
 * inherits.
 */
public class ProfitActivity_ViewBinding<T extends ProfitActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null at the end of unbind; unbind treats null as proof that
   * it has already run.
   */
  protected T target;

  /**
   * This field and the six like it below exist only so unbind can reach the clickable views again
   * and detach their listeners after the target fields are cleared.
   */
  private View lyBackView;

  private View tvSaveView;

  private View lyGiftsView;

  private View lyCommissionView;

  private View btnExchangeView;

  private View btnWithdrawView;

  private View lyShhView;

  /**
   * Binding happens eagerly in the constructor, so every listed id must already be in the inflated
   * hierarchy of source when this object is created.
   */
  public ProfitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the quoted text names the field and method
    // and only feeds that error message.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    // castView checks that the found view really is a LinearLayout before storing it, so a layout
    // change of widget type fails here rather than later.
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps, and every forwarded click lands in the
    // same target.onClick, which must therefore tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does lookup and cast in one
    // call and keeps no reference here.
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.tvGifts = finder.findRequiredViewAsType(source, R.id.tv_gifts, "field 'tvGifts'", TextView.class);
    target.imgGifts = finder.findRequiredViewAsType(source, R.id.img_gifts, "field 'imgGifts'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_gifts, "field 'lyGifts' and method 'onClick'");
    target.lyGifts = finder.castView(view, R.id.ly_gifts, "field 'lyGifts'", RelativeLayout.class);
    lyGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommission = finder.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.imgCommission = finder.findRequiredViewAsType(source, R.id.img_commission, "field 'imgCommission'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_commission, "field 'lyCommission' and method 'onClick'");
    target.lyCommission = finder.castView(view, R.id.ly_commission, "field 'lyCommission'", RelativeLayout.class);
    lyCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'", TextView.class);
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", TextView.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast is checked against the app's own ReboundScrollView class, not a platform scroll
    // view.
    target.overScrollView = finder.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", ReboundScrollView.class);
    target.main = finder.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.imgGiftsA = finder.findRequiredViewAsType(source, R.id.img_gifts_a, "field 'imgGiftsA'", ImageView.class);
    target.imgGiftsB = finder.findRequiredViewAsType(source, R.id.img_gifts_b, "field 'imgGiftsB'", ImageView.class);
    target.imgGiftsC = finder.findRequiredViewAsType(source, R.id.img_gifts_c, "field 'imgGiftsC'", ImageView.class);
    target.lyGiftsImg = finder.findRequiredViewAsType(source, R.id.ly_gifts_img, "field 'lyGiftsImg'", LinearLayout.class);
    target.imgCommissionA = finder.findRequiredViewAsType(source, R.id.img_commission_a, "field 'imgCommissionA'", ImageView.class);
    target.imgCommissionB = finder.findRequiredViewAsType(source, R.id.img_commission_b, "field 'imgCommissionB'", ImageView.class);
    target.imgCommissionC = finder.findRequiredViewAsType(source, R.id.img_commission_c, "field 'imgCommissionC'", ImageView.class);
    target.lyCommissionImg = finder.findRequiredViewAsType(source, R.id.ly_commission_img, "field 'lyCommissionImg'", LinearLayout.class);
    target.imgShhA = finder.findRequiredViewAsType(source, R.id.img_shh_a, "field 'imgShhA'", ImageView.class);
    target.imgShhB = finder.findRequiredViewAsType(source, R.id.img_shh_b, "field 'imgShhB'", ImageView.class);
    target.imgShhC = finder.findRequiredViewAsType(source, R.id.img_shh_c, "field 'imgShhC'", ImageView.class);
    target.lyShhImg = finder.findRequiredViewAsType(source, R.id.ly_shh_img, "field 'lyShhImg'", LinearLayout.class);
    target.tvShh = finder.findRequiredViewAsType(source, R.id.tv_shh, "field 'tvShh'", TextView.class);
    target.imgShh = finder.findRequiredViewAsType(source, R.id.img_shh, "field 'imgShh'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ly_shh, "field 'lyShh' and method 'onClick'");
    target.lyShh = finder.castView(view, R.id.ly_shh, "field 'lyShh'", RelativeLayout.class);
    lyShhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWadi = finder.findRequiredViewAsType(source, R.id.tv_wadi, "field 'tvWadi'", TextView.class);
    target.tvRmb = finder.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    // divider is bound as a plain View, so there is no type to check and no cast.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    // Read into a local once so the null check and all the writes below use the same reference.
    T target = this.target;
    // A second unbind, or one after clearing, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the activity stop holding its views once the views are
    // no longer needed.
    target.lyBack = null;
    target.tvSave = null;
    target.lyTopBar = null;
    target.lyTop = null;
    target.tvGifts = null;
    target.imgGifts = null;
    target.lyGifts = null;
    target.tvCommission = null;
    target.imgCommission = null;
    target.lyCommission = null;
    target.btnExchange = null;
    target.btnWithdraw = null;
    target.overScrollView = null;
    target.main = null;
    target.imgGiftsA = null;
    target.imgGiftsB = null;
    target.imgGiftsC = null;
    target.lyGiftsImg = null;
    target.imgCommissionA = null;
    target.imgCommissionB = null;
    target.imgCommissionC = null;
    target.lyCommissionImg = null;
    target.imgShhA = null;
    target.imgShhB = null;
    target.imgShhC = null;
    target.lyShhImg = null;
    target.tvShh = null;
    target.imgShh = null;
    target.lyShh = null;
    target.tvWadi = null;
    target.tvRmb = null;
    target.divider = null;

    // Listeners are detached because each one captures target; leaving them set would keep the
    // activity reachable from its views.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    lyGiftsView.setOnClickListener(null);
    lyGiftsView = null;
    lyCommissionView.setOnClickListener(null);
    lyCommissionView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    lyShhView.setOnClickListener(null);
    lyShhView = null;

    // Cleared last so that a later unbind call hits the check above.
    this.target = null;
  }
}
