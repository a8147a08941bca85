package com.kw.crazyfrog.adapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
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
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * Feed adapter whose rows are bound by the holders below. The uid field is the viewer's id; it
 * must be non-null, because each bind calls uid.equals(...) on it.
 */
public class FrogFriendsAdapter extends BaseAdapter {
	private ArrayList<FrogFriendsModel> list = null;
	private Context context;
	private Resources source;
	private String uid;

	/**
	 * Holder for a rating row: the poster, the rated profile (the dp_* fields), two star bars,
	 * comments and an optional picture. Every view is reset on each bind, since recycled rows keep
	 * the previous row's state.
	 */
	private class ViewHolder2 {
		private ImageView image;
		private TextView tv_level;
		private ImageView img_level;
		private ImageView image_dp;
		private ImageView img_level_dp;
		private ImageView sex;
		private TextView tv_name;
		private TextView description;
		private TextView tv_level_dp;
		private TextView work;
		private TextView count;
		private TextView address_dp;
		private TextView tv_name_dp;
		private StarBar ratingBar_now, ratingBar;
		private TextView tv_ping;
		private TextView tv_ticket;
		private TextView tv_deleted;
		private TextView tv_time;

		private TextView pic_num, introduce;

		private LinearLayout ly_pl;
		private ImageView blog_img;
		private MyListView ly_listview;
		private RelativeLayout ly_level, ly_level_dp;

		private FrameLayout framlayout;

		private View view_divider_top, view_divider;

