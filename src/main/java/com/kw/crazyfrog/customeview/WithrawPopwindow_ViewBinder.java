/*
 * Creates the binding for a WithrawPopwindow by handing target, finder and source to
 * WithrawPopwindow_ViewBinding, whose constructor does every lookup.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithrawPopwindow_ViewBinder implements ViewBinder<WithrawPopwindow> {
  @Override
  public Unbinder bind(Finder finder, WithrawPopwindow target, Object source) {
    return new WithrawPopwindow_ViewBinding<>(target, finder, source);
  }
}
