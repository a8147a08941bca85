/*
 * Binds a list of account models to list rows and lets the user follow or unfollow each account
 * from its row. getView inflates or reuses a row and hands it to Holder.init, which fills in the
 * name, level, rating, address and avatar, and picks the follow icon from the model's type and
 * type_ values. A tap on the follow area changes the model at once and redraws the list. AddData
 * or CancelData then signs the request parameters and passes them to getData, which posts them
 * through a shared Volley queue. The response handler writes the server's r and is_eo values back
 * into the model, or restores the earlier values through recoverView.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.kw.crazyfrog.model.ChancelBusinessModel;
import com.kw.crazyfrog.network.ChancelBusinessNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChanelBusinessAdapter extends BaseAdapter {
	private ArrayList<ChancelBusinessModel> list = null;
	private Context context = null;

	// [网络]
	private ChancelBusinessNetwork network;
	private AppCacheUtil mCache;


	private RequestQueue CustomerQueue;
	private String uid = "";
	/**
	 * Public so other classes can tell whether a follow request is pending. It turns false on a
	 * tap and is set back to true by the response handler, or by the error handler when a row view
	 * was passed.
	 */
	public boolean clickFlag = true;

	public ChanelBusinessAdapter(Context context,
			ArrayList<ChancelBusinessModel> list) {
		this.context = context;
		this.list = list;

		// Id of the signed-in user, read from stored user data under the key uid; it is sent as
		// the uid parameter of every follow request.
		this.uid = CommonUtil.getUerMessage(context, "uid");

		this.mCache = AppCacheUtil.get(context, "AppCache");
		// Used only in getData, to turn a response string into the JSONObject that the status
		// checks read.
		this.network = new ChancelBusinessNetwork(mCache);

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
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_chancel_business_item, null);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.table = (TextView) convertView.findViewById(R.id.table);
			holder.address_detail = (TextView) convertView
					.findViewById(R.id.address_detail);
			holder.address_b = (TextView) convertView
					.findViewById(R.id.address_b);

			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.image_add = (ImageView) convertView
					.findViewById(R.id.image_add);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.ratingBar = (StarBar) convertView
					.findViewById(R.id.ratingBar);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.ly_img_add = (LinearLayout) convertView
					.findViewById(R.id.ly_img_add);
			// Caps the name at the screen width minus 192dp to leave room for the rest of the row.
			// This runs only when a row is inflated, because a recycled row keeps its cap.
			int real_width = CommonUtil.getWindowWidth(context)- DensityUtil.dip2px(context, 192);
			holder.tv_name.setMaxWidth(real_width);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Runs for new and recycled rows alike, so every text, icon and listener is set again for
		// the current position.
		holder.init(position);
		return convertView;
	}

	private class Holder {
		private ImageView image, image_add,img_level;
		private RelativeLayout ly_level;
		private LinearLayout ly_img_add;
		private StarBar ratingBar;
		private TextView phone, tv_name, tv_level,address_detail, address_b,table;

		@SuppressLint("NewApi")
		private void init(final int position) {
			
			tv_name.setText(list.get(position).getName());
			String str_level = list.get(position).getLevel();
			// The level string must be a decimal integer; anything else makes Integer.valueOf
			// throw NumberFormatException.
			int level = Integer.valueOf(str_level);
			tv_level.setText(level+ "");
			
			Resources source = context.getResources();
			// 等级
			CommonUtil.setLevel(str_level, ly_level,img_level, tv_level,source);
			
			final String str_type = list.get(position).getType();
			final String str_type_ = list.get(position).getType_();
			
			// Type "myb" with type_ "0" shows the one-way follow icon and type_ "1" shows the
			// mutual icon; "fans" or "none" shows the add icon. Any other combination leaves
			// whatever icon the recycled row last had.
			if ("myb".equals(str_type)) { //已关注
				if("0".equals(str_type_))			// 单向已关注
				{
					image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu));
				}else if("1".equals(str_type_))	// 互相已关注
				{
					image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu_));
				}
				
			} else if ("fans".equals(str_type) || "none".equals(str_type)) { //未关注
				image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
			}

			
			// The score must parse as a float, otherwise Float.valueOf throws
			// NumberFormatException.
			ratingBar.setStarMark(Float.valueOf(list.get(position).getScore()));
			address_detail.setText(list.get(position).getAddress());
			address_b.setText(list.get(position).getProvince()+","+list.get(position).getCity());
			table.setText(list.get(position).getTable());
			
			String uid = list.get(position).getUid();
			// The avatar address is built from the row's uid, with the photo value appended as the
			// query, so a changed photo value gives Glide a different address to load and cache.
			Glide.with(context)
					.load("https://app.sample-host.example/udata/avatar/"
							+ uid
							+ "/avatar_big.jpg?"+list.get(position).getPhoto())
							.animate(new ObjectAnimatorUtil())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);

			ly_img_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cleared before the type is checked, so it is false even if the type matches
					// no branch.
					clickFlag =false;
					// Read at tap time rather than at bind time, because an earlier tap or
					// response may have changed the model since. These pre-tap values are passed
					// along so a failed request can restore them.
					final String str_type = list.get(position).getType();
					final String str_type_ = list.get(position).getType_();
					if ("myb".equals(str_type)) { //已关注列表点击取消关注
						// Set to "none" before the server answers, so the redraw shows the add
						// icon right away.
						list.get(position).setType("none");
						notifyDataSetChanged();
						//type_ : 0(单向已关注)
						//type_ : 1(互相已关注)
						if ("0".equals(str_type_)) {		//单向
							// Both type_ values send the same cancel request. For any other type_
							// nothing is sent and clickFlag stays false.
							CancelData(position,ly_img_add, str_type, str_type_);
						}else if("1".equals(str_type_)) //互相
						{
							CancelData(position,ly_img_add, str_type, str_type_);
						}
						
					} else if("fans".equals(str_type))
					{ 		//未关注列表点击增加关注					
						// Example: a "fans" row becomes "myb"/"1" and shows the mutual icon, while
						// a "none" row becomes "myb"/"0" and shows the one-way icon.
						list.get(position).setType("myb");
						list.get(position).setType_("1");		//这一步为了更新图标
						notifyDataSetChanged();
						AddData(position,ly_img_add, str_type, str_type_);
					}else if("none".equals(str_type))
					{
						list.get(position).setType("myb");
						list.get(position).setType_("0");		//这一步为了更新图标
						notifyDataSetChanged();
						AddData(position,ly_img_add, str_type, str_type_);
					}

				}

			});

		}
	}

	// 点击增加关注,增加网络请求
	public void AddData(int position,LinearLayout ly_img_add,String str_type,String str_type_) {
		// LinkedHashMap keeps the order uid, time, fuid, sign in which the parameters are added.
		Map<String, String> map = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String str_fuid = list.get(position).getUid();
		String url = "https://app.sample-host.example/relation/appa";
		// The signed text lists the three parameters in the order they are sent, with the
		// millisecond timestamp in the middle and a fixed suffix at the end. Its MD5 goes out as
		// sign.
		String unMd5sign = "uid="+ uid + "&time="+ str_time + "&fuid="+ str_fuid + "&YOUR_SIGN_SECRET";
		map.put("uid",uid);
		map.put("time",str_time);
		map.put("fuid",str_fuid);
		map.put("sign",MD5.GetMD5Code(unMd5sign));
		// Flag 2000 selects the follow branch of getData's response handler; CancelData passes
		// 3000 for the unfollow branch.
		getData(2000, url, map,ly_img_add, str_type, position, str_type_);
	}

	// 点击取消关注,增加网络请求
	public void CancelData(int position,LinearLayout ly_img_add,String str_type,String str_type_) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String str_fuid = list.get(position).getUid();
		String url = "https://app.sample-host.example/relation/appd";
		String unMd5sign = "uid="+ uid + "&time="+ str_time + "&fuid="+ str_fuid + "&YOUR_SIGN_SECRET";
		map.put("uid",uid);
		map.put("time",str_time);
		map.put("fuid",str_fuid);
		map.put("sign",MD5.GetMD5Code(unMd5sign));
		getData(3000, url, map,ly_img_add, str_type, position, str_type_);
	}
	
	/**
	 * 恢复视图
	 * @param str_type		关注状态
	 * @param position  	列表项
	 */
	private void recoverView(String str_type ,int position ,String str_type_)
	{
		// Puts back the type and type_ the model held before the tap and redraws. The empty catch
		// drops any failure from building the dialog, such as a ClassCastException when the
		// context is not an Activity.
		list.get(position).setType(str_type);
		list.get(position).setType_(str_type_);
		notifyDataSetChanged();
		try {
			new AlertDialog((Activity) context).builder()
			.setMsg("您有关注失败的用户")
			.setNegativeButton("确定",new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					return;
				}
			}).show();
		} catch (Exception e) {
		}
	}
	
	// 实现不同类型的网络请求回调
	public void getData(final int flag, String url,
			final Map<String, String> params, final LinearLayout ly_img_add,final String str_type,
			final int position ,final String str_type_) {
		
		// The queue is fetched from SingleRequestQueue on each call and kept in a field, which
		// only this method uses.
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);

		// 声明请求类型为Post,将params作为参数传入，实现接口参数的传递
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("Test", response);
						switch (flag) {
						case 2000:		//增加关注
							// Status "0" means success, and the server's r and is_eo become the
							// new type and type_.
							JSONObject json_add = (JSONObject) network.loadData(
									flag, response, 0, "");
							String status_add = JSONObjectUtil.optString_JX(json_add, "status");
							if (status_add.equals("0")) { // 返回结果并解析
								String r_add = JSONObjectUtil.optString_JX(json_add, "r");
								String is_eo_add = JSONObjectUtil.optString_JX(json_add, "is_eo");

								list.get(position).setType(r_add);
								list.get(position).setType_(is_eo_add);
								notifyDataSetChanged();
							} else {
								// Status "5" keeps the state set at tap time, with no restore and
								// no dialog; any other non-zero status restores it and shows the
								// failure dialog.
								if (!status_add.equals("5")) {
									recoverView(str_type,position,str_type_);
								}
							}
							clickFlag = true;
							break;
						case 3000:		//取消关注
							JSONObject json_cancel = (JSONObject) network
									.loadData(flag, response, 0, "");
							String status_cancel = JSONObjectUtil.optString_JX(
									json_cancel, "status");
							if (status_cancel.equals("0")) { // 返回结果并解析

								String r_cancel = JSONObjectUtil.optString_JX(
										json_cancel, "r");
								String is_eo_cancel = JSONObjectUtil.optString_JX(	json_cancel, "is_eo");
								// Unlike the follow branch, no notifyDataSetChanged call follows,
								// so the row shows these values only on the next redraw.
								list.get(position).setType(r_cancel);
								list.get(position).setType_(is_eo_cancel);
								
							}else {
								// Status "1" keeps the state set at tap time; any other non-zero
								// status restores it and shows the dialog.
								if (!status_cancel.equals("1")) {
									recoverView(str_type,position,str_type_);
								}
								
							}
							clickFlag = true;
							break;

						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The model is restored and clickFlag reset only when a row view was
						// passed, but the network-error dialog is shown either way.
						if(ly_img_add!=null)
						{
							clickFlag = true;
							list.get(position).setType(str_type);
							list.get(position).setType_(str_type_);
							notifyDataSetChanged();
						}
						
						try {
							new AlertDialog((Activity) context).builder()
									.setMsg(	"网络异常，请检查网络重新请求")
									.setNegativeButton("确定", new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											return;
										}
									}).show();
						} catch (Exception e) {
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley form-encodes this map as the POST body.
				return params;
			}

			// 设置请求头参数
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// Sends the stored cookie with each request. The cast requires the adapter's
				// context to be an Activity.
				headers.put("Cookie",CommonUtil.getUerMessage((Activity) context,"cookie"));
				return headers;
			}

		};
		CustomerQueue.add(sr);
	}

}
