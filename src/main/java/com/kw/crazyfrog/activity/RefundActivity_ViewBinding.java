/*
 * Wires RefundActivity's views to its fields and routes clicks on twelve rows to its onClick, then
 * undoes all of that on unbind. The constructor looks up each view by resource id in source
 * through the Finder, casting it to the declared type. For each of the twelve clickable
 * LinearLayouts it both stores the view in the target and keeps a private reference here. unbind
 * nulls every target field, detaches each stored listener and clears target, so it can succeed
 * only once per instance.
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

/**
 * T is RefundActivity or a subclass, so the fields and the onClick method touched here are those
 * declared by the activity type.
 */
public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Private copies of the clickable rows; unbind nulls the target's fields before detaching
   * listeners, so these copies are what it uses to reach the views.
   */
  private View lyBackView;

  private View lyMenuView;

  private View lyAView;

  private View lyBView;

  private View lyCView;

  private View lyDView;

  private View lyEView;

  private View lyFView;

  private View lyGView;

  private View lyHView;

  private View lyIView;

  private View lyJView;

  /**
   * The description strings name the field, and the method where there is one, for the error the
   * Finder raises when a required id is absent from source.
   */
  public RefundActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable row: the raw view is fetched once, cast for the field, and that
    // same instance gets the listener.
    View view;
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the first,
    // so a fast double tap reaches onClick once; every row forwards to the same target.onClick,
    // which has to tell rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtTop and tvFasong get no listener; only views whose description also names method
    // 'onClick' are made clickable.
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
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", RelativeLayout.class);
    // Rows A to J repeat one pattern: an ImageView and a TextView bound as plain fields, then the
    // row's LinearLayout bound and wired to onClick.
    target.imgA = finder.findRequiredViewAsType(source, R.id.img_a, "field 'imgA'", ImageView.class);
    target.tvA = finder.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_a, "field 'lyA' and method 'onClick'");
    target.lyA = finder.castView(view, R.id.ly_a, "field 'lyA'", LinearLayout.class);
    lyAView = view;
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
    target.imgI = finder.findRequiredViewAsType(source, R.id.img_i, "field 'imgI'", ImageView.class);
    target.tvI = finder.findRequiredViewAsType(source, R.id.tv_i, "field 'tvI'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_i, "field 'lyI' and method 'onClick'");
    target.lyI = finder.castView(view, R.id.ly_i, "field 'lyI'", LinearLayout.class);
    lyIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgJ = finder.findRequiredViewAsType(source, R.id.img_j, "field 'imgJ'", ImageView.class);
    target.tvJ = finder.findRequiredViewAsType(source, R.id.tv_j, "field 'tvJ'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_j, "field 'lyJ' and method 'onClick'");
    target.lyJ = finder.castView(view, R.id.ly_j, "field 'lyJ'", LinearLayout.class);
    lyJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and all following writes act on one reference.
    T target = this.target;
    // A repeated unbind fails here with an explicit message instead of dereferencing null further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here the target's view fields are null, so the activity must not use them after
    // unbinding.
    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvFasong = null;
    target.lyMenu = null;
    target.lyTop = null;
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
    target.imgI = null;
    target.tvI = null;
    target.lyI = null;
    target.imgJ = null;
    target.tvJ = null;
    target.lyJ = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture the target.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    lyMenuView.setOnClickListener(null);
    lyMenuView = null;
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
    lyIView.setOnClickListener(null);
    lyIView = null;
    lyJView.setOnClickListener(null);
    lyJView = null;

    // Marks this binding as spent, which the check at the top of unbind relies on.
    this.target = null;
  }
}
