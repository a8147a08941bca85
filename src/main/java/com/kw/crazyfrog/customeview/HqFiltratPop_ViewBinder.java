/*
 * Implements ButterKnife's ViewBinder for HqFiltratPop. bind builds an HqFiltratPop_ViewBinding
 * and returns it as the Unbinder.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HqFiltratPop_ViewBinder implements ViewBinder<HqFiltratPop> {
  @Override
  public Unbinder bind(Finder finder, HqFiltratPop target, Object source) {
    return new HqFiltratPop_ViewBinding<>(target, finder, source);
  }
}
