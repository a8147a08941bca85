/*
 * Factory that binds an AddPhotoActivity by creating the AddPhotoActivity_ViewBinding that
 * performs the lookups.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddPhotoActivity_ViewBinder implements ViewBinder<AddPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, AddPhotoActivity target, Object source) {
    return new AddPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
