/*
 * Lets ButterKnife bind a TqBlogPopWind by creating the TqBlogPopWind_ViewBinding that does the
 * view lookups and click wiring.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TqBlogPopWind_ViewBinder implements ViewBinder<TqBlogPopWind> {
  @Override public Unbinder bind(Finder finder, TqBlogPopWind target, Object source) {
    return new TqBlogPopWind_ViewBinding<>(target, finder, source);
  }
}
