/*
 * Binds the six share rows of InvitePopWindow. Each row is found by id in source, cast to
 * LinearLayout into its target field and given a debounced listener that forwards to
 * target.onClick, which tells the rows apart by view id. unbind nulls the six fields, detaches the
 * six listeners and drops the target, and the null target makes a second unbind throw.
 */
package com.kw.crazyfrog.customeview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kw.crazyfrog.R;

public class InvitePopWindow_ViewBinding<T extends InvitePopWindow> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind.
   */
  protected T target;

  /**
   * The binding keeps its own references to the six row views, because unbind needs them after the
   * target's fields are cleared.
   */
  private View lyShareWbView;

  private View lyShareWxView;

  private View lySharePyqView;

  private View lyShareQqView;

  private View lyShareQzoneView;

  private View lyShareCopyView;

  public InvitePopWindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Rows bind in a fixed order. A missing id stops the constructor with an error that names the
    // field, and the rows bound before it stay set on the target.
    view = finder.findRequiredView(source, R.id.ly_share_wb, "field 'lyShareWb' and method 'onClick'");
    // castView fails with a message naming the field if the view found is not a LinearLayout.
    target.lyShareWb = finder.castView(view, R.id.ly_share_wb, "field 'lyShareWb'", LinearLayout.class);
    lyShareWbView = view;
    // Debounced, so a fast second tap on a share row does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_share_wx, "field 'lyShareWx' and method 'onClick'");
    target.lyShareWx = finder.castView(view, R.id.ly_share_wx, "field 'lyShareWx'", LinearLayout.class);
    lyShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_share_pyq, "field 'lySharePyq' and method 'onClick'");
    target.lySharePyq = finder.castView(view, R.id.ly_share_pyq, "field 'lySharePyq'", LinearLayout.class);
    lySharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_share_qq, "field 'lyShareQq' and method 'onClick'");
    target.lyShareQq = finder.castView(view, R.id.ly_share_qq, "field 'lyShareQq'", LinearLayout.class);
    lyShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_share_qzone, "field 'lyShareQzone' and method 'onClick'");
    target.lyShareQzone = finder.castView(view, R.id.ly_share_qzone, "field 'lyShareQzone'", LinearLayout.class);
    lyShareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_share_copy, "field 'lyShareCopy' and method 'onClick'");
    target.lyShareCopy = finder.castView(view, R.id.ly_share_copy, "field 'lyShareCopy'", LinearLayout.class);
    lyShareCopyView = view;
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
    // Guards against a second unbind, or any use after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyShareWb = null;
    target.lyShareWx = null;
    target.lySharePyq = null;
    target.lyShareQq = null;
    target.lyShareQzone = null;
    target.lyShareCopy = null;

    // Each stored view loses its listener, which holds the target, and then the stored reference
    // is dropped.
    lyShareWbView.setOnClickListener(null);
    lyShareWbView = null;
    lyShareWxView.setOnClickListener(null);
    lyShareWxView = null;
    lySharePyqView.setOnClickListener(null);
    lySharePyqView = null;
    lyShareQqView.setOnClickListener(null);
    lyShareQqView = null;
    lyShareQzoneView.setOnClickListener(null);
    lyShareQzoneView = null;
    lyShareCopyView.setOnClickListener(null);
    lyShareCopyView = null;

    this.target = null;
  }
}
