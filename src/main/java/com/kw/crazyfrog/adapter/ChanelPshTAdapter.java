/*
 * Shows one list row per ChancelPshTModel entry, with the user's avatar, name, level, place,
 * counters, introduction, creation time and an optional square top picture. getView inflates the
 * row layout only for a missing convertView, stores the looked-up child views in a Holder kept in
 * the view's tag, and sizes the picture once; every call then binds the Holder through init. init
 * reads each value from the shared list by position, so the list must still hold that position at
 * binding time. The context must be an Activity, because the avatar click casts it to one.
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
import com.kw.crazyfrog.model.ChancelPshTModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelPshTAdapter extends BaseAdapter {
	
	/**
	 * Holds the caller's list itself; getCount and init read it directly, so a null list fails as
	 * soon as getCount runs.
	 */
	private ArrayList<ChancelPshTModel> list = null;
	private Context context;

	public ChanelPshTAdapter(Context context, ArrayList<ChancelPshTModel> list) {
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
	 * The position is used as the id, so ids shift whenever entries before a row are added or
	 * removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Inflation, lookups and picture sizing happen only here; a recycled convertView already
		// has its Holder in its tag.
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
			holder.tv_ping = (TextView) convertView
					.findViewById(R.id.tv_ping);
			holder.ticket_ = (TextView) convertView
					.findViewById(R.id.ticket_);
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
			// Example: a 720 px window with dip2px(context,20) returning 40 gives real_width 680,
			// so the picture is 680 by 680.
			int real_width=CommonUtil.getWindowWidth(context)- DensityUtil.dip2px(context,20);
			lp.width=real_width;
			lp.height=real_width;
			holder.blog_img.setLayoutParams(lp);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
			// With real_width 680 and dip2px(context,140) returning 280, the name may be at most
			// 400 px wide.
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context,140));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// init runs on every call, new or recycled, so it has to reset every view state it
		// changes.
		holder.init(position);
		return convertView;
	}


	private class Holder {
		private TextView identity, work, introduce, tv_name, tv_time,address,tv_ping,ticket_,tv_level;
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
			// Type "1" is a personal user. Every other value, null included, takes the other
			// branch, which clears identity.
			if ("1".equals(type)) {
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				// Only a sex value equal to this literal picks the boy drawable; anything else,
				// null included, picks the girl drawable.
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
			// The listener is set again on each bind and captures this row's type and uid, so a
			// recycled row opens the current user. Type "1" goes to UserPHomeActivity and any
			// other type to UserBHomeActivity, each with the uid as the "id" extra.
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
			// Only position 0 hides both dividers; all other rows show them.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			// Badges show for positions 0 through 9 only; INVISIBLE keeps the badge's space, so
			// rows from 10 on keep the same layout.
			if (position > 9) {
				dengji.setVisibility(View.INVISIBLE);
			} else {
				dengji.setVisibility(View.VISIBLE);
			}

			// Position n from 0 to 9 picks the n-th drawable, dengji_a to dengji_j; higher
			// positions match no case and keep an old drawable behind the hidden view.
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
			// When hidden, introduce may still hold text from a recycled row, but it is not shown.
			if (CommonUtil.isEmpty(introduceText)) {
				introduce.setVisibility(View.GONE);
			}else{
				introduce.setVisibility(View.VISIBLE);
				introduce.setText(MySpannableString.getWeiBoContent(context, introduceText, introduce, 0));
				introduce.setFocusable(false);
			}
			tv_ping.setText(list.get(position).getDianping());
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			address.setText(list.get(position).getProvince()+","+list.get(position).getCity());
			ticket_.setText(list.get(position).getTicket());
			tv_name.setText(list.get(position).getName());
			String str_level=list.get(position).getLevel();
			// setLevel is given the raw level string and fills the level container, icon and label
			// in one call.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			// The avatar address takes the uid as a path segment and the photo value as the query
			// string, so a changed photo value gives a new address and a new cache entry. It is
			// rounded by GlideRoundTransform and animated by ObjectAnimatorUtil.
			Glide.with(context).load("https://images.example/udata/avatar/"+id+"/avatar_big.jpg?"+list.get(position).getPhoto())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);
			String picture=list.get(position).getToppic();
			// A missing or empty toppic hides the whole frame. Otherwise the path is appended to
			// the image host, logo_img shows while loading and on error, and dontAnimate swaps
			// recycled pictures with no transition.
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
