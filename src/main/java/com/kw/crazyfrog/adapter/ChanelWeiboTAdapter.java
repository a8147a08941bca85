/*
 * Binds a list of ChancelWeiboTModel posts to rows inflated from fragment_chancel_blog_item for a
 * ranked feed. getView inflates a row once, sizes its post image to a square that fills the list
 * width, and caches the looked-up views in a Holder stored as the row's tag. Holder.init then
 * fills every field for the current position from the shared list. Each field is set on every
 * bind, because rows are recycled and would otherwise keep values from an earlier position. Avatar
 * and post images are loaded by Glide.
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
import com.kw.crazyfrog.model.ChancelWeiboTModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

/**
 * Reads the caller's list directly on every bind, so the caller must call notifyDataSetChanged
 * after changing it.
 */
public class ChanelWeiboTAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<ChancelWeiboTModel> list = null;
	
	public ChanelWeiboTAdapter(Context context, ArrayList<ChancelWeiboTModel> list) {
		super();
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

	/**
	 * Only a freshly inflated row gets its views looked up and its sizes computed; a recycled row
	 * reuses the Holder from its tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_blog_item, null);
			holder.view_divider = convertView.findViewById(R.id.view_divider);

			holder.view_divider_top = convertView.findViewById(R.id.view_divider_top);
			holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level= (TextView) convertView.findViewById(R.id.tv_level);
			holder.address= (TextView) convertView.findViewById(R.id.address);
			holder.ticket_= (TextView) convertView.findViewById(R.id.ticket_);
			holder.tv_ping = (TextView) convertView.findViewById(R.id.tv_ping);
			
			holder.dengji= (ImageView) convertView.findViewById(R.id.dengji);
			holder.ly_ticket = (LinearLayout) convertView.findViewById(R.id.ly_ticket);
			holder.ly_pic = (LinearLayout) convertView.findViewById(R.id.ly_pic);

			holder.pic_num= (TextView) convertView.findViewById(R.id.pic_num);
			holder.work= (TextView) convertView.findViewById(R.id.work);
			holder.introduce= (TextView) convertView.findViewById(R.id.introduce);
			holder.identity= (TextView) convertView.findViewById(R.id.identity);
			holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);

			holder.sex= (ImageView) convertView.findViewById(R.id.sex);
			holder.image= (ImageView) convertView.findViewById(R.id.image);
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			
			// The usable width is the window width less 20dp. For example, on a 1080px-wide window
			// where 20dp is 60px, the image becomes 1020 by 1020 pixels.
			int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 20);//实际列表宽度
			params.width = real_width;
			params.height = real_width;
			
			holder.blog_img.setLayoutParams(params);
			
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			
			// Caps the name width at the row width less 140dp so a long name leaves room for the
			// rest of that line; in the example above, with 140dp at 420px, that is 600px.
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context, 140));
			
			// The tag holds the Holder so later getView calls on this recycled row skip the
			// inflation and the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.init(position);
		return convertView;
	}
	
	private class Holder {
		private View view_divider;
		private View view_divider_top;

		private TextView tv_name;
		private TextView tv_level;
		private TextView address;
		private TextView ticket_;
		private TextView tv_ping;
		
		private ImageView dengji;
		private LinearLayout ly_ticket;
		private LinearLayout ly_pic;

		private TextView pic_num;
	    private TextView work;
		private TextView introduce;
		private TextView identity;
		private TextView tv_time;

		private ImageView sex;
		private ImageView image;
		private ImageView blog_img;
		private ImageView img_level;
		
		private FrameLayout framlayout;
		private RelativeLayout ly_level;
		
		private String id;
		
		@SuppressLint("NewApi")
		private void init(int position){
			final Resources source = context.getResources();
			
			String type = list.get(position).getType();
			String id = list.get(position).getUid();
			
			if("1".equals(type)){
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				if("男".equals(list.get(position).getSex())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getComaddr());
				identity.setText("");
			}
			
			// A new listener is set on each bind, replacing the one from the row's previous
			// position. It opens UserPHomeActivity for type "1" and UserBHomeActivity for other
			// types, passing the uid as "id". The cast to Activity for the slide animation
			// requires that the adapter was built with an Activity context.
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("1".equals(type)){
						Intent intent = new Intent(context,UserPHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					}else{
						Intent intent = new Intent(context,UserBHomeActivity.class);
						intent.putExtra("id", id);
						context.startActivity(intent);
					}
					((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			// The first row has no divider above it. Both branches are needed, since a recycled
			// row may come from a position that hid them.
			if(position == 0){
				view_divider.setVisibility(View.GONE);
				view_divider_top.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
				view_divider_top.setVisibility(View.VISIBLE);	
			}
			
			// Only the top ten positions, 0 to 9, show a rank badge. For example, position 3 gets
			// dengji_d, while position 12 keeps whatever image it had but is hidden.
			if(position > 9) {
				dengji.setVisibility(View.INVISIBLE);
			} else {
				dengji.setVisibility(View.VISIBLE);
			}
			
			switch (position){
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
			}
			String str = list.get(position).getIntroduce();
			// Focus is turned off so the spannable introduction text does not take focus from the
			// list row.
			introduce.setText(MySpannableString.getWeiBoContent(context, str, introduce, 0));
			introduce.setFocusable(false);
			// The creation time is converted by DateUtils and then formatted for display by
			// FormatDateTime.
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			
			tv_ping.setText(list.get(position).getDianping());
			pic_num.setText(list.get(position).getImagenum());
			address.setText(list.get(position).getProvince() + "," + list.get(position).getCity());
			ticket_.setText(list.get(position).getTicket());
			tv_name.setText(list.get(position).getName());
			
			String str_level = list.get(position).getLevel();
			// CommonUtil.setLevel fills the level container, icon and text from the level string.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			
			// The avatar URL is built from the uid, and the photo value is appended after "?". A
			// changed photo value therefore gives a different URL, which Glide treats as a new
			// image. The image is rounded by GlideRoundTransform.
			Glide.with(context).load("https://app.media-host.example/udata/avatar/" +id+ "/avatar_big.jpg?"
					+list.get(position).getPhoto()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.animate(new ObjectAnimatorUtil()).into(image);
			
			String picture = list.get(position).getToppic();
			// With no top picture, the whole image frame is hidden, so recycled rows do not show a
			// previous post's image.
			if(CommonUtil.isEmpty(picture)){ 
				framlayout.setVisibility(View.GONE);
			}else {
				framlayout.setVisibility(View.VISIBLE);
				
				//图片
				String firstImg = list.get(position).getToppic().split("\\|")[0];
				// Only the first of the "|"-separated pictures is shown. Its first six characters
				// name the album subfolder. For example, "abcdef12.jpg|x.png" gives folder
				// "abcdef" and the path uid/abcdef/abcdef12.jpg.
				String getImg = firstImg.substring(0,6);
				String str_imgUrl = "https://app.media-host.example/udata/albums/" + id + "/" + getImg +"/"+firstImg;
				String imgUrl = "";
				// Asks for the "_app" variant of the file, so "abcdef12.jpg" becomes
				// "abcdef12_app.jpg". For other extensions imgUrl is left as the empty string.
				if(str_imgUrl.contains(".jpg")){
					imgUrl =  str_imgUrl.replace(".jpg", "_app.jpg");
				}else if(str_imgUrl.contains(".png")){
					imgUrl =  str_imgUrl.replace(".png", "_app.png");
				}
				
				// logo_img is shown while the picture loads and is also used if loading fails.
				Glide.with(context).load(imgUrl)
				.dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade()
				.placeholder(R.mipmap.logo_img)
				.error(R.mipmap.logo_img).into(blog_img);
			}
		}
	}
}
