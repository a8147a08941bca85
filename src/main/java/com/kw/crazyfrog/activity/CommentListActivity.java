/*
 * Shows a paged list of interaction comments fetched by POST. Pull-down refresh resets to page 1
 * and pull-up load advances the page. getData builds signed parameters and hands them to the
 * generic getData, which queues a Volley request; the response is parsed by CommentListNetwork,
 * merged into list, and the first noNumber entries get an unread hint. RefreshFlag records which
 * gesture started the request, so stop() ends the matching indicator and the error path can roll
 * back the page. Tapping an entry clears its hint and opens a reply popup on the adapter.
 */
package com.kw.crazyfrog.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.CommentListAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.InputEditPopupWindow;
import com.kw.crazyfrog.model.CommentListModel;
import com.kw.crazyfrog.network.CommentListNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;
import com.kw.crazyfrog.waterdrop.WaterDropListView.IWaterDropListViewListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommentListActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, IWaterDropListViewListener {

	private LinearLayout ly_back; // 返回
	private WaterDropListView ly_listview;
	private CommentListAdapter adapter;
	private String uid = "";
	/**
	 * Page sent with each request; starts at 1, is reset by onRefresh and is bumped by onLoadMore.
	 */
	private int page = 1;
	private CommentListActivity context;
	private CommentListNetwork network;
	private ArrayList<CommentListModel> list;
	/**
	 * Passed unchanged to the reply popup together with "1".
	 */
	private String DorR = "1";
	/**
	 * Count of leading entries to mark as unread, taken from the "noread" extra. It is cleared to
	 * "0" on pull-down refresh, so a refresh marks none.
	 */
	private String noNumber;
	// 上拉or下拉
	private String RefreshFlag;
	private String Frag = "1";
	// 请求队列
	private RequestQueue CustomerQueue;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;// 配置背景
		CommonUtil.setBG(context, R.layout.activity_comment_list_,
				R.layout.activity_comment_list);

		// 获取未读消息
		noNumber = getIntent().getStringExtra("noread");
		// Falls back to "0" when CommonUtil.isEmpty reports no value, since the response handler
		// parses this with Integer.valueOf.
		if (CommonUtil.isEmpty(noNumber)) {
			noNumber = "0";
		}
		findView();
	}

	private void findView() {
		list = new ArrayList<CommentListModel>();
		uid = CommonUtil.getUerMessage(context, "uid");
		network = new CommentListNetwork();

		ly_listview = (WaterDropListView) findViewById(R.id.ly_listview);
		ly_listview.setOnItemClickListener(this);

		// 设置可以加载进度条
		ly_listview.setPullLoadEnable(true);
		// Routes pull gestures to onRefresh and onLoadMore below.
		ly_listview.setWaterDropListViewListener(this);

		ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(this);

		// The first load runs with page 1 and RefreshFlag still null.
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_back:
			finish();
			overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
			break;
		}
	}

	/**
	 * Advances the page before fetching; if the request fails, the error listener steps it back
	 * when RefreshFlag is "2".
	 */
	public void getDataLoad() {
		page++;
		getData();
	}

	public void getDataRefresh() {
		page = 1;
		getData();
	}

	public void getData() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// 参数
		String str_time = String.valueOf(System.currentTimeMillis());
		// The signature is the MD5 of uid, time and page joined in this order with a fixed suffix.
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&page=" + page
				+ "&YOUR_SIGN_SECRET";
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("page", page + "");
		params.put("sign", MD5.GetMD5Code(md5_sign));
		// 1000 selects the comment-list branch in the response handler.
		getData(1000, "https://app.service.example/index/appgetinteraction", params);

	}

	/**
	 * flag is captured by the listeners to choose how the response is handled; only 1000 is
	 * handled, and any other flag ignores the response without calling stop().
	 */
	public void getData(final int flag, String url,
			final Map<String, String> params) {

		// 取得请求队列
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);

		StringRequest sr = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
                        Log.e("Test",response);
						switch (flag) {
						case 1000:
							ArrayList<CommentListModel> arraylist = (ArrayList<CommentListModel>) network
									.loadData(flag, response, page, "");
							// A null result shows no dialog, but stop() below still ends the
							// indicator.
							if (arraylist != null) {

								// When the parser reports more data, page 1 replaces the list and
								// later pages append to it; otherwise a "no more" dialog is shown
								// and the list is left as is.
								if (network.isLoadMore()) {
									if (page == 1 && list != null) {
										list.clear();
									}
									list.addAll(arraylist);
									// Example: with noNumber "2" and five entries, indices 0 and 1
									// get the hint unless already clicked, and any clicked entry
									// among indices 2 to 4 loses it.
									int number = Integer.valueOf(noNumber);
                                    Log.d("Test",noNumber+"--------------");
									for (int i = 0; i < list.size(); i++) {
										if (i < number) {
											if (!list.get(i).isNum_hint_click()) {
												list.get(i).setNum_hint(true);
											}
										} else {
											if (list.get(i).isNum_hint_click()) {
												list.get(i).setNum_hint(false);
											}
										}
									}
									// The adapter is created on the first successful load and
									// afterwards only notified, since it wraps this same list
									// object.
									if (adapter == null) {
										adapter = new CommentListAdapter(
												context, list);
										ly_listview.setAdapter(adapter);
									} else {
										adapter.notifyDataSetChanged();
									}
								} else {
									try {
										new AlertDialog(context).builder()
												.setMsg("暂无更多")
												.setNegativeButton("确定",
														new OnClickListener() {

															@Override
															public void onClick(
																	View v) {

															}
														}).show();
									} catch (Exception e) {
									}
								}
							}
							stop();
							break;
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only a failed load-more rolls the page back, so the next pull-up retries
						// that page; page 1 is never decremented.
						if ("2".equals(RefreshFlag) && page > 1) {
							page--;
						}
						stop();
						try {
							new AlertDialog(context).builder()
									.setMsg("网络异常，请检查网络重新请求")
									.setNegativeButton("确定", new OnClickListener() {

										@Override
										public void onClick(View v) {

										}
									}).show();
						} catch (Exception e) {
						}
					}
				}) {
			// Saves any Set-Cookie header for later requests, then decodes the body as UTF-8
			// regardless of the response charset.
			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) { 
				Response<String> str;
				try {
					String str_cookie = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(str_cookie)) {
						CommonUtil.setUerMessageMore(context, "cookie",
								str_cookie);
					}
					String parsed = new String(response.data, "UTF-8");
					str = Response.success(parsed,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					str = Response.error(new ParseError(e));
				}
				return str;
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// Sends back the cookie saved by parseNetworkResponse.
				headers.put("Cookie", CommonUtil.getUerMessage(context,
						"cookie"));
				return headers;
			}
		};
		// 加入请求队列
		CustomerQueue.add(sr);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Entries are read at position - 1 here and in flagNumber below. Setting the clicked flag
		// keeps later reloads from giving this entry the unread hint again.
		list.get(position - 1).setNum_hint_click(true);
		list.get(position - 1).setNum_hint(false);
		adapter.notifyDataSetChanged();
		InputEditPopupWindow inputPWind = new InputEditPopupWindow(context,
				adapter, DorR, "1");
		inputPWind.showAtLocation((View) context.findViewById(R.id.main_layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Stores the same offset index on the adapter after the popup is shown.
		adapter.flagNumber = position - 1;
		inputPWind.openKeyboard();
	}
	
	/**
	 * Ends whichever indicator RefreshFlag names; exceptions from the list view are swallowed.
	 */
	public void stop() {
		try {
			if ("1".equals(RefreshFlag)) {
				ly_listview.stopRefresh();
			} else if ("2".equals(RefreshFlag)) {
				ly_listview.stopLoadMore();
			}
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onRefresh() {
		// Clears the unread count so the refreshed list marks no entries.
		noNumber = "0";
		RefreshFlag = "1";
		getDataRefresh();
	}

	@Override
	public void onLoadMore() {
		RefreshFlag = "2";
		getDataLoad();
	}
}
