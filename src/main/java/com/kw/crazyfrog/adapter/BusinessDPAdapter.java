/*
 * Adapter that fills a ListView with BusinessDongtaiModel rows in two layouts. getItemViewType
 * picks the layout from the row's pid: "0" gets the review layout with two star bars, and any
 * other pid gets the group-buy layout with prices and a detail-screen click. getView inflates a
 * layout only when no recycled view is passed in, stores the matching holder in the view's tag,
 * and then always calls that holder's init to rebind every view for the current position. Both
 * holders read the shared list, context and resources of the enclosing adapter, and load avatars
 * and pictures with Glide from paths built out of row ids.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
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
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * Each row reads its model through list.get(position) at bind time and again at click time, so
 * listeners see whatever the list holds when they fire.
 */
public class BusinessDPAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list reference as passed, not a copy, so changes the caller makes to it
	 * show up in getCount and in every bind.
	 */
	private ArrayList<BusinessDongtaiModel> list = null;
	private LayoutInflater inflater;
	private Activity context;
	/**
	 * Taken once in the constructor and used for the gender drawables and passed to
	 * CommonUtil.setLevel for the level badges.
	 */
	private Resources source;
	/**
	 * Must equal the number of distinct values getItemViewType can return (TYPE_2 = 0 and TYPE_3 =
	 * 1), since ListView keeps one recycle pool per type.
	 */
	private final int VIEW_TYPE = 2;
	private final int TYPE_2 = 0;
	private final int TYPE_3 = 1;
	public BusinessDPAdapter(Activity context,
			ArrayList<BusinessDongtaiModel> list) {
		super();
		this.context = context;
		this.list = list;
		this.source = context.getResources();
	}

	@Override
	public int getCount() {
		// The row count follows the list size directly, so a null list throws here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever rows are inserted or removed.
		return position;
	}
	@Override
	public int getItemViewType(int position) {
		// Only the exact string "0" selects TYPE_2; any other pid, including null, selects TYPE_3
		// because equals is called on the literal.
		return "0".equals((list.get(position).getPid()))?TYPE_2 : TYPE_3;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	@SuppressLint("CutPasteId")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The type is decided first because ListView hands back a convertView from the same type's
		// pool, which is what makes the holder casts below valid.
		final int type = getItemViewType(position);
		// The inflater is looked up again on every call rather than once in the constructor.
		inflater = LayoutInflater.from(context);
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		switch (type) {
		case TYPE_2:
			// Holder setup and the size changes below run only for a freshly inflated view; a
			// recycled view keeps its holder and sizing and goes straight to init.
			if (convertView == null) {
				  holder2 = new ViewHolder2();
				convertView = inflater.inflate(
						R.layout.fragment_person_dt_b_item, parent, false);
				holder2.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder2.view_divider = convertView.findViewById(R.id.view_divider);
				holder2.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder2.pic_num = (TextView) convertView.findViewById(R.id.pic_num);
				holder2.description = (TextView) convertView.findViewById(R.id.description);
				holder2.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder2.address_b = (TextView) convertView.findViewById(R.id.address_b);
				holder2.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				holder2.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder2.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder2.image = (ImageView) convertView.findViewById(R.id.image);
                holder2.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder2.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				holder2.tv_name_dp = (TextView) convertView.findViewById(R.id.tv_name_dp);
				holder2.work = (TextView) convertView.findViewById(R.id.work);
				holder2.tv_level_dp = (TextView) convertView.findViewById(R.id.tv_level_dp);
				holder2.image_dp = (ImageView) convertView.findViewById(R.id.image_dp);
				holder2.ratingBar = (StarBar) convertView.findViewById(R.id.ratingBar);
				holder2.ratingBar_now = (StarBar) convertView.findViewById(R.id.ratingbar_now);
				holder2.ly_level_dp = (RelativeLayout) convertView.findViewById(R.id.ly_level_dp);
				holder2.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
				holder2.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder2.count = (TextView) convertView.findViewById(R.id.count);
				holder2.img_level_dp = (ImageView) convertView.findViewById(R.id.img_level_dp);
				holder2.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
				holder2.blog_img = (ImageView)convertView.findViewById(R.id.blog_img);
				holder2.ly_pic = (LinearLayout)convertView.findViewById(R.id.ly_pic);
				
				// The picture becomes a square whose side is the window width minus dip2px(130).
				// For example, if the window is 1080 and dip2px gives 390, then the side is 690,
				// tv_name is capped at 690 minus dip2px(5), and tv_name_dp at 690 minus
				// dip2px(82).
				FrameLayout.LayoutParams layoutParamsB = (FrameLayout.LayoutParams) holder2.blog_img.getLayoutParams();
	            int real_width_b = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);

	            layoutParamsB.width = real_width_b;
	            layoutParamsB.height = real_width_b;
	            holder2.blog_img.setLayoutParams(layoutParamsB);
	            holder2.tv_name.setMaxWidth(real_width_b-DensityUtil.dip2px(context, 5));
	            holder2.tv_name_dp.setMaxWidth(real_width_b-DensityUtil.dip2px(context, 82));
	            
				// The holder is kept in the tag so the recycled-view branch can fetch it without
				// repeating the findViewById lookups.
				convertView.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}
			// Runs on every call, new or recycled, so init must reset every view it touches or
			// stale data from an earlier row would show.
			holder2.init(position);
			break;

		case TYPE_3:
			// The group-buy layout has price fields and a clickable rl_dp block but no ratingBar
			// or work field, so it uses its own holder type.
			if (convertView == null) {
				holder3 = new ViewHolder3();
				convertView = inflater.inflate(
						R.layout.fragment_person_dt_c_item, parent, false);
				holder3.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder3.view_divider = convertView.findViewById(R.id.view_divider);
				holder3.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder3.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder3.description = (TextView) convertView.findViewById(R.id.description);
				holder3.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder3.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				holder3.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder3.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder3.image = (ImageView) convertView.findViewById(R.id.image);
                holder3.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder3.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				holder3.rl_dp = (RelativeLayout) convertView.findViewById(R.id.rl_dp);
				holder3.pic_num = (TextView) convertView.findViewById(R.id.pic_num);
				holder3.description = (TextView) convertView.findViewById(R.id.description);
				holder3.tv_name_dp = (TextView) convertView.findViewById(R.id.tv_name_dp);
				holder3.address_b = (TextView) convertView.findViewById(R.id.address_b);
				holder3.price_old = (TextView) convertView.findViewById(R.id.price_old);
				holder3.price = (TextView) convertView.findViewById(R.id.price);
				holder3.tv_level_dp = (TextView) convertView.findViewById(R.id.tv_level_dp);
				holder3.image_dp = (ImageView) convertView.findViewById(R.id.image_dp);
				holder3.ratingBar_now = (StarBar) convertView.findViewById(R.id.ratingbar_now);
				holder3.ly_level_dp = (RelativeLayout) convertView.findViewById(R.id.ly_level_dp);
				holder3.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
				holder3.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder3.count = (TextView) convertView.findViewById(R.id.count);
				holder3.img_level_dp = (ImageView) convertView.findViewById(R.id.img_level_dp);
				holder3.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
				holder3.blog_img = (ImageView)convertView.findViewById(R.id.blog_img);
				holder3.ly_pic = (LinearLayout)convertView.findViewById(R.id.ly_pic);
				FrameLayout.LayoutParams layoutParamsC = (FrameLayout.LayoutParams) holder3.blog_img.getLayoutParams();
	            int real_width_c = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
	            layoutParamsC.width = real_width_c;
	            layoutParamsC.height = real_width_c;
	            holder3.blog_img.setLayoutParams(layoutParamsC);
	            holder3.tv_name.setMaxWidth(real_width_c-DensityUtil.dip2px(context, 5));
	            holder3.tv_name_dp.setMaxWidth(real_width_c-DensityUtil.dip2px(context, 82));
				convertView.setTag(holder3);
			} else {
				holder3 = (ViewHolder3) convertView.getTag();
			}
			holder3.init(position);
			break;
		}
		return convertView;
	}


	/**
	 * Opens the group-buy detail screen for one row. The position is fixed when the listener is
	 * made, and the list is read only when the click happens.
	 */
	private class MyClick implements View.OnClickListener {
		private int position;

		public MyClick(int position){
			this.position =position;
		}

		@Override
		public void onClick(View v) {
			Intent intent ;
			intent = new Intent(context , WeiboDetailActivity.class);
			// Passes the row's tg id and dp id, a fixed type "tg", a detail URL string and a
			// "shanhui" flag as extras for WeiboDetailActivity.
			intent.putExtra("id", list.get(position).getTg_id());
			intent.putExtra("uid",list.get(position).getDp_id());
			intent.putExtra("type","tg");
			intent.putExtra("url","https://app.service.example/tg/detail?fromapp&tgid=");
			intent.putExtra("str_flag", "shanhui");
			context.startActivity(intent);
			// Called right after startActivity so the slide-in and slide-out animations replace
			// the default transition.
			context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		}
	}





	/**
	 * View cache for the pid "0" review layout. getView fills its fields once per inflated view,
	 * and init binds a position into them.
	 */
	private class ViewHolder2 {
		private View view_divider_top;
		private View view_divider;
		private TextView tv_name;
		private TextView pic_num;
		private TextView address_b;
		private RelativeLayout ly_level, ly_level_dp;
		private TextView tv_level, tv_level_dp;
		private ImageView sex;
		private TextView introduce;
		private TextView work;
		private TextView tv_name_dp;
		private TextView description;
		private ImageView image, image_dp, img_level ;
		private StarBar ratingBar, ratingBar_now;
		private TextView count, tv_ticket;
		private TextView tv_time, tv_ping, tv_deleted;
		private ImageView img_level_dp;
		private FrameLayout framlayout;
		private ImageView blog_img;
		private LinearLayout ly_pic;

		/**
		 * Binds one review row. Both states of the dividers are set because a recycled view may
		 * still have them hidden from position 0, which shows no dividers at all.
		 */
		public void init(final int position) {
			tv_deleted.setVisibility(View.GONE);
			if(position == 0){
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			// uid goes into the user avatar path and uidb into the merchant avatar path. Both
			// paths end in the row's photo value as a query string, so a new photo value gives a
			// new Glide cache key.
			final String uid = list.get(position).getUid();
			final String uidb = list.get(position).getDp_id();
			//名字
			tv_name.setText(list.get(position).getName());
			//性别
			final String type = list.get(position).getType();
			// Only type "1" shows a gender icon: "男" gives the boy icon and any other sex value
			// gives the girl icon. Every other type shows the save icon instead.
			if("1".equals(type)){
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			//头像点击事件
	        image.setOnClickListener(new View.OnClickListener() {
	            // This listener is set again on every bind so that it holds this row's type and
	            // position. Type "1" opens UserPHomeActivity and any other type opens
	            // UserBHomeActivity, both with the row's uid.
	            @Override
	            public void onClick(View v) {
	            	if ("1".equals(type)){
						Intent intent = new Intent(context, UserPHomeActivity.class);
						intent.putExtra("id", list.get(position).getUid());
						context.startActivity(intent);
						context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}else{
						Intent intent = new Intent(context, UserBHomeActivity.class);
						intent.putExtra("id", list.get(position).getUid());
						context.startActivity(intent);
						context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
	                
	            }
	        });

			//头像
			Glide.with((Activity) context)
       		 .load("https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto())
       		 .transform(new GlideRoundTransform(context))
       		 .diskCacheStrategy(DiskCacheStrategy.SOURCE)
       		 .animate(new ObjectAnimatorUtil())
       		 .into(image);
			
			//等级
			String str_level = list.get(position).getLevel();
			// Hands the level string and the three level views to CommonUtil.setLevel, which fills
			// the badge.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			//评分
			ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDianping_now()));
			// The star mark above comes from Float.valueOf(dianping_now), so a null or non-numeric
			// value throws and stops the bind. For example, "4.5" gives 4.5 stars and the text
			// "4.5分".
			count.setText(list.get(position).getDianping_now() + "分");
			//描述
			description.setText(list.get(position).getDescription());
			// The second star bar shows dianping, separate from the dianping_now score shown
			// above.
			ratingBar.setStarMark(Float.valueOf(list.get(position).getDianping()));
			work.setText(list.get(position).getDp_work());
			//商家头像
			Glide.with((Activity) context)
       		 .load("https://app.service.example/udata/avatar/" + uidb + "/avatar_big.jpg?" + list.get(position).getPhoto())
       		 .animate(new ObjectAnimatorUtil())
       		 .transform(new GlideRoundTransform(context))
       		 .diskCacheStrategy(DiskCacheStrategy.SOURCE)
       		 .into(image_dp);
			//名字
			tv_name_dp.setText(list.get(position).getDp_name());
			//地址
			address_b.setText(list.get(position).getDp_province() + ","
					+ list.get(position).getDp_city());
			// work gets the same dp_work value it was given a few lines earlier.
			work.setText(list.get(position).getDp_work());
			//评论数
			tv_ping.setText(list.get(position).getPl_num());
			//票数
			tv_ticket.setText(list.get(position).getTicket());
			// Replaces the description set earlier from getDescription, so the row ends up showing
			// dp_description.
			description.setText(list.get(position).getDp_description());
			//时间
			String str_time = DateUtils.getDateToStringLong(list.get(position).getCreatetime());
			// createtime is turned into a string by DateUtils and then reformatted by
			// FormatDateTime, and the result is shown as is.
			String formatDate = FormatDateTime.formatDate(str_time);
			tv_time.setText(formatDate);
			//内容
			String str = list.get(position).getDp_introduce();
			// Keeping the spannable TextView unfocusable stops it from taking focus away from the
			// ListView row when the row is clicked.
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			introduce.setFocusable(false);
			//等级
			String str_level_dp = list.get(position).getDp_level();
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp, tv_level_dp, source);
			//图片
			String picture = list.get(position).getPicture();
			// Both branches set the visibility because a recycled view may still show the previous
			// row's picture frame. thumbnail(0.1f) shows a tenth-size preview until the full image
			// arrives.
			if(CommonUtil.isEmpty(picture)){
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				pic_num.setText(list.get(position).getPic_num());
				String str_imgUrl = "https://app.service.example/udata/msg/"+picture;
				Glide.with((Activity) context)
					 .load(str_imgUrl)
	            	 .thumbnail( 0.1f )
	            	 .crossFade()
	            	 .diskCacheStrategy( DiskCacheStrategy.SOURCE )
	            	 .into(blog_img);
			}

		}

	}
	
	/**
	 * View cache for the group-buy layout, used for any pid other than "0". It differs from
	 * ViewHolder2 in its price, price_old and rl_dp fields, and it has no ratingBar or work.
	 */
	private class ViewHolder3 {
		private View view_divider_top;
		private View view_divider;
		private TextView tv_name;
		private TextView pic_num;

		private RelativeLayout ly_level, ly_level_dp;
		private TextView tv_level, tv_level_dp;
		private ImageView sex;
		private TextView introduce;
		private TextView tv_name_dp;
		private TextView description;
		private ImageView image, image_dp, img_level ;
		private StarBar ratingBar_now;
		private TextView count, tv_ticket, tv_time, tv_ping, tv_deleted;
		private ImageView img_level_dp;
		private FrameLayout framlayout;
		private ImageView blog_img;
		private LinearLayout ly_pic;
		private TextView address_b;
		private TextView price;
		private TextView price_old;
		private RelativeLayout rl_dp;
		/**
		 * Binds one group-buy row. It first resets the dividers in the same way as ViewHolder2 and
		 * sets a new MyClick on rl_dp so a recycled row opens the detail for its current position.
		 */
		public void init(final int position) {
			tv_deleted.setVisibility(View.GONE);
			if(position == 0){
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			//团购点击事件，随复用的行更新位置
			rl_dp.setOnClickListener(new MyClick(position));
			//名字
			tv_name.setText(list.get(position).getName());
			//性别
			String type = list.get(position).getType();
			// The same gender and save icon rule as the review layout.
			if("1".equals(type)){
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			//头像点击事件
	        image.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // type is read from the enclosing init, so the profile screen chosen is fixed
	                // at bind time.
	                if ("1".equals(type)) {
						Intent intent = new Intent(context, UserPHomeActivity.class);
						intent.putExtra("id", list.get(position).getUid());
						context.startActivity(intent);
						context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					} else {
						Intent intent = new Intent(context, UserBHomeActivity.class);
						intent.putExtra("id", list.get(position).getUid());
						context.startActivity(intent);
						context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
	                
	            }
	        });


			//描述
			description.setText(list.get(position).getDp_tgname());
			//评分
			ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDianping_now()));
			// Parses dianping_now in the same way as the review row, so a null or non-numeric
			// value throws here too.
			count.setText(list.get(position).getDianping_now() + "分");
			//头像
			Glide.with((Activity) context)
       		 .load("https://app.service.example/udata/avatar/" + list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto())
       		 .transform(new GlideRoundTransform(context))
       		 .diskCacheStrategy(DiskCacheStrategy.SOURCE)
       		 .animate(new ObjectAnimatorUtil())
       		 .into(image);
			
			//等级
			String str_level = list.get(position).getLevel();
			// Only the user's level goes through setLevel here. The merchant level is handled
			// further down.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// 优惠价格
			price.setText("￥" + list.get(position).getDp_tgprice());
			//原价格
			price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			// The paint flags set just above replace all earlier flags with strike-through plus
			// anti-alias, so setting them again on each bind leaves the same state. A dp_price of
			// "99" shows as a struck-through "￥99".
			price_old.setText("￥" + list.get(position).getDp_price());
			//图片
			String picture = list.get(position).getDp_tgpic();
			// dp_tgpic is appended straight after the host with no separator added, and the
			// group-buy picture goes into image_dp, where the review layout shows the merchant
			// avatar.
			String str_imgUrl = "https://app.service.example"+picture;
			Glide.with((Activity) context)
				 .load(str_imgUrl)
				 .transform(new GlideRoundTransform(context))
            	 .thumbnail( 0.1f )
            	 .crossFade()
            	 .diskCacheStrategy( DiskCacheStrategy.SOURCE )
            	 .into(image_dp);
			//名字
			tv_name_dp.setText(list.get(position).getDp_name());
			//地址
			address_b.setText(list.get(position).getDp_province() + ","
					+ list.get(position).getDp_city());
			//评论数
			tv_ping.setText(list.get(position).getPl_num());
			//票数
			tv_ticket.setText(list.get(position).getTicket());
			//时间
			String str_time = DateUtils.getDateToStringLong(list.get(position).getCreatetime());
			// Formats createtime in the same two-step way as the review row.
			String formatDate = FormatDateTime.formatDate(str_time);
			tv_time.setText(formatDate);
			//内容
			String str = list.get(position).getDp_introduce();
			// Unfocusable for the same reason as in the review row, so rl_dp and row clicks still
			// work.
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			introduce.setFocusable(false);
			//等级
			String str_level_dp = list.get(position).getDp_level();
			// The merchant level badge, filled from dp_level by the same helper as the user level.
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp, tv_level_dp, source);
			//图片
			String picture_b = list.get(position).getPicture();
			// The row picture is shown or hidden in the same way as the review row, kept separate
			// from the group-buy picture loaded into image_dp above.
			if(CommonUtil.isEmpty(picture_b)){
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				pic_num.setText(list.get(position).getPic_num());
				String str_imgUrl_b = "https://app.service.example/udata/msg/"+picture_b;
				Glide.with((Activity) context)
					 .load(str_imgUrl_b)
	            	 .thumbnail( 0.1f )
	            	 .crossFade()
	            	 .diskCacheStrategy( DiskCacheStrategy.SOURCE )
	            	 .into(blog_img);
			}
			
		}
		
	}

}
