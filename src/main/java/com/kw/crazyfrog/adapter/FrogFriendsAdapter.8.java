package com.kw.crazyfrog.adapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Base64;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.fragment.FrogFriendsFragment;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;

import java.util.ArrayList;

/**
 * Feed adapter over FrogFriendsModel rows. ViewHolder1 and ViewHolder8 bind the same fields in the
 * same way, so a change to one usually has to be made in the other.
 */
public class FrogFriendsAdapter extends BaseAdapter {

	private ArrayList<FrogFriendsModel> list = null;
	private FrogFriendsFragment contextFragment;
	private String uid;
	private Context context;
	private Resources source;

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
		 * Binds the row at position. Rows are recycled, so every listener is set again and every
		 * visibility branch sets both states; otherwise the state of a previous row would show
		 * through.
		 */
		public void init(final int position) {

			ly_pl.setOnClickListener(new MyOnClickListener(position));

			// The comments list is captured when the row is bound, so the item listener sees that
			// list rather than a later one.
			ly_listview.setOnItemClickListener(new MyItemClickListener(position, list.get(position).getComments()));

			tv_deleted.setOnClickListener(new MyOnClickDeleted(position));

			// Captured as finals for the avatar click. Type "1" opens UserPHomeActivity; any other
			// value, including null, opens UserBHomeActivity.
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

			// The first row hides both dividers, so nothing is drawn above the top item.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}

			// uid must not be null here. The delete action shows only on rows whose author id
			// equals uid.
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
				// Glide keys its cache on the full URL, so a new photo value after the "?" gives a
				// new cache entry.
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
			// Level badge views are set by CommonUtil.setLevel from the raw level string.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			ArrayList<CommentsModel> comments = list.get(position).getComments();
			CommentsAdapter adapter = null;
			// A null or empty comment list hides the nested list view.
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
			// createtime goes through DateUtils.getDateToStringLong before it is formatted for
			// display.
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));

			String str_title = list.get(position).getBtitle();
			// A title is wrapped in 【】 ahead of the description. For example, title "A" and
			// description "b" give "【A】b". The text is made non-focusable so it does not take
			// focus from the list row.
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
				if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
					// The data-URI prefix is removed first, then spaces are turned back into '+',
					// since base64 '+' often arrives as a space after form decoding. Base64.decode
					// throws IllegalArgumentException on input it cannot decode.
					picture = picture
							.replace("data:image/jpg;base64", "")
							.replace(" ", "+");
					byte[] decode = Base64.decode(picture, Base64.NO_WRAP);
					// thumbnail(0.1f) shows a tenth-size preview while the full image loads.
					Glide.with(context).load(decode).thumbnail(0.1f).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);

				} else {
					String str_imgUrl = "https://app.sample.example" + picture;
					Glide.with(context).load(str_imgUrl).dontAnimate().placeholder(R.mipmap.logo_img)
							.error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
				}
			} else {
				framlayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same binding as ViewHolder1. The differences are that the delete listener is set first and
	 * the network picture is loaded without dontAnimate().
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
				if ("false".equals(list.get(position).getDataFlag()) || "true".equals(list.get(position).getDataFlag())) {
					picture = picture
							.replace("data:image/jpg;base64", "")
							.replace(" ", "+");
					byte[] decode = Base64.decode(picture, Base64.NO_WRAP);
					// Same inline base64 handling as ViewHolder1: thumbnail(0.1f) shows a
					// tenth-size preview first.
					Glide.with(context).load(decode).thumbnail(0.1f).crossFade()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
				} else {
					// picture is a server path that must start with "/" to form a valid URL.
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
