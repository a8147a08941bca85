/*
 * Binds a ranked list of ContributeModel entries to a list view, giving positions 0, 1 and 2 their
 * own layouts and every later position one shared fourth layout. getItemViewType maps a position
 * to one of four type codes, and getView uses that code to inflate the matching layout once, cache
 * its child views in a holder object stored as the row's tag, and reuse that holder when the list
 * hands back a recycled row. Each holder's init then reads the entry at that position from the
 * shared list and fills in the text, icons, a rounded avatar loaded through Glide, and the level
 * views through CommonUtil.setLevel.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.ContributeModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ContributeAdapter extends BaseAdapter{
	/**
	 * Held by reference, not copied, so the holders read entries from it at bind time and later
	 * changes show once the adapter is told of them.
	 */
	private ArrayList<ContributeModel> list = null;
	private Context context;
	/**
	 * Must equal the number of distinct codes getItemViewType can return (TYPE_1 to TYPE_4, values
	 * 0 to 3), because the list view keeps one recycle pool per code and expects every code to be
	 * below this count.
	 */
	private final int VIEW_TYPE = 4;
	private LayoutInflater inflater;
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;
	private final int TYPE_4 = 3;
	/**
	 * Kept from the context once so the holders can look up the gender and fallback drawables
	 * without fetching resources on every bind.
	 */
	private Resources source;
	private String uid;
	
	/**
	 * Resolves resources and reads the stored "uid" value up front; the context is also kept for
	 * inflating rows, measuring the window and starting Glide loads.
	 */
	public ContributeAdapter(Context context,ArrayList<ContributeModel> list){
	    this.context = context;
		this.list = list;
		source = context.getResources();
		uid = CommonUtil.getUerMessage(context, "uid");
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
		// Uses the position itself as the id, so ids are not stable across changes to the list.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if(position==0){
			type = TYPE_1;
		}else if(position==1){
			type = TYPE_2;
		}else if(position==2){
			type = TYPE_3;
		}else{
			type = TYPE_4;
		}
			return type;
	}
	
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}
	
	@SuppressLint("CutPasteId") 
	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		int type = getItemViewType(position);
		inflater = LayoutInflater.from(context);
		switch (type) {
		case TYPE_1:
			ViewHolder1 viewHolder1;
			// Views are looked up only when a row is first inflated; on reuse the cached holder
			// skips the findViewById calls.
			if(convertView==null){
				viewHolder1 = new ViewHolder1();
				convertView = inflater.inflate(R.layout.gifts_contribute_a, parent, false);
				viewHolder1.img_top = (ImageView) convertView.findViewById(R.id.img_top);
				viewHolder1.sex = (ImageView) convertView.findViewById(R.id.sex);
				viewHolder1.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				viewHolder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				// Caps the name width to the window width less 200 dp so the text leaves room for
				// the other views in the row; if the window is 1080 px wide and dip2px returns
				// 600, the name is capped at 480 px.
				viewHolder1.tv_name.setMaxWidth(CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 200));
				viewHolder1.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				viewHolder1.address = (TextView) convertView.findViewById(R.id.address);
				viewHolder1.tv_wp = (TextView) convertView.findViewById(R.id.tv_wp);
				viewHolder1.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				viewHolder1.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				// Storing the holder as the tag is what lets the else branch find it again when
				// this row is recycled.
				convertView.setTag(viewHolder1);
			}else{
				viewHolder1 = (ViewHolder1) convertView.getTag();
			}
				// Binding runs on every call, new or recycled, so every field shown must be set
				// here to overwrite values left from the row's previous position.
				viewHolder1.init(position);
			break;
		case TYPE_2:
			ViewHolder2 viewHolder2;
			if(convertView==null){
				viewHolder2 = new ViewHolder2();
				convertView = inflater.inflate(R.layout.gifts_contribute_b, parent, false);
				viewHolder2.img_top = (ImageView) convertView.findViewById(R.id.img_top);
				viewHolder2.sex = (ImageView) convertView.findViewById(R.id.sex);
				viewHolder2.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				viewHolder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder2.tv_name.setMaxWidth(CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 200));
				viewHolder2.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				viewHolder2.address = (TextView) convertView.findViewById(R.id.address);
				viewHolder2.tv_wp = (TextView) convertView.findViewById(R.id.tv_wp);
				viewHolder2.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				viewHolder2.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				convertView.setTag(viewHolder2);
			}else{
				viewHolder2 = (ViewHolder2) convertView.getTag();
			}
				viewHolder2.init(position);
			break;
		case TYPE_3:
			ViewHolder3 viewHolder3;
			if(convertView==null){
				viewHolder3 = new ViewHolder3();
				convertView = inflater.inflate(R.layout.gifts_contribute_c, parent, false);
				viewHolder3.img_top = (ImageView) convertView.findViewById(R.id.img_top);
				viewHolder3.sex = (ImageView) convertView.findViewById(R.id.sex);
				viewHolder3.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				viewHolder3.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder3.tv_name.setMaxWidth(CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 200));
				viewHolder3.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				viewHolder3.address = (TextView) convertView.findViewById(R.id.address);
				viewHolder3.tv_wp = (TextView) convertView.findViewById(R.id.tv_wp);
				viewHolder3.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				viewHolder3.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				convertView.setTag(viewHolder3);
			}else{
				viewHolder3 = (ViewHolder3) convertView.getTag();
			}
				viewHolder3.init(position);
			break;
		case TYPE_4:
			ViewHolder4 viewHolder4;
			if(convertView==null){
				viewHolder4 = new ViewHolder4();
				convertView = inflater.inflate(R.layout.gifts_contribute_d, parent, false);
				viewHolder4.img_top = (ImageView) convertView.findViewById(R.id.img_top);
				viewHolder4.sex = (ImageView) convertView.findViewById(R.id.sex);
				viewHolder4.img_level = (ImageView) convertView.findViewById(R.id.img_level);
				viewHolder4.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				// The later rows reserve 160 dp instead of 200 dp, so their names may run wider
				// than those in the first three rows.
				viewHolder4.tv_name.setMaxWidth(CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 160));
				viewHolder4.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
				viewHolder4.address = (TextView) convertView.findViewById(R.id.address);
				viewHolder4.tv_wp = (TextView) convertView.findViewById(R.id.tv_wp);
				viewHolder4.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				viewHolder4.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
				convertView.setTag(viewHolder4);
			}else{
				viewHolder4 = (ViewHolder4) convertView.getTag();
			}
				viewHolder4.init(position);
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Holds the views of the position-0 layout; each holder class has identical fields and binding
	 * logic and differs only in the layout it is paired with.
	 */
	private class ViewHolder1{
		private ImageView sex,img_level,img_top;
		private TextView tv_level,tv_name,tv_wp,tv_number,address;
		private RelativeLayout ly_level;
		
		/**
		 * Reads the entry afresh on each bind, so this must be called only with a position still
		 * in range of the list.
		 */
		public void init(int position){
			String type = list.get(position).getType();
			String id = list.get(position).getUid();
			tv_name.setText(list.get(position).getNickname());
			// Joins province and city with a comma; a null part is written as the text "null" by
			// string concatenation.
			address.setText(list.get(position).getLocal_provinces()+","+list.get(position).getLocal_city());
			tv_wp.setText(list.get(position).getSumdi());
			// The displayed rank is one-based, so position 0 shows "NO.1".
			tv_number.setText("NO."+(position+1));
			// Only entries whose type is "1" get a gender icon: the boy drawable when the gender
			// equals the fixed value compared here, the girl drawable for any other value
			// including null. Every other type, null included, shows the save drawable instead.
			if("1".equals(type)){
				if("男".equals(list.get(position).getGender())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			
			// Loads the avatar from a URL built from the entry's uid, rounds it with
			// GlideRoundTransform, caches the original downloaded data on disk, and plays the
			// ObjectAnimatorUtil animation when the image is set. Glide targets img_top, so a
			// recycled row's earlier request is replaced rather than racing this one.
			Glide.with(context).load("https://app.example/udata/avatar/"+id+"/avatar_big.jpg").
			transform(new BitmapTransformation[]{new GlideRoundTransform(context)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).
			animate(new ObjectAnimatorUtil()).into(img_top);
			// Hands the level value and the three level views to the shared helper, which decides
			// how they are shown.
			CommonUtil.setLevel(list.get(position).getWabilv(), ly_level, img_level, tv_level,source);
		}
	}

	private class ViewHolder2{
		private ImageView sex,img_level,img_top;
		private TextView tv_level,tv_name,tv_wp,tv_number,address;
		private RelativeLayout ly_level;
		
		public void init(int position){
			String type = list.get(position).getType();
			String id = list.get(position).getUid();
			tv_name.setText(list.get(position).getNickname());
			address.setText(list.get(position).getLocal_provinces()+","+list.get(position).getLocal_city());
			tv_wp.setText(list.get(position).getSumdi());
			// A fixed label is enough because this holder is only used for position 1, where
			// position + 1 equals 2.
			tv_number.setText("NO.2");
			if("1".equals(type)){
				if("男".equals(list.get(position).getGender())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			
			Glide.with(context).load("https://app.example/udata/avatar/"+id+"/avatar_big.jpg").
			transform(new BitmapTransformation[]{new GlideRoundTransform(context)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).
			animate(new ObjectAnimatorUtil()).into(img_top);
			CommonUtil.setLevel(list.get(position).getWabilv(), ly_level, img_level, tv_level,source);
		}
	}

	private class ViewHolder3{
		private ImageView sex,img_level,img_top;
		private TextView tv_level,tv_name,tv_wp,tv_number,address;
		private RelativeLayout ly_level;
		
		public void init(int position){
			String type = list.get(position).getType();
			String id = list.get(position).getUid();
			tv_name.setText(list.get(position).getNickname());
			address.setText(list.get(position).getLocal_provinces()+","+list.get(position).getLocal_city());
			tv_wp.setText(list.get(position).getSumdi());
			// Fixed for the same reason: this holder only ever binds position 2.
			tv_number.setText("NO.3");
			if("1".equals(type)){
				if("男".equals(list.get(position).getGender())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			
			Glide.with(context).load("https://app.example/udata/avatar/"+id+"/avatar_big.jpg").
			transform(new BitmapTransformation[]{new GlideRoundTransform(context)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).
			animate(new ObjectAnimatorUtil()).into(img_top);
			CommonUtil.setLevel(list.get(position).getWabilv(), ly_level, img_level, tv_level,source);
		}
	}

	private class ViewHolder4{
		private ImageView sex,img_level,img_top;
		private TextView tv_level,tv_name,tv_wp,tv_number,address;
		private RelativeLayout ly_level;
		
		public void init(int position){
			String type = list.get(position).getType();
			String id = list.get(position).getUid();
			tv_name.setText(list.get(position).getNickname());
			address.setText(list.get(position).getLocal_provinces()+","+list.get(position).getLocal_city());
			tv_wp.setText(list.get(position).getSumdi());
			// Computed from the position because this holder serves every row from position 3 on;
			// position 3 shows "NO.4" and position 9 shows "NO.10".
			tv_number.setText("NO."+(position+1));
			if("1".equals(type)){
				if("男".equals(list.get(position).getGender())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			
			Glide.with(context).load("https://app.example/udata/avatar/"+id+"/avatar_big.jpg").
			transform(new BitmapTransformation[]{new GlideRoundTransform(context)}).diskCacheStrategy(DiskCacheStrategy.SOURCE).
			animate(new ObjectAnimatorUtil()).into(img_top);
			CommonUtil.setLevel(list.get(position).getWabilv(), ly_level, img_level, tv_level,source);
		}
	}
		
}
