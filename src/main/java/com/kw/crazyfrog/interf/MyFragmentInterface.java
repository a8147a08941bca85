package com.kw.crazyfrog.interf;

/**
 * Lets a fragment ask its host activity to show the screen named by tag.
 */
public interface MyFragmentInterface {
    void onClick(String tag);
}
