/*
 * Creates the InviteFriendsPopWindow_ViewBinding that fills the popup's annotated fields and click
 * handlers from the source view.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteFriendsPopWindow_ViewBinder implements ViewBinder<InviteFriendsPopWindow> {
  @Override public Unbinder bind(Finder finder, InviteFriendsPopWindow target, Object source) {
    return new InviteFriendsPopWindow_ViewBinding<>(target, finder, source);
  }
}
