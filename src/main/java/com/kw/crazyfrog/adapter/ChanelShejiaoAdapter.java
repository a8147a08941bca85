/*
 * Backs a list view of social posts, binding one ChancelShejiaoModel per row into a recycled view
 * whose children are cached in a Holder tag. getView inflates and sizes a row only when no
 * recycled view is given, making the post image a square as wide as the window less 20 dp.
 * Holder.init then fills the row from the list element at that position. Rows whose type is "1"
 * show work, identity and a sex icon, while other rows show the address and a fixed icon. Because
 * rows are reused, init sets or clears each view it touches in both branches, and it loads the
 * avatar from a path built from the uid and photo values.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.ChancelShejiaoModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;

import java.util.ArrayList;

public class ChanelShejiaoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChancelShejiaoModel> list = null;

	public ChanelShejiaoAdapter(Context context, ArrayList<ChancelShejiaoModel> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView == null) {
			holder = new Holder();

			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_shejiao_item, null);
			holder.view_divider = (View) convertView.findViewById(R.id.view_divider);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.work = (TextView) convertView.findViewById(R.id.work);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.identity = (TextView) convertView.findViewById(R.id.identity);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			// blog_img must sit directly in a LinearLayout, since its layout params are cast to
			// LinearLayout.LayoutParams next.
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
			/**
			 * 解决图片的自适应
			 */
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// real_width serves both the square image and the name cap; e.g. on a 1080-pixel
			// window with 20 dp giving 60 pixels, the image is 1020 by 1020 and names are capped
			// at 1020 minus the pixels of 115 dp.
			int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 20);
			layoutParams.width = real_width;
			layoutParams.height = real_width;
			// 设置图片的显示比例
			holder.blog_img.setLayoutParams(layoutParams);

			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 115));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.init(position);

		return convertView;
	}

	private class Holder {
		private TextView tv_name, work, introduce, tv_level, address, identity;
		private ImageView image, blog_img, img_level, sex;
		private RelativeLayout ly_level;
		private View view_divider;

		@SuppressLint("NewApi")
		private void init(int position) {
			Resources source = context.getResources();
			// type picks the personal or business layout below, and the uid becomes part of the
			// avatar path.
			String type=list.get(position).getType();
			String id=list.get(position).getUid();
			// 个人账号是1,其他为B端账号
			if ("1".equals(type)) {
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				// Any sex value other than 男 (male), including null, shows the girl icon.
				if ("男".equals(list.get(position).getSex())) {
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				} else {
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			} else {
				// B端账号
				work.setText(list.get(position).getAddress());
				// identity is cleared instead of left alone so a reused row that last showed a
				// personal account drops its old text.
				identity.setText("");
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			// Only the first row hides the divider; the VISIBLE branch restores it when that
			// recycled view comes back further down.
			if (position == 0) {
				view_divider.setVisibility(View.GONE);
			} else {
				view_divider.setVisibility(View.VISIBLE);
			}
			String str=list.get(position).getIntroduce();
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			// The spanned introduce text is set first, then the view is made non-focusable so it
			// does not take focus from the row.
			introduce.setFocusable(false);
			address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
			tv_name.setText(list.get(position).getName());
			String str_level = list.get(position).getLevel();
			// The level number, badge image and its container are all updated by
			// CommonUtil.setLevel from the raw level string.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			// 个人头像
			Glide.with(context).load("https://app.example/udata/avatar/" + id + "/avatar_big.jpg?" + list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
			// 动态图片
			String picture = list.get(position).getToppic();
			// CommonUtil.isEmpty on toppic decides whether the row has a post picture; without one
			// the image view is hidden.
			if (CommonUtil.isEmpty(picture)) {
				blog_img.setVisibility(View.GONE);
			} else {
				// Visibility is set in both branches because a reused row may carry the other
				// state; the picture loads from the site base plus the relative toppic path, with
				// logo_img shown while loading and on failure.
				blog_img.setVisibility(View.VISIBLE);
				String str_imgUrl = "https://app.example" + picture;// 动态图片加载地址					
				Glide.with(context).load(str_imgUrl).dontAnimate().placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
		}
	}

}
