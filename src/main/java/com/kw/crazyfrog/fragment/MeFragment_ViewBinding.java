/*
 * Connects MeFragment's view fields to the inflated layout and routes clicks on seven
 * RelativeLayout rows to the fragment's onClick. The constructor looks up each id in source
 * through Finder and casts it to the field's declared type. For clickable rows it also keeps the
 * View in a private field and attaches a DebouncingOnClickListener. unbind reverses this: it nulls
 * every bound field on the target, removes the seven listeners, then drops target. unbind may only
 * run once, since a second call finds target null and throws.
 */
package com.kw.crazyfrog.fragment;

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
 * T extends MeFragment lets the same binding serve subclasses of MeFragment, whose inherited
 * fields it fills.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Bound fragment; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the six fields below keep the clickable views so unbind can remove their listeners;
   * each is set once in the constructor.
   */
  private View view2131624509;

  private View view2131624512;

  private View view2131624521;

  private View view2131624524;

  private View view2131624526;

  private View view2131624529;

  private View view2131624532;

  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is absent from source or
    // the view is not of the given class, so a layout that drops one of these ids breaks binding
    // at once.
    target.imgTop = finder.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNicheng = finder.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    // The lookup and the cast are split for clickable rows because the untyped View is needed both
    // for the listener and for the field kept for unbind.
    View view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onClick'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view2131624509 = view;
    // Every row forwards the clicked view to the same target.onClick, so the fragment tells rows
    // apart by view id; the debouncing base suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display fields are looked up independently in source, so their order relative to the
    // clickable rows does not matter.
    target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvDt = finder.findRequiredViewAsType(source, R.id.tv_dt, "field 'tvDt'", TextView.class);
    target.lyImgDt = finder.findRequiredViewAsType(source, R.id.ly_img_dt, "field 'lyImgDt'", LinearLayout.class);
    // The local view is reused for each clickable row, so it has to be stored in its own field
    // before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.rl_dt, "field 'rlDt' and method 'onClick'");
    target.rlDt = finder.castView(view, R.id.rl_dt, "field 'rlDt'", RelativeLayout.class);
    view2131624512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_withdraw, "field 'rlWithdraw' and method 'onClick'");
    target.rlWithdraw = finder.castView(view, R.id.rl_withdraw, "field 'rlWithdraw'", RelativeLayout.class);
    view2131624521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zuanshi, "field 'rlZuanshi' and method 'onClick'");
    target.rlZuanshi = finder.castView(view, R.id.rl_zuanshi, "field 'rlZuanshi'", RelativeLayout.class);
    view2131624524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lyLevel is bound only as a field, with no click handler, unlike rlLevel below.
    target.lyLevel = finder.findRequiredViewAsType(source, R.id.ly_level, "field 'lyLevel'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onClick'");
    target.rlLevel = finder.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    view2131624526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shanhui, "field 'rlShanhui' and method 'onClick'");
    target.rlShanhui = finder.castView(view, R.id.rl_shanhui, "field 'rlShanhui'", RelativeLayout.class);
    view2131624529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlSet is the last clickable row; its view goes into the seventh kept field, which unbind
    // clears last.
    view = finder.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onClick'");
    target.rlSet = finder.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    view2131624532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are display-only views; they get no listener and so need no private
    // reference for unbind.
    target.tvWithdraw = finder.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvZuanshi = finder.findRequiredViewAsType(source, R.id.tv_zuanshi, "field 'tvZuanshi'", TextView.class);
    target.imgLevelIn = finder.findRequiredViewAsType(source, R.id.img_level_in, "field 'imgLevelIn'", ImageView.class);
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvShh = finder.findRequiredViewAsType(source, R.id.tv_shh, "field 'tvShh'", TextView.class);
    target.imgRightA = finder.findRequiredViewAsType(source, R.id.img_right_a, "field 'imgRightA'", ImageView.class);
    target.imgDtA = finder.findRequiredViewAsType(source, R.id.img_dt_a, "field 'imgDtA'", ImageView.class);
    target.imgDtB = finder.findRequiredViewAsType(source, R.id.img_dt_b, "field 'imgDtB'", ImageView.class);
    target.imgDtC = finder.findRequiredViewAsType(source, R.id.img_dt_c, "field 'imgDtC'", ImageView.class);
    target.imgDtD = finder.findRequiredViewAsType(source, R.id.img_dt_d, "field 'imgDtD'", ImageView.class);
    target.imgRightB = finder.findRequiredViewAsType(source, R.id.img_right_b, "field 'imgRightB'", ImageView.class);
    target.imgWithdraw = finder.findRequiredViewAsType(source, R.id.img_withdraw, "field 'imgWithdraw'", ImageView.class);
    target.imgRightC = finder.findRequiredViewAsType(source, R.id.img_right_c, "field 'imgRightC'", ImageView.class);
    target.imgZuanshi = finder.findRequiredViewAsType(source, R.id.img_zuanshi, "field 'imgZuanshi'", ImageView.class);
    target.imgRightD = finder.findRequiredViewAsType(source, R.id.img_right_d, "field 'imgRightD'", ImageView.class);
    target.imgLevel = finder.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.imgRightE = finder.findRequiredViewAsType(source, R.id.img_right_e, "field 'imgRightE'", ImageView.class);
    target.imgShanhui = finder.findRequiredViewAsType(source, R.id.img_shanhui, "field 'imgShanhui'", ImageView.class);
    target.imgRightF = finder.findRequiredViewAsType(source, R.id.img_right_f, "field 'imgRightF'", ImageView.class);
    target.imgSet = finder.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    target.imgRightG = finder.findRequiredViewAsType(source, R.id.img_right_g, "field 'imgRightG'", ImageView.class);
    target.tvHuiquan = finder.findRequiredViewAsType(source, R.id.tv_huiquan, "field 'tvHuiquan'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the fragment holding no references to the old view hierarchy; any
    // access to them after unbind sees null.
    target.imgTop = null;
    target.tvName = null;
    target.tvNicheng = null;
    target.rlTop = null;
    target.tvFlag = null;
    target.tvDt = null;
    target.lyImgDt = null;
    target.rlDt = null;
    target.rlWithdraw = null;
    target.rlZuanshi = null;
    target.lyLevel = null;
    target.rlLevel = null;
    target.rlShanhui = null;
    target.rlSet = null;
    target.tvWithdraw = null;
    target.tvZuanshi = null;
    target.imgLevelIn = null;
    target.tvLevel = null;
    target.tvShh = null;
    target.imgRightA = null;
    target.imgDtA = null;
    target.imgDtB = null;
    target.imgDtC = null;
    target.imgDtD = null;
    target.imgRightB = null;
    target.imgWithdraw = null;
    target.imgRightC = null;
    target.imgZuanshi = null;
    target.imgRightD = null;
    target.imgLevel = null;
    target.imgRightE = null;
    target.imgShanhui = null;
    target.imgRightF = null;
    target.imgSet = null;
    target.imgRightG = null;
    target.tvHuiquan = null;

    // Listeners are removed before the references are dropped, since each listener captures the
    // fragment and would otherwise keep it reachable from the views.
    view2131624509.setOnClickListener(null);
    view2131624509 = null;
    view2131624512.setOnClickListener(null);
    view2131624512 = null;
    view2131624521.setOnClickListener(null);
    view2131624521 = null;
    view2131624524.setOnClickListener(null);
    view2131624524 = null;
    view2131624526.setOnClickListener(null);
    view2131624526 = null;
    view2131624529.setOnClickListener(null);
    view2131624529 = null;
    view2131624532.setOnClickListener(null);
    view2131624532 = null;

    // Cleared last so the guard at the top rejects any later call.
    this.target = null;
  }
}
