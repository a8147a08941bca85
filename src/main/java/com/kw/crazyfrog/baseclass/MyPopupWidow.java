package com.kw.crazyfrog.baseclass;

import android.widget.PopupWindow;

/**
 * Superclass of the filter panels; subclasses set content, size and animation themselves.
 */
public class MyPopupWidow extends PopupWindow {
}
