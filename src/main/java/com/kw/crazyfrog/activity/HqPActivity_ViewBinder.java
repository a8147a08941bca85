/*
 * Gives ButterKnife the binder for HqPActivity, which returns a new HqPActivity_ViewBinding that
 * performs the view lookups.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HqPActivity_ViewBinder implements ViewBinder<HqPActivity> {
  @Override public Unbinder bind(Finder finder, HqPActivity target, Object source) {
    return new HqPActivity_ViewBinding<>(target, finder, source);
  }
}
