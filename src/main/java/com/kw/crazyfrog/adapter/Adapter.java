/*
 * Feeds WaxinListModel rows to a list inside WaxinFragment, drawing each row with one of three
 * layouts chosen by the row's flag text. getView asks getItemViewType for the type, then either
 * inflates that layout and stores a new view holder in the row's tag, or takes the holder back
 * from a recycled row. The holder's init then fills the views from the model at that position. All
 * three holders read from the adapter's own list, so that list must match what the list view was
 * last told. The third layout also binds an avatar click that opens a user home screen.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.fragment.WaxinFragment;
import com.kw.crazyfrog.model.WaxinListModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class Adapter extends BaseAdapter {

	private WaxinFragment mContext;
	private ArrayList<WaxinListModel> list;
	private LayoutInflater flater;
	/**
	 * Must equal the number of distinct values getItemViewType can return, three here, or the list
	 * view's recycling would mix layouts.
	 */
	private final int VIEW_TYPE = 3;

	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private final int TYPE_3 = 2;

	/**
	 * Keeps the list by reference; the fragment supplies the Activity used for inflating,
	 * resources and starting screens.
	 */
	public Adapter(WaxinFragment context, ArrayList<WaxinListModel> list) {
		this.mContext = context;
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
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		flater = LayoutInflater.from(mContext.getActivity());
		switch (type) {
		         case TYPE_1:
			      MyViewHolder1 viewHolder1;
				  // A recycled convertView only comes from a row of the same type, so the tag cast
				  // in the else branch matches the holder built for that layout.
				  if (convertView == null) {
					  viewHolder1 = new MyViewHolder1();
					  convertView = flater.inflate(R.layout.layout_item, null);
					  viewHolder1.image = (ImageView) convertView.findViewById(R.id.image);
					  viewHolder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					  viewHolder1.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
					  viewHolder1.tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
					  viewHolder1.tv_describtion = (TextView) convertView.findViewById(R.id.tv_describtion);
					  convertView.setTag(viewHolder1);
					} else {
						viewHolder1 = (MyViewHolder1) convertView.getTag();
					}
					viewHolder1.init(position);
					break;
		         case TYPE_2:
		        	final MyViewHolder2 viewHolder2;
					if (convertView == null) {
						viewHolder2 = new MyViewHolder2();
						convertView = flater.inflate(R.layout.layout_itemb, null);
						viewHolder2.image = (ImageView) convertView.findViewById(R.id.image);
						viewHolder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
						viewHolder2.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
						viewHolder2.tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
						viewHolder2.tv_describtion = (TextView) convertView.findViewById(R.id.tv_describtion);
						viewHolder2.count = (TextView) convertView.findViewById(R.id.count);
						viewHolder2.ratingBar = (StarBar) convertView.findViewById(R.id.ratingBar);
						convertView.setTag(viewHolder2);
					} else {
						viewHolder2 = (MyViewHolder2) convertView.getTag();
					}
					viewHolder2.init(position);
					break;
		         case TYPE_3:
		        	final MyViewHolder3 viewHolder3;
					if (convertView == null) {
						viewHolder3 = new MyViewHolder3();
						convertView = flater.inflate(R.layout.layout_itemc, null);
						viewHolder3.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
						viewHolder3.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
						viewHolder3.image = (ImageView) convertView.findViewById(R.id.image);
						viewHolder3.sex = (ImageView) convertView.findViewById(R.id.sex);
						viewHolder3.address = (TextView) convertView.findViewById(R.id.address);
						viewHolder3.tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
						viewHolder3.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
						viewHolder3.tv_describtion = (TextView) convertView.findViewById(R.id.tv_describtion);
						viewHolder3.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
						viewHolder3.img_level = (ImageView) convertView.findViewById(R.id.img_level);
						viewHolder3.img_hint = (ImageView) convertView.findViewById(R.id.img_hint);
						viewHolder3.img_gifts = (ImageView) convertView.findViewById(R.id.img_gifts);
						// Caps the name width at the window width minus a 190dp margin; for
						// example, a 1080-pixel window and a 570-pixel margin leave 510 pixels.
						// init sets the same cap again on every bind.
						int real_width = CommonUtil.getWindowWidth(mContext.getActivity()) - DensityUtil.dip2px(mContext.getActivity(), 190.0F);
						viewHolder3.tv_name.setMaxWidth(real_width);
						convertView.setTag(viewHolder3);
					} else {
						viewHolder3 = (MyViewHolder3) convertView.getTag();
					}
					viewHolder3.init(position);
					break;
		 default:
		     break;
		}
		return convertView;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Flag "message" gives type 0, "dp" 1 and "sixin" 2; any other flag, or a null one, falls
		// back to type 0.
		return "message".equals(list.get(position).getFlag())?TYPE_1:"dp".equals(list.get(position).getFlag())?TYPE_2:"sixin".equals(list.get(position).getFlag())?TYPE_3:0;
	}
	class MyViewHolder1 {
		public ImageView image;
		public TextView tv_hint;
		public TextView tv_name;
		public TextView tv_date;
		public TextView tv_describtion;
		
		/**
		 * All three holders share the same badge rule. An empty or "0" count hides the badge.
		 * Counts of three or more characters, such as "150", show "99+" at 8sp, and shorter ones,
		 * such as "42", show as is at 10sp. The badge is made visible again on each bind because a
		 * recycled row may have hidden it.
		 */
		private void init(int position){
			String str_message = list.get(position).getN_number();
			if(CommonUtil.isEmpty(str_message)||"0".equals(str_message)){
				tv_hint.setVisibility(View.GONE);
			}else{
				if(str_message.length()>2){
					tv_hint.setText("99+");
					tv_hint.setTextSize(8F);
				}else{
					tv_hint.setText(str_message);
					tv_hint.setTextSize(10F);
				}
				tv_hint.setVisibility(View.VISIBLE);
			}
			tv_describtion.setText(list.get(position).getDescribtion());
			// The model's time is turned into a long by DateUtils, and FormatDateTime turns that
			// into the shown date text.
			tv_date.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getTime())));
		
		}
	}
	class MyViewHolder2 {
		public ImageView image;
		public TextView tv_hint;
		public TextView tv_name;
		public TextView tv_date;
		public TextView tv_describtion;
		public TextView count;
		public StarBar ratingBar;
		
		/**
		 * Uses the same badge rule with getD_number, then sets the formatted description and the
		 * score stars.
		 */
		private void init(int position){
			String str_dp = list.get(position).getD_number();
			if(CommonUtil.isEmpty(str_dp)||"0".equals(str_dp)){
				tv_hint.setVisibility(View.GONE);
			}else{
				if(str_dp.length()>2){
					tv_hint.setText("99+");
					tv_hint.setTextSize(8F);
				}else{
					tv_hint.setText(str_dp);
					tv_hint.setTextSize(10F);
				}
				tv_hint.setVisibility(View.VISIBLE);
			}
			String str = list.get(position).getDescribtion();		
			tv_describtion.setText(MySpannableString.getWeiBoContent(mContext.getActivity(),
					str, tv_describtion,0));
			// Keeps the formatted text view from taking focus, so taps on the row still reach the
			// list's item listener.
			tv_describtion.setFocusable(false);
			String strNum = list.get(position).getCount();
			// The stars and score text are set only when a score is present, and cleared otherwise.
			// Float.valueOf throws on text that is not a number.
			if(!CommonUtil.isEmpty(strNum)){
				ratingBar.setStarMark(Float.valueOf(strNum));
				count.setText(strNum+"分");
			}else{
				ratingBar.setStarMark(0F);
				count.setText("");
			}
			tv_date.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getTime())));
		}
	}
	class MyViewHolder3 {
		public ImageView image;
		public TextView tv_hint;
		public TextView tv_name;
		public TextView tv_level;
		public TextView tv_date;
		public TextView tv_describtion;
		public TextView address;
		public ImageView sex;
		public RelativeLayout ly_level;
		public ImageView img_level;
		public ImageView img_hint;
		public ImageView img_gifts;
		public RatingBar ratingBar;
		public TextView count;
		
		private void init(final int position){
			String str_noread = list.get(position).getNoread();
			if(CommonUtil.isEmpty(str_noread)||"0".equals(str_noread)){
				tv_hint.setVisibility(View.GONE);
			}else{
				if(str_noread.length()>2){
					tv_hint.setText("99+");
					tv_hint.setTextSize(8F);
				}else{
					tv_hint.setText(str_noread);
					tv_hint.setTextSize(10F);
				}
				tv_hint.setVisibility(View.VISIBLE);
			}
			int real_width = CommonUtil.getWindowWidth(mContext.getActivity()) - DensityUtil.dip2px(mContext.getActivity(), 190.0F);
			tv_name.setMaxWidth(real_width);
			// The listener is replaced on every bind, so it captures the current position and not
			// the one the recycled row first showed. Type "1" opens UserPHomeActivity and "2"
			// opens UserBHomeActivity, both with the model id; setAnimationStart runs for any
			// type, even when no screen was started.
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("1".equals(list.get(position).getType())){
						Intent intentTXLFans = null;
							intentTXLFans = new Intent(mContext.getActivity(), UserPHomeActivity.class);
							intentTXLFans.putExtra("id",list.get(position).getId());
							mContext.getActivity().startActivity(intentTXLFans);
					}else if("2".equals(list.get(position).getType())){
					Intent intentTXLFans = null;
					
					intentTXLFans = new Intent(mContext.getActivity(),UserBHomeActivity.class);
					intentTXLFans.putExtra("id",list.get(position).getId());
					mContext.getActivity().startActivity(intentTXLFans);
					}
					CommonUtil.setAnimationStart(mContext.getActivity());	
				}
			});
			String strc = list.get(position).getDescribtion();
			tv_describtion.setText(MySpannableString.getWeiBoContent(mContext.getActivity(),
					strc, tv_describtion,0));
			tv_describtion.setFocusable(false);
			tv_date.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getTime())));
			tv_name.setText(list.get(position).getName());
			address.setText(list.get(position).getProvince()+","+list.get(position).getCity());
			// The gift icon shows whenever getNorg is non-empty.
			if(CommonUtil.isEmpty(list.get(position).getNorg())){
				img_gifts.setVisibility(View.GONE);
			}else{
				img_gifts.setVisibility(View.VISIBLE);
			}
			// The status icon shows only when statussend is "1"; issend "1" picks the sent
			// drawable, and any other value picks the read one.
			if("1".equals(list.get(position).getStatussend())){
				img_hint.setVisibility(View.VISIBLE);
				if("1".equals(list.get(position).getIssend())){
					img_hint.setImageDrawable(mContext.getActivity().getResources().getDrawable(R.mipmap.img_send));
				}else{
					img_hint.setImageDrawable(mContext.getActivity().getResources().getDrawable(R.mipmap.img_read));
				}
			}else{
				img_hint.setVisibility(View.GONE);
			}
	    	// Type "1" rows get a gender icon from the sex text: the male value gives the boy icon
	    	// and any other value the girl icon. All other types get the save icon.
	    	if("1".equals(list.get(position).getType())){
			if("男".equals(list.get(position).getSex())){
				sex.setImageDrawable(mContext.getActivity().getResources().getDrawable(R.mipmap.boy));
			}else{
				sex.setImageDrawable(mContext.getActivity().getResources().getDrawable(R.mipmap.girl));
			}}else{
				sex.setImageDrawable(mContext.getActivity().getResources().getDrawable(R.mipmap.save));
			}
		String str_level = list.get(position).getLevel();
		// CommonUtil.setLevel fills the level views from the level text.
		CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, mContext.getActivity().getResources());
		// The avatar URL is built from the model id, with the photo value as its query string, so
		// a new photo value gives a new URL that Glide does not serve from the old cached image.
		// SOURCE keeps the downloaded original on disk, and GlideRoundTransform rounds the image.
		Glide.with(mContext.getActivity())
		.load("https://api.service.example/udata/avatar/"+list.get(position).getId()+"/avatar_big.jpg"+"?"+list.get(position).getPhoto())
		.animate(new ObjectAnimatorUtil())
		.transform(new GlideRoundTransform(mContext.getActivity()))
		.diskCacheStrategy(DiskCacheStrategy.SOURCE)
		.into(image);
		}
	}
}
