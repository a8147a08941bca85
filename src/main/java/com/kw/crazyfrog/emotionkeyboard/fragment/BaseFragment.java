/*
 * A fragment base that builds a subclass by reflection with its arguments attached, then copies
 * them into args in onCreate for subclasses to read.
 */
package com.kw.crazyfrog.emotionkeyboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    protected Bundle args;

    /**
     * The class needs a public no-argument constructor; any reflection failure is rethrown
     * unchecked.
     */
    public static BaseFragment newInstance(Class<? extends BaseFragment> cls, Bundle args) {
        try {
            BaseFragment fragment = cls.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
    }
}
