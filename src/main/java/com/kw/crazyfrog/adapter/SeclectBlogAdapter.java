/*
 * Lists the name of each LabelModel in its own row. The row layout's root must be a TextView,
 * because getView casts it.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.LabelModel;

import java.util.ArrayList;

/**
 * The user's own blogs, one title a row; SelectBlogPop handles the taps.
 */
public class SeclectBlogAdapter extends BaseAdapter {
    private ArrayList<LabelModel> list;
    private Context context;

    public SeclectBlogAdapter(Context context, ArrayList<LabelModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated once per row without a parent and reused after that; the name is set on
            // every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_blog, null);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
