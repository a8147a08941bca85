package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ViewBinder which binds the views and listeners of {@link AddBlogBActivity}.
 */
public final class AddBlogBActivity_ViewBinder implements ViewBinder<AddBlogBActivity> {
  /**
   * Returns a new {@link Unbinder} instance that may be used to {@linkplain Unbinder#unbind()
   * unbind} views which have been injected into the target object.
   */
  @Override public Unbinder bind(final Finder finder, final AddBlogBActivity target, Object source) {
    // Each call makes a new binding. The returned Unbinder is the one AddBlogBActivity releases in
    // onDestroy.
    return new AddBlogBActivity_ViewBinding<>(target, finder, source);
  }
}
