/*
 * Shows each WorkSecondModel as a row with its name, painting the name's background one color when
 * the model's flag is true and white otherwise. getView inflates or reuses a row and Holder.init
 * binds it.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.WorkSecondModel;

import java.util.ArrayList;

public class SelectWorkAdapter_ extends BaseAdapter {

    private ArrayList<WorkSecondModel> list = null;
    private Context context;

    public SelectWorkAdapter_(Context context, ArrayList<WorkSecondModel> list) {
        super();
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_work_listview_item, null);
            holder.t_name = (TextView) convertView
                    .findViewById(R.id.text_name);
            holder.img_ic = (ImageView) convertView
                    .findViewById(R.id.img_ic);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.init(position);
        return convertView;
    }

    /**
     * Caches the name and icon views once per inflated row so recycled rows skip the lookups.
     */
    private class Holder {
        private TextView t_name;
        private ImageView img_ic;

        private void init(final int position) {
            // The icon is hidden on every bind; INVISIBLE still keeps its space, so the name stays
            // in the same place.
            img_ic.setVisibility(View.INVISIBLE);
            t_name.setText(list.get(position).getName());
            // Both branches set a color, so a recycled row never keeps the background of the item
            // it showed before.
            if (list.get(position).getFlag()) {
                t_name.setBackgroundColor(context.getResources().getColor(R.color.gray_));
            } else {
                t_name.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

        }
    }

}
