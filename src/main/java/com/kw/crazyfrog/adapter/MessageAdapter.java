/*
 * Binds a list of WaxinListModel entries to message_item rows for a MessageActivity. Each row
 * shows the name, description, formatted time, a sex or type icon, an unread marker and a rounded
 * avatar loaded with Glide. getView inflates a row only when the ListView offers no reusable view,
 * and caches its child views in a Holder stored as the view tag. Holder.init then fills every
 * widget from the entry at that position, setting both states of each icon and visibility so
 * nothing carries over from the entry a reused row showed before.
 */
package com.kw.crazyfrog.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MessageActivity;
import com.kw.crazyfrog.model.WaxinListModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	/**
	 * Owning activity, used to inflate rows, read resources and scope Glide loads.
	 */
	private MessageActivity context = null;
	/**
	 * Read by position on every bind and held by reference, so the caller's changes show once the
	 * adapter is notified.
	 */
	private ArrayList<WaxinListModel> list = null;
	private Resources source;
	private String Str_number;
	/**
	 * Holder for the row being bound; getView reassigns it on every call just before init, so it
	 * only holds meaning within one getView call.
	 */
	private Holder holder;

	public MessageAdapter(MessageActivity Context,
						  ArrayList<WaxinListModel> list, String str_number) {
		context = Context;
		this.list = list;
		Str_number = str_number;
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
		// The position serves as the id, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no row can be reused, so one is inflated and its views are
		// looked up once.
		if (convertView == null) {
			holder = new Holder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
			holder.r_image = (ImageView) convertView.findViewById(R.id.r_image);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.image = (ImageView) convertView.findViewById(R.id.image); 
			holder.sex = (ImageView) convertView.findViewById(R.id.sex); 
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_describtion = (TextView) convertView.findViewById(R.id.tv_describtion);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			// Caps the name width at the window width minus 170 dp in pixels, leaving room for the
			// widgets beside it; e.g. a 1080 px window where 170 dp is 510 px gives 570 px. It is
			// set only at inflation, and reused rows keep it.
			int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 170);
			holder.tv_name.setMaxWidth(real_width);
			convertView.setTag(holder);
		} else {
			// Reused row: its Holder comes back from the tag, so no findViewById lookups are
			// repeated.
			holder = (Holder) convertView.getTag();
		}
		holder.init(position);
		
		return convertView;
	}

	private class Holder {
		private ImageView image,sex,r_image,img_level;
		private RelativeLayout ly_level;
		private TextView tv_name, tv_time, tv_describtion, address,tv_level;

		/**
		 * Position must lie within the list, or list.get throws.
		 */
		private void init(final int position) {
			tv_name.setText(list.get(position).getName());
			tv_describtion.setText(list.get(position).getDescribtion());
			tv_time.setText(DateUtils.get(list.get(position).getTime()));
			
			source = context.getResources();
			// Type "1" entries show a sex icon, boy when the sex value equals the compared literal
			// and girl otherwise; every other type gets the save icon.
			if (("1").equals(list.get(position).getType())) {
				if (("男").equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));							
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));							
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));							
			}

			// The GONE branch matters as much as VISIBLE, since a reused row may still show the
			// marker from its last entry.
			if (list.get(position).isNum_hint()) {
				r_image.setVisibility(View.VISIBLE);
			} else {
				r_image.setVisibility(View.GONE);
			}
			
			// id "-1" uses the admin avatar and shows no level or address
			if (("-1").equals(list.get(position).getId())) {
				ly_level.setVisibility(View.GONE);
				address.setVisibility(View.GONE);
				// The photo value is appended as the query string, so a new value gives a new URL
				// and Glide fetches and caches a fresh image instead of reusing the old one.
				Glide.with(context).load("https://app.avatar-host.example/udata/avatar/admin/avatar_big.jpg?" + list.get(position).getPhoto()).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
			} else {
				// Both views are shown again because a reused row may have hidden them for a "-1"
				// entry.
				ly_level.setVisibility(View.VISIBLE);
				address.setVisibility(View.VISIBLE);
				// Shown as province and city joined by a comma.
				address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
				String str_level = list.get(position).getLevel();
				CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source); 
				Glide.with(context).load("https://app.avatar-host.example/udata/avatar/" + list.get(position).getId() + "/avatar_big.jpg?" + list.get(position).getPhoto()).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
			}			
		}
	}
}
