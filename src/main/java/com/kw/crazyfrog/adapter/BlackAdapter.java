/*
 * Feeds a ListView with rows built from BlackNameModel entries, picking one of two row layouts by
 * each entry's type string. getView asks getItemViewType for the layout, inflates it and caches
 * its child views in a Holder1 or Holder2 stored as the view's tag, or reuses the holder of a
 * recycled view. It then calls that holder's init to bind the entry at that position. Both holders
 * read the adapter's list and context directly, pass the level views to CommonUtil.setLevel and
 * load the avatar with Glide.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.BlackNameModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BlackAdapter extends BaseAdapter{
	/**
	 * The caller's list is kept by reference, not copied, so counts, items and bindings all read
	 * it live.
	 */
	private ArrayList<BlackNameModel> list = null;
	private Context context;
	private Resources source;	
	/**
	 * Must equal the number of distinct values getItemViewType returns, TYPE_1 (0) and TYPE_2 (1),
	 * because ListView keeps one recycle pool per type index below this count.
	 */
	private final int VIEW_TYPE = 2;
	private final int TYPE_1 = 0x0000;
	private final int TYPE_2 = 0x0001;
	private LayoutInflater flater;

	public BlackAdapter(Context context,ArrayList<BlackNameModel> list) {
		super();
		this.context=context;
		this.list=list;
		source=context.getResources();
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
	public int getItemViewType(int position) {
		
		// Type "2" picks TYPE_2, while "1", any other string and null all fall back to TYPE_1;
		// calling equals on the literal keeps a null type from throwing.
		return "1".equals(list.get(position).getType()) ? TYPE_1 : "2".equals(list.get(position).getType())? TYPE_2 : TYPE_1;
	}
	
	@Override
	public int getViewTypeCount() {
		
		return VIEW_TYPE;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder1 holder1 = null;
		Holder2 holder2 = null;
		int type = getItemViewType(position);
		flater = LayoutInflater.from(context);
		switch (type) {
		case TYPE_1:
			// ListView only hands back a convertView from this same type's pool, so the tag cast
			// in the else branch matches the holder built here.
			if (convertView == null) {
				holder1 = new Holder1();
				convertView = flater.inflate(R.layout.black_name_item_p, null);
				holder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder1.ticket = (TextView) convertView.findViewById(R.id.ticket_p);
				holder1.identity = (TextView) convertView.findViewById(R.id.identity);
				holder1.work = (TextView) convertView.findViewById(R.id.work);
				holder1.table = (TextView) convertView.findViewById(R.id.table);
				holder1.tv_birth = (TextView) convertView.findViewById(R.id.birth);
				holder1.address = (TextView) convertView.findViewById(R.id.address);
				holder1.image = (ImageView) convertView.findViewById(R.id.image);
				holder1.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder1.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder1.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder1.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				// Caps the nickname width at the window width less 155 dp; this is done once per
				// inflated row because the value doesn't depend on the item.
				int real_width = CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 155.0F);
				holder1.tv_name.setMaxWidth(real_width);
				convertView.setTag(holder1);
			} else {
				holder1 = (Holder1) convertView.getTag();
			}
			// Binding runs on every call, new or recycled, so each view init touches must be set
			// on every path, or a recycled row would keep the previous entry's value.
			holder1.init(position);
			
			break;
		case TYPE_2:
			if (convertView == null) {
				holder2 = new Holder2();
				convertView = flater.inflate(R.layout.black_name_b, null);
				holder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder2.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				holder2.table = (TextView) convertView.findViewById(R.id.table);
				holder2.address_detail = (TextView) convertView.findViewById(R.id.address_detail);
				holder2.address_b = (TextView) convertView.findViewById(R.id.address_b);
				holder2.image = (ImageView) convertView.findViewById(R.id.image);
				holder2.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				holder2.ratingBar = (StarBar) convertView.findViewById(R.id.ratingBar);
				holder2.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				int real_width = CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 155.0F);
				holder2.tv_name.setMaxWidth(real_width);
				convertView.setTag(holder2);
			} else {
				holder2 = (Holder2) convertView.getTag();
			}
			holder2.init(position);
			
			break;

		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Views of the person row, looked up once at inflation; init fills them from the list entry at
	 * a position.
	 */
	private class Holder1 {
		private TextView tv_name;
		private TextView tv_birth;
		private TextView ticket;
		private TextView identity;
		private TextView work;
		private TextView table;
		private TextView address;
		private ImageView image;
		private ImageView sex;
		private ImageView img_level;
		private RelativeLayout ly_level;
		private TextView tv_level;
		
		private void init(int position) {
			String str_birth = list.get(position).getBrithday();
			// This runs before the sentinel checks; a birthday shorter than four characters
			// shows no age.
			String birth = str_birth.length() >= 4 ? str_birth.substring(0, 4) : "";
			// These compare the whole birthday string, so only these exact four-character values
			// map to the generation labels; a longer string that starts with the same digits falls
			// through to the age branch.
			if ("1800".equals(str_birth)) {
				tv_birth.setText("00后");
				
			}else if ("1790".equals(str_birth)) {
				tv_birth.setText("90后");
				
			}else if ("1780".equals(str_birth)) {
				tv_birth.setText("80后");
				
			}else if ("1770".equals(str_birth)) {
				tv_birth.setText("70后");
				
			}else if ("1760".equals(str_birth)) {
				tv_birth.setText("60后");
				
			}else if ("1750".equals(str_birth)) {
				tv_birth.setText("50后");
				
			}else if (birth.length() < 4) {
				tv_birth.setText("");
				
			}else{
				// Age is the current four-digit year minus the birthday's first four characters,
				// e.g. a birth year 25 below the current year shows "25岁"; those characters must
				// be digits or parseInt throws NumberFormatException.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String N_Date = sdf.format(new Date());
				String n_Year = N_Date.substring(0, 4);
				int age = Integer.parseInt(n_Year)
						- Integer.parseInt(birth);
				// A birth year later than the current year gives a negative age, which is shown as
				// "0岁".
				if (age<0) {
					tv_birth.setText("0岁");
				}else{
					tv_birth.setText(age + "岁");
				}
			}
			work.setText(list.get(position).getWork());
			address.setText(list.get(position).getLocal_provinces()+","+list.get(position).getLocal_city());
			identity.setText(list.get(position).getWorkpos());
			ticket.setText("蛙票:"+list.get(position).getHis_wadi());
			tv_name.setText(list.get(position).getNickname());
			source = context.getResources();
			// Only the exact string "男" selects the boy icon; any other value, null included,
			// shows the girl icon.
			if ("男".equals(list.get(position).getGender())) {
				sex.setImageDrawable(source.getDrawable(
						R.mipmap.boy));
			} else {
				sex.setImageDrawable(source.getDrawable(
						R.mipmap.girl));
			}
			String str_level = list.get(position).getWabilv();
			CommonUtil.setLevel(str_level,ly_level,img_level,tv_level,source);
			table.setText(list.get(position).getTagtype());
			String uid = list.get(position).getUid();
			// The photo value is appended as a query string, so the URL, and with it Glide's cache
			// key, changes when that value changes; SOURCE keeps the downloaded original on disk,
			// and the rounding transform is applied to it.
			Glide.with(context)
			.load("https://app.avatars.example/udata/avatar/" + uid
					+ "/avatar_big.jpg" + "?" + list.get(position).getPhoto())
			.animate(new ObjectAnimatorUtil())
			.transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
		}
	}
	
	/**
	 * Views of the second row layout, which shows a star rating and two address lines in place of
	 * birth, gender and work details.
	 */
	private class Holder2 {
		private TextView tv_name;
		private TextView address_detail;
		private TextView address_b;
		private TextView tv_level;
		private StarBar ratingBar;
		private ImageView image;
		private ImageView img_level;
		private RelativeLayout ly_level;
		private TextView table;
		@SuppressLint("NewApi")
		private void init(int position) {
			tv_name.setText(list.get(position).getNickname());
			String str_level = list.get(position).getWabilv();
			Resources source = context.getResources();
			CommonUtil.setLevel(str_level,ly_level,img_level,tv_level,source);
			// The rating string must parse as a float; a non-numeric value throws
			// NumberFormatException and null throws NullPointerException, before the address and
			// tag views are set.
			ratingBar.setStarMark(Float.valueOf(list.get(position).getDianping()) );
			address_detail.setText(list.get(position).getComaddr());
			address_b.setText(list.get(position).getLocal_provinces()+","+list.get(position).getLocal_city());
			table.setText(list.get(position).getTagtype());
			
			String uid = list.get(position).getUid();
			// Uses the same avatar URL, disk caching and round transform as Holder1, so both row
			// types load from the same source for a given uid and photo value.
			Glide.with(context)
			.load("https://app.avatars.example/udata/avatar/" + uid
					+ "/avatar_big.jpg" + "?" + list.get(position).getPhoto())
			.animate(new ObjectAnimatorUtil())
			.transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
		}
	}
	

}
