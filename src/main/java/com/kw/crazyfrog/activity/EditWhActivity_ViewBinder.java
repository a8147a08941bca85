/*
 * Gives ButterKnife the binder for EditWhActivity: bind() constructs EditWhActivity_ViewBinding,
 * whose constructor does the view lookups and click wiring.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditWhActivity_ViewBinder implements ViewBinder<EditWhActivity> {
  @Override
  public Unbinder bind(Finder finder, EditWhActivity target, Object source) {
    return new EditWhActivity_ViewBinding<>(target, finder, source);
  }
}
