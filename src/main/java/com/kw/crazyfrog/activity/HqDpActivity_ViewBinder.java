/*
 * Gives ButterKnife a factory that builds HqDpActivity_ViewBinding from the target, finder and
 * source; the returned Unbinder releases the bindings.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HqDpActivity_ViewBinder implements ViewBinder<HqDpActivity> {
  @Override public Unbinder bind(Finder finder, HqDpActivity target, Object source) {
    return new HqDpActivity_ViewBinding<>(target, finder, source);
  }
}
