/*
 * Connects a ChangePasswordActivity to its layout. The constructor finds each annotated view by
 * id, casts it to the field's type and stores it in the activity. It also gives the back row and
 * the save label debounced click listeners that both call the activity's onClick(View). unbind
 * undoes this: it nulls the activity's fields, removes the two listeners through the binding's own
 * saved views, and then clears target, so a second call throws IllegalStateException.
 */
package com.kw.crazyfrog.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View lyBackView;

  private View tvSaveView;

  public ChangePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes Finder throw here, naming the field from the quoted
    // text.
    view = finder.findRequiredView(source, R.id.ly_back, "field 'lyBack' and method 'onClick'");
    target.lyBack = finder.castView(view, R.id.ly_back, "field 'lyBack'", LinearLayout.class);
    lyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTopbarB = finder.findRequiredViewAsType(source, R.id.txt_topbar_b, "field 'txtTopbarB'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyTopBar = finder.findRequiredViewAsType(source, R.id.ly_top_bar, "field 'lyTopBar'", RelativeLayout.class);
    target.lyTop = finder.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
    target.edPwd = finder.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edNewPwd = finder.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", EditText.class);
    target.edAginPhone = finder.findRequiredViewAsType(source, R.id.ed_agin_phone, "field 'edAginPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyBack = null;
    target.txtTopbarB = null;
    target.tvSave = null;
    target.lyTopBar = null;
    target.lyTop = null;
    target.edPwd = null;
    target.edNewPwd = null;
    target.edAginPhone = null;

    // The saved views are used here because the target fields were nulled just above.
    lyBackView.setOnClickListener(null);
    lyBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
