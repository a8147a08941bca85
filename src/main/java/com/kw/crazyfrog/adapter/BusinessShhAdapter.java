/*
 * Binds a list of ChancelShanhuiModel entries into ListView rows. Each row shows a name, a level
 * badge, province and city, an introduction, a current and a struck-through old price, a sold
 * count and a rounded image loaded by Glide. getView inflates a row once, caches its child views
 * in a Holder kept as the view tag, and always calls Holder.init, which rebinds every view from
 * the entry at that position. The self flag, fixed at construction, decides whether rows show the
 * tv_tq action. When that action is clickable, it opens a TqShhPopWind built from the Activity,
 * the entry's tgid, this adapter and the entry.
 */
package com.kw.crazyfrog.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.TqShhPopWind;
import com.kw.crazyfrog.model.ChancelShanhuiModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * 商会
 */
public class BusinessShhAdapter extends BaseAdapter {
	/**
	 * Backing entries, held by reference as passed in; a null list makes getCount throw
	 * NullPointerException.
	 */
	private ArrayList<ChancelShanhuiModel> list = null;
	private Activity context;
	/**
	 * When true, rows show tv_tq; when false it is set GONE, so it takes no space in the row.
	 */
	private boolean self;
	/**
	 * Holds this adapter so the anonymous click listener in Holder.init can hand it to
	 * TqShhPopWind, because inside the listener this refers to the listener.
	 */
	private BusinessShhAdapter contextThis;

	public BusinessShhAdapter(Activity context, ArrayList<ChancelShanhuiModel> mList, boolean _self) {
		this.context = context;
		list = mList;
		self = _self;
		contextThis = this;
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
		// Ids are just positions, so an entry's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.fragment_chancel_shanhui_item, null);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tq = (TextView) convertView.findViewById(R.id.tv_tq);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView.findViewById(R.id.address_b);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price_old = (TextView) convertView.findViewById(R.id.price_old);
			holder.sale = (TextView) convertView.findViewById(R.id.sale);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);

			// Caps the name width at the window width minus 158dp. For example, a 1080px window at
			// density 3 loses 474px, leaving 606px. This runs once per inflated row, not on every
			// bind.
			int security_width = DensityUtil.dip2px(context, 158);
			int real_width = CommonUtil.getWindowWidth(context) - security_width;
			holder.tv_name.setMaxWidth(real_width);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Runs for both new and recycled rows, so init must set every view's state, including
		// visibility and clickability, for the current entry.
		holder.init(position);

		return convertView;
	}

	private class Holder {
		private TextView tv_name;
		private TextView tv_tq;
		private TextView tv_level;
		private TextView address;
		private TextView introduce;
		private TextView price;
		private TextView price_old;
		private TextView sale;
		private ImageView image;
		private ImageView img_level;
		private RelativeLayout ly_level;

		private void init(final int position) {
			if (self) {
				tv_tq.setVisibility(View.VISIBLE);
				// Only the exact string "1" selects the grey, non-clickable state; null or any
				// other value falls to the clickable branch.
				if ("1".equals(list.get(position).getIs_T())) {
					tv_tq.setText("贴墙中");
					tv_tq.setTextColor(context.getResources().getColor(R.color.gray_item));
					tv_tq.setClickable(false);
				} else {
					tv_tq.setText("贴墙");
					tv_tq.setTextColor(context.getResources().getColor(R.color.blue_deep));
					tv_tq.setClickable(true);
					// A fresh listener is attached on each bind, so the captured position matches
					// the entry now shown in this possibly recycled row.
					tv_tq.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							TqShhPopWind tqShhPopWind = new TqShhPopWind(context, list.get(position).getTgid(), contextThis,
									list.get(position));
							tqShhPopWind.backgroundAlpha((float) 0.5);
							// The background alpha is set before showing, and the window is
							// anchored to the Activity's main_layout at bottom centre.
							tqShhPopWind.showAtLocation((View) context.findViewById(R.id.main_layout),
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					});
				}
			} else {
				tv_tq.setVisibility(View.GONE);
			}
			tv_name.setText(list.get(position).getName());

			String str_level = list.get(position).getLevel();
			// Integer.valueOf throws NumberFormatException for a null or non-numeric level; "03"
			// parses to 3, so it is shown as 3.
			int level = Integer.valueOf(str_level);
			tv_level.setText(level + "");

			Resources source = context.getResources();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);

			address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
			introduce.setText(list.get(position).getIntroduce());

			price.setText("￥" + list.get(position).getPrice());

			// Sets both flags on every bind, so the old price is drawn struck through and
			// anti-aliased.
			price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			price_old.setText("￥" + list.get(position).getPrice_old());

			sale.setText("已售" + list.get(position).getNumber() + "份");

			// The image URL is a fixed prefix plus getImg_number. SOURCE keeps the downloaded
			// original on disk, and the round transform is applied when loading.
			Glide.with(context).load("https://images.example/udata/tg/" + list.get(position).getImg_number())
					.animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
		}
	}
}
