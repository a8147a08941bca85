/*
 * Builds the binding for a BusinessMessageActivity, which does every view lookup at once, and
 * returns it as the Unbinder the caller later uses to release those views.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessMessageActivity_ViewBinder implements ViewBinder<BusinessMessageActivity> {
  @Override public Unbinder bind(Finder finder, BusinessMessageActivity target, Object source) {
    return new BusinessMessageActivity_ViewBinding<>(target, finder, source);
  }
}
