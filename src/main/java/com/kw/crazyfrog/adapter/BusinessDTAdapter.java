/*
 * Feeds a ListView with a mixed feed of posts, choosing one of seven row layouts for each item
 * from its btype and pid fields. getView inflates a layout only when no recycled view is handed
 * in, sizes that layout's main image from the screen width, keeps a per-layout holder in the
 * view's tag, and then calls the holder's init to bind the item at that position. When the adapter
 * is built with self set, every layout except TYPE_6 shows a delete control. Confirming a delete
 * records the row index in the shared flagDelete field, builds an MD5-signed parameter map for the
 * item's kind, and posts it through getData. getData captures the item at flagDelete before
 * sending; on a reply status of "0" it removes that item from the shared list and refreshes, and
 * other outcomes end in a message dialog or in nothing.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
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

import org.json.JSONObject;

/**
 * 
 * 功能	商家动态列表适配器
 * 
 */
public class BusinessDTAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, so the removals getData makes also change the caller's list,
	 * and a null list would fail at the first getCount. The self flag decides whether rows offer
	 * deletion. Resources, a PersonHeaderNetwork for parsing delete replies, and the stored user
	 * id that signs delete requests are each fetched once here.
	 */
	public BusinessDTAdapter(Context context,ArrayList<BusinessDongtaiModel> list,boolean self) {
		this.context = context;
		this.list = list;
		this.self = self;
		source = context.getResources();
		network = new PersonHeaderNetwork();
		// This is the signed-in user's id as stored by CommonUtil, and it is the uid sent with
		// every delete request. It is not the post author's id, which each init reads into a local
		// variable of the same name.
		uid = CommonUtil.getUerMessage(context, "uid");
	}

	/**
	 * Used only by getData, which casts the result of its loadData call to a JSONObject.
	 */
	private PersonHeaderNetwork network;
    /**
     * Reassigned from SingleRequestQueue on every getData call instead of being set once in the
     * constructor.
     */
    private RequestQueue CustomerQueue;
	/**
	 * Reassigned from the context on every getView call, so it is never null by the time a case
	 * inflates a layout.
	 */
	private LayoutInflater inflater;
	private ArrayList<BusinessDongtaiModel> list = null;
	private Context context;
	/**
	 * Index of the row whose delete control was last confirmed. MyOnClickDeleted writes it and
	 * getData reads it to choose the item to remove, so it has to be set before getData is called
	 * with flag 4000.
	 */
	private int flagDelete;
	private String uid;
	private Resources source;
	private boolean self;
	/**
	 * Must equal the number of distinct values getItemViewType can return. ListView sizes its
	 * recycle bins from this count and expects every type to fall between 0 and VIEW_TYPE - 1.
	 */
	private final int VIEW_TYPE = 7; // 代表要有的多少种类型
	/**
	 * Type ids 0 to 6, one for each row layout. TYPE_1 is the fallback, TYPE_2 and TYPE_3 are
	 * dianping items with and without pid "0", TYPE_4 is video and music, TYPE_5 is weibo, TYPE_6
	 * is tg and TYPE_7 is dianbo.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;
	private final int TYPE_4 = 3;
	private final int TYPE_5 = 4;
	private final int TYPE_6 = 5;
	private final int TYPE_7 = 6;

	@Override
	public int getCount() {
		// An empty list gives zero rows, so getView is never called for it.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id. Ids therefore shift whenever getData removes an earlier
		// item.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The first test sends "dianping" to TYPE_2 when pid is "0" and to TYPE_3 otherwise. Next,
		// "video" or "music" make the negated test false and yield TYPE_4. After that, "weibo"
		// maps to TYPE_5, "tg" to TYPE_6 and "dianbo" to TYPE_7. Any other btype, null included,
		// falls to TYPE_1, because each comparison calls equals on the literal. For example, btype
		// "blog" reaches the last branch and gives TYPE_1.
		return "dianping".equals(list.get(position).getBtype()) ? ("0".equals(list.get(position).getPid()) ? TYPE_2 : TYPE_3)
				: (!("video".equals(list.get(position).getBtype()) || "music".equals(list.get(position).getBtype())) ? ("weibo".equals(list.get(position).getBtype()) ? TYPE_5 : "tg".equals(list.get(position).getBtype()) ? TYPE_6 : "dianbo".equals(list.get(position).getBtype()) ? TYPE_7
						: TYPE_1)
						: TYPE_4);
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	@SuppressLint("CutPasteId")
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type chooses both the layout and the holder class. ListView only hands back a
		// convertView from the same type's recycle bin, so the tag cast in each else branch
		// matches the holder created in that case.
		final int type = getItemViewType(position);
		inflater = LayoutInflater.from(context);
		switch (type) {
		case TYPE_1: {
			ViewHolder1 holder1;
			// This branch runs only on first use of a row view. It inflates without attaching to
			// the parent, looks up each child once, fixes the image size, and stores the holder in
			// the tag so that recycled views skip findViewById.
			if (convertView == null) {
				holder1 = new ViewHolder1();
                convertView = inflater.inflate(R.layout.fragment_person_dt_a_item, parent, false);
				holder1.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder1.view_divider = convertView.findViewById(R.id.view_divider);
				holder1.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder1.pic_num = (TextView) convertView.findViewById(R.id.pic_num);
				holder1.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder1.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				holder1.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder1.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder1.image = (ImageView) convertView.findViewById(R.id.image);
				holder1.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder1.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				holder1.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
				holder1.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder1.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				holder1.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
				holder1.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);
				// The image box is square, with each side equal to the screen width minus 130dp.
				// On a 1080px screen where dip2px turns 130dp into 390px, this gives a 690 by 690
				// box.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder1.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				int real_height = real_width;
				layoutParams.width = real_width;
				layoutParams.height = real_height;
				holder1.blog_img.setLayoutParams(layoutParams);
				// The name label is capped 5dp narrower than the image box, so a long name wraps
				// or cuts off instead of widening the row.
				holder1.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				convertView.setTag(holder1);
			} else {
				holder1 = (ViewHolder1) convertView.getTag();
			}
			// init runs for both new and recycled views, so it has to reset every child it ever
			// changes.
			holder1.init(position);
			break;
		}
		case TYPE_2: {
			ViewHolder2 holder2;
			if (convertView == null) {
				holder2 = new ViewHolder2();
                // The dianping layout for pid "0" carries a second block for the reviewed party:
                // avatar, name, work, place, level and two star bars.
                convertView = inflater.inflate(R.layout.fragment_person_dt_b_item, parent, false);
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
                holder2.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
                holder2.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);
                // Sized the same way as the default layout: a square box of screen width minus
                // 130dp.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder2.blog_img.getLayoutParams();
                int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
                int real_height = real_width;
                layoutParams.width = real_width;
                layoutParams.height = real_height;
                holder2.blog_img.setLayoutParams(layoutParams);
                holder2.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
                // The reviewed party's name gets less room, the box width minus 82dp. With 3px per
                // dp that is 690 - 246 = 444px.
                holder2.tv_name_dp.setMaxWidth(real_width - DensityUtil.dip2px(context, 82));
				convertView.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}
			holder2.init(position);
			break;
		}
		case TYPE_3: {
			ViewHolder3 holder3;
			if (convertView == null) {
				holder3 = new ViewHolder3();
                // This layout shows a group-buy block with old and new prices and one star bar,
                // but no second rating or work line.
                convertView = inflater.inflate(R.layout.fragment_person_dt_c_item, parent, false);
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
                holder3.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
                holder3.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);
                // The picture-count strip in this layout is drawn at half opacity. It is set once
                // at inflation because init never changes it.
                holder3.ly_pic.setAlpha(0.5f);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder3.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				int real_height = real_width;
				layoutParams.width = real_width;
				layoutParams.height = real_height;
				holder3.blog_img.setLayoutParams(layoutParams);
				holder3.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
                holder3.tv_name_dp.setMaxWidth(real_width - DensityUtil.dip2px(context, 82));
				convertView.setTag(holder3);
			} else {
				holder3 = (ViewHolder3) convertView.getTag();
			}
			holder3.init(position);
			break;
		}
		case TYPE_4: {
			ViewHolder4 holder4;
			if (convertView == null) {
				holder4 = new ViewHolder4();
                // The video and music layout has a player view and no picture count.
                convertView = inflater.inflate(R.layout.fragment_person_dt_d_item, parent, false);
				holder4.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder4.view_divider = convertView.findViewById(R.id.view_divider);
				holder4.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder4.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder4.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder4.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				holder4.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder4.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder4.image = (ImageView) convertView.findViewById(R.id.image);
				holder4.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder4.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				holder4.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
				holder4.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder4.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
                holder4.player = (ImageView) convertView.findViewById(R.id.player);
                holder4.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder4.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				// Video and music images use a 5:3 box, with the height computed as width * 3 / 5
				// in integer division; a 690px width gives a 414px height.
				int real_height = real_width * 3 / 5;
				layoutParams.width = real_width;
				layoutParams.height = real_height;
				holder4.blog_img.setLayoutParams(layoutParams);
				holder4.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				convertView.setTag(holder4);
			} else {
				holder4 = (ViewHolder4) convertView.getTag();
			}
			holder4.init(position);
			break;
		}
		case TYPE_5: {
			ViewHolder5 holder5;
			if (convertView == null) {
				holder5 = new ViewHolder5();
                // The weibo layout matches the default one, with the same square image box and the
                // same children.
                convertView = inflater.inflate(R.layout.fragment_person_dt_e_item, parent, false);
				holder5.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder5.view_divider = convertView.findViewById(R.id.view_divider);
				holder5.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder5.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder5.pic_num = (TextView) convertView.findViewById(R.id.pic_num);
				holder5.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder5.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				holder5.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder5.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder5.image = (ImageView) convertView.findViewById(R.id.image);
				holder5.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder5.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				holder5.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
				holder5.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder5.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
                holder5.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
                holder5.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder5.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				int real_height = real_width;
				layoutParams.width = real_width;
				layoutParams.height = real_height;
				holder5.blog_img.setLayoutParams(layoutParams);
				holder5.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				convertView.setTag(holder5);
			} else {
				holder5 = (ViewHolder5) convertView.getTag();
			}
			holder5.init(position);
			break;
		}
		case TYPE_6: {
			/** 团购可选 **/
			ViewHolder6 holder6;
			if (convertView == null) {
				holder6 = new ViewHolder6();
                convertView = inflater.inflate(R.layout.fragment_person_dt_f_item, parent, false);
				// The group-buy layout has no delete control and no sex icon, so ViewHolder6
				// declares neither field and self has no effect on these rows.
				holder6.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder6.view_divider = convertView.findViewById(R.id.view_divider);
				holder6.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder6.pic_num = (TextView) convertView.findViewById(R.id.pic_num);
				holder6.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder6.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
                holder6.sale = (TextView) convertView.findViewById(R.id.sale);
				holder6.price = (TextView) convertView.findViewById(R.id.price);
                holder6.price_old = (TextView) convertView.findViewById(R.id.price_old);
				holder6.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder6.image = (ImageView) convertView.findViewById(R.id.image);
				holder6.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder6.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				holder6.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
				holder6.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder6.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
                holder6.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
                holder6.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder6.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				// Group-buy images are 86% as tall as they are wide, truncated; a width of 690
				// gives 690 * 86 / 100 = 59340 / 100 = 593.
				int real_height = real_width * 86 / 100;
				layoutParams.width = real_width;
				layoutParams.height = real_height;
				holder6.blog_img.setLayoutParams(layoutParams);
				holder6.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				convertView.setTag(holder6);
			} else {
				holder6 = (ViewHolder6) convertView.getTag();
			}
			holder6.init(position);
			break;
		}
		case TYPE_7: {
			/** 点播视频 **/
			ViewHolder7 holder7;
			if (convertView == null) {
				holder7 = new ViewHolder7();
                convertView = inflater.inflate(R.layout.fragment_person_dt_g_item, parent, false);
				// The dianbo layout has a delete control but no sex icon and no picture count.
				holder7.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder7.view_divider = convertView.findViewById(R.id.view_divider);
				holder7.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder7.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder7.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder7.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				holder7.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder7.image = (ImageView) convertView.findViewById(R.id.image);
				holder7.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder7.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				holder7.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
				holder7.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder7.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
                holder7.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder7.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				int real_height = real_width;
				layoutParams.width = real_width;
				layoutParams.height = real_height;
				holder7.blog_img.setLayoutParams(layoutParams);
				holder7.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				convertView.setTag(holder7);
			} else {
				holder7 = (ViewHolder7) convertView.getTag();
			}
			holder7.init(position);
			break;
		}
		}
		// A convertView is returned from every case. getItemViewType only produces the seven
		// values handled above, so the switch never falls through unmatched.
		return convertView;
	}

	/**
	 * Holds the children of the fallback layout and binds one item into them. getView fills the
	 * fields, and only init reads them.
	 */
	private final class ViewHolder1 {
		private View view_divider_top,view_divider;
        private RelativeLayout ly_level;
        private ImageView sex;
        private TextView tv_deleted;
		public ImageView image,img_level;
		public TextView tv_name,tv_level,tv_ping,tv_time,tv_ticket,introduce,pic_num;
		public ImageView blog_img;
		public LinearLayout ly_pic;
		public FrameLayout framlayout;

		public void init(int position) {
			// Dividers are hidden only for the first row. Both branches set visibility because a
			// recycled view may carry the other state.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			// A new listener that captures this position replaces any earlier one, so a recycled
			// view never deletes the row it showed before. When self is false the control is
			// simply hidden, and its old listener stays but cannot be reached.
			if (self) {
				tv_deleted.setVisibility(View.VISIBLE);
				tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
			} else
				tv_deleted.setVisibility(View.GONE);
			/** 昵称 **/
			tv_name.setText(list.get(position).getName());
			/** 性别 **/
			String type = list.get(position).getType();
			// The sex icon depends on sex only when type is "1": "男" picks the boy icon, and any
			// other value, null included, picks the girl icon. Every other type gets the save
			// icon.
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}

			// This local is the post author's id and shadows the adapter field that holds the
			// signed-in user's id. It is used only to build the avatar URL.
			String uid = list.get(position).getUid();
            /** 头像大 **/
            String str_url = "https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto();
            // The photo value sits in the URL query, so a changed photo produces a new URL, and
            // Glide, which keys its cache on that URL, fetches it afresh. DiskCacheStrategy.SOURCE
            // keeps the downloaded original on disk, and the round transform is applied after
            // loading.
            Glide.with(context).load(str_url).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
            /** 配置等级 **/
			String str_level = list.get(position).getLevel();
            // The level string fills the badge layout, icon and text through CommonUtil.setLevel,
            // which receives the resources it needs.
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			/** 评论数量 **/
			tv_ping.setText(list.get(position).getPl_num());
			/** 门票 **/
			tv_ticket.setText(list.get(position).getTicket());
			/** 时间 **/
			String str_time = FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime()));
            // The creation time is first converted by DateUtils and then formatted by
            // FormatDateTime before it is shown.
            tv_time.setText(str_time);
			String str_title = list.get(position).getBtitle();
			// A non-empty title is shown in 【】 brackets in front of the description, so title "A"
			// with description "b" shows "【A】b". With no title only the description is shown. The
			// "" + concatenation turns a null description into the text "null".
			if (!CommonUtil.isEmpty(str_title)) {
				String str = "【" + str_title + "】" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				// A focusable child inside a list row keeps the row from receiving item clicks, so
				// focus is switched off after the span text is set.
				introduce.setFocusable(false);
			} else {
                String str = "" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				introduce.setFocusable(false);
			}

			String picture = list.get(position).getPicture();
            // Rows without a picture hide the whole image frame. The else branch has to show it
            // again because the view may have been recycled from a row that hid it.
            if (CommonUtil.isEmpty(picture)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);
                pic_num.setText(list.get(position).getPic_num());
                String str_imgUrl = "https://app.service.example" + picture;
                // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image
                // loads. logo_img covers both the wait and a failed load, and the picture count is
                // written only when there is a picture.
                Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
		}
	}

	/**
	 * Binds a dianping row whose pid is "0". It shows the poster's block plus the reviewed party's
	 * avatar, name, province and city, work, level, and two star ratings with a score.
	 */
	private final class ViewHolder2 {
		private View view_divider_top,view_divider;
        private RelativeLayout ly_level;
        private RelativeLayout ly_level_dp;
        private ImageView sex;
		public ImageView image,img_level;
		public TextView tv_deleted,tv_name,tv_level,tv_ping,tv_time,tv_ticket,work,introduce;
		public ImageView image_dp;
        public TextView  tv_level_dp, tv_name_dp, address_b;
        public StarBar ratingBar, ratingBar_now;
        public ImageView img_level_dp;
        public TextView description;
        public TextView count;
        private TextView pic_num;
        public ImageView blog_img;
        public LinearLayout ly_pic;
        public FrameLayout framlayout;


		public void init(int position) {
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			if (self) {
				tv_deleted.setVisibility(View.VISIBLE);
				tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
			} else {
				tv_deleted.setVisibility(View.GONE);
			}
			String uid = list.get(position).getUid();
			// dp_id identifies the reviewed party and only builds the second avatar URL.
			String uidb = list.get(position).getDp_id();
			/** 昵称 **/
			tv_name.setText(list.get(position).getName());
			/** 性别 **/
			String type = list.get(position).getType();
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
            /** 头像大 **/
            String str_url = "https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto();
            Glide.with(context).load(str_url).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
            /** 配置等级 **/
			String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
            // getDianping_now must hold a numeric string. Float.valueOf throws
            // NumberFormatException on other text and NullPointerException on null, which would
            // abort the bind. The same value is shown with the 分 suffix, so "4.5" appears as 4.5分.
            ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDianping_now()));
            count.setText(list.get(position).getDianping_now() + "分");
            /** 介绍 **/
            description.setText(list.get(position).getDescription());
            // The second star bar reads getDianping and has the same numeric requirement as the
            // first.
            ratingBar.setStarMark(Float.valueOf(list.get(position).getDianping()));
            work.setText(list.get(position).getDp_work());
            /** 点评头像 **/
            String stri_url = "https://app.service.example/udata/avatar/" + uidb + "/avatar_big.jpg?" + list.get(position).getPhoto();
            // The reviewed avatar uses the reviewed party's id in its path but the poster's photo
            // value as its query string.
            Glide.with(context).load(stri_url).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_dp);
            /** 点评名称 **/
            tv_name_dp.setText(list.get(position).getDp_name());
            /** 省市 **/
            String Dp_province = list.get(position).getDp_province();
            String Dp_city = list.get(position).getDp_city();
            // Province and city are joined with a comma, so a missing part appears as the text
            // "null", for example "X,null".
            String str_location = Dp_province + "," + Dp_city;
            address_b.setText(str_location);
            work.setText(list.get(position).getDp_work());
            /** 评论数量 **/
            tv_ping.setText(list.get(position).getPl_num());
            /** 门票 **/
            tv_ticket.setText(list.get(position).getTicket());
            // This later assignment decides what description finally shows: getDp_description
            // replaces the getDescription text set above.
            description.setText(list.get(position).getDp_description());
            /** 时间 **/
			String str_time = FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime()));
			tv_time.setText(str_time);
            // In this layout the introduce text comes from getDp_introduce, with no title prefix,
            // unlike the fallback, weibo, video and tg layouts.
            String str = list.get(position).getDp_introduce();
            introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
            introduce.setFocusable(false);
            String str_level_dp = list.get(position).getDp_level();
            // A second level badge for the reviewed party, filled the same way as the poster's
            // badge.
            CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp, tv_level_dp, source);

			String picture = list.get(position).getPicture();
			// Shows or hides the post's own picture frame by the same rule as the fallback layout.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
                framlayout.setVisibility(View.VISIBLE);
                pic_num.setText(list.get(position).getPic_num());
                String str_imgUrl = "https://app.service.example" + picture;
                Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
		}
	}

	/**
	 * Binds a dianping row whose pid is not "0". The second block shows a group-buy offer with its
	 * name, picture, new and old prices and one star rating, instead of the reviewed party's
	 * profile.
	 */
	private final class ViewHolder3 {
		private View view_divider_top,view_divider;
        private RelativeLayout ly_level;
        private RelativeLayout ly_level_dp;
        private ImageView sex;
		public ImageView image,img_level;
		public TextView tv_deleted,tv_name,tv_level,tv_ping,tv_time,tv_ticket,introduce,
        tv_name_dp, address_b, price_old, price, tv_level_dp;
        public ImageView image_dp;
        public StarBar ratingBar_now;
        public ImageView img_level_dp;
        public TextView description, count;
        private TextView pic_num;
        public ImageView blog_img;
        public LinearLayout ly_pic;
        public FrameLayout framlayout;


		public void init(int position) {
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			if (self) {
				tv_deleted.setVisibility(View.VISIBLE);
				tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
			} else {
				tv_deleted.setVisibility(View.GONE);
			}
			/** 昵称 **/
			tv_name.setText(list.get(position).getName());
			/** 性别 **/
			String type = list.get(position).getType();
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
            /** 介绍 **/
            description.setText(list.get(position).getDp_tgname());
            // Has the same numeric requirement on getDianping_now as ViewHolder2, and the score is
            // shown with the 分 suffix.
            ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDianping_now()));
            count.setText(list.get(position).getDianping_now() + "分");
			String uid = list.get(position).getUid();
            /** 头像大 **/
            String str_url = "https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto();
            Glide.with(context).load(str_url).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
            /** 配置等级 **/
			String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
            // Both prices are shown with a ￥ prefix exactly as the strings arrive; no number
            // formatting is applied.
            price.setText("￥" + list.get(position).getDp_tgprice());
            price_old.setText("￥" + list.get(position).getDp_price());
            String picture = list.get(position).getDp_tgpic();
            /** 团购图片 **/
            String str_imgUrl = "https://app.service.example" + picture;
            // The group-buy picture is loaded into image_dp with no emptiness check, unlike the
            // post picture handled below. It also has no placeholder.
            Glide.with(context).load(str_imgUrl).transform(new GlideRoundTransform(context)).thumbnail(0.1f).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_dp);
            /** 点评名称 **/
            tv_name_dp.setText(list.get(position).getDp_name());
            /** 省市 **/
            String Dp_province = list.get(position).getDp_province();
            String Dp_city = list.get(position).getDp_city();
            String str_location = Dp_province + "," + Dp_city;
            address_b.setText(str_location);
            /** 门票 **/
            tv_ping.setText(list.get(position).getPl_num());
            tv_ticket.setText(list.get(position).getTicket());
            /** 时间 **/
            String str_time = FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime()));
            tv_time.setText(str_time);
            String str = list.get(position).getDp_introduce();
            introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
            introduce.setFocusable(false);
            String str_level_dp = list.get(position).getDp_level();
            // The reviewed party's level badge is filled into the second set of level views.
            CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp, tv_level_dp, source);

            String picture_b = list.get(position).getPicture();
            // The post's own picture frame follows the usual rule: it is hidden when empty and
            // shown with a count otherwise.
            if (CommonUtil.isEmpty(picture_b)) {
                framlayout.setVisibility(View.GONE);
            } else {
                framlayout.setVisibility(View.VISIBLE);
                pic_num.setText(list.get(position).getPic_num());
                String str_imgUrl_b = "https://app.service.example" + picture_b;
                Glide.with(context).load(str_imgUrl_b).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
		}
	}

	/**
	 * Binds video and music rows. The player view is looked up in getView, but init never changes
	 * it.
	 */
	private final class ViewHolder4 {
		private View view_divider_top,view_divider;
        private RelativeLayout ly_level;
        private ImageView sex;
		public ImageView image,img_level;
		public TextView tv_deleted,tv_name,tv_level,tv_ping,tv_time,tv_ticket,introduce;

		public ImageView blog_img,player;
		public FrameLayout framlayout;


		public void init(int position) {
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			if (self) {
				tv_deleted.setVisibility(View.VISIBLE);
				tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
			} else {
				tv_deleted.setVisibility(View.GONE);
			}
			/** 昵称 **/
			tv_name.setText(list.get(position).getName());
			/** 性别 **/
			String type = list.get(position).getType();
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			String uid = list.get(position).getUid();
            /** 头像大 **/
            String str_url = "https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto();
            Glide.with(context).load(str_url).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
            /** 配置等级 **/
			String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			/** 门票 **/
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());
			/** 时间 **/
			String str_time = FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime()));
			tv_time.setText(str_time);
			String str_title = list.get(position).getBtitle();
			/** 长微博内容 **/
			if (!CommonUtil.isEmpty(str_title)) {
				String str = "【" + str_title + "】" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				introduce.setFocusable(false);
			} else {
                String str = "" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				introduce.setFocusable(false);
			}
			String picture = list.get(position).getPicture();
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
                String str_imgUrl = "https://app.service.example" + picture;
                // Uses logo_img_empty for both the placeholder and the error image, instead of the
                // logo_img most other layouts use, and sets no picture count.
                Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img_empty).error(R.mipmap.logo_img_empty).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
		}
	}

	/**
	 * Binds weibo rows with the same steps and fields as the fallback layout.
	 */
	private final class ViewHolder5 {
		private View view_divider_top,view_divider;
        private RelativeLayout ly_level;
        private ImageView sex;
		public ImageView image,img_level;
		public TextView tv_deleted,tv_name,tv_level,tv_ping,tv_time,tv_ticket,introduce,pic_num;
		public LinearLayout ly_pic;
		public ImageView blog_img;
		public FrameLayout framlayout;

		public void init(int position) {
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			if (self) {
				tv_deleted.setVisibility(View.VISIBLE);
				tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
			} else {
				tv_deleted.setVisibility(View.GONE);
			}
			/** 昵称 **/
			tv_name.setText(list.get(position).getName());
			/** 性别 **/
			String type = list.get(position).getType();
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			String uid = list.get(position).getUid();
            /** 头像大 **/
            String str_url = "https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto();
            Glide.with(context).load(str_url).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
            /** 配置等级 **/
			String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			/** 门票 **/
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());
			/** 时间 **/
			String str_time = FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime()));
			tv_time.setText(str_time);
			String str_title = list.get(position).getBtitle();
			/** 长微博内容 **/
			if (!CommonUtil.isEmpty(str_title)) {
				String str = "【" + str_title + "】" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				introduce.setFocusable(false);
			} else {
                String str = "" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				introduce.setFocusable(false);
			}
			String picture = list.get(position).getPicture();
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
                framlayout.setVisibility(View.VISIBLE);
                pic_num.setText(list.get(position).getPic_num());
                String str_imgUrl = "https://app.service.example" + picture;
                Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
		}
	}

	/**
	 * Binds tg group-buy rows: name, prices, a deposit line, avatar, level, counts, time, text and
	 * picture. There is no delete control and no sex icon.
	 */
	private final class ViewHolder6 {
		private View view_divider_top,view_divider;
        private RelativeLayout ly_level;
		public ImageView image,img_level;
        public TextView tv_name, tv_level, tv_ping, tv_ticket,
                tv_time, introduce, sale, price, price_old,
                pic_num;
        public LinearLayout ly_pic;
		public ImageView blog_img;
		public FrameLayout framlayout;

		public void init(int position) {
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
			/** 昵称 **/
			tv_name.setText(list.get(position).getName());
			// The current price is shown with a ￥ prefix, taken as the raw string.
			price.setText("￥" + list.get(position).getPrice());
            // setFlags replaces every paint flag, so anti-aliasing is set again together with
            // strike-through. Running it on every bind keeps a recycled view's old price crossed
            // out.
            price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            price_old.setText("￥" + list.get(position).getOld_price());
            /** 订金 **/
            sale.setText("订金" + list.get(position).getPrice());
            String uid = list.get(position).getUid();
            /** 头像大 **/
            String str_url = "https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto();
            Glide.with(context).load(str_url).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
            /** 配置等级 **/
			String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			/** 评论数 **/
			tv_ping.setText(list.get(position).getPl_num());
			/** 门票 **/
			tv_ticket.setText(list.get(position).getTicket());
			/** 时间 **/
			String str_time = FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime()));
			tv_time.setText(str_time);
			String str_title = list.get(position).getBtitle();
			/** 长微博内容 **/
			if (!CommonUtil.isEmpty(str_title)) {
				String str = "【" + str_title + "】" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				introduce.setFocusable(false);
			} else {
                String str = "" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				introduce.setFocusable(false);
			}
			String picture = list.get(position).getPicture();
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
                framlayout.setVisibility(View.VISIBLE);
                pic_num.setText(list.get(position).getPic_num());
                String str_imgUrl = "https://app.service.example" + picture;
                // Uses logo_img_empty for the placeholder and the error image, like the video
                // layout.
                Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img_empty).error(R.mipmap.logo_img_empty).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
		}
	}

	/**
	 * Binds dianbo rows, which have a delete control but no sex icon and no picture count.
	 */
	private final class ViewHolder7 {
		private View view_divider_top,view_divider;
        private RelativeLayout ly_level;
        private TextView tv_deleted;
		public ImageView image,img_level;
        public TextView tv_name, tv_level, tv_ping, tv_time,
                tv_ticket, introduce;
		public ImageView blog_img;
		public FrameLayout framlayout;

		public void init(int position) {
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}
            if (self) {
                tv_deleted.setVisibility(View.VISIBLE);
                tv_deleted.setOnClickListener(new MyOnClickDeleted(position));
            } else {
                tv_deleted.setVisibility(View.GONE);
            }
			/** 昵称 **/
			tv_name.setText(list.get(position).getName());
			String uid = list.get(position).getUid();
            /** 头像大 **/
            String str_url = "https://app.service.example/udata/avatar/" + uid + "/avatar_big.jpg?" + list.get(position).getPhoto();
            Glide.with(context).load(str_url).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
            /** 配置等级 **/
			String str_level = list.get(position).getLevel();
            CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			/** 评论数 **/
			tv_ping.setText(list.get(position).getPl_num());
			/** 门票 **/
			tv_ticket.setText(list.get(position).getTicket());
			/** 时间 **/
			String str_time = FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime()));
			tv_time.setText(str_time);
			String Description = list.get(position).getDescription();
			/** 视频内容 **/
			if (!CommonUtil.isEmpty(Description)) {
                String str = "" + list.get(position).getDescription();
				introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
				introduce.setFocusable(false);
                introduce.setVisibility(View.VISIBLE);
			} else {
                introduce.setVisibility(View.GONE);
            }
			String picture = list.get(position).getPicture();
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
                framlayout.setVisibility(View.VISIBLE);
                String str_imgUrl = "https://app.service.example" + picture;
                Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
            }
		}
	}

	/**
	 * Each bind creates one listener that holds the row position it was made for. A confirmed
	 * click leads to a signed POST through getData.
	 */
	private class MyOnClickDeleted implements View.OnClickListener {

		private int position;
		public MyOnClickDeleted(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Recorded before the dialog opens. The positive button writes it again, so the value
			// getData reads belongs to this row even if another row's click ran in between.
			flagDelete = position;
            try {
                // Casting context to Activity fails if the adapter was built with another kind of
                // context. The catch below then drops the click without showing any dialog.
                new AlertDialog((Activity) context).builder().setMsg("确认删除此条动态").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flagDelete = position;
                        // detail_id is the server id of the post. The parameter name it is sent
                        // under depends on btype.
                        String id = list.get(position).getDetail_id();
                        // The current time in milliseconds is sent as time and is also part of the
                        // signature string.
                        String str_time = String.valueOf(System.currentTimeMillis());

                        // Each branch builds the same shape: a LinkedHashMap in time, id, uid,
                        // sign order, with sign being the MD5 of "time=…&<id key>=…&uid=…&"
                        // followed by a fixed suffix. The id key name must therefore match between
                        // the signature string and the map. Btypes not listed, such as tg, send
                        // nothing.
                        if ("weibo".equals(list.get(position).getBtype())) {
                            /** 微博删除接口**/
                            HashMap<String, String> params = new LinkedHashMap<>();
                            // uid here is the adapter field, the signed-in user, because this
                            // listener declares no local variable of that name.
                            String md5_sign = "time=" + str_time + "&wid=" + id + "&uid=" + uid + "&SIGN_SECRET_PLACEHOLDER";
                            params.put("time", str_time);
                            params.put("wid", id);
                            params.put("uid", uid);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            // Flag 4000 tells getData to treat the reply as a delete result and to
                            // capture the item at flagDelete.
                            getData(4000, "https://app.service.example/weibo/appdelwb", params);
                        } else if ("blog".equals(list.get(position).getBtype())) {
                            /** 删除博客 **/
                            HashMap<String, String> params = new LinkedHashMap<>();
                            // Blog posts send their id under blogid, and that same key appears in
                            // the signed string.
                            String md5_sign = "time=" + str_time + "&blogid=" + id + "&uid=" + uid + "&SIGN_SECRET_PLACEHOLDER";
                            params.put("time", str_time);
                            params.put("blogid", id);
                            params.put("uid", uid);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(4000, "https://app.service.example/blog/delappblog", params);
                        } else if ("album".equals(list.get(position).getBtype())) {
                            /** 删除图片 **/
                            HashMap<String, String> params = new LinkedHashMap<>();
                            // Album items send their id under apid.
                            String md5_sign = "time=" + str_time + "&apid=" + id + "&uid=" + uid + "&SIGN_SECRET_PLACEHOLDER";
                            params.put("time", str_time);
                            params.put("apid", id);
                            params.put("uid", uid);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(4000, "https://app.service.example/photo/appdelbatch", params);
                        } else if ("music".equals(list.get(position).getBtype())) {
                            /** 音乐删除接口**/
                            HashMap<String, String> params = new LinkedHashMap<>();
                            // Music, video and dianbo items all send their id under vid but post
                            // to different paths.
                            String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid + "&SIGN_SECRET_PLACEHOLDER";
                            params.put("time", str_time);
                            params.put("vid", id);
                            params.put("uid", uid);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(4000, "https://app.service.example/music/appdelmusic", params);
                        } else if ("video".equals(list.get(position).getBtype())) {
                            /** 视频删除接口**/
                            HashMap<String, String> params = new LinkedHashMap<>();
                            String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid + "&SIGN_SECRET_PLACEHOLDER";
                            params.put("time", str_time);
                            params.put("vid", id);
                            params.put("uid", uid);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(4000, "https://app.service.example/video/appdelvideo", params);
                        } else if ("dianping".equals(list.get(position).getBtype())) {
                            /** 删除点评 **/
                            HashMap<String, String> params = new LinkedHashMap<>();
                            // Dianping items send their id under mid. Both dianping layouts reach
                            // this branch, because their btype is "dianping" whatever the pid.
                            String md5_sign = "time=" + str_time + "&mid=" + id + "&uid=" + uid + "&SIGN_SECRET_PLACEHOLDER";
                            params.put("time", str_time);
                            params.put("mid", id);
                            params.put("uid", uid);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(4000, "https://app.service.example/dianping/appdeldp", params);
                        } else if ("dianbo".equals(list.get(position).getBtype())) {
                            /** 删除点播 **/
                            HashMap<String, String> params = new LinkedHashMap<>();
                            String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid + "&SIGN_SECRET_PLACEHOLDER";
                            params.put("time", str_time);
                            params.put("vid", id);
                            params.put("uid", uid);
                            params.put("sign", MD5.GetMD5Code(md5_sign));
                            getData(4000, "https://app.service.example/dianbo/appdeldianbo", params);
                        }

                    }
                }).show();
            } catch (Exception ignored) {
            }
		}
	}

	 /**
	  * Posts params to url through the shared Volley queue. flag selects how the reply is handled,
	  * and only 4000 has any handling; every other flag logs the reply and stops.
	  */
	 public void getData(final int flag, String url, final Map<String, String> params) {

	        // The queue is fetched from SingleRequestQueue on each call, so requests from every
	        // adapter instance can share it.
	        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
	        // The item is captured now, by reference, so the later removal targets it even if
	        // positions shift before the reply arrives. For any other flag nothing is captured.
	        // When flag is 4000, flagDelete must be a valid index, or list.get throws here before
	        // the request is built.
	        final BusinessDongtaiModel deleteItem = flag == 4000 ? list.get(flagDelete) : null;
	        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
	            @Override
	            public void onResponse(String response) {
	                // Logs the raw reply at error level under the tag Test.
	                Log.e("Test", response);
	                switch (flag) {
	                case 4000: {
	                    // The result of loadData is cast to JSONObject. A null result ends the
	                    // handling with no message to the user.
	                    JSONObject jsonDelete = (JSONObject) network.loadData(flag, response, 0, "");
							if (jsonDelete != null) {
								String status = JSONObjectUtil.optString_JX(jsonDelete, "status");
								// Only status "0" counts as success. list.remove(Object) drops the
								// first element equal to the captured item and
								// notifyDataSetChanged redraws the list, so later rows move up one
								// position.
								if ("0".equals(status)) {
									list.remove(deleteItem);
									notifyDataSetChanged();
									return;
								} else {
                                    // Any other status shows a one-button failure dialog. If
                                    // building the dialog throws, the exception is ignored and
                                    // control falls through to the default break.
                                    try {
                                        new AlertDialog((Activity) context).builder().setMsg("删除数据失败，请重新操作")
                                                .setNegativeButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                }).show();
                                        return;
                                    } catch (Exception ignored) {
                                    }

								}
							} else {

								return;
							}
					}
					// Reached for flags other than 4000, and after a failure dialog that threw; in
					// both cases nothing else happens.
					default:
						break;
					}
			}
		}, new Response.ErrorListener() {

			// Timeouts, connection failures and HTTP error statuses end here. The same Activity
			// cast applies, and a failed cast is swallowed with no dialog.
			@Override
			public void onErrorResponse(VolleyError error) {
				//提示网络异常
                try {
                    new AlertDialog((Activity) context).builder().setMsg("网络异常，请检查网络重新请求")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } catch (Exception ignored) {
                }

			}
		}) {

			// Volley encodes this map as the form body of the POST. Because the caller passes a
			// LinkedHashMap, the fields go out in insertion order.
			@Override
	        protected Map<String, String> getParams() throws AuthFailureError {
	            return params;
	        }
				
			// Each request carries the stored cookie string for the signed-in user, read fresh on
			// every request.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				 Map<String, String> headers = new HashMap<String, String>();
			        headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
			        return headers;
			    }
		};
		// Adding the request to the queue starts it asynchronously. Volley delivers the listeners
		// later on the main thread, so the list is changed there.
		CustomerQueue.add(sr);
	}

}
