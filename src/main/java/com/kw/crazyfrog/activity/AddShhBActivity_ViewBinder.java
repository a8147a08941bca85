/*
 * ButterKnife factory: `bind` creates an AddShhBActivity_ViewBinding that looks up the target's
 * views in `source` and returns it as the Unbinder.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddShhBActivity_ViewBinder implements ViewBinder<AddShhBActivity> {
  @Override public Unbinder bind(Finder finder, AddShhBActivity target, Object source) {
    return new AddShhBActivity_ViewBinding<>(target, finder, source);
  }
}
