/*
 * Feeds a list view with BusinessDongtaiModel records and draws each record with one of two row
 * layouts, chosen by whether its pid is "0". getView picks the type, inflates that layout only
 * when no recycled view is passed in, caches the looked-up child views in a holder stored as the
 * view's tag, and then calls the holder's init to bind the record at that position. Both holder
 * classes read the outer list, the Activity used as context and its Resources. Row clicks start
 * profile or detail activities with a slide-in animation, and images are loaded through Glide.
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
 * Adapter over a caller-owned list. Nothing here copies or filters the list, so changes the caller
 * makes to it show up on the next getView or getCount.
 */
public class WXDpAdapter extends BaseAdapter {
	/**
	 * Every lookup by position (type choice, binding, click handlers) reads this same list, so a
	 * position stays valid only while the list is unchanged.
	 */
	private ArrayList<BusinessDongtaiModel> list = null;
	private Activity context;
	private LayoutInflater inflater;
	/**
	 * The number of row layouts reported to the list. It must stay greater than both type
	 * constants, because the recycler files each row under the value getItemViewType returns.
	 */
	private final int VIEW_TYPE = 2;  
	/**
	 * Type for records whose pid is exactly "0"; these rows use the fragment_person_dt_b_item
	 * layout and ViewHolder2.
	 */
	private final int TYPE_2 = 0;  
	/**
	 * Type for every other record, including a null pid; these rows use the
	 * fragment_person_dt_c_item layout and ViewHolder3.
	 */
	private final int TYPE_3 = 1;  
	/**
	 * Resources taken once from the Activity and shared by both holders to fetch the sex icons and
	 * to pass into CommonUtil.setLevel.
	 */
	private Resources source;
	/**
	 * Stores the list as given and does not check it for null, so a null list fails later at
	 * getCount.
	 */
	public WXDpAdapter(Activity context, ArrayList<BusinessDongtaiModel> list) {
		this.context = context;
		this.list = list;
		this.source = context.getResources();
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
		// The row id is just the position, so ids move whenever items are inserted or removed
		// ahead of a row.
		return position;
	}
	@Override
	public int getItemViewType(int position) {
		// Calls "0".equals rather than pid.equals, so a null pid falls to TYPE_3 instead of
		// throwing. For example, pid "0" gives 0 and pid "12" gives 1.
		return "0".equals(list.get(position).getPid())?TYPE_2:TYPE_3;
	}
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The type comes from the same method the recycler uses, so a non-null convertView
		// reaching a case branch was built for that same layout, and the cast from getTag matches
		// its holder class.
		int type = getItemViewType(position);
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		// A fresh inflater is fetched from the Activity on every call but is used only when a new
		// row has to be built.
		inflater = LayoutInflater.from(context);
		switch (type) {
		case TYPE_2:

			// The branch runs only the first time a view is built. It does all the findViewById
			// lookups and one-off sizing once per view, and recycled views skip them.
			if (convertView==null) {
				holder2 = new ViewHolder2();
				convertView = inflater.inflate(R.layout.fragment_person_dt_b_item, parent, false);
				holder2.view_divider_top=convertView.findViewById(R.id.view_divider_top);
				holder2.view_divider=convertView.findViewById(R.id.view_divider);
				holder2.tv_deleted=(TextView) convertView.findViewById(R.id.tv_deleted);
				holder2.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
				holder2.pic_num=(TextView) convertView.findViewById(R.id.pic_num);
				holder2.description=(TextView) convertView.findViewById(R.id.description);
		        holder2.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
		        holder2.address_b = (TextView) convertView.findViewById(R.id.address_b);
		        holder2.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
		        holder2.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder2.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder2.image = (ImageView) convertView.findViewById(R.id.image);  
				holder2.img_level=(ImageView) convertView.findViewById(R.id.img_level);      
				holder2.ly_level=(RelativeLayout) convertView.findViewById(R.id.ly_level);   
		        holder2.tv_name_dp = (TextView) convertView.findViewById(R.id.tv_name_dp);
		        holder2.work = (TextView) convertView.findViewById(R.id.work);
		        holder2.tv_level_dp = (TextView) convertView.findViewById(R.id.tv_level_dp);
		        holder2.image_dp = (ImageView) convertView.findViewById(R.id.image_dp);
		        holder2.ratingBar=(StarBar) convertView.findViewById(R.id.ratingBar);
		        holder2.ratingBar_now=(StarBar) convertView.findViewById(R.id.ratingbar_now);
		        holder2.ly_level_dp=(RelativeLayout) convertView.findViewById(R.id.ly_level_dp);
		        holder2.tv_ticket=(TextView) convertView.findViewById(R.id.tv_ticket);
		        holder2.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
				holder2.count=(TextView) convertView.findViewById(R.id.count);
				holder2.img_level_dp=(ImageView) convertView.findViewById(R.id.img_level_dp);

				holder2.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
				holder2.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				holder2.ly_pic=(LinearLayout) convertView.findViewById(R.id.ly_pic);
				// square picture sized to the window width
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder2.blog_img
						.getLayoutParams();
				// The picture's side is the window width less dip2px(context, 130). For example,
				// if getWindowWidth returns 1080 and dip2px returns 390, real_width is 690 and the
				// picture becomes 690 by 690.
				int real_width=CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 130);
				layoutParams.width = real_width;
				layoutParams.height = real_width;
				holder2.blog_img.setLayoutParams(layoutParams);
				// Both name widths are capped from the same real_width. With real_width 690,
				// tv_name may use 690 minus dip2px(5) and tv_name_dp 690 minus dip2px(82), so each
				// name shrinks together with the picture column.
				holder2.tv_name.setMaxWidth(real_width-DensityUtil.dip2px(context, 5));
				holder2.tv_name_dp.setMaxWidth(real_width-DensityUtil.dip2px(context, 82));

				// Storing the holder as the tag lets a recycled view skip all the lookups above.
				// The else branch relies on this tag being a ViewHolder2.
				convertView.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}
			// Binding runs on every call, new or recycled, so every visible field and listener is
			// written again for the current position.
			holder2.init(position);
			break;	
			
