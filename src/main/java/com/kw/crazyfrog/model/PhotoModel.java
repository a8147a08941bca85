/*
 * Pairs a String with an Android Bitmap reference. The setter stores the bitmap as given, so this
 * holder keeps that bitmap reachable until it is replaced or the holder itself is dropped.
 */
package com.kw.crazyfrog.model;

import android.graphics.Bitmap;

public class PhotoModel {
    private String add;
    private Bitmap bitmap;

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
