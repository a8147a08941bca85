/*
 * Renders a feed ListView whose rows come from a caller-owned list of FrogFriendsModel. Each row
 * uses one of nine layouts picked from the item's btype, and a matching ViewHolder binds it,
 * wiring its clicks and loading avatars and pictures with Glide. Comment, reply and delete actions
 * share state: a listener records the target row in flagParents, flagChildren or flagDelete and
 * sets DorR, then a popup or dialog calls back into comments, clickReComment or clickDelete. Each
 * of those signs its form fields with MD5 and hands them to getData, which posts through Volley.
 * By a numeric flag, getData then edits the list models and refreshes the adapter, or shows an
 * error dialog.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.DianBoDetailActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.InputEditPopupWindow;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.fragment.FrogFriendsFragment;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseAdapter directly over the list handed in by the fragment, so every change made here
 * lands in that same list object: appended comments, removed rows and bumped pl_num. Most
 * listeners cast context to Activity for dialogs, popups and transitions, so the adapter expects
 * to be built with an Activity context.
 */
public class FrogFriendsAdapter extends BaseAdapter {
	/* 各个模块的编号 */
	private final int VIEW_TYPE = 9;
	/**
	 * TYPE_1 to TYPE_9 run from 0 to 8 with no gaps, because ListView requires each
	 * getItemViewType result to lie between 0 and getViewTypeCount() minus 1. Adding a layout
	 * means adding a constant here and raising VIEW_TYPE to match.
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
	 * Used only to turn a raw response string into a JSONObject through loadData. Each getData
	 * branch null-checks the result, and a null leaves the list untouched and shows no dialog.
	 */
	private PersonHeaderNetwork network;
	/**
	 * Always the same object as this. It is kept so anonymous listeners and the
	 * InputEditPopupWindow can reach the outer adapter for click and notifyDataSetChanged.
	 */
	private FrogFriendsAdapter adapter;
	/**
	 * Receives positionFlag, x, y and plFlag just before the comment popup opens. It also supplies
	 * photo, the query text used for the current user's avatar on rows whose dataFlag is "true" or
	 * "false".
	 */
	private FrogFriendsFragment contextFragment;
	private Resources source;
	/**
	 * Read once in the constructor from stored user data. It is the sender in every request, and
	 * it is compared with each row's uid and each comment's rcuid or ruid to decide what the user
	 * may delete.
	 */
	private String uid;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list, not a copy. getData removes items from it and appends to the comment
	 * lists of its items.
	 */
	private ArrayList<FrogFriendsModel> list = null;
	/**
	 * DorR decides what click does with submitted text: "0" after show (a new comment), "1" after
	 * a reply tap in MyItemClickListener. It starts as null, so a click before either has run
	 * sends nothing.
	 */
	private String DorR, Frag = "0";
	/**
	 * flagParents is the feed row that the next comment, reply or comment deletion targets, and
	 * flagChildren is the index inside that row's comment list. flagDelete is the row whose whole
	 * post deletion is pending. All three are plain fields shared by every row, so whichever
	 * listener ran last decides the target.
	 */
	private int flagDelete, flagChildren, flagParents;
	/**
	 * Reassigned from SingleRequestQueue on every getData call, and only read right after that
	 * assignment.
	 */
	private RequestQueue CustomerQueue;

	/**
	 * Stores the references and caches Resources for drawable lookups. uid is fetched here once,
	 * so a later login change is not seen by this adapter.
	 */
	public FrogFriendsAdapter(FrogFriendsFragment contextFragment,
			Context context, ArrayList<FrogFriendsModel> list) {
		this.context = context;
		this.list = list;
		this.contextFragment = contextFragment;
		adapter = this;
		this.source = context.getResources();
		this.network = new PersonHeaderNetwork();
		uid = CommonUtil.getUerMessage(context, "uid");

	}

