/*
 * Gives ButterKnife an AddFriendsActivity_ViewBinding for the activity and view source; the
 * returned Unbinder undoes that binding.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFriendsActivity_ViewBinder implements ViewBinder<AddFriendsActivity> {
  @Override public Unbinder bind(Finder finder, AddFriendsActivity target, Object source) {
    return new AddFriendsActivity_ViewBinding<>(target, finder, source);
  }
}
