/*
 * Feeds a list view with one row per ChancelBlogTModel, reusing row views through a Holder kept as
 * each view's tag. getView builds or recovers the Holder, then Holder.init fills every widget by
 * reading the adapter's list directly at the given position. Rows differ by the entry's type: type
 * "1" shows work, identity and a sex icon and opens UserPHomeActivity when the avatar is tapped;
 * any other type shows the company address and opens UserBHomeActivity. The context must be an
 * Activity, because the click handler casts it to apply a slide transition.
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
import com.kw.crazyfrog.model.ChancelBlogTModel;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;

import java.util.ArrayList;

public class ChanelBlogTAdapter extends BaseAdapter
{
	private Context context; // 运行上下文
	/**
	 * Kept by reference, not copied; getCount, getItem and Holder.init all index into it, so every
	 * position asked for must lie within its current size.
	 */
	private ArrayList<ChancelBlogTModel> list = null;
	public ChanelBlogTAdapter(Context context, ArrayList<ChancelBlogTModel> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size() ;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the row position, so an entry's id changes whenever entries before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Inflation and view lookups happen only for a fresh row; a recycled row brings its Holder
		// back through the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_chancel_blog_item, null);
			holder.view_divider = convertView.findViewById(R.id.view_divider);
			holder.view_divider_top = convertView.findViewById(R.id.view_divider_top);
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
			holder.framlayout = (FrameLayout) convertView.findViewById(R.id.framlayout);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.identity = (TextView) convertView.findViewById(R.id.identity);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.blog_img = (ImageView) convertView.findViewById(R.id.blog_img);
			// The cast requires blog_img to sit directly inside a FrameLayout in the row layout,
			// or it throws ClassCastException.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.blog_img.getLayoutParams();
			// The image is made square, its side being the window width minus 20dp; for example, a
			// 1080 px window with dip2px(context, 20) giving 60 yields 1020 px for both width and
			// height.
			int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 20);
			lp.width = real_width;
			lp.height = real_width;
			holder.blog_img.setLayoutParams(lp);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			// The name is capped at the square side minus 140dp; if that converts to 420 px, the
			// cap is 1020 - 420 = 600 px.
			holder.tv_name.setMaxWidth(real_width - DensityUtil.dip2px(context,140));
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		// Binding runs for both fresh and recycled rows, so init must set every widget it touches
		// on every branch, or values from the previously shown entry stay visible.
		holder.init(position);
		return convertView;
	}
	
	/**
	 * A non-static inner class, so it reads the adapter's context and list directly.
	 */
	private class Holder{

		private TextView tv_name,tv_level,address,ticket_,pic_num;
		private TextView tv_ping,work,introduce,identity,tv_time;
		private ImageView image;
		private ImageView dengji;
		private LinearLayout ly_ticket,ly_pic;
		private FrameLayout framlayout;
		private ImageView blog_img;
		private View view_divider ,view_divider_top;
		private ImageView sex;
		private ImageView img_level;
		private RelativeLayout ly_level;
		
		@SuppressLint("NewApi")
		private void init(final int position) {
			final Resources rs = context.getResources();
			
			// These are captured as finals so the click listener below opens the page of the entry
			// bound now; a null type falls into the non-"1" branch.
			final String type = list.get(position).getType();
			final String id = list.get(position).getUid();
			if("1".equals(type)){
				work.setText(list.get(position).getWork());
				identity.setText(list.get(position).getIdentity());
				// Any value other than "男", including null, shows the girl icon.
				if("男".equals(list.get(position).getSex())){
					sex.setImageDrawable(rs.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(rs.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(rs.getDrawable(R.mipmap.save));
				work.setText(list.get(position).getComaddr());
				identity.setText("");
			}
			// The listener is replaced on every bind, so a recycled row never opens the previous
			// entry's user.
			image.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					if("1".equals(type)){
						Intent inte = new Intent(context, UserPHomeActivity.class);
						inte.putExtra("id", id);
						context.startActivity(inte);
					}else{
						Intent inte = new Intent(context, UserBHomeActivity.class);
						inte.putExtra("id", id);
						context.startActivity(inte);
					}
					((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			
			if(position == 0){
				view_divider.setVisibility(View.GONE);
			}else{
				view_divider.setVisibility(View.VISIBLE);
			}
			// The first row hides both dividers; every other row shows both.
			if(position == 0){
				view_divider_top.setVisibility(View.GONE);
				view_divider.setVisibility(View.GONE);
			}else{
				view_divider_top.setVisibility(View.VISIBLE);
				view_divider.setVisibility(View.VISIBLE);
			}
			
			// Only positions 0 to 9 carry a rank badge; later rows hide it.
			if(position > 9) {
				dengji.setVisibility(View.INVISIBLE);
			} else {
				dengji.setVisibility(View.VISIBLE);
			}
			// Positions 0 to 9 map in order to dengji_a through dengji_j; later positions match no
			// case and keep their old drawable, hidden by INVISIBLE, which still keeps its space.
			switch (position) {
			case 0:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_a));
				break;
			case 1:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_b));
				break;
			case 2:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_c));
				break;
			case 3:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_d));
				break;
			case 4:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_e));
				break;
			case 5:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_f));
				break;
			case 6:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_g));
				break;
			case 7:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_h));
				break;
			case 8:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_i));
				break;
			case 9:
				dengji.setImageDrawable(rs.getDrawable(R.mipmap.dengji_j));
				break;
			}
			String str_title = list.get(position).getTitle();
			// The title is wrapped in 【】 ahead of the introduction, e.g. title "A" and
			// introduction "B" give "【A】B", before getWeiBoContent styles the text.
			introduce.setText(MySpannableString.getWeiBoContent(context, "【" + str_title +"】" + list.get(position).getIntroduce(), introduce,0));
			introduce.setFocusable(false);
			tv_time.setText(FormatDateTime.formatDate(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			tv_ping.setText(list.get(position).getDianping());
			// Province and city are joined with a comma; string concatenation turns a null part
			// into the text "null".
			address.setText(list.get(position).getProvince()+","+list.get(position).getCity());
			ticket_.setText(list.get(position).getTicket());
			pic_num.setText(list.get(position).getPicnum());
			tv_name.setText(list.get(position).getName());
			String str_level = list.get(position).getLevel();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, rs);
			// The avatar URL is keyed by uid, and the photo value is appended as its query, so a
			// changed photo value yields a new URL and therefore a fresh Glide cache entry.
			Glide.with(context).load("https://media.example/udata/avatar/"+id +"/avatar_big.jpg?" + list.get(position).getPhoto()).
			transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).animate(new ObjectAnimatorUtil()).into(image);
			final String picture = list.get(position).getToppic();
			// An empty top picture hides the whole image frame, so a recycled row doesn't keep
			// showing an older picture.
			if (CommonUtil.isEmpty(picture)) {
				framlayout.setVisibility(View.GONE);
			} else {
				framlayout.setVisibility(View.VISIBLE);
				// insert "_app" before the 4-character file extension
				String imgUrl_app = "https://media.example" + picture.substring(0, (picture.length() - 4)) + "_app" + picture.substring((picture.length() - 4), picture.length());
				// For a picture "/p/x.jpg" the loaded path ends in "/p/x_app.jpg"; logo_img shows
				// both while loading and on failure.
				Glide.with(context).load(imgUrl_app).dontAnimate().
				placeholder(R.mipmap.logo_img).error(R.mipmap.logo_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(blog_img);
			}
			
		}
	}
}
