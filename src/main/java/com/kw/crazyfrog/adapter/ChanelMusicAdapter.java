/*
 * Binds a ranked list of posts to rows, each showing the author, level, title, ticket, time,
 * review count, place and an optional top picture. getView inflates or reuses a row, sizes its
 * picture frame once, and calls Holder.init to fill every view for the position. Rows whose model
 * type is "1" show personal fields and open UserPHomeActivity from the avatar; any other type
 * shows a company address and opens UserBHomeActivity. Only the first ten positions show a rank
 * badge.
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
import com.kw.crazyfrog.model.ChancelMusicModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelMusicAdapter extends BaseAdapter {
	private ArrayList<ChancelMusicModel> list = null;
	private Context context = null;

	public ChanelMusicAdapter(Context context, ArrayList<ChancelMusicModel> list) {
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

		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_chancel_music_item, null);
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

			// 设置图片显示尺寸，高:宽 3比5
			FrameLayout.LayoutParams parm = (FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// Example: on a 1080px-wide screen at density 3, 20dp is 60px, so the picture is
			// 1020px wide and 1020 * 3 / 5 = 612px high.
			int real_width = CommonUtil.getWindowWidth(context)- DensityUtil.dip2px(context, 20);
			parm.width = real_width;
			parm.height = real_width * 3 / 5;
			holder.blog_img.setLayoutParams(parm);
			
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
			// The name gets the picture width minus another 140dp, leaving room beside it in the
			// row.
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 140));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.init(position);
		return convertView;
	}

	private class Holder {
		private ImageView img_level,sex ,dengji, image, blog_img;
		private TextView tv_name, identity, introduce, address,tv_level,
		tv_ticket, tv_time, tv_ping,work;
		private RelativeLayout ly_level;
		private FrameLayout framlayout;
		private View view_divider;
		
		@SuppressLint("NewApi")
		private void init(final int position) {
			Resources source = context.getResources();
			// Captured as final locals so the avatar click listener opens the author of this
			// position.
			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
			if ("1".equals(type)) {
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				// "男" shows the boy icon; any other value, including null, shows the girl icon.
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// Non-"1" rows reuse the sex icon slot for a different icon, put the company
				// address where the work text goes, and clear identity so a recycled row shows
				// nothing stale.
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getComaddr());
				identity.setText("");
				
			}
			// The listener is replaced on each bind, so a recycled row never opens the previous
			// row's author.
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
					((Activity) context).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
				}
			});

			// Only the first row hides its divider.
			if(position == 0)
			{
				view_divider.setVisibility(View.GONE);
			}else
			{
				view_divider.setVisibility(View.VISIBLE);
			}
			
			// Positions 0 to 9 show the badge and take their image from the switch below. Later
			// positions hide it with INVISIBLE, which keeps its space, and the switch has no
			// default, so the hidden badge keeps its recycled image.
			if(position>9)
			{
				dengji.setVisibility(View.INVISIBLE); //隐藏
			}else
			{
				dengji.setVisibility(View.VISIBLE); //显示
			}
			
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
			introduce.setText(list.get(position).getTitle());
			tv_ticket.setText(list.get(position).getTicket());
			// The stored create time is converted by DateUtils and then formatted for display by
			// FormatDateTime.
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			tv_ping.setText(list.get(position).getDianping());
			address.setText(list.get(position).getProvince()+","+list.get(position).getCity());
			
			tv_name.setText(list.get(position).getName());
			String str_level = list.get(position).getLevel();
			// 等级
			CommonUtil.setLevel(str_level, ly_level,img_level, tv_level,source);

			Glide.with(context)
					.load("https://app.sample-host.example/udata/avatar/" + id+ "/avatar_big.jpg?"+list.get(position).getPhoto())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil())
					.into(image);

			// An empty top picture hides the whole frame. Otherwise the path is appended to the
			// host, and the logo shows while loading and on error.
			String picture = list.get(position).getToppic();
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				String str_imgUrl = "https://app.sample-host.example" + picture;
				Glide.with(context).load(str_imgUrl).dontAnimate()
						.placeholder(R.mipmap.logo_img)
						.error(R.mipmap.logo_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(blog_img);

			}

		}
	}
}
