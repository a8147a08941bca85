/*
 * Holds one Bitmap so it can be passed around as a single value.
 */
package com.kw.crazyfrog.util;

import android.graphics.Bitmap;

public class LoadedImage {  
    Bitmap mBitmap;  
  
    public LoadedImage(Bitmap bitmap) {  
        mBitmap = bitmap;  
    }  
  
    public Bitmap getBitmap() {  
        return mBitmap;  
    }  
  
}
