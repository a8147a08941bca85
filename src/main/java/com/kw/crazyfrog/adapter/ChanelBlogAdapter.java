/*
 * Binds ChancelBlogModel entries into ListView rows. Each row shows an avatar, name, level, a sex
 * or type icon, work and identity, a rank badge for the first ten rows, a title-prefixed
 * introduction, a creation time, the dianping, ticket and picnum texts, a location and an optional
 * square top picture. getView inflates each row once, sizes the picture and name width from the
 * window width, and caches child views in a Holder kept as the view tag. Holder.init then rebinds
 * every view from the entry at that position whenever the row is shown. Tapping the avatar opens
 * UserPHomeActivity for type "1" and UserBHomeActivity otherwise, passing the uid under "id".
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
import com.kw.crazyfrog.model.ChancelBlogModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelBlogAdapter extends BaseAdapter {
	private ArrayList<ChancelBlogModel> list = null;
	/**
	 * Must be an Activity in practice: the avatar click casts it to Activity to call
	 * overridePendingTransition, so any other Context throws ClassCastException on tap.
	 */
	private Context context;

	public ChanelBlogAdapter(Context context, ArrayList<ChancelBlogModel> mList) {
		this.context = context;
		list = mList;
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
		// Ids are positions, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.fragment_chancel_blog_item, null);

			holder.view_divider_top = convertView.findViewById(R.id.view_divider_top);
			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.ticket_ = (TextView) convertView.findViewById(R.id.ticket_);
			holder.pic_num = (TextView) convertView.findViewById(R.id.pic_num);
			holder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
			holder.dengji = (ImageView) convertView.findViewById(R.id.dengji);
			holder.ly_ticket = (LinearLayout) convertView.findViewById(R.id.ly_ticket);
			holder.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);

			holder.work = (TextView) convertView.findViewById(R.id.work);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.identity = (TextView) convertView.findViewById(R.id.identity);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);

			// 宽高一样，设置宽和高
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// The side length is the window width minus 20dp; for example, 1080px at density 3
			// gives a 1020px square. The cast requires blog_img's parent in the layout to be a
			// FrameLayout.
			int security_width = DensityUtil.dip2px(context, 20);
			int real_width = CommonUtil.getWindowWidth(context) - security_width;
			layoutParams.width = real_width;
			layoutParams.height = real_width;
			holder.blog_img.setLayoutParams(layoutParams);

			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);

			// The name may use the square side minus 140dp; at density 3 that is 1020 - 420 =
			// 600px.
			int security_width_ = DensityUtil.dip2px(context, 140);
			holder.tv_name.setMaxWidth(real_width - security_width_);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Runs on new and recycled rows alike, so every view below is reset for the current entry.
		holder.init(position);

		return convertView;
	}

	private class Holder {
		private View view_divider_top;
		private View view_divider;
		private TextView tv_name;
		private TextView tv_level;
		private ImageView dengji;
		private TextView address;
		private TextView ticket_;
		private LinearLayout ly_ticket;
		private LinearLayout ly_pic;
		private TextView pic_num;
		private TextView tv_ping;

		private TextView work;
		private TextView introduce;
		private TextView identity;
		private TextView tv_time;
		private ImageView sex;
		private ImageView image;
		private ImageView blog_img;

		private ImageView img_level;
		private RelativeLayout ly_level;
		private FrameLayout framlayout;

		@SuppressLint("NewApi")
		private void init(final int position) {
			Resources source = context.getResources();
			// type and id are final so the avatar listener created below can capture them for this
			// bind.
			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
			// Type "1" shows work and identity, with the boy icon only for the exact sex value 男;
			// any other value, including null, gives the girl icon. Other types show the save icon
			// and comaddr in work, and clear identity so no text stays from a recycled row.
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
			// Replaced on every bind so the captured type and id match the entry now shown.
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
			// The first row hides both dividers. All other rows set them VISIBLE again, since a
			// recycled view may have been row 0.
			if (position == 0) {
				view_divider_top.setVisibility(View.GONE);
				view_divider.setVisibility(View.GONE);
			} else {
				view_divider_top.setVisibility(View.VISIBLE);
				view_divider.setVisibility(View.VISIBLE);
			}
			// Rows 0 to 9 get one of ten badge drawables. Later rows set the badge INVISIBLE,
			// which keeps its space, and leave whatever drawable the recycled view already held.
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

			// The title is wrapped in 【】 and placed before the introduction; for example, title A
			// and intro B give 【A】B. A null title becomes the text "null" through string
			// concatenation.
			String str_title = list.get(position).getTitle();
			introduce.setText(MySpannableString.getWeiBoContent(context,
					"【" + str_title + "】" + list.get(position).getIntroduce(), introduce, 0));
			// Keeps the text view from taking focus, so the row can still receive list item
			// clicks.
			introduce.setFocusable(false);
			// createtime is converted by DateUtils.getDateToStringLong, and the result is
			// formatted for display by FormatDateTime.formatDate.
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			tv_ping.setText(list.get(position).getDianping());
			// Joined as province,city; a null part appears as "null".
			address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
			ticket_.setText(list.get(position).getTicket());
			pic_num.setText(list.get(position).getPicnum());
			tv_name.setText(list.get(position).getName());

			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// The avatar path is built from the uid, with getPhoto appended as a query string. A
			// new photo value therefore yields a new URL, and Glide does not reuse the image it
			// cached for the old one.
			Glide.with(context).load("https://images.example/udata/avatar/" + id + "/avatar_big.jpg?" + list.get(position).getPhoto())
					.transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);

			final String picture = list.get(position).getToppic();
			// With no top picture the whole frame is GONE. Otherwise it is made VISIBLE again,
			// because the row may have been hidden for an earlier entry.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				// Builds the app-sized variant by inserting _app before the last four characters
				// under the image host; for example, /p/a.jpg becomes /p/a_app.jpg. A picture
				// shorter than four characters makes substring throw.
				String imgUrl_app = "https://images.example" + picture.substring(0, picture.length() - 4) + "_app"
						+ picture.substring(picture.length() - 4, picture.length());
				// logo_img serves as both the placeholder and the error image, and dontAnimate
				// shows the result without a transition.
				Glide.with(context).load(imgUrl_app).dontAnimate().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}
	}
}