		case TYPE_3:
			if (convertView==null) {
				holder3 = new ViewHolder3();
				convertView = inflater.inflate(R.layout.fragment_person_dt_c_item, parent, false);
				holder3.view_divider_top=convertView.findViewById(R.id.view_divider_top);
				holder3.view_divider=convertView.findViewById(R.id.view_divider);
				holder3.tv_deleted=(TextView) convertView.findViewById(R.id.tv_deleted);
				holder3.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
				holder3.description=(TextView) convertView.findViewById(R.id.description);
		        holder3.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
		        holder3.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
		        holder3.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder3.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder3.image = (ImageView) convertView.findViewById(R.id.image);  
				holder3.img_level=(ImageView) convertView.findViewById(R.id.img_level);      
				holder3.ly_level=(RelativeLayout) convertView.findViewById(R.id.ly_level);  
				holder3.rl_dp=(RelativeLayout) convertView.findViewById(R.id.rl_dp); 
				// The position passed in here is the one current when this view was first built.
				// The listener set on rl_dp inside ViewHolder3.init replaces it on every bind.
				holder3.rl_dp.setOnClickListener(new MyClick(position));
				holder3.pic_num=(TextView) convertView.findViewById(R.id.pic_num);
				holder3.description=(TextView) convertView.findViewById(R.id.description);
		        holder3.tv_name_dp = (TextView) convertView.findViewById(R.id.tv_name_dp);
		        holder3.address_b = (TextView) convertView.findViewById(R.id.address_b);
		        holder3.price_old = (TextView) convertView.findViewById(R.id.price_old);
		        holder3.price = (TextView) convertView.findViewById(R.id.price);
		        holder3.tv_level_dp = (TextView) convertView.findViewById(R.id.tv_level_dp);
		        holder3.image_dp = (ImageView) convertView.findViewById(R.id.image_dp);  
		        holder3.ratingBar_now=(StarBar) convertView.findViewById(R.id.ratingbar_now);
		        holder3.ly_level_dp=(RelativeLayout) convertView.findViewById(R.id.ly_level_dp);
		        holder3.tv_ticket=(TextView) convertView.findViewById(R.id.tv_ticket);
		        holder3.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
				holder3.count=(TextView) convertView.findViewById(R.id.count);
				holder3.img_level_dp=(ImageView) convertView.findViewById(R.id.img_level_dp);

				holder3.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
				holder3.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				holder3.ly_pic=(LinearLayout) convertView.findViewById(R.id.ly_pic);
				// square picture sized to the window width
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder3.blog_img
						.getLayoutParams();
				// Same sizing rule as the TYPE_2 branch, so pictures in both layouts have the same
				// square side for a given window width.
				int real_width=CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 130);
				layoutParams.width = real_width; //这里可以自定义宽度
				layoutParams.height = real_width;//这里可以自定义高度
				holder3.blog_img.setLayoutParams(layoutParams);
				holder3.tv_name.setMaxWidth(real_width-DensityUtil.dip2px(context, 5));
				holder3.tv_name_dp.setMaxWidth(real_width-DensityUtil.dip2px(context, 82));

