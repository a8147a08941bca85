/*
 * Supplies ButterKnife's binding for AddShhCActivity by creating an AddShhCActivity_ViewBinding
 * from the target, finder and source.
 */
package com.kw.crazyfrog.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddShhCActivity_ViewBinder implements ViewBinder<AddShhCActivity> {
  @Override
  public Unbinder bind(Finder finder, AddShhCActivity target, Object source) {
    return new AddShhCActivity_ViewBinding<>(target, finder, source);
  }
}
