/*
 * A full-screen popup shows the user's photos in a grid, loaded page by page from the server. Pull
 * to refresh reloads page 1, load-more fetches the next page, and tapping a photo marks it
 * "addfriends", posts it on the default EventBus and closes the popup. page is the shared state:
 * onRefresh and onLoadMore set it before getDataPhoto puts it into the request and the sign. The
 * response handler uses page 1 to replace the list rather than append to it, and the error handler
 * steps page back after a failed load-more.
 */
package com.kw.crazyfrog.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.AddFriendsActivity;
import com.kw.crazyfrog.adapter.PhotoAdapter_;
import com.kw.crazyfrog.model.PhotoModel_;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectPhotoPopupWindow extends PopupWindow implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener{

	private AddFriendsActivity context;
	private View view;
	private MyGridView my_gridview;
	/**
	 * The next page to request, starting at 1.
	 */
	private int page = 1;
	/**
	 * The same list object is handed to the adapter, so the response handler only needs to change
	 * it in place and notify the adapter.
	 */
	private ArrayList<PhotoModel_> list;
	private PhotoAdapter_ adapter;
	private PullToRefreshLayout pullToRefreshLayout;
	private PhotoModel_ photoModel_;
    private String uid;
    private RequestQueue CustomerQueue;
    private AddModelNetwork network;

	@SuppressLint("NewApi")
	public SelectPhotoPopupWindow(AddFriendsActivity context,String uid) {
		super(context);
		this.context = context;
		this.uid = uid;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.photo_layout, null);
		network = new AddModelNetwork();
		list = new ArrayList<PhotoModel_>();
		my_gridview = (MyGridView) view.findViewById(R.id.my_gridview);
		my_gridview.setOnItemClickListener(this);
		pullToRefreshLayout =(PullToRefreshLayout) view.findViewById(R.id.custom_view);
		pullToRefreshLayout.setOnRefreshListener(this);
       //获取数据
		getDataPhoto();
		this.setContentView(view);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		ColorDrawable dw = new ColorDrawable(-0x1);
		this.setBackgroundDrawable(dw);
	}

	/**
	 * 请求数据
	 */
	public void getDataPhoto(){
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		// The page number is part of the signed string. For page 2 it reads
		// "uid=<uid>&time=<ms>&page=2&" followed by the fixed suffix.
		String md5_sign = "uid=" + uid + "&time=" + str_time+"&page="+page+ "&SIGN_SALT_PLACEHOLDER";
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("page", ""+page);
		params.put("sign", MD5.GetMD5Code(md5_sign));
		getData(1000, "https://app.sample-host.example/social/appupic", params);
	}

	/**
	 * 获取列表
	 * @param flag
	 * @param url
	 * @param params
     */
	public void getData(final int flag, String url,
			                   final Map<String, String> params) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("Test",response);
						switch (flag) {
							case 1000:
								// Both finish calls run whichever gesture started the request, so
								// either progress indicator stops.
								pullToRefreshLayout.loadmoreFinish(0);
								pullToRefreshLayout.refreshFinish(0);
								JSONObject jsonObject = (JSONObject) network.loadData(flag,  response, 0, "");
								if ("0".equals(JSONObjectUtil.optString_JX(jsonObject,"status"))) {
									// A page-1 response replaces the old photos, and later pages
									// are appended. When status is not "0", the list is left
									// unchanged.
									if(page==1){
										list.clear();
									}
									JSONArray array = jsonObject.optJSONArray("data");
									for (int i = 0; i < array.length(); i++) {
										PhotoModel_ model = new PhotoModel_();
										JSONObject ob = array.optJSONObject(i);
										model.setPid(JSONObjectUtil.optString_JX(ob, "pid"));
										model.setAid(JSONObjectUtil.optString_JX(ob, "aid"));
										model.setPath(JSONObjectUtil.optString_JX(ob, "pic"));
										list.add(model);
									}
									// The adapter is created on the first successful response;
									// later responses only notify it of the changed list.
									if (adapter == null) {
										adapter = new PhotoAdapter_(context,list);
										my_gridview.setAdapter(adapter);
									} else {
										adapter.notifyDataSetChanged();
									}
								}

								break;
						}
					}
				}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					pullToRefreshLayout.loadmoreFinish(0);
					pullToRefreshLayout.refreshFinish(0);
					// A failed load-more moves back one page so the next attempt asks for the same
					// page again. For example, going from 2 to 3 fails, page returns to 2, and the
					// next load-more requests 3. Page 1 never drops below 1.
					if (page > 1) {
						page--;
					}
					try {
						new AlertDialog(
								context).builder()
								.setMsg("网络异常，请检查网络重新请求")
								.setNegativeButton("确定", new OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								}).show();
					} catch (Exception e) {
					}
				}
			}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie",CommonUtil.getUerMessage(context,"cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}



	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		page =1;
		getDataPhoto();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// The page is raised before the request, and the error handler undoes this if the request
		// fails.
		page++;
		getDataPhoto();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
			// position indexes list directly because the adapter was built on this same list.
			photoModel_ = list.get(position);
			photoModel_.setFlag("addfriends");
			EventBus.getDefault().post(photoModel_);
			dismiss();
	}
}
