package com.kw.crazyfrog.adapter;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrogFriendsAdapter extends BaseAdapter	{

	private Context context;
	private String uid;
	private ArrayList<FrogFriendsModel> list = null;
	private FrogFriendsAdapter adapter;
	private PersonHeaderNetwork network;
	private RequestQueue CustomerQueue;
	private int flagParents;
	private int flagChildren;
	private int flagDelete;

	public void getData(final int flag, String url, final Map<String, String> map) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						Log.e("Test", response);
						JSONObject json;
						switch (flag) {
						case 1000:// 评论
							json = (JSONObject) network.loadData(flag, response, 0,"");
							if (json != null) {
								String status = JSONObjectUtil.optString_JX(json, "status");
								if ("0".equals(status)) {
									FrogFriendsModel model = list.get(flagParents);
									int n = Integer.valueOf(model.getPl_num()) + 1;
									model.setPl_num(n + "");
									JSONObject data = json.optJSONObject("data");
									String rctext = JSONObjectUtil.optString_JX(data, "rctext");
									String nickname = JSONObjectUtil.optString_JX(data, "nickname");
									String rcid = JSONObjectUtil.optString_JX(data, "rcid");
									String rcuid = JSONObjectUtil.optString_JX(data, "rcuid");
									CommentsModel model_ = new CommentsModel();
									model_.setGifts(new ArrayList<CommentsGiftsModel>());
									model_.setRctext(rctext);
									model_.setRcnickname(nickname);
									model_.setRcid(rcid);
									model_.setRcuid(rcuid);
									model_.setIsreply("0");
									JSONArray giftRes = data.optJSONArray("giftRes");
									if (giftRes != null && giftRes.length() > 0) {
										for (int i = 0; i < giftRes.length(); i++) {
											CommentsGiftsModel gmodel = new CommentsGiftsModel();
											JSONObject j = giftRes.optJSONObject(i);
											gmodel.setGid(JSONObjectUtil.optString_JX(j, "gid"));
											gmodel.setGname(JSONObjectUtil.optString_JX(j, "gname"));
											gmodel.setGpic(JSONObjectUtil.optString_JX(j, "gpic"));
											gmodel.setGcate(JSONObjectUtil.optString_JX(j, "gcate"));
											gmodel.setWadi(JSONObjectUtil.optString_JX(j, "wadi"));
											gmodel.setWabi(JSONObjectUtil.optString_JX(j, "wabi"));
											gmodel.setCreatetime(JSONObjectUtil.optString_JX(j, "createtime"));
											model_.getGifts().add(gmodel);
										}
									}
									model.getComments().add(model_);
									adapter.notifyDataSetChanged();
								} else if ("7".equals(status)) {// 余额不足
									try {
										new AlertDialog((Activity) context).builder().setMsg("您的钻石不足，请兑换或者充值")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								} else if ("5".equals(status)) {// 同一内容评论不能多于3条
									try {
										new AlertDialog((Activity) context).builder().setMsg("同一内容评论不能多于3条")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}else if("6".equals(status)){
									try {
										new AlertDialog((Activity) context).builder().setMsg("抱歉！不能给自己送礼物。")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}else if("150".equals(status)){
									try {
										new AlertDialog((Activity) context).builder().setMsg("抱歉！您已被拉黑。")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								} else {
									try {
										new AlertDialog((Activity) context).builder().setMsg("评论失败")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						case 2000: // 删除评论
							JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
							if (jsonObject != null) {
								String status = JSONObjectUtil.optString_JX(jsonObject, "status");
								if ("0".equals(status)) {
									FrogFriendsModel m = list.get(flagParents);
									String Isreply = m.getComments().get(flagChildren).getIsreply();
									if ("0".equals(Isreply)) {
										int n = Integer.valueOf(m.getPl_num()) - 1;
										m.setPl_num(n + "");
									}
									m.getComments().remove(flagChildren);
									adapter.notifyDataSetChanged();
								} else if ("1".equals(status)) {//带礼物删除评论弹窗
									try {
										new AlertDialog((Activity) context).builder().setMsg("不能删除带有礼物的评论")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								} else {
									try {
										new AlertDialog((Activity) context).builder().setMsg("删除失败")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						case 3000:// 回复评论
							JSONObject jsonRe = (JSONObject) network.loadData(flag, response, 0, "");
							if (jsonRe != null) {
								String status = JSONObjectUtil.optString_JX(jsonRe, "status");
								if ("0".equals(status)) {
									FrogFriendsModel model = list.get(flagParents);
									JSONObject data = jsonRe.optJSONObject("data");
									String rctext = JSONObjectUtil.optString_JX(data, "rctext");
									String rcnickname = JSONObjectUtil.optString_JX(data, "rcnickname");
									String rnickname = JSONObjectUtil.optString_JX(data, "rnickname");
									String rcid = JSONObjectUtil.optString_JX(data, "rcid");
									String rcuid = JSONObjectUtil.optString_JX(data, "rcuid");
									String ruid = JSONObjectUtil.optString_JX(data, "ruid");
									CommentsModel model_c = new CommentsModel();
									model_c.setRcid(rcid);
									model_c.setRcuid(rcuid);
									model_c.setRuid(ruid);
									model_c.setIsreply("1");
									model_c.setRctext(rctext);
									model_c.setRcnickname(rcnickname);
									model_c.setRnickname(rnickname);
									model.getComments().add(model_c);
									adapter.notifyDataSetChanged();
								}else if("150".equals(status)){
									try {
										new AlertDialog((Activity) context).builder().setMsg("抱歉！您已被拉黑。")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}else {
									try {
										new AlertDialog((Activity) context).builder().setMsg("回复评论失败")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						case 4000:// 删除整条动态
							JSONObject jsonDelete = (JSONObject) network.loadData(flag, response, 0, "");
							if (jsonDelete != null) {
								String status = JSONObjectUtil.optString_JX(jsonDelete, "status");
								if ("0".equals(status)) {
									list.remove(flagDelete);
									adapter.notifyDataSetChanged();
								} else {
									try {
										new AlertDialog((Activity) context).builder().setMsg("删除数据失败，请重新操作")
												.setNegativeButton("确定", new OnClickListener() {
													public void onClick(View v) {
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						default:
							break;
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						try {
							new AlertDialog((Activity) context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new OnClickListener() {
								public void onClick(View v) {

								}
							}).show();
						} catch (Exception e) {
						}
					}
				}) {
			protected Map<String, String> getParams() throws AuthFailureError {
				return map;
			}
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	};

	/**
	 * 删除某一条动态
	 */
	private class MyOnClickDeleted implements OnClickListener	{
		
		private int position;
		
		public MyOnClickDeleted(int position)	{
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			if("false".equals(list.get(position).getDataFlag()))// "false"表示正在上传的记录
			{
				try {
					new AlertDialog((Activity) context)
							.builder()
							.setMsg("正在上传中无法删除~")
							.setNegativeButton("确定", new OnClickListener() {
								public void onClick(View v) {

								}
							}).show();
				} catch (Exception e) {   }
			}
			else
			{
				try {
					flagDelete = position;
					new AlertDialog((Activity) context).builder()
							.setMsg("确认删除此条动态")
							.setNegativeButton("取消", new OnClickListener() {
								public void onClick(View v) {

								}
							}).setPositiveButton("确定", new OnClickListener() {
								public void onClick(View v) {
									String id = list.get(position).getDetail_id();
									String str_time = String.valueOf(System.currentTimeMillis());
									if ("weibo".equals(list.get(position).getBtype()))// 动态
									{
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&wid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("wid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/weibo/appdelwb", params);
									} else if ("blog".equals(list.get(position).getBtype()))// 文章
									{
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&blogid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("blogid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/blog/delappblog", params);
									} else if ("album".equals(list.get(position).getBtype())) {// 图片
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&apid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("apid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/photo/appdelbatch", params);
									} else if ("music".equals(list.get(position).getBtype())) {// 音乐
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("vid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/music/appdelmusic", params);
									} else if ("video".equals(list.get(position).getBtype())) {// 视频
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("vid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/video/appdelvideo", params);
									} else if ("dianping".equals(list.get(position).getBtype())) {// 点评
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&mid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("mid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/dianping/appdeldp", params);
									} else if ("dianbo".equals(list.get(position).getBtype())) {// 点播
										HashMap<String, String> params = new LinkedHashMap<String, String>();
										String md5_sign = "time=" + str_time + "&vid=" + id + "&uid=" + uid
												+ "&SIGN_SECRET_PLACEHOLDER";
										params.put("time", str_time);
										params.put("vid", id);
										params.put("uid", uid);
										params.put("sign", MD5.GetMD5Code(md5_sign));
										getData(4000, "https://app.example/dianbo/appdeldianbo", params);
									}
								}
							}).show();// 显示



				} catch (Exception e) {    }
			}
		}
		
	}

}
