/*
 * Feeds a list view with one row per ChancelShanhuiModel in the given ArrayList. getView inflates
 * the row layout only when the list view offers no recycled view. It then looks up the child views
 * once into a Holder kept as the view's tag and calls Holder.init to copy the element at that
 * position into them. Holder is an inner class, so it reads the adapter's context and list
 * directly, and whatever the list holds at bind time is what the row shows.
 */
package com.kw.crazyfrog.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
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
import com.kw.crazyfrog.model.ChancelShanhuiModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelShanhuiAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChancelShanhuiModel> list = null;

	public ChanelShanhuiAdapter(Context context, ArrayList<ChancelShanhuiModel> list) {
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
		// The row id is just the position, so an id follows a row's place in the list, not a
		// particular item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		// A null convertView means no recycled row is available; only then is the layout inflated
		// and the Holder built, while a reused row gets its Holder back from the tag.
		if (convertView == null) {
			holder = new Holder();

			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_shanhui_item,
					null);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.address = (TextView) convertView.findViewById(R.id.address_b);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price_old = (TextView) convertView.findViewById(R.id.price_old);
			holder.sale = (TextView) convertView.findViewById(R.id.sale);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			// Name width cap is the window width minus 158 dp in pixels; e.g. on a 1080-pixel-wide
			// window where the conversion gives 474, names stop at 606 pixels.
			int real_width = CommonUtil.getWindowWidth(this.context) - DensityUtil.dip2px(this.context, 158);
			holder.tv_name.setMaxWidth(real_width);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.init(position);

		return convertView;
	}

	private class Holder {
		private TextView tv_name, introduce, tv_level, address, price, price_old, sale;
		private ImageView image, img_level;
		private RelativeLayout ly_level;

		private void init(int position) {
			tv_name.setText(list.get(position).getName());
			String str_level = list.get(position).getLevel();
			// Integer.valueOf throws NumberFormatException for a null or non-numeric level, so
			// every item needs a numeric level string here.
			int level = Integer.valueOf(str_level);
			tv_level.setText(level + "");
			Resources source = context.getResources();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
			introduce.setText(list.get(position).getIntroduce());
			price.setText("￥" + list.get(position).getPrice());
			// 中划线
			price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			price_old.setText("￥" + list.get(position).getPrice_old());
			sale.setText("余" + list.get(position).getNumber() + "份");
			// Loads the item picture from a fixed base path plus getImg_number and rounds it with
			// GlideRoundTransform; SOURCE caches only the downloaded data on disk, so the
			// transform is applied again on each load.
			Glide.with(context).load("https://app.example/udata/tg/" + list.get(position).getImg_number()).animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
			
		}

	}
}
