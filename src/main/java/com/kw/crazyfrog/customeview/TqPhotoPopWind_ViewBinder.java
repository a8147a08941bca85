/*
 * Factory that ButterKnife calls to create a TqPhotoPopWind_ViewBinding for a given target and
 * view source.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TqPhotoPopWind_ViewBinder implements ViewBinder<TqPhotoPopWind> {
  @Override public Unbinder bind(Finder finder, TqPhotoPopWind target, Object source) {
    return new TqPhotoPopWind_ViewBinding<>(target, finder, source);
  }
}
