/*
 * Searches users by the nickname passed in the "keyword" intent extra and shows the results in a
 * pull-to-refresh list, opening a user's home screen when a row is tapped. onCreate calls
 * findView, which wires the views and sends the first request; onRefresh and onLoadMore record
 * which gesture started the load, set the page, and call getData. getData signs the parameters and
 * posts them through the shared Volley queue. Responses tagged 1000 go to onResponseSearchResultP,
 * which merges rows into the list shared with the adapter. Failure paths roll the page back, and
 * stop() ends the list indicator that matches RefreshFlag.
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
import com.kw.crazyfrog.adapter.SearchResultPAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.network.SearchResultPNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchResultPActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		WaterDropListView.IWaterDropListViewListener {

	private LinearLayout ly_back;
	private WaterDropListView ly_listview;
	private TextView txt_topbar_b;
	private SearchResultPActivity context;

	private RequestQueue CustomerQueue;
	private MyDialog dialog;

	private ArrayList<ContactModel> list;
	private SearchResultPAdapter adapter;
	private String uid = "";
	/**
	 * One-based page number. It is raised before a load-more request and lowered again on error or
	 * on a "no more" result, so a retry asks for the same page.
	 */
	private int page = 1; // 第几页

	private int flag = 0;
	/**
	 * "1" means a pull-to-refresh started the load and "2" means a load-more did. It stays null
	 * for the first load, so stop() then does nothing.
	 */
	private String RefreshFlag;
	private String keyWord;
	private SearchResultPNetwork network;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.setBG(this, R.layout.activity_search_result_,
				R.layout.activity_search_result);
		findView();
	}

	private void findView() {
		context = this;
		keyWord = getIntent().getStringExtra("keyword");
		uid = CommonUtil.getUerMessage(context, "uid");
		dialog = new MyDialog(context);
		network = new SearchResultPNetwork();
		list = new ArrayList<ContactModel>();
		ly_back = (LinearLayout) this.findViewById(R.id.ly_back);
		ly_back.setOnClickListener(this);
		txt_topbar_b = (TextView) this.findViewById(R.id.txt_topbar_b);
		txt_topbar_b.setText("个人搜索");
		ly_listview = (WaterDropListView) this.findViewById(R.id.ly_listview);
		ly_listview.setOnItemClickListener(this);
		// Enabling pull loading is what lets the list call onLoadMore when it reaches the end.
		ly_listview.setPullLoadEnable(true);
		ly_listview.setWaterDropListViewListener(this);
		// The first load runs with page 1 and a null RefreshFlag.
		getData();
	}

	public void getDataLoad() {
		// For example, with page 2 already shown this asks for page 3; a failed or empty-page
		// answer puts it back to 2.
		page = page + 1;
		getData();
	}

	public void getDataRefresh() {
		page = 1;
		getData();
	}

	public void getData() {
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		// The signed string lists the same values in the same order as the posted fields, with a
		// fixed suffix added, and its MD5 becomes the "sign" field.
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&nickname="
				+ keyWord + "&page=" + page + "&SIGN_SALT_PLACEHOLDER";
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("nickname", keyWord);
		params.put("page", "" + page);
		params.put("sign",MD5.GetMD5Code(md5_sign));
		// Tag 1000 selects the search handler in the response switch.
		getData(1000, "https://api.example/social/appsearchuser", params);
	}

	public void getData(final int flag, String url,
			final Map<String, String> params) {

		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		// Records the page this request was sent for, so its response can be compared with the
		// current page.
		final int reqPage = page;

		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("Test", response);
						switch (flag) {
						case 1000:
							// If a refresh reset page to 1 while a load-more request was in flight
							// (reqPage 3, for example), that late response is dropped and does not
							// append old rows to the refreshed list.
							if (page == 1 && reqPage != 1) {
								break;
							}
							onResponseSearchResultP(flag, response);
							break;
						default:
							break;
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network error undoes the load-more increment. It also hides the dialog
						// and ends the list indicator before showing an alert.
						if (page > 1) {
							page--;
						}
						if (dialog != null) {
							if (dialog.isShowing())
								dialog.dismiss();
						}
						stop();
						try {
							new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求")
									.setNegativeButton("确定", new View.OnClickListener() {

										@Override
										public void onClick(View v) {}
									}).show();
						} catch (Exception e) {}
					}
				}) {
			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				Response<String> superResponse = null;
				try {
					// Any Set-Cookie value is stored, and getHeaders sends it back as the Cookie
					// header on later requests.
					String str = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(str)) {
						CommonUtil.setUerMessageMore(context, "cookie", str);
					}
					// The body is always decoded as UTF-8, whatever charset the response headers
					// give.
					String parsed = new String(response.data, "UTF-8");
					superResponse = Response.success(parsed,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					superResponse = Response.error(new ParseError(e));
				}
				return superResponse;
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Cookie",
						CommonUtil.getUerMessage(context, "cookie"));
				return params;
			};
		};
		CustomerQueue.add(sr);
	}

	/**
	 * 处理个人搜索结果
	 */
	protected void onResponseSearchResultP(int flag, String response) {
		// A null result from loadData leads to the failure alert. When isLoadMore is false, the
		// server has no more rows for this page.
		ArrayList<ContactModel> result = (ArrayList<ContactModel>) network
				.loadData(flag, response, this.page, "");
		if (result != null) {
			if (network.isLoadMore()) {
				// An empty first page shows a "no matching results" alert, but the code still
				// clears the list and appends the empty result below.
				if (result.size() == 0) {
					try {
						new AlertDialog(context).builder().setMsg("暂无符合条件信息")
								.setNegativeButton("确定", new View.OnClickListener() {

									@Override
									public void onClick(View v) {
									}
								}).show();
					} catch (Exception e) {
					}
				}
				// Page 1 replaces the rows instead of appending to them, so a refresh starts the
				// list over.
				if (page == 1) {
					if (list != null) {
						list.clear();
					}
				}
				list.addAll(result);
				// The adapter is created once around the same list instance, so later calls only
				// change the list and notify the adapter.
				if (adapter == null) {
					adapter = new SearchResultPAdapter(context, list);
					ly_listview.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				if (page > 1) {
					page--;
				}
				try {
					new AlertDialog(context).builder().setMsg("暂无更多")
							.setNegativeButton("确定", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							}).show();
				} catch (Exception e) {
				}
			}
		} else {
			if (page > 1) {
				page--;
			}
			try {
				new AlertDialog(context).builder().setMsg("获取信息失败，请重新获取")
						.setNegativeButton("确定", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
							}
						}).show();
			} catch (Exception e) {
			}
		}
		// The dialog dismissal and stop() run on every branch, so the list indicator always ends
		// after a response.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		stop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_back:
			finish();
			overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			Intent intent = new Intent(context, UserPHomeActivity.class);
			// Data row i sits at list position i + 1, so the position is moved back by one before
			// indexing into the list.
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
	 * Ends the refresh or load-more indicator named by RefreshFlag. The exception is swallowed, so
	 * a failure here never reaches the response handlers.
	 */
	public void stop() {
		try {
			if ("1".equals(RefreshFlag)) {
				ly_listview.stopRefresh();
			} else if ("2".equals(RefreshFlag)) {
				ly_listview.stopLoadMore();
			}
		} catch (Exception e) {}
	}
}
