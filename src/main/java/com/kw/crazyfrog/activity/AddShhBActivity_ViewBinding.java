/*
 * Binds AddShhBActivity's annotated fields to views found in `source`, and routes the clicks on
 * back, next and pick-photo to the activity's `onClick`. `unbind` reverses this once and then
 * holds no target.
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
import com.kw.crazyfrog.richeditor.RichEditor;

public class AddShhBActivity_ViewBinding<T extends AddShhBActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by `unbind`. A null target marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Clickable views are kept separately so `unbind` can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewLyBack;

  private View viewLyNext;

  private View viewBtnPickPhoto;

  public AddShhBActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has another type, so a layout
    // change shows up at bind time.
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    viewLyBack = view;
    // The debouncing listener drops repeated clicks until its posted reset runs, so a quick double
    // tap calls `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTop = finder.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", TextView.class);
    target.tvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    view = finder.findRequiredView(source, R.id.ly_next, "field 'lyNext' and method 'onClick'");
    target.lyNext = finder.castView(view, R.id.ly_next, "field 'lyNext'", LinearLayout.class);
    viewLyNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.richeditor = finder.findRequiredViewAsType(source, R.id.richeditor, "field 'richeditor'", RichEditor.class);
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_pick_photo, "field 'btnPickPhoto' and method 'onClick'");
    target.btnPickPhoto = finder.castView(view, R.id.btn_pick_photo, "field 'btnPickPhoto'", ImageView.class);
    viewBtnPickPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInput = finder.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.popLayout = finder.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.lyBack = null;
    target.txtTop = null;
    target.tvNext = null;
    target.lyNext = null;
    target.lyTopBar = null;
    target.richeditor = null;
    target.mainLayout = null;
    target.btnPickPhoto = null;
    target.rlInput = null;
    target.popLayout = null;

    // Removing the listeners drops their references to the target, so the detached views no longer
    // reach the activity.
    viewLyBack.setOnClickListener(null);
    viewLyBack = null;
    viewLyNext.setOnClickListener(null);
    viewLyNext = null;
    viewBtnPickPhoto.setOnClickListener(null);
    viewBtnPickPhoto = null;

    this.target = null;
  }
}
