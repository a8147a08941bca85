/*
 * Shows a paged, pull-to-refresh list of contacts found by a keyword search and opens a user's
 * home screen when a row is tapped. onCreate sets the layout, and findView reads the keyword from
 * the intent, wires up the list and fetches page 1. The list view's refresh and load-more
 * callbacks set RefreshFlag and either reset or advance page before calling getData. getData sends
 * a signed POST; the Volley response handler parses it through SearchResultBNetwork, merges rows
 * into the list shared with the adapter, rolls page back on failure and finally stops the matching
 * list indicator through stop().
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.SearchResultBAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.network.SearchResultBNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchResultBActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, WaterDropListView.IWaterDropListViewListener {

	private RequestQueue CustomerQueue;
	private LinearLayout ly_back;
	private SearchResultBActivity context;
	private WaterDropListView ly_listview;
	private SearchResultBAdapter adapter;
	private ArrayList<ContactModel> list;
	private String uid = "";
	private SearchResultBNetwork network;
	private MyDialog dialog;
	/**
	 * One-based page of results; advanced before a load-more and rolled back when that load fails,
	 * so it matches the last page actually shown.
	 */
	private int page = 1;
	/**
	 * "1" after a pull-to-refresh, "2" after a load-more and null before either; stop() uses it to
	 * choose which indicator to end.
	 */
	private String RefreshFlag;
	private String keyWord;
	private TextView txt_topbar_b;
	private int flag = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 背景图片
		CommonUtil.setBG(this, R.layout.activity_search_result_,
				R.layout.activity_search_result);
		findView();
	}

	private void findView() {
		context = SearchResultBActivity.this;
		this.keyWord = this.getIntent().getStringExtra("keyword");
		uid = CommonUtil.getUerMessage(context, "uid");
		dialog = new MyDialog(context);
		network = new SearchResultBNetwork();
		list = new ArrayList<ContactModel>();
		ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(this);

		txt_topbar_b = (TextView) findViewById(R.id.txt_topbar_b);
		txt_topbar_b.setText("商家搜索");

		ly_listview = (WaterDropListView) findViewById(R.id.ly_listview);
		ly_listview.setOnItemClickListener(this);
		ly_listview.setPullLoadEnable(true);
		ly_listview.setWaterDropListViewListener(this);

		// The first load runs while RefreshFlag is still null, so stop() leaves both list
		// indicators alone for it.
		getData();
	}

	/**
	 * 加载更多数据
	 */
	public void getDataLoad() {
		page++;
		getData();
	}

	/**
	 * 获取刷新数据
	 */
	public void getDataRefresh() {
		page = 1;
		getData();
	}

	/**
	 * 获取数据
	 */
	public void getData() {
		// A LinkedHashMap keeps the parameters in insertion order.
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());

		// The MD5 of uid, time, nickname and page joined in this fixed order plus a trailing
		// constant is sent as sign; the params below must carry the same values. For example, uid
		// 7 and page 2 give "uid=7&time=<millis>&nickname=<keyword>&page=2&" followed by the
		// constant.
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&nickname="
				+ keyWord + "&page=" + page 
				+ "&" + "SIGN_SECRET_PLACEHOLDER";

		params.put("uid", uid);
		params.put("time", str_time);
		params.put("nickname", keyWord);
		params.put("page", page + "");
		params.put("sign", MD5.GetMD5Code(md5_sign));

		// Request code 1000 selects the only handled branch of the response switch.
		getData(1000, "https://app.service.example/life/appsearchuser", params);
	}

	/**
	 * 联网获取请求
	 * 
	 * @param flag
	 *            :请求标识符
	 * @param url
	 *            :请求数据的url地址
	 * @param params
	 *            :请求参数
	 */
	public void getData(final int flag, String url,
			final Map<String, String> params) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		// Captures the page this request was sent for, so its reply can tell whether a refresh has
		// since reset page to 1.
		final int reqPage = page;
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						Log.e("Test", response);
						switch (flag) {
						case 1000:
							// Drops a load-more reply that arrives after a refresh, so its rows
							// are not merged into the refreshed list. For example, while a page-3
							// request is pending the user pulls to refresh and page becomes 1; the
							// late page-3 reply then breaks out here.
							if (page == 1 && reqPage != 1) {
								break;
							}
							@SuppressWarnings("unchecked")
							ArrayList<ContactModel> arraylist = (ArrayList<ContactModel>) network
									.loadData(flag, response, page, "");
							if (arraylist != null) {
								if (network.isLoadMore()) {
									if (arraylist.size() == 0) {
										try {
											new AlertDialog(context)
													.builder()
													.setMsg("暂无符合条件信息")
													.setNegativeButton(
															"确定",
															new android.view.View.OnClickListener() {
																public void onClick(
																		View v) {
																}
															}).show();
										} catch (Exception e) {
										}
									}
									// Page 1 replaces the list and later pages append to it, so an
									// empty page-1 result empties the list after the notice
									// dialog.
									if (page == 1 && list != null) {
										list.clear();
									}
									list.addAll(arraylist);
									// The adapter is created on the first successful reply and
									// only notified afterwards, because it holds this same list
									// object.
									if (adapter == null) {
										adapter = new SearchResultBAdapter(
												context, list);
										ly_listview.setAdapter(adapter);
									} else {
										adapter.notifyDataSetChanged();
									}
								} else {
									// When the reply reports no more data, the advance made by
									// getDataLoad is undone so the next load-more asks for the
									// same page again; for example, an empty page 4 sets page back
									// to 3.
									if (page > 1) {
										page--;
									}
									try {
										new AlertDialog(context)
												.builder()
												.setMsg("暂无更多")
												.setNegativeButton(
														"确定",
														new android.view.View.OnClickListener() {
															public void onClick(
																	View v) {
															}
														}).show();
									} catch (Exception e) {
									}
								}
							} else {
								// A null parse result counts as a failure and gets the same page
								// rollback plus an error dialog.
								if (page > 1) {
									page--;
								}
								try {
									new AlertDialog(context)
											.builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton(
													"确定",
													new android.view.View.OnClickListener() {
														public void onClick(
																View v) {
														}
													}).show();
								} catch (Exception e) {
								}
							}
							// The loading dialog is closed and the indicator stopped for every
							// reply that reaches parsing, whether or not it succeeded.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						default:
							break;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors roll page back the same way; the page > 1 check keeps
						// page from going below 1.
						if (page > 1) {
							page--;
						}
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						stop();
						try {
							new AlertDialog(context).builder()
									.setMsg("网络异常，请检查网络重新请求")
									.setNegativeButton("确定", new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {

										}
									}).show();
						} catch (Exception e) {
						}
					}
				}) {
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				Response<String> result;
				try {
					String rawCookies = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(rawCookies)) {
						CommonUtil.setUerMessageMore(context, "cookie", rawCookies);
					}
					String parsed = new String(response.data, "UTF-8");
					result = Response.success(parsed,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					result = Response.error(new ParseError(e));
				}
				return result;
			}
			
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				String cookie = CommonUtil.getUerMessage(context, "cookie");
				headers.put("Cookie", cookie);
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_back:
			this.finish();
			this.overridePendingTransition(R.anim.push_left_in_,
					R.anim.push_left_out_);
			break;
		default:
			break;
		}
	}

	/**
	 * The back key finishes the screen with the same slide animation as the top bar's back button
	 * and is consumed by returning true; other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.push_left_in_,
					R.anim.push_left_out_);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(context, UserBHomeActivity.class);
		// position is shifted down by one, so row position 1 maps to list index 0.
		intent.putExtra("id", list.get(position - 1).getUid());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void onRefresh() {
		RefreshFlag = "1";
		getDataRefresh();
	}

	@Override
	public void onLoadMore() {
		RefreshFlag = "2";
		getDataLoad();
	}

	/**
	 * Exceptions from the list view are swallowed so that a failing stop call cannot break the
	 * response handler.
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

}
