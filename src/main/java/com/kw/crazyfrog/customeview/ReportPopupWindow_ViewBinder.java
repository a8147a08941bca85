/*
 * Creates a ReportPopupWindow_ViewBinding for each ButterKnife bind of a ReportPopupWindow.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportPopupWindow_ViewBinder implements ViewBinder<ReportPopupWindow> {
  @Override
  public Unbinder bind(Finder finder, ReportPopupWindow target, Object source) {
    return new ReportPopupWindow_ViewBinding<>(target, finder, source);
  }
}