				convertView.setTag(holder3);
			} else {
				holder3 = (ViewHolder3) convertView.getTag();
			}
			holder3.init(position);
			break;	
		}
		// Returns either the recycled view or the newly built one, now bound to this position.
		return convertView;
	}
	
	//点击事件
	private class MyClick implements View.OnClickListener{
			/**
			 * The position is fixed when the listener is created and is used to read the tg and dp
			 * ids from the list at click time.
			 */
			private int position;
			
		  public MyClick(int position){
			  this.position=position;
		  }

		@Override
		public void onClick(View v) {
				// Opens the detail screen with the record's tg id and dp id, along with fixed
				// type, url and str_flag extras. The pending transition is applied right after
				// startActivity so the new screen slides in from the left.
				Intent intent=new Intent(context,WeiboDetailActivity.class);
		        intent.putExtra("id", list.get(position).getTg_id());    //参数之一
		        intent.putExtra("uid", list.get(position).getDp_id());    //参数之一
				intent.putExtra("type", "tg");    //参数之一
		        intent.putExtra("url", "https://app.shop.example/tg/detail?fromapp&tgid=");    //参数之一
		        intent.putExtra("str_flag","shanhui");
		        context.startActivity(intent);
		        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);	
		}

	}
	

	/**
	 * View cache for pid "0" rows. Besides the poster, it holds a second person block (the dp
	 * fields) with its own avatar, level, rating and description.
	 */
	private class ViewHolder2 {
		private TextView count,tv_level,tv_ticket,tv_ping,address_b,tv_time,
		 tv_name_dp,work,tv_level_dp,introduce,tv_name,pic_num,description;
		private ImageView sex, image,img_level,image_dp,img_level_dp;
		private RelativeLayout ly_level,ly_level_dp;
		private StarBar ratingBar,ratingBar_now;	
		private View view_divider,view_divider_top;
		private FrameLayout framlayout;
		private ImageView blog_img;
		private LinearLayout ly_pic;
		private TextView tv_deleted;
		/**
		 * Rewrites every shown field for the given position. The listeners are created fresh on
		 * each call and capture that position, so a recycled view never keeps an old row's
		 * handlers.
		 */
		public void init(final int position) {
			// Tapping the second avatar opens UserBHomeActivity with the record's dp id.
			image_dp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,UserBHomeActivity.class);
					intent.putExtra("id", list.get(position).getDp_id()); 
					context.startActivity(intent);
					context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// The deleted label is hidden on every bind, so this adapter never shows it.
			tv_deleted.setVisibility(View.GONE);
			// The first row hides both dividers, and every other row shows them. Both branches set
			// the visibility because a recycled view may still carry the state from its previous
			// position.
			if(position==0){
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}	
			
			final String uid=list.get(position).getUid();
			final String uidb=list.get(position).getDp_id();

			tv_name.setText(list.get(position).getName());
			final String type = list.get(position).getType();
			// Only type "1" gets a gendered icon: the boy icon when the sex matches the string
			// literal, the girl icon otherwise, including for null. Any other type, null included,
			// gets the save icon.
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
					
			// Type is captured as final so the handler chooses the same profile screen that the
			// icon above reflects. Type "1" opens UserPHomeActivity and any other type opens
			// UserBHomeActivity, both with the record's uid.
			image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {		
							if ("1".equals(type)) {
								Intent intent = new Intent(context,UserPHomeActivity.class);
								intent.putExtra("id", list.get(position).getUid()); 
								context.startActivity(intent);
								context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							} else {
								Intent intent = new Intent(context,UserBHomeActivity.class);
								intent.putExtra("id", list.get(position).getUid()); 
								context.startActivity(intent);
								context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						}
					});
			
				// The avatar address is built from the record's uid, with the photo value appended
				// after the question mark. A new photo value therefore gives a new address and
				// bypasses earlier cached copies, and the image is shown through
				// GlideRoundTransform.
				Glide.with((Activity) context)
					.load("https://app.shop.example/udata/avatar/"
								+ uid
								+ "/avatar_big.jpg?"+ list.get(position).getPhoto())
						.transform(
							new GlideRoundTransform(context))
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.animate(new ObjectAnimatorUtil()).into(image); // 圆形头像

			final String str_level= list.get(position).getLevel(); // 等级
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,source);
			// Float.valueOf throws on a null or non-numeric dianping_now, so this field has to
			// hold a number for the row to bind. The same value also becomes the count text with
			// the 分 suffix.
			ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDianping_now()));
			count.setText(list.get(position).getDianping_now()+"分");	
			description.setText(list.get(position).getDescription());
			ratingBar.setStarMark(Float.valueOf(list
				.get(position).getDianping()));
			work.setText(list.get(position).getDp_work());

			// The second avatar uses the dp id for the address but the same photo suffix as the
			// poster's avatar.
			Glide.with((Activity) context)
				.load("https://app.shop.example/udata/avatar/"
						+ uidb
						+ "/avatar_big.jpg?"+ list.get(position).getPhoto())
					.animate(new ObjectAnimatorUtil())
					.transform(
						new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(image_dp); // 圆形头像

			tv_name_dp.setText(list.get(position).getDp_name());
			address_b.setText(list.get(position).getDp_province()+"," + list.get(position).getDp_city());
			work.setText(list.get(position).getDp_work());
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());
			description.setText(list.get(position).getDp_description());
			// createtime first goes through DateUtils.getDateToStringLong, and that result is then
			// formatted for display by FormatDateTime.
			tv_time.setText(FormatDateTime.formatDateTime(DateUtils
									.getDateToStringLong(list.get(position)
											.getCreatetime())));

			String str =list.get(position).getDp_introduce();			
			// The introduce text is turned into styled content by MySpannableString, which also
			// receives the target TextView and 0.
			introduce.setText(MySpannableString
					.getWeiBoContent(context, str, introduce, 0));
			// Focus is turned off after the text is set, so this text view does not take focus
			// away from its list row.
			introduce.setFocusable(false);
			
			
			
			// The dp level drives its own layout, icon and text through the same
			// CommonUtil.setLevel routine used for the poster's level.
			final String str_level_dp= list.get(position).getDp_level(); // 等级
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp, tv_level_dp,source);	
			

			final String picture=list.get(position).getPicture();
			// With no picture, the whole frame is hidden and pic_num is left unchanged. Otherwise
			// the frame is shown again, which matters for a recycled view that was hidden before.
			if(CommonUtil.isEmpty(picture)){
				framlayout.setVisibility(View.GONE);
			}else{
				framlayout.setVisibility(View.VISIBLE);
				
				pic_num.setText(list.get(position).getPic_num());
		    	String str_imgUrl = "https://app.shop.example/udata/msg/"+ picture;
		    	// thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
		    	// loads, then cross-fades to it.
		    	Glide.with((Activity) context).load(str_imgUrl).thumbnail(0.1f).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
			
			
		}
	}
	
	
	/**
	 * View cache for rows whose pid is not "0". Instead of a second avatar and work field, it
	 * shows a priced item with its picture, current and old price, and score.
	 */
	private class ViewHolder3 {
		private ImageView sex, image,img_level;
		private TextView tv_name, description,tv_level,tv_ping,
		   introduce,tv_deleted,pic_num,tv_name_dp,address_b,price_old,
		   price,tv_level_dp,tv_ticket,tv_time,count;
		private RelativeLayout ly_level,rl_dp,ly_level_dp;
		private View view_divider,view_divider_top;
		private ImageView image_dp,img_level_dp;
        private StarBar ratingBar_now;	
		private FrameLayout framlayout;
		private ImageView blog_img;
		private LinearLayout ly_pic;
		public void init(final int position) {
			// Captured once per bind, so the detail screen always opens for the tg id of the row
			// being shown.
			final String tgid=list.get(position).getTg_id();
					
			// Replaces the listener set when the view was built, so a recycled view opens the
			// detail for its current record and not for the position it was created at.
			rl_dp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,WeiboDetailActivity.class);
			        intent.putExtra("id", tgid);  
			        intent.putExtra("url", "https://app.shop.example/tg/detail?fromapp&tgid=");    //参数之一
			        intent.putExtra("str_flag","shanhui");
			        context.startActivity(intent);
			        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);				
				}
			  });
			
			
			tv_deleted.setVisibility(View.GONE);
			if(position==0){
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}	
			
			
			
			tv_name.setText(list.get(position).getName());
			final String type = list.get(position).getType();
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
						
			image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {		
							if ("1".equals(type)) {
								Intent intent = new Intent(context,UserPHomeActivity.class);
								intent.putExtra("id", list.get(position).getUid()); 
								context.startActivity(intent);
								context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							} else {
								Intent intent = new Intent(context,UserBHomeActivity.class);
								intent.putExtra("id", list.get(position).getUid()); 
								context.startActivity(intent);
								context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						}
					});
			// In this layout the description shows the dp tg name, not a description field.
			description.setText(list.get(position).getDp_tgname());
			
			ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDianping_now()));
			count.setText(list.get(position).getDianping_now()+"分");	
			
			
			String uid=list.get(position).getUid();
			Glide.with((Activity) context)
			.load("https://app.shop.example/udata/avatar/"
						+ uid
						+ "/avatar_big.jpg?"+ list.get(position).getPhoto())
				.transform(
					new GlideRoundTransform(context))
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.animate(new ObjectAnimatorUtil()).into(image); // 圆形头像
		
			
			String str_level= list.get(position).getLevel(); // 等级
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,source);
			
			// Both prices are shown with the ￥ sign in front. A null price shows as the text
			// "null" after the sign.
			price.setText("￥"+list.get(position).getDp_tgprice()); 
			// Paint flags are set outright rather than OR-ed in, which replaces any existing flags
			// with strike-through plus anti-aliasing. Since they are set on every bind, the result
			// is the same for recycled views.
			price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //加删除线
			price_old.setText("￥"+list.get(position).getDp_price()); 
			
			String picture= list.get(position).getDp_tgpic();
	    	// Unlike the message picture below, the item picture path is joined to the site root
	    	// with no folder segment, and it is drawn into image_dp with rounded corners.
	    	String str_imgUrl = "https://app.shop.example"+picture;
	    	Glide
			.with((Activity) context)
			.load(str_imgUrl)
			.transform(
					new GlideRoundTransform(context))
			.thumbnail(0.1f)
			.crossFade()
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.into(image_dp);

			
	    	
			tv_name_dp.setText(list.get(position).getDp_name());
			address_b.setText(list.get(position).getDp_province()+"," + list.get(position).getDp_city());
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());
			tv_time.setText(FormatDateTime.formatDateTime(DateUtils
									.getDateToStringLong(list.get(position)
											.getCreatetime())));
			String str = list.get(position).getDp_introduce();			
			introduce.setText(MySpannableString
					.getWeiBoContent(context, str, introduce, 0));
			introduce.setFocusable(false);
			
			final String str_level_dp= list.get(position).getDp_level(); // 等级
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp, tv_level_dp,source);		
			

			// Same hide-or-show rule as in ViewHolder2: an empty picture hides the frame, and a
			// present one shows it, sets pic_num and loads the image into blog_img.
			final String picture_b=list.get(position).getPicture();
			if(CommonUtil.isEmpty(picture_b)){
				framlayout.setVisibility(View.GONE);
			}else{
				framlayout.setVisibility(View.VISIBLE);
				
				pic_num.setText(list.get(position).getPic_num());
		    	String str_imgUrl_b = "https://app.shop.example/udata/msg/"+ picture_b;
		    	Glide.with((Activity) context).load(str_imgUrl_b).thumbnail(0.1f).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}

		}
	}

}
