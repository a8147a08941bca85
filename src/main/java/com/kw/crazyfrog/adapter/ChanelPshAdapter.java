/*
 * Shows one list row per ChancelPshModel entry, with a user's avatar, name, level, location,
 * counters, introduction, time and an optional top picture. getView inflates the row layout only
 * when no view is recycled, caches its child views in a Holder stored as the view's tag, and sizes
 * the picture once; every call then rebinds that Holder through init. init reads each value from
 * the shared list by position, so the list must still hold that position when the row is bound.
 * The context must be an Activity, because the avatar click casts it to one.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.model.ChancelPshModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelPshAdapter extends BaseAdapter {
	/**
	 * Kept by reference exactly as passed in; getCount and init read it directly, so a null list
	 * fails on the first getCount call.
	 */
	private ArrayList<ChancelPshModel> list = null;
	private Context context;

	public ChanelPshAdapter(Context context, ArrayList<ChancelPshModel> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the id, so an entry's id changes whenever entries before it are
	 * inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Only a new view pays for inflation, lookups and sizing; a recycled convertView already
		// carries its Holder in its tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_chancel_psh_item, null);
			holder.view_divider_top = convertView
					.findViewById(R.id.view_divider_top);
			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level = (TextView) convertView
					.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView
					.findViewById(R.id.address);
			holder.ticket_ = (TextView) convertView
					.findViewById(R.id.ticket_);
			holder.tv_ping = (TextView) convertView
					.findViewById(R.id.tv_ping);
			holder.dengji = (ImageView) convertView
					.findViewById(R.id.dengji);
			holder.ly_ticket = (LinearLayout) convertView
					.findViewById(R.id.ly_ticket);
			holder.ly_pic = (LinearLayout) convertView
					.findViewById(R.id.ly_pic);
			holder.work = (TextView) convertView.findViewById(R.id.work);
			holder.introduce = (TextView) convertView
					.findViewById(R.id.introduce);
			holder.identity = (TextView) convertView
					.findViewById(R.id.identity);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
			// square picture spanning the window width minus the side margins
			FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// Example: with a window width of 1080 px and dip2px(context,20) returning 60,
			// real_width is 1020, so the picture is 1020 by 1020.
			int real_width=CommonUtil.getWindowWidth(context)- DensityUtil.dip2px(context,20);
			lp.width=real_width;
			lp.height=real_width;
			holder.blog_img.setLayoutParams(lp);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
			// With real_width 1020 and dip2px(context,140) returning 420, the name is capped at
			// 600 px wide.
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context,140));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Binding runs for new and recycled views alike, so init has to set every view state it
		// relies on.
		holder.init(position);
		return convertView;
	}
	private class Holder {
		private TextView identity, work, introduce, tv_name, tv_time,address,ticket_,tv_ping,tv_level;
		private String id;
		private ImageView image, dengji, sex,blog_img;
		private LinearLayout ly_ticket,ly_pic;
		private View view_divider_top, view_divider;
		private FrameLayout framlayout;
		private RelativeLayout ly_level;
		private ImageView img_level;

		@SuppressLint("NewApi")
		private void init(final int position) {
			Resources source = context.getResources();
			final String type = list.get(position).getType();
			String id = list.get(position).getUid();
			// Type "1" shows work, identity and a sex icon; any other type, null included, shows
			// the save icon, the comaddr text and an empty identity.
			if ("1".equals(type)) {
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				// Only a sex value equal to this one literal gets the boy drawable; any other
				// value, null included, gets the girl drawable.
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getComaddr());
				identity.setText("");
			}
			// A new listener replaces the old one on each bind and captures this row's type and
			// uid, so a recycled row opens the right user. Type "1" opens UserPHomeActivity, any
			// other type UserBHomeActivity, both with the uid under "id".
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("1".equals(type)) {
						Intent intent = new Intent(context,UserPHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,UserBHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					}
					((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// Only the first row hides both dividers; every other row shows them again.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			// Positions 0 to 9 show a rank badge; from 10 on it is INVISIBLE rather than GONE, so
			// it still takes its space in the row.
			if (position > 9) {
				dengji.setVisibility(View.INVISIBLE);
			} else {
				dengji.setVisibility(View.VISIBLE);
			}

			// Position 0 maps to dengji_a and so on up to position 9 and dengji_j; later positions
			// match no case and keep the old drawable, which is hidden anyway.
			switch (position) {
			case 0:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_a));
				break;
			case 1:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_b));
				break;
			case 2:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_c));
				break;
			case 3:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_d));
				break;
			case 4:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_e));
				break;
			case 5:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_f));
				break;
			case 6:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_g));
				break;
			case 7:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_h));
				break;
			case 8:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_i));
				break;
			case 9:
				dengji.setImageDrawable(source.getDrawable(R.mipmap.dengji_j));
				break;
			}
			final String introduceText=list.get(position).getIntroduce();
			// A hidden introduce view may keep its old text from a recycled row, which does not
			// matter because it is not shown.
			if (CommonUtil.isEmpty(introduceText)) {
				introduce.setVisibility(View.GONE);
			}else{
				introduce.setVisibility(View.VISIBLE);
				introduce.setText(MySpannableString.getWeiBoContent(context, introduceText, introduce, 0));
				introduce.setFocusable(false);
			}
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			address.setText(list.get(position).getProvince()+","+list.get(position).getCity());
			ticket_.setText(list.get(position).getTicket());
			tv_ping.setText(list.get(position).getDianping());
			tv_name.setText(list.get(position).getName());
			String str_level=list.get(position).getLevel();
			// setLevel receives the raw level string and fills the level container, icon and text
			// in one call.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			// The avatar address puts the uid in the path and the photo value in the query string,
			// so a new photo value gives a new address and a new cache entry. The image is rounded
			// by GlideRoundTransform and animated by ObjectAnimatorUtil.
			Glide.with(context).load("https://images.example/udata/avatar/"+id+"/avatar_big.jpg?"+list.get(position).getPhoto())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);
			String picture=list.get(position).getToppic();
			// Without a top picture the whole frame is hidden. Otherwise the toppic path is
			// appended to the image host, logo_img shows while loading and on failure, and
			// dontAnimate lets a recycled row switch pictures with no transition.
			if(CommonUtil.isEmpty(picture)){
				framlayout.setVisibility(View.GONE);
			}else {
				framlayout.setVisibility(View.VISIBLE);
				Glide.with(context).load("https://images.example"+list.get(position).getToppic()).dontAnimate()
						.diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.mipmap.logo_img)
						.error(R.mipmap.logo_img).into(blog_img);
			}
		}
	}
}
