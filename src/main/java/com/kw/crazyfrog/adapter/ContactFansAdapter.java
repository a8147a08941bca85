/*
 * Binds a list of ContactFansModel entries to two row layouts, personal and business, chosen by
 * each model's type field, and lets the user toggle follow state from each row. A tap on the
 * follow area rewrites the model's relation field at once, redraws, and then AddData or CancelData
 * builds a signed POST that getData sends through a shared Volley queue. The response handler
 * writes the server's relation values back into the model, or restores the pre-click values and
 * shows a dialog. The public clickFlag is cleared when a click is accepted and set back in the
 * handlers, so further taps are ignored while a request is pending.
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
import com.kw.crazyfrog.model.ContactFansModel;
import com.kw.crazyfrog.network.ContactFansNetwork;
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

/**
 * 我的关注/我的粉丝
 */
public class ContactFansAdapter extends BaseAdapter {

	// 定义类型
	private final int VIEW_TYPE = 2; //布局的种类
	/**
	 * View type ids returned by getItemViewType; they must stay in the range 0 to VIEW_TYPE - 1
	 * for ListView recycling.
	 */
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	private LayoutInflater flater;
	/**
	 * The caller's list reference is stored, not copied, and the adapter changes the r and is_eo
	 * fields of its items in place.
	 */
	private ArrayList<ContactFansModel> list = null;
	private Context context;
	/**
	 * Reassigned from SingleRequestQueue on every getData call.
	 */
	private RequestQueue CustomerQueue;
	private ContactFansNetwork network;
	private AppCacheUtil mCache;
	private Resources source;
	/**
	 * The current user's id, read once in the constructor; it is sent as the uid parameter and is
	 * part of every request signature.
	 */
	private String uid = "";
	// 防暴击
	public boolean clickFlag = true;

	// 构造方法
	public ContactFansAdapter(Context context, ArrayList<ContactFansModel> list) {
		this.context = context;
		this.list = list;
		source = context.getResources();
		uid = CommonUtil.getUerMessage(context, "uid");
		mCache = AppCacheUtil.get(context, "AppCache");
		// Used in getData to turn raw response strings into JSONObjects.
		network = new ContactFansNetwork(mCache);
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
		// 返回一个代表类型的常量
		if ("1".equals(list.get(position).getType())) { // 个人

			return TYPE_1;
		} else if ("2".equals(list.get(position).getType())) { // 商家

			return TYPE_2;
		} else
			return 0;
	}

