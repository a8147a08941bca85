/*
 * Binds a list of ContactFansModel rows into two row layouts, chosen by each row's type, and lets
 * the user toggle a follow relation from a button on each row. getView recycles views through
 * Holder1 or Holder2, whose init fills the row and attaches a click handler. A click changes the
 * row's r (and, in the second layout, is_eo) at once, then AddData or CancelData signs the
 * parameters and posts them through getData. The response then stores the server's values, keeps
 * the changed ones, or puts the old ones back through recoverView, and the shared clickFlag blocks
 * further toggles while a request is in flight.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.StarBar;
import com.kw.crazyfrog.model.ContactFansModel;
import com.kw.crazyfrog.network.BusinessFansNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class BusinessFansAdapter extends BaseAdapter{
	/**
	 * The list passed in is stored, not copied, so the click handlers and callbacks change the
	 * caller's ContactFansModel objects directly.
	 */
	private Context context = null;
	private Resources source;
	private AppCacheUtil mCache;
	private BusinessFansNetwork network;
	/**
	 * The logged-in user's id from stored user data; it is sent and signed as uid in every
	 * relation request, and the avatar code shadows it with a local of the same name.
	 */
	private String uid = "";
	private ArrayList<ContactFansModel> list = null;
	private LayoutInflater flater;
	private RequestQueue CustomerQueue;
	/**
	 * Must equal the number of distinct values getItemViewType returns, since the list view sizes
	 * its recycle pools from getViewTypeCount.
	 */
	private final int VIEW_TYPE = 2;
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	/**
	 * Public and shared by every row of both layouts, so a toggle on one row blocks clicks on all
	 * rows until the flag is set back.
	 */
	public boolean clickFlag = true;
	
	public BusinessFansAdapter(Context context ,ArrayList<ContactFansModel> list){
		this.context = context;
		this.list = list;
		source = context.getResources();
		uid = CommonUtil.getUerMessage(this.context, "uid");
		mCache = AppCacheUtil.get(this.context, "AppCache");
		network = new BusinessFansNetwork(mCache);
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
		// Type "1" and any value other than "2" use the person layout; only "2" uses the business
		// layout, so the result is always 0 or 1.
		return "1".equals(list.get(position).getType()) ? TYPE_1 : ("2".equals(list.get(position).getType()) 
				? TYPE_2 : TYPE_1);
    }

	@Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The view type is computed before the switch so that a recycled convertView, which the
		// list view only hands back for a row of the same type, carries the holder class the cast
		// expects.
		int type = getItemViewType(position);
		flater = LayoutInflater.from(context);
		Holder1 holder1 = null;
		Holder2 holder2 = null;
		switch (type){
			case TYPE_1:
				if (convertView == null) {
					holder1 = new Holder1();
					convertView = flater.inflate(R.layout.fragment_chancel_person_item, null);
					holder1.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					holder1.ticket = (TextView) convertView.findViewById(R.id.ticket_p);
					holder1.identity = (TextView) convertView.findViewById(R.id.identity);
					holder1.work = (TextView) convertView.findViewById(R.id.work);
					holder1.table = (TextView) convertView.findViewById(R.id.table);
					holder1.tv_birth = (TextView) convertView.findViewById(R.id.birth);
					holder1.address = (TextView) convertView.findViewById(R.id.address);
					holder1.image = (ImageView) convertView.findViewById(R.id.image);
					holder1.image_add = (ImageView) convertView.findViewById(R.id.image_add);
					holder1.sex = (ImageView) convertView.findViewById(R.id.sex);
					holder1.img_level = (ImageView) convertView.findViewById(R.id.img_level);
					holder1.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
					holder1.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
					holder1.ly_img_add = (LinearLayout) convertView.findViewById(R.id.ly_img_add);
					// Caps the name width at the window width minus the pixel size DensityUtil
					// gives for 190 dp, leaving room for the other views beside the name.
					int real_width = CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 190);
					holder1.tv_name.setMaxWidth(real_width);
					convertView.setTag(holder1);
				} else {
					holder1 = (Holder1) convertView.getTag();
				}
				// Binding runs on every call, new or recycled, so all row content and the click
				// listener are replaced with the current position's data.
				holder1.init(position);
				break;
			case TYPE_2:
				if (convertView == null) {
					holder2 = new Holder2();
					convertView = flater.inflate(R.layout.fragment_chancel_business_item, null);
					holder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					holder2.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
					holder2.table =  (TextView) convertView.findViewById(R.id.table);
					holder2.address_detail = (TextView) convertView.findViewById(R.id.address_detail);
					holder2.address_b = (TextView) convertView.findViewById(R.id.address_b);
					holder2.image = (ImageView) convertView.findViewById(R.id.image);
					holder2.image_add = (ImageView) convertView.findViewById(R.id.image_add);
					holder2.img_level = (ImageView) convertView.findViewById(R.id.img_level);
					holder2.ratingBar = (StarBar) convertView.findViewById(R.id.ratingBar);
					holder2.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
					holder2.ly_img_add = (LinearLayout) convertView.findViewById(R.id.ly_img_add);
					int real_width = CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 190);
					holder2.tv_name.setMaxWidth(real_width);
					convertView.setTag(holder2);
				} else {
					holder2 = (Holder2) convertView.getTag();
				}
				holder2.init(position);
				break;
			}
		return convertView;
	}
	
	private class Holder1 {
		private TextView tv_name;
		private TextView ticket;
		private TextView identity;
		private TextView work;
		private TextView address;
		private TextView table;
		private TextView tv_birth;
		private ImageView image;
		private ImageView image_add;
		private ImageView sex;
		private ImageView img_level;
		private TextView tv_level;
		private RelativeLayout ly_level;
		private LinearLayout ly_img_add;

		private void init(final int position) { 
			String str_birth = list.get(position).getBrithday();
			// A birthday shorter than 4 characters shows no age. The marker
			// values are compared against the whole string, not this prefix.
			String birth = str_birth.length() >= 4 ? str_birth.substring(0, 4) : "";
			// Exact marker strings show a fixed generation label instead of an age.
			if("1800".equals(str_birth)){
				tv_birth.setText("00后");
			}else if("1790".equals(str_birth)){
				tv_birth.setText("90后");
			} else if ("1780".equals(str_birth)) {
				tv_birth.setText("80后");
			}else if("1770".equals(str_birth)){
				tv_birth.setText("70后");
			}else if("1760".equals(str_birth)){
				tv_birth.setText("60后");
			}else if("1750".equals(str_birth)){
				tv_birth.setText("50后");
			}else if(birth.length() < 4){
				tv_birth.setText("");
			}else{
				// The current year is the first four characters of today formatted as yyyy-MM-dd;
				// subtracting the birthday's four-character prefix gives the age, so a prefix 3
				// above the current year gives -3, which is shown as 0岁.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");   
				Date date = new Date();   
				String n_Year = sdf.format(date).substring(0, 4);
				// Integer.parseInt throws if the first four characters are not digits, so the
				// birthday must start with a numeric year.
				int age = Integer.parseInt(n_Year) - Integer.parseInt(birth);
				if (age < 0) {
					tv_birth.setText("0岁");
				} else {
					tv_birth.setText(age + "岁");
				}
			}
			work.setText(list.get(position).getWork());
			address.setText(list.get(position).getLocal_provinces() + ","+list.get(position).getLocal_city());
			identity.setText(list.get(position).getWorkpos());
			ticket.setText("蛙票:" + list.get(position).getHis_wadi());
			tv_name.setText(list.get(position).getNickname());
			source = context.getResources();
			
			String type = list.get(position).getType();
			// Only type 1 rows choose between two icons by gender, where 男 picks the boy icon;
			// every other type gets the third icon.
			if("1".equals(type)){
				if("男".equals(list.get(position).getGender())){
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}else{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}else{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			
			String str_type = list.get(position).getR();
			// The button icon follows r: follow gets one icon, member or friend a second, and fans
			// or none a third.
			if ("follow".equals(str_type)) {
				image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu));
			}else if("member".equals(str_type)||"friend".equals(str_type)){
				image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu_));
			}else if("fans".equals(str_type)||"none".equals(str_type)){
				image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
			}
			
			//定义用户等级
			String str_level = list.get(position).getWabilv();
			// CommonUtil.setLevel receives the level string together with the layout, image and
			// text views and fills them from it.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			table.setText(list.get(position).getTagtype());
			String uid = list.get(position).getUid();
			// The photo value is appended as a query string, so a changed photo value gives a
			// different URL and Glide loads it instead of reusing the cached image.
			Glide.with(context).load("https://app.service.example/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto())
					.animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
			
			// The listener captures this bind's position and the row's ly_img_add view, which is
			// passed on only for the null check in the error callback.
			ly_img_add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// clickFlag is shared by all rows, so only one relation request can be in
					// flight. The response and error callbacks in getData, or an r matching no
					// branch, set it back to true.
					if(clickFlag){
						clickFlag = false;
						// The flag is cleared before r is checked; an r matching no branch
						// sends no request and sets the flag back. r is read again at
						// click time rather than taken from the bind. follow, member and friend go
						// to none and send a cancel; fans goes to friend and none goes to follow,
						// each sending an add. The old r goes with the request so a failure can
						// restore it.
						String str_type = list.get(position).getR();
						if ("follow".equals(str_type)) {
							list.get(position).setR("none");
							notifyDataSetChanged();
							CancelData(position,ly_img_add,str_type,"");
						}else if("member".equals(str_type)||"friend".equals(str_type)){
							list.get(position).setR("none");
							notifyDataSetChanged();
							CancelData(position,ly_img_add,str_type,"");
						}else if("fans".equals(str_type)){
							list.get(position).setR("friend");
							notifyDataSetChanged();
							AddData(position,ly_img_add,str_type,"");
						}else if("none".equals(str_type)){
							list.get(position).setR("follow");
							notifyDataSetChanged();
							AddData(position,ly_img_add,str_type,"");
						}else{
							clickFlag = true;
						}
					}
				}
			});
		}
	}
	
	private class Holder2 {
		private TextView tv_name;
		private TextView phone;
		private TextView table;
		private TextView address_detail;
		private TextView address_b;
		private ImageView image;
		private ImageView image_add;
		private ImageView img_level;
		private StarBar ratingBar;
		private TextView tv_level;
		private RelativeLayout ly_level;
		private LinearLayout ly_img_add;

		@SuppressLint("NewApi")
		private void init(final int position) {
			tv_name.setText(list.get(position).getNickname());
			String str_level = list.get(position).getWabilv();
			// This layout reads source as set in the constructor, or as reset by a person row, and
			// does not refresh it here.
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level, source);
			String str_type = list.get(position).getR();
			String str_type_ = list.get(position).getIs_eo();
			// A myb row picks its icon by is_eo, where 0 and 1 give the two followed icons; fans
			// and none share one icon.
			if("myb".equals(str_type)){
				if("0".equals(str_type_)){
					image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu));
				}else if("1".equals(str_type_)){
					image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu_));
				}
			}else if("fans".equals(str_type)||"none".equals(str_type)){
				image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
			}
			// Float.valueOf throws on null or non-numeric text, so getDianping must return a
			// number string.
			ratingBar.setStarMark(Float.valueOf(list.get(position).getDianping()));
			address_detail.setText(list.get(position).getComaddr());
			address_b.setText(list.get(position).getLocal_provinces() + ","
					+ list.get(position).getLocal_city());
			table.setText(list.get(position).getTagtype());
			String uid = list.get(position).getUid();
			Glide.with(context).load("https://app.service.example/udata/avatar/"+uid+"/avatar_big.jpg?"+list.get(position).getPhoto())
			.animate(new ObjectAnimatorUtil()).transform(new GlideRoundTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
			ly_img_add.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(clickFlag){
								clickFlag = false;
								// Both r and is_eo are read at click time and passed on, so a
								// failed request can restore the pair exactly.
								final String str_type = list.get(position).getR();
								final String str_type_= list.get(position).getIs_eo();
								// myb becomes none and sends a cancel; fans becomes myb with is_eo
								// 1, and none becomes myb with is_eo 0, both sending an add.
								if("myb".equals(str_type)){
									list.get(position).setR("none");
									notifyDataSetChanged();
									CancelData(position,ly_img_add,str_type,str_type_);
								}else if("fans".equals(str_type)){
									list.get(position).setR("myb");
									list.get(position).setIs_eo("1");
									notifyDataSetChanged();
									AddData(position,ly_img_add,str_type,str_type_);
								}else if("none".equals(str_type)){
									list.get(position).setR("myb");
									list.get(position).setIs_eo("0");
									notifyDataSetChanged();
									AddData(position,ly_img_add,str_type,str_type_);
								}else{
									// Any other r sends nothing, so the flag is set back at once,
									// otherwise no row could be toggled again.
									clickFlag = true;
								}
							}
						}
					});
		}
	}
	  /**
	   * Sends the add request with flag 2000, which getData uses to pick the add branch for the
	   * response.
	   */
	  public void AddData(final int position,final LinearLayout ly_img_add, final String str_type,final String str_type_) {
			// A LinkedHashMap keeps uid, time, fuid and sign in the order they are put, which is
			// the order in which Volley encodes them into the body.
			HashMap<String, String> params = new LinkedHashMap<String, String>();
			// The time is in milliseconds and is both sent and included in the signed string, so
			// the signature differs on each call.
			String str_time = String.valueOf(System.currentTimeMillis());
			String str_fuid = list.get(position).getUid();
			// The signature is the MD5 of uid, time and fuid in query form followed by a fixed
			// trailing segment, so it must be rebuilt whenever any of these values changes.
			String md5_sign = "uid=" + uid + "&time=" + str_time
					+ "&fuid=" + str_fuid + "&SIGN_SECRET_PLACEHOLDER";

			params.put("uid", uid);
			params.put("time", str_time);
			params.put("fuid", str_fuid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(2000, "https://app.service.example/relation/appa", params,ly_img_add,str_type,position,str_type_);
		}
	  
	  /**
	   * Builds the same signed parameters as AddData but posts them to the delete endpoint with
	   * flag 3000.
	   */
	  public void CancelData(final int position,final LinearLayout ly_img_add, final String str_type,final String str_type_) {
			HashMap<String, String> params = new LinkedHashMap<String, String>();
			String str_time = String.valueOf(System.currentTimeMillis());
			String str_fuid = list.get(position).getUid();
			String md5_sign = "uid=" + uid + "&time=" + str_time
					+ "&fuid=" + str_fuid + "&SIGN_SECRET_PLACEHOLDER";

			params.put("uid", uid);
			params.put("time", str_time);
			params.put("fuid", str_fuid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(3000, "https://app.service.example/relation/appd", params,ly_img_add,str_type,position,str_type_);
		}
	  
	  /**
	   * Posts the parameters with the user's stored cookie; flag chooses the response branch,
	   * while str_type, str_type_ and position let any callback restore the row as it was before
	   * the click.
	   */
	  public void getData(final int flag, String url,final Map<String, String> params, 
			  final LinearLayout ly_img_add,final String str_type,final int position, final String str_type_){
			//生产请求队列
			CustomerQueue = SingleRequestQueue.getRequestQueue(context);
			
			StringRequest sr = new StringRequest(Request.Method.POST,
					url, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							switch (flag) {
							case 2000:
//								网络访问成功
								JSONObject json_add = (JSONObject) network.loadData(
										flag, response, 0, "");
								String status_add = JSONObjectUtil.optString_JX(json_add,
										"status");
								// On status 0 the server's r and is_eo replace the changed values
								// without notifyDataSetChanged, so the rows show them at the next
								// redraw.
								if(status_add.equals("0")){
									String r_add = JSONObjectUtil.optString_JX(json_add, "r");
									String is_eo_add = JSONObjectUtil.optString_JX(json_add, "is_eo");
									list.get(position).setR(r_add);
									list.get(position).setIs_eo(is_eo_add);
								}else if(status_add.equals("5")){
								}else{
									//恢复图标
	 								recoverView(str_type, position,str_type_);
								}
								// The flag is set back on every add response, whatever the status,
								// so the next toggle can start.
								clickFlag = true;
								break;
							case 3000:
//								网络访问成功
								JSONObject json_cancel = (JSONObject) network.loadData(
										flag, response, 0, "");
								String status_cancel = JSONObjectUtil.optString_JX(
										json_cancel, "status");
								if(status_cancel.equals("0")){
									String r_cancel = JSONObjectUtil.optString_JX(json_cancel, "r");
									String is_eo_cancel = JSONObjectUtil.optString_JX(json_cancel, "is_eo");
									list.get(position).setR(r_cancel);
									list.get(position).setIs_eo(is_eo_cancel);
								}else if(status_cancel.equals("1")){
								}else{
									//恢复图标
									 recoverView(str_type, position,str_type_);
								}
								clickFlag = true;
								break;
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Only here does the error path restore the old r and is_eo and set
							// the flag back, so it depends on ly_img_add being non-null, which
							// holds for every call from the row click handlers.
							if (ly_img_add != null) {
								clickFlag = true;
								list.get(position).setR(str_type);
								list.get(position).setIs_eo(str_type_);
								notifyDataSetChanged();
							}
							// The context is cast to Activity inside the try, so a non-Activity
							// context or a failing dialog is caught and only the message is lost.
							try{
							new AlertDialog((Activity)context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new OnClickListener() {
								@Override
								public void onClick(View arg0) {
								}
							}).show();
							}catch (Exception e){
								
							}
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					// Returns the signed map built by AddData or CancelData as the form body of
					// the POST.
					return params;
				}	
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// The Cookie value is read from stored user data each time the request asks
					// for headers.
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Cookie",
							CommonUtil.getUerMessage(context, "cookie"));
					return headers;
				}
			};
			CustomerQueue.add(sr);
		}
	  
	  /**
	   * Puts back the r and is_eo from before the click, refreshes the list so the icon changes
	   * back, and shows a failure message; the caller sets clickFlag back.
	   */
	  private void recoverView(final String str_type,final int position,final String str_type_){
		  list.get(position).setR(str_type);
			list.get(position).setIs_eo(str_type_);
			notifyDataSetChanged();
			try{
			new AlertDialog((Activity)context).builder().setMsg("您有关注失败的用户").setNegativeButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).show();
			}catch (Exception e){
				
			}
	  }
}
