/*
 * The pager gets the two fragment instances handed in by the caller, not new ones, and its count
 * is the array length.
 */
package com.kw.crazyfrog.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kw.crazyfrog.fragment.ChancelMenuAFragment;
import com.kw.crazyfrog.fragment.ChancelMenuBFragment;
import com.kw.crazyfrog.fragment.ChannelFragment;

/**
 * The two pages of ChannelFragment's channel menu: menu A, then menu B.
 */
public class ChanelPagerAdapter extends FragmentPagerAdapter {
    /**
     * getItem indexes this array directly, so any position outside 0–1 throws.
     */
    private Fragment[] pages;

    public ChanelPagerAdapter(FragmentManager fm, ChannelFragment context, ChancelMenuAFragment chanelMenuA,
                              ChancelMenuBFragment chanelMenuB) {
        super(fm);
        pages = new Fragment[]{chanelMenuA, chanelMenuB};
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
