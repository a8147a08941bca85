/*
 * Gives ButterKnife the binder for EditPhoneActivity: bind() constructs
 * EditPhoneActivity_ViewBinding, whose constructor does the lookups and click wiring.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditPhoneActivity_ViewBinder implements ViewBinder<EditPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, EditPhoneActivity target, Object source) {
    return new EditPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
