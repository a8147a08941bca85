package com.kw.crazyfrog.richeditor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The richeditor-android editor (page assets/editor.html, with the element id "editor").
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
