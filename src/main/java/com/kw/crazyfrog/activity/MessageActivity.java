/*
 * Shows a paged list of notices with pull-to-refresh and pull-to-load-more. findView binds the
 * list and starts the first load behind a progress dialog; onRefresh and onLoadMore set
 * RefreshFlag and adjust page before calling getData, which signs uid, time and page and posts
 * them through the shared Volley queue. The response handler merges the parsed page into list,
 * marks unread rows using the count MessageNetwork reports, then dismisses the dialog and calls
 * stop so the list view ends whichever gesture started the request. Failed or empty load-mores
 * step page back so the next pull asks for the same page again.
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
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.MessageAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.WaxinListModel;
import com.kw.crazyfrog.network.MessageNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MessageActivity extends BaseActivity implements
		View.OnClickListener, WaterDropListView.IWaterDropListViewListener,AdapterView.OnItemClickListener {
	private LinearLayout ly_back;
	private WaterDropListView ly_listview;
	private MessageAdapter adapter;
	private MessageNetwork network;
	private ArrayList<WaxinListModel> list;
	
	/**
	 * One-based page number sent with each request; incremented before a load-more and rolled back
	 * when that load fails or returns nothing more.
	 */
	private int page = 1;
	/**
	 * "1" while a pull-to-refresh is pending, "2" for a load-more, and null for the initial load;
	 * stop reads it to decide which indicator to end.
	 */
	private String RefreshFlag;
	
	private MyDialog dialog;
	private RequestQueue CustomerQueue;
	private String uid = "";
	
	private MessageActivity context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		CommonUtil.setBG_LIB(this, R.color.main_color);
		findView();
	}
	
	private void findView() {
		context = this;
		
		uid = CommonUtil.getUerMessage(context, "uid");
		dialog = new MyDialog(context);
		network = new MessageNetwork();
		list = new ArrayList<WaxinListModel>();
		
		ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(this);
		ly_listview = (WaterDropListView) findViewById(R.id.ly_listview);
		ly_listview.setPullLoadEnable(true);
		ly_listview.setWaterDropListViewListener(this);
		ly_listview.setOnItemClickListener(this);
		
		dialog.show();
		getData();
	}
	
	/**
	 * 点击-跳转
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter position is one greater than the index in list, so row 1 maps to
		// list.get(0).
		position = position - 1;
		
		// Marking the row as clicked lets the unread loop in onResponse keep its hint cleared on
		// later loads.
		list.get(position).setNum_hint_click(true);
		list.get(position).setNum_hint(false);
		adapter.notifyDataSetChanged();
		
		// A row whose id is "-1" only has its hint cleared and opens nothing.
		if("-1".equals(list.get(position).getId())){
			
		}else{
			if("1".equals(list.get(position).getType())){
				Intent intent = new Intent(context,UserPHomeActivity.class);
				intent.putExtra("id", list.get(position).getId());
				context.startActivity(intent);
			}else if("2".equals(list.get(position).getType())){
				Intent intent = new Intent(context, UserBHomeActivity.class);
				intent.putExtra("id", list.get(position).getId());
				context.startActivity(intent);
			}
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
	public void getDataLoad(){
		page++;
		getData();
	}
	public void getDataRefresh(){
		page=1;
		getData();
	}

	public void getData(){
		Map<String, String> params = new LinkedHashMap<>();
		
		String str_time = String.valueOf(System.currentTimeMillis());
		
		// page goes into both the signed string and the form, so each signature matches the page
		// it was sent with.
		String md5_sign = "uid="+uid+"&time="+str_time+"&page="+page
				+"&YOUR_SIGN_SECRET";
		
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("page", ""+page);
		params.put("sign", MD5.GetMD5Code(md5_sign));
		
		getData(1000, "https://app.service.example/notice/appnoticebox", params);
	}
	
	/**
	 * 服务器 接口
	 */
	public void getData(final int flag, String Url, final Map<String, String> params) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		StringRequest sr = new StringRequest(Request.Method.POST, Url,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.e("Test", response);
				
				switch (flag) {
				case 1000:
					ArrayList<WaxinListModel> arraylist = 
							(ArrayList<WaxinListModel>)network.loadData(flag,response,page,"");
					if(arraylist != null){
						if(network.isLoadMore()){
							if(arraylist.size() == 0){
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
							// Page 1 replaces the list, as on the first load or a refresh; later
							// pages append to it.
							if(page == 1){
								if(list != null)list.clear();
							}
							list.addAll(arraylist);
							
							// The first number rows count as unread: with number 3, rows 0 to 2
							// get the hint unless already clicked, and any clicked row at index 3
							// or beyond has its hint cleared.
							int number = Integer.valueOf(network.getNumber());
							for(int i = 0;i < list.size();i++){
								if(i < number){
									if(!list.get(i).isNum_hint_click()){
										list.get(i).setNum_hint(true);
									}
								}else{
									if(list.get(i).isNum_hint_click()){
										list.get(i).setNum_hint(false);
									}
								}
							}
							// The adapter is created once, with the count at that moment; later
							// pages only notify it because it shares the same list object.
							if(adapter == null){
								adapter = new MessageAdapter(context, list,network.getNumber());
								ly_listview.setAdapter(adapter);
							}else{
								adapter.notifyDataSetChanged();
							}
						}else{
							// Undoes the increment from getDataLoad so the next pull requests the
							// same page again.
							if(page > 1)page--;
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
					}else{
						if(page > 1)page--;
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
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();				
					}
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();				
					}
					// Ends the refresh or load-more animation after every handled response,
					// success or not.
					stop();
					break;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error the page is stepped back and the dialog and list indicators
				// are closed before the message appears.
				if(page > 1)page--;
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
				String parsed;
				Response response1 = null;
				try {
					String rawCookies = response.headers.get("Set-Cookie");
					if(!CommonUtil.isEmpty(rawCookies)){
						CommonUtil.setUerMessageMore(context, "cookie", rawCookies);
					}
					parsed = new String(response.data, "UTF-8");
					response1 = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					response1 = Response.error(new ParseError(e));
				}
				return response1;
			}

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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_back:
			finish();
			overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the reverse transition and consumes the event; all
		// other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 加载完毕设置
	 */
	public void stop(){
		try {
			// While RefreshFlag is still null after the first load, neither indicator is stopped.
			if("1".equals(RefreshFlag)){
				ly_listview.stopRefresh();
			}else if("2".equals(RefreshFlag)){
				ly_listview.stopLoadMore();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 监听 下啦 上拉
	 */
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
}