	/**
	 * Reads the live list size, so a list.remove in getData takes effect at the next
	 * notifyDataSetChanged.
	 */
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	/**
	 * The id is just the position, so ids shift when a row above is removed; nothing in this
	 * adapter relies on them staying stable.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Maps btype, plus pid or post_type, to a layout. "dianping" with pid "0" gives TYPE_2 and any
	 * other pid gives TYPE_3. "video" and "music" give TYPE_4. "weibo" gives TYPE_5 when post_type
	 * is empty and TYPE_7 otherwise. "tg" gives TYPE_6, "blog" TYPE_8, "dianbo" TYPE_9 and "album"
	 * TYPE_1. A null or unknown btype, say "event", falls through to TYPE_8.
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
			// An empty post_type marks a plain post. Any value marks a repost, which TYPE_7 lays
			// out with the original's avatar and text.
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

		// Unmatched types reuse the blog layout and ViewHolder8.
		return TYPE_8;
	}

	/**
	 * Must stay equal to the number of TYPE_ constants, since ListView sizes its recycle pools
	 * from this value when the adapter is set.
	 */
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	/**
	 * Every case follows one pattern. With no convertView, it inflates the type's layout, looks up
	 * its views into a new holder, sizes the image frame from the window width and stores the
	 * holder as the tag; otherwise it reuses the tagged holder. The cast from getTag matches
	 * because ListView only hands back a recycled view for a position of the same view type. Then
	 * init binds the row, so all per-item state must be set there and never in the inflate branch.
	 */
	@Override
	@SuppressLint("CutPasteId")
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Recreated on every call from the current context, though it is only used in the inflate
		// branches.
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
		// Albums inflate the same layout as blogs (TYPE_8) but keep their own view type, so album
		// rows and blog rows are recycled in separate pools.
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
				// The picture is square, with a side equal to the window width minus 130dp. For a
				// 1080px window where dip2px(context, 130) gives 390, img_is is 690, so the image
				// is 690 by 690 and the name is capped at 690 minus 15, which is 675px. This runs
				// only on inflate, so a width change is picked up only by newly inflated rows.
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view1.blog_img
						.getLayoutParams();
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
				// The holder rides on the row view, so later calls with this convertView skip
				// every findViewById lookup.
				convertView.setTag(view1);
			} else {
				view1 = (ViewHolder1) convertView.getTag();
			}
			// Bound on every call, new or recycled, because a recycled holder still shows the
			// previous item's data and listeners until init replaces them.
			view1.init(position);
			// The add animation plays whenever animFlag is "true". Nothing here resets the flag,
			// so the animation replays on each bind while the item keeps that value.
			if("true".equals(list.get(position).getAnimFlag())){
				convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.list_add_anim));
			}
			break;
		// Holds a review whose pid is "0". Its layout also shows a second party filled from the
		// dp_ fields (tv_name_dp, image_dp, ratingBar, work, address), and that second name gets a
		// narrower cap further down.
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
				// The second name sits beside more content, so it is capped 82dp narrower than the
				// image: 690 minus 246 gives 444px when dip2px(context, 82) returns 246.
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
		// Dianping items whose pid is not "0". This layout replaces the second party's ratingBar
		// and work fields with a tap target (rl_dp) and current and old prices.
		case TYPE_3:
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
		// Video and music share one layout whose image frame is wider than it is tall.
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
				// The height is three fifths of the width, multiplied first so integer division
				// loses less: 690 * 3 / 5 = 414.
				params.height = img_is * 3 / 5;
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
		// Plain weibo posts with no post_type. This layout has a square image frame and a picture
		// count.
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
		// Tg items. This case looks up sale and price fields but no sex icon and no ly_pl, so
		// ViewHolder6 never wires a comment entry.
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
				// The height is 86 hundredths of the width under integer division: 690 * 86 =
				// 59340, and 59340 / 100 = 593.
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
		// Reposts, meaning weibo items with a post_type. The layout has no large picture frame, so
		// the name cap is taken directly from the window width minus 135dp rather than from an
		// image size.
		case TYPE_7:
			/* 带 post_type 的微博 */
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_friends_post_item, parent, false);
				view7 = new ViewHolder7();
				view7.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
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
		// Blog items, and also every btype that getItemViewType did not match.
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
		
		// Dianbo items, with a square picture frame like the blog layout.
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
		// The returned view is either the recycled one or the newly inflated one, and in both
		// cases it has been bound for this position.
		return convertView;
	}

	/*
	 * Adapter for the friends list. Builds and sends comment, delete and reply
	 * requests, choosing the endpoint by content type.
	 */

	private void show(int myPosition) {
		// Sets up a top-level comment. DorR "0" makes click route to comments, and flagParents
		// tells both comments and the 1000 response handler which row to sign and update. The
		// fragment's positionFlag gets the same index.
		DorR = "0";

		flagParents = myPosition;

		contextFragment.positionFlag = myPosition;

		InputEditPopupWindow inputPWind = new InputEditPopupWindow(context,
				adapter, DorR, "0");

		// Anchored to the Activity's view with id main_layout, so the hosting layout must contain
		// that id. The popup is given this adapter and later calls click with the entered text.
		inputPWind.showAtLocation(
				(View) ((Activity) context).findViewById(R.id.main_layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		inputPWind.openKeyboard();
	}

	/**
	 * Called back by the popup. Text typed while DorR is anything other than "0" or "1" is dropped
	 * without a request.
	 */
	public void click(String rctext, String gifts) {
		// 判断评论或回复
		if ("0".equals(DorR)) {
			comments(rctext, gifts);
		} else if ("1".equals(DorR)) {
			clickReComment(rctext);
		}
	}

	/**
	 * Signs and sends a new comment on row flagParents. The signed string lists the same keys in
	 * the same order as the form fields, followed by a fixed trailing segment, and MD5.GetMD5Code
	 * of it goes out as sign. For a blog with time 123, uid 12, blogid 34, text hi and gifts g,
	 * the signed string starts time=123&uid=12&blogid=34&rctext=hi&gifts=g. A btype with no
	 * branch, such as tg, sends nothing.
	 */
	public void comments(String rctext, String gifts) {

		Map<String, String> params = new LinkedHashMap<String, String>();

		String md5_sign;
		// One timestamp in milliseconds serves both the time field and the signed string, so the
		// two always agree.
		String str_time = String.valueOf(System.currentTimeMillis());

		// 内容类别
		String type = list.get(flagParents).getBtype();

		// 内容发布者id
		String uid_c = list.get(flagParents).getDetail_uid();

		// 内容id
		String id_c;

		// 相册的ids和id要分开
		if ("album".equals(type)) {
			// Album items are addressed by pid rather than detail_id, and only their branch also
			// sends the content owner as puid.
			id_c = list.get(flagParents).getPid();
		} else {
			// All other types use detail_id as the content id.
			id_c = list.get(flagParents).getDetail_id();
		}

		// Keys differ per endpoint. Blog uses blogid and weibo uses wid. Album uses pid plus puid.
		// Video, music and dianbo send the sender as loginuid with vid, and dianping sends the
		// text as ct under mid. Changing a key means changing it in both the signed string and the
		// map.
		if ("blog".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&blogid=" + id_c
					+ "&rctext=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("uid", uid);
			params.put("blogid", id_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			// Flag 1000 tells getData to append the returned comment to row flagParents and add
			// one to its pl_num.
			getData(1000, "https://app.frogsocial.example/blog/apprespond", params);
		} else if ("weibo".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&wid=" + id_c
					+ "&rctext=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("uid", uid);
			params.put("wid", id_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/weibo/doappcomment", params);
		} else if ("album".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&pid=" + id_c
					+ "&puid=" + uid_c + "&rctext=" + rctext + "&gifts="
					+ gifts + "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("uid", uid);
			params.put("pid", id_c);
			params.put("puid", uid_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/photo/doappcomment", params);
		} else if ("video".equals(type) || "music".equals(type)) {
			// Video and music both post to the video endpoint.
			md5_sign = "time=" + str_time + "&loginuid=" + uid + "&vid=" + id_c
					+ "&rctext=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("loginuid", uid);
			params.put("vid", id_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/video/apprespond", params);
		} else if ("dianping".equals(type)) {
			// Dianping carries the text as ct, both in the signed string and in the form.
			md5_sign = "time=" + str_time + "&uid=" + uid + "&mid=" + id_c
					+ "&ct=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("uid", uid);
			params.put("mid", id_c);
			params.put("ct", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(1000, "https://app.frogsocial.example/dianping/appcomdp", params);
		} else if ("dianbo".equals(type)) {
			// Same keys as video, but sent to the dianbo endpoint.
			md5_sign = "time=" + str_time + "&loginuid=" + uid + "&vid=" + id_c
					+ "&rctext=" + rctext + "&gifts=" + gifts
					+ "&YOUR_SIGN_SECRET";

			// 将参数以及加密字符串存入集合
			params.put("time", str_time);
			params.put("loginuid", uid);
			params.put("vid", id_c);
			params.put("rctext", rctext);
			params.put("gifts", gifts);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(1000, "https://app.frogsocial.example/dianbo/apprespond", params);
		}

	}

	/**
	 * Deletes comment rcid from the row at flagParents, which MyItemClickListener sets just before
	 * confirming. Every type signs the same four fields (time, uid, rcid, isreply) in that order,
	 * and only the endpoint changes. On success, flag 2000 removes comment flagChildren from that
	 * row.
	 */
	public void clickDelete(String rcid, String isreply) {
		Map<String, String> params = new LinkedHashMap<String, String>();

		String md5_sign;
		String str_time = String.valueOf(System.currentTimeMillis());

		// 内容类别
		String type = list.get(flagParents).getBtype();

		// isreply is passed through unchanged from the tapped comment: "0" for a top-level
		// comment, as set by the 1000 handler, and "1" for a reply, as set by the 3000 handler.
		if ("blog".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/blog/appdelreply", params);
		} else if ("weibo".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/weibo/appdelreply", params);
		} else if ("album".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/photo/appdelcomment", params);
		} else if ("video".equals(type) || "music".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/video/appdelreply", params);
		} else if ("dianping".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/dianping/appdeldpcom", params);
		} else if ("dianbo".equals(type)) {
			md5_sign = "time=" + str_time + "&uid=" + uid + "&rcid=" + rcid
					+ "&isreply=" + isreply
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("uid", uid);
			params.put("rcid", rcid);
			params.put("isreply", isreply);

			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(2000, "https://app.frogsocial.example/dianbo/appdelreply", params);
		}

	}

	/**
	 * Sends a reply to comment flagChildren of row flagParents; MyItemClickListener sets both.
	 * frcid is always the tapped entry's rcid, while rercid and rcuid depend on whether that entry
	 * is itself a reply. blogid and bloguid hold the row's detail_id and detail_uid whatever the
	 * type, and each branch sends them under its own keys (wid/wuid, pid/puid, vid/vuid, mid).
	 */
	public void clickReComment(String rctext) {
		Map<String, String> params = new LinkedHashMap<String, String>();

		String md5_sign;
		String str_time = String.valueOf(System.currentTimeMillis());

		// 内容类别
		String type = list.get(flagParents).getBtype();

		// flagChildren must still index this row's comment list; otherwise get throws
		// IndexOutOfBoundsException before any request is built.
		CommentsModel m = (CommentsModel) list.get(flagParents).getComments()
				.get(flagChildren);

		// 是否为回复的回复
		String isreply = m.getIsreply();

		// 主评论id
		String frcid = m.getRcid();

		String blogid = list.get(flagParents).getDetail_id();
		String bloguid = list.get(flagParents).getDetail_uid();

		// 被回复者uid
		String rcuid = "";

		// 被回复主评论id
		String rercid = "";

		// 评论(回复)id
		String rcid = m.getRcid();

		// Replying to a top-level comment targets that comment and its author. Replying to a reply
		// targets the reply's rercid and its ruid. For a reply with rcid 9, rercid 5 and ruid 7,
		// the request carries frcid 9, rercid 5 and rcuid 7. Any other isreply value leaves both
		// as empty strings.
		if ("0".equals(isreply)) {
			rercid = m.getRcid();
			rcuid = m.getRcuid();
		} else if ("1".equals(isreply)) {
			rercid = m.getRercid();
			rcuid = m.getRuid();
		}

		if ("blog".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&blogid=" + blogid
					+ "&bloguid=" + bloguid + "&rctext=" + rctext + "&uid="
					+ uid + "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("blogid", blogid);
			params.put("bloguid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			// Flag 3000 appends the returned reply to the end of row flagParents' comments.
			getData(3000, "https://app.frogsocial.example/blog/appreplyto", params);
		} else if ("weibo".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&wid=" + blogid + "&wuid="
					+ bloguid + "&rctext=" + rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("wid", blogid);
			params.put("wuid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/weibo/doappreply", params);
		} else if ("album".equals(type)) {
			// Album replies are the only ones that also send the tapped entry's rcid, listed right
			// after time in both the signed string and the form.
			md5_sign = "time=" + str_time + "&rcid=" + rcid + "&rcuid="
					+ rcuid + "&rercid=" + rercid + "&frcid=" + frcid + "&pid="
					+ blogid + "&puid=" + bloguid + "&rctext=" + rctext
					+ "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcid", rcid);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("pid", blogid);
			params.put("puid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/photo/doappreply", params);
		} else if ("video".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&vid=" + blogid + "&vuid="
					+ bloguid + "&rctext=" + rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("vid", blogid);
			params.put("vuid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/video/appreplyto", params);
		} else if ("music".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&vid=" + blogid + "&vuid="
					+ bloguid + "&rctext=" + rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("vid", blogid);
			params.put("vuid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/music/appreplyto", params);
		} else if ("dianping".equals(type)) {
			// Dianping replies send no owner id and carry the text as ct.
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&mid=" + blogid + "&ct="
					+ rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("mid", blogid);
			params.put("ct", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/dianping/doappdpreply", params);
		} else if ("dianbo".equals(type)) {
			md5_sign = "time=" + str_time + "&rcuid=" + rcuid + "&rercid="
					+ rercid + "&frcid=" + frcid + "&vid=" + blogid + "&vuid="
					+ bloguid + "&rctext=" + rctext + "&uid=" + uid
					+ "&YOUR_SIGN_SECRET";

			params.put("time", str_time);
			params.put("rcuid", rcuid);
			params.put("rercid", rercid);
			params.put("frcid", frcid);
			params.put("vid", blogid);
			params.put("vuid", bloguid);
			params.put("rctext", rctext);
			params.put("uid", uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));

			getData(3000, "https://app.frogsocial.example/dianbo/appreplyto", params);
		}

	}

	/**
	 * Posts map as a form to url and routes the response by flag: 1000 adds a comment, 2000
	 * removes one, 3000 adds a reply and 4000 removes a whole row; any other flag ignores the
	 * response. Only 4000 captures its target up front. Flags 1000 to 3000 read flagParents and
	 * flagChildren when the response arrives, so if the user starts another action on a different
	 * row first, the update lands on that row.
	 */
	public void getData(final int flag, String url, final Map<String, String> map) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		// The row to delete is fetched by flagDelete before sending and held as an object, so the
		// later list.remove finds it even if rows above it have moved. flagDelete must be a valid
		// index whenever flag is 4000.
		final FrogFriendsModel deleteItem = flag == 4000 ? list.get(flagDelete) : null;
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						// Logs the full body at error level under the tag Test for every response.
						Log.e("Test", response);
						JSONObject json;
						switch (flag) {
						case 1000:// 评论
							// loadData receives the flag along with the body, and only a non-null
							// result is inspected.
							json = (JSONObject) network.loadData(flag, response, 0,"");
							if (json != null) {
								String status = JSONObjectUtil.optString_JX(json, "status");
								// On status "0" the count grows by one, so pl_num "4" becomes "5".
								// pl_num must hold a decimal integer, or Integer.valueOf throws
								// inside the callback.
								if ("0".equals(status)) {
									FrogFriendsModel model = list.get(flagParents);
									int n = Integer.valueOf(model.getPl_num()) + 1;
									model.setPl_num(n + "");
									// The new entry is built from data's rctext, nickname, rcid
									// and rcuid and marked isreply "0". That mark makes it
									// deletable by its author and gives it top-level treatment in
									// later replies and deletions.
									JSONObject data = json.optJSONObject("data");
									String rctext = JSONObjectUtil.optString_JX(data, "rctext");
									String nickname = JSONObjectUtil.optString_JX(data, "nickname");
									String rcid = JSONObjectUtil.optString_JX(data, "rcid");
									String rcuid = JSONObjectUtil.optString_JX(data, "rcuid");
									CommentsModel model_ = new CommentsModel();
									// gifts starts as an empty list so the comments list always
									// gets a non-null list; it is filled only when giftRes has
									// items.
									model_.setGifts(new ArrayList<CommentsGiftsModel>());
									model_.setRctext(rctext);
									model_.setRcnickname(nickname);
									model_.setRcid(rcid);
									model_.setRcuid(rcuid);
									model_.setIsreply("0");
									// Each giftRes element becomes a CommentsGiftsModel with all
									// seven string fields copied across. A missing or empty array
									// leaves gifts empty.
									JSONArray giftRes = data.optJSONArray("giftRes");
									if (giftRes != null && giftRes.length() > 0) {
										for (int i = 0; i < giftRes.length(); i++) {
											CommentsGiftsModel gmodel = new CommentsGiftsModel();
											JSONObject j = giftRes.optJSONObject(i);
											gmodel.setGid(JSONObjectUtil.optString_JX(j, "gid"));
											gmodel.setGname(JSONObjectUtil.optString_JX(j, "gname"));
											gmodel.setGpic(JSONObjectUtil.optString_JX(j, "gpic"));
											gmodel.setGcate(JSONObjectUtil.optString_JX(j, "gcate"));
											gmodel.setWadi(JSONObjectUtil.optString_JX(j, "wadi"));
											gmodel.setWabi(JSONObjectUtil.optString_JX(j, "wabi"));
											gmodel.setCreatetime(JSONObjectUtil.optString_JX(j, "createtime"));
											model_.getGifts().add(gmodel);
										}
									}
									// Appended at the end of the row's comments. Because the row's
									// CommentsAdapter wraps this same list, the new entry appears
									// once notifyDataSetChanged rebinds the row.
									model.getComments().add(model_);
									adapter.notifyDataSetChanged();
								} else if ("7".equals(status)) {// 余额不足
									// Each non-zero status gets a one-button dialog: 7, 5, 6 and
									// 150 have their own message, and every other status gets the
									// generic failure text. Every dialog is wrapped in a try/catch
									// that swallows any exception, so a dialog that cannot be
									// shown leaves no trace.
									try {
										new AlertDialog((Activity) context).builder().setMsg("您的钻石不足，请兑换或者充值")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								} else if ("5".equals(status)) {// 同一内容评论不能多于3条
									try {
										new AlertDialog((Activity) context).builder().setMsg("同一内容评论不能多于3条")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}else if("6".equals(status)){
									try {
										new AlertDialog((Activity) context).builder().setMsg("抱歉！不能给自己送礼物。")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}else if("150".equals(status)){
									try {
										new AlertDialog((Activity) context).builder().setMsg("抱歉！您已被拉黑。")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								} else {
									try {
										new AlertDialog((Activity) context).builder().setMsg("评论失败")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						// Deleting a top-level comment (isreply "0") lowers pl_num by one, while
						// deleting a reply leaves the count alone. The entry is then removed by
						// index flagChildren, so that index must still point at the deleted
						// comment when the response arrives.
						case 2000: // 删除评论
							JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
							if (jsonObject != null) {
								String status = JSONObjectUtil.optString_JX(jsonObject, "status");
								if ("0".equals(status)) {
									FrogFriendsModel m = list.get(flagParents);
									String Isreply = m.getComments().get(flagChildren).getIsreply();
									if ("0".equals(Isreply)) {
										int n = Integer.valueOf(m.getPl_num()) - 1;
										m.setPl_num(n + "");
									}
									m.getComments().remove(flagChildren);
									adapter.notifyDataSetChanged();
								} else if ("1".equals(status)) {//带礼物删除评论弹窗
									// Status "1" has a dedicated message, and every other status
									// falls through to the generic deletion failure.
									try {
										new AlertDialog((Activity) context).builder().setMsg("不能删除带有礼物的评论")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								} else {
									try {
										new AlertDialog((Activity) context).builder().setMsg("删除失败")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						// The reply is stored with isreply "1", both nicknames and ruid;
						// MyItemClickListener later compares ruid with uid to decide whether a tap
						// deletes or replies. The reply goes to the end of the list and pl_num
						// does not change, matching the 2000 branch, which only counts top-level
						// comments.
						case 3000:// 回复评论
							JSONObject jsonRe = (JSONObject) network.loadData(flag, response, 0, "");
							if (jsonRe != null) {
								String status = JSONObjectUtil.optString_JX(jsonRe, "status");
								if ("0".equals(status)) {
									FrogFriendsModel model = list.get(flagParents);
									JSONObject data = jsonRe.optJSONObject("data");
									String rctext = JSONObjectUtil.optString_JX(data, "rctext");
									String rcnickname = JSONObjectUtil.optString_JX(data, "rcnickname");
									String rnickname = JSONObjectUtil.optString_JX(data, "rnickname");
									String rcid = JSONObjectUtil.optString_JX(data, "rcid");
									String rcuid = JSONObjectUtil.optString_JX(data, "rcuid");
									String ruid = JSONObjectUtil.optString_JX(data, "ruid");
									CommentsModel model_c = new CommentsModel();
									model_c.setRcid(rcid);
									model_c.setRcuid(rcuid);
									model_c.setRuid(ruid);
									model_c.setIsreply("1");
									model_c.setRctext(rctext);
									model_c.setRcnickname(rcnickname);
									model_c.setRnickname(rnickname);
									model.getComments().add(model_c);
									adapter.notifyDataSetChanged();
								}else if("150".equals(status)){
									// Status "150" has its own message, and any other non-zero
									// status gets the generic reply failure.
									try {
										new AlertDialog((Activity) context).builder().setMsg("抱歉！您已被拉黑。")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}else {
									try {
										new AlertDialog((Activity) context).builder().setMsg("回复评论失败")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						// Removal uses the object captured at send time. If that object is no
						// longer in the list, remove changes nothing and the refresh redraws the
						// rows as they were.
						case 4000:// 删除整条动态
							JSONObject jsonDelete = (JSONObject) network.loadData(flag, response, 0, "");
							if (jsonDelete != null) {
								String status = JSONObjectUtil.optString_JX(jsonDelete, "status");
								if ("0".equals(status)) {
									list.remove(deleteItem);
									adapter.notifyDataSetChanged();
								} else {
									try {
										new AlertDialog((Activity) context).builder().setMsg("删除数据失败，请重新操作")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						default:
							break;
						}
					}
				}, new Response.ErrorListener() {
					// Any Volley failure, such as no connection, a timeout or an HTTP error
					// status, ends here with one dialog. No model is changed, so counts and lists
					// stay as they were before the action.
					public void onErrorResponse(VolleyError error) {
						try {
							new AlertDialog((Activity) context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new OnClickListener() {
								public void onClick(View v) {

								}
							}).show();
						} catch (Exception e) {
						}
					}
				}) {
			// Volley form-encodes this map as the POST body in the map's iteration order, which
			// for the LinkedHashMaps built in this adapter is insertion order.
			protected Map<String, String> getParams() throws AuthFailureError {
				return map;
			}
			// Every request carries the stored cookie value, read fresh for each request rather
			// than cached.
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			}
		};
		// Queued and sent asynchronously, so getData returns before any response handling runs.
		CustomerQueue.add(sr);
	};

	/**
	 * 删除某一条动态
	 */
	private class MyOnClickDeleted implements OnClickListener	{
		
		/**
		 * Row index captured when the holder was bound; the row's data is looked up again at click
		 * time.
		 */
		private int position;
		
		public MyOnClickDeleted(int position)	{
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Rows whose dataFlag is "false" only get an informational dialog, and no request is
			// built.
			if("false".equals(list.get(position).getDataFlag()))// "false"表示正在上传的记录
			{
				try {
					new AlertDialog((Activity) context)
							.builder()
							.setMsg("正在上传中无法删除~")
							.setNegativeButton("确定", new OnClickListener() {
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {   }
			}
			else
			{
				try {
					// flagDelete is set as soon as the dialog opens, before confirmation, and
					// getData reads it only once the user confirms. If a second delete dialog
					// opens in between, the local removal is retargeted while the request still
					// carries this row's id.
					flagDelete = position;
					new AlertDialog((Activity) context).builder()
							.setMsg("确认删除此条动态")
							.setNegativeButton("取消", new OnClickListener() {
								public void onClick(View v) {

								}
							}).setPositiveButton("确定", new OnClickListener() {
								public void onClick(View v) {
									// The id sent is detail_id for every type, but the key varies:
									// wid for weibo, blogid for blog, apid for album, vid for
									// music, video and dianbo, and mid for dianping. The signed
									// string is time, the id key and uid, followed by a fixed
									// trailing segment. A btype with no branch, such as tg, sends
									// nothing after confirmation.
									String id = list.get(position).getDetail_id();
									String str_time = String.valueOf(System.currentTimeMillis());
									if ("weibo".equals(list.get(position).getBtype()))// 动态
									{
										// Declared as HashMap but built as a LinkedHashMap, so the
										// form fields keep the order time, id, uid, sign.
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&wid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("wid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/weibo/appdelwb", params);
									} else if ("blog".equals(list.get(position).getBtype()))// 文章
									{
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&blogid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("blogid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/blog/delappblog", params);
									} else if ("album".equals(list.get(position).getBtype())) {// 图片
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&apid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("apid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/photo/appdelbatch", params);
									} else if ("music".equals(list.get(position).getBtype())) {// 音乐
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("vid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/music/appdelmusic", params);
									} else if ("video".equals(list.get(position).getBtype())) {// 视频
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("vid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/video/appdelvideo", params);
									} else if ("dianping".equals(list.get(position).getBtype())) {// 点评
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&mid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("mid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/dianping/appdeldp", params);
									} else if ("dianbo".equals(list.get(position).getBtype())) {// 点播
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("vid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/dianbo/appdeldianbo", params);
									}
								}
							}).show();// 显示

				} catch (Exception e) {    }
			}
		}
		
	}


    /**
     * 评论内的监听
     */
    private class MyItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The feed row that owns the tapped comment list.
         */
        private int myPosition;
        private ArrayList<CommentsModel> list_comments;

        public MyItemClickListener(int myPosition, ArrayList<CommentsModel> list_comments) {
            this.myPosition = myPosition;
            this.list_comments = list_comments;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Both flags are set before branching, so a later clickDelete or clickReComment, and
            // its response handling, target this row and this comment.
            flagParents = myPosition;
            flagChildren = position;
            // The comment is read from the live row, so its fields reflect any appends or removals
            // made since the row was bound.
            final CommentsModel m = list.get(myPosition).getComments().get(position);
            // A top-level entry belongs to its rcuid: the owner gets a delete confirmation, and
            // anyone else gets the reply popup. Entries with any isreply other than "0" or "1" do
            // nothing beyond setting the flags.
            if ("0".equals(m.getIsreply())) {
                if (uid.equals(m.getRcuid())) {
                    try {
                        new AlertDialog((Activity) context).builder().setMsg("删除评论")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        String rcid = m.getRcid();
                                        String isreply = m.getIsreply();
                                        clickDelete(rcid, isreply);
                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                } else {
                    // The tapped entry's on-screen coordinates and plFlag go to the fragment
                    // before the popup opens.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    contextFragment.x = location[0];
                    contextFragment.y = location[1];
                    contextFragment.plFlag = true;
                    // DorR "1" makes the popup's click call clickReComment with the flagParents
                    // and flagChildren set above.
                    DorR = "1";
                    InputEditPopupWindow inputPWind = new InputEditPopupWindow(context, adapter, DorR, "0");
                    inputPWind.showAtLocation((View) ((Activity) context)
                            .findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    inputPWind.openKeyboard();
                }

            } else if ("1".equals(m.getIsreply())) {
                // Replies belong to ruid instead, so only the reply's author sees the delete
                // confirmation, and others reply to the reply.
                if (uid.equals(m.getRuid())) {
                    try {
                        new AlertDialog((Activity) context).builder()
                                .setMsg("确认删除此条评论")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        String rcid = m.getRcid();
                                        String isreply = m.getIsreply();
                                        clickDelete(rcid, isreply);
                                    }
                                }).show();
                    } catch (Exception e) {
                    }
                } else {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    contextFragment.x = location[0];
                    contextFragment.y = location[1];
                    contextFragment.plFlag = true;
                    DorR = "1";
                    InputEditPopupWindow inputPWind = new InputEditPopupWindow(context, adapter, DorR, "0");
                    inputPWind.showAtLocation((View) ((Activity) context)
                            .findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    inputPWind.openKeyboard();
                }
            }
        }
    }

    /**
     * 评论的监听
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Row index captured at bind time.
         */
        private int myPosition;

        public MyOnClickListener(int myPosition) {
            this.myPosition = myPosition;
        }

        @Override
        public void onClick(final View v) {
            // The tapped view's screen position and plFlag are handed to the fragment even when
            // the popup ends up not opening.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            contextFragment.x = location[0];
            contextFragment.y = location[1];
            contextFragment.plFlag = true;
            // For album, weibo, blog and dianbo rows, a dataFlag of "false" blocks commenting,
            // while every other btype opens the popup whatever its dataFlag. Each branch goes
            // through show, which sets DorR to "0" and records flagParents.
            if ("album".equals(list.get(myPosition).getBtype())) {
                if (!"false".equals(list.get(myPosition).getDataFlag())) {
                    show(myPosition);
                }
            } else if ("weibo".equals(list.get(myPosition).getBtype())) {
                if (!"false".equals(list.get(myPosition).getDataFlag())) {
                    show(myPosition);
                }
            } else if ("blog".equals(list.get(myPosition).getBtype())) {
                if (!"false".equals(list.get(myPosition).getDataFlag())) {
                    show(myPosition);
                }
            } else if ("dianbo".equals(list.get(myPosition).getBtype())) {
                if (!"false".equals(list.get(myPosition).getDataFlag())) {
                    show(myPosition);
                }
            } else {
                show(myPosition);
            }

        }
    }

    /**
     * Holds the views of a dianbo row; init rebinds all of them for one position.
     */
    private class ViewHolder9 {
        private TextView tv_name;
        private ImageView sex;
        private TextView introduce;
        private TextView tv_level;
        private TextView tv_time;
        private ImageView image;

        private ImageView img_level;
        private RelativeLayout ly_level;

        private LinearLayout ly_pl;
        private TextView tv_ping;
        private TextView tv_ticket;
        private View view_divider;
        private View view_divider_top;
        private FrameLayout framlayout;
        private ImageView blog_img;

        private TextView tv_deleted;
        private MyListView ly_listview;

        /**
         * Listeners are replaced on every bind because the holder moves between positions when
         * rows are recycled, and each listener captures position.
         */
        public void init(final int position) {
            ly_pl.setOnClickListener(new MyOnClickListener(position));
            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
            ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));
            // A type of "1" opens UserPHomeActivity and any other value opens UserBHomeActivity;
            // both receive the row's uid as id.
            final String type = list.get(position).getType();
            final String id = list.get(position).getUid();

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
            // The first row hides both dividers. Other rows must set them visible again, because a
            // recycled view may have come from position 0.
            if (position == 0) {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }
            // The delete control shows only on the current user's own rows.
            if (uid.equals(list.get(position).getUid())) {
                tv_deleted.setVisibility(View.VISIBLE);
            } else {
                tv_deleted.setVisibility(View.GONE);
            }
            tv_name.setText(list.get(position).getName());
            // Rows of type "1" show the boy or girl icon chosen by the sex value, and any
            // unmatched sex value gets the girl icon. All other types show the fixed save icon.
            if ("1".equals(type)) {
                if ("男".equals(list.get(position).getSex())) {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }
            // Rows marked "false" or "true" show the current user's avatar with the fragment's
            // photo as query text. Any other dataFlag shows the row owner's avatar with the row's
            // own photo. The query text is part of the URL Glide caches by, so a new photo value
            // triggers a fresh load.
            if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
                Glide.with(context)
                        .load("https://app.frogsite.example/udata/avatar/" + uid + "/avatar_big.jpg?"
                                + contextFragment.photo)
                        .transform(new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(image);
            } else {
                Glide.with(context)
                        .load("https://app.frogsite.example/udata/avatar/" + list.get(position).getUid()
                                + "/avatar_big.jpg?" + list.get(position).getPhoto())
                        .transform(new GlideRoundTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(image);
            }

            String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
            ArrayList<CommentsModel> l = list.get(position).getComments();
            CommentsAdapter existingAdapter = null;
            // When the row has comments, a new CommentsAdapter over the row's comment list is set
            // on each bind. It wraps the same list that getData appends to, so rebinding shows new
            // comments. A null or empty list hides the nested list view.
            if (l != null && l.size() > 0) {
                if (existingAdapter != null) {
                    existingAdapter.notifyDataSetChanged();
                } else {
                    CommentsAdapter commentsAdapter = new CommentsAdapter(context, l);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else {
                ly_listview.setVisibility(View.GONE);
            }

            // pl_num and ticket are displayed exactly as stored, with no formatting.
            tv_ping.setText(list.get(position).getPl_num());
            tv_ticket.setText(list.get(position).getTicket());

            // createtime passes through DateUtils.getDateToStringLong and then
            // FormatDateTime.formatDate before it is shown.
            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
            String strDescription = list.get(position).getDescription();
            // The description shows only when it is non-empty. getWeiBoContent builds the styled
            // text, and turning focusable off keeps focus with the row rather than the text.
            if (!CommonUtil.isEmpty(strDescription)) {
                introduce.setVisibility(View.VISIBLE);
                introduce.setText(MySpannableString.getWeiBoContent(context,
                        "" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            } else {
                introduce.setVisibility(View.GONE);
            }
            String picture = list.get(position).getPicture();
            // An empty picture hides the frame. For a dataFlag of "false" or "true", the picture
            // holds inline base64 data: the text prefix is removed, spaces are turned back into
            // '+' (so "ab cd" becomes "ab+cd"), and the bytes are decoded with NO_WRAP and loaded
            // behind a 10% thumbnail. Otherwise the picture is a server path appended to the host.
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);
                if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
                    picture = picture.replace("data:image/jpg;base64", "");
                    picture = picture.replace(" ", "+");
                    byte[] decode = Base64.decode(picture, Base64.NO_WRAP);
                    Glide.with(context).load(decode).thumbnail(0.1f).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
                } else {
                    String str_imgUrl = "https://app.frogsite.example" + picture;
                    Glide.with(context).load(str_imgUrl).asBitmap().placeholder(
                            R.mipmap.logo_img_empty).error(R.mipmap.logo_img_empty).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
                }

            }
        }
    }


	/**
	 * Holds a dianping row with pid "0", which pairs the poster with a second party built from the
	 * dp_ fields.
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
		 * Besides the common bindings, adds a tap on image_dp and fills in the second party's
		 * name, work, address, level and scores.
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
			// image_dp always opens UserBHomeActivity with dp_id, which is read at click time.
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

			// Float.valueOf needs dianping_now and dianping to be numeric strings; a null or
			// non-numeric value throws here during binding. count shows the same raw string
			// followed by a unit character.
			ratingBar_now.setStarMark(Float.valueOf(list.get(position)
					.getDianping_now()));
			count.setText(list.get(position).getDianping_now() + "分");
			description.setText(list.get(position).getDescription());
			ratingBar.setStarMark(Float.valueOf(list.get(position)
					.getDianping()));
			work.setText(list.get(position).getDp_work());
			// image_dp uses dp_id's avatar path but the row's photo value as query text.
			String str_imgUrl = "https://app.sample.example/udata/avatar/"
					+ list.get(position).getDp_id() + "/avatar_big.jpg?"
					+ list.get(position).getPhoto();
			Glide.with(context).load(str_imgUrl)
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(image_dp);
			tv_name_dp.setText(list.get(position).getDp_name());
			work.setText(list.get(position).getDp_work());
			// Shown as the province, a comma and the city, for example "A,B".
			address_dp.setText(list.get(position).getDp_province() + ","
					+ list.get(position).getDp_city());
			ArrayList<CommentsModel> l = list.get(position).getComments();
			// This local named adapter hides the outer adapter field inside init; it only ever
			// refers to the nested comments adapter.
			CommentsAdapter adapter=null;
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
			// Overwrites the text set from getDescription above, so dp_description is what the row
			// finally shows.
			description.setText(list.get(position).getDp_description());
			tv_time.setText(FormatDateTime.formatDate(DateUtils
					.getDateToStringLong(list.get(position).getCreatetime())));
			// introduce takes dp_introduce with no empty check, so the view keeps whatever
			// visibility the layout gives it, even when there is no text.
			String str = list.get(position).getDp_introduce();
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			introduce.setFocusable(false);
			/**
			 * 等级图片
			 */
			String str_level_dp = list.get(position).getDp_level();
			// The second party's level goes through the same CommonUtil.setLevel call as the
			// poster's, using dp_level and the _dp views.
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp,
					tv_level_dp, source);

			// Only server paths are handled for this type; a non-empty picture is always appended
			// to the host.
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
	 * Holds a dianping row whose pid is not "0"; it shows tg details (name, picture, prices)
	 * alongside the poster.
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
			// tgid is read at bind time and passed as id when rl_dp is tapped.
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
			// Opens WeiboDetailActivity with the tg id, a detail URL prefix and str_flag
			// "shanhui"; the activity receives the prefix and the id as separate extras.
			rl_dp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							WeiboDetailActivity.class);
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
			// Here description shows dp_tgname rather than the post's text.
			description.setText(list.get(position).getDp_tgname());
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
			// The poster's level is set here, and the second party's level is set further down
			// from dp_level with the _dp views.
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,
					source);

			// Both prices get a currency sign in front; unlike ViewHolder6, this holder does not
			// strike through price_old.
			price.setText("￥" + list.get(position).getDp_tgprice());
			price_old.setText("￥" + list.get(position).getDp_price());

			// dp_tgpic fills image_dp with rounding, while the row's own picture (picture_b below)
			// fills the large frame.
			String picture = list.get(position).getDp_tgpic();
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
			introduce.setFocusable(false);
			/**
			 * 等级图片
			 */
			String str_level_dp = list.get(position).getDp_level();
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp,
					tv_level_dp, source);

			String picture_b = list.get(position).getPicture();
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


    /**
     * Holds a video or music row.
     */
    private class ViewHolder4 {

        private ImageView image;

        private ImageView img_level;

        // 等级昵称
        private TextView tv_level;

        private RelativeLayout ly_level;

        private TextView tv_name;

        private ImageView sex;

        private TextView tv_time;

        private TextView introduce;

        private FrameLayout framlayout;

        private ImageView blog_img;

        private TextView tv_ping;

        private TextView tv_ticket;

        private TextView tv_deleted;

        private MyListView ly_listview;

        private LinearLayout ly_pl;

        private View view_divider;
        private View view_divider_top;

        /**
         * Binds in the same order as the other holders; a non-empty title is wrapped in brackets
         * ahead of the description.
         */
        public void init(final int position) {
            ly_pl.setOnClickListener(new MyOnClickListener(position));

            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

            ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));
            final String type = list.get(position).getType();
            final String id = list.get(position).getUid();
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(type)) {
                        // 个人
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

            if (position == 0) {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }

            if (uid.equals(list.get(position).getUid())) {
                tv_deleted.setVisibility(View.VISIBLE);
            } else {
                tv_deleted.setVisibility(View.GONE);
            }

            tv_name.setText(list.get(position).getName());

            if ("1".equals(type)) {
                if ("男".equals(list.get(position).getSex())) {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }

            // The test is written as neither "false" nor "true", which negates the other holders'
            // test, so the branches appear swapped but the outcome is the same.
            if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            } else {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + uid + "/avatar_big.jpg?" + contextFragment.photo).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            }

            String str_level = list.get(position).getLevel();
            // 设置等级
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

            // 评论
            ArrayList<CommentsModel> l = list.get(position).getComments();
            CommentsAdapter commentsAdapter = null;
            if (l != null && l.size() > 0) {
                if (commentsAdapter != null) {
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    commentsAdapter = new CommentsAdapter(context, l);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else {
                ly_listview.setVisibility(View.GONE);
            }

            tv_ping.setText(list.get(position).getPl_num());

            tv_ticket.setText(list.get(position).getTicket());

            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));

            // With title "Song" and description "Live" the text becomes 【Song】Live. With no title,
            // "" plus a null description yields the text null.
            String str_title = list.get(position).getBtitle();
            if (!CommonUtil.isEmpty(str_title)) {
                introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title + "】" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            } else {
                introduce.setText(MySpannableString.getWeiBoContent(context, "" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            }

            // 发布图片
            String picture = list.get(position).getPicture();
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);

                // For this type the picture is always treated as a server path appended to the
                // host.
                String str_imgUrl = "https://app.frogapp.example" + picture;
                Glide.with(context).load(str_imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
        }
    }

    /**
     * Holds a plain weibo row.
     */
    private class ViewHolder5 {

        private ImageView image;

        private ImageView img_level;

        private TextView tv_deleted;
        // 等级昵称
        private TextView tv_level;

        private RelativeLayout ly_level;

        private TextView tv_name;

        private ImageView sex;

        private TextView tv_time;

        private TextView introduce;

        private FrameLayout framlayout;

        // 图片数量
        private TextView pic_num;

        private ImageView blog_img;

        private TextView tv_ping;

        private TextView tv_ticket;

        private MyListView ly_listview;

        private LinearLayout ly_pl;

        private View view_divider;
        private View view_divider_top;

        /**
         * Binds like ViewHolder4, but also shows pic_num and can show a base64 picture for rows
         * whose dataFlag is "false" or "true".
         */
        public void init(final int position) {
            ly_pl.setOnClickListener(new MyOnClickListener(position));

            ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));

            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

            final String type = list.get(position).getType();
            final String id = list.get(position).getUid();
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(type)) {
                        // 个人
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

            if (position == 0) {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }

            if (uid.equals(list.get(position).getUid())) {
                tv_deleted.setVisibility(View.VISIBLE);
            } else {
                tv_deleted.setVisibility(View.GONE);
            }

            tv_name.setText(list.get(position).getName());

            if ("1".equals(type)) {
                if ("男".equals(list.get(position).getSex())) {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else {
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }

            if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            } else {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + uid + "/avatar_big.jpg?" + contextFragment.photo).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            }

            String str_level = list.get(position).getLevel();
            // 设置等级
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

            // 评论
            ArrayList<CommentsModel> l = list.get(position).getComments();
            CommentsAdapter commentsAdapter = null;
            if (l != null && l.size() > 0) {
                if (commentsAdapter != null) {
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    commentsAdapter = new CommentsAdapter(context, l);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else {
                ly_listview.setVisibility(View.GONE);
            }

            tv_ping.setText(list.get(position).getPl_num());

            tv_ticket.setText(list.get(position).getTicket());

            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
            String str_title = list.get(position).getBtitle();
            if (!CommonUtil.isEmpty(str_title)) {
                introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title + "】" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            } else {
                introduce.setText(MySpannableString.getWeiBoContent(context, "" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            }

            // 发布图片
            String picture = list.get(position).getPicture();
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);

                pic_num.setText(list.get(position).getPic_num());

                // Rows whose dataFlag is neither "false" nor "true" load from the server with
                // logo_img as both placeholder and error image. The others decode inline base64
                // the same way ViewHolder9 does.
                if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                    String str_imgUrl = "https://app.frogapp.example" + picture;
                    Glide.with(context).load(str_imgUrl).placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
                } else {
                    // 图片为 Base64 数据
                    Glide.with(context)
                            .load(Base64.decode(picture.replace("data:image/jpg;base64", "").replace(" ", "+"), Base64.NO_WRAP))
                            .thumbnail(0.1f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(blog_img);
                }
            }
        }
    }

    /**
     * Holds a tg row. It has no ly_pl and no sex view, so tg rows offer no comment entry and no
     * gender icon.
     */
    private class ViewHolder6 {

        private ImageView image;

        private ImageView img_level;
        // 等级昵称
        private TextView tv_level;

        private RelativeLayout ly_level;

        private TextView tv_name;

        private TextView introduce;

        private FrameLayout framlayout;

        // 图片数量
        private TextView pic_num;

        private ImageView blog_img;

        private TextView price;

        private TextView price_old;

        private TextView sale;

        private TextView tv_time;

        private TextView tv_ping;

        private TextView tv_ticket;
        private TextView tv_deleted;

        private MyListView ly_listview;

        private View view_divider;
        private View view_divider_top;

        /**
         * type is not declared final, but the listener can still use it because it is never
         * reassigned.
         */
        public void init(int position) {

            // Only the delete tap and the avatar tap are wired for this type.
            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

            String type = list.get(position).getType();
            final String id = list.get(position).getUid();
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(type)) {
                        // 个人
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

            if (position == 0) {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }

            tv_name.setText(list.get(position).getName());

            price.setText("￥" + list.get(position).getPrice());
            // setFlags replaces the paint's flags with strike-through plus anti-alias, so the old
            // price is drawn struck out.
            price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            price_old.setText("￥" + list.get(position).getOld_price());
            // The sale line shows a fixed prefix followed by price, the same value as the price
            // field.
            sale.setText("订金" + list.get(position).getPrice());

            if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            } else {
                Glide.with(context).load("https://app.frogapp.example/udata/avatar/" + uid + "/avatar_big.jpg?" + contextFragment.photo).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            }

            String str_level = list.get(position).getLevel();
            // 设置等级
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

            // 评论
            ArrayList<CommentsModel> l = list.get(position).getComments();
            CommentsAdapter commentsAdapter = null;
            if (l != null && l.size() > 0) {
                if (commentsAdapter != null) {
                    commentsAdapter.notifyDataSetChanged();
                } else {
                    commentsAdapter = new CommentsAdapter(context, l);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else {
                ly_listview.setVisibility(View.GONE);
            }

            // 评论数
            tv_ping.setText(list.get(position).getPl_num());

            tv_ticket.setText(list.get(position).getTicket());

            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));

            String str_title = list.get(position).getBtitle();
            if (!CommonUtil.isEmpty(str_title)) {
                introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title + "】" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            } else {
                introduce.setText(MySpannableString.getWeiBoContent(context, "" + list.get(position).getDescription(), introduce, 0));
                introduce.setFocusable(false);
            }

            // 发布图片
            String picture = list.get(position).getPicture();
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);

                // 图片数量
                pic_num.setText(list.get(position).getPic_num());

                if (!"false".equals(list.get(position).getDataFlag()) && !"true".equals(list.get(position).getDataFlag())) {
                    String str_imgUrl = "https://app.frogapp.example" + picture;
                Glide.with(context).load(str_imgUrl).placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
                } else {
                    // 图片为 Base64 数据
                    Glide.with(context)
                            .load(Base64.decode(picture.replace("data:image/jpg;base64", "").replace(" ", "+"), Base64.NO_WRAP))
                            .thumbnail(0.1f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(blog_img);
                }
            }
        }
    }


    /**
     * Holds a repost row. introduce shows the poster's own text, while rl_dp, image_post and
     * description show the reposted item.
     */
    private class ViewHolder7
    {
        private TextView pic_num, tv_name, tv_ping, introduce, tv_ticket, tv_time, description,tv_deleted;
        private ImageView image, sex, image_post;
        private ImageView img_level;
        private RelativeLayout ly_level, rl_dp;
        private TextView tv_level;
        private MyListView ly_listview; //评论
        private LinearLayout ly_pl;
        private View view_divider, view_divider_top;

        public void init(final int position)
        {
            // An empty post_content means the reposted item no longer exists; this value decides
            // both what the rl_dp tap does and what description shows.
            final String str_content_post = list.get(position).getPost_content();//被转发内容是否被删除 post_content
            ly_pl.setOnClickListener(new MyOnClickListener(position));
            tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
            ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));

            image.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // type and id are read when the avatar is tapped, not at bind time as in the
                    // other holders.
                    String type = list.get(position).getType();
                    String id = list.get(position).getUid();
                    if ("1".equals(type))
                    {//用户
                        Intent intent = new Intent(context, UserPHomeActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    } else
                    {//企业
                        Intent intent = new Intent(context, UserBHomeActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });

            if (uid.equals(list.get(position).getUid())){
                tv_deleted.setVisibility(View.VISIBLE);
            }else {
                tv_deleted.setVisibility(View.GONE);
            }
            // Each posttype opens WeiboDetailActivity with postid, posttype, the original author's
            // uid and name, the content, a per-type URL prefix and a str_flag; tg uses str_flag
            // "shanhui". A posttype that is not listed does nothing.
            rl_dp.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    String posttype = list.get(position).getPost_type();
                    String postid = list.get(position).getPostid();
                    if (!CommonUtil.isEmpty(str_content_post))
                    {//判断内容是否被删除
                        if ("weibo".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce",list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/weibo/detail?fromapp&wid=");//调用web前面url
                            intent.putExtra("str_flag", "weibo");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("blog".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/blog/view?fromapp&id=");//调用web前面url
                            intent.putExtra("str_flag", "blog");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("photo".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            // The photo branch puts id twice and the second put wins, so id
                            // carries pid and aid carries postid.
                            intent.putExtra("id", list.get(position).getPid());
                            intent.putExtra("aid", list.get(position).getPostid());
                            intent.putExtra("url", "https://app.service.example/photo/view?fromapp&");//调用web前面url
                            intent.putExtra("str_flag", "photo");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("music".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/music/musicviews?fromapp&vid=");
                            intent.putExtra("str_flag", "music");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("video".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/video/videoviews?fromapp&vid=");//调用web前面url
                            intent.putExtra("str_flag", "video");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("tg".equals(posttype))
                        {
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url", "https://app.service.example/tg/detail?fromapp&tgid=");
                            intent.putExtra("str_flag", "shanhui");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("dianping".equals(posttype)){
                            Intent intent = new Intent(context, WeiboDetailActivity.class);
                            intent.putExtra("id",postid);
                            intent.putExtra("type",posttype);
                            intent.putExtra("uid", list.get(position).getPostuid());
                            intent.putExtra("name", list.get(position).getPost_name());
                            intent.putExtra("introduce", list.get(position).getPost_content());
                            intent.putExtra("url","https://app.service.example/dianping/detail?fromapp&dp=");
                            intent.putExtra("str_flag", "dianping");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else if ("dianbo".equals(posttype))
                        {
                            // Dianbo reposts open DianBoDetailActivity instead, passing the row's
                            // picture, vhtml5 as the video address and a repost_flag marker.
                            Intent intent = new Intent(context, DianBoDetailActivity.class);
                            intent.putExtra("type", posttype);
                            intent.putExtra("vid", list.get(position).getPostid());
                            intent.putExtra("picture", list.get(position).getPicture());
                            intent.putExtra("videourl", list.get(position).getVhtml5());
                            intent.putExtra("repost_flag", "repost_flag");
                            intent.putExtra("str_flag", "dianbo");
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    } else
                    {
                        // Tapping a repost whose original is gone shows a short toast instead of
                        // navigating.
                        Toast.makeText(context, "抱歉，原内容已被删除。", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            if (position == 0)
            {
                view_divider.setVisibility(View.GONE);
                view_divider_top.setVisibility(View.GONE);
            } else
            {
                view_divider.setVisibility(View.VISIBLE);
                view_divider_top.setVisibility(View.VISIBLE);
            }

            tv_name.setText(list.get(position).getName());//名字
            String str_type = list.get(position).getType();
            if ("1".equals(str_type))
            {//用户
                String str_sex = list.get(position).getSex();
                if ("男".equals(str_sex))
                {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                } else
                {
                    sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
            } else
            {//企业
                sex.setImageDrawable(source.getDrawable(R.mipmap.save));
            }

            Glide.with(context).load("https://app.service.example/udata/avatar/" +
                    list.get(position).getUid() + "/avatar_big.jpg?" + list.get(position).getPhoto()).
                    transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);

            String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

            ArrayList<CommentsModel> list_comments = list.get(position).getComments();
            CommentsAdapter commentsAdapter = null;
            if (list_comments != null && list_comments.size() > 0)
            {
                if (commentsAdapter != null)
                {
                    commentsAdapter.notifyDataSetChanged();
                } else
                {
                    commentsAdapter = new CommentsAdapter(context, list_comments);
                    ly_listview.setAdapter(commentsAdapter);
                }
                ly_listview.setVisibility(View.VISIBLE);
            } else
            {
                ly_listview.setVisibility(View.GONE);
            }

            String str_pl_num = list.get(position).getPl_num();
            tv_ping.setText(str_pl_num);
            String str_ticket = list.get(position).getTicket();
            tv_ticket.setText(str_ticket);

            String time = list.get(position).getCreatetime();
            tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(time)));

            // Dianbo reposts show the row's picture path in image_post, and all other reposts show
            // the original author's avatar built from postuid and post_photo. Both fall back to
            // logo_about on error.
            String str_post_type = list.get(position).getPost_type();
            if ("dianbo".equals(str_post_type))
            {
                String pic = list.get(position).getPicture();
                Glide.with(context).load("https://app.service.example" + pic).
                        transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.mipmap.logo_about).into(image_post);
            } else
            {
                String uid_post = list.get(position).getPostuid();
                String pic = list.get(position).getPost_photo();
                Glide.with(context).load("https://app.service.example/udata/avatar/" + uid_post
                        + "/avatar_big.jpg?" + pic).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.mipmap.logo_about).into(image_post);
            }

            // When content is present, the title is bracketed in front as in the other holders;
            // when there is no content, a fixed notice replaces the text.
            String str_title = list.get(position).getPost_title();
            if (!CommonUtil.isEmpty(str_content_post))
            {//判断内容是否被删除
                if (CommonUtil.isEmpty(str_title))
                {
                    description.setText(MySpannableString.getWeiBoContent(context, list.get(position).getPost_content(), description, 0));
                } else
                {
                    description.setText(MySpannableString.getWeiBoContent(context, "【" + list.get(position).getPost_title() + "】" + list.get(position).getPost_content(), description, 0));
                }
                description.setFocusable(false);
            } else
            {
                description.setText(MySpannableString.getWeiBoContent(context, "抱歉，原内容已被删除。", description, 0));
                description.setFocusable(false);
            }

            // introduce holds the reposting user's own words, and "" plus a null description gives
            // the text null.
            introduce.setText(MySpannableString.getWeiBoContent(context, "" + list.get(position).getDescription(), introduce, 0));
            introduce.setFocusable(false);
        }
    }


	/**
	 * Holds an album row, bound into the blog layout.
	 */
	private class ViewHolder1 {
		private TextView tv_time;
		private RelativeLayout ly_level;
		private ImageView img_level;
		private TextView tv_level;
		private MyListView ly_listview;
		private TextView tv_ping;
		private TextView tv_ticket;
		private ImageView image;
		private TextView tv_name;
		private ImageView sex;
		private TextView introduce;
		private ImageView blog_img;
		private FrameLayout framlayout;
		private TextView pic_num;
		private LinearLayout ly_pl;
		private View view_divider;
		private View view_divider_top;
		private TextView tv_deleted;

		/**
		 * Binds exactly like ViewHolder8, except that remote pictures load with dontAnimate.
		 */
		public void init(final int position) {

			ly_pl.setOnClickListener(new MyOnClickListener(position));

			ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));

			tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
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

			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}

			if (uid.equals(list.get(position).getUid())) {
				tv_deleted.setVisibility(View.VISIBLE);
			} else {
				tv_deleted.setVisibility(View.GONE);
			}

			tv_name.setText(list.get(position).getName());
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}

			// with dataFlag "false" or "true" the current user's avatar and an inline base64 picture are shown
			if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
				Glide.with(context)
						.load("https://app.sample.example/udata/avatar/" + uid
								+ "/avatar_big.jpg?"
								+ contextFragment.photo)
						.transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(image);
			} else {
				Glide.with(context)
						.load("https://app.sample.example/udata/avatar/" + list.get(position).getUid()
								+ "/avatar_big.jpg?"
								+ list.get(position).getPhoto())
						.transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(image);
			}

			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			ArrayList<CommentsModel> comments = list.get(position).getComments();
			CommentsAdapter adapter = null;
			if (null != comments && comments.size() > 0) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					adapter = new CommentsAdapter(context, comments);
					ly_listview.setAdapter(adapter);
				}
				ly_listview.setVisibility(View.VISIBLE);
			} else {
				ly_listview.setVisibility(View.GONE);
			}

			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));

			String str_title = list.get(position).getBtitle();
			if (!CommonUtil.isEmpty(str_title)) {
				introduce.setText(MySpannableString.getWeiBoContent(context, "【"
						+ str_title + "】"
						+ list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
			} else {
				introduce.setText(MySpannableString.getWeiBoContent(context, ""
						+ list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
			}

			String picture = list.get(position).getPicture();
			if (!CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.VISIBLE);
				// pic_num is set only when a picture exists.
				pic_num.setText(list.get(position).getPic_num());
				if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
					picture = picture
							.replace("data:image/jpg;base64", "")
							.replace(" ", "+");
					byte[] decode = Base64.decode(picture, Base64.NO_WRAP);
					Glide.with(context).load(decode).thumbnail(0.1f).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);

				} else {
					String str_imgUrl = "https://app.sample.example" + picture;
					// dontAnimate skips Glide's fade-in, so recycled album rows switch pictures
					// without a transition.
					Glide.with(context).load(str_imgUrl).dontAnimate().placeholder(R.mipmap.logo_img)
							.error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
				}
			} else {
				framlayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Holds a blog row; getItemViewType also sends every unmatched btype here.
	 */
	private class ViewHolder8 {
		private TextView tv_time;
		private RelativeLayout ly_level;
		private ImageView img_level;
		private TextView tv_level;
		private MyListView ly_listview;
		private TextView tv_ping;
		private TextView tv_ticket;
		private ImageView image;
		private TextView tv_name;
		private ImageView sex;
		private TextView introduce;
		private ImageView blog_img;
		private FrameLayout framlayout;
		private TextView pic_num;
		private LinearLayout ly_pl;
		private View view_divider;
		private View view_divider_top;
		private TextView tv_deleted;
		/**
		 * Binds the same fields in the same order as ViewHolder1. For an unmatched btype, dataFlag
		 * and picture choose the image source just as they do for blogs.
		 */
		public void init(final int position) {

			tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

			ly_pl.setOnClickListener(new MyOnClickListener(position));

			ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));

			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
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

			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}

			if (uid.equals(list.get(position).getUid())) {
				tv_deleted.setVisibility(View.VISIBLE);
			} else {
				tv_deleted.setVisibility(View.GONE);
			}

			tv_name.setText(list.get(position).getName());
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}

			// with dataFlag "false" or "true" the current user's avatar and an inline base64 picture are shown
			if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
				Glide.with(context).load("https://app.sample.example/udata/avatar/" + uid
						+ "/avatar_big.jpg?"
						+ contextFragment.photo)
						.transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(image);
			} else {
				Glide.with(context)
						.load("https://app.sample.example/udata/avatar/" + list.get(position).getUid()
								+ "/avatar_big.jpg?"
								+ list.get(position).getPhoto())
						.transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(image);
			}

			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			ArrayList<CommentsModel> comments = list.get(position).getComments();
			CommentsAdapter adapter = null;
			if (null != comments && comments.size() > 0) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					adapter = new CommentsAdapter(context, comments);
					ly_listview.setAdapter(adapter);
				}
				ly_listview.setVisibility(View.VISIBLE);
			} else {
				ly_listview.setVisibility(View.GONE);
			}

			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));

			String str_title = list.get(position).getBtitle();
			if (!CommonUtil.isEmpty(str_title)) {
				introduce.setText(MySpannableString.getWeiBoContent(context, "【"
						+ str_title + "】"
						+ list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
			} else {
				introduce.setText(MySpannableString.getWeiBoContent(context, ""
						+ list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
			}

			String picture = list.get(position).getPicture();
			if (!CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.VISIBLE);
				pic_num.setText(list.get(position).getPic_num());
				// Rows whose dataFlag is "false" or "true" decode the picture as base64; all
				// others load the server path with logo_img as both placeholder and error image.
				if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
					picture = picture
							.replace("data:image/jpg;base64", "")
							.replace(" ", "+");
					byte[] decode = Base64.decode(picture, Base64.NO_WRAP);
					Glide.with(context).load(decode).thumbnail(0.1f).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
				} else {
					String str_imgUrl = "https://app.sample.example" + picture;
					Glide.with(context).load(str_imgUrl).placeholder(R.mipmap.logo_img)
							.error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
				}
			} else {
				framlayout.setVisibility(View.GONE);
			}

		}
	}
}
