/*
 * Butter Knife uses this binder to bind ExchangePopwindow. bind passes the target, finder and
 * source on to ExchangePopwindow_ViewBinding.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ExchangePopwindow_ViewBinder implements ViewBinder<ExchangePopwindow> {
  /**
   * The returned ExchangePopwindow_ViewBinding is the Unbinder.
   */
  @Override public Unbinder bind(Finder finder, ExchangePopwindow target, Object source) {
    return new ExchangePopwindow_ViewBinding<>(target, finder, source);
  }
}
