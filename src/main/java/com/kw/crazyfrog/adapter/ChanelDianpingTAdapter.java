/*
 * Binds a list of ChancelDianpingTModel rows to a ListView-style widget, choosing one of two row
 * layouts per item by whether its pid equals "0". getView inflates the chosen layout only when no
 * recycled view is handed in, looks up its child views once into a holder kept as the view's tag,
 * then calls the holder's init with the position to fill every field from the shared list. Both
 * holders read the adapter's context, Resources and list, load remote pictures with Glide, and
 * attach click listeners that start profile or detail activities with a slide transition.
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
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.ChancelDianpingTModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * Two view types are reported, so the framework only hands getView a recycled view that was built
 * for the same type, which keeps the tag casts in getView valid.
 */
public class ChanelDianpingTAdapter extends BaseAdapter {
	private Context context ;
	/**
	 * Taken from the context once in the constructor and used by both holders to fetch drawables.
	 */
	private Resources source;//资源对象
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied; getCount, getItem and both holders read it directly, so it
	 * must be non-null, and changes to it show up once the adapter is told its data changed.
	 */
	private ArrayList<ChancelDianpingTModel> list=null;
	/**
	 * Returned by getViewTypeCount; it must equal the number of distinct values getItemViewType
	 * can return, here TYPE_2 (0) and TYPE_3 (1).
	 */
	private final int VIEW_TYPE = 2;
	private final int TYPE_2 = 0;
	private final int TYPE_3 = 1;
	/**
	 * The context is also cast to Activity inside the click listeners, so it has to be an Activity
	 * for taps to work.
	 */
	public ChanelDianpingTAdapter(Context context, ArrayList<ChancelDianpingTModel> list) {
		this.context = context;
		this.list = list;
		source = context.getResources();
	}

