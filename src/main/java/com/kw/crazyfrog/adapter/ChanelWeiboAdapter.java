/*
 * Binds a list of ChancelWeiboModel entries to ListView rows. It uses the same recycle-and-holder
 * flow as the video adapter: getView inflates fragment_chancel_blog_item and caches its views only
 * for new rows, and Holder.init rebinds every row. Here the cover image is square and there are
 * two dividers. The introduction text is built by MySpannableString. Only the first "|"-separated
 * name in toppic is shown, mapped to an "_app" image URL under the uploader's albums path.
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
import com.kw.crazyfrog.model.ChancelWeiboModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelWeiboAdapter extends BaseAdapter {
	/**
	 * This is the caller's list reference, read directly by every method, so changes to it appear
	 * when the list is next redrawn.
	 */
	private ArrayList<ChancelWeiboModel> list = null;// 集合
	/**
	 * The click handler casts this to Activity, so the adapter must be built with an Activity
	 * context.
	 */
	private Context context = null;;// 上下文

	public ChanelWeiboAdapter(Context context, ArrayList<ChancelWeiboModel> list) {
		this.context = context;
		this.list = list;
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
		// The position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// The view lookups, the cover sizing and the name width cap all run only here, once per
		// inflated row, and are kept through recycling.
		if (convertView == null) {
			holder = new Holder();
			// 根据自定义的Item布局加载布局
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_blog_item, null);
			holder.view_divider_top = convertView.findViewById(R.id.view_divider_top);
			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.ticket_ = (TextView) convertView.findViewById(R.id.ticket_);
			holder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
			holder.dengji = (ImageView) convertView.findViewById(R.id.dengji);
			holder.ly_ticket = (LinearLayout) convertView.findViewById(R.id.ly_ticket);
			holder.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);
			holder.pic_num = (TextView) convertView.findViewById(R.id.pic_num);
			holder.work = (TextView) convertView.findViewById(R.id.work);

			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.identity = (TextView) convertView.findViewById(R.id.identity);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);

			// 动态设置ImageView的高度
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
			FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// For example, a 1080 px window minus 20 dp (60 px) gives 1020, and the cover is set
			// to 1020 by 1020.
			int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 20);
			para.width = real_width;
			para.height = real_width;
			holder.blog_img.setLayoutParams(para);

			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);

			// This leaves 140 dp of the row width for the views beside the name: with 420 px, the
			// name is capped at 600 px.
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 140));

			convertView.setTag(holder);// 绑定ViewHolder对象
		} else {
			// The holder stored as the tag links a recycled row to its cached views. init below
			// overwrites their content.
			holder = (Holder) convertView.getTag();// 取出ViewHolder对象
		}
		// 设置TextView显示的内容，即我们存放在动态数组中的数据
		holder.init(position);
		return convertView;
	}

	/**
	 * 内部类
	 */
	private class Holder {
		// 声明控件
		private TextView tv_name;
		private TextView tv_level;
		private TextView address;
		private TextView work;
		private TextView identity;
		private TextView tv_time;
		private TextView introduce;
		private ImageView sex;
		private TextView tv_ping;
		private ImageView dengji;
		private ImageView image;
		private TextView ticket_;
		private LinearLayout ly_ticket;
		private LinearLayout ly_pic;
		private TextView pic_num;
		private ImageView blog_img;
		private ImageView img_level;
		private View view_divider_top;
		private View view_divider;
		private RelativeLayout ly_level;
		private FrameLayout framlayout;

		private String id;

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		private void init(final int position) {
			Resources source = context.getResources();
			// These are kept final so the anonymous click listener captures this row's values, not
			// those of a later row.
			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
			// Non-"1" rows clear identity explicitly, because a recycled row may still show a type
			// "1" identity.
			if ("1".equals(type)) {
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getComaddr());
				identity.setText("");
			}
			// The listener is replaced on each bind. It opens UserPHomeActivity for type "1" and
			// UserBHomeActivity for any other type, passing the uid as "id", then applies the
			// slide animation.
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

			// Both dividers are hidden on the first row and shown on every other row, so a reused
			// row always gets the right state.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);
			}

			// Only positions 0 to 9 have badges. Beyond 9, the default branch keeps the old
			// drawable, which stays hidden by INVISIBLE.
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
			String str = list.get(position).getIntroduce();
			// The content is built by MySpannableString from the introduce text and this view.
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			// A focusable child in a ListView row can stop the row's own item clicks, so focus is
			// turned off after the content is set.
			introduce.setFocusable(false);

			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			tv_ping.setText(list.get(position).getDianping());
			// pic_num shows the image count from the model as text.
			pic_num.setText(list.get(position).getImagenum());

			address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
			ticket_.setText(list.get(position).getTicket());
			tv_name.setText(list.get(position).getName());

			// 等级
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// 会员头像
			String str_image = "https://app.sample-host.example/udata/avatar/" + id + "/avatar_big.jpg?" + list.get(position).getPhoto();
			Glide.with(context).load(str_image).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);
			// 第一张图片
			String picture = list.get(position).getToppic();
			// If toppic is empty the cover frame is hidden and no image request is made.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				// For example, toppic "abcdef123.jpg|x.png" gives firstImg "abcdef123.jpg", and
				// its first six characters, "abcdef", become the folder. A first name shorter than
				// six characters makes substring throw StringIndexOutOfBoundsException.
				String firstImg = list.get(position).getToppic().split("\\|")[0];
				String getImg = firstImg.substring(0, 6);
				String str_imgUrl = "https://app.sample-host.example/udata/albums/" + id + "/" + getImg + "/" + firstImg;
				String imgUrl = "";
				// replace changes every ".jpg" in the URL, so the example becomes
				// .../abcdef/abcdef123_app.jpg. Names with neither ".jpg" nor ".png" leave imgUrl
				// as "".
				if (str_imgUrl.contains(".jpg")) {
					imgUrl = str_imgUrl.replace(".jpg", "_app.jpg");
				} else if (str_imgUrl.contains(".png")) {
					imgUrl = str_imgUrl.replace(".png", "_app.png");
				}
				// The placeholder and error drawables both use logo_img, so the frame shows the
				// logo while loading and if the load fails.
				Glide.with(context).load(imgUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
						.placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).into(blog_img);
			}
		}
	}
}
