package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ReportPopwind_ViewBinder implements ViewBinder<ReportPopwind> {
  @Override public Unbinder bind(Finder finder, ReportPopwind target, Object source) {
    return new ReportPopwind_ViewBinding<>(target, finder, source);
  }
}
