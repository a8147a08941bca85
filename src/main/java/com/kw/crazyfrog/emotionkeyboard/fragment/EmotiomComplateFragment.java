/*
 * Builds the emotion panel. The names of one emotion map are split into pages, and each page is a
 * GridView whose adapter shows the images followed by a delete cell. All the grids go into a plain
 * ViewPager. Every grid uses the click listener from GlobalOnItemClickManagerUtils for that map
 * type, which turns taps into text edits.
 */
package com.kw.crazyfrog.emotionkeyboard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.emotionkeyboard.utils.EmotionUtils;
import com.kw.crazyfrog.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情页: 每页20个表情加一个删除键，左右翻页。
 */
public class EmotiomComplateFragment extends BaseFragment {

    private static final int PAGE_SIZE = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map type comes from the EMOTION_MAP_TYPE argument that FragmentFactory sets;
        // Bundle.getInt gives 0 when the key is missing.
        return newEmotionPager(getActivity(), args.getInt(FragmentFactory.EMOTION_MAP_TYPE));
    }

    /** 也用于FaceRelativeLayout的表情面板 */
    public static View newEmotionPager(Context context, int emotionMapType) {
        // Page order follows the map's key iteration order.
        List<String> names = new ArrayList<String>(EmotionUtils.getEmojiMap(emotionMapType).keySet());
        final List<View> pages = new ArrayList<View>();
        // Pages hold PAGE_SIZE names each: 45 names give pages of 20, 20 and 5, each with its own
        // delete cell. An empty map gives no pages.
        for (int i = 0; i < names.size(); i += PAGE_SIZE) {
            GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.emotion_grid, null);
            gridView.setAdapter(new EmotionGridAdapter(names.subList(i, Math.min(i + PAGE_SIZE, names.size())), emotionMapType));
            gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(context).getOnItemClickListener(emotionMapType));
            pages.add(gridView);
        }
        ViewPager viewPager = new ViewPager(context);
        // All pages are built up front and kept in pages; the adapter only adds and removes these
        // same views, so a page keeps its state while paging.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return viewPager;
    }

    /** 最后一格是删除键，getItem返回null */
    private static class EmotionGridAdapter extends BaseAdapter {

        private List<String> names;
        private int emotionMapType;

        EmotionGridAdapter(List<String> names, int emotionMapType) {
            this.names = names;
            this.emotionMapType = emotionMapType;
        }

        @Override
        public int getCount() {
            return names.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < names.size() ? names.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; the item layout's root must be an ImageView,
            // or the cast fails.
            ImageView imageView = (ImageView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emotion, parent, false));
            String name = (String) getItem(position);
            // A null name marks the delete cell, which shows the platform delete icon.
            imageView.setImageResource(name == null ? android.R.drawable.ic_input_delete : EmotionUtils.getImgByName(emotionMapType, name));
            return imageView;
        }
    }
}
