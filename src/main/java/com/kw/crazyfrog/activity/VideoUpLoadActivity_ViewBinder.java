/*
 * Factory ButterKnife calls for a VideoUpLoadActivity. It returns a
 * VideoUpLoadActivity_ViewBinding, which binds in its constructor.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoUpLoadActivity_ViewBinder implements ViewBinder<VideoUpLoadActivity> {
  @Override public Unbinder bind(Finder finder, VideoUpLoadActivity target, Object source) {
    return new VideoUpLoadActivity_ViewBinding<>(target, finder, source);
  }
}
