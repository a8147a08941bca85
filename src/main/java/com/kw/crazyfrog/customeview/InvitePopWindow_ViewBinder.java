/*
 * Lets ButterKnife bind an InvitePopWindow by wrapping the target, finder and source in an
 * InvitePopWindow_ViewBinding.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitePopWindow_ViewBinder implements ViewBinder<InvitePopWindow> {
  @Override public Unbinder bind(Finder finder, InvitePopWindow target, Object source) {
    return new InvitePopWindow_ViewBinding<>(target, finder, source);
  }
}
