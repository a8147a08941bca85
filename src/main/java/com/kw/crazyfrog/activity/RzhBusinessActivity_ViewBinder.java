/*
 * Builds the RzhBusinessActivity binding for a finder and source; the returned Unbinder later
 * releases those views.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RzhBusinessActivity_ViewBinder implements ViewBinder<RzhBusinessActivity> {
  @Override
  public Unbinder bind(Finder finder, RzhBusinessActivity target, Object source) {
    return new RzhBusinessActivity_ViewBinding<>(target, finder, source);
  }
}
