/*
 * Shows each ChancelBlogModel_ name as a chip, orange when its flag is set and gray otherwise. The
 * chip's click listener rewrites the flags across the whole list and redraws, so the selection is
 * held in the models. Anyone sharing the same list sees it.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.ChancelBlogModel_;

import java.util.ArrayList;

/**
 * Grid of filter chips. A tap makes the tapped chip the only flagged one; callers read isFlag().
 */
public class ChanelBlogPopAdapter extends BaseAdapter {
    private ArrayList<ChancelBlogModel_> list;
    private Context context;
    /**
     * Resources used for the chip colors and backgrounds.
     */
    private Resources source;

    public ChanelBlogPopAdapter(Context context, ArrayList<ChancelBlogModel_> list) {
        this.context = context;
        this.list = list;
        source = context.getResources();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so layout params on the row's XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chanel_blog_pop, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // init runs on every bind, so a recycled view gets the new position's text, colors and
        // listener.
        holder.init(position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;

        private void init(final int position) {
            tv_name.setText(list.get(position).getName());
            if (list.get(position).isFlag()) {
                tv_name.setTextColor(source.getColor(R.color.orange_item));
                tv_name.setBackground(source.getDrawable(R.drawable.btn_orange));
            } else {
                tv_name.setTextColor(source.getColor(R.color.gray_item));
                tv_name.setBackground(source.getDrawable(R.drawable.btn_gray));
            }
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping position 2 of 4 sets the flags to false, false, true,
                    // false. Tapping the same chip again leaves it flagged.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFlag(i == position);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
