package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link EditNameActivity}'s view binder.
 * <p>
 * Generated code for ButterKnife. Do not modify!
 */
public final class EditNameActivity_ViewBinder implements ViewBinder<EditNameActivity> {
  /**
   * Creates the binding whose Unbinder the activity keeps until onDestroy.
   */
  @Override public Unbinder bind(Finder finder, EditNameActivity target, Object source) {
    return new EditNameActivity_ViewBinding<>(target, finder, source);
  }
}
