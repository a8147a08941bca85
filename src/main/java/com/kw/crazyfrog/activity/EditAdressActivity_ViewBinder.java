package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link EditAdressActivity}'s view binder.
 * <p>
 * Generated code for ButterKnife. Do not modify!
 */
public final class EditAdressActivity_ViewBinder implements ViewBinder<EditAdressActivity> {
  /**
   * Factory for the binding. The returned Unbinder is what the activity keeps for onDestroy.
   */
  @Override public Unbinder bind(Finder finder, EditAdressActivity target, Object source) {
    return new EditAdressActivity_ViewBinding<>(target, finder, source);
  }
}
