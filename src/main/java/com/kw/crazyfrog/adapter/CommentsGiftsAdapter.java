/*
 * Binds each CommentsGiftsModel to a row with its name and an icon that Glide loads from the gpic
 * path. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.CommentsGiftsModel;

import java.util.ArrayList;

/**
 * Gifts given with a comment or a private message: icon and name of each.
 */
public class CommentsGiftsAdapter extends BaseAdapter {
    private ArrayList<CommentsGiftsModel> list;
    private Context context;

    public CommentsGiftsAdapter(Context context, ArrayList<CommentsGiftsModel> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent. The holder caches both child views, so recycled rows skip
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comments_gifts, null);
            holder.img_gift = (ImageView) convertView.findViewById(R.id.img_gift);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getGname());
        // gpic is a path appended to a fixed host. SOURCE caching keeps the original download on
        // disk.
        Glide.with(context).load("https://app.example" + list.get(position).getGpic())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.img_gift);
        return convertView;
    }

    private class ViewHolder {
        private ImageView img_gift;
        private TextView tv_name;
    }
}
