/*
 * Builds the RzhPersonActivity binding from a finder and source and returns it as the Unbinder
 * that later releases it.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RzhPersonActivity_ViewBinder implements ViewBinder<RzhPersonActivity> {
  @Override
  public Unbinder bind(Finder finder, RzhPersonActivity target, Object source) {
    return new RzhPersonActivity_ViewBinding<>(target, finder, source);
  }
}
