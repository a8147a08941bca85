/*
 * Splits a gift list into pages of PAGE_SIZE, each a GridView over one slice, shown in a ViewPager
 * that fills this layout. adp spans the whole list but is attached to no view; each page adapter
 * observes it, so calling notifyDataSetChanged on adp redraws every page. A tapped cell is turned
 * into its whole-list position through getItemId, and that gift's callback is called with it.
 * Pages are built once in the constructor, so the page count does not follow later changes in list
 * size.
 */
package com.kw.crazyfrog.gift.bean;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kw.crazyfrog.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板: 每页8个礼物的表格，左右翻页。点一个礼物回调它的onGridViewItemClickListener(在list中的位置)；
 * adp是整个列表的适配器，adp.notifyDataSetChanged()刷新所有页。
 */
public class GridViewGallery extends LinearLayout {

    /**
     * With 19 gifts the pages cover [0,8), [8,16) and [16,19), which makes 3 pages.
     */
    private static final int PAGE_SIZE = 8;
    public BaseAdapter adp;
    private List<ChannelInfoBean> list;

    public GridViewGallery(Context context, List<ChannelInfoBean> list) {
        super(context);
        this.list = list;
        adp = new GiftAdapter(0, list.size());
        final List<View> pages = new ArrayList<View>();
        // An empty list builds no pages, so the pager shows nothing.
        for (int i = 0; i < list.size(); i += PAGE_SIZE) {
            // Math.min clamps the last page to the list end.
            final GiftAdapter page = new GiftAdapter(i, Math.min(i + PAGE_SIZE, list.size()));
            // Relays changes announced on adp to this page's adapter.
            adp.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    page.notifyDataSetChanged();
                }
            });
            GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.gift_grid, null);
            gridView.setAdapter(page);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // id comes from getItemId, which is start plus position: position 2 on the
                    // second page (start 8) gives 10.
                    list.get((int) id).getOnClickListener().ongvItemClickListener((int) id);
                }
            });
            pages.add(gridView);
        }
        ViewPager viewPager = new ViewPager(context);
        // Pages are prebuilt views; instantiateItem attaches the same object and destroyItem
        // detaches it, so a page can be attached again later.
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
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 取消所有选中，经各礼物的回调让调用方同步已选礼物和余额 */
    public void clearSelect() {
        // Never changes select itself; it only calls the callback for each selected gift, so
        // clearing depends on what the callback does.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                list.get(i).getOnClickListener().ongvItemClickListener(i);
            }
        }
    }

    /** list中[start, end)的礼物，getItemId为在list中的位置 */
    private class GiftAdapter extends BaseAdapter {

        /**
         * start is inclusive and end is exclusive, as indexes into the shared list.
         */
        private int start;
        private int end;

        GiftAdapter(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public int getCount() {
            return end - start;
        }

        @Override
        public Object getItem(int position) {
            return list.get(start + position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the whole-list index, which the item-click listener relies on.
            return start + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, and every field below is set on each call, so a reused
            // cell never keeps an earlier gift's image, text or tint.
            View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_gift, parent, false);
            ChannelInfoBean bean = list.get(start + position);
            // The picture path is appended directly to a fixed host prefix.
            Glide.with(getContext()).load("https://app.example" + bean.getPic()).into((ImageView) view.findViewById(R.id.iv_gift));
            ((TextView) view.findViewById(R.id.tv_gift_name)).setText(bean.getName());
            ((TextView) view.findViewById(R.id.tv_gift_price)).setText(bean.getDescribtion() + "钻石");
            // Selected gifts get a translucent tint; others are set fully transparent so a
            // recycled cell loses an old tint.
            view.setBackgroundColor(bean.isSelect() ? 0x33ff8800 : 0x00000000);
            return view;
        }
    }
}
