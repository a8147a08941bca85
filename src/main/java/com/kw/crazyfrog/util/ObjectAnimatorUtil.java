/*
 * Glide view animator that fades each loaded image in, taking its alpha from 0 to 1 over 300 ms.
 */
package com.kw.crazyfrog.util;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bumptech.glide.request.animation.ViewPropertyAnimation;

/**
 * Fades a freshly loaded image in.
 */
public class ObjectAnimatorUtil implements ViewPropertyAnimation.Animator {

    @Override
    public void animate(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.start();
    }
}
