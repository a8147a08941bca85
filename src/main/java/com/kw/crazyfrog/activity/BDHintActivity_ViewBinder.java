/*
 * Builds a BDHintActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later releases those bindings.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BDHintActivity_ViewBinder implements ViewBinder<BDHintActivity> {
  @Override
  public Unbinder bind(Finder finder, BDHintActivity target, Object source) {
    return new BDHintActivity_ViewBinding<>(target, finder, source);
  }
}
