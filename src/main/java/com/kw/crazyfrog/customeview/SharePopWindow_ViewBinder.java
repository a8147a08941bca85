/*
 * Gives ButterKnife the binder for SharePopWindow, which returns a SharePopWindow_ViewBinding
 * built from the target, finder and source.
 */
package com.kw.crazyfrog.customeview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharePopWindow_ViewBinder implements ViewBinder<SharePopWindow> {
    @Override
    public Unbinder bind(Finder finder, SharePopWindow target, Object source) {
        return new SharePopWindow_ViewBinding<>(target, finder, source);
    }
}
