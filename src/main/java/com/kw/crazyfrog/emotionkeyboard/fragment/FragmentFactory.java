package com.kw.crazyfrog.emotionkeyboard.fragment;

import android.os.Bundle;

public class FragmentFactory {

    public static final String EMOTION_MAP_TYPE = "EMOTION_MAP_TYPE";
    private static FragmentFactory factory;

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    /** emotionType: EmotionUtils.EMOTION_CLASSIC_TYPE 等 */
    public BaseFragment getFragment(int emotionType) {
        Bundle bundle = new Bundle();
        bundle.putInt(EMOTION_MAP_TYPE, emotionType);
        return BaseFragment.newInstance(EmotiomComplateFragment.class, bundle);
    }
}
