/*
 * Gives ButterKnife a binder that builds an AddMusicActivity_ViewBinding for the given activity,
 * finder and source.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddMusicActivity_ViewBinder implements ViewBinder<AddMusicActivity> {
  @Override public Unbinder bind(Finder finder, AddMusicActivity target, Object source) {
    return new AddMusicActivity_ViewBinding<>(target, finder, source);
  }
}
