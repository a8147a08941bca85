/*
 * Loads each PhotoModel_ path from a fixed host into a grid cell with Glide, showing the logo
 * while loading and on error. The cell layout's root must be an ImageView, because getView casts
 * the whole view.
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
import com.kw.crazyfrog.model.PhotoModel_;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;

import java.util.ArrayList;

/**
 * Grid of the user's album photos on the server; taps are handled by the owner of the grid.
 */
public class PhotoAdapter_ extends BaseAdapter {
    private ArrayList<PhotoModel_> list;
    private Context context;

    public PhotoAdapter_(Context context, ArrayList<PhotoModel_> list) {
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
    public View getView(int position, View view, ViewGroup parent) {
        // The height is set only when a cell is inflated, and recycled cells keep it. Example: at
        // 1080 px wide and 3× density, 60dp is 180 px, so (1080 − 180) / 4 = 225 px.
        if (view == null) {
            // Inflating against the parent without attaching gives the root the layout params that
            // the next line changes.
            view = LayoutInflater.from(context).inflate(R.layout.item_photo_, parent, false);
            // Square cells, four per row after 60dp of margins, as in PhotoAdapter.
            view.getLayoutParams().height = (CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 60)) / 4;
        }
        // Every bind loads the image for the current position, replacing whatever a recycled cell
        // showed.
        Glide.with(context).load("https://api.example" + list.get(position).getPath())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.logo_img)
                .error(R.mipmap.logo_img).into((ImageView) view);
        return view;
    }
}
