/*
 * Lets ButterKnife bind a TqVideoPopWind by creating a TqVideoPopWind_ViewBinding for the given
 * target and source.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TqVideoPopWind_ViewBinder implements ViewBinder<TqVideoPopWind> {
  @Override
  public Unbinder bind(Finder finder, TqVideoPopWind target, Object source) {
    return new TqVideoPopWind_ViewBinding<>(target, finder, source);
  }
}
