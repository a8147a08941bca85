package com.kw.crazyfrog.baseclass;

import android.support.v4.app.Fragment;

/**
 * Superclass of the channel fragment hosted by the main screen.
 */
public class MyChancelFragment extends Fragment {
}
