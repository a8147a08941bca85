/*
 * Lets ButterKnife create the binding for a TqWeiboWind by returning a new TqWeiboWind_ViewBinding
 * for the given finder and source.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TqWeiboWind_ViewBinder implements ViewBinder<TqWeiboWind> {
  @Override public Unbinder bind(Finder finder, TqWeiboWind target, Object source) {
    return new TqWeiboWind_ViewBinding<>(target, finder, source);
  }
}
