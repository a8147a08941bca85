/*
 * Creates the binding that looks up RepostPopWindow's views in source and wires their clicks to
 * onClick.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepostPopWindow_ViewBinder implements ViewBinder<RepostPopWindow> {
  @Override
  public Unbinder bind(Finder finder, RepostPopWindow target, Object source) {
    return new RepostPopWindow_ViewBinding<>(target, finder, source);
  }
}
