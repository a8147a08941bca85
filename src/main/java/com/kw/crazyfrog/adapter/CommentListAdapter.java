/*
 * Binds comment records into list rows and sends reply and delete requests for the comments nested
 * under each row. Each row shows the commenter's avatar, badge, level, place, time, the comment
 * text, the text it answers, a nested reply list and a gift grid. Tapping a nested reply stores
 * the row and reply indexes in flagNumber and flagChildren, and if the current user wrote it, a
 * confirm dialog calls clickDelete. clickReComment and clickDelete read the row at flagNumber,
 * pick an endpoint by its btype and hand a signed parameter map to getData. getData posts it and,
 * on success, edits that row's replies and refreshes.
 */
package com.kw.crazyfrog.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.kw.crazyfrog.activity.DianBoDetailActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.model.CommentListModel;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DateUtils;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.FormatDateTime;
import com.kw.crazyfrog.util.GlideRoundTransform;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.MySpannableString;
import com.kw.crazyfrog.util.ObjectAnimatorUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评论
 */
public class CommentListAdapter extends BaseAdapter
{
	/**
	 * Stored by reference, not copied, so rows always reflect the caller's list; changes made
	 * elsewhere appear after notifyDataSetChanged.
	 */
	private ArrayList<CommentListModel> list = null;
	private Context context;
	/**
	 * Reassigned from SingleRequestQueue on every getData call rather than held from construction.
	 */
	private RequestQueue CustomerQueue;
	/**
	 * Read once here, then used in every sign string and in the ownership checks that decide
	 * whether a tapped reply may be deleted.
	 */
	private String uid;
	/**
	 * Parses raw response strings in getData, keyed by the same flag (2000 or 3000) that chose the
	 * request.
	 */
	private PersonHeaderNetwork network;

