/*
 * Binds an AddShhAActivity by returning a new AddShhAActivity_ViewBinding over the given finder
 * and source.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddShhAActivity_ViewBinder implements ViewBinder<AddShhAActivity> {
  @Override public Unbinder bind(Finder finder, AddShhAActivity target, Object source) {
    return new AddShhAActivity_ViewBinding<>(target, finder, source);
  }
}
