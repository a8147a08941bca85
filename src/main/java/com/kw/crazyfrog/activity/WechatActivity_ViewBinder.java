/*
 * Factory ButterKnife calls for a WechatActivity. It returns a new WechatActivity_ViewBinding,
 * which binds in its constructor and serves as the Unbinder.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WechatActivity_ViewBinder implements ViewBinder<WechatActivity> {
  @Override public Unbinder bind(Finder finder, WechatActivity target, Object source) {
    return new WechatActivity_ViewBinding<>(target, finder, source);
  }
}
