/*
 * Creates a TqShhPopWind_ViewBinding for the given popup and source, returned as its Unbinder.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TqShhPopWind_ViewBinder implements ViewBinder<TqShhPopWind> {
  @Override public Unbinder bind(Finder finder, TqShhPopWind target, Object source) {
    return new TqShhPopWind_ViewBinding<>(target, finder, source);
  }
}
