/*
 * Creates an HqBActivity_ViewBinding for the target; the returned Unbinder is what HqBActivity
 * keeps and releases in onDestroy.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HqBActivity_ViewBinder implements ViewBinder<HqBActivity> {
  @Override public Unbinder bind(Finder finder, HqBActivity target, Object source) {
    return new HqBActivity_ViewBinding<>(target, finder, source);
  }
}
