/*
 * Creates the binding that links a TqPshPopWind's fields and clicks to views found in source.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TqPshPopWind_ViewBinder implements ViewBinder<TqPshPopWind> {
  @Override public Unbinder bind(Finder finder, TqPshPopWind target, Object source) {
    return new TqPshPopWind_ViewBinding<>(target, finder, source);
  }
}
