/*
 * One row per NormalModel: textB is shown as is, and textA is shown followed by the unit suffix.
 * ZSHRechargeActivity uses it with its diamonds-and-price list.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.NormalModel;

import java.util.ArrayList;

/**
 * Exchange tiers: the frog tickets paid (textB) and the diamonds got (textA).
 */
public class ExchangeAdapter extends BaseAdapter {
    private ArrayList<NormalModel> list;
    private Context context;
    /**
     * Suffix appended to textA, e.g. "60" becomes "60钻石". Being protected, it can be reset by a
     * subclass.
     */
    protected String unit = "钻石";

    public ExchangeAdapter(Context context, ArrayList<NormalModel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exchange, null);
            holder.tv_wp = (TextView) convertView.findViewById(R.id.tv_wp);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // textB goes to tv_wp and textA plus the unit to tv_num; in the recharge list that gives
        // "6元" and "60钻石".
        holder.tv_wp.setText(list.get(position).getTextB());
        holder.tv_num.setText(list.get(position).getTextA() + unit);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_wp, tv_num;
    }
}
