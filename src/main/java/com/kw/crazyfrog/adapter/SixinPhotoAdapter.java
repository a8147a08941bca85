/*
 * Supplies one ImageView for each PicModel and loads each picture with Glide from a fixed host
 * prefix joined to the model's path.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.PicModel;

import java.util.ArrayList;

/**
 * Thumbnails of the photos of one private message; SixinAdapter opens the big ones on a tap.
 */
public class SixinPhotoAdapter extends BaseAdapter {
    private ArrayList<PicModel> list;
    private Context context;

    public SixinPhotoAdapter(Context context, ArrayList<PicModel> list) {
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
            // The layout root must itself be an ImageView, because the reused view is cast
            // straight to one below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sixin_photo, parent, false);
        }
        // This runs on every bind, so a recycled view gets the new path, and Glide replaces the
        // earlier request on the same target. The logo shows while loading and on failure, and
        // SOURCE caches the downloaded original on disk.
        Glide.with(context).load("https://app.host.example" + list.get(position).getPath())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.logo_img)
                .error(R.mipmap.logo_img).into((ImageView) convertView);
        return convertView;
    }
}
