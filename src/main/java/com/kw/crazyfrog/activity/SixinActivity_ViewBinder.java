/*
 * Creates the SixinActivity_ViewBinding that binds SixinActivity's views and returns it as the
 * Unbinder.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SixinActivity_ViewBinder implements ViewBinder<SixinActivity> {
  @Override public Unbinder bind(Finder finder, SixinActivity target, Object source) {
    return new SixinActivity_ViewBinding<>(target, finder, source);
  }
}
