/*
 * Shows the logged-in user's message list in a pull-to-refresh list with a header row. On activity
 * creation it builds the view, then shows any cached JSON for the uid before sending a signed POST
 * for fresh data. The endpoint depends on the stored user type. Request code 1000 loads list
 * pages: page 1 replaces the list, later pages append, and a failed load-more rolls the page
 * counter back. Tapping an entry opens a screen chosen by its flag. Long-pressing a
 * private-message entry asks for confirmation, sends a delete request and removes the entry
 * locally. Scrolling hides or shows the activity's top and tab bars. setContext must be called
 * before the fragment's activity is created.
 */
package com.kw.crazyfrog.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.MessageActivity;
import com.kw.crazyfrog.activity.SixinActivity;
import com.kw.crazyfrog.activity.WxDpActivity;
import com.kw.crazyfrog.adapter.Adapter;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.WaxinListModel;
import com.kw.crazyfrog.network.WaxinNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class WaxinFragment extends Fragment implements WaterDropListView.IWaterDropListViewListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private MainActivity context;
	private WaterDropListView ly_listview;
	private View view;
	private Animation animHideTop, animShowTop, animHideBottom, animShowBottom;
	/**
	 * Holds the first visible position from the previous onScroll call, so the next call can tell
	 * the scroll direction.
	 */
	private int flag = 0;
	/**
	 * 1-based number of the page to request next; page 1 means the response replaces the list.
	 */
	public int page = 1;
	// 下拉刷新还是上拉加载
	private String RefreshFlag;
	// 加载中
	private MyDialog dialog;
	private ArrayList<WaxinListModel> list;
	private Adapter adapter;
	private WaxinFragment context_this;
	private String uid;
	private RequestQueue CustomerQueue;
	private WaxinNetwork network;
	private AppCacheUtil mCache;
	/**
	 * The uid is appended to this key, so each user reads and writes a separate cached list.
	 */
	private String CatchName = "WaxinListJson";

	/**
	 * initView and the scroll handlers dereference this activity, so it must be set before
	 * onActivityCreated.
	 */
	public void setContext(MainActivity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_waxin_, container, false);
		context_this = this;
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initView has to run first because it creates the dialog, list, cache and network objects
		// that dialog.show and getTXLGZ use.
		super.onActivityCreated(savedInstanceState);
		initView();
		dialog.show();
		getTXLGZ();

	}

	/**
	 * Shows the bars again only when the tab bar is hidden, then jumps the list back to its first
	 * row.
	 */
	public void backTop() {
		if (context.ly_tab_bar.getVisibility() == View.GONE) {
			context.ly_top_bar.startAnimation(animShowTop);
			context.ly_top_bar.setVisibility(View.VISIBLE);
		}
		if (context.ly_tab_bar.getVisibility() == View.GONE) {
			context.ly_tab_bar.startAnimation(animShowBottom);
			context.ly_tab_bar.setVisibility(View.VISIBLE);
		}
		ly_listview.setSelection(0);
	}

	/**
	 * Parses the cached JSON with request code 1000, page 0 and an empty cache key. When the parse
	 * reports more pages, the cached list is displayed at once; otherwise only the loading dialog
	 * shows. Every path still calls getData, so fresh data is always requested.
	 */
	public void getTXLGZ() {
		JSONObject testJsonObject = (JSONObject) mCache
				.getAsJSONObject(CatchName + uid);
		if (testJsonObject != null) {
			list = (ArrayList<WaxinListModel>) network.loadData(1000,
					testJsonObject.toString(), 0, "");
			if (network.isLoadMore()) {
				adapter = new Adapter(context_this, list);
				ly_listview.setAdapter(adapter);

				getData();
			} else {
				dialog.show();
				getData();
			}
		} else {
			dialog.show();
			getData();
		}

	}

	/**
	 * The sign is the MD5 of the parameters joined as uid=…&time=…&page=…& plus a fixed suffix.
	 * For example, uid 5 at page 2 hashes "uid=5&time=<millis>&page=2&" followed by that suffix.
	 */
	public void getData() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "uid" + "=" + uid + "&" + "time" + "=" + str_time
				+ "&" + "page" + "=" + page + "&"
				+ "YOUR_SIGN_SECRET";
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("page", "" + page);
		params.put("sign", MD5.GetMD5Code(md5_sign));
		// A stored type of "1" selects the first endpoint; any other value, including a missing
		// one, selects the second.
		if ("1"
				.equals(CommonUtil.getUerMessage(getActivity(), "type"))) {
			getData(1000, "https://app.service.example/msg/appplbox", params);
		} else {
			getData(1000, "https://app.service.example/msg/appbussplbox", params);
		}
	}

	/**
	 * The flag picks how the response is handled: 1000 for a list page, 2000 for a delete.
	 * Requests go on the shared queue from SingleRequestQueue.
	 */
	public void getData(final int flag, String url,
			final Map<String, String> params) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.d("Test", response);
						switch (flag) {
						case 1000:
							ArrayList<WaxinListModel> arrayList = (ArrayList<WaxinListModel>) network
									.loadData(flag, response, page, CatchName
											+ uid);
							// A null parse result leaves the list unchanged, but the spinner and
							// dialog are still stopped below.
							if (arrayList != null) {
								if (network.isLoadMore()) {
									ly_listview.setPullLoadEnable(true);
								} else {
									// When no more pages are reported, pull-up loading is turned
									// off.
									ly_listview.setPullLoadEnable(false);
								}
								// Clearing before addAll on page 1 makes a refresh replace the
								// rows instead of duplicating them; later pages only append.
								if (page == 1 && list != null) {
									list.clear();
								}
								list.addAll(arrayList);
								// The adapter wraps the same list object that is mutated above, so
								// after it exists a notify is enough to redraw.
								if (adapter == null) {
									adapter = new Adapter(context_this, list);
									ly_listview.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}
							}

							stop();
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}

							break;
						case 2000:
							JSONObject object = (JSONObject) network.loadData(
									flag, response, 0, "");
							break;
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Only a failed load-more undoes onLoadMore's increment, so the next
						// pull-up asks for the same page again. For example, a failure on page 3
						// resets page to 2, and the next pull-up requests 3 again.
						if (flag == 1000 && "2".equals(RefreshFlag) && page > 1) {
							page--;
						}
						stop();
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Every request carries the stored login cookie.
				Map<String, String> headers = new HashMap<String, String>();
				headers.put(
						"Cookie",
						CommonUtil.getUerMessage(
								context, "cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}

	private void initView() {
		dialog = new MyDialog(getActivity());
		list = new ArrayList<WaxinListModel>();
		// The uid and user type come from stored user data; the type also configures how
		// WaxinNetwork parses responses.
		uid = CommonUtil.getUerMessage(
				getActivity(), "uid");
		mCache = AppCacheUtil.get(getActivity(), "AppCache");
		network = new WaxinNetwork(mCache,
				CommonUtil.getUerMessage(getActivity(),
						"type"));
		View headview;
		// The activity's VersionFlag chooses which header layout sits above the entries.
		if (context.VersionFlag) {
			headview = getActivity().getLayoutInflater().inflate(
					R.layout.top_layout, null);
		} else {
			headview = getActivity().getLayoutInflater().inflate(
					R.layout.top_layout_, null);
		}
		ly_listview = (WaterDropListView) view.findViewById(R.id.ly_listview);
		ly_listview.addHeaderView(headview);
		ly_listview.setOnItemClickListener(this);
		ly_listview.setPullLoadEnable(true);
		ly_listview.setOnScrollListener(this);
		ly_listview.setOnItemLongClickListener(this);
		ly_listview.setWaterDropListViewListener(this);
		// 顶栏和底栏的显示隐藏动画
		animHideTop = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pophidden_anim_top_long);
		animShowTop = AnimationUtils.loadAnimation(getActivity(),
				R.anim.popshow_anim_top_long);
		animHideBottom = AnimationUtils.loadAnimation(getActivity(),
				R.anim.pophidden_anim_long);
		animShowBottom = AnimationUtils.loadAnimation(getActivity(),
				R.anim.popshow_anim_long);
	}

	/**
	 * Ends whichever indicator the last gesture started. Before any refresh or load-more,
	 * RefreshFlag is null and nothing is stopped. Any exception here is swallowed.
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
		RefreshFlag = "1";
		// Resetting to page 1 makes the response clear the list before adding rows.
		page = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		RefreshFlag = "2";
		// The page is incremented before the request; onErrorResponse decrements it again if the
		// request fails.
		page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions include two leading rows, so position 2 maps to list index 0 and smaller
		// positions are ignored. Each branch zeroes the tapped entry's unread count and redraws
		// before opening its screen.
		int i = position - 2;
		if (i >= 0) {
			if ("message".equals(list.get(i).getFlag())) {
				list.get(i).setN_number("0");
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(getActivity(), MessageActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else if ("dp".equals(list.get(i).getFlag())) {
				list.get(i).setD_number("0");
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(getActivity(), WxDpActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else if ("sixin".equals(list.get(i).getFlag())) {
				list.get(i).setNoread("0");
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(getActivity(), SixinActivity.class);
				// The private-message screen receives the entry's id as "gruid" and its name.
				intent.putExtra("gruid", list.get(i).getId());
				intent.putExtra("name", list.get(i).getName());
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// 前两项是列表头部，不对应数据
		if (position - 2 >= 0 && "sixin".equals(list.get(position - 2).getFlag())) {
			try {
				new AlertDialog(context)
						.builder()
						.setMsg("删除私信")
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						})
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The sign follows getData's scheme with gruid in place of page.
								// The entry is removed locally right after the request is queued,
								// without waiting for the response; code 2000 responses change
								// nothing in the list.
								Map<String, String> params = new LinkedHashMap<String, String>();
								String str_time = String.valueOf(System
										.currentTimeMillis());
								String md5_sign = "uid"
										+ "="
										+ uid
										+ "&"
										+ "time"
										+ "="
										+ str_time
										+ "&"
										+ "gruid"
										+ "="
										+ list.get(position - 2).getId()
										+ "&"
										+ "YOUR_SIGN_SECRET";
								params.put("uid", uid);
								params.put("time", str_time);
								params.put("gruid", list.get(position - 2)
										.getId());
								params.put("sign", MD5.GetMD5Code(md5_sign));
								getData(2000, "https://app.service.example/msg/appdelpl",
										params);
								list.remove(position - 2);
								adapter.notifyDataSetChanged();
							}
						}).show();
			} catch (Exception e) {
			}
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A larger first visible position than last time means scrolling down, so both bars hide;
		// a smaller one shows them; an equal one changes nothing. For example, moving from 2 to 3
		// hides the bars.
		if (firstVisibleItem > flag) {
			if (context.ly_top_bar.getVisibility() == View.VISIBLE) {
				context.ly_top_bar.startAnimation(animHideTop);
				context.ly_top_bar.setVisibility(View.GONE);
			}
			if (context.ly_tab_bar.getVisibility() == View.VISIBLE) {
				context.ly_tab_bar.startAnimation(animHideBottom);
				context.ly_tab_bar.setVisibility(View.GONE);
			}

		} else if (firstVisibleItem < flag) {
			if (context.ly_tab_bar.getVisibility() == View.GONE) {
				context.ly_top_bar.startAnimation(animShowTop);
				context.ly_top_bar.setVisibility(View.VISIBLE);
			}
			if (context.ly_tab_bar.getVisibility() == View.GONE) {
				context.ly_tab_bar.startAnimation(animShowBottom);
				context.ly_tab_bar.setVisibility(View.VISIBLE);
			}
		}
		// Saved for comparison on the next scroll callback.
		flag = firstVisibleItem;
	}
}
