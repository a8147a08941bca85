/*
 * Creates the ButterKnife view binding for AddVideosActivity, handing the target, finder and
 * source to AddVideosActivity_ViewBinding.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddVideosActivity_ViewBinder implements ViewBinder<AddVideosActivity> {
  @Override
  public Unbinder bind(Finder finder, AddVideosActivity target, Object source) {
    return new AddVideosActivity_ViewBinding<>(target, finder, source);
  }
}
