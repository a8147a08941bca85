/*
 * Shows a list of PhotoModel bitmaps in which an item whose add flag is "1" serves as the
 * add-photo button and items whose flag is "0" show a remove icon. Tapping a remove icon runs
 * MyOnlick, which makes sure an add item ends the list, removes the tapped photo, redraws and
 * stores the new size in NumPlus.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.PhotoModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.ImageTools;

import java.util.ArrayList;

/**
 * 相册适配器
 */
public class PhotoAdapter extends BaseAdapter {
    private ArrayList<PhotoModel> list = null;
    private Context context;
    /**
     * Updated only after a removal, and it counts the add item as well.
     */
    public int NumPlus = 0;// 相册对象的个数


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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.photo_item,
                    parent, false);
            holder.imgview = (ImageView) view.findViewById(R.id.imgview);
            holder.rImagview = (ImageView) view.findViewById(R.id.r_imagview);

            // 设置相册item图片的缩放
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imgview
                    .getLayoutParams();
            // Each cell is a square quarter of the window width less 60dp. For example, 1080px
            // less 180px of margin gives 225px cells.
            int real_width = (CommonUtil.getWindowWidth(context) - DensityUtil
                    .dip2px(context, 60)) / 4;
            layoutParams.width = real_width;
            layoutParams.height = real_width;
            holder.imgview.setLayoutParams(layoutParams);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.init(position);
        return view;
    }

    public PhotoAdapter(Context context, ArrayList<PhotoModel> courseList) {
        this.context = context;
        this.list = courseList;
    }

    class ViewHolder {
        ImageView imgview;
        ImageView rImagview;

        private void init(int position) {
            imgview.setImageBitmap(list.get(position).getBitmap());

            // Only real photos (flag "0") show the remove icon; the add item hides it.
            if ("0".equals(list.get(position).getAdd())) {//不为当前添加照片按钮时
                rImagview.setVisibility(View.VISIBLE);
            } else {
                rImagview.setVisibility(View.GONE);
            }
            // The position captured here is refreshed on each bind, so it matches the list after
            // every redraw.
            rImagview.setOnClickListener(new MyOnlick(position));
        }
    }

    class MyOnlick implements View.OnClickListener {
        int position;

        MyOnlick(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            // If the last item is not already the add item, one is appended so the add button
            // survives the removal.
            if (!"1".equals(list.get(list.size() - 1).getAdd())) {// 当加号不在最后一张时
                // 在最后添加一个加号
                PhotoModel model = new PhotoModel();
                model.setAdd("1");
                model.setBitmap(ImageTools.drawableToBitmap(context
                        .getResources().getDrawable(R.mipmap.add_img)));
                list.add(model);
            }
            // 移除点击的照片
            list.remove(position);
            notifyDataSetChanged();
            NumPlus = list.size();
        }
    }
}
