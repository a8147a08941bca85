/*
 * Shows the signed-in user's invitation list and reward totals on one screen. onCreate reads the
 * stored uid, binds the views and calls getData, which builds a timestamped, MD5-signed POST form
 * and passes it to the shared Volley queue through the generic getData overload. The response
 * listener hands the body to InviteNetwork, fills the list view from the parsed ContributeModel
 * items and writes the totals InviteNetwork exposes into the two text views. Tapping a row opens a
 * profile screen chosen by the row's type, and the cookie from each response is saved and sent
 * back with the next request.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.kw.crazyfrog.adapter.InviteAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyListView;
import com.kw.crazyfrog.model.ContributeModel;
import com.kw.crazyfrog.network.InviteNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class InviteActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private LinearLayout ly_back;
	private MyListView my_listview;
	private InviteAdapter inviteAdapter;

	private InviteNetwork inviteNetwork;
	/**
	 * Holds the last parsed response; onItemClick indexes into it by the tapped position.
	 */
	private ArrayList<ContributeModel> list;
	
	private RequestQueue CustomerQueue;
	private String uid;

	private TextView tv_invite_hint,tv_wp;
	private TextView txt_topbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		CommonUtil.setBG_LIB(this, R.color.main_color);

		// Read once here; every later request signs and sends this same uid.
		uid = CommonUtil.getUerMessage(InviteActivity.this, "uid");

		inviteNetwork = new InviteNetwork();

		tv_invite_hint = (TextView) findViewById(R.id.tv_invite_hint);
		tv_wp = (TextView) findViewById(R.id.tv_wp);

		// 顶部tab
		txt_topbar = (TextView) findViewById(R.id.txt_topbar);
		// 返回
		ly_back = (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(this);
		// 数据列表
		my_listview = (MyListView) findViewById(R.id.my_listview);
		my_listview.setOnItemClickListener(this);
		getData();
	}
	
	public void getData(){
		Map<String, String> params = new LinkedHashMap<>();
		
		// Millisecond timestamp, used both as the time field and inside the signed string so the
		// two always match.
		String str_time = String.valueOf(System.currentTimeMillis());
		
		// The signed text joins uid and time in the same order they are posted, followed by a
		// fixed suffix; its MD5 becomes the sign field.
		String md5_sign = "uid="+uid+"&time="+str_time
				+"&YOUR_SIGN_SECRET";
		
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("sign", MD5.GetMD5Code(md5_sign));
		
		// Flag 1000 selects the only branch handled in onResponse.
		getData(1000, "https://app.service.example/wallet/appspreaduorder", params);
	}
	
	/**
	 * 服务器 接口
	 */
	public void getData(final int flag, String Url, final Map<String, String> params) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(this);
		StringRequest sr = new StringRequest(Request.Method.POST, Url,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.e("Test", response);
				
				switch (flag) {
				case 1000:
					// The adapter is set only when the parsed list has items; a null or empty
					// result leaves the list view as it was, while the totals below are still
					// written.
					list = 
							(ArrayList<ContributeModel>)inviteNetwork.loadData(flag,response,0,null);
					if(list!=null&&list.size()>0){
						inviteAdapter = new InviteAdapter(InviteActivity.this,list);
						my_listview.setAdapter(inviteAdapter);
					}
					// Both totals come from getters on inviteNetwork, so they reflect whatever
					// loadData parsed just above.
					tv_wp.setText(inviteNetwork.getTotwadi());
					tv_invite_hint.setText("邀请好友有奖励。好友注册后，输入您的蛙号能直接关注您。您可以得到"+inviteNetwork.getSpwadi()+"蛙票的邀请奖励。");
					tv_wp.setFocusable(true);
					tv_wp.setFocusableInTouchMode(true);
					tv_wp.requestFocus();
					break;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					new AlertDialog(InviteActivity.this).builder()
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
					// Runs on Volley's worker thread before onResponse: a non-empty Set-Cookie
					// header is stored under the cookie key, which getHeaders reads back for the
					// next request.
					String rawCookies = response.headers.get("Set-Cookie");
					if(!CommonUtil.isEmpty(rawCookies)){
						CommonUtil.setUerMessageMore(InviteActivity.this, "cookie", rawCookies);
					}
					// The body is decoded as UTF-8 regardless of the charset the response
					// declares; an encoding failure becomes a ParseError delivered to the error
					// listener.
					parsed = new String(response.data, "UTF-8");
					response1 = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					response1 = Response.error(new ParseError(e));
				}
				return response1;
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Returns the caller's map as built; being a LinkedHashMap, its fields are posted
				// in insertion order.
				return params;
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie",CommonUtil.getUerMessage(InviteActivity.this,"cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}


	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);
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
	 * 点击-跳转
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Type 1 opens UserPHomeActivity and type 2 UserBHomeActivity, each given the row's uid as
		// id; any other type opens nothing, but the transition below still runs.
		if("1".equals(list.get(position).getType())){
			Intent intentTXLFans = new Intent(InviteActivity.this,UserPHomeActivity.class);
			intentTXLFans.putExtra("id", list.get(position).getUid());
			startActivity(intentTXLFans);
		}else if("2".equals(list.get(position).getType())){
			Intent intentTXLFans = new Intent(InviteActivity.this,UserBHomeActivity.class);
			intentTXLFans.putExtra("id", list.get(position).getUid());
			startActivity(intentTXLFans);
		}
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
