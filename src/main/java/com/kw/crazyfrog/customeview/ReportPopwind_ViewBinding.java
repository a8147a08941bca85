/*
 * Looks up the report popup's views by resource id, wires its clicks, and later releases both. The
 * constructor finds each option's check image, label and row plus the submit button in the
 * inflated layout, stores them in the popup's fields, and routes every row and the button to the
 * popup's onClick. References to the clickable views are kept so that unbind() can detach their
 * listeners. unbind() may run only once per binding.
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

/**
 * Shares the package of ReportPopwind, so it can write the popup's package-private view fields
 * directly.
 */
public class ReportPopwind_ViewBinding<T extends ReportPopwind> implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach this row's click listener; the target's lyA field is cleared
   * separately.
   */
  private View lyAView;

  private View lyBView;

  private View lyCView;

  private View lyDView;

  private View lyEView;

  private View lyFView;

  private View lyGView;

  private View lyHView;

  private View btnRegisterView;

  /**
   * source is the inflated popup view; a missing id or a view of the wrong class fails here with
   * the quoted field text in the message, so the layout must hold every listed id.
   */
  public ReportPopwind_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgA = finder.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.tvA = finder.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    // The row is found once as a plain View and then cast for the field, so the same instance
    // receives the listener.
    view = finder.findRequiredView(source, R.id.ly_a, "field 'lyA' and method 'onClick'");
    target.lyA = finder.castView(view, R.id.ly_a, "field 'lyA'", LinearLayout.class);
    lyAView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a fast
    // double tap on a row or submit does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgB = finder.findRequiredViewAsType(source, R.id.img_b, "field 'imgB'", ImageView.class);
    target.tvB = finder.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_b, "field 'lyB' and method 'onClick'");
    target.lyB = finder.castView(view, R.id.ly_b, "field 'lyB'", LinearLayout.class);
    lyBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgC = finder.findRequiredViewAsType(source, R.id.img_c, "field 'imgC'", ImageView.class);
    target.tvC = finder.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_c, "field 'lyC' and method 'onClick'");
    target.lyC = finder.castView(view, R.id.ly_c, "field 'lyC'", LinearLayout.class);
    lyCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgD = finder.findRequiredViewAsType(source, R.id.img_d, "field 'imgD'", ImageView.class);
    target.tvD = finder.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_d, "field 'lyD' and method 'onClick'");
    target.lyD = finder.castView(view, R.id.ly_d, "field 'lyD'", LinearLayout.class);
    lyDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgE = finder.findRequiredViewAsType(source, R.id.img_e, "field 'imgE'", ImageView.class);
    target.tvE = finder.findRequiredViewAsType(source, R.id.tv_e, "field 'tvE'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_e, "field 'lyE' and method 'onClick'");
    target.lyE = finder.castView(view, R.id.ly_e, "field 'lyE'", LinearLayout.class);
    lyEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgF = finder.findRequiredViewAsType(source, R.id.img_f, "field 'imgF'", ImageView.class);
    target.tvF = finder.findRequiredViewAsType(source, R.id.tv_f, "field 'tvF'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_f, "field 'lyF' and method 'onClick'");
    target.lyF = finder.castView(view, R.id.ly_f, "field 'lyF'", LinearLayout.class);
    lyFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgG = finder.findRequiredViewAsType(source, R.id.img_g, "field 'imgG'", ImageView.class);
    target.tvG = finder.findRequiredViewAsType(source, R.id.tv_g, "field 'tvG'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_g, "field 'lyG' and method 'onClick'");
    target.lyG = finder.castView(view, R.id.ly_g, "field 'lyG'", LinearLayout.class);
    lyGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgH = finder.findRequiredViewAsType(source, R.id.img_h, "field 'imgH'", ImageView.class);
    target.tvH = finder.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_h, "field 'lyH' and method 'onClick'");
    target.lyH = finder.castView(view, R.id.ly_h, "field 'lyH'", LinearLayout.class);
    lyHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is cast to TextView to match its field and shares onClick with the rows,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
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
    // A second unbind() throws here instead of calling setOnClickListener on views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field on the popup so it no longer holds the layout's views.
    target.imgA = null;
    target.tvA = null;
    target.lyA = null;
    target.imgB = null;
    target.tvB = null;
    target.lyB = null;
    target.imgC = null;
    target.tvC = null;
    target.lyC = null;
    target.imgD = null;
    target.tvD = null;
    target.lyD = null;
    target.imgE = null;
    target.tvE = null;
    target.lyE = null;
    target.imgF = null;
    target.tvF = null;
    target.lyF = null;
    target.imgG = null;
    target.tvG = null;
    target.lyG = null;
    target.imgH = null;
    target.tvH = null;
    target.lyH = null;
    target.btnRegister = null;

    // Removing each listener drops the anonymous callback, and with it that callback's reference
    // to the target.
    lyAView.setOnClickListener(null);
    lyAView = null;
    lyBView.setOnClickListener(null);
    lyBView = null;
    lyCView.setOnClickListener(null);
    lyCView = null;
    lyDView.setOnClickListener(null);
    lyDView = null;
    lyEView.setOnClickListener(null);
    lyEView = null;
    lyFView.setOnClickListener(null);
    lyFView = null;
    lyGView.setOnClickListener(null);
    lyGView = null;
    lyHView.setOnClickListener(null);
    lyHView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
