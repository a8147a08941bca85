/*
 * Shows the user's coupon list in a pull-to-refresh list that loads page by page. Each onResume,
 * pull-to-refresh and load-more sets page and calls getSearch, which builds MD5-signed form
 * parameters and hands them to getData. getData posts through a shared Volley queue. For flag 1000
 * it replaces or extends list from the parsed rows, rolls page back when nothing usable arrives,
 * and ends the list's refresh or load-more state through stop. The fields page, status, list and
 * RefreshFlag carry state between these calls, and the session cookie from each response is saved
 * and sent with the next request.
 */
package com.kw.crazyfrog.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.kw.crazyfrog.adapter.HqPersonAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.HqPerFiltratpop;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.HqPersonModel;
import com.kw.crazyfrog.network.HqPersonNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DensityUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 惠券 列表页
 */
public class HqPActivity extends BaseActivity implements WaterDropListView.IWaterDropListViewListener {
	@BindView(R.id.ly_back)
	LinearLayout lyBack;
	@BindView(R.id.txt_topbar_b)
	TextView txtTopbarB;
	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.ly_top)
	RelativeLayout lyTop;

	@BindView(R.id.ly_listview)
	WaterDropListView lyListview;
	@BindView(R.id.main)
	LinearLayout main;
	/**
	 * The same object as this; it also serves as the request tag that onDestroy cancels by.
	 */
	private HqPActivity context;
	private HqPerFiltratpop hqFiltratPop;

	private Unbinder unbinder;
	private HqPersonAdapter adapter;
	/**
	 * The page number starts at 1. onLoadMore raises it before the request, and it is lowered
	 * again when that page fails or brings nothing usable.
	 */
	public int page = 1;
	private RequestQueue CustomerQueue;
	private MyDialog dialog;
	private HqPersonNetwork network;
	private String uid;
	private ArrayList<HqPersonModel> list = null;
	private String pid = "";
	/**
	 * The filter last passed to getSearch; it starts empty, so the first fetch sends an empty
	 * status.
	 */
	private String status = "";
	/**
	 * Set to "1" by onRefresh and "2" by onLoadMore. It stays null until one of them runs, so stop
	 * does nothing after the onResume fetch.
	 */
	private String RefreshFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hq_list);
		CommonUtil.setBG_LIB(this, R.color.main_color);

		// Binding must follow setContentView, because the views are looked up in the content just
		// set.
		unbinder = ButterKnife.bind(this);
		context = HqPActivity.this;
		txtTopbarB.setText("我的惠券");
		network = new HqPersonNetwork();
		list = new ArrayList<HqPersonModel>();
		uid = CommonUtil.getUerMessage(context, "uid");

		dialog = new MyDialog(this);
		lyListview.setWaterDropListViewListener(this);
		lyListview.setPullLoadEnable(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting to page 1 on every resume makes a return to this screen reload from the start
		// and replace the list.
		page = 1;
		getSearch(status);
	}

	/**
	 * The sign is the MD5 of uid, time, status and page joined in the same order they are put into
	 * params, plus a fixed suffix. Using the current millis as time gives each request a different
	 * sign.
	 */
	public void getSearch(String status) {
		this.status = status;
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "uid="+uid+"&time="+str_time+"&status="+status+"&page="+page
				+ "&SIGN_SECRET_PLACEHOLDER";

		params.put("uid", uid);
		params.put("time", str_time);
		params.put("status", status);
		params.put("page", page + "");
		params.put("sign", MD5.GetMD5Code(md5_sign));

		// Flag 1000 selects the list branch in getData's response handler.
		getData(1000, "https://api.example/tg/appmytg", params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// CustomerQueue is still null if no request was ever made. cancelAll(context) drops
		// pending requests tagged with this activity so no callback touches unbound views.
		if (CustomerQueue != null) {
			CustomerQueue.cancelAll(context);
		}
		unbinder.unbind();
	}

	@Override
	public void onBackPressed() {
		finish();
		CommonUtil.setAnimationFinish(context);
	}

	@OnClick({R.id.ly_back, R.id.imageView})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ly_back:
				finish();
				CommonUtil.setAnimationFinish(context);
				break;
			case R.id.imageView:
				// The filter popup is built on the first tap and reused afterwards. It drops below
				// the icon, shifted 38dp left and 6dp down, converted to pixels for the screen
				// density.
				if (hqFiltratPop != null) {
					hqFiltratPop.showAsDropDown(findViewById(R.id.imageView),
							-DensityUtil.dip2px(context, 38), DensityUtil.dip2px(context, 6));
				} else {
					hqFiltratPop = new HqPerFiltratpop(context);
					hqFiltratPop.showAsDropDown(findViewById(R.id.imageView),
							-DensityUtil.dip2px(context, 38), DensityUtil.dip2px(context, 6));
				}
				break;
			default:
				break;
		}
	}

	public void getData(final int flag, String url, final Map<String, String> params) {
		// The queue comes from SingleRequestQueue on every call and is kept in CustomerQueue so
		// onDestroy can cancel through it.
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);

		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("Test", response);
						switch (flag) {
							case 1000:
								ArrayList<HqPersonModel> arraylist = (ArrayList) network.loadData(flag,
										response, 0, null);
								// An empty first page empties the list; a null page, or an empty
								// later one, leaves it untouched. The dialog and the indicators
								// are still stopped below.
								if (arraylist != null && (arraylist.size() > 0 && network.isLoadMore() || page == 1)) {
									// A first page clears the list before adding, so a refresh
									// replaces the rows instead of appending.
									if (page == 1) {
										if (list != null) {
											list.clear();
										}
									}
									list.addAll(arraylist);
									// The adapter is built once over list; later pages are added
									// to list and the adapter is only notified.
									if (adapter == null) {
										adapter = new HqPersonAdapter(context, list);
										lyListview.setAdapter(adapter);
									} else {
										adapter.notifyDataSetChanged();
									}
								} else if (page > 1) {
									page--;
								}
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
								stop();
								break;
							case 3000:
								JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, null);

								if (jsonObject != null) {
									// A status of "0" passes silently. Any other status, or a
									// response that parses to null, shows the same failure dialog.
									if (!"0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {

										try {
											new AlertDialog(context)
													.builder()
													.setMsg("请求数据失败")
													.setNegativeButton("确定",
															new View.OnClickListener() {
																@Override
																public void onClick(View v) {

																}
															}).show();
										} catch (Exception e) {

										}
									}
								} else {
									try {
										new AlertDialog(context)
												.builder()
												.setMsg("请求数据失败")
												.setNegativeButton("确定",
														new View.OnClickListener() {
															@Override
															public void onClick(View v) {

															}
														}).show();
									} catch (Exception e) {

									}
								}
								break;
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only list requests roll page back, and only past page 1; the dialog and the list
				// indicators are stopped on any failure.
				if (flag == 1000 && page > 1) {
					page--;
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				stop();
				try {
					new AlertDialog(context).builder()
							.setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).show();
				} catch (Exception e) {

				}
			}
		}) {
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {

				String parsed;
				Response<String> myReturn = null;
				try {
					final String cookie = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(cookie)) {
						CommonUtil.setUerMessageMore(context, "cookie", cookie);
					}
					parsed = new String(response.data, "UTF-8");
					myReturn = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					myReturn = Response.error(new ParseError(e));
				}
				return myReturn;
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley sends these pairs as the form body of the POST.
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// Sends the cookie stored by parseNetworkResponse, carrying the session from one
				// request to the next.
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			}
		};
		// The tag lets onDestroy cancel this request through cancelAll(context).
		sr.setTag(context);
		CustomerQueue.add(sr);
	}

	@Override
	public void onRefresh() {
		RefreshFlag = "1";
		page = 1;
		getSearch(status);
	}

	@Override
	public void onLoadMore() {
		RefreshFlag = "2";
		// The page is raised before the request is sent, and the response and error handlers lower
		// it again if the page fails.
		page++;
		getSearch(status);
	}

	public void stop() {
		// Errors from the list view are swallowed, so a late response after teardown cannot crash
		// here.
		try {
			if ("1".equals(RefreshFlag)) {
				lyListview.stopRefresh();
			} else if ("2".equals(RefreshFlag)) {
				lyListview.stopLoadMore();
			}
		} catch (Exception e) {

		}
	}
}
