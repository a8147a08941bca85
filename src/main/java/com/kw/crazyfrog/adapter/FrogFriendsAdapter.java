package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.volley.RequestQueue;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.fragment.FrogFriendsFragment;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;

import java.util.ArrayList;

public class FrogFriendsAdapter extends BaseAdapter {
	/* 各个模块的编号 */
	private final int VIEW_TYPE = 9;
	/**
	 * These constants must stay a contiguous run from 0 to VIEW_TYPE - 1. ListView uses the value
	 * from getItemViewType as an index into its recycle bins, and getViewTypeCount reports 9 bins.
	 * Adding a type means adding a constant, raising VIEW_TYPE and adding a matching switch case
	 * in getView.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;
	private final int TYPE_4 = 3;
	private final int TYPE_5 = 4;
	private final int TYPE_6 = 5;
	private final int TYPE_7 = 6;
	private final int TYPE_8 = 7;
	private final int TYPE_9 = 8;

	/**
	 * Per-adapter helpers and state. The constructor fills network, adapter, source and uid once
	 * and never refreshes them.
	 */
	private PersonHeaderNetwork network;
	private FrogFriendsAdapter adapter;
	private FrogFriendsFragment contextFragment;
	private Resources source;
	private String uid;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<FrogFriendsModel> list = null;
	private String DorR, Frag = "0";
	private int flagDelete, flagChildren, flagParents;
	private RequestQueue CustomerQueue;

