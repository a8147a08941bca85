/*
 * Fills RepostPopWindow's three bound view fields from a view hierarchy, forwards clicks on the
 * close image and the share text to its onClick, and undoes all of this in unbind().
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class RepostPopWindow_ViewBinding<T extends RepostPopWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener after the target's fields are cleared.
   */
  private View imgCloseView;

  private View tvShareView;

  public RepostPopWindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap does not dismiss and send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input box only needs a field, so no listener is attached.
    target.etInpute = finder.findRequiredViewAsType(source, R.id.et_inpute, "field 'etInpute'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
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
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.etInpute = null;
    target.tvShare = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    this.target = null;
  }
}
