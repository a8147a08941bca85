/*
 * Implements ButterKnife's ViewBinder for HqPerFiltratpop. bind builds an
 * HqPerFiltratpop_ViewBinding and returns it as the Unbinder.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HqPerFiltratpop_ViewBinder implements ViewBinder<HqPerFiltratpop> {
  @Override
  public Unbinder bind(Finder finder, HqPerFiltratpop target, Object source) {
    return new HqPerFiltratpop_ViewBinding<>(target, finder, source);
  }
}
