/*
 * Shows the signed-in user's paged list of BusinessDongtaiModel items in a pull-to-refresh list,
 * and opens a detail screen for a tapped row. findView wires the views and calls get, which shows
 * a progress dialog and requests page 1. onRefresh and onLoadMore set RefreshFlag and go through
 * getDataRefresh or getDataLoad; every path ends in getData, which signs the parameters and posts
 * them with Volley. The response callback parses through BusinessDPNetwork, fills the shared list
 * behind WXDpAdapter, and calls stop to close the list indicator that RefreshFlag names. The page
 * field is shared by every request and callback, so each callback compares it with the page it
 * captured when it was sent.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.WXDpAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
import com.kw.crazyfrog.network.BusinessDPNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WxDpActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener,WaterDropListView.IWaterDropListViewListener {
	private WXDpAdapter adapter;
	private LinearLayout ly_back;
	private WaterDropListView ly_listview;
	private ArrayList<BusinessDongtaiModel> list;
	private  String uid = "";
	private RequestQueue CustomerQueue;
	/**
	 * Next page to request, starting at 1; it is raised before a load-more request and lowered
	 * again if that page brings nothing or fails.
	 */
	private int page = 1;
	private WxDpActivity context;
	private BusinessDPNetwork network;
	private MyDialog dialog;
	private int flag = 0;
	public boolean clickFlag = true;
	/**
	 * Picks which list indicator stop closes: "1" after a pull refresh, "2" after load more; it
	 * stays null until either gesture, so the first load from get stops neither.
	 */
	private String RefreshFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtil.setBG(WxDpActivity.this, R.layout.activity_dp_, R.layout.activity_dp);
		findView();
	}

	private void findView() {
		context = WxDpActivity.this;
		uid = CommonUtil.getUerMessage(context, "uid");
		dialog = new MyDialog(context);
		network = new BusinessDPNetwork();
		list = new ArrayList<BusinessDongtaiModel>();
		ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(this);
		ly_listview = (WaterDropListView) findViewById(R.id.ly_listview);
		ly_listview.setOnItemClickListener(this);
		// 需要加载更多
        ly_listview.setPullLoadEnable(true);
        // 设置可以刷新
		ly_listview.setWaterDropListViewListener(this);
		ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(this);
		get();
	}
	/**
	 * Raises page before requesting, so the request carries the next page; the callbacks lower it
	 * again when that page brings nothing.
	 */
	public void getDataLoad(){
		page = page +1;
		getData();
	}
	public void getDataRefresh(){
		page = 1;
		getData();
	}
	
	/**
	 * Only the first load shows the blocking dialog; refresh and load more rely on the list's own
	 * indicators.
	 */
	public void get() {
		dialog.show();
		page = 1;
		getData();

	}

	/**
	 * The signature string holds the same four values, in the same order, that go into the
	 * parameter map, plus a fixed suffix; its MD5 is sent as sign. Time is the current epoch
	 * milliseconds, so each request's sign differs. Changing a value or its order in one place
	 * without the other breaks the match.
	 */
	public void getData() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String uid = CommonUtil.getUerMessage(context, "uid");
		String md5_sign="uid="+uid+"&time="+str_time+"&fuid="+uid+"&page="+page+"&SIGN_SALT_PLACEHOLDER";
		params.put("uid",uid);
		params.put("time",str_time);
		params.put("fuid",uid);
		params.put("page",page+"");
		params.put("sign",MD5.GetMD5Code(md5_sign));
		// 2222 is the tag the response switch uses to choose its parsing branch.
		getData(2222,"https://api.service.example/msg/appdpbox",params);
	}
	public void getData(final int flag,String url, final Map<String, String> params){
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		// Captures the page this request asks for, so the callbacks can tell whether page has
		// moved since, for example through a refresh while a load more is still pending.
		final int reqPage = page;
		StringRequest sr = new StringRequest(Request.Method.POST,url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("Test", response);
						switch (flag) {
						case 2222:
							// A refresh has reset page to 1 while this later page was pending; its
							// result is dropped so stale rows are not added to the refreshed list.
							if (page == 1 && reqPage != 1) {
								break;
							}
							// loadData is given the current page; a null result takes the failure
							// branch below.
							ArrayList<BusinessDongtaiModel> arraylist = (ArrayList<BusinessDongtaiModel>) network.loadData(flag, response, page, "");
							if(arraylist!=null){
								if(network.isLoadMore()){
								// Page 1 replaces the list contents and later pages append. The
								// adapter holds this same list object, so it is cleared and filled
								// in place rather than replaced.
								if (page == 1 && list != null) {
									list.clear();
								}
								list.addAll(arraylist);
								if (adapter == null) {
									adapter = new WXDpAdapter(context, list);
									ly_listview.setAdapter(adapter);
								}else{
									adapter.notifyDataSetChanged();
								}
								// An empty result that still passes isLoadMore shows a
								// no-matching-items alert.
								if(arraylist.size() == 0){
									try {
										new AlertDialog(context).builder().setMsg("暂无符合条件信息").setNegativeButton("确定", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										}).show();
									} catch (Exception e) {	}
								} 
								}else{
									// Rolls page back so the next load more asks for the same page
									// again; for example, a request for page 3 that brings nothing
									// leaves page at 2. The check on page skips this if a refresh
									// has already reset it.
									if (reqPage > 1 && reqPage == page) {
										page = reqPage - 1;
									}
									try {
										new AlertDialog(context).builder().setMsg("暂无更多").setNegativeButton("确定", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										}).show();
									} catch (Exception e) {
									}
								}
							
							}else{
								try {
									new AlertDialog(context).builder().setMsg("获取信息失败，请重新获取").setNegativeButton("确定", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									}).show();
								} catch (Exception e) {	}
							}
							// The dialog and the list indicator are closed after every response but a
							// stale load-more one, whatever its outcome.
							if(dialog!= null && dialog.isShowing()){
								dialog.dismiss();
							}
							stop();
						default:
							break;
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Same rollback as on an empty page. Unlike a stale success, an error
						// always closes the dialog and the indicator.
						if (reqPage > 1 && reqPage == page) {
							page = reqPage - 1;
						}
						if(dialog!= null && dialog.isShowing()){
							dialog.dismiss();
						}
						stop();
						try {
							new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
								}
							}).show();
						} catch (Exception e) {}
					}

				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The map is sent as form fields in the order it was filled.
				return params;
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// The stored cookie value goes out as the Cookie header on every request.
				Map<String, String> headers = new HashMap<String, String>();;
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			};
		};
		CustomerQueue.add(sr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_back:
			this.finish();
			overridePendingTransition(R.anim.push_left_in_,R.anim.push_left_out_);
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key finishes with the same slide animation as the back button and is consumed;
		// other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_left_in_,R.anim.push_left_out_);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list view has a header row
		position = position - 1;
		Intent intentTXL = new Intent(context,WeiboDetailActivity.class);
		// After the header offset, the tapped model's detail id and owner uid are passed on,
		// together with fixed type, url and str_flag values.
		intentTXL.putExtra("id", list.get(position).getDetail_id());
		intentTXL.putExtra("uid",list.get(position).getUid());
		intentTXL.putExtra("type", "dianping");
		intentTXL.putExtra("url", "https://api.service.example/dianping/detail?fromapp&dp=");
		intentTXL.putExtra("str_flag","dianping");
		startActivity(intentTXL);
		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);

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
	public void stop() {
		try {
			// Exceptions from either stop call are swallowed.
			if ("1".equals(RefreshFlag)) {
				ly_listview.stopRefresh();
			} else if ("2".equals(RefreshFlag)) {
				ly_listview.stopLoadMore();
			}
		} catch (Exception e) {

		}
	}
}
