/*
 * Gives ButterKnife the binding entry point for PersonMessageActivity, passing each bind call on
 * to PersonMessageActivity_ViewBinding.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonMessageActivity_ViewBinder implements ViewBinder<PersonMessageActivity> {
  @Override public Unbinder bind(Finder finder, PersonMessageActivity target, Object source) {
    return new PersonMessageActivity_ViewBinding<>(target, finder, source);
  }
}
