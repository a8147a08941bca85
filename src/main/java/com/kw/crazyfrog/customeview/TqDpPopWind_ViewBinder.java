/*
 * Binds a TqDpPopWind by returning a TqDpPopWind_ViewBinding, which both wires its views and later
 * clears them.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TqDpPopWind_ViewBinder implements ViewBinder<TqDpPopWind> {
  @Override
  public Unbinder bind(Finder finder, TqDpPopWind target, Object source) {
    return new TqDpPopWind_ViewBinding<>(target, finder, source);
  }
}
