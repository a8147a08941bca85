/*
 * ButterKnife calls bind to create a ProfitActivity_ViewBinding, passing the target activity, the
 * finder and the view source.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfitActivity_ViewBinder implements ViewBinder<ProfitActivity> {

    @Override
    public Unbinder bind(Finder finder, ProfitActivity target, Object source) {
        return new ProfitActivity_ViewBinding<>(target, finder, source);
    }

}