		/**
		 * Rebinds all listeners with this position so a recycled row never acts on its old item.
		 * The context must be an Activity, or the cast in the click handlers throws
		 * ClassCastException.
		 */
		public void init(final int position) {
			ly_pl.setOnClickListener(new MyOnClickListener(position));
			tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
			ly_listview.setOnItemClickListener(new MyItemClickListener(
					position, list.get(position).getComments()));
			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
		
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A type of "1" opens UserPHomeActivity. Any other value, null included, opens
					// UserBHomeActivity.
					if ("1".equals(type)) {
						Intent intent = new Intent(context,
								UserPHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								UserBHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					}
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			image_dp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							UserBHomeActivity.class);
					intent.putExtra("id", list.get(position).getDp_id());
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			/**
			 * listview第一条数据不显示分割线
			 */
			if (position == 0) {
				// Both branches set visibility explicitly, because a recycled row may have either
				// state.
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			/** 判断是不是自己的页面，如果是，可以删除自己的园子 */
			if (uid.equals(list.get(position).getUid())) {
				tv_deleted.setVisibility(View.VISIBLE);
			} else {
				tv_deleted.setVisibility(View.GONE);
			}
			tv_name.setText(list.get(position).getName());
			if ("1".equals(type)) {
				// Only "男" shows the boy icon; any other sex value, null included, shows the girl
				// icon. Non-"1" types always show the save icon.
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source
							.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source
							.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			/* 用户头像 */
			Glide.with(context)
					.load("https://app.sample.example/udata/avatar/"
							+ list.get(position).getUid()
							+ "/avatar_big.jpg?"
							+ list.get(position).getPhoto())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,
					source);

			// Float.valueOf throws on a null or non-numeric score; a value of "4.5" gives 4.5
			// stars and the text "4.5分".
			ratingBar_now.setStarMark(Float.valueOf(list.get(position)
					.getDianping_now()));
			count.setText(list.get(position).getDianping_now() + "分");
			description.setText(list.get(position).getDescription());
			ratingBar.setStarMark(Float.valueOf(list.get(position)
					.getDianping()));
			work.setText(list.get(position).getDp_work());
			String str_imgUrl = "https://app.sample.example/udata/avatar/"
					+ list.get(position).getDp_id() + "/avatar_big.jpg?"
					+ list.get(position).getPhoto();
			Glide.with(context).load(str_imgUrl)
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(image_dp);
			tv_name_dp.setText(list.get(position).getDp_name());
			work.setText(list.get(position).getDp_work());
			address_dp.setText(list.get(position).getDp_province() + ","
					+ list.get(position).getDp_city());
			ArrayList<CommentsModel> l = list.get(position).getComments();
			CommentsAdapter adapter=null;
			// A null or empty comment list hides the nested list view instead of leaving an old
			// adapter showing.
			if (l != null && l.size() > 0) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					adapter = new CommentsAdapter(context,
							l);
					ly_listview.setAdapter(adapter);
				}
				ly_listview.setVisibility(View.VISIBLE);
			} else {
				ly_listview.setVisibility(View.GONE);
			}
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());
			// This overwrites the text set from getDescription above, so the row shows
			// getDp_description.
			description.setText(list.get(position).getDp_description());
			tv_time.setText(FormatDateTime.formatDate(DateUtils
					.getDateToStringLong(list.get(position).getCreatetime())));
			String str = list.get(position).getDp_introduce();
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			// Keeps the span-formatted text view from taking focus away from the row.
			introduce.setFocusable(false);
			/**
			 * 等级图片
			 */
			String str_level_dp = list.get(position).getDp_level();
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp,
					tv_level_dp, source);

			String picture = list.get(position).getPicture();
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				pic_num.setText(list.get(position).getPic_num());
				String str_imgUrl_b = "https://app.sample.example" + picture;
				Glide.with(context).load(str_imgUrl_b)
						.placeholder(R.mipmap.logo_img)
						.error(R.mipmap.logo_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(blog_img);
			}
		}
	}
	
	/**
	 * Holder for a row tied to a tg item: the poster, the item image, its current and old price,
	 * and a tap that opens the item detail.
	 */
	private class ViewHolder3 {
		private ImageView image;
		private ImageView image_dp;
		private ImageView sex;
		private TextView tv_name;
		private TextView tv_level;
		private TextView description;
		private TextView count;
		private StarBar ratingBar_now;
		private TextView tv_ping;
		private TextView tv_ticket;
		private TextView tv_deleted;
		private TextView tv_time;

		private TextView tv_level_dp, price, price_old, address_dp;
		private TextView tv_name_dp, pic_num, introduce;

		private LinearLayout ly_pl;
		private ImageView blog_img;
		private MyListView ly_listview;
		private RelativeLayout ly_level, ly_level_dp;
		private RelativeLayout rl_dp;
		private ImageView img_level, img_level_dp;
		private FrameLayout framlayout;

		private View view_divider_top, view_divider;


		public void init(final int position) {
			ly_pl.setOnClickListener(new MyOnClickListener(position));
			tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
			ly_listview.setOnItemClickListener(new MyItemClickListener(
					position, list.get(position).getComments()));
			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
			// Captured at bind time so the click opens the item this row showed when it was bound.
			final String tgid = list.get(position).getDp_tgid();
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("1".equals(type)) {
						Intent intent = new Intent(context,
								UserPHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								UserBHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					}
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			rl_dp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							WeiboDetailActivity.class);
					// The url ends at "tgid=" and the tgid travels separately under "id".
					intent.putExtra("id", tgid);
					intent.putExtra("url",
							"https://app.sample.example/tg/detail?fromapp&tgid=");
					intent.putExtra("str_flag", "shanhui");
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			/**
			 * listview第一条数据不显示分割线
			 */
			if (position == 0) {
				// Both branches set visibility explicitly, because a recycled row may have either
				// state.
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			/** 判断是不是自己的页面，如果是，可以删除自己的园子 */
			if (uid.equals(list.get(position).getUid())) {
				tv_deleted.setVisibility(View.VISIBLE);
			} else {
				tv_deleted.setVisibility(View.GONE);
			}
			tv_name.setText(list.get(position).getName());
			if ("1".equals(type)) {
				// Only "男" shows the boy icon; any other value shows the girl icon. Non-"1" types
				// show the save icon.
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source
							.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source
							.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			description.setText(list.get(position).getDp_tgname());
			// Float.valueOf throws on a null or non-numeric score.
			ratingBar_now.setStarMark(Float.valueOf(list.get(position)
					.getDianping_now()));
			count.setText(list.get(position).getDianping_now() + "分");

			/* 用户头像 */
			Glide.with(context)
					.load("https://app.sample.example/udata/avatar/"
							+ list.get(position).getUid()
							+ "/avatar_big.jpg?"
							+ list.get(position).getPhoto())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,
					source);

			price.setText("￥" + list.get(position).getDp_tgprice());
			price_old.setText("￥" + list.get(position).getDp_price());

			String picture = list.get(position).getDp_tgpic();
			// The tg picture is a host-relative path, like the blog picture below.
			String str_imgUrl = "https://app.sample.example" + picture;
			Glide.with(context).load(str_imgUrl)
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(image_dp);
			tv_name_dp.setText(list.get(position).getDp_name());

			address_dp.setText(list.get(position).getDp_province() + ","
					+ list.get(position).getDp_city());

			ArrayList<CommentsModel> l = list.get(position).getComments();
			CommentsAdapter adapter=null;
			// A null or empty comment list hides the nested list view.
			if (l != null && l.size() > 0) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					adapter = new CommentsAdapter(context,
							l);
					ly_listview.setAdapter(adapter);
				}
				ly_listview.setVisibility(View.VISIBLE);
			} else {
				ly_listview.setVisibility(View.GONE);
			}
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());
			tv_time.setText(FormatDateTime.formatDate(DateUtils
					.getDateToStringLong(list.get(position).getCreatetime())));
			String str = list.get(position).getDp_introduce();
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			// Keeps the span-formatted text view from taking focus away from the row.
			introduce.setFocusable(false);
			/**
			 * 等级图片
			 */
			String str_level_dp = list.get(position).getDp_level();
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp,
					tv_level_dp, source);

			String picture_b = list.get(position).getPicture();
			// With no picture the whole picture frame is hidden, including the picture count.
			if (CommonUtil.isEmpty(picture_b)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				pic_num.setText(list.get(position).getPic_num());
				String str_imgUrl_b = "https://app.sample.example" + picture_b;
				Glide.with(context).load(str_imgUrl_b)
						.placeholder(R.mipmap.logo_img)
						.error(R.mipmap.logo_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(blog_img);
			}
		}
	}
}
