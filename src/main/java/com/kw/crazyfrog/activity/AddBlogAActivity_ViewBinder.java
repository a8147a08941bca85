/*
 * Creates the binding for an AddBlogAActivity by handing the target, finder and source to
 * AddBlogAActivity_ViewBinding, whose constructor binds the views and whose unbind clears them.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddBlogAActivity_ViewBinder implements ViewBinder<AddBlogAActivity> {
  @Override public Unbinder bind(Finder finder, AddBlogAActivity target, Object source) {
    return new AddBlogAActivity_ViewBinding<>(target, finder, source);
  }
}
