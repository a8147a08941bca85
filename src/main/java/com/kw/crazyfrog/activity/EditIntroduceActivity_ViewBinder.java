package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link EditIntroduceActivity}'s view binder.
 * <p>
 * Generated code for ButterKnife. Do not modify!
 */
public final class EditIntroduceActivity_ViewBinder implements ViewBinder<EditIntroduceActivity> {
  /**
   * Factory for the binding that the activity unbinds in onDestroy.
   */
  @Override public Unbinder bind(Finder finder, EditIntroduceActivity target, Object source) {
    return new EditIntroduceActivity_ViewBinding<>(target, finder, source);
  }
}
