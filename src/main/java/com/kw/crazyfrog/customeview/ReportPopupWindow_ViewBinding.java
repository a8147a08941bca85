/*
 * Connects the views of a ReportPopupWindow layout to the popup's fields and click handler. The
 * constructor looks up every view by id, checks its type, stores it in the target's field, and
 * gives each row and the submit button a debounced listener that forwards to target.onClick.
 * Clickable views are also kept in this object's own fields so unbind can later remove their
 * listeners. unbind nulls all target fields and listeners and works only once, because a second
 * call finds target null and throws.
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
 * The type parameter accepts ReportPopupWindow or a subclass, so the same binding fills fields
 * declared on the base class.
 */
public class ReportPopupWindow_ViewBinding<T extends ReportPopupWindow> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding already released.
   */
  protected T target;

  /**
   * Each clickable view is kept only so unbind can detach its listener, even after the target's
   * own field has been nulled.
   */
  private View viewLyA;

  private View viewLyB;

  private View viewLyC;

  private View viewLyD;

  private View viewLyE;

  private View viewLyF;

  private View viewLyG;

  private View viewLyH;

  private View viewBtnRegister;

  /**
   * The views are bound in layout order, A to H and then the submit button. A missing id or a view
   * of the wrong type makes the Finder throw, and the quoted description names the field or method
   * involved.
   */
  public ReportPopupWindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgA = finder.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.tvA = finder.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    View view;
    // Rows need a plain lookup followed by castView because the same view is both stored in a
    // field and given a listener.
    view = finder.findRequiredView(source, R.id.ly_a, "field 'lyA' and method 'onClick'");
    target.lyA = finder.castView(view, R.id.ly_a, "field 'lyA'", LinearLayout.class);
    viewLyA = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so double taps on a row or on submit do
    // not fire onClick twice in a row.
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
    viewLyB = view;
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
    viewLyC = view;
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
    viewLyD = view;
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
    viewLyE = view;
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
    viewLyF = view;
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
    viewLyG = view;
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
    viewLyH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is bound as a TextView, and its clicks go to the same onClick as the rows.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling fields and listeners releases the views, the listeners and the target, so none of them
   * stays reachable through this binding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, so unbind must run at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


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

    // Detaching each listener stops clicks that arrive after unbind from reaching target.onClick,
    // whose view fields are now null.
    viewLyA.setOnClickListener(null);
    viewLyA = null;
    viewLyB.setOnClickListener(null);
    viewLyB = null;
    viewLyC.setOnClickListener(null);
    viewLyC = null;
    viewLyD.setOnClickListener(null);
    viewLyD = null;
    viewLyE.setOnClickListener(null);
    viewLyE = null;
    viewLyF.setOnClickListener(null);
    viewLyF = null;
    viewLyG.setOnClickListener(null);
    viewLyG = null;
    viewLyH.setOnClickListener(null);
    viewLyH = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;

    this.target = null;
  }
}
