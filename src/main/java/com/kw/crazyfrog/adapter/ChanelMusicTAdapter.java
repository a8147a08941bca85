/*
 * Feeds a list view with rows built from a list of ChancelMusicTModel entries. getView inflates a
 * row only when no recycled view is offered, caches its child views in a Holder kept as the view's
 * tag, and then always calls Holder.init to fill the row for the given position. A row whose type
 * is "1" shows work, identity and a gender icon, and a tap on its avatar opens UserPHomeActivity.
 * Any other type shows a merchant icon and address and opens UserBHomeActivity. Positions 0 to 9
 * get a rank badge, and images load through Glide.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.model.ChancelMusicTModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * 
 * 类 描 述：适配器 
 *
 */
public class ChanelMusicTAdapter extends BaseAdapter {
	/**
	 * Stored as passed with no copy. getCount calls size() on it, so it must not be null.
	 */
	private ArrayList<ChancelMusicTModel> list = null;
	/**
	 * Must be an Activity, because the avatar click handler casts it to Activity to set the
	 * transition animation.
	 */
	private Context context;

	public ChanelMusicTAdapter(Context context, ArrayList<ChancelMusicTModel> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 获取列表长度
	 * 
	 * @return 列表长度
	 */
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
		// The id is just the position, so it does not follow an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// Only a null convertView inflates a new row. A recycled row reuses the Holder from its
		// tag, so init must reset every view state it changes.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_music_item, null);
			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
			holder.dengji = (ImageView) convertView.findViewById(R.id.dengji);
			holder.work = (TextView) convertView.findViewById(R.id.work);
			holder.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.identity = (TextView) convertView.findViewById(R.id.identity);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
			// 固定图片宽高比
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// The image spans the window width less 20dp, with a 5:3 ratio. For example, if the
			// window is 1080px and dip2px gives 60px, the width is 1020 and the height is 1020*3/5
			// = 612.
			int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 20.0F);
			layoutParams.width = real_width;
			layoutParams.height = real_width * 3 / 5;
			holder.blog_img.setLayoutParams(layoutParams);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
			// Caps the name 140dp short of the image width, leaving room for the views beside it.
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 140.0F));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Runs for both new and recycled rows, so every row is rebound to its current position.
		holder.init(position);
		return convertView;
	}

	private class Holder {

		private TextView tv_level;
		private ImageView dengji;
		private TextView work;
		private TextView tv_ticket;
		private TextView introduce;
		private TextView identity;
		private TextView tv_time;
		private ImageView sex;
		private ImageView image;
		private ImageView blog_img;
		private ImageView img_level;
		private RelativeLayout ly_level;
		private TextView tv_name;
		private TextView address;
		private TextView tv_ping;
		private FrameLayout framlayout;
		private View    view_divider;
		@SuppressLint("NewApi")
		private void init(int position) {
			final Resources source = context.getResources();
			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
			// Only the exact string "1" takes the user branch. Null or any other value is treated
			// as a merchant.
			if ("1".equals(type)) {
				// 用户
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				// Any value other than this string, including null, gets the girl icon.
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// 商家
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getComaddr());// 地址
				// Cleared so that a recycled user row does not keep its old identity text.
				identity.setText("");
			}
			// A new listener is set on every bind so the captured type and id belong to this
			// position, not to a row the view showed before.
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("1".equals(type)) {
						Intent intent = new Intent(context, UserPHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, UserBHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					}
					((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// Hides the divider only on the first row. The else branch is needed because a
			// recycled view may still carry GONE.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
			}
			// 仅前十名显示排名图标
			if (position > 9) {
				// INVISIBLE rather than GONE keeps the badge's space, so rows without a badge stay
				// aligned.
				dengji.setVisibility(View.INVISIBLE);
			} else {
				dengji.setVisibility(View.VISIBLE);
			}
			// Picks the badge for positions 0 to 9. The default case leaves the old drawable in
			// place, but the badge is hidden at those positions.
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
			default:
				break;
			}

			introduce.setText(list.get(position).getTitle());// 标题
			tv_ticket.setText(list.get(position).getTicket());// 票数

			// Converts createtime with DateUtils, then formats the result for display.
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			tv_ping.setText(list.get(position).getDianping());// 点评
			// Joins province and city with a comma. A null part is concatenated as the text
			// "null".
			address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());// 城市
			tv_name.setText(list.get(position).getName());// 姓名
			final String str_level = list.get(position).getLevel();
			// Passes the level string to CommonUtil, which fills the level layout, image and text.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			// The avatar URL is built from the uid, and the photo value is appended as a query
			// string. A new photo value therefore gives a new URL, so Glide does not reuse a
			// cached image for it.
			Glide.with(context).load("https://app.example/udata/avatar/" + id + "/avatar_big.jpg?" + list.get(position).getPhoto())
					.transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
			String picture = list.get(position).getToppic();
			// With no top picture the whole frame is hidden. Otherwise the picture path is
			// appended to the host with no separator added.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				String str_imgUrl = "https://app.example" + picture;
				// The logo shows while loading and on failure. Animation is off so the recycled
				// image swaps directly.
				Glide.with(context).load(str_imgUrl).dontAnimate().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}

		}

	}
}
