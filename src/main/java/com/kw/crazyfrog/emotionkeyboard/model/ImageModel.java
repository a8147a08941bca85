/*
 * Mutable holder for one icon entry: a string flag, a Drawable and a selection state.
 */
package com.kw.crazyfrog.emotionkeyboard.model;

import android.graphics.drawable.Drawable;

public class ImageModel {

    public String flag = null;
    public Drawable icon = null;
    public boolean isSelected = false;
}
