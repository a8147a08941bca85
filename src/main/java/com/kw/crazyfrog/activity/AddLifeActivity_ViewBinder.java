/*
 * Gives ButterKnife the binding object for AddLifeActivity; its returned Unbinder is what the
 * activity releases in onDestroy.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddLifeActivity_ViewBinder implements ViewBinder<AddLifeActivity> {
  @Override public Unbinder bind(Finder finder, AddLifeActivity target, Object source) {
    return new AddLifeActivity_ViewBinding<>(target, finder, source);
  }
}
