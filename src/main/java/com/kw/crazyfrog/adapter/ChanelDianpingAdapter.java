/*
 * Shows a ranked list of ChancelDianpingModel records, using two row layouts chosen by each
 * record's pid. getItemViewType and getViewTypeCount tell the list widget which layout a position
 * needs, so it only recycles a row into a position of the same kind. getView inflates a row once,
 * stores its child views in a ViewHolder2 or ViewHolder3 tag and sizes the large picture from the
 * window width. It then calls that holder's init, which reads the record at the position and fills
 * texts, star marks, level badges and Glide images. init also sets click handlers that start
 * profile or detail activities. Both holders use the outer list, context and resources, and the
 * context must be an Activity because every click handler casts it to call
 * overridePendingTransition.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.kw.crazyfrog.model.ChancelDianpingModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelDianpingAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and read on every count, type and bind call; it must be non-null, since
	 * getCount calls size() on it directly.
	 */
	private ArrayList<ChancelDianpingModel> list = null;
	private LayoutInflater inflater;
	/**
	 * The list widget requires view types in the range 0 to getViewTypeCount() - 1, so TYPE_2 and
	 * TYPE_3 must stay 0 and 1 while VIEW_TYPE stays 2.
	 */
	private final int VIEW_TYPE = 2;
	private final int TYPE_2 = 0;
	private final int TYPE_3 = 1;
	/**
	 * Fetched once in the constructor and shared by both holders for drawables and for
	 * CommonUtil.setLevel.
	 */
	private Resources source;

	public ChanelDianpingAdapter(Context context,
			ArrayList<ChancelDianpingModel> list) {

		super();
		this.context = context;
		this.list = list;

		source = context.getResources();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the model itself; a position outside the list throws IndexOutOfBoundsException
		// from ArrayList.get.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list contents change.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Only a pid equal to the string "0" selects the first layout; a null pid or any other
		// value, such as "12", selects the second, because "0".equals(null) is false.
		return "0".equals(list.get(position).getPid()) ? TYPE_2 : TYPE_3;
	}

	@Override
	public int getViewTypeCount() {

		return VIEW_TYPE;
	}

	@Override
	@SuppressLint("CutPasteId")
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// The inflater is fetched on every call but only used below when no recycled row is
		// available.
		inflater = LayoutInflater.from(context);
		switch (type) {
		case TYPE_2:
			ViewHolder2 holder2;
			// A non-null convertView here was built for this same type, because the list widget
			// recycles by getItemViewType, so the cast of its tag to ViewHolder2 holds.
			if (convertView == null) {
				holder2 = new ViewHolder2();
				convertView = inflater.inflate(
						R.layout.fragment_chancel_dp_a_item, parent, false);
				// These lookups run only once per inflated row; afterwards the holder is read back
				// from the tag instead of searching the view tree again.
				holder2.view_divider = convertView
						.findViewById(R.id.view_divider);
				holder2.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				holder2.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder2.description = (TextView) convertView
						.findViewById(R.id.description);
				holder2.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				holder2.address = (TextView) convertView
						.findViewById(R.id.address);
				holder2.tv_ping = (TextView) convertView
						.findViewById(R.id.tv_ping);
				holder2.work = (TextView) convertView.findViewById(R.id.work);
				holder2.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder2.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				holder2.identity = (TextView) convertView
						.findViewById(R.id.identity);
				holder2.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder2.image = (ImageView) convertView.findViewById(R.id.image);
				holder2.img_level = (ImageView) convertView
						.findViewById(R.id.img_level);
				holder2.ly_level = (RelativeLayout) convertView
						.findViewById(R.id.ly_level);
				// 点评的用户信息
				holder2.tv_name_dp = (TextView) convertView
						.findViewById(R.id.tv_name_dp);
				holder2.address_b = (TextView) convertView
						.findViewById(R.id.address_b);
				holder2.table = (TextView) convertView.findViewById(R.id.table);
				holder2.tv_level_dp = (TextView) convertView
						.findViewById(R.id.tv_level_dp);
				holder2.image_dp= (ImageView) convertView
						.findViewById(R.id.image_dp);
				holder2.ratingBar = (StarBar) convertView
						.findViewById(R.id.ratingBar);
				holder2.ratingBar_now = (StarBar) convertView
						.findViewById(R.id.ratingbar_now);
				holder2.ly_level_dp = (RelativeLayout) convertView
						.findViewById(R.id.ly_level_dp);
				holder2.count = (TextView) convertView.findViewById(R.id.count);
				holder2.dengji = (ImageView) convertView
						.findViewById(R.id.dengji);
				holder2.ticket_ = (TextView) convertView
						.findViewById(R.id.ticket_);
				holder2.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				holder2.ly_ticket = (LinearLayout) convertView
						.findViewById(R.id.ly_ticket);

				holder2.ly_pic = (LinearLayout) convertView
						.findViewById(R.id.ly_pic);
				holder2.img_level_dp = (ImageView) convertView
						.findViewById(R.id.img_level_dp);
				// 动态设置图片的宽高
				holder2.blog_img = (ImageView) convertView
						.findViewById(R.id.blog_img);
				// The cast requires blog_img's parent in this layout to be a FrameLayout; another
				// parent type would throw ClassCastException here.
				FrameLayout.LayoutParams layoutParamsB = (FrameLayout.LayoutParams) holder2.blog_img
						.getLayoutParams();
				// The picture becomes a square as wide as the window minus 20 dp; for example,
				// with a 1080 px window and 20 dp equal to 60 px, it is 1020 by 1020 px.
				final int real_width_b = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 20);
				layoutParamsB.width = real_width_b;
				layoutParamsB.height = real_width_b;
				holder2.blog_img.setLayoutParams(layoutParamsB);
				// Both name views are capped relative to the picture width; with 140 dp equal to
				// 420 px and 138 dp equal to 414 px, the caps are 600 px and 606 px for a 1020 px
				// width.
				holder2.tv_name.setMaxWidth(real_width_b
						- DensityUtil.dip2px(context, 140));
				holder2.tv_name_dp.setMaxWidth(real_width_b
						- DensityUtil.dip2px(context, 138));
				convertView.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}
			// init runs for both new and recycled rows, so it must reset every view it touches; a
			// value left unset would show data from an earlier position.
			holder2.init(position);
			break;
		case TYPE_3:
			ViewHolder3 holder3;
			if (convertView == null) {
				holder3 = new ViewHolder3();
				convertView = inflater.inflate(
						R.layout.fragment_chancel_dp_b_item, parent, false);
				holder3.view_divider = convertView
						.findViewById(R.id.view_divider);
				holder3.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder3.description = (TextView) convertView
						.findViewById(R.id.description);
				holder3.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				holder3.address = (TextView) convertView
						.findViewById(R.id.address);
				holder3.tv_ping = (TextView) convertView
						.findViewById(R.id.tv_ping);
				holder3.work = (TextView) convertView.findViewById(R.id.work);
				holder3.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder3.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				holder3.identity = (TextView) convertView
						.findViewById(R.id.identity);
				holder3.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder3.image = (ImageView) convertView.findViewById(R.id.image);
				holder3.img_level = (ImageView) convertView
						.findViewById(R.id.img_level);
				holder3.ly_level = (RelativeLayout) convertView
						.findViewById(R.id.ly_level);
				// The second layout adds this block, which opens the detail screen; the first
				// layout has no such view.
				holder3.rl_dp = (RelativeLayout) convertView
						.findViewById(R.id.rl_dp);
				// 点评的用户信息
				holder3.tv_name_dp = (TextView) convertView
						.findViewById(R.id.tv_name_dp);
				holder3.address_b = (TextView) convertView
						.findViewById(R.id.address_b);
				holder3.price_old = (TextView) convertView
						.findViewById(R.id.price_old);
				holder3.price = (TextView) convertView.findViewById(R.id.price);
				holder3.tv_level_dp = (TextView) convertView
						.findViewById(R.id.tv_level_dp);
				holder3.image_dp= (ImageView) convertView
						.findViewById(R.id.image_dp);
				
				// Only the live rating bar exists in this layout; ViewHolder3 has no ratingBar or
				// table field.
				holder3.ratingBar_now = (StarBar) convertView
						.findViewById(R.id.ratingbar_now);
				holder3.ly_level_dp = (RelativeLayout) convertView
						.findViewById(R.id.ly_level_dp);
				holder3.count = (TextView) convertView.findViewById(R.id.count);
				holder3.dengji = (ImageView) convertView
						.findViewById(R.id.dengji);
				holder3.ticket_ = (TextView) convertView
						.findViewById(R.id.ticket_);
				holder3.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				holder3.ly_ticket = (LinearLayout) convertView
						.findViewById(R.id.ly_ticket);

				holder3.ly_pic = (LinearLayout) convertView
						.findViewById(R.id.ly_pic);
				holder3.img_level_dp = (ImageView) convertView
						.findViewById(R.id.img_level_dp);
				// 动态设置图片的宽高
				holder3.blog_img = (ImageView) convertView
						.findViewById(R.id.blog_img);
				FrameLayout.LayoutParams layoutParamsC = (FrameLayout.LayoutParams) holder3.blog_img
						.getLayoutParams();
				final int real_width_c = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 20);
				layoutParamsC.width = real_width_c;
				layoutParamsC.height = real_width_c;
				holder3.blog_img.setLayoutParams(layoutParamsC);
				holder3.tv_name.setMaxWidth(real_width_c
						- DensityUtil.dip2px(context, 140));
				holder3.tv_name_dp.setMaxWidth(real_width_c
						- DensityUtil.dip2px(context, 138));
				convertView.setTag(holder3);
			} else {
				holder3 = (ViewHolder3) convertView.getTag();
			}
			holder3.init(position);
			break;
		}

		// Exactly one switch branch runs because getItemViewType only returns TYPE_2 or TYPE_3.
		return convertView;

	}

	/**
	 * Cached child views of the first layout; as an inner class its init reads the outer list,
	 * context and resources directly.
	 */
	private class ViewHolder2 {

		private TextView description;
		private TextView address;
		private TextView tv_time;
		private ImageView blog_img;
		private TextView tv_ping;
		private TextView tv_level;
		private TextView tv_level_dp;// 点评的用户等级
		private TextView tv_name;
		private TextView tv_name_dp;
		private TextView address_b;
		private TextView introduce;
		private TextView work;
		private TextView identity;
		private ImageView image;
		private ImageView image_dp;
		private ImageView sex;
		private RelativeLayout ly_level;
		private RelativeLayout ly_level_dp;
		private ImageView img_level;
		private ImageView img_level_dp;
		private View view_divider;// 用来做分割条
		private TextView table;// 标签
		private StarBar ratingBar;// 点评的星星
		private StarBar ratingBar_now; // 实时打分的五角星
		private TextView count;// 评分
		private ImageView dengji;
		private TextView ticket_;
		private TextView pic_num;
		private LinearLayout ly_ticket;
		private LinearLayout ly_pic;
		private FrameLayout framlayout;
		private ImageView sex_dp;
		/**
		 * Binds the record at position to the first layout; uid identifies the row's main user,
		 * and uidb identifies the second user whose fields start with Budata.
		 */
		public void init(final int position) {
			final String uid = list.get(position).getUdata_uid();
			final String uidb = list.get(position).getBudata_uid();
			// 第一项不显示分割线
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
			}
			

			// 头部名次

			if (position > 9) {
				// Positions 10 and above hide the badge; INVISIBLE keeps its space in the layout,
				// so rows line up whether or not a badge shows.
				dengji.setVisibility(View.INVISIBLE);
			} else {
				dengji.setVisibility(View.VISIBLE);
			}
			// Positions 0 through 9 each get their own badge drawable, for example position 3 gets
			// dengji_d; the default case leaves the old drawable, which is then hidden above.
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
			// 名字
			tv_name.setText(list.get(position).getUdata_nickname());

			// 获取类型 --性别--等级
			final String type = list.get(position).getUdata_type();

			// Only type "1" shows a gender icon: "男" selects boy, and any other value, including
			// null, selects girl. Every other type shows the save icon and clears identity, so a
			// recycled row does not keep the previous text.
			if ("1".equals(type)) {

				if ("男".equals(list.get(position).getProfile_gender())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));

				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));

				}
				// 职
				work.setText(list.get(position).getProfile_work());
				identity.setText(list.get(position).getProfile_workpos());
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getProfile_comaddr());
				identity.setText("");
			}
			// 点击头像
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// type and uid were captured when the row was bound, so the click opens the
					// profile for that record even after scrolling. "1" opens UserPHomeActivity
					// and anything else opens UserBHomeActivity, both with the "id" extra.
					if ("1".equals(type)) {

						Intent intent = new Intent(context,
								UserPHomeActivity.class);
						intent.putExtra("id", uid);
						context.startActivity(intent);
					} else {

						Intent intent = new Intent(context,
								UserBHomeActivity.class);
						intent.putExtra("id", uid);
						context.startActivity(intent);

					}
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);

				}
			});

			// Builds "province,city"; string concatenation turns a null part into the text "null".
			address.setText(list.get(position).getUdata_local_provinces() + ","
					+ list.get(position).getUdata_local_city());
			// The photo field is appended as a query string, so a new photo value gives a new URL
			// and therefore a new Glide cache entry, even though the uid path is unchanged.
			Glide.with(context)
					.load("https://app.frog-site.example/udata/avatar/" + uid + "/avatar_big.jpg?"
							+ list.get(position).getUdata_photo())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);

			// 等级
			String str_level = list.get(position).getUdata_wabilv();

			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,
					source);

			// The rank string is parsed with Float.valueOf, so "4.5" gives a 4.5 star mark and the
			// text "4.5分". A null or non-numeric rank throws out of getView.
			ratingBar_now.setStarMark(Float.valueOf(list.get(position)
					.getRank()));
			count.setText(list.get(position).getRank() + "分");

			// 点评信息
			description.setText(list.get(position).getBprofile_comaddr());
			// The same parsing rule applies to the second user's score, which fills the separate
			// ratingBar.
			ratingBar.setStarMark(Float.valueOf(list.get(position)
					.getBprofile_dianping()));
			table.setText(list.get(position).getBudata_tagtype());
			// The second avatar uses uidb and Budata_photo in the same URL pattern as the first.
			Glide.with(context)
					.load("https://app.frog-site.example/udata/avatar/" + uidb + "/avatar_big.jpg?"
							+ list.get(position).getBudata_photo())
					.animate(new ObjectAnimatorUtil())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_dp);

			// The second avatar always opens UserBHomeActivity with uidb, whatever the record's
			// type.
			image_dp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					Intent intent = new Intent(context,
							UserBHomeActivity.class);
					intent.putExtra("id", uidb);
					context.startActivity(intent);
					
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
					
				}
			});
			tv_name_dp.setText(list.get(position).getBudata_nickname());
			address_b.setText(list.get(position).getBudata_local_provinces()
					+ "," + list.get(position).getBudata_local_city());

			tv_ping.setText(list.get(position).getCommentnum());// 评论
			pic_num.setText(list.get(position).getPicnum());// 图片
			ticket_.setText(list.get(position).getAllwadi());// 卫币打赏
			// createtime is first converted by DateUtils.getDateToStringLong, and its result is
			// then formatted by FormatDateTime.formatDate for display.
			tv_time.setText(FormatDateTime.formatDate(DateUtils
					.getDateToStringLong(list.get(position).getCreatetime())));// 时间
		

			// 添加表情在微博内容上
			final String str = list.get(position).getMsg();
			// The message goes through MySpannableString.getWeiBoContent rather than plain
			// setText, so the view shows the styled result that method builds.
			introduce.setText(MySpannableString.getWeiBoContent(context, str,
					introduce, 0));
			introduce.setFocusable(false);

			String str_level_dp = list.get(position).getBudata_wabilv();

			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp,
					tv_level_dp, source);
			// 图片
			String picture = list.get(position).getImg();
			// An empty img hides the whole frame. Otherwise the relative path is appended to the
			// site host, and logo_img shows while loading and again if the load fails.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);

			} else {
				framlayout.setVisibility(View.VISIBLE);
				String str_imgUrl = "https://app.frog-site.example" + picture;
				Glide.with(context).load(str_imgUrl).dontAnimate()
						.placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(blog_img);
			}
		}
	}

	/**
	 * Cached child views of the second layout; it shows price fields and a clickable detail block
	 * in place of the first layout's table and second rating bar.
	 */
	private class ViewHolder3 {

		private TextView description;
		private TextView address;
		private TextView tv_time;
		private TextView tv_ping;
		private TextView tv_level;
		private TextView tv_level_dp;// 点评的用户等级
		private TextView tv_name;
		private TextView tv_name_dp;
		private TextView address_b;
		private TextView introduce;
		private TextView work;
		private TextView identity;
		private TextView price_old;
		private TextView price;// 单人价格
		private ImageView image;
		private ImageView image_dp;
		private ImageView sex;
		private RelativeLayout ly_level;
		private RelativeLayout ly_level_dp;
		private ImageView img_level;
		private ImageView img_level_dp;
		private StarBar ratingBar_now; // 实时打分的五角星
		private TextView count;// 评分
		private ImageView dengji;
		private TextView ticket_;
		private TextView pic_num;
		private LinearLayout ly_ticket;
		private LinearLayout ly_pic;
		private RelativeLayout rl_dp;
		private ImageView blog_img;

		private View view_divider;// 用来做分割条
		private FrameLayout framlayout;
		private ImageView sex_dp;
		
		/**
		 * Binds the record at position to the second layout; it has no uidb, because the second
		 * image here shows the record's tgpic and has no click handler.
		 */
		public void init(final int position) {
			final String uid = list.get(position).getUdata_uid();
			// 第一项不显示分割线
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
			}

			// 头部名次

			if (position > 9) {
				dengji.setVisibility(View.INVISIBLE);
			} else {
				dengji.setVisibility(View.VISIBLE);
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

			default:
				break;
			}
			// 名字
			tv_name.setText(list.get(position).getUdata_nickname());
			// 获取类型 --性别--等级
			final String type = list.get(position).getUdata_type();
			if ("1".equals(type)) {
				

				if ("男".equals(list.get(position).getProfile_gender())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));

				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));

				}
				// 职
				work.setText(list.get(position).getProfile_work());
				identity.setText(list.get(position).getProfile_workpos());
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getProfile_comaddr());
				identity.setText("");
			}
			
			// 点击头像
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if ("1".equals(type)) {
						
						Intent intent = new Intent(context,
								UserPHomeActivity.class);
						intent.putExtra("id", uid);
						context.startActivity(intent);
					} else {

						Intent intent = new Intent(context,
								UserBHomeActivity.class);
						intent.putExtra("id", uid);
						context.startActivity(intent);

					}
				
				((Activity) context).overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);

				}
			});
			//进入微博详情
			rl_dp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Unlike the avatar handler, this reads tgid from the list when the click
					// happens, so it reflects the list contents at that moment, not at bind time.
					Intent intent = new Intent(context,
							WeiboDetailActivity.class);
					intent.putExtra("id", list.get(position).getTgid());
					intent.putExtra("url", "https://app.frog-site.example/tg/detail?fromapp&tgid=");
					intent.putExtra("str_flag", "shanhui");
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
					
				}
			});	
						
			// 用戶信息描述
			description.setText(list.get(position).getTgname());
			// Parses rank the same way as the first layout; a null or non-numeric value throws out
			// of getView.
			ratingBar_now.setStarMark(Float.valueOf(list.get(position)
					.getRank()));
			count.setText(list.get(position).getRank() + "分");
			address.setText(list.get(position).getUdata_local_provinces() + ","
					+ list.get(position).getUdata_local_city());
			Glide.with(context)
					.load("https://app.frog-site.example/udata/avatar/" + uid + "/avatar_big.jpg?"
							+ list.get(position).getUdata_photo())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);

			// 等级
			String str_level = list.get(position).getUdata_wabilv();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,
					source);

			tv_ping.setText(list.get(position).getCommentnum());// 评论
			pic_num.setText(list.get(position).getPicnum());// 图片
			ticket_.setText(list.get(position).getAllwadi());// 卫币打赏
			tv_time.setText(FormatDateTime.formatDate(DateUtils
					.getDateToStringLong(list.get(position).getCreatetime())));// 时间
			introduce.setText(list.get(position).getMsg());
			//  添加表情在微博内容上
		
			final String str = list.get(position).getMsg();
			// This replaces the plain text set just above with the styled version built from the
			// same message.
			introduce.setText(MySpannableString.getWeiBoContent(context, str,
					introduce, 0));
		    introduce.setFocusable(false);
			

			// 点评信息
			
			tv_name_dp.setText(list.get(position).getBudata_nickname());
			address_b.setText(list.get(position).getBudata_local_provinces()
					+ "," + list.get(position).getBudata_local_city());
			// Both prices are shown with a leading "￥" sign; for example, a tgprice of "99" is
			// shown as "￥99".
			price.setText("￥" + list.get(position).getTgprice());
			// setFlags replaces all of the paint's flags with strike-through and anti-aliasing, so
			// repeated binds of a recycled row leave the same state.
			price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
					| Paint.ANTI_ALIAS_FLAG);
			price_old.setText("￥" + list.get(position).getPrice());// 原价

			tv_ping.setText(list.get(position).getCommentnum());

			// 点评的用户等级
			String str_level_dp = list.get(position).getBudata_wabilv();

			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp,
					tv_level_dp, source);
			
			
			
			// 点评的图片
			String picture = list.get(position).getTgpic();
			// This image has no empty check. thumbnail(0.1f) first shows a tenth-size load, and
			// crossFade blends in the full image once it arrives.
			String str_imgUrl = "https://app.frog-site.example" + picture;
			Glide.with(context)
					.load(str_imgUrl)
					.transform(new GlideRoundTransform(context))
					.thumbnail(0.1f).crossFade()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(image_dp);
			// 图片
			String imgUrl = list.get(position).getImg();
			// Here the image view itself is hidden or shown, whereas the first layout toggles its
			// surrounding frame.
			if (CommonUtil.isEmpty(imgUrl)) {
				blog_img.setVisibility(View.GONE);

			} else {
				blog_img.setVisibility(View.VISIBLE);
				String imgUrl_app = "https://app.frog-site.example"
						+ imgUrl;
				Glide.with(context).load(imgUrl_app).dontAnimate()
						.placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(blog_img);
			}
		}
	}

}