	public CommentListAdapter(Context context, ArrayList<CommentListModel> list)
	{
		this.context = context;
		this.list = list;
		network = new PersonHeaderNetwork();
		uid = CommonUtil.getUerMessage(context, "uid");
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are plain positions, so an id names a different record once items are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Holder pattern: views are looked up once per inflated row and reused through the tag
		// when Android recycles the row.
		Holder holder;
		if(convertView==null)
		{
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_comment_list_item,null);
			// Caps the name width at the window width less what dip2px returns for 200. For
			// example, a 1080 px window and a 600 px result leave 480 px for the name, so a long
			// nickname cannot push aside the views beside it.
			int real_width = CommonUtil.getWindowWidth(context) - DensityUtil.dip2px(context, 200);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_name.setMaxWidth(real_width);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			holder.ly_level = (RelativeLayout) convertView.findViewById(R.id.ly_level);
			holder.ly_comment = (LinearLayout) convertView.findViewById(R.id.ly_comment);
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);
			holder.r_image = (ImageView) convertView.findViewById(R.id.r_image);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sex = (ImageView) convertView.findViewById(R.id.sex);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.ly_listview = (MyListView) convertView.findViewById(R.id.ly_listview);
			holder.ly_gridview = (MyGridView) convertView.findViewById(R.id.ly_gridview);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		// Runs on new and recycled views alike, because a recycled view still holds the previous
		// row's text, images and click listeners.
		holder.init(position);
		return convertView;
	}

	/**
	 * 点击评论
	 * @param rctext 评论的内容
	 * @param gifts  礼物
	 */
	public void click(String rctext,String gifts)
	{
		clickReComment(rctext);
	}

	/**
	 * 回复评论
	 * @param rctext 评论的内容
	 */
	public void clickReComment(String rctext)
	{
		// A LinkedHashMap keeps insertion order, so the form fields that Volley encodes from
		// getParams come out in the same order as the keys in the sign string.
		HashMap<String,String> params = new LinkedHashMap<>();
		// The millisecond timestamp goes into both the sign string and the params, so the server
		// can recompute the sign from the submitted fields.
		String str_time = String.valueOf(System.currentTimeMillis());
		// Every value here comes from the row at flagNumber, so that index must be set before this
		// runs; frcid is the row's own rcid.
		String type = list.get(flagNumber).getBtype();
		String rcid = list.get(flagNumber).getRcid();
		String isreply = list.get(flagNumber).getIsreply();
		String frcid = list.get(flagNumber).getRcid();
		String blogid = list.get(flagNumber).getPostid();
		String bloguid = list.get(flagNumber).getPostuid();
		String rcuid ="";
		String rercid="";
		// The reply target depends on isreply: "0" takes the target id and author from rcid and
		// rcuid, "1" takes them from rercid and ruid, and any other value leaves both as empty
		// strings.
		if("0".equals(isreply))
		{
			rercid = list.get(flagNumber).getRcid();
			rcuid = list.get(flagNumber).getRcuid();
		}
		else if("1".equals(isreply))
		{
			rercid = list.get(flagNumber).getRercid();
			rcuid = list.get(flagNumber).getRuid();
		}
		// Each branch joins key=value pairs with & in the exact order of the params puts, appends
		// a fixed trailing segment and hashes the result with MD5.GetMD5Code. Values enter the
		// sign raw, not URL-encoded. If btype matches no branch, no request is sent.
		if("blog".equals(type))//日志回复
		{
			String md5_sign = "time="+str_time+"&rcuid="+rcuid+"&rercid="+rercid+"&frcid="
					+frcid+"&blogid="+blogid+"&bloguid="+bloguid+"&rctext="+rctext
					+"&uid="+uid+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("rcuid",rcuid);
			params.put("rercid",rercid);
			params.put("frcid",frcid);
			params.put("blogid",blogid);
			params.put("bloguid",bloguid);
			params.put("rctext",rctext);
			params.put("uid",uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(3000,"https://app.example/blog/appreplyto",params);
		}
		else if("weibo".equals(type))//说说回复
		{
			String md5_sign = "time="+str_time+"&rcuid="+rcuid+"&rercid="+rercid+"&frcid="
					+frcid+"&wid="+blogid+"&wuid="+bloguid+"&rctext="+rctext+"&uid="+uid+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("rcuid",rcuid);
			params.put("rercid",rercid);
			params.put("frcid",frcid);
			params.put("wid",blogid);
			params.put("wuid",bloguid);
			params.put("rctext",rctext);
			params.put("uid",uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(3000,"https://app.example/weibo/doappreply",params);
		}
		else if("album".equals(type))//相片回复
		{
			// Photo replies alone also send rcid, plus pid from the row, and send the post author
			// under puid.
			String pid = list.get(flagNumber).getPid();
			String md5_sign = "time="+str_time+"&rcid="+rcid+"&rcuid="+rcuid+"&rercid="+rercid+"&frcid="
					+frcid+"&pid="+pid+"&puid="+bloguid+"&rctext="+rctext+"&uid="+uid+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("rcid",rcid);
			params.put("rcuid",rcuid);
			params.put("rercid",rercid);
			params.put("frcid",frcid);
			params.put("pid",pid);
			params.put("puid",bloguid);
			params.put("rctext",rctext);
			params.put("uid",uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(3000,"https://app.example/photo/doappreply",params);
		}
		else if("video".equals(type))//秀场视频回复
		{
			String md5_sign = "time="+str_time+"&rcuid="+rcuid+"&rercid="+rercid+"&frcid="
					+frcid+"&vid="+blogid+"&vuid="+bloguid+"&rctext="+rctext+"&uid="+uid+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("rcuid",rcuid);
			params.put("rercid",rercid);
			params.put("frcid",frcid);
			params.put("vid",blogid);
			params.put("vuid",bloguid);
			params.put("rctext",rctext);
			params.put("uid",uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(3000,"https://app.example/video/appreplyto",params);
		}
		else if("music".equals(type))//神评音乐回复
		{
			// Music replies use the same vid and vuid keys and the same sign layout as video, but
			// post to their own endpoint.
			String md5_sign = "time="+str_time+"&rcuid="+rcuid+"&rercid="+rercid+"&frcid="
					+frcid+"&vid="+blogid+"&vuid="+bloguid+"&rctext="+rctext+"&uid="+uid+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("rcuid",rcuid);
			params.put("rercid",rercid);
			params.put("frcid",frcid);
			params.put("vid",blogid);
			params.put("vuid",bloguid);
			params.put("rctext",rctext);
			params.put("uid",uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(3000,"https://app.example/music/appreplyto",params);
		}
		else if("dianping".equals(type))//点评回复
		{
			// Reviews send the post id as mid and the text as ct, and include no post-author field
			// in either the sign or the params.
			String md5_sign = "time="+str_time+"&rcuid="+rcuid+"&rercid="+rercid+"&frcid="
					+frcid+"&mid="+blogid+"&ct="+rctext+"&uid="+uid+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("rcuid",rcuid);
			params.put("rercid",rercid);
			params.put("frcid",frcid);
			params.put("mid",blogid);
			params.put("ct",rctext);
			params.put("uid",uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(3000,"https://app.example/dianping/doappdpreply",params);
		}
		else if("dianbo".equals(type))//点播回复
		{
			String md5_sign = "time="+str_time+"&rcuid="+rcuid+"&rercid="+rercid+"&frcid="
					+frcid+"&vid="+blogid+"&vuid="+bloguid+"&rctext="+rctext+"&uid="+uid+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("rcuid",rcuid);
			params.put("rercid",rercid);
			params.put("frcid",frcid);
			params.put("vid",blogid);
			params.put("vuid",bloguid);
			params.put("rctext",rctext);
			params.put("uid",uid);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(3000,"https://app.example/dianbo/appreplyto",params);
		}
	}

	/**
	 * 点击删除动态内自己的评论
     */
	public void clickDelete(String rcid,String isreply)
	{
		// The type comes from the row at flagNumber, while rcid and isreply come from the tapped
		// reply; all branches sign the same five fields in the same order.
		HashMap<String,String> params = new LinkedHashMap<>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String type = list.get(flagNumber).getBtype();
		if("blog".equals(type))//日志删除
		{
			String md5_sign = "time="+str_time+"&uid="+uid+"&rcid="+rcid+"&isreply="
					+isreply+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("uid",uid);
			params.put("rcid",rcid);
			params.put("isreply",isreply);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(2000,"https://app.example/blog/appdelreply",params);
		}
		else if("weibo".equals(type))//说说删除
		{
			String md5_sign = "time="+str_time+"&uid="+uid+"&rcid="+rcid+"&isreply="
					+isreply+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("uid",uid);
			params.put("rcid",rcid);
			params.put("isreply",isreply);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(2000,"https://app.example/weibo/appdelreply",params);
		}
		else if("album".equals(type))//相片删除
		{
			String md5_sign = "time="+str_time+"&uid="+uid+"&rcid="+rcid+"&isreply="
					+isreply+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("uid",uid);
			params.put("rcid",rcid);
			params.put("isreply",isreply);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(2000,"https://app.example/photo/appdelcomment",params);
		}
		else if("video".equals(type) || "music".equals(type))//秀场视频删除//神评音乐删除
		{
			String md5_sign = "time="+str_time+"&uid="+uid+"&rcid="+rcid+"&isreply="
					+isreply+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("uid",uid);
			params.put("rcid",rcid);
			params.put("isreply",isreply);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(2000,"https://app.example/video/appdelreply",params);
		}
		else if("dianping".equals(type))//点评删除
		{
			String md5_sign = "time="+str_time+"&uid="+uid+"&rcid="+rcid+"&isreply="
					+isreply+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("uid",uid);
			params.put("rcid",rcid);
			params.put("isreply",isreply);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(2000,"https://app.example/dianping/appdeldpcom",params);
		}
		else if("dianbo".equals(type))//点播删除
		{
			String md5_sign = "time="+str_time+"&uid="+uid+"&rcid="+rcid+"&isreply="
					+isreply+"&YOUR_SIGN_SECRET";
			params.put("time",str_time);
			params.put("uid",uid);
			params.put("rcid",rcid);
			params.put("isreply",isreply);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			getData(2000,"https://app.example/dianbo/appdelreply",params);
		}
	}

	/**
	 * The flag picks how the response is handled: 3000 for a reply and 2000 for a delete. The
	 * response handlers also read flagNumber and flagChildren when the reply arrives, not when the
	 * request was sent.
	 */
	public void getData(final int flag,String url,final Map<String,String> params)
	{
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		StringRequest sr = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				Log.e("Test",response);
				switch (flag)
				{
					case 2000://删除评论
						// A null result from loadData skips every branch, so the user sees
						// nothing.
						JSONObject jsonObject= (JSONObject) network.loadData(flag,response,0,"");
						if(jsonObject!=null)
						{
							String status= JSONObjectUtil.optString_JX(jsonObject,"status");
							// Status "0" removes the reply at flagChildren from row flagNumber's
							// comments, which assumes neither index has changed since the tap; "1"
							// means the comment carries gifts and cannot be deleted; any other
							// status shows a generic failure.
							if("0".equals(status))
							{
								list.get(flagNumber).getComments().remove(flagChildren);
								notifyDataSetChanged();
							}
							else if("1".equals(status))
							{
								try
								{
									// The cast requires an Activity context; if it fails or the
									// dialog cannot be shown, the catch discards the error and no
									// message appears.
									new AlertDialog((Activity)context).builder()
											.setMsg("不能删除带有礼物的评论")
											.setNegativeButton("确定", new OnClickListener()
											{
												@Override
												public void onClick(View v)
												{
												}
											}).show();
								}
								catch (Exception e)
								{

								}
							}
							else
							{
								try
								{
									new AlertDialog((Activity)context).builder()
											.setMsg("删除失败")
											.setNegativeButton("确定", new OnClickListener()
											{
												@Override
												public void onClick(View v)
												{

												}
											}).show();
								}
								catch (Exception e)
								{

								}
							}
						}
						break;
					case 3000://回复评论
						JSONObject jsonRe= (JSONObject) network.loadData(flag,response,0,"");
						if(jsonRe!=null)
						{
							String status= JSONObjectUtil.optString_JX(jsonRe,"status");
							// On success the reply built from the returned data is marked isreply
							// "1" and appended at the end of the row's comments, so it appears
							// last in the nested list after the refresh.
							if("0".equals(status))
							{
								CommentListModel model=list.get(flagNumber);
								JSONObject data= jsonRe.optJSONObject("data");
								String rctext = JSONObjectUtil.optString_JX(data,"rctext");
								String rcnickname= JSONObjectUtil.optString_JX(data,"rcnickname");
								String rnickname= JSONObjectUtil.optString_JX(data,"rnickname");
								String rcid= JSONObjectUtil.optString_JX(data,"rcid");
								String rcuid= JSONObjectUtil.optString_JX(data,"rcuid");
								String ruid= JSONObjectUtil.optString_JX(data,"ruid");
								CommentsModel model_c = new CommentsModel();
								model_c.setRcid(rcid);
								model_c.setRcuid(rcuid);
								model_c.setRuid(ruid);
								model_c.setIsreply("1");
								model_c.setRctext(rctext);
								model_c.setRcnickname(rcnickname);
								model_c.setRnickname(rnickname);
								model.getComments().add(model_c);
								notifyDataSetChanged();
							}
							else if("150".equals(status))
							{
								try
								{
									new AlertDialog((Activity)context).builder()
											.setMsg("抱歉！您已被拉黑。")
											.setNegativeButton("确定", new OnClickListener()
											{
												@Override
												public void onClick(View v)
												{
												}
											}).show();
								}
								catch (Exception e)
								{

								}
							}
							else if("2".equals(status))
							{
								try
								{
									new AlertDialog((Activity)context).builder()
											.setMsg("该评论已被删除，无法再进行回复。")
											.setNegativeButton("确定", new OnClickListener()
											{
												@Override
												public void onClick(View v)
												{
												}
											}).show();
								}
								catch (Exception e)
								{

								}
							}
							else
							{
								try
								{
									new AlertDialog((Activity)context).builder()
											.setMsg("回复评论失败")
											.setNegativeButton("确定", new OnClickListener()
											{
												@Override
												public void onClick(View v)
												{

												}
											}).show();
								}
								catch (Exception e)
								{

								}
							}
						}
						break;
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// Any Volley error, such as a timeout or a failed connection, ends up here for
				// both flags.
				try
				{
					new AlertDialog((Activity)context).builder()
							.setMsg("网络异常，请检查网络重新请求")
							.setNegativeButton("确定", new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
								}
							}).show();
				}
				catch (Exception e)
				{

				}
			}
		})
		{
			@Override
			protected Map<String, String> getParams() throws AuthFailureError
			{
				// Sends the map built by the caller as the form body.
				return params;
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError
			{
				Map<String, String> headers = new HashMap<String, String>();
				// The cookie is read from stored user data when each request is built, not when
				// the adapter is created.
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			}
		};
		// By default Volley runs the listeners on the main thread, so they can change the list and
		// call notifyDataSetChanged directly.
		CustomerQueue.add(sr);
	}

	//评论
	public int flagNumber;
	/**
	 * Index of the tapped reply inside that row's comments; only the delete success branch uses
	 * it.
	 */
	public int flagChildren;
	/**
	 * Holds one row's views; init fills them for whatever position the row currently shows.
	 */
	private class Holder
	{
		private TextView tv_name;
		private TextView tv_comment;
		private TextView tv_level;
		private RelativeLayout ly_level;
		private LinearLayout ly_comment;
		private ImageView img_level;
		private ImageView r_image;
		private TextView address;
		private TextView introduce;
		private TextView tv_time;
		private ImageView sex;
		private ImageView image;
		private MyListView ly_listview;
		private MyGridView ly_gridview;
		@SuppressLint("NewApi")
		private void init(final int position)
		{
			Resources source=context.getResources();
			final String type=list.get(position).getType();
			final String id=list.get(position).getUid();
			// A type of "1" shows a boy or girl badge depending on whether gender is "男"; any
			// other type shows the save icon. The same type later chooses UserPHomeActivity or
			// UserBHomeActivity.
			if("1".equals(type))
			{
				if("男".equals(list.get(position).getGender()))
				{
					sex.setImageDrawable(source.getDrawable(R.mipmap.boy));
				}
				else
				{
					sex.setImageDrawable(source.getDrawable(R.mipmap.girl));
				}
			}
			else
			{
				sex.setImageDrawable(source.getDrawable(R.mipmap.save));
			}
			//头像小红点
			if(list.get(position).isNum_hint())
			{
				r_image.setVisibility(View.VISIBLE);
			}
			else
			{
				r_image.setVisibility(View.GONE);
			}
			// Tapping the avatar clears the red dot, marks it as clicked and refreshes before
			// opening the home page. The transition call casts context, so it needs an Activity.
			image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					list.get(position).setNum_hint_click(true);
					list.get(position).setNum_hint(false);
					notifyDataSetChanged();
					if("1".equals(type))
					{
						Intent intent = new Intent(context, UserPHomeActivity.class);
						intent.putExtra("id",id);
						context.startActivity(intent);
					}
					else
					{
						Intent intent = new Intent(context, UserBHomeActivity.class);
						intent.putExtra("id",id);
						context.startActivity(intent);
					}
					((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			});
			//评论
			ly_comment.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					list.get(position).setNum_hint_click(true);
					list.get(position).setNum_hint(false);
					notifyDataSetChanged();
					if("weibo".equals(list.get(position).getBtype()))
					{
						Intent intent = new Intent(context, WeiboDetailActivity.class);
						intent.putExtra("id",list.get(position).getPostid());
						intent.putExtra("uid",list.get(position).getPostuid());
						intent.putExtra("type",list.get(position).getBtype());
						intent.putExtra("url", "https://app.example/weibo/detail?fromapp&wid=");
						intent.putExtra("str_flag","weibo");
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if("blog".equals(list.get(position).getBtype()))
					{
						Intent intent = new Intent(context, WeiboDetailActivity.class);
						intent.putExtra("id",list.get(position).getPostid());
						intent.putExtra("uid",list.get(position).getPostuid());
						intent.putExtra("type",list.get(position).getBtype());
						intent.putExtra("url", "https://app.example/blog/view?fromapp&id=");
						intent.putExtra("str_flag","blog");
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if("album".equals(list.get(position).getBtype()))
					{
						Intent intent=new Intent(context, WeiboDetailActivity.class);
						intent.putExtra("id",list.get(position).getPostid());
						intent.putExtra("uid",list.get(position).getPostuid());
						intent.putExtra("type",list.get(position).getBtype());
						// The second puts replace the earlier uid and id extras, so a photo detail
						// receives the row's uid, pid as id, and the post id as aid.
						intent.putExtra("uid",list.get(position).getUid());
						intent.putExtra("id",list.get(position).getPid());
						intent.putExtra("aid",list.get(position).getPostid());
						intent.putExtra("url","https://app.example/photo/view?fromapp&");
						intent.putExtra("str_flag", "photo");
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if("music".equals(list.get(position).getBtype()))
					{
						Intent intent = new Intent(context, WeiboDetailActivity.class);
						intent.putExtra("id",list.get(position).getPostid());
						intent.putExtra("uid",list.get(position).getPostuid());
						intent.putExtra("type", list.get(position).getBtype());
						intent.putExtra("url","https://app.example/music/musicviews?fromapp&vid=");
						intent.putExtra("str_flag", "music");
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if("video".equals(list.get(position).getBtype()))
					{
						Intent intent = new Intent(context, WeiboDetailActivity.class);
						intent.putExtra("id",list.get(position).getPostid());
						intent.putExtra("uid",list.get(position).getPostuid());
						intent.putExtra("type",list.get(position).getBtype());
						intent.putExtra("url", "https://app.example/video/videoviews?fromapp&vid=");
						intent.putExtra("str_flag", "video");
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if("dianping".equals(list.get(position).getBtype()))
					{
						Intent intent = new Intent(context, WeiboDetailActivity.class);
						intent.putExtra("id",list.get(position).getPostid());
						intent.putExtra("uid",list.get(position).getPostuid());
						intent.putExtra("type", list.get(position).getBtype());
						intent.putExtra("url", "https://app.example/dianping/detail?fromapp&dp=");
						intent.putExtra("str_flag","dianping");
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if("tg".equals(list.get(position).getBtype()))
					{
						Intent intent = new Intent(context, WeiboDetailActivity.class);
						intent.putExtra("id",list.get(position).getPostid());
						intent.putExtra("uid",list.get(position).getPostuid());
						intent.putExtra("type", list.get(position).getBtype());
						intent.putExtra("url", "https://app.example/tg/detail?fromapp&tgid=");
						// Posts of type "tg" are flagged as "shanhui" for the detail screen.
						intent.putExtra("str_flag","shanhui");
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if("dianbo".equals(list.get(position).getBtype()))
					{
						// Short-video posts open their own screen, which gets the video fields
						// from the row directly rather than a URL; province and city are joined
						// with a comma.
						Intent intentPSh = new Intent(context, DianBoDetailActivity.class);
						intentPSh.putExtra("picture",list.get(position).getVpic());
						intentPSh.putExtra("uid",list.get(position).getVuid());
						intentPSh.putExtra("videourl",list.get(position).getVhtml5());
						intentPSh.putExtra("photo",list.get(position).getVphoto());
						intentPSh.putExtra("name",list.get(position).getVname());//姓名
						intentPSh.putExtra("work",list.get(position).getVwork());
						intentPSh.putExtra("levle",list.get(position).getVwabilv());
						intentPSh.putExtra("description",list.get(position).getVtext());
						intentPSh.putExtra("creattime", list.get(position).getVcreatedate());
						intentPSh.putExtra("ticket", list.get(position).getVhis_wadi());
						intentPSh.putExtra("commentnum",list.get(position).getVcommentnum());
						intentPSh.putExtra("width", list.get(position).getVpwidth());
						intentPSh.putExtra("height", list.get(position).getVpheight());
						intentPSh.putExtra("vid",list.get(position).getVid());
						intentPSh.putExtra("sex", list.get(position).getVgender());
						intentPSh.putExtra("typeSex", list.get(position).getVtype());
						intentPSh.putExtra("addressDetails", list.get(position).getVcomaddr());
						intentPSh.putExtra("str_flag","dianbo");
						intentPSh.putExtra("type","dianbo");
						intentPSh.putExtra("address", list.get(position).getVlocal_provinces() + "," + list.get(position).getVlocal_city());
						context.startActivity(intentPSh);
						((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}
			});
			introduce.setText(MySpannableString.getWeiBoContent(context,list.get(position).getRctext(),introduce,0));
			// Keeps the text view from taking focus, which leaves taps to the enclosing row and
			// its click listeners.
			introduce.setFocusable(false);
			// A row with isreply "0" shows the post title beside the comment; any other value
			// shows rtext, the text being replied to. Either one falls back to "短拍" when empty.
			if("0".equals(list.get(position).getIsreply()))
			{
				String str=list.get(position).getTitle();
				if(CommonUtil.isEmpty(str))
				{
					str="短拍";
				}
				tv_comment.setText(MySpannableString.getWeiBoContent(context,str,tv_comment,0));
			}
			else
			{
				String str=list.get(position).getRtext();
				if(CommonUtil.isEmpty(str))
				{
					str="短拍";
				}
				tv_comment.setText(MySpannableString.getWeiBoContent(context,str,tv_comment,0));
			}
			// createtime is first converted by DateUtils and then formatted for display by
			// FormatDateTime.
			tv_time.setText(FormatDateTime.formatDateTime(DateUtils.getDateToStringLong(list.get(position).getCreatetime())));
			address.setText(list.get(position).getLocal_provinces()+","+list.get(position).getLocal_city());
			tv_name.setText(list.get(position).getNickname());
			String str_level=list.get(position).getWabilv();
			// setLevel fills the level badge, icon and text from the wabilv string.
			CommonUtil.setLevel(str_level,ly_level,img_level,tv_level,source);
			// The avatar URL is built from the uid with the row's photo value appended as a query,
			// so a new photo value gives a new URL and therefore a new Glide cache entry.
			Glide.with(context).load("https://app.example/udata/avatar/"+id+"/avatar_big.jpg?"+list.get(position).getPhoto()).
					transform(new GlideRoundTransform(context)).diskCacheStrategy( DiskCacheStrategy.SOURCE ).animate(new ObjectAnimatorUtil()).into(image);
			//回复信息
			ly_listview.setOnItemClickListener(new MyItemClickListener(position,list.get(position).getComments()));
			final ArrayList<CommentsModel> ll = list.get(position).getComments();

			// The nested reply list is hidden when comments are null or empty; otherwise it gets a
			// new CommentsAdapter on every bind.
			if(ll!=null && ll.size()>0)
			{
				ly_listview.setVisibility(View.VISIBLE);
				CommentsAdapter ca=new CommentsAdapter(context,ll);
				ly_listview.setAdapter(ca);
			}
			else
			{
				ly_listview.setVisibility(View.GONE);
			}
			//礼物
			ArrayList<CommentsGiftsModel> l=list.get(position).getGifts();
			if(l!=null && l.size()>0)
			{
				ly_gridview.setVisibility(View.VISIBLE);
				CommentsGiftsAdapter cg=new CommentsGiftsAdapter(context, l);
				ly_gridview.setAdapter(cg);
				// The gift grid is display-only: disabling it stops it from reacting to taps.
				ly_gridview.setClickable(false);
				ly_gridview.setPressed(false);
				ly_gridview.setEnabled(false);
			}
			else
			{
				ly_gridview.setVisibility(View.GONE);
			}
		}
	}

	//点击回复评论事件
	private class MyItemClickListener implements AdapterView.OnItemClickListener
	{
		/**
		 * Row position captured when the listener was attached; onItemClick copies it into
		 * flagNumber.
		 */
		private int myPosition;
		private ArrayList<CommentsModel> list_comments;
		public MyItemClickListener(int myPosition, ArrayList<CommentsModel> list_comments)
		{
			this.myPosition = myPosition;
			this.list_comments = list_comments;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
		{
			// Both indexes are set before the dialog opens, so clickDelete and the later response
			// handler work on this row and this reply.
			flagChildren=position;
			flagNumber=myPosition;
			final CommentsModel m= list.get(myPosition).getComments().get(position);
			// Deletion is offered only to the reply's author: rcuid is checked when isreply is "0"
			// and ruid when it is "1". Any other tap does nothing here.
			if("0".equals(m.getIsreply()))
			{
				if(uid.equals(m.getRcuid()))
				{
					try
					{
						new AlertDialog((Activity)context).builder()
								.setMsg("删除评论")
								.setNegativeButton("取消", new OnClickListener()
								{
									@Override
									public void onClick(View v)
									{

									}
								}).setPositiveButton("确定", new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// The id and flag are read from the reply captured at tap time,
								// then passed to clickDelete.
								String rcid=m.getRcid();
								String isreply=m.getIsreply();
								clickDelete(rcid, isreply);
							}
						}).show();
					}
					catch (Exception e)
					{

					}
				}
			}
			else if("1".equals(m.getIsreply()))
			{
				if(uid.equals(m.getRuid()))
				{
					try
					{
						new AlertDialog((Activity)context).builder()
								.setMsg("确认删除此条评论")
								.setNegativeButton("取消", new OnClickListener()
								{
									@Override
									public void onClick(View v)
									{

									}
								}).setPositiveButton("确定", new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								String rcid=m.getRcid();
								String isreply=m.getIsreply();
								clickDelete(rcid, isreply);
							}
						}).show();
					}
					catch (Exception e)
					{

					}
				}
			}
		}
	}

}