	public int getCount() {
		return list.size();
	}
	public Object getItem(int position) {
		return list.get(position);
	}
	/**
	 * The position doubles as the id, so ids do not stay with an item when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}
	/**
	 * A pid of exactly "0" selects the first layout; any other value, null included, selects the
	 * second. For example pid "0" gives TYPE_2 and pid "17" gives TYPE_3.
	 */
	public int getItemViewType(int position) {
		return "0".equals( list.get(position).getPid()) ? TYPE_2 : TYPE_3;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}
	/**
	 * When contentView is null the layout for the row's type is inflated, its children are found
	 * and cached in a holder, and the picture box and name widths are sized; otherwise the holder
	 * is taken back from the tag. Either way init then rebinds all data, since a recycled view
	 * still shows the previous row.
	 */
	@Override
	@SuppressLint("CutPasteId")
	public View getView(int position, View contentView, ViewGroup parent) {
		int type = getItemViewType(position);
		// The inflater field is refreshed from the context on every call before it is used.
		inflater = LayoutInflater.from(context);
		switch (type){
			case TYPE_2:
				ViewHolder2 holder2 = null;
				if (contentView == null) {
					holder2 = new ViewHolder2();
					// Inflating with the parent but attachToRoot false lets the row's layout
					// params come from the parent without adding the view to it here.
					contentView = inflater.inflate(R.layout.fragment_chancel_dp_a_item, parent, false);
					holder2.view_divider = (View) contentView.findViewById(R.id.view_divider);
					holder2.framlayout = (FrameLayout) contentView.findViewById(R.id.framlayout);
					holder2.tv_name = (TextView) contentView.findViewById(R.id.tv_name);//用户名1
					holder2.description = (TextView) contentView.findViewById(R.id.description);
					holder2.tv_level = (TextView) contentView.findViewById(R.id.tv_level);//level 计数
					holder2.address = (TextView) contentView.findViewById(R.id.address);//地址
					holder2.tv_ping = (TextView) contentView.findViewById(R.id.tv_ping);//评论数量
					holder2.work = (TextView) contentView.findViewById(R.id.work);
					holder2.tv_time = (TextView) contentView.findViewById(R.id.tv_time);
					holder2.introduce = (TextView) contentView.findViewById(R.id.introduce);//介绍
					holder2.identity = (TextView) contentView.findViewById(R.id.identity);
					holder2.sex = (ImageView) contentView.findViewById(R.id.sex);//性别
					holder2.image = (ImageView) contentView.findViewById(R.id.image);//有头像
					holder2.img_level = (ImageView) contentView.findViewById(R.id.img_level);
					holder2.ly_level = (RelativeLayout) contentView.findViewById(R.id.ly_level);

					holder2.tv_name_dp = (TextView) contentView.findViewById(R.id.tv_name_dp);
					holder2.address_b = (TextView) contentView.findViewById(R.id.address_b);//地址
					holder2.table = (TextView) contentView.findViewById(R.id.table);//标签
					holder2.tv_level_dp = (TextView) contentView.findViewById(R.id.tv_level_dp);
					holder2.image_dp = (ImageView) contentView.findViewById(R.id.image_dp);//头像
					holder2.ratingBar = (StarBar) contentView.findViewById(R.id.ratingBar);
					holder2.ratingBar_now = (StarBar) contentView.findViewById(R.id.ratingbar_now);
					holder2.ly_level_dp = (RelativeLayout) contentView.findViewById(R.id.ly_level_dp);
					holder2.count = (TextView) contentView.findViewById(R.id.count);//等级的级数

					holder2.dengji = (ImageView) contentView.findViewById(R.id.dengji);//图片等级
					holder2.ticket_ = (TextView) contentView.findViewById(R.id.ticket_);
					holder2.pic_num = (TextView) contentView.findViewById(R.id.pic_num);

					holder2.ly_ticket = (LinearLayout) contentView.findViewById(R.id.ly_ticket);
					holder2.ly_pic = (LinearLayout) contentView.findViewById(R.id.ly_pic);

					holder2.img_level_dp = (ImageView) contentView.findViewById(R.id.img_level_dp);
					holder2.blog_img = (ImageView) contentView.findViewById(R.id.blog_img);//配图

					// The picture box is made square: window width minus dip2px of 20, for both
					// width and height. With a 1080-pixel window and dip2px(20) giving 60, the box
					// is 1020 by 1020. This runs only at inflation because it depends on the
					// window, not on the row.
					FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) holder2.blog_img.getLayoutParams();
					int real_width_b = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 20);
					lp2.width = real_width_b;
					lp2.height = real_width_b;
					holder2.blog_img.setLayoutParams(lp2);

					// The user name and the second name are capped at the box width less dip2px of
					// 140 and 138; with the 1020 example and a factor of 3 they get 600 and 606
					// pixels.
					holder2.tv_name.setMaxWidth(real_width_b - DensityUtil.dip2px(context, 140));
					holder2.tv_name_dp.setMaxWidth(real_width_b - DensityUtil.dip2px(context, 138));
					// The holder is stored as the tag so a recycled view skips every findViewById.
					contentView.setTag(holder2);
				}else{
					holder2 = (ViewHolder2) contentView.getTag();
				}
				// Called on fresh and recycled rows alike; every view the holder shows must be set
				// in init or it keeps the old row's value.
				holder2.init(position);
				break;
			case TYPE_3:
				ViewHolder3 holder3 = null;
				if (contentView == null) {
					holder3 = new ViewHolder3();
					// Second layout, built the same way as the first but with a clickable block,
					// two price fields and only one star bar.
					contentView = inflater.inflate(R.layout.fragment_chancel_dp_b_item, parent, false);
					holder3.view_divider = (View) contentView.findViewById(R.id.view_divider);
					holder3.tv_name = (TextView) contentView.findViewById(R.id.tv_name);//用户名1
					holder3.description = (TextView) contentView.findViewById(R.id.description);
					holder3.tv_level = (TextView) contentView.findViewById(R.id.tv_level);//level 计数
					holder3.address = (TextView) contentView.findViewById(R.id.address);//地址
					holder3.tv_ping = (TextView) contentView.findViewById(R.id.tv_ping);//评论数量
					holder3.work = (TextView) contentView.findViewById(R.id.work);
					holder3.tv_time = (TextView) contentView.findViewById(R.id.tv_time);
					holder3.introduce = (TextView) contentView.findViewById(R.id.introduce);//介绍
					holder3.identity = (TextView) contentView.findViewById(R.id.identity);
					holder3.sex = (ImageView) contentView.findViewById(R.id.sex);//性别
					holder3.image = (ImageView) contentView.findViewById(R.id.image);//有头像
					holder3.img_level = (ImageView) contentView.findViewById(R.id.img_level);
					holder3.ly_level = (RelativeLayout) contentView.findViewById(R.id.ly_level);

					holder3.rl_dp = (RelativeLayout) contentView.findViewById(R.id.rl_dp);
					holder3.tv_name_dp = (TextView) contentView.findViewById(R.id.tv_name_dp);
					holder3.address_b = (TextView) contentView.findViewById(R.id.address_b);//地址
					holder3.price_old = (TextView) contentView.findViewById(R.id.price_old);
					holder3.price = (TextView) contentView.findViewById(R.id.price);
					holder3.tv_level_dp = (TextView) contentView.findViewById(R.id.tv_level_dp);
					holder3.image_dp = (ImageView) contentView.findViewById(R.id.image_dp);//头像
					holder3.ratingBar_now = (StarBar) contentView.findViewById(R.id.ratingbar_now);
					holder3.ly_level_dp = (RelativeLayout) contentView.findViewById(R.id.ly_level_dp);
					holder3.count = (TextView) contentView.findViewById(R.id.count);//等级的级数

					holder3.dengji = (ImageView) contentView.findViewById(R.id.dengji);//图片等级
					holder3.ticket_ = (TextView) contentView.findViewById(R.id.ticket_);
					holder3.pic_num = (TextView) contentView.findViewById(R.id.pic_num);

					holder3.ly_ticket = (LinearLayout) contentView.findViewById(R.id.ly_ticket);
					holder3.ly_pic = (LinearLayout) contentView.findViewById(R.id.ly_pic);

					holder3.img_level_dp = (ImageView) contentView.findViewById(R.id.img_level_dp);
					holder3.blog_img = (ImageView) contentView.findViewById(R.id.blog_img);

					// Same square sizing and name caps as the first layout.
					FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) holder3.blog_img.getLayoutParams();
					int real_width_c = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 20);
					lp3.width = real_width_c;
					lp3.height = real_width_c;
					holder3.blog_img.setLayoutParams(lp3);

					holder3.tv_name.setMaxWidth(real_width_c - DensityUtil.dip2px(context, 140));
					holder3.tv_name_dp.setMaxWidth(real_width_c - DensityUtil.dip2px(context, 138));
					contentView.setTag(holder3);
				}else{
					holder3 = (ViewHolder3) contentView.getTag();
				}
				holder3.init(position);
				break;
		}
		return contentView;
	}
	/**
	 * Child views of the first layout, found once in getView and reused for every row bound into
	 * it.
	 */
	private class ViewHolder2{
		private View view_divider;
		private FrameLayout framlayout;
		private TextView tv_name;
		private ImageView image;
		private TextView description;
		private TextView address;
		private TextView tv_ping;
		private TextView work;
		private TextView identity;
		private TextView tv_time;
		private TextView introduce;
		private TextView tv_level;
		private ImageView sex;
		private ImageView img_level;
		private RelativeLayout ly_level;

		private TextView tv_name_dp;
		private TextView address_b;
		private TextView table;
		private TextView tv_level_dp;
		private ImageView sex_dp;
		private ImageView image_dp;
		private RelativeLayout ly_level_dp;
		private TextView count;
		private ImageView dengji;
		private TextView ticket_;
		private TextView pic_num;
		private LinearLayout ly_ticket;
		private LinearLayout ly_pic;
		private ImageView blog_img;
		private ImageView img_level_dp;
		private StarBar ratingBar;
		private StarBar ratingBar_now;

		/**
		 * Fills the first layout from the item at position: ranking badge, user profile and
		 * avatar, the second party's block with its own avatar, stars and level, counters, time,
		 * message text and an optional picture.
		 */
		public void init( final int  position) {
			final String uid  =  list.get(position).getUdata_uid();


			// Both ids are final so the click listeners created below capture this row's values
			// rather than whatever row the view shows later.
			final String uidb =   list.get(position).getBudata_uid();

			// The first row hides its divider and every later row shows it; the else branch undoes
			// GONE on a recycled view.
			if(position == 0){
				view_divider.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
			}
			// Only the top ten rows show a badge. From position 10 on it is INVISIBLE, which keeps
			// its space, and the switch below matches nothing, so a drawable from an earlier row
			// may remain but is not shown.
			if(position > 9){
				dengji.setVisibility(View.INVISIBLE);
			}else{
				dengji.setVisibility(View.VISIBLE);
			}

			// Positions 0 to 9 map one to one onto the ten badge drawables; position 3, for
			// example, gets dengji_d.
			switch (position){//设置图片的等级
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

			tv_name.setText(list.get(position).getUdata_nickname());
			final String type = list.get(position).getUdata_type();
			// A udata_type of "1" shows a gender icon plus work and position; gender "男" gives the
			// boy icon and any other value, null included, the girl icon.
			if("1".equals(type)){
				if("男".equals(list.get(position).getProfile_gender())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
				work.setText(list.get(position).getProfile_work());
				identity.setText(list.get(position).getProfile_workpos());
			}else{
				// Any other type shows the save icon and the comaddr text, and clears identity so
				// a recycled row does not keep an old value.
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getProfile_comaddr());
				identity.setText("");
			}
			// The listener is replaced on every bind. Type "1" opens UserPHomeActivity, any other
			// type UserBHomeActivity, both with the uid under "id".
			image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if("1".equals(type)){
						Intent intent = new Intent(context, UserPHomeActivity.class);
						intent.putExtra("id", uid);
						context.startActivity(intent);
					}else{
						Intent intent = new Intent(context, UserBHomeActivity.class);
						intent.putExtra("id", uid);
						context.startActivity(intent);
					}
					((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// Province and city are joined by a comma; string concatenation renders a null part as
			// the text null.
			address.setText(  list.get(position).getUdata_local_provinces() +","+list.get(position).getUdata_local_city());
			// The avatar path is built from the uid with the photo field appended as a query
			// string, so a new photo value gives a new URL and therefore a new Glide cache key.
			Glide.with(context).load("https://app.sample.example/udata/avatar/" + uid + "/avatar_big.jpg?"+list.get(position).getUdata_photo()).
					transform(new GlideRoundTransform(context)).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).
					animate(new ObjectAnimatorUtil()).into(image);
			// The level string and the three level views are handed to CommonUtil.setLevel, which
			// decides how they are shown.
			String str_level = list.get(position).getUdata_wabilv();
			CommonUtil.setLevel(str_level,ly_level,img_level,tv_level,source);

			// Float.valueOf throws on a null or non-numeric rank. A rank of "4.5" sets the star
			// mark to 4.5 and the count text to "4.5分".
			ratingBar_now.setStarMark(Float.valueOf(list.get(position).getRank()));//现在
			count.setText(  list.get(position).getRank() + "分");//级别分

			description.setText(list.get(position).getBprofile_comaddr());//地址
			// The second star bar is fed from bprofile_dianping under the same numeric
			// requirement.
			ratingBar.setStarMark(Float.valueOf(list.get(position).getBprofile_dianping()));//评论
			table.setText(list.get(position).getBudata_tagtype());//标签
			Glide.with(context).
					load("https://app.sample.example/udata/avatar/" + uidb + "/avatar_big.jpg?"+list.get(position).getBudata_photo()).
					transform(new GlideRoundTransform(context)).
					animate(new ObjectAnimatorUtil()).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_dp);

			// Tapping the second avatar always opens UserBHomeActivity with uidb, whatever the
			// user type.
			image_dp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(context, UserBHomeActivity.class);
					intent.putExtra("id", uidb);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});

			tv_name_dp.setText(list.get(position).getBudata_nickname());
			address_b.setText( list.get(position).getBudata_local_provinces()+","+list.get(position).getBudata_local_city());
			tv_ping.setText(list.get(position).getCommentnum());
			pic_num.setText(list.get(position).getPicnum());
			ticket_.setText(list.get(position).getAllwadi());
			// createtime is converted by DateUtils.getDateToStringLong and the result formatted by
			// FormatDateTime.formatDate.
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));

			String str = list.get(position).getMsg();
			introduce.setText(MySpannableString.getWeiBoContent(context,str, introduce, 0));
			// Set after the spannable text; a focusable child inside a list row can keep the list
			// from receiving item clicks.
			introduce.setFocusable(false);


				String str_level_dp = list.get(position).getBudata_wabilv();
			CommonUtil.setLevel(str_level_dp,ly_level_dp,img_level_dp,tv_level_dp,source);

			// An empty img hides the whole frame around the picture; otherwise the relative path
			// is prefixed with the server base and loaded with the logo as placeholder and error
			// image.
			String imgUrl = list.get(position).getImg();
			if(CommonUtil.isEmpty(imgUrl)){
				framlayout.setVisibility(View.GONE);
			}else{
				framlayout.setVisibility(View.VISIBLE);
				String imgUrl_app = "https://app.sample.example"+imgUrl;
				Glide.with(context).load(imgUrl_app).
						dontAnimate().
						placeholder(R.mipmap.logo_img).
						error(R.mipmap.logo_img).
						diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}

	}

	/**
	 * Child views of the second layout; its second picture shows the item's own image instead of
	 * an avatar.
	 */
	private class ViewHolder3{
		private View view_divider;
		private TextView tv_name;
		private ImageView image;
		private TextView description;
		private TextView address;
		private TextView tv_ping;
		private TextView work;
		private TextView identity;
		private TextView tv_time;
		private TextView introduce;
		private TextView tv_level;
		private ImageView sex;
		private ImageView img_level;
		private RelativeLayout ly_level;

		private RelativeLayout rl_dp;
		private TextView tv_name_dp;
		private TextView address_b;
		private TextView price_old;
		private TextView price;

		private ImageView sex_dp;
		private ImageView image_dp;
		private RelativeLayout ly_level_dp;
		private TextView count;
		private ImageView dengji;
		private TextView ticket_;
		private TextView pic_num;
		private LinearLayout ly_ticket;
		private LinearLayout ly_pic;
		private ImageView blog_img;
		private ImageView img_level_dp;
		private TextView tv_level_dp;
		private StarBar ratingBar_now;

		/**
		 * Fills the second layout in the same order as ViewHolder2.init for divider, badge,
		 * profile and avatar, then adds the block click, names, prices and item picture.
		 */
		public void init( final int  position) {
			final String uid =   list.get(position).getUdata_uid();

			if(position == 0){
				view_divider.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
			}

			if(position > 9){
				dengji.setVisibility(View.INVISIBLE);
			}else{
				dengji.setVisibility(View.VISIBLE);
			}

			switch (position){//设置图片的等级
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

			tv_name.setText(list.get(position).getUdata_nickname());

			final String type = list.get(position).getUdata_type();
			if("1".equals(type)){
				if("男".equals(list.get(position).getProfile_gender())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
				work.setText(list.get(position).getProfile_work());
				identity.setText(list.get(position).getProfile_workpos());
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getProfile_comaddr());
				identity.setText("");
			}
			image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if("1".equals(type)){
						Intent intent = new Intent(context, UserPHomeActivity.class);
						intent.putExtra("id", uid);
						context.startActivity(intent);
					}else{
						Intent intent = new Intent(context, UserBHomeActivity.class);
						intent.putExtra("id", uid);
						context.startActivity(intent);
					}
					((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});


			// The item is read from the list at click time using the captured position, so it
			// reflects the list's contents when tapped.
			rl_dp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WeiboDetailActivity.class);
					intent.putExtra("id", list.get(position).getTgid());//tgid
					// The url extra ends at tgid= with no value; the tgid itself travels
					// separately under "id".
					intent.putExtra("url", "https://app.sample.example/tg/detail?fromapp&tgid=");
					intent.putExtra("str_flag", "shanhui");
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});

			// description holds the tgname here, where the first layout uses it for the
			// bprofile_comaddr text.
			description.setText(list.get(position).getTgname());

			ratingBar_now.setStarMark(Float.valueOf(list.get(position).getRank()));//现在
			count.setText(  list.get(position).getRank() + "分");//级别分

			address.setText( list.get(position).getUdata_local_provinces()+","+list.get(position).getUdata_local_city());


			// Same avatar URL scheme and cache key behaviour as the first layout.
			Glide.with(context).
					load("https://app.sample.example/udata/avatar/" + uid + "/avatar_big.jpg?"+list.get(position).getUdata_photo()).
					transform(new GlideRoundTransform(context)).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).
					animate(new ObjectAnimatorUtil()).into(image);
			String str_level = list.get(position).getUdata_wabilv();
			CommonUtil.setLevel(str_level,ly_level,img_level,tv_level,source);
			tv_ping.setText(list.get(position).getCommentnum());
			pic_num.setText(list.get(position).getPicnum());
			ticket_.setText(list.get(position).getAllwadi());
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			// Both prices get a currency sign prefix; tgprice goes to price and the item's price
			// to price_old.
			price.setText("￥"+list.get(position).getTgprice());
			price_old.setText("￥"+list.get(position).getPrice());

			// The item picture path is prefixed with the server base and shown in image_dp;
			// thumbnail(0.1f) first displays a version at a tenth of the size, then cross-fades to
			// the full image.
			String picture= list.get(position).getTgpic();
			String str_imgUrl = "https://app.sample.example"+picture;
			Glide.with(context).
					load(str_imgUrl).
					transform(new GlideRoundTransform(context)).
					thumbnail(0.1f).crossFade().
					diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_dp);

			tv_name_dp.setText(list.get(position).getBudata_nickname());
			address_b.setText(  list.get(position).getBudata_local_provinces()+","+list.get(position).getBudata_local_city());
			tv_ping.setText(list.get(position).getCommentnum());

			String str = list.get(position).getMsg();
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			introduce.setFocusable(false);

			String str_level_dp = list.get(position).getBudata_wabilv();
			CommonUtil.setLevel(str_level_dp,ly_level_dp,img_level_dp,tv_level_dp,source);


			// Unlike the first layout, only the picture view is hidden when img is empty, not its
			// container.
			String imgUrl = list.get(position).getImg();
			if(CommonUtil.isEmpty(imgUrl)){
				blog_img.setVisibility(View.GONE);
			}else{
				blog_img.setVisibility(View.VISIBLE);
				String imgUrl_app = "https://app.sample.example"+imgUrl;
				Glide.with(context).load(imgUrl_app).
						dontAnimate().
						placeholder(R.mipmap.logo_img).
						error(R.mipmap.logo_img).
						diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}

		}

	}

}