	@Override
	public int getViewTypeCount() {

		// Must equal the number of distinct values getItemViewType can return (two), or recycled
		// views could be handed to the wrong row type.
		return VIEW_TYPE;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ListView only passes back a convertView of the same view type, so the holder cast for
		// that type in each branch is valid.
		int type = getItemViewType(position);
		// 创建每一个自定义的布局
		flater = LayoutInflater.from(context);
		Holder1 holder1 = null;
		Holder2 holder2 = null;
		switch (type) {

		// 个人
		case TYPE_1:
			if (convertView == null) {
				holder1 = new Holder1();
				// 用数据填充布局
				convertView = flater.inflate(
						R.layout.fragment_chancel_person_item, null);
				holder1.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder1.ticket = (TextView) convertView
						.findViewById(R.id.ticket_p);
				holder1.identity = (TextView) convertView
						.findViewById(R.id.identity);
				holder1.work = (TextView) convertView.findViewById(R.id.work);
				holder1.table = (TextView) convertView.findViewById(R.id.table);
				holder1.tv_birth = (TextView) convertView
						.findViewById(R.id.birth);
				holder1.address = (TextView) convertView
						.findViewById(R.id.address);
				holder1.image = (ImageView) convertView
						.findViewById(R.id.image);
				holder1.image_add = (ImageView) convertView
						.findViewById(R.id.image_add);
				holder1.sex = (ImageView) convertView.findViewById(R.id.sex);
				holder1.img_level = (ImageView) convertView
						.findViewById(R.id.img_level);
				holder1.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				holder1.ly_level = (RelativeLayout) convertView
						.findViewById(R.id.ly_level);

				// 关注
				holder1.ly_img_add = (LinearLayout) convertView
						.findViewById(R.id.ly_img_add);

				// 实时获取屏幕的宽度
				int real_width = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 190);
				// Caps the name width at the screen width minus 190 dp so the name cannot push the
				// other row content off screen.
				holder1.tv_name.setMaxWidth(real_width);
				// The holder travels with the recycled view, so later binds skip the findViewById
				// lookups.
				convertView.setTag(holder1);
			} else {
				holder1 = (Holder1) convertView.getTag();
			}
			// Runs for both new and recycled views, so every bind rewrites all fields and replaces
			// the click listener.
			holder1.init(position);
			break;

		// 商家
		case TYPE_2:
			if (convertView == null) {
				holder2 = new Holder2();
				// 用数据填充布局
				convertView = flater.inflate(
						R.layout.fragment_chancel_business_item, null);
				holder2.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder2.tv_level = (TextView) convertView
						.findViewById(R.id.tv_level);
				holder2.table = (TextView) convertView.findViewById(R.id.table);
				holder2.address_detail = (TextView) convertView
						.findViewById(R.id.address_detail);
				holder2.address_b = (TextView) convertView
						.findViewById(R.id.address_b);
				holder2.image = (ImageView) convertView
						.findViewById(R.id.image);
				holder2.image_add = (ImageView) convertView
						.findViewById(R.id.image_add);
				holder2.img_level = (ImageView) convertView
						.findViewById(R.id.img_level);
				holder2.ratingBar = (StarBar) convertView
						.findViewById(R.id.ratingBar);

				holder2.ly_level = (RelativeLayout) convertView
						.findViewById(R.id.ly_level);

				// 关注
				holder2.ly_img_add = (LinearLayout) convertView
						.findViewById(R.id.ly_img_add);

				// 实时获取屏幕的宽度
				int real_width = CommonUtil.getWindowWidth(context)
						- DensityUtil.dip2px(context, 192);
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

	// 个人
	private class Holder1 {
		private TextView tv_name;
		private TextView ticket;
		private ImageView sex;
		private TextView work;
		private TextView tv_birth;
		private ImageView img_level;
		private TextView tv_level;
		private RelativeLayout ly_level;
		private TextView address;
		private TextView identity;
		private ImageView image;
		private ImageView image_add;
		// 标签
		private TextView table;
		// 关注
		private LinearLayout ly_img_add;

		private void init(final int position) {
			String str_birth = list.get(position).getBrithday();
			// Only the first four characters are treated as a year. Strings shorter than four
			// characters give an empty birth and an empty label.
			String birth = str_birth.length() >= 4 ? str_birth.substring(0, 4) : "";
			// A few exact codes map straight to generation labels before any age is computed. Only
			// values that match none of them reach the age arithmetic.
			if ("1800".equals(str_birth)) {
				tv_birth.setText("00后");
			} else if ("1790".equals(str_birth)) {
				tv_birth.setText("90后");
			} else if ("1780".equals(str_birth)) {
				tv_birth.setText("80后");
			} else if ("1770".equals(str_birth)) {
				tv_birth.setText("70后");
			} else if ("1760".equals(str_birth)) {
				tv_birth.setText("60后");
			} else if ("1750".equals(str_birth)) {
				tv_birth.setText("50后");
			} else if (birth.length() < 4) {
				tv_birth.setText("");
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String N_Date = sdf.format(new Date());
				// The current year is taken from the first four characters of the formatted date.
				String n_Year = N_Date.substring(0, 4);
				int age = Integer.parseInt(n_Year) - Integer.parseInt(birth);
				// A birth year later than the current year would give a negative age, so it is
				// shown as 0.
				if (age < 0) {
					tv_birth.setText(0 + "岁");
				} else
					tv_birth.setText(age + "岁");
			}
			work.setText(list.get(position).getWork());
			// Shown as "province,city".
			address.setText(list.get(position).getLocal_provinces() + ","
					+ list.get(position).getLocal_city());
			identity.setText(list.get(position).getWorkpos());
			ticket.setText("蛙票:" + list.get(position).getHis_wadi());
			tv_name.setText(list.get(position).getNickname());

			source = context.getResources();
			// 性别
			if ("男".equals(list.get(position).getGender())) {
				sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
			} else {
				sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
			}

			// 由关注状态 判断是否显示已加 关注
			final String str_type = list.get(position).getR();
			// "follow" gets one icon, "member" or "friend" a second, and "fans" or "none" a third.
			// Any other value leaves the previous drawable, which on a recycled row belongs to
			// another item.
			if ("follow".equals(str_type)) {
				image_add.setImageDrawable(source
						.getDrawable(R.mipmap.guanzhu));
			} else if ("member".equals(str_type) || "friend".equals(str_type)) {
				image_add.setImageDrawable(source
						.getDrawable(R.mipmap.guanzhu_));
			} else if ("fans".equals(str_type) || "none".equals(str_type)) {
				image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
			}

			// 达人等级
			String str_level = list.get(position).getWabilv();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,
					source);
			// 标签
			table.setText(list.get(position).getTagtype());
			// 头像
			String uid = list.get(position).getUid();
			// The avatar URL combines the user's uid with the photo value as a query string, so
			// the Glide cache key changes whenever the photo value changes.
			Glide.with(context)
					.load("https://api.frogapp.example/udata/avatar/" + uid
							+ "/avatar_big.jpg?"
							+ list.get(position).getPhoto())
					.animate(new ObjectAnimatorUtil())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
			// A new listener is attached on each bind and captures this row's position.
			ly_img_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (clickFlag) {
						clickFlag = false;
						// Relation is read again at click time rather than taken from the captured
						// str_type, since the model may have changed after binding. follow, member
						// and friend become none and trigger a cancel. fans becomes friend and
						// none becomes follow, both triggering an add. Any other value just
						// unlocks clickFlag.
						String str_type = list.get(position).getR();
						if ("follow".equals(str_type)) {
							list.get(position).setR("none");
							// The redraw happens before the request so the icon flips at once. The
							// old value is passed along so a failure can restore it.
							notifyDataSetChanged();
							CancelData(position, ly_img_add, str_type, "");
						} else if ("member".equals(str_type)
								|| "friend".equals(str_type)) {
							list.get(position).setR("none");
							notifyDataSetChanged();
							CancelData(position, ly_img_add, str_type, "");
						} else if ("fans".equals(str_type)) {
							list.get(position).setR("friend");
							notifyDataSetChanged();
							AddData(position, ly_img_add, str_type, "");
						} else if ("none".equals(str_type)) {
							list.get(position).setR("follow");
							notifyDataSetChanged();
							AddData(position, ly_img_add, str_type, "");
						} else {
							clickFlag = true;
						}
					}
				}
			});
		}
	}

	// 商家
	private class Holder2 {
		private TextView tv_name;
		private ImageView img_level;
		private TextView tv_level;
		private StarBar ratingBar;
		private RelativeLayout ly_level;
		private TextView address_detail;
		private TextView address_b;
		private ImageView image;
		private ImageView image_add;
		private TextView table;
		private TextView phone;

		// 点击关注添加--减少
		private LinearLayout ly_img_add;

		@SuppressLint("NewApi")
		private void init(final int position) {

			tv_name.setText(list.get(position).getNickname());
			String str_level = list.get(position).getWabilv();
			Resources source = context.getResources();
			CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,
					source);
			final String str_type = list.get(position).getR();
			final String str_type_ = list.get(position).getIs_eo();
			// Business rows use "myb" with is_eo to pick the icon: "0" gives one icon and "1"
			// another. "fans" or "none" gives the third icon, and other values leave the previous
			// drawable.
			if ("myb".equals(str_type)) {
				// 关注表中eo为0 则显示关注图片
				if ("0".equals(str_type_)) {
					image_add.setImageDrawable(source
							.getDrawable(R.mipmap.guanzhu));
				} else if ("1".equals(str_type_)) {
					image_add.setImageDrawable(source
							.getDrawable(R.mipmap.guanzhu_));
				}
			} else if ("fans".equals(str_type) || "none".equals(str_type)) {
				image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));
			}

			// getDianping must hold text that Float.valueOf can parse.
			ratingBar.setStarMark(Float.valueOf(list.get(position)
					.getDianping()));
			address_detail.setText(list.get(position).getComaddr());
			address_b.setText(list.get(position).getLocal_provinces() + ","
					+ list.get(position).getLocal_city());
			table.setText(list.get(position).getTagtype());
			final String uid = list.get(position).getUid();
			Glide.with(context)
					.load("https://api.frogapp.example/udata/avatar/" + uid
							+ "/avatar_big.jpg?"
							+ list.get(position).getPhoto())
					.animate(new ObjectAnimatorUtil())
					.transform(new GlideRoundTransform(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
			// 关注
			ly_img_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (clickFlag) {
						clickFlag = false;
						String str_type = list.get(position).getR();
						String str_type_ = list.get(position).getIs_eo();
						// myb becomes none and triggers a cancel. fans becomes myb with is_eo "1",
						// and none becomes myb with is_eo "0", both triggering an add. The old r
						// and is_eo read here are handed to the request so a failure can restore
						// both.
						if ("myb".equals(str_type)) {
							list.get(position).setR("none");
							notifyDataSetChanged();
							CancelData(position, ly_img_add, str_type, str_type_);
						} else if ("fans".equals(str_type)) {
							list.get(position).setR("myb");
							list.get(position).setIs_eo("1");
							notifyDataSetChanged();
							AddData(position, ly_img_add, str_type, str_type_);

						} else if ("none".equals(str_type)) {
							list.get(position).setR("myb");
							list.get(position).setIs_eo("0");
							notifyDataSetChanged();
							AddData(position, ly_img_add, str_type, str_type_);
						} else {
							clickFlag = true;
						}
					}
				}
			});
		}
	}

	// 添加关注
	public void AddData(final int position, final LinearLayout ly_img_add,
			final String str_type, final String str_type_) {
		// The signature is the MD5 of uid, time and fuid joined in that order plus a fixed
		// trailing constant. The server can check it only if the same order and values are sent as
		// parameters. Flag 2000 sends the response to the add branch of getData.
		String url2 = "https://api.frogapp.example/relation/appa";
		// LinkedHashMap keeps the parameters in insertion order.
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		// 取用户的uid
		String str_time = String.valueOf(System.currentTimeMillis());
		String str_fuid = list.get(position).getUid();
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid="
				+ str_fuid + "&APP_SECRET_PLACEHOLDER";
		params.put("uid", uid);
		params.put("time", str_time); // 当前时间
		params.put("fuid", str_fuid); // 关注用户的uid
		params.put("sign", MD5.GetMD5Code(md5_sign)); // md(uid&time&fuid&密钥);
		getData(2000, url2, params, ly_img_add,
				str_type, position, str_type_);
	}

	// 取消关注
	public void CancelData(final int position, final LinearLayout ly_img_add,
			final String str_type, final String str_type_) {
		// Built the same way as AddData but aimed at a different endpoint. Flag 3000 selects the
		// cancel branch of the response handler.
		String url3 = "https://api.frogapp.example/relation/appd";
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		// 取用户的uid
		String str_time = String.valueOf(System.currentTimeMillis());
		String str_fuid = list.get(position).getUid();
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid="
				+ str_fuid + "&APP_SECRET_PLACEHOLDER";
		params.put("uid", uid);
		params.put("time", str_time); // 当前时间
		params.put("fuid", str_fuid); // 关注用户的uid
		params.put("sign", MD5.GetMD5Code(md5_sign)); // md(uid&time&fuid&密钥);
		getData(3000, url3, params, ly_img_add,
				str_type, position, str_type_);
	}

	// 关注失败，恢复原视图。
	private void recoverView(String str_type, int position, String str_type_) {
		// Puts back both relation fields as they were before the click, then redraws so the icon
		// reverts.
		list.get(position).setR(str_type);
		list.get(position).setIs_eo(str_type_);
		notifyDataSetChanged();
		// Any exception from showing the dialog is swallowed, including a ClassCastException when
		// context is not an Activity.
		try {
			new AlertDialog((Activity) context)
					.builder()
					.setMsg("您有关注失败的用户")
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).show();
		} catch (Exception e) {
		}
	}

	/**
	 * flag chooses the response branch, params becomes the POST body, and str_type and str_type__
	 * are the pre-click values used for rollback.
	 */
	public void getData(final int flag, String url,
			final Map<String, String> params, final LinearLayout ly_img_add,
			final String str_type, final int position, final String str_type__) {

		CustomerQueue = SingleRequestQueue.getRequestQueue(context);

		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("Test", response);
						switch (flag) {
						case 2000:
							// The parsed result is cast to JSONObject, and its status field
							// decides the outcome.
							JSONObject json_add = (JSONObject) network
									.loadData(flag, response, 0, "");
							String status_add = JSONObjectUtil.optString_JX(
									json_add, "status");

							// Status "0" replaces the values set at click time with the server's r
							// and is_eo. Status "5" keeps the values set at click time, and any
							// other status rolls back and shows a dialog.
							if (status_add.equals("0")) {
								String r_add = JSONObjectUtil.optString_JX(
										json_add, "r");
								String is_eo_add = JSONObjectUtil
										.optString_JX(json_add, "is_eo");
								list.get(position).setR(r_add);
								list.get(position).setIs_eo(is_eo_add);
								notifyDataSetChanged();
							} else if (status_add.equals("5")) {
							} else {
								recoverView(str_type, position, str_type__);
							}
							// Set for every add outcome, so the next click is accepted.
							clickFlag = true;
							break;
						case 3000:
							JSONObject json_cancel = (JSONObject) network
									.loadData(flag, response, 0, "");
							String status_cancel = JSONObjectUtil.optString_JX(
									json_cancel, "status");

							// Status "0" copies the server's r and is_eo into the model without a
							// redraw call in this branch. Status "1" keeps the values set at click
							// time, and any other status rolls back.
							if (status_cancel.equals("0")) {
								String r_cancel = JSONObjectUtil.optString_JX(
										json_cancel, "r");
								String is_eo_cancel = JSONObjectUtil
										.optString_JX(json_cancel, "is_eo");
								list.get(position).setR(r_cancel);
								list.get(position).setIs_eo(is_eo_cancel);
							} else if (status_cancel.equals("1")) {
							} else {
								recoverView(str_type, position, str_type__);
							}
							clickFlag = true;
							break;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the pre-click values are restored. clickFlag is reset
						// only inside this null check.
						if (ly_img_add != null) {
							clickFlag = true;
							list.get(position).setR(str_type);
							list.get(position).setIs_eo(str_type__);
							notifyDataSetChanged();// 数据恢复
						}
						try {
							new AlertDialog((Activity) context)
									.builder()
									.setMsg("网络异常，请检查网络重新请求")
									.setNegativeButton("确定",
											new View.OnClickListener() {
												@Override
												public void onClick(View arg0) {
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

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// The stored cookie is sent with every request so the server can associate it with
				// the logged-in user.
				headers.put("Cookie", CommonUtil.getUerMessage(context,
						"cookie"));
				return headers;
			}
		};
		// The request runs asynchronously, and Volley delivers both listeners on the main thread,
		// where changing the list and calling notifyDataSetChanged is allowed.
		CustomerQueue.add(sr);
	}
}
