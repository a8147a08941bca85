/*
 * Implements ButterKnife's ViewBinder for HomePopupWind. bind creates a HomePopupWind_ViewBinding
 * for target and source and returns it as the Unbinder.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePopupWind_ViewBinder implements ViewBinder<HomePopupWind> {
  @Override
  public Unbinder bind(Finder finder, HomePopupWind target, Object source) {
    return new HomePopupWind_ViewBinding<>(target, finder, source);
  }
}
