/*
 * Shows a list of contacts as rows, and lets the user follow or unfollow each one with one tap.
 * getView recycles row views through a Holder, and Holder.init fills each row from the
 * ContactModel at that position. Each row shows an age or generation label, a level badge, an
 * avatar and a relation icon picked by the model's type string. A tap changes the type right away
 * and redraws the list, then AddData or CancelData posts a signed Volley request through getData.
 * The response either keeps the new type, takes the type the server returns, or restores the old
 * one, and shared clickFlag blocks more taps until then.
 */
package com.kw.crazyfrog.adapter;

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
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.network.ContactGZNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContactGZAdapter extends BaseAdapter {
	private ArrayList<ContactModel> list=null;
	private Context context;
	/**
	 * Reassigned on every getView call, so after a call it holds only the last row's holder; each
	 * row's own holder stays reachable through its view tag.
	 */
	private Holder holder;
	private Resources source;
	/**
	 * Shared by all rows, so a single follow or unfollow request can be pending at a time; it is
	 * set back to true when a request succeeds, fails, or the type is not recognised.
	 */
	public boolean clickFlag=true;//回弹标志：默认可点击（true）
	/**
	 * The current user's uid, read once in the constructor and used in every request's parameters
	 * and signature.
	 */
	private String uid="";//uid值
	private ContactGZNetwork network;
	private AppCacheUtil mCache; //缓存
	/**
	 * Filled in by getData from SingleRequestQueue on each call rather than in the constructor.
	 */
	private RequestQueue CustomerQueue; //请求容器 

	/**
	 * 构造
	 */
	public ContactGZAdapter(Context context,ArrayList<ContactModel> list) {
		super();
		this.context=context;
		this.list=list;
		this.uid=CommonUtil.getUerMessage(context, "uid");//uid
		//缓存初始化
		mCache = AppCacheUtil.get(context, "AppCache");
		// ContactGZNetwork parses the response bodies in onResponse and shares the cache created
		// just above.
		network=new ContactGZNetwork(mCache);
	}// END

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// Rows have no stable ids, so the position serves as the id.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// 页面控制器
		if (convertView == null) {
			holder = new Holder();
			convertView=LayoutInflater.from(context).inflate(R.layout.fragment_chancel_person_item, null);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
              holder.ticket=(TextView) convertView.findViewById(R.id.ticket_p);
              holder.identity=(TextView) convertView.findViewById(R.id.identity);
              holder.work=(TextView) convertView.findViewById(R.id.work);
              holder.table=(TextView) convertView.findViewById(R.id.table);
              holder.tv_birth=(TextView) convertView.findViewById(R.id.birth);
              holder.address=(TextView) convertView.findViewById(R.id.address);
              holder.image=(ImageView) convertView.findViewById(R.id.image);
              holder.image_add=(ImageView) convertView.findViewById(R.id.image_add);
              holder.sex=(ImageView) convertView.findViewById(R.id.sex);
              holder.img_level=(ImageView) convertView.findViewById(R.id.img_level);
              holder.tv_level=(TextView) convertView.findViewById(R.id.tv_level);
              holder.ly_level=(RelativeLayout) convertView.findViewById(R.id.ly_level);
              holder.ly_img_add=(LinearLayout) convertView.findViewById(R.id.ly_img_add);
              
                // The name's width is capped at the window width less 190dp, turned into pixels,
                // so a long name cannot push the other views in the row aside.
                int real_width=CommonUtil.getWindowWidth(context)-DensityUtil.dip2px(context, 190);
                holder.tv_name.setMaxWidth(real_width);
				convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
	
		}
		// Runs for new and recycled views alike, so every field and listener is reset for the
		// current position.
		holder.init(position);
		return convertView;
	}


   private class Holder{
	     	private TextView tv_name,ticket,identity,work,table,tv_birth,address,tv_level;
		private ImageView sex,img_level;
		private ImageView image,image_add;
		private RelativeLayout ly_level;
		private LinearLayout ly_img_add;
		/**
		 * Every view is set on each call, because a recycled view still shows the values of the
		 * row it last showed.
		 */
		private void init(final int position){
			 String str_birth=list.get(position).getBirth();
			 // Only the first four characters (the year) are used; a birth string shorter than
			 // four characters gives an empty prefix.
			 String birth=str_birth.length()>=4?str_birth.substring(0, 4):"";
			 // These fixed year prefixes are shown as the generation label in the matching branch,
			 // not as an age.
			 if("1800".equals(birth)){
				 tv_birth.setText("00后");
			 }else if("1790".equals(birth)){
				 tv_birth.setText("90后");
			 }else if("1780".equals(birth)){
				 tv_birth.setText("80后");
			 }else if("1770".equals(birth)){
				 tv_birth.setText("70后");
			 }else if("1760".equals(birth)){
				 tv_birth.setText("60后");
			 }else if("1750".equals(birth)){
				 tv_birth.setText("50后");
			 }else if(birth.length()<4){
				 tv_birth.setText("");
			 }else{
				 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			  	  String N_Date=sdf.format(new Date());
			  	  String n_Year=N_Date.substring(0, 4);
			  	 // Age is the current year minus the birth year; for example, birth "1990-05-01"
			  	 // gives the current year minus 1990, and a birth year later than the current year
			  	 // shows 0岁.
			  	 int age=Integer.parseInt(n_Year)-Integer.parseInt(birth);
			 	 if(age<0){
			 		 tv_birth.setText("0岁");
			 	 }else{
			 		 tv_birth.setText(age+"岁");
			 	 }
			 }
				work.setText(list.get(position).getWork());
				// Shown as "province,city".
				address.setText(list.get(position).getProvince()+","+list.get(position).getCity());
				identity.setText(list.get(position).getIdentity());
				ticket.setText("蛙票:"+list.get(position).getTicket());
                tv_name.setText(list.get(position).getName());
                source = context.getResources();
                // Any sex value other than 男 gets the girl icon.
                if("男".equals(list.get(position).getSex())){
              		sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
                }else{
                	sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
                }
                String str_type=list.get(position).getType();
                if("follow".equals(str_type)){//关注
                	image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu));//关注图标
                }else if("member".equals(str_type)||"friend".equals(str_type)){//会员或者好友
                	image_add.setImageDrawable(source.getDrawable(R.mipmap.guanzhu_));
                }else if("fans".equals(str_type)||"none".equals(str_type)){//粉丝或无关系
                	image_add.setImageDrawable(source.getDrawable(R.mipmap.icon_pf));//加关注、加好友图标
                }
                
                //等级背景
    		       String str_level=list.get(position).getLevel();
    		       // CommonUtil.setLevel fills the level background, icon and text from the level
    		       // string.
    		       CommonUtil.setLevel(str_level, ly_level, img_level, tv_level,source);
    		       //同校
                	table.setText(list.get(position).getTable());
                	//头像
                 	String uid=list.get(position).getUid();
                  	// The avatar URL uses the contact's uid, with the photo value added as a query
                  	// string, so a new photo value gives a new URL and the cached image is not
                  	// reused.
                  	Glide.with(context)
                    .load("https://app.example/udata/avatar/"+ uid + "/avatar_big.jpg?"+list.get(position).getPhoto())
                    .animate(new ObjectAnimatorUtil())
                    .transform(new GlideRoundTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(image);
                    
                    
                  //关注
                    ly_img_add.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Taps are ignored while another request is pending; the flag is
							// cleared here and set back once the response or error arrives.
							if(clickFlag){
								clickFlag=false;
								String str_type=list.get(position).getType();
								if("follow".equals(str_type)){//关注
									//取消关注
									list.get(position).setType("none");
                                    notifyDataSetChanged();
                                    CancelData(position,ly_img_add,str_type);
								}else if("member".equals(str_type)||"friend".equals(str_type)){//会员或者好友
									//取消关注
									list.get(position).setType("none");
                                    notifyDataSetChanged();
                                    CancelData(position,ly_img_add,str_type);
								}else if("fans".equals(str_type)){//粉丝
									//加关注（成为好友）
									list.get(position).setType("friend");
                                    notifyDataSetChanged();
                                    AddData(position,ly_img_add,str_type);
								}else if("none".equals(str_type)){//无关系
									//加关注
									list.get(position).setType("follow");
                                    notifyDataSetChanged();
                                    AddData(position,ly_img_add,str_type);
								}else{
									// For an unknown type no request is sent, so the flag is set
									// back at once or every later tap would be ignored.
									clickFlag=true;
								}
							}
						}
					});
		}
	}
  
   
  //添加关注/成为好友
  		public void AddData(int position, final LinearLayout ly_img_add, final String str_type) {
  			Map<String, String> params = new LinkedHashMap<String, String>();
  			// The millisecond time is sent as a parameter and also included in the signature.
  			String str_time = String.valueOf(System.currentTimeMillis());
  			String str_fuid = list.get(position).getUid();
  			String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid="
  					+ str_fuid + "&YOUR_SIGN_SALT";
  			params.put("uid", uid);
  			params.put("time", str_time);
  			params.put("fuid", str_fuid);
  			// The signature is the MD5 of "uid=…&time=…&fuid=…&" plus a fixed suffix, built in the
  			// same order as the parameters; for example, uid 7, time 123 and fuid 9 hash
  			// "uid=7&time=123&fuid=9&" followed by that suffix.
  			params.put("sign", MD5.GetMD5Code(md5_sign));
  			final String url = "https://app.example/relation/appa";// 添加关注/成为好友地址
  			// Code 2000 makes onResponse take the add branch; CancelData sends 3000 for the remove
  			// branch.
  			getData(2000, url, params, ly_img_add,str_type,position);
  		}// END

  //取消关注/解除好友
  		public void CancelData(int position, final LinearLayout ly_img_add, final String str_type) {
  			Map<String, String> params = new LinkedHashMap<String, String>();
  			String str_time = String.valueOf(System.currentTimeMillis());
  			String str_fuid = list.get(position).getUid();
  			String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid="
  					+ str_fuid + "&YOUR_SIGN_SALT";
  			params.put("uid", uid);
  			params.put("time", str_time);
  			params.put("fuid", str_fuid);
  			params.put("sign", MD5.GetMD5Code(md5_sign));
  			final String url = "https://app.example/relation/appd";// 取消关注/解除好友地址
  			getData(3000, url, params, ly_img_add,str_type,position);
  		}// END
   //联网请求
   		public void getData(final int flag, String url,final Map<String, String> params, final LinearLayout ly_img_add, final String str_type, final int position) {
   			// 获取请求容器
   			CustomerQueue = SingleRequestQueue.getRequestQueue(context);

   			// 请求标志
   			StringRequest sr = new StringRequest(Request.Method.POST, url,
   					new Response.Listener<String>() {
   						// Volley calls these listeners on the main thread, so the list and flag
   						// can be changed here directly.
   						@Override
   						public void onResponse(String response) {
   							Log.e("Test", response);
   							// 逻辑实现
   							switch (flag) {
   							case 2000://添加关注/好友
   								// The flag is passed to the parser too; the fields of the object
   								// it returns are then read as strings.
   								JSONObject json_add = (JSONObject) network.loadData(flag, response, 0, "");
   								String status_add=JSONObjectUtil.optString_JX(json_add, "status");
   								// Status 0 saves the type the server returns in the "r" field into
   								// the model without calling notifyDataSetChanged, so the row shows
   								// it on its next redraw; status 5 keeps the type set on tap; any
   								// other status restores the old type and shows a dialog.
   								if(status_add.equals("0")){
   									String r_add=JSONObjectUtil.optString_JX(json_add, "r");
   									list.get(position).setType(r_add);
   									//联网成功无提示
   								}else if(status_add.equals("5")){
   									//状态5不恢复界面
   								}else {
   									recoverView(str_type, position);
   								}
   								clickFlag=true;
   								break;
   								
   							case 3000://取消关注/解除好友
   								JSONObject json_cancel = (JSONObject) network.loadData(flag, response, 0, "");
   								String status_cancel=JSONObjectUtil.optString_JX(json_cancel, "status");
   								// Status 0 takes the server's "r" type, and status 1 (no follow or
   								// friend relation to remove) keeps the "none" type set on tap; any
   								// other status restores the old type.
   								if(status_cancel.equals("0")){//取消关注或解除关注成功
   									   String r_cancel=JSONObjectUtil.optString_JX(json_cancel, "r");
   									   list.get(position).setType(r_cancel);

	                                      //联网成功无提示
   								}else if(status_cancel.equals("1")){//你和该用户不是好友或关注关系

	                                      //联网成功无提示
   								}else{
   									recoverView(str_type, position);
   								}
   								clickFlag=true;
   								break;
   							}
   						}
   					}, new Response.ErrorListener() {
   						@Override
   						public void onErrorResponse(VolleyError arg0) {
   							// 失败进行恢复
   							if(ly_img_add!=null){
   								// On a network or HTTP error the old type is restored and the list
   								// redrawn, then a network error dialog is shown.
   								clickFlag=true;
   								list.get(position).setType(str_type);
                                 notifyDataSetChanged();
   							}
   						
   							// The dialog needs an Activity; if the context is not one, the cast
   							// fails and the exception is caught here, so no dialog appears.
   							try{
								    AlertDialog dialog=new AlertDialog((Activity) context).builder().setMsg("网络异常，请检查网络重新请求")
									  .setNegativeButton("确定",new View.OnClickListener() {
											
											@Override
											public void onClick(View arg0) {
											}
										});
										dialog.show();
	                               }catch(Exception e){}
   						}
   					}) {

   				// 重写parseNetworkResponse，用来获取cookie
   				@Override
   				protected Response<String> parseNetworkResponse(
   						NetworkResponse response) {
   					try {
   					    //获取cookie
   					    String rawCookies = response.headers.get("Set-Cookie");
   					    // A non-empty Set-Cookie header is saved under "cookie", and getHeaders
   					    // sends it back on later requests.
   					    if(!CommonUtil.isEmpty(rawCookies)){
   					    	CommonUtil.setUerMessageMore(context, "cookie", rawCookies);
   					    }
   			    
   						String  parsed;
   						//处理数据
   						parsed = new String(response.data, "UTF-8");
   						// The body is decoded as UTF-8, and the cache headers of the response are
   						// kept with the result.
   						return Response.success(parsed,
   								HttpHeaderParser.parseCacheHeaders(response));
   					} catch (UnsupportedEncodingException e) {
   						return Response.error(new ParseError(e));
   					}
   				}// END

   				// 付值参数
   				protected Map<String, String> getParams()
   						throws AuthFailureError {
   					// Volley encodes this map as the POST form body; since it is a LinkedHashMap,
   					// the fields keep the order uid, time, fuid, sign.
   					return params;
   				}

   				@Override
   				public Map<String, String> getHeaders() throws AuthFailureError {
   					// The Cookie header holds the value saved from the last Set-Cookie response.
   					Map<String, String> headers = new HashMap<String, String>();
   					headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
   					return headers;
   				}
   			};
   			// 将请求加入请求队列
   			CustomerQueue.add(sr);
   		}//END
   		
   		/**
   		 * Puts the type back to its value before the tap, redraws the list, and tells the user the
   		 * follow failed.
   		 */
   		private void recoverView(String str_type, int position) {
   			 list.get(position).setType(str_type);
        notifyDataSetChanged();
   			// As in the error listener, a context that is not an Activity just means no dialog is
   			// shown.
   			try{
			    AlertDialog dialog=new AlertDialog((Activity) context).builder().setMsg("您有关注失败的用户")
				  .setNegativeButton("确定",new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
					dialog.show();
               }catch(Exception e){}
		}


}
