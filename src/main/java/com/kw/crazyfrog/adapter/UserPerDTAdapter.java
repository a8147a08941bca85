/*
 * Feeds a list of a user's activity entries (PersonDongtaiModel) using six row layouts, picked
 * from each entry's btype and, for "dianping" entries, from its pid. getView inflates a layout and
 * caches a holder once per recycled row, and each holder's init(position) fills the text, avatar
 * and picture from list. When self is true, init shows delete and 贴墙 controls in place of the
 * timestamp. The 贴墙 control opens a popup that matches the entry type and is handed this adapter
 * and the model. The delete control goes through MyOnClickDeleted, which records the row in
 * flagDelete, asks for confirmation and calls getData with a signed form. On status "0", getData
 * removes the captured entry from list and refreshes the rows.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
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
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.customeview.TqBlogPopWind;
import com.kw.crazyfrog.customeview.TqDpPopWind;
import com.kw.crazyfrog.customeview.TqMusicPopWind;
import com.kw.crazyfrog.customeview.TqPhotoPopWind;
import com.kw.crazyfrog.customeview.TqPshPopWind;
import com.kw.crazyfrog.customeview.TqVideoPopWind;
import com.kw.crazyfrog.customeview.TqWeiboWind;
import com.kw.crazyfrog.model.PersonDongtaiModel;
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
 * Stores the caller's ArrayList by reference, so a successful delete in getData removes the entry
 * from the caller's list as well as from this adapter's view of it.
 */
public class UserPerDTAdapter extends BaseAdapter {
	/**
	 * Every count, lookup and holder bind reads this list by position; getData is the only code
	 * here that removes from it.
	 */
	private ArrayList<PersonDongtaiModel> list = null;
	/**
	 * Resources of the activity, read by every holder for the sex icon drawables and passed to
	 * CommonUtil.setLevel for both level badges.
	 */
	private Resources source;
	/**
	 * Row index of the most recent delete click, written by MyOnClickDeleted; getData reads it to
	 * capture the entry to remove, so it must be set before getData(4000, ...) is called.
	 */
	private int flagDelete;
	/**
	 * The hosting activity: used to inflate rows, load images with Glide, build dialogs, start
	 * activities, and look up R.id.main_layout as the anchor for every 贴墙 popup, so that view must
	 * exist in its layout.
	 */
	private Activity context;
	/**
	 * When true, each holder shows the delete and 贴墙 controls and hides the time; when false, it
	 * shows the formatted creation time and hides both controls.
	 */
	private boolean self;
	/**
	 * Read once from stored user data in the constructor; every delete request sends it as the uid
	 * field and in the signed string. Rows read their own owner uid from each model instead.
	 */
	private String uid;
	/**
	 * Reassigned from context on every getView call, and only used there to inflate new rows.
	 */
	private LayoutInflater inflater;
	/**
	 * Points at this adapter so that the anonymous 贴墙 click listeners can hand it to the popup
	 * constructors.
	 */
	private UserPerDTAdapter contextThis;
	// 引用请求队列
	private RequestQueue CustomerQueue;
	/**
	 * Parses the body of delete responses into a JSONObject in getData; a null result makes the
	 * response be ignored.
	 */
	private PersonHeaderNetwork network;

	/**
	 * self decides for every row whether delete controls appear; the uid read here is fixed for
	 * the adapter's lifetime, so a later change to stored user data is not seen by delete
	 * requests.
	 */
	public UserPerDTAdapter(Activity context, ArrayList<PersonDongtaiModel> list, boolean self) {
		this.context = context;
		this.list = list;
		this.self = self;
		contextThis = this;
		source = context.getResources();
		network = new PersonHeaderNetwork();
		uid = CommonUtil.getUerMessage(context, "uid");
	}

	@Override
	public int getCount() {
		// Follows list directly, so a removal in getData is reflected in the count once
		// notifyDataSetChanged runs.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so after a removal every row below it gets a new id.
		return position;
	}

    /**
     * Must equal the number of distinct TYPE_ values. ListView keeps one recycle pool per type
     * index and requires every index returned by getItemViewType to lie in 0..VIEW_TYPE-1; here
     * that is 0 to 5.
     */
    private final int VIEW_TYPE = 6;          //定义类型个数
    /**
     * TYPE_1 to TYPE_6 map to the a, b, c, d, e and g row layouts and to ViewHolder1 to
     * ViewHolder6 in getView, in that order.
     */
    private final int TYPE_1 = 0;             //博客、相册
    private final int TYPE_2 = 1;             //大众点评1
    private final int TYPE_3 = 2;             //大众点评2
    private final int TYPE_4 = 3;             //视频、音乐
    private final int TYPE_5 = 4;             //weibo
    private final int TYPE_6 = 5;             //点播

	/**
	 * Chooses the layout from the entry's btype. For example, btype "dianping" with pid "0" gives
	 * TYPE_2 (1), "dianping" with pid "7" gives TYPE_3 (2), "video" or "music" gives TYPE_4 (3),
	 * "weibo" gives TYPE_5 (4) and "dianbo" gives TYPE_6 (5).
	 */
	@Override
	public int getItemViewType(int position) {
		//大众点评 2 和 3
		if("dianping".equals(list.get(position).getBtype())){
			// The constant is compared first, so a null pid (or a null btype above) does not
			// throw; it just fails the match.
			if("0".equals(list.get(position).getPid())){
				return TYPE_2;
			}
			// Any dianping entry whose pid is not exactly "0", including a null pid, uses the c
			// layout with the deal block.
			return TYPE_3;
			//视频、音乐
		}else if("video".equals(list.get(position).getBtype()) || "music".equals(list.get(position).getBtype())){
			return TYPE_4;
		}else if("weibo".equals(list.get(position).getBtype())){
			return TYPE_5;
		}else if("dianbo".equals(list.get(position).getBtype())){
			return TYPE_6;
		}
		// blog, album and every btype not matched above, including null, fall back to the a
		// layout. Only blog and album, however, get a popup from 贴墙 in ViewHolder1.
		return TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		// Returning 6 tells ListView to keep six separate recycle pools, so a convertView handed
		// back here was always built for the same type as the position.
		return VIEW_TYPE;
	}

