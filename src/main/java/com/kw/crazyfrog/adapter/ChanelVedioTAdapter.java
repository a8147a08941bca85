/*
 * Binds a list of ChancelVedioTModel entries to ListView rows. getView inflates
 * fragment_chancel_vedio_item only when there is no recycled row to reuse, caches the child views
 * in a Holder kept as the row's tag, and sizes the cover image once per inflated row. Every call,
 * for new and recycled rows alike, then runs Holder.init for the position. init copies text from
 * the model, chooses the icon and profile screen by type, shows a rank badge for positions 0 to 9,
 * and loads the avatar and cover through Glide. The adapter keeps the caller's list reference and
 * reads it directly on each call.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.model.ChancelVedioTModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class ChanelVedioTAdapter extends BaseAdapter {
	/**
	 * This is the caller's own list, not a copy, so getCount, getItem and init see every change
	 * made to it; a null list throws in getCount.
	 */
	private ArrayList<ChancelVedioTModel> list = null;// 集合
	/**
	 * This must be an Activity, because the avatar click handler casts it to call
	 * overridePendingTransition.
	 */
	private Context context = null;;// 上下文

	public ChanelVedioTAdapter(Context context, ArrayList<ChancelVedioTModel> list) {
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
		// The id is the row position, so it changes whenever entries are inserted or removed ahead
		// of that row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A null convertView means there is no recycled row, so one is inflated and its views are
		// looked up once and stored in the holder.
		if (convertView == null) {
			holder = new Holder();
			// 根据自定义的Item布局加载布局
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_vedio_item, null);
			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
			holder.dengji = (ImageView) convertView.findViewById(R.id.dengji);
			holder.work = (TextView) convertView.findViewById(R.id.work);
			holder.tv_ticket = (TextView) convertView.findViewById(R.id.tv_ticket);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.identity = (TextView) convertView.findViewById(R.id.identity);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);

			// 动态设置ImageView的高度
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
			// The cast requires blog_img's parent to be a FrameLayout; any other parent type
			// throws ClassCastException.
			FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// For example, with a 1080 px window and 20 dp equal to 60 px, real_width is 1020 and
			// the cover becomes 1020 by 612, a 5:3 ratio.
			int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 20);

			para.width = real_width;
			para.height = real_width * 3 / 5;
			holder.blog_img.setLayoutParams(para);

			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);

			// With the same numbers, 140 dp equals 420 px, so the name is capped at 600 px.
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 140));

			convertView.setTag(holder);// 绑定ViewHolder对象
		} else {
			// Recycled rows reuse their holder, so init must set every view state on every call or
			// old values from another row will show.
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
		private TextView tv_ticket;

		private ImageView blog_img;

		private ImageView img_level;
		private View view_divider;

		private RelativeLayout ly_level;

		private FrameLayout framlayout;

		private String id;

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		private void init(final int position) {
			Resources source = context.getResources();
			// These values are final so the click listener below can capture this row's type and
			// uid.
			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
			// Type "1" rows show work, identity and a boy or girl icon, depending on whether the
			// sex is "男". Other rows show the save icon and comaddr, and clear identity so a
			// reused row keeps no old text.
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

			// Each bind sets a new listener, replacing the one from the row's previous position.
			// It opens UserPHomeActivity for type "1" and UserBHomeActivity otherwise, passing the
			// uid as "id".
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
			// The first row has no divider above it.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
			}

			// Positions 0 to 9 get a badge picked by the switch. For higher positions the drawable
			// is left unchanged but hidden with INVISIBLE, so the badge still takes up its space.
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
			introduce.setText(list.get(position).getTitle());
			tv_ticket.setText(list.get(position).getTicket());

			// The createtime value is converted by DateUtils and the result is formatted by
			// FormatDateTime.
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			tv_ping.setText(list.get(position).getDianping());
			// String concatenation turns a null province or city into the text "null".
			address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
			tv_name.setText(list.get(position).getName());

			// 等级
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			// 会员头像
			String str_image = "https://app.sample-host.example/udata/avatar/" + id + "/avatar_big.jpg?" + list.get(position).getPhoto();
			Glide.with(context).load(str_image).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);
			// 封面图片
			String picture = list.get(position).getToppic();
			// An empty toppic hides the whole cover frame. Otherwise the toppic is appended as a
			// path to the host.
			if (CommonUtil.isEmpty(picture)) {

				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				String str_imgUrl = "https://app.sample-host.example" + picture;
				Glide.with(context).load(str_imgUrl).dontAnimate().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}
	}

}
