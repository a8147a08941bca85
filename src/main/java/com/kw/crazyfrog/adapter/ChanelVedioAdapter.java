/*
 * Backs a ranked list of video posts, one ChancelVedioModel per row. getView inflates a row only
 * when none is recycled. It sizes the post image to the window width less 20 dp at a 5:3
 * width-to-height ratio, caps the name width and caches the child views in a Holder tag.
 * Holder.init then binds the element at that position and attaches a fresh click listener on the
 * avatar that opens a personal or business home page for the poster. It also shows a rank badge on
 * the first ten rows. The context must be an Activity, since the click handler casts it to one.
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
import com.kw.crazyfrog.model.ChancelVedioModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * 视频适配器
 * 
 * 
 */
public class ChanelVedioAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChancelVedioModel> list = null;

	public ChanelVedioAdapter(Context context,
			ArrayList<ChancelVedioModel> list) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView == null) {
			holder = new Holder();

			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.fragment_chancel_vedio_item, null);

			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.tv_name = ((TextView) convertView.findViewById(R.id.tv_name));
			holder.tv_level = ((TextView) convertView
					.findViewById(R.id.tv_level));
			holder.address = ((TextView) convertView.findViewById(R.id.address));
			holder.tv_ping = ((TextView) convertView.findViewById(R.id.tv_ping));
			holder.dengji = ((ImageView) convertView.findViewById(R.id.dengji));

			holder.work = ((TextView) convertView.findViewById(R.id.work));

			holder.tv_ticket = ((TextView) convertView
					.findViewById(R.id.tv_ticket));
			holder.introduce = ((TextView) convertView
					.findViewById(R.id.introduce));
			holder.identity = ((TextView) convertView
					.findViewById(R.id.identity));
			holder.tv_time = ((TextView) convertView.findViewById(R.id.tv_time));
			holder.sex = ((ImageView) convertView.findViewById(R.id.sex));
			holder.image = ((ImageView) convertView.findViewById(R.id.image));
			// blog_img's parent must be a FrameLayout, since its layout params are cast to
			// FrameLayout.LayoutParams below.
			holder.blog_img = ((ImageView) convertView
					.findViewById(R.id.blog_img));
			/**
			 * 解决图片的自适应
			 */
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.blog_img
					.getLayoutParams();
			// Example: on a 1080-pixel window with 20 dp giving 60 pixels, the image is 1020 wide
			// and 1020 * 3 / 5 = 612 high; integer division drops any fraction.
			int real_width = CommonUtil.getWindowWidth(this.context)
					- DensityUtil.dip2px(this.context, 20);
			layoutParams.width = real_width;
			layoutParams.height = real_width * 3 / 5;
			// 设置图片的显示比例
			holder.blog_img.setLayoutParams(layoutParams);

			holder.img_level = ((ImageView) convertView
					.findViewById(R.id.img_level));
			holder.ly_level = ((RelativeLayout) convertView
					.findViewById(R.id.ly_level));
			// framlayout, not blog_img, is what init hides when a post has no picture.
			holder.framlayout = ((FrameLayout) convertView
					.findViewById(R.id.framlayout));

			// 设置昵称的最大值
			holder.tv_name.setMaxWidth(real_width
					- DensityUtil.dip2px(this.context, 140));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.init(position);

		return convertView;
	}

	private class Holder {
		private TextView tv_name, work, introduce, tv_level, address,
				tv_ticket, tv_time, identity, tv_ping;
		private ImageView image, blog_img, sex, img_level, dengji;
		private RelativeLayout ly_level;
		private FrameLayout framlayout;
		// 打开个人信息主页需要id
		private String id;
		private View view_divider;

		@SuppressLint("NewApi")
		private void init(int position) {
			Resources source = context.getResources();
			// 个人账号是1,其他为B端账号
			final String type = list.get(position).getType();
			// 打开个人信息主页需要id
			id = list.get(position).getUid();
			// Personal rows show work, identity and a sex icon chosen by whether the value equals
			// 男 (male). Other rows put getComaddr in the work field, clear identity so reused rows
			// lose stale text, and use the save icon.
			if ("1".equals(type)) {
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// B端账号
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getComaddr());
				identity.setText("");
			}
			// A new listener replaces the previous one on each bind. type is captured from this
			// bind. id is the Holder field, read when the click happens, and so holds the value
			// from this row's latest bind.
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both home pages get the poster's uid as the "id" extra. Afterwards the
					// context is cast to Activity to set the slide-in animation, so a non-Activity
					// context throws ClassCastException.
					if ("1".equals(type)) {
						Intent intent = new Intent(context,UserPHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,UserBHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);

					}
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			});

			// Only the first row hides the divider; the other branch restores it for reused views.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
			}
			// Rows past the tenth keep the badge's space but hide it (INVISIBLE, not GONE). The
			// switch sets no drawable for them, and whatever image a reused view held stays
			// hidden.
			if (position > 9) {
				dengji.setVisibility(View.INVISIBLE);
			}
			else{
				dengji.setVisibility(View.VISIBLE);
			}
			// 显示的序列号
			switch (position) {
			// Positions 0 to 9 map one to one onto dengji_a through dengji_j; e.g. the fourth row,
			// position 3, gets dengji_d.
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

			introduce.setText(list.get(position).getTitle());
			tv_ticket.setText(list.get(position).getTicket());
			// 转化时间格式
			tv_time.setText(FormatDateTime.formatDate(DateUtils
					.getDateToStringLong(list.get(position).getCreatetime())));
			tv_ping.setText(list.get(position).getDianping());
			address.setText(list.get(position).getProvince() + ","
					+ list.get(position).getCity());
			tv_name.setText(list.get(position).getName());
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,
					source);

			// This local id shadows the Holder field but holds the same uid, and only builds the
			// avatar path.
			String id = list.get(position).getUid();

			String photo = list.get(position).getPhoto();
			
			// The avatar path ends in a query made of the photo value, so a different photo value
			// gives a different URL and a separate Glide cache entry instead of the cached image.
			Glide.with(context).load("https://app.example/udata/avatar/" + id + "/avatar_big.jpg?" + photo).
			  transform(new GlideRoundTransform(context)).
			  diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(this.image);

			// 动态图片
			String picture = list.get(position).getToppic();
			
			
			// CommonUtil.isEmpty on toppic decides whether there is a post picture; if not, the
			// whole frame is hidden.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				// The frame is made visible again here because a reused row may have been hidden.
				// The picture comes from the site base plus the relative toppic path.
				framlayout.setVisibility(View.VISIBLE);
				String str_imgUrl = "https://app.example" + picture;// 动态图片加载地址
						// dontAnimate skips Glide's default fade, logo_img stands in during
						// loading and on failure, and only the source download is disk-cached.
						Glide.with(context)
								.load(str_imgUrl)
								.dontAnimate()
								.placeholder(R.mipmap.logo_img )
								.error(R.mipmap.logo_img)
								.diskCacheStrategy(
										DiskCacheStrategy.SOURCE)
								.into(blog_img);
					}
				
			}
	}
}