	/**
	 * Each type always maps to the same layout and holder class. Because of that, the cast of
	 * convertView.getTag() in the reuse branches matches the holder stored when the view was first
	 * inflated.
	 */
	@SuppressLint("CutPasteId")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1;
		ViewHolder2 holder2;
		ViewHolder3 holder3;
        ViewHolder4 holder4;
        ViewHolder5 holder5;
        ViewHolder6 holder6;
		// The type is computed once here, and the switch below has to stay in step with
		// getItemViewType; a type with no case would return a null convertView on first use.
		int type = getItemViewType(position);
		inflater = LayoutInflater.from(context);
		switch (type) {
		case TYPE_1:
			// Views are looked up only when a new row is inflated; recycled rows skip the lookups
			// and reuse the holder stored in the tag.
			if (convertView == null) {
				holder1 = new ViewHolder1();
				convertView = inflater.inflate(R.layout.fragment_person_dt_a_item, parent, false);
				holder1.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder1.view_divider = convertView.findViewById(R.id.view_divider);
				holder1.tv_tq = (TextView) convertView.findViewById(R.id.tv_tq);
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
				// The picture is forced square and scaled to the screen. For example, with a
				// window width of 1080 and dip2px(context, 130) giving 390, real_width is 690, the
				// image is 690 by 690, and the name gets a max width of 690 minus dip2px(context,
				// 5).
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder1.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				layoutParams.width = real_width;
				layoutParams.height = real_width;
				holder1.blog_img.setLayoutParams(layoutParams);
				holder1.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				// The holder is stored on the row so the reuse branch can fetch it without another
				// findViewById.
				convertView.setTag(holder1);
			} else {
				holder1 = (ViewHolder1) convertView.getTag();
			}
			// init runs for both new and recycled rows, so it has to set every visibility, text,
			// image and listener again; anything it skips keeps the values of the entry the row
			// showed before.
			holder1.init(position);
			break;
		case TYPE_2:
			if (convertView == null) {
				holder2 = new ViewHolder2();
				convertView = inflater.inflate(R.layout.fragment_person_dt_b_item, parent, false);
				holder2.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder2.view_divider = convertView.findViewById(R.id.view_divider);
				holder2.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder2.tv_tq = (TextView) convertView.findViewById(R.id.tv_tq);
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
				// Same square sizing as the a layout. The dianping name's max width subtracts a
				// larger 82 dp offset; for example, real_width 690 minus dip2px(context, 82) of
				// 246 leaves 444.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder2.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				layoutParams.width = real_width;
				layoutParams.height = real_width;
				holder2.blog_img.setLayoutParams(layoutParams);
				holder2.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				holder2.tv_name_dp.setMaxWidth(real_width - DensityUtil.dip2px(context, 82));
				convertView.setTag(holder2);
			} else {
				holder2 = (ViewHolder2) convertView.getTag();
			}
			// 进行数据的改变
			holder2.init(position);
			break;
		case TYPE_3:
			if (convertView == null) {
				holder3 = new ViewHolder3();
				convertView = inflater.inflate(R.layout.fragment_person_dt_c_item, parent, false);
				holder3.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder3.view_divider = convertView.findViewById(R.id.view_divider);
				holder3.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder3.tv_tq = (TextView) convertView.findViewById(R.id.tv_tq);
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
				holder3.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				holder3.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);
				// The c layout's sizing matches the b layout: a square picture, the name reduced
				// by 5 dp and the dianping name reduced by 82 dp.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder3.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				layoutParams.width = real_width;
				layoutParams.height = real_width;
				holder3.blog_img.setLayoutParams(layoutParams);
				holder3.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				holder3.tv_name_dp.setMaxWidth(real_width - DensityUtil.dip2px(context, 82));
				convertView.setTag(holder3);
			} else {
				holder3 = (ViewHolder3) convertView.getTag();
			}
			// 进行数据的改变
			holder3.init(position);
			break;
        case TYPE_4:
            if (convertView == null) {
                holder4 = new ViewHolder4();
                convertView = inflater.inflate(R.layout.fragment_person_dt_d_item, parent, false);
                holder4.view_divider_top = convertView.findViewById(R.id.view_divider_top);
                holder4.view_divider = convertView.findViewById(R.id.view_divider);
				holder4.tv_tq = (TextView) convertView.findViewById(R.id.tv_tq);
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
                // Media rows use a wider, shorter picture: the height is three fifths of the
                // width, so a real_width of 690 gives 690 * 3 / 5 = 414 using integer division.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder4.blog_img.getLayoutParams();
                int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
                layoutParams.width = real_width;
                layoutParams.height = real_width*3/5;
                holder4.blog_img.setLayoutParams(layoutParams);
				holder4.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
                convertView.setTag(holder4);
            } else {
                holder4 = (ViewHolder4) convertView.getTag();
            }
            //进行数据的改变
            holder4.init(position);
            break;
        case TYPE_5:
            if (convertView == null) {
                holder5 = new ViewHolder5();
                convertView = inflater.inflate(R.layout.fragment_person_dt_e_item, parent, false);
                holder5.view_divider_top = convertView.findViewById(R.id.view_divider_top);
                holder5.view_divider = convertView.findViewById(R.id.view_divider);
				holder5.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder5.tv_tq = (TextView) convertView.findViewById(R.id.tv_tq);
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
                // The weibo row uses the same square picture sizing as the a layout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder5.blog_img.getLayoutParams();
                int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
                layoutParams.width = real_width;
                layoutParams.height = real_width;
                holder5.blog_img.setLayoutParams(layoutParams);
				holder5.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
                convertView.setTag(holder5);
            } else {
                holder5 = (ViewHolder5) convertView.getTag();
            }
            //进行数据的改变
            holder5.init(position);
            break;
		case TYPE_6:
			if (convertView == null) {
				holder6 = new ViewHolder6();
				convertView = inflater.inflate(R.layout.fragment_person_dt_g_item, parent, false);
				holder6.view_divider_top = convertView.findViewById(R.id.view_divider_top);
				holder6.view_divider = convertView.findViewById(R.id.view_divider);
				holder6.tv_deleted = (TextView) convertView.findViewById(R.id.tv_deleted);
				holder6.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder6.tv_tq = (TextView) convertView.findViewById(R.id.tv_tq);
				holder6.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder6.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
				holder6.introduce = (TextView) convertView.findViewById(R.id.introduce);
				holder6.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder6.player = (ImageView) convertView.findViewById(R.id.player);
				holder6.image = (ImageView) convertView.findViewById(R.id.image);
				holder6.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder6.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				holder6.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
				holder6.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder6.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
				holder6.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
				// The dianbo row also sizes its picture square from real_width.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder6.blog_img.getLayoutParams();
				int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 130);
				layoutParams.width = real_width;
				layoutParams.height = real_width;
				holder6.blog_img.setLayoutParams(layoutParams);
				holder6.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 5));
				convertView.setTag(holder6);
			} else {
				holder6 = (ViewHolder6) convertView.getTag();
			}
			//进行数据的改变
			holder6.init(position);
			break;
		default:
			break;
		}
		// For a type value with no matching case the default branch leaves convertView unchanged,
		// but getItemViewType never returns such a value.
		return convertView;
	}

	/**
	 * Holds the views of the a layout, used for blog, album and any unmatched btype; lookups
	 * happen once in getView and init refills them per position.
	 */
	private class ViewHolder1 {
		private View view_divider;
		private View view_divider_top;
        private TextView tv_deleted;
		private TextView tv_tq;
		private TextView tv_name;
		private TextView pic_num;
		private TextView tv_level;
		private TextView tv_ping;
		private TextView tv_ticket;
		private TextView introduce;
		private TextView tv_time;

		private ImageView sex;
		private ImageView image;
		private ImageView img_level;
		private RelativeLayout ly_level;

		private ImageView blog_img;
		private LinearLayout ly_pic;
		private FrameLayout framlayout;

		/**
		 * position is final because the 贴墙 listener created below reads it when clicked. Since a
		 * new listener is set on every bind, a recycled row always acts on its current position.
		 */
		public void init(final int position) {
			// The first row hides both dividers, and every other row shows them. Both branches are
			// needed because a recycled first row may come from a lower position, and the reverse.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}

			// Delete and 贴墙 are shown, and the time hidden, only when self is true; the else
			// branch undoes each of these for rows recycled from a self-mode state.
			if (self) {
				tv_deleted.setVisibility(View.VISIBLE);
				// A fresh MyOnClickDeleted per bind captures this position, which later becomes
				// flagDelete when the row is clicked.
				tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

				tv_tq.setVisibility(View.VISIBLE);
				// Is_T "1" shows the 贴墙中 label in grey and turns clicking off; any other value,
				// including null, shows 贴墙 in blue and attaches the popup listener.
				if("1".equals(list.get(position).getIs_T())){
					tv_tq.setText("贴墙中");
					tv_tq.setTextColor(context.getResources().getColor(R.color.gray_item));
					tv_tq.setClickable(false);
				}else{
					tv_tq.setText("贴墙");
					tv_tq.setTextColor(context.getResources().getColor(R.color.blue_deep));
					tv_tq.setClickable(true);
					// The popup is chosen when the user clicks, not at bind time, by reading btype
					// again from list at this position.
					tv_tq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Only blog and album open a popup here. Other btypes that fell back
							// to this layout show a clickable 贴墙 that does nothing.
							if ("blog".equals(list.get(position).getBtype())) {
								TqBlogPopWind tqBlogPopWind = new TqBlogPopWind(context,list.get(position).getDetail_id(), contextThis, list.get(position));
								tqBlogPopWind.backgroundAlpha(0.5f);
								// The popup gets the detail id, this adapter and the model.
								// backgroundAlpha(0.5f) is called before it is shown at the bottom
								// center of R.id.main_layout with no offset.
								tqBlogPopWind.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							} else if ("album".equals(list.get(position).getBtype())) {
								TqPhotoPopWind tqPhotoPopWind = new TqPhotoPopWind(context,list.get(position).getDetail_id(), contextThis, list.get(position));
								tqPhotoPopWind.backgroundAlpha(0.5f);
								tqPhotoPopWind.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						}
					});
				}

				// In self mode the time row is hidden, and its text is not updated.
				tv_time.setVisibility(View.GONE);
			} else {
				tv_time.setVisibility(View.VISIBLE);
				// The raw createtime is turned by DateUtils.getDateToStringLong into a value that
				// FormatDateTime.formatDate then renders for display.
				tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
				
				tv_tq.setVisibility(View.GONE);
                tv_deleted.setVisibility(View.GONE);
			}
			tv_name.setText(list.get(position).getName());

			//设置sex的图片
			String type = list.get(position).getType();
			// A type of "1" shows the boy icon when sex is "男" and the girl icon for any other sex
			// value; any other type shows the save icon.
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
			// The avatar URL is built from the row owner's uid with the photo value appended after
			// "?". For example, uid "7" and photo "3" end in /udata/avatar/7/avatar_big.jpg?3.
			// Glide keys its cache by URL, so a new photo value fetches a new image.
			Glide.with(context).load("https://app.frogapp.example" + "/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);

			// 设置level的内容
			String str_level = list.get(position).getLevel();
			// The level string and the badge layout, icon and text views are handed to
			// CommonUtil.setLevel together with the resources.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// 设置评论以及票数的内容
			tv_ping.setText(list.get(position).getPl_num());
			// Comment and vote counts are set as the model's strings, with no formatting.
			tv_ticket.setText(list.get(position).getTicket());

			// 设置内容的内容
			String str_title = list.get(position).getBtitle();
			// A non-empty title is wrapped in 【】 before the description. For example, title "Trip"
			// and description "Day one" give "【Trip】Day one"; with an empty title the description
			// alone is used.
			if (!CommonUtil.isEmpty(str_title)) {
				introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title + "】" + list.get(position).getDescription(), introduce, 0));
				// The text view is made non-focusable in both branches.
				introduce.setFocusable(false);
			} else {
				introduce.setText(MySpannableString.getWeiBoContent(context,"" + list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
			}

			// 设置图片的内容
			String picture = list.get(position).getPicture();
			// An empty picture hides the whole picture frame. The count and the image are then
			// left as they were, and are hidden with the frame.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				pic_num.setText(list.get(position).getPic_num());
				String str_imgUrl = "https://app.frogapp.example" + picture;
				// picture is a path appended to the host. A 0.1 thumbnail loads first, and
				// logo_img is shown both while loading and on failure.
				Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}
	}

	/**
	 * Holds the views of the b layout, used for dianping entries whose pid is "0". It adds a
	 * second person block (dp fields) and two star bars to the common row fields.
	 */
	private class ViewHolder2 {
		private View view_divider;
		private View view_divider_top;
		private TextView tv_deleted;
		private TextView tv_tq;
		private TextView tv_name;
		private TextView pic_num;
		private TextView tv_level;
		private TextView tv_level_dp;
		private TextView tv_ping;
		private TextView introduce;
		private TextView tv_ticket;
		private TextView tv_time;
		private TextView description;
		private TextView address_b;
		private TextView count;
		private TextView work;
		private TextView tv_name_dp;

		private ImageView sex;
		private ImageView image;
		private ImageView img_level;
		private ImageView img_level_dp;
		private RelativeLayout ly_level;
		private RelativeLayout ly_level_dp;
		private ImageView image_dp;

		private StarBar ratingBar;
		private StarBar ratingBar_now;

		private ImageView blog_img;
		private LinearLayout ly_pic;
		private FrameLayout framlayout;

		/**
		 * type and uidb are read once and final so the image_dp listener can use uidb after
		 * binding.
		 */
		public void init(final int position) {
			final String type = list.get(position).getType();
			final String uidb = list.get(position).getDp_id();
			// Tapping the dianping avatar opens UserBHomeActivity with that entry's dp id as "id"
			// and plays the push-left transition. The listener is replaced on every bind, so
			// recycled rows open the current entry.
			image_dp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(context, UserBHomeActivity.class);
					mIntent.putExtra("id", uidb);
					context.startActivity(mIntent);
					context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// Divider rule as in ViewHolder1: hidden on the first row and shown on every other
			// row.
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

				tv_tq.setVisibility(View.VISIBLE);
				// Same 贴墙 state handling as ViewHolder1, except that every unposted dianping row
				// opens TqDpPopWind without checking btype.
				if("1".equals(list.get(position).getIs_T())){
					tv_tq.setText("贴墙中");
					tv_tq.setTextColor(context.getResources().getColor(R.color.gray_item));
					tv_tq.setClickable(false);
				}else{
					tv_tq.setText("贴墙");
					tv_tq.setTextColor(context.getResources().getColor(R.color.blue_deep));
					tv_tq.setClickable(true);
					tv_tq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TqDpPopWind tqDpPopWind = new TqDpPopWind(context,list.get(position).getDetail_id(), contextThis, list.get(position));
							tqDpPopWind.backgroundAlpha(0.5f);
							tqDpPopWind.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					});
				}
				tv_time.setVisibility(View.GONE);
			} else {
				tv_time.setVisibility(View.VISIBLE);
				tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
				tv_tq.setVisibility(View.GONE);
				tv_deleted.setVisibility(View.GONE);
			}

			// Every field below is set on every bind, so nothing from a recycled entry survives.
			tv_name.setText(list.get(position).getName());

			// 设置性别的图片
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					// 设置成男
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					// 设置成女
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// 设置成大众点评
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}

			// The row owner's avatar uses the same URL pattern and rounded transform as in the
			// other holders.
			Glide.with(context).load("https://app.frogapp.example" + "/udata/avatar/"+list.get(position).getUid()+"/avatar_big.jpg?"+list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);

			// 设置level的内容
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// 设置新版评分控件
			ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDianping_now()));
			// The score is shown as the raw string followed by 分; for example "4.5" gives "4.5分".
			// The star bar above parses that same string with Float.valueOf, which throws
			// NumberFormatException if it is null or not a number.
			count.setText(list.get(position).getDianping_now()+"分");

			// 设置大众点评信息的内容
			description.setText(list.get(position).getDescription());
			// The second star bar parses getDianping the same way, so that value must also be a
			// numeric string.
			ratingBar.setStarMark(Float.valueOf(list.get(position).getDianping()));
			work.setText(list.get(position).getDp_work());
			// The dianping avatar uses the dp id in the path but the row's own photo value as the
			// query string.
			Glide.with(context).load("https://app.frogapp.example" + "/udata/avatar/"+uidb+"/avatar_big.jpg?"+list.get(position).getPhoto()).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_dp);
			tv_name_dp.setText(list.get(position).getDp_name());
			// Province and city are joined with a comma and no space; for example "A" and "B" give
			// "A,B".
			address_b.setText(list.get(position).getDp_province() + "," + list.get(position).getDp_city());
			work.setText(list.get(position).getDp_work());

			// 设置评论以及票数的内容
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());

			// description is set again here from getDp_description, so this value, not the
			// getDescription set earlier, is what the row shows.
			description.setText(list.get(position).getDp_description());

			// 设置内容的内容
			String str_title = list.get(position).getDp_introduce();
			// The dianping introduction is shown without any title wrapping and with 0 as the last
			// argument.
			introduce.setText(MySpannableString.getWeiBoContent(context,str_title, introduce, 0));
			introduce.setFocusable(false);

			String str_level_dp = list.get(position).getDp_level();
			// The dianping person's level uses its own badge views, separate from the row owner's
			// badge.
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp, tv_level_dp, source);

			// 设置图片的内容
			String picture = list.get(position).getPicture();
			// Picture handling is the same as in ViewHolder1.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				pic_num.setText(list.get(position).getPic_num());
				String str_imgUrl = "https://app.frogapp.example" + picture;
				Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}
	}

	/**
	 * Holds the views of the c layout, used for dianping entries whose pid is anything other than
	 * "0". Instead of a second star bar and work field, it shows a deal block with a picture,
	 * name, address and two prices.
	 */
	private class ViewHolder3 {
		private View view_divider;
		private View view_divider_top;
        private TextView tv_deleted;
		private TextView tv_tq;
		private RelativeLayout rl_dp;
		private TextView tv_name;
		private TextView pic_num;
		private TextView tv_level;
		private TextView tv_level_dp;
		private TextView tv_ping;
		private TextView introduce;
		private TextView tv_ticket;
		private TextView tv_time;
		private TextView description;
		private TextView address_b;
		private TextView price;
		private TextView price_old;
		private TextView count;
		private TextView tv_name_dp;

		private ImageView sex;
		private ImageView image;
		private ImageView img_level;
		private ImageView img_level_dp;
		private RelativeLayout ly_level;
		private RelativeLayout ly_level_dp;
		private ImageView image_dp;

		private StarBar ratingBar_now;

		private ImageView blog_img;
		private LinearLayout ly_pic;
		private FrameLayout framlayout;

		public void init(final int position) {
			final String type = list.get(position).getType();
			// The deal id is read once and final so the rl_dp listener can pass it after binding.
			final String tgid = list.get(position).getDp_tgid();
			// Tapping the deal block opens WeiboDetailActivity with the tgid as "id", a detail URL
			// prefix that ends in the tgid= parameter name as "url", and "shanhui" as str_flag.
			rl_dp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(context, WeiboDetailActivity.class);
					mIntent.putExtra("id",  tgid);
					mIntent.putExtra("url",  "https://app.frogapp.example/tg/detail?fromapp&tgid=");
					mIntent.putExtra("str_flag",  "shanhui");
					context.startActivity(mIntent);
					context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});

			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}

			// The self-mode controls behave as in ViewHolder2; unposted rows open TqDpPopWind.
			if (self) {
				tv_deleted.setVisibility(View.VISIBLE);
				tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

				tv_tq.setVisibility(View.VISIBLE);
				if("1".equals(list.get(position).getIs_T())){
					tv_tq.setText("贴墙中");
					tv_tq.setTextColor(context.getResources().getColor(R.color.gray_item));
					tv_tq.setClickable(false);
				}else{
					tv_tq.setText("贴墙");
					tv_tq.setTextColor(context.getResources().getColor(R.color.blue_deep));
					tv_tq.setClickable(true);
					tv_tq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TqDpPopWind tqDpPopWind = new TqDpPopWind(context,list.get(position).getDetail_id(), contextThis, list.get(position));
							tqDpPopWind.backgroundAlpha(0.5f);
							tqDpPopWind.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					});
				}
				tv_time.setVisibility(View.GONE);
			} else {
				tv_time.setVisibility(View.VISIBLE);
				tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
				tv_tq.setVisibility(View.GONE);
				tv_deleted.setVisibility(View.GONE);
			}
			tv_name.setText(list.get(position).getName());

			// 设置性别的图片
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					// 设置成男
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					// 设置成女
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// 设置成大众点评
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			
			// 设置用户头像
			String uid = list.get(position).getUid();
			Glide.with(context).load("https://app.frogapp.example" + "/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);

			// 设置level的内容
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			
			// 设置新版评分控件
			ratingBar_now.setStarMark(Float.valueOf(list.get(position).getDianping_now()));
			// Same numeric requirement as in ViewHolder2: getDianping_now must parse as a float,
			// or the star bar line above throws.
			count.setText(list.get(position).getDianping_now()+"分");

			// 设置大众点评信息的内容
			description.setText(list.get(position).getDp_tgname());


			// The deal picture is a path on the host, loaded rounded with a 0.1 thumbnail and no
			// placeholder, so a recycled row may show the old picture until this one arrives.
			Glide.with(context).load("https://app.frogapp.example" +list.get(position).getDp_tgpic()).transform(new GlideRoundTransform(context)).thumbnail(0.1f).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image_dp);
			tv_name_dp.setText(list.get(position).getDp_name());
			address_b.setText(list.get(position).getDp_province() + "," + list.get(position).getDp_city());
			// Both prices get a ￥ prefix on the raw string; for example "99" becomes "￥99".
			price.setText("￥"+list.get(position).getDp_tgprice());
			price_old.setText("￥"+list.get(position).getDp_price());

			// 设置评论以及票数的内容
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());

			// 设置内容的内容
			String str = list.get(position).getDp_introduce();
			// The introduction comes from getDp_introduce with no title wrapping.
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			introduce.setFocusable(false);

			String str_level_dp = list.get(position).getDp_level();
			CommonUtil.setLevel(str_level_dp, ly_level_dp, img_level_dp, tv_level_dp, source);

			// 设置图片的内容
			String picture = list.get(position).getPicture();
			// An empty picture hides the frame, as in the other holders.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);

				pic_num.setText(list.get(position).getPic_num());
				String str_imgUrl = "https://app.frogapp.example" + picture;
				Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}
	}

	/**
	 * Holds the views of the d layout, used for video and music entries. The player view is found
	 * in getView, but this holder's init never changes it, so it keeps the visibility from the
	 * layout.
	 */
	private class ViewHolder4 {
		private View view_divider;
		private View view_divider_top;
		private TextView tv_tq;
		private TextView tv_deleted;
		private TextView tv_name;
		private TextView tv_ticket;
		private TextView introduce;
		private TextView tv_time;
		private TextView tv_level;
		private TextView tv_ping;

		private ImageView sex;
		private ImageView image;
		private ImageView img_level;
		private ImageView player;
		private RelativeLayout ly_level;
		private ImageView blog_img;
		private FrameLayout framlayout;

		public void init(final int position) {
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

				tv_tq.setVisibility(View.VISIBLE);

				// Same 贴墙 state handling as the other holders; the popup class is chosen when
				// clicked, from btype.
				if("1".equals(list.get(position).getIs_T())){
					tv_tq.setText("贴墙中");
					tv_tq.setTextColor(context.getResources().getColor(R.color.gray_item));
					tv_tq.setClickable(false);
				}else{
					tv_tq.setText("贴墙");
					tv_tq.setTextColor(context.getResources().getColor(R.color.blue_deep));
					tv_tq.setClickable(true);
					tv_tq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// video opens TqVideoPopWind and music opens TqMusicPopWind; both are
							// anchored at the bottom of main_layout.
							if ("video".equals(list.get(position).getBtype())) {
								TqVideoPopWind tqVideoPopWind = new TqVideoPopWind(context,list.get(position).getDetail_id(), contextThis, list.get(position));
								tqVideoPopWind.backgroundAlpha(0.5f);
								tqVideoPopWind.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							} else if ("music".equals(list.get(position).getBtype())) {
								TqMusicPopWind tqMusicPopWind = new TqMusicPopWind(context,list.get(position).getDetail_id(), contextThis, list.get(position));
								tqMusicPopWind.backgroundAlpha(0.5f);
								tqMusicPopWind.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						}
					});
				}
				tv_time.setVisibility(View.GONE);
			} else {
				tv_time.setVisibility(View.VISIBLE);
				tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
				tv_tq.setVisibility(View.GONE);
                tv_deleted.setVisibility(View.GONE);
			}
			tv_name.setText(list.get(position).getName());

			// 设置性别的图片
			String type = list.get(position).getType();
			// The sex icon rule is the same as in ViewHolder1.
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					// 设置成男
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					// 设置成女
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// 设置成大众点评
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			String uid = list.get(position).getUid();
			Glide.with(context).load("https://app.frogapp.example" + "/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);

			// 设置level的内容
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// 设置评论以及票数的内容
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());

			// 设置内容的内容
			String str_title = list.get(position).getBtitle();
			// The title is wrapped in 【】 in front of the description, as in ViewHolder1.
			if (!CommonUtil.isEmpty(str_title)) {
				introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title + "】" + list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
			} else {
				introduce.setText(MySpannableString.getWeiBoContent(context,"" + list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
			}

			// 设置图片的内容
			String picture = list.get(position).getPicture();
			// This layout has no picture count; it only shows or hides the frame.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				String str_imgUrl = "https://app.frogapp.example" + picture;
				// Media pictures load without animation and use logo_img_empty as both placeholder
				// and error image, unlike the logo_img used by the other holders.
				Glide.with(context).load(str_imgUrl).dontAnimate().placeholder(R.mipmap.logo_img_empty).error(R.mipmap.logo_img_empty).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);

			}
		}
	}

	/**
	 * Holds the views of the e layout, used for weibo entries; its fields match ViewHolder1's.
	 */
	private class ViewHolder5 {
		private View view_divider;
		private View view_divider_top;
		private TextView tv_deleted;
		private TextView tv_tq;
		private TextView tv_name;
		private TextView pic_num;
		private TextView tv_level;
		private TextView tv_ping;
		private TextView tv_ticket;
		private TextView introduce;
		private TextView tv_time;

		private ImageView sex;
		private ImageView image;
		private ImageView img_level;
		private RelativeLayout ly_level;

		private ImageView blog_img;
		private LinearLayout ly_pic;
		private FrameLayout framlayout;

		public void init(final int position) {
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

				tv_tq.setVisibility(View.VISIBLE);
				// Unposted weibo rows open TqWeiboWind, with no btype check inside the listener.
				if("1".equals(list.get(position).getIs_T())){
					tv_tq.setText("贴墙中");
					tv_tq.setTextColor(context.getResources().getColor(R.color.gray_item));
					tv_tq.setClickable(false);
				}else{
					tv_tq.setText("贴墙");
					tv_tq.setTextColor(context.getResources().getColor(R.color.blue_deep));
					tv_tq.setClickable(true);
					tv_tq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TqWeiboWind tqWeiboPopWind = new TqWeiboWind(context,list.get(position).getDetail_id(), contextThis, list.get(position));
							tqWeiboPopWind.backgroundAlpha(0.5f);
							tqWeiboPopWind.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					});
				}
				tv_time.setVisibility(View.GONE);
			} else {
				tv_time.setVisibility(View.VISIBLE);
				tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
				tv_tq.setVisibility(View.GONE);
                tv_deleted.setVisibility(View.GONE);
			}
			tv_name.setText(list.get(position).getName());

			// 设置性别的图片
			String type = list.get(position).getType();
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					// 设置成男
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					// 设置成女
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// 设置成大众点评
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			String uid = list.get(position).getUid();
			Glide.with(context).load("https://app.frogapp.example" + "/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);

			// 设置level的内容
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// 设置评论以及票数的内容
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());

			// 设置内容的内容
			String str_title = list.get(position).getBtitle();
			if (!CommonUtil.isEmpty(str_title)) {
				// Weibo titles use square brackets instead of 【】 and pass the title length as the
				// last argument. For example, title "News" gives "[News]" plus the description,
				// with 4 passed where other rows pass 0.
				introduce.setText(MySpannableString.getWeiBoContent(context, "[" + str_title + "]" + list.get(position).getDescription(), introduce, str_title.length()));
				introduce.setFocusable(false);
			} else {
				introduce.setText(MySpannableString.getWeiBoContent(context,"" + list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
			}

			// 设置图片的内容
			String picture = list.get(position).getPicture();
			// Picture handling is the same as in ViewHolder1, including the count text.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				pic_num.setText(list.get(position).getPic_num());
				String str_imgUrl = "https://app.frogapp.example" + picture;
				Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}
	}
	/**
	 * Holds the views of the g layout, used for dianbo entries. It has no picture count, and it
	 * hides the player view on every bind.
	 */
	private class ViewHolder6 {
		private View view_divider;
		private View view_divider_top;
		private TextView tv_deleted;
		private TextView tv_tq;
		private TextView tv_name;
		private TextView tv_level;
		private TextView tv_ping;
		private TextView introduce;
		private TextView tv_time;
		private TextView tv_ticket;

		private ImageView blog_img;
		private FrameLayout framlayout;
		private ImageView sex;
		private ImageView image;
		private ImageView player;
		private ImageView img_level;
		private RelativeLayout ly_level;

		public void init(final int position) {
			// player is hidden at the start of every bind, so no row of this type shows it.
			player.setVisibility(View.GONE);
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
				tv_tq.setVisibility(View.VISIBLE);
				// Unposted dianbo rows open TqPshPopWind.
				if("1".equals(list.get(position).getIs_T())){
					tv_tq.setText("贴墙中");
					tv_tq.setTextColor(context.getResources().getColor(R.color.gray_item));
					tv_tq.setClickable(false);
				}else{
					tv_tq.setText("贴墙");
					tv_tq.setTextColor(context.getResources().getColor(R.color.blue_deep));
					tv_tq.setClickable(true);
					tv_tq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TqPshPopWind tqPshPopWind = new TqPshPopWind(context,list.get(position).getDetail_id(), contextThis, list.get(position));
							tqPshPopWind.backgroundAlpha(0.5f);
							tqPshPopWind.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					});
				}

				tv_time.setVisibility(View.GONE);
			} else {
				tv_time.setVisibility(View.VISIBLE);
				tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
				tv_tq.setVisibility(View.GONE);
				tv_deleted.setVisibility(View.GONE);
			}
			// The time text is set again further down whatever the self value; in self mode it
			// stays hidden because of the GONE above.
			tv_name.setText(list.get(position).getName());
			// 设置性别的图片
			String type = list.get(position).getType();
			if ("1".equals(type)) {
				if ("男".equals(list.get(position).getSex())) {
					// 设置成男
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					// 设置成女
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// 设置成大众点评
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}

			String uid = list.get(position).getUid();
			Glide.with(context).load("https://app.frogapp.example" + "/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);

			// 设置level的内容
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// 设置评论以及票数的内容
			tv_ping.setText(list.get(position).getPl_num());
			tv_ticket.setText(list.get(position).getTicket());

			// 设置时间的内容
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			// 设置内容的内容
			String Description = list.get(position).getDescription();
			// An empty description hides the text view. VISIBLE is set in the other branch because
			// a recycled row may have been hidden by an earlier entry.
			if (!CommonUtil.isEmpty(Description)) {
				introduce.setText(MySpannableString.getWeiBoContent(context,"" + list.get(position).getDescription(), introduce, 0));
				introduce.setFocusable(false);
				introduce.setVisibility(View.VISIBLE);
			} else {
				introduce.setVisibility(View.GONE);
			}

			// 设置图片的内容
			String picture = list.get(position).getPicture();
			// Media pictures here also use logo_img_empty as placeholder and error image, but they
			// keep the thumbnail and cross-fade.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				String str_imgUrl = "https://app.frogapp.example" + picture;
				Glide.with(context).load(str_imgUrl).thumbnail(0.1f).crossFade().crossFade().placeholder(R.mipmap.logo_img_empty).error(R.mipmap.logo_img_empty).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}
	}
	/**
	 * 删除的点击事件
	 */
	private class MyOnClickDeleted implements View.OnClickListener {
		/**
		 * The row index at the time of binding; it is used only if the user confirms before the
		 * list changes.
		 */
		private int position;

		public MyOnClickDeleted(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Records the row as soon as the button is tapped, before the confirmation dialog
			// appears.
			flagDelete = position;
			try {
				// The negative button does nothing, which leaves flagDelete set but sends no
				// request. Any exception thrown while building or showing the dialog is caught,
				// and the tap then has no effect.
				new AlertDialog(context).builder().setMsg("确认删除此条动态").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Writes flagDelete again on confirmation, so a delete started from
						// another row between tap and confirm does not redirect this one.
						flagDelete = position;
						// Every delete endpoint gets the entry's detail id, each under its own
						// parameter name.
						String id = list.get(position).getDetail_id();
						// The current time in milliseconds as a decimal string; it is sent as time
						// and is also the first field of the signed string.
						String str_time = String.valueOf(System.currentTimeMillis());
						// The parameter name and endpoint come from btype: weibo uses wid, blog
						// uses blogid, album uses apid, music, video and dianbo use vid, and
						// dianping uses mid. Any other btype sends nothing, even though the user
						// confirmed.
						if ("weibo".equals(list.get(position).getBtype())) {
							// 微博删除的接口
							HashMap<String, String> params = new LinkedHashMap<String, String>();
							// The signed text joins the fields in the same order as the form, then
							// a fixed trailing segment. For example, time "123", id "42" and uid
							// "7" give "time=123&wid=42&uid=7&" followed by that segment; the MD5
							// of the result is sent as sign.
							String md5_sign = "time=" + str_time + "&wid=" + id + "&uid=" + uid+ "&SIGN_SALT_PLACEHOLDER";
							// A LinkedHashMap keeps time, id, uid and sign in insertion order,
							// which is the order Volley iterates over when it encodes the form.
							params.put("time", str_time);
							params.put("wid", id);
							params.put("uid", uid);
							params.put("sign", MD5.GetMD5Code(md5_sign));
							// Flag 4000 makes getData capture the entry at flagDelete and handle
							// the reply as a delete result.
							getData(4000, "https://app.frogapp.example/weibo/appdelwb", params);
						} else if ("blog".equals(list.get(position).getBtype())) {
							// blog删除接口
							HashMap<String, String> params = new LinkedHashMap<String, String>();
							String md5_sign = "time=" + str_time + "&blogid=" + id + "&uid=" + uid+ "&SIGN_SALT_PLACEHOLDER";
							params.put("time", str_time);
							params.put("blogid", id);
							params.put("uid", uid);
							params.put("sign", MD5.GetMD5Code(md5_sign));
							// The blog delete follows the same signed-form pattern, with blogid as
							// the id field.
							getData(4000, "https://app.frogapp.example/blog/delappblog", params);
						} else if ("album".equals(list.get(position).getBtype())) {
							// 相册删除的接口
							HashMap<String, String> params = new LinkedHashMap<String, String>();
							String md5_sign = "time=" + str_time + "&apid=" + id + "&uid=" + uid+ "&SIGN_SALT_PLACEHOLDER";
							params.put("time", str_time);
							params.put("apid", id);
							params.put("uid", uid);
							params.put("sign", MD5.GetMD5Code(md5_sign));
							// The album delete follows the same pattern, with apid as the id
							// field.
							getData(4000, "https://app.frogapp.example/photo/appdelbatch", params);
						} else if ("music".equals(list.get(position).getBtype())) {
							// 删除音乐的接口
							HashMap<String, String> params = new LinkedHashMap<String, String>();
							String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid+ "&SIGN_SALT_PLACEHOLDER";
							params.put("time", str_time);
							params.put("vid", id);
							params.put("uid", uid);
							params.put("sign", MD5.GetMD5Code(md5_sign));
							// The music delete uses vid.
							getData(4000, "https://app.frogapp.example/music/appdelmusic", params);
						} else if ("video".equals(list.get(position).getBtype())) {
							// 视频删除的接口
							HashMap<String, String> params = new LinkedHashMap<String, String>();
							String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid+ "&SIGN_SALT_PLACEHOLDER";
							params.put("time", str_time);
							params.put("vid", id);
							params.put("uid", uid);
							params.put("sign", MD5.GetMD5Code(md5_sign));
							// The video delete also uses vid, but posts to the video endpoint.
							getData(4000, "https://app.frogapp.example/video/appdelvideo", params);
						} else if ("dianping".equals(list.get(position).getBtype())) {
							//大众点评删除接口
							HashMap<String, String> params = new LinkedHashMap<String, String>();
							String md5_sign = "time=" + str_time + "&mid=" + id + "&uid=" + uid+ "&SIGN_SALT_PLACEHOLDER";
							params.put("time", str_time);
							params.put("mid", id);
							params.put("uid", uid);
							params.put("sign", MD5.GetMD5Code(md5_sign));
							// The dianping delete uses mid, for both the b and c layouts.
							getData(4000, "https://app.frogapp.example/dianping/appdeldp", params);
						} else if ("dianbo".equals(list.get(position).getBtype())) {
							//点播删除接口
							HashMap<String, String> params = new LinkedHashMap<String, String>();
							String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid+ "&SIGN_SALT_PLACEHOLDER";
							params.put("time", str_time);
							params.put("vid", id);
							params.put("uid", uid);
							params.put("sign", MD5.GetMD5Code(md5_sign));
							// The dianbo delete uses vid and posts to its own endpoint.
							getData(4000, "https://app.frogapp.example/dianbo/appdeldianbo", params);
						}
					}
				}).show();
			} catch (Exception e) {

			}
		}
	}

	/***
	 * 访问网络数据
	 * 
	 * @param url
	 *            网址
	 * @param params
	 *            参数
	 */
	public void getData(final int flag, String url, final Map<String, String> params) {
		// The request queue comes from SingleRequestQueue each time and is stored in CustomerQueue
		// before the request is added below.
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		// For flag 4000 the entry object is captured now, before the network round trip, so the
		// response removes this exact object even if positions shift in the meantime. For any
		// other flag it is null.
		final PersonDongtaiModel deleteItem = flag == 4000 ? list.get(flagDelete) : null;
		// Sends a POST whose body is the params map as form fields and whose headers come from
		// getHeaders below.
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The raw response body is logged at error level under the tag "Test".
				Log.e("Test", response);
				switch (flag) {
				case 4000:
					// loadData turns the response into a JSONObject for flag 4000. If it returns
					// null, the response is dropped: nothing is removed and no dialog appears.
					JSONObject jsonDelete = (JSONObject)network.loadData(flag, response, 0, "");
					if (jsonDelete != null) {
						String status = JSONObjectUtil.optString_JX(jsonDelete, "status");
						// Only a status of exactly "0" counts as success. Any other value,
						// including a missing status, shows the failure dialog and leaves the list
						// unchanged.
						if ("0".equals(status)) {
							// The entry is removed by object identity, not by index. If it is no
							// longer in the list, remove returns false and the refresh below still
							// runs.
							list.remove(deleteItem);
							// Redraws the rows so the count, positions and row ids reflect the
							// shorter list.
							notifyDataSetChanged();
						} else {
							try {
								// The failure dialog has a single confirm button that only closes
								// it; exceptions while showing it are caught and dropped.
								new AlertDialog(context).builder().setMsg("删除数据失败，请重新操作").setNegativeButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
									}
								}).show();
							} catch (Exception e) {
								
							}
						}
					}
					break;
				// Flags other than 4000 are received and logged but get no handling.
				default:
					break;
				}
			}
		}, new Response.ErrorListener() {
			// Network failures and error status codes reach here; the list is untouched, and a
			// dialog asks the user to check the network and try again.
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					}).show();
				} catch (Exception e) {
					
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Returns the map passed by the caller as it is, so the form fields keep the order
				// of the LinkedHashMap built in MyOnClickDeleted.
				return params;
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Only the Cookie header is added, with the stored cookie value read when the
				// request is sent.
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			}
		};
		// Volley runs the request off the main thread and delivers both listeners on the main
		// thread, where the list change and notifyDataSetChanged take place.
		CustomerQueue.add(sr);
	}
}
