/*
 * Callback that gives a wheel's old and new centred item index.
 */
package com.kw.crazyfrog.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
