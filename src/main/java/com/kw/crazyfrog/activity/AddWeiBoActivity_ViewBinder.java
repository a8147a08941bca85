/*
 * Builds an AddWeiBoActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later releases those bindings.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddWeiBoActivity_ViewBinder implements ViewBinder<AddWeiBoActivity> {
  @Override
  public Unbinder bind(Finder finder, AddWeiBoActivity target, Object source) {
    return new AddWeiBoActivity_ViewBinding<>(target, finder, source);
  }
}
