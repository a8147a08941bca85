package com.kw.crazyfrog.baseclass;

import android.support.v4.app.Fragment;

/**
 * Superclass of the profile fragments that SelectActivity shows.
 */
public class MyFragment extends Fragment {
}
