/*
 * Builds the ReportDetailsActivity binding for a finder and source; the returned Unbinder later
 * releases those views.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailsActivity_ViewBinder implements ViewBinder<ReportDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportDetailsActivity target, Object source) {
    return new ReportDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
