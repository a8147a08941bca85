/*
 * Wraps RatingBar setters under star-named methods. The mark sets the rating, integer mode picks a
 * whole-star step instead of a half-star one, and the click flag switches indicator mode off.
 */
package com.kw.crazyfrog.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five-star score. It is a RatingBar, so layouts shared with code that casts to RatingBar work too.
 * Read-only until setClickFlag(true).
 */
public class StarBar extends RatingBar {

    public StarBar(Context context, AttributeSet attrs) {
        // The small platform rating style serves as default style attribute.
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }

    public void setIntegerMark(boolean integerMark) {
        setStepSize(integerMark ? 1f : 0.5f);
    }

    public void setClickFlag(boolean clickFlag) {
        setIsIndicator(!clickFlag);
    }

    /**
     * Replaces any earlier rating listener. fromUser is ignored, so programmatic and touch changes
     * are reported alike.
     */
    public void setOnStarChangeListener(final OnStarChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.onStarChange(rating);
            }
        });
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
