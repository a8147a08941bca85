/*
 * Lets ButterKnife bind WeiboDetailActivity's annotated views and click handlers by creating its
 * view binding.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Simple wrapper for binding {@link WeiboDetailActivity} members. */
public final class WeiboDetailActivity_ViewBinder implements ViewBinder<WeiboDetailActivity> {
  /**
   * Each call returns a new binding for the given target and view source.
   */
  @Override public Unbinder bind(Finder finder, WeiboDetailActivity target, Object source) {
    return new WeiboDetailActivity_ViewBinding<>(target, finder, source);
  }
}
