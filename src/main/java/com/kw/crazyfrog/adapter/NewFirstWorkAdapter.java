/*
 * Shows WorkFirstModel names in select_work_listview_item rows, with flagged entries on the gray_
 * background and the rest on gray. getView inflates a row only when none is offered for reuse and
 * keeps its two child views in a Holder set as the view tag. Holder.init then writes the name,
 * icon visibility and background for the position.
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
import com.kw.crazyfrog.model.WorkFirstModel;

import java.util.ArrayList;

public class NewFirstWorkAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<WorkFirstModel> list = null;
	public NewFirstWorkAdapter(Context context,ArrayList<WorkFirstModel> list) {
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
		// Position doubles as the id, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
				R.layout.select_work_listview_item, null);
			holder.t_name = (TextView) convertView
				.findViewById(R.id.text_name);
			holder.img_ic = (ImageView)convertView.findViewById(R.id.img_ic);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.init(position);
		return convertView;
	}

	private class Holder {
		private TextView t_name;
		private ImageView img_ic;
		private void init(final int position) {
			// INVISIBLE keeps the icon's space in the layout while never drawing it.
			img_ic.setVisibility(View.INVISIBLE);
			t_name.setText(list.get(position).getName());
			// Both branches set a color, or a reused row would keep the previous entry's
			// background.
			if(list.get(position).getFlag()){
				t_name.setBackgroundColor(context.getResources().getColor(R.color.gray_));
			}else{
				t_name.setBackgroundColor(context.getResources().getColor(R.color.gray));
			}
		}
	}
}
