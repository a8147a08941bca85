/*
 * Gives ButterKnife a binder for TqMusicPopWind: each bind call creates a
 * TqMusicPopWind_ViewBinding over the given source view.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TqMusicPopWind_ViewBinder implements ViewBinder<TqMusicPopWind> {
  @Override public Unbinder bind(Finder finder, TqMusicPopWind target, Object source) {
    return new TqMusicPopWind_ViewBinding<>(target, finder, source);
  }
}
