/*
 * Binds a list of ChancelPhotoModel entries to rows of the fragment_chancel_photo_item layout.
 * getView inflates a row only when no recycled view is given, caches its child views in a Holder
 * stored as the view's tag, and then calls Holder.init to fill the row from the entry at that
 * position. Rows show a rank badge for the first ten positions, a rounded avatar and an optional
 * square cover picture loaded with Glide. Tapping the avatar opens one of two profile activities,
 * chosen by the entry's type.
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
import com.kw.crazyfrog.model.ChancelPhotoModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelPhotoAdapter extends BaseAdapter {
	/**
	 * Must be an Activity: the avatar click handler casts it to Activity to set the transition, so
	 * any other Context throws ClassCastException on tap.
	 */
	private Context context = null;
	/**
	 * The caller's own list object, not a copy; getCount, getItem and Holder.init all read it
	 * directly, so it must not be null.
	 */
	private ArrayList<ChancelPhotoModel> list = null;

	public ChanelPhotoAdapter(Context context,
			ArrayList<ChancelPhotoModel> list) {
		super();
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
		// Row ids are positions, so an id names a slot rather than a particular entry.
		return position;
	}

	/**
	 * The findViewById lookups and size setup run once per inflated row, while init runs on every
	 * call, including for reused rows.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_photo_item, null);
			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);// 姓名
			holder.tv_level =(TextView) convertView.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView.findViewById(R.id.address);// 地址
			holder.ticket_ = (TextView) convertView.findViewById(R.id.ticket_);
			holder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);// 点评次数
			holder.pic_num = (TextView) convertView.findViewById(R.id.pic_num);// 照片数量
			holder.dengji = (ImageView) convertView.findViewById(R.id.dengji);// 等级
			holder.ly_ticket = (LinearLayout) convertView.findViewById(R.id.ly_ticket);
			holder.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);
			holder.work = (TextView) convertView.findViewById(R.id.work);// 工作
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);// 简介信息
			holder.identity = (TextView) convertView.findViewById(R.id.identity);// 个人身份
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);// 时间
			holder.sex = (ImageView)convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img); //图片
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// The cover image is made square with side window width minus dip2px(20); e.g. if the
			// window is 1080 and dip2px(20) returns 60, blog_img becomes 1020 by 1020. The cast
			// requires blog_img to sit directly in a FrameLayout.
			int real_width = CommonUtil.getWindowWidth(context)- DensityUtil.dip2px(context, 20);
			params.width = real_width;
			params.height = real_width ;
			holder.blog_img.setLayoutParams(params);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
			// Caps the name at the same width minus dip2px(140); with the numbers above and
			// dip2px(140) returning 420, the cap is 600.
			holder.tv_name.setMaxWidth(real_width-DensityUtil.dip2px(context, 140));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.init(position);
		return convertView;
	}

	/**
	 * One row's child views, created once per inflated row and rebound by init whenever the row is
	 * reused for another position.
	 */
	private class Holder {
		private ImageView img_level,dengji, image,sex;

		private TextView tv_name, address, ticket_, tv_ping, pic_num,
				work, introduce, identity, tv_time,tv_level;

		private LinearLayout ly_ticket, ly_pic;

		private ImageView blog_img;
		private RelativeLayout ly_level;
		private FrameLayout framlayout;
		private View view_divider;

		/**
		 * Visibilities are set on both branches of each test so a recycled row does not keep its
		 * previous position's state. The avatar URL ends with the entry's photo value after a
		 * question mark, so a changed value gives Glide a new cache key.
		 */
		@SuppressLint("NewApi")
		private void init(final int position) {
			final Resources source = context.getResources();
			// Final because the click listener below captures them; each bind replaces the
			// listener, so a tap always uses the row's current entry.
			final String type = list.get(position).getType();
			final String  id = list.get(position).getUid();
			
			// Type "1" shows work, identity and a sex icon; any other type, null included, shows
			// the save icon, puts the company address in the work field and clears identity.
			if("1".equals(type)){
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				
				// Only the exact value "男" selects the boy icon; anything else, null included,
				// gets the girl icon.
				if("男".equals(list.get(position).getSex())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getComaddr());
				identity.setText("");
			}

			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same test as above, so UserPHomeActivity opens for "1" and UserBHomeActivity
					// otherwise, both given the uid as the "id" extra.
					if("1".equals(type)){
						Intent intent = new Intent(context, UserPHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					}else{
						
						Intent intent = new Intent(context, UserBHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					}
					
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// Only the top row hides its divider.
			if(position==0){
				view_divider.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
			}
			
			// INVISIBLE rather than GONE keeps the badge's space from position 10 on, so row
			// layouts stay aligned.
			if(position>9){
				dengji.setVisibility(View.INVISIBLE);
			}else{
				dengji.setVisibility(View.VISIBLE);
			}
			
			// Position picks the badge, e.g. position 3 gets dengji_d; past 9 no drawable is set,
			// which is unseen while the badge is hidden.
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
			introduce.setText(list.get(position).getTitle());
			tv_time.setText(FormatDateTime.formatDate(DateUtils
					.getDateToStringLong(list.get(position).getCreatetime())));
			tv_ping.setText(list.get(position).getDianping());
			address.setText(list.get(position).getProvince()+","+list.get(position).getCity());
			ticket_.setText(list.get(position).getTicket());
			pic_num.setText(list.get(position).getImagemub());
			tv_name.setText(list.get(position).getName());
			String str_level =list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			/**加载头像**/
			Glide.with(context)
					.load("https://app.photo-service.example/udata/avatar/"+id+"/avatar_big.jpg?"+list.get(position).getPhoto())//要加载的图片
					.transform(new GlideRoundTransform(context))   //圆角显示
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)  //缓存原图到磁盘
					.animate(new ObjectAnimatorUtil())  //动画
					.into(image);
		    String picture = list.get(position).getToppic();  //图片
		    // With no cover the whole framlayout is hidden; otherwise it is shown again, the path
		    // from getToppic is appended to the host, and logo_img shows while loading and on
		    // failure.
		    if(CommonUtil.isEmpty(picture)){
		    	framlayout.setVisibility(View.GONE);
		    }else{
		    	framlayout.setVisibility(View.VISIBLE);
				/**加载图片**/
				String str_imgUrl = "https://app.photo-service.example"+picture;// 图片
				
				Glide.with(context)
						.load(str_imgUrl)
						.dontAnimate()//不显示动画
						.placeholder(R.mipmap.logo_img)//占位 :加载过程中显示的图片
						.error(R.mipmap.logo_img)//错误 :如果加载失败显示的图片
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原图到磁盘
						.into(blog_img);
		    }
		
			
		}
	}
}