	/**
	 * The list is stored by reference, not copied. Changes the caller makes to it appear here
	 * after notifyDataSetChanged. uid is read once, so a later change to the stored user is not
	 * picked up by this adapter instance.
	 */
	public FrogFriendsAdapter(FrogFriendsFragment contextFragment,
			Context context, ArrayList<FrogFriendsModel> list) {
		this.context = context;
		this.list = list;
		this.contextFragment = contextFragment;
		// Keeps a reference to this adapter in a field, for code that runs outside the adapter's
		// own methods.
		adapter = this;
		this.source = context.getResources();
		this.network = new PersonHeaderNetwork();
		uid = CommonUtil.getUerMessage(context, "uid");

	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	/**
	 * The id is just the position, so ids shift when rows are inserted or removed above.
	 * BaseAdapter reports non-stable ids by default, which matches this.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Maps a row's btype to one of the nine view types. Every comparison is written as
	 * "literal".equals(value), so a null btype or post_type never throws here; a null btype
	 * matches none of the branches. Two btypes are split further: "dianping" goes to TYPE_2 only
	 * when pid is exactly "0" and to TYPE_3 otherwise. "weibo" goes to TYPE_5 when post_type is
	 * empty and to TYPE_7 otherwise.
	 */
	@Override
	public int getItemViewType(int position) {

		if ("dianping".equals(list.get(position).getBtype())) {
			if ("0".equals(list.get(position).getPid())) {
				return TYPE_2;
			} else {
				return TYPE_3;
			}
		} else if ("video".equals(list.get(position).getBtype())
				|| "music".equals(list.get(position).getBtype())) {
			return TYPE_4;
		} else if ("weibo".equals(list.get(position).getBtype())) {
			if (CommonUtil.isEmpty(list.get(position).getPost_type())) {
				return TYPE_5;
			} else {
				return TYPE_7;
			}
		} else if ("tg".equals(list.get(position).getBtype())) {
			return TYPE_6;
		} else if ("blog".equals(list.get(position).getBtype())) {
			return TYPE_8;
		} else if ("dianbo".equals(list.get(position).getBtype())) {
			return TYPE_9;
		} else if ("album".equals(list.get(position).getBtype())) {
			return TYPE_1;
		}

		return 404;
	}

	/**
	 * Must equal the number of distinct values getItemViewType can return for rows in the list,
	 * which here is TYPE_1 through TYPE_9.
	 */
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	@SuppressLint("CutPasteId")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Computed before anything else, because it decides both the layout to inflate and which
		// holder class the recycled view's tag holds.
		int type = getItemViewType(position);
		inflater = LayoutInflater.from(context);

		ViewHolder1 view1 = null;
		ViewHolder2 view2 = null;
		ViewHolder3 view3 = null;
		ViewHolder4 view4 = null;
		ViewHolder5 view5 = null;
		ViewHolder6 view6 = null;
		ViewHolder7 view7 = null;
		ViewHolder8 view8 = null;
		ViewHolder9 view9 = null;

		switch (type) {
		// Album rows inflate the same layout as blog rows (TYPE_8). They still use their own view
		// type, so a recycled album row is never handed to the blog case or cast to the wrong
		// holder.
		case TYPE_1:// 相册
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_blog_item, parent, false);
				view1 = new ViewHolder1();
				view1.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				view1.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				view1.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view1.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view1.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				view1.tv_deleted = (TextView) convertView
						.findViewById(R.id.tv_deleted);
				view1.sex = (ImageView) convertView.findViewById(R.id.sex);
				view1.image = (ImageView) convertView.findViewById(R.id.image);
				view1.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view1.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view1.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view1.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view1.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				view1.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				view1.ly_pl = (LinearLayout) convertView.findViewById(R.id.ly_pl);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view1.blog_img
						.getLayoutParams();
				// The image is a square whose side is the window width minus 130dp. With a 1080px
				// window at density 3, 130dp is 390px, so the side is 690px. The name is capped
				// 5dp narrower: 690 - 15 = 675px.
				int img_is = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 130);
				params.width = img_is;
				params.height = img_is;
				view1.blog_img.setLayoutParams(params);
				int name_w = img_is - DensityUtil.dip2px(context, 5);
				view1.tv_name.setMaxWidth(name_w);
				view1.view_divider = convertView.findViewById(R.id.view_divider);
				view1.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view1.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view1);
			} else {
				view1 = (ViewHolder1) convertView.getTag();
			}
			view1.init(position);
			// The add animation plays whenever a row with animFlag "true" is bound. This adapter
			// does not reset the flag, so the animation runs again each time that row is rebound
			// while the flag stays "true". Only the album, video/music, plain weibo, blog and
			// dianbo cases do this.
			if("true".equals(list.get(position).getAnimFlag())){
				convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.list_add_anim));
			}
			break;
		case TYPE_2:
			/* 点评 */
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_dp_b_item, parent, false);
				view2 = new ViewHolder2();
				view2.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				view2.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				view2.description = (TextView) convertView
						.findViewById(R.id.description);
				view2.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view2.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view2.introduce = (TextView) convertView
						.findViewById(R.id.introduce);

				view2.sex = (ImageView) convertView.findViewById(R.id.sex);
				view2.image = (ImageView) convertView.findViewById(R.id.image);
				view2.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view2.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view2.tv_name_dp = (TextView) convertView
						.findViewById(R.id.tv_name_dp);
				view2.address_dp = (TextView) convertView
						.findViewById(R.id.address_dp);
				view2.work = (TextView) convertView.findViewById(R.id.work);
				view2.ly_pl = (LinearLayout) convertView.findViewById(R.id.ly_pl);
				view2.tv_deleted = (TextView) convertView
						.findViewById(R.id.tv_deleted);
				view2.tv_level_dp = (TextView) convertView
						.findViewById(R.id.tv_level_dp);
				view2.image_dp = (ImageView) convertView
						.findViewById(R.id.image_dp);
				view2.ratingBar = (StarBar) convertView
						.findViewById(R.id.ratingBar);
				view2.ratingBar_now = (StarBar) convertView
						.findViewById(R.id.ratingbar_now);
				view2.ly_level_dp = (RelativeLayout) convertView.findViewById(R.id.ly_level_dp);
				view2.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view2.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view2.count = (TextView) convertView.findViewById(R.id.count);
				view2.img_level_dp = (ImageView) convertView.findViewById(R.id.img_level_dp);
				view2.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				view2.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) view2.blog_img
						.getLayoutParams();
				int img_is2 = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 130);
				params2.width = img_is2;
				params2.height = img_is2;
				view2.blog_img.setLayoutParams(params2);
				int name_w2 = img_is2 - DensityUtil.dip2px(context, 5);
				view2.tv_name.setMaxWidth(name_w2);
				// The reviewed item's name gets 82dp less than the image width. With a 690px image
				// at density 3 that is 690 - 246 = 444px.
				int name_w3_dp = img_is2 - DensityUtil.dip2px(context, 82);
				view2.tv_name_dp.setMaxWidth(name_w3_dp);
				view2.view_divider = convertView.findViewById(R.id.view_divider);
				view2.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view2.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view2);
			} else {
				view2 = (ViewHolder2) convertView.getTag();
			}
			view2.init(position);
			break;
		case TYPE_3:
			// Dianping rows whose pid is anything other than "0". They use a separate layout with
			// price, old price and rl_dp, and have one StarBar instead of two.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_dp_shh_item, parent, false);
				view3 = new ViewHolder3();
				view3.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				view3.description = (TextView) convertView
						.findViewById(R.id.description);
				view3.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view3.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view3.introduce = (TextView) convertView
						.findViewById(R.id.introduce);

				view3.sex = (ImageView) convertView.findViewById(R.id.sex);
				view3.image = (ImageView) convertView.findViewById(R.id.image);
				view3.ly_pl = (LinearLayout) convertView.findViewById(R.id.ly_pl);
				view3.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view3.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view3.rl_dp = (RelativeLayout) convertView.findViewById(R.id.rl_dp);
				view3.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				view3.tv_deleted = (TextView) convertView
						.findViewById(R.id.tv_deleted);
				view3.description = (TextView) convertView
						.findViewById(R.id.description);

				view3.tv_name_dp = (TextView) convertView
						.findViewById(R.id.tv_name_dp);
				view3.address_dp = (TextView) convertView
						.findViewById(R.id.address_dp);
				view3.price_old = (TextView) convertView
						.findViewById(R.id.price_old);
				view3.price = (TextView) convertView.findViewById(R.id.price);
				view3.tv_level_dp = (TextView) convertView
						.findViewById(R.id.tv_level_dp);
				view3.image_dp = (ImageView) convertView
						.findViewById(R.id.image_dp);
				view3.ratingBar_now = (StarBar) convertView
						.findViewById(R.id.ratingbar_now);
				view3.ly_level_dp = (RelativeLayout) convertView.findViewById(R.id.ly_level_dp);
				view3.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view3.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view3.count = (TextView) convertView.findViewById(R.id.count);
				view3.img_level_dp = (ImageView) convertView.findViewById(R.id.img_level_dp);
				view3.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				view3.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) view3.blog_img
						.getLayoutParams();
				int img_is3 = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 130);
				params3.width = img_is3;
				params3.height = img_is3;
				view3.blog_img.setLayoutParams(params3);
				int name_w4 = img_is3 - DensityUtil.dip2px(context, 5);
				view3.tv_name.setMaxWidth(name_w4);
				// Same 82dp reduction as in TYPE_2, so both dianping layouts cap the item name at
				// the same width.
				int name_w5_dp = img_is3 - DensityUtil.dip2px(context, 82);
				view3.tv_name_dp.setMaxWidth(name_w5_dp);
				view3.view_divider = convertView.findViewById(R.id.view_divider);
				view3.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view3.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view3);
			} else {
				view3 = (ViewHolder3) convertView.getTag();
			}
			view3.init(position);
			break;
		case TYPE_4:
			/* video / music */
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_video_item, parent, false);
				view4 = new ViewHolder4();
				view4.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				view4.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view4.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view4.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				view4.tv_deleted = (TextView) convertView
						.findViewById(R.id.tv_deleted);
				view4.sex = (ImageView) convertView.findViewById(R.id.sex);
				view4.image = (ImageView) convertView.findViewById(R.id.image);
				view4.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view4.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view4.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view4.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view4.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				view4.ly_pl = (LinearLayout) convertView.findViewById(R.id.ly_pl);
				view4.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view4.blog_img
						.getLayoutParams();
				int img_is = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 130);
				params.width = img_is;
				// Video and music images keep the full width but are 3:5 tall. Multiplying before
				// dividing limits integer truncation to a single step: 690 * 3 / 5 = 414px.
				params.height = img_is * 3 / 5;
				// setLayoutParams is called again after changing the fields, so the new size is
				// applied to the view.
				view4.blog_img.setLayoutParams(params);
				int name_w = img_is - DensityUtil.dip2px(context, 5);
				view4.tv_name.setMaxWidth(name_w);
				view4.view_divider = convertView.findViewById(R.id.view_divider);
				view4.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view4.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view4);
			} else {
				view4 = (ViewHolder4) convertView.getTag();
			}
			view4.init(position);
			if("true".equals(list.get(position).getAnimFlag())){
				convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.list_add_anim));
			}
			break;
		case TYPE_5:
			/* 微博 */
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_wb_item, parent, false);
				view5 = new ViewHolder5();
				view5.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				view5.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				view5.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view5.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view5.tv_deleted = (TextView) convertView
						.findViewById(R.id.tv_deleted);
				view5.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				view5.sex = (ImageView) convertView.findViewById(R.id.sex);
				view5.ly_pl = (LinearLayout) convertView.findViewById(R.id.ly_pl);
				view5.image = (ImageView) convertView.findViewById(R.id.image);
				view5.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view5.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view5.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view5.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view5.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				view5.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view5.blog_img
						.getLayoutParams();
				int img_is = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 130);
				params.width = img_is;
				params.height = img_is;
				view5.blog_img.setLayoutParams(params);
				int name_w = img_is - DensityUtil.dip2px(context, 5);
				view5.tv_name.setMaxWidth(name_w);
				view5.view_divider = convertView.findViewById(R.id.view_divider);
				view5.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view5.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view5);
			} else {
				view5 = (ViewHolder5) convertView.getTag();
			}
			view5.init(position);
			if("true".equals(list.get(position).getAnimFlag())){
				convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.list_add_anim));
			}
			break;
		case TYPE_6:
			/* 团购 */
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_shh_item, parent, false);
				view6 = new ViewHolder6();
				view6.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				view6.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				view6.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view6.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				view6.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view6.sale = (TextView) convertView.findViewById(R.id.sale);
				view6.price = (TextView) convertView.findViewById(R.id.price);
				view6.price_old = (TextView) convertView
						.findViewById(R.id.price_old);
				view6.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				view6.image = (ImageView) convertView.findViewById(R.id.image);
				view6.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view6.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view6.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view6.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view6.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				view6.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view6.blog_img
						.getLayoutParams();
				int img_is = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 130);
				params.width = img_is;
				// Height is 86% of the width, truncated toward zero: 690 * 86 / 100 = 59340 / 100
				// = 593px.
				params.height = img_is * 86 / 100;
				view6.blog_img.setLayoutParams(params);
				int name_w = img_is - DensityUtil.dip2px(context, 5);
				view6.tv_name.setMaxWidth(name_w);
				view6.view_divider = convertView.findViewById(R.id.view_divider);
				view6.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view6.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view6);
			} else {
				view6 = (ViewHolder6) convertView.getTag();
			}
			view6.init(position);
			break;
		case TYPE_7:
			/* 带 post_type 的微博 */
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_post_item, parent, false);
				view7 = new ViewHolder7();
				view7.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				// 135dp equals the 130dp image margin plus the 5dp name margin used in the other
				// cases. That gives the same cap without an image: 1080 - 405 = 675px at density
				// 3.
				int name_w = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 135);
				view7.tv_name.setMaxWidth(name_w);
				view7.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				view7.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view7.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view7.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				view7.tv_deleted = (TextView) convertView
						.findViewById(R.id.tv_deleted);
				view7.description = (TextView) convertView
						.findViewById(R.id.description);
				view7.sex = (ImageView) convertView.findViewById(R.id.sex);
				view7.image = (ImageView) convertView.findViewById(R.id.image);
				view7.ly_pl = (LinearLayout) convertView.findViewById(R.id.ly_pl);
				view7.image_post = (ImageView) convertView.findViewById(R.id.image_post);
				view7.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view7.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view7.rl_dp = (RelativeLayout) convertView.findViewById(R.id.rl_dp);
				view7.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view7.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view7.view_divider = convertView.findViewById(R.id.view_divider);
				view7.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view7.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view7);
			} else {
				view7 = (ViewHolder7) convertView.getTag();
			}
			view7.init(position);
			break;
		case TYPE_8:
			/* 博客 */
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_blog_item, parent, false);
				view8 = new ViewHolder8();
				view8.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				view8.pic_num = (TextView) convertView
						.findViewById(R.id.pic_num);
				view8.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view8.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view8.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				view8.tv_deleted = (TextView) convertView
						.findViewById(R.id.tv_deleted);
				view8.sex = (ImageView) convertView.findViewById(R.id.sex);
				view8.image = (ImageView) convertView.findViewById(R.id.image);
				view8.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view8.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view8.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view8.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view8.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				view8.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				view8.ly_pl = (LinearLayout) convertView.findViewById(R.id.ly_pl);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view8.blog_img
						.getLayoutParams();
				int img_is = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 130);
				params.width = img_is;
				params.height = img_is;
				view8.blog_img.setLayoutParams(params);
				int name_w = img_is - DensityUtil.dip2px(context, 5);
				view8.tv_name.setMaxWidth(name_w);
				view8.view_divider = convertView.findViewById(R.id.view_divider);
				view8.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view8.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view8);
			} else {
				view8 = (ViewHolder8) convertView.getTag();
			}
			view8.init(position);
			if("true".equals(list.get(position).getAnimFlag())){
				convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.list_add_anim));
			}
			break;
		
		case TYPE_9:
			/* 点播 */
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.framment_friends_dianbo_item, parent, false);
				view9 = new ViewHolder9();
				view9.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				view9.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				view9.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				view9.introduce = (TextView) convertView
						.findViewById(R.id.introduce);
				view9.tv_deleted = (TextView) convertView
						.findViewById(R.id.tv_deleted);
				view9.sex = (ImageView) convertView.findViewById(R.id.sex);
				view9.image = (ImageView) convertView.findViewById(R.id.image);
				view9.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				view9.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				view9.tv_ticket = (TextView) convertView
						.findViewById(R.id.tv_ticket);
				view9.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				view9.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				view9.ly_pl = (LinearLayout) convertView.findViewById(R.id.ly_pl);
				view9.framlayout = (FrameLayout) convertView
						.findViewById(R.id.framlayout);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view9.blog_img
						.getLayoutParams();
				int img_is = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 130);
				params.width = img_is;
				params.height = img_is;
				view9.blog_img.setLayoutParams(params);
				int name_w = img_is - DensityUtil.dip2px(context, 5);
				view9.tv_name.setMaxWidth(name_w);
				view9.view_divider = convertView.findViewById(R.id.view_divider);
				view9.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				view9.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
				convertView.setTag(view9);
			} else {
				view9 = (ViewHolder9) convertView.getTag();
			}
			view9.init(position);
			if("true".equals(list.get(position).getAnimFlag())){
				convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.list_add_anim));
			}
			break;
		}
		// Returns the inflated or recycled row for the handled types. For a type that matches no
		// case, the convertView passed in comes back unchanged.
		return convertView;
	}
}
