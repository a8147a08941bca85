/*
 * Backs a list of LabelModel rows with one inflated item view each, reusing recycled views through
 * a ViewHolder kept on the view's tag so each row only rebinds its two texts.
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
 * The user's own reviews: nickname and message a row; SelectDPPop handles the taps.
 */
public class SelectDPAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<LabelModel> list;
    private Context context;

    public SelectDPAdapter(Context context, ArrayList<LabelModel> list) {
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
        // The position doubles as the id, so ids do not stay fixed when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row: one is inflated and its TextViews are
        // cached in a holder on the tag. Otherwise the stored holder is reused and findViewById is
        // skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_dp, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_content.setText(list.get(position).getContent());
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name, tv_content;
    }
}
