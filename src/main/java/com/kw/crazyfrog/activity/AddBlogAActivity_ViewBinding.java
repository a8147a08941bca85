/*
 * Looks up every view the activity needs by id and stores it in the matching field, failing
 * through the finder if one is absent. The back, next and photo button views also get a
 * DebouncingOnClickListener that forwards to the activity's onClick. Those three views are kept
 * here so unbind can detach their listeners. unbind nulls the fields, the listeners and target in
 * turn, and a second call throws IllegalStateException.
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
import com.kw.crazyfrog.richeditor.RichEditor;

// Generated code from Butter Knife. Do not modify!
public class AddBlogAActivity_ViewBinding<T extends AddBlogAActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there is what detects a second call.
   */
  protected T target;

  /**
   * These three fields hold the views with listeners only so that unbind can remove them.
   */
  private View lyBackView;

  private View lyNextView;

  private View btnPickPhotoView;

  public AddBlogAActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error the finder raises if the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so taps in quick succession reach
    // onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_next, "field 'lyNext' and method 'onClick'");
    target.lyNext = finder.castView(view, R.id.ly_next, "field 'lyNext'", LinearLayout.class);
    lyNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.edInput = finder.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.richeditor = finder.findRequiredViewAsType(source, R.id.richeditor, "field 'richeditor'", RichEditor.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.txtTop = finder.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", TextView.class);
    target.tvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LinearLayout.class);
    // tvDivider is declared as a plain View, so it needs no cast.
    target.tvDivider = finder.findRequiredView(source, R.id.tv_divider, "field 'tvDivider'");
    view = finder.findRequiredView(source, R.id.btn_pick_photo, "field 'btnPickPhoto' and method 'onClick'");
    target.btnPickPhoto = finder.castView(view, R.id.btn_pick_photo, "field 'btnPickPhoto'", ImageView.class);
    btnPickPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInput = finder.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.popLayout = finder.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyBack = null;
    target.lyNext = null;
    target.edInput = null;
    target.richeditor = null;
    target.tvCancel = null;
    target.txtTop = null;
    target.tvNext = null;
    target.lyTopBar = null;
    target.tvTitle = null;
    target.tvDivider = null;
    target.btnPickPhoto = null;
    target.rlInput = null;
    target.popLayout = null;
    target.mainLayout = null;

    // Clearing the listeners stops the views from keeping the activity reachable after unbinding.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    lyNextView.setOnClickListener(null);
    lyNextView = null;
    btnPickPhotoView.setOnClickListener(null);
    btnPickPhotoView = null;

    this.target = null;
  }
}
