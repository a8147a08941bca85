/*
 * Shows the withdrawal screen, where the user turns a points balance into cash at one of four
 * fixed tiers; the starting balance comes from the launching intent's "num" extra. On creation it
 * requests the account status, which sets zfno and the bind button's visibility, and zfno later
 * decides whether tapping a tier is allowed. Confirming a tier stores its amount in wp and posts a
 * signed withdrawal request. Both requests go through getData(flag, url, params), and the flag
 * picks which response branch runs; on success the shown balance drops by wp and an event is
 * broadcast.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.WithdrawAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.WithrawPopwindow;
import com.kw.crazyfrog.model.NormalModel;
import com.kw.crazyfrog.network.MeNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private ListView my_listview;
	private TextView btn_exchange;
	private LinearLayout ly_back;
	/**
	 * textA and textB are parallel arrays: index i pairs a cash amount with its points price, so
	 * both need the same length and order. For index 0, the dialog offers "1000蛙票" for 70, and
	 * "1000" is sent as wabi.
	 */
	private String[] textA={"70","210","700","1400"};
	private String[] textB={"1000蛙票","3000蛙票","10000蛙票","20000蛙票"};
	private WithdrawAdapter withdrawAdapter;
	private ArrayList<NormalModel> list;
	private MeNetwork network;
	/**
	 * zfno stays null until the status request succeeds, and onItemClick treats any value other
	 * than "1" as unbound, so a tap before the reply shows the binding prompt.
	 */
	private String uid,zfno;
	private RequestQueue CustomerQueue;
	private TextView tv_wp,btn_bd;
	private WithrawPopwindow withrawPopwindow;
	/**
	 * Holds the points amount of the pending withdrawal; it is set in the confirm click just
	 * before getDataWithdraw and read again in the success branch to compute the new balance.
	 */
	public String wp;
	/**
	 * Balance as a string; it is replaced after each successful withdrawal and handed to each new
	 * popup.
	 */
	private String num;
	private TextView txt_record;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);

		CommonUtil.setBG_LIB(this, R.color.main_color);
		uid=CommonUtil.getUerMessage(this,"uid");

		// The extra can be absent, leaving num null; the success branch checks it with isEmpty
		// before parsing.
		num=getIntent().getStringExtra("num");
		network =new MeNetwork();
		tv_wp= (TextView) findViewById(R.id.tv_wp);
		btn_bd= (TextView) findViewById(R.id.btn_bd);
		btn_bd.setOnClickListener(this);
		txt_record= (TextView) findViewById(R.id.txt_record);
		txt_record.setOnClickListener(this);
		btn_exchange= (TextView) findViewById(R.id.btn_exchange);
		btn_exchange.setOnClickListener(this);
		ly_back= (LinearLayout) findViewById(R.id.ly_back);
		ly_back.setOnClickListener(this);
		my_listview= (ListView) findViewById(R.id.my_listview);
		my_listview.setOnItemClickListener(this);
		list=new ArrayList<NormalModel>();
		tv_wp.setText(num);
		// One model per tier, taking textA[i] as the cash amount and textB[i] as the points label.
		for (int i = 0; i <textA.length; i++) {
			NormalModel model=new NormalModel();
			model.setTextA(textA[i]);
			model.setTextB(textB[i]);
			list.add(model);
		}

		withdrawAdapter=new WithdrawAdapter(this,list);
		my_listview.setAdapter(withdrawAdapter);

		// Fetches zfno right away so item clicks and the bind button reflect the account state.
		getData();
	}
	public void getData() {
		// LinkedHashMap keeps the form fields in insertion order.
		final Map<String, String> params = new LinkedHashMap<String, String>();
		String time=String.valueOf(System.currentTimeMillis());
		// The signature is the MD5 of "uid=…&time=…&" plus a fixed suffix; the same time string
		// goes into params so the server can rebuild the string, and field order inside it
		// matters.
		String urlpap="uid="+uid+"&time="+time+"&"+"SIGN_SALT_PLACEHOLDER";
		params.put("uid",uid);
		params.put("time", time);
		params.put("sign", MD5.GetMD5Code(urlpap));
		getData(1000, "https://app.service.example/wallet/appusercash", params);
	}

	public void getDataWithdraw() {
		final Map<String, String> params = new LinkedHashMap<String, String>();
		String time=String.valueOf(System.currentTimeMillis());
		// Here wabi sits between time and the suffix, so it is covered by the signature too.
		String urlpap="uid="+uid+"&time="+time+"&wabi="+ wp +"&"+"SIGN_SALT_PLACEHOLDER";
		params.put("uid",uid);
		params.put("time", time);
		params.put("wabi",wp);
		params.put("sign",MD5.GetMD5Code(urlpap));
		getData(2000, "https://app.service.example/wallet/appdocash", params);
	}

	/**
	 * Shared sender for both calls: flag 1000 is the account status, 2000 is the withdrawal. The
	 * POST body comes from params, the stored cookie goes out as a header, and any returned
	 * Set-Cookie is saved.
	 */
	public void getData(final int flag, String url, final Map<String, String> params) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(this);
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("Test", response);
						switch (flag) {
							case 1000:
								JSONObject object= (JSONObject) network.loadData(flag,response,0,"");
								if ("0".equals(JSONObjectUtil.optString_JX(object,"status"))){
									zfno= JSONObjectUtil.optString_JX(object,"zfno");
									// Only "1" hides the bind button; any other value, missing
									// included, shows it.
									if ("1".equals(zfno)){
										btn_bd.setVisibility(View.GONE);
									}else {
										btn_bd.setVisibility(View.VISIBLE);
									}


								}
								break;
							case 2000:
								JSONObject objectJson= (JSONObject) network.loadData(flag,response,0,"");
								if ("0".equals(JSONObjectUtil.optString_JX(objectJson,"status"))){

									// Closes the amount popup if it is still open, since the
									// withdrawal has gone through.
									if (withrawPopwindow!=null&&withrawPopwindow.isShowing()){
										withrawPopwindow.dismiss();
									}

									if ((!CommonUtil.isEmpty(num)) && (!CommonUtil.isEmpty(wp))){
											// Example: num "20000" and wp "3000" give 17000, which
											// is both shown and kept in num for the next popup.
											int num_wp=Integer.valueOf(num)-Integer.valueOf(wp);
										num=String.valueOf(num_wp);
										tv_wp.setText(""+num_wp);
										// Broadcasts "EditMessageSave" on the default EventBus for
										// any subscriber that refreshes user data.
										EventBus.getDefault().post("EditMessageSave");
										Snackbar.make(tv_wp, "提现成功", Snackbar.LENGTH_SHORT).show();
									}

								}else if ("5".equals(JSONObjectUtil.optString_JX(objectJson,"status"))){
									// Any exception raised while building or showing the dialog is
									// ignored.
									try {
										new AlertDialog(WithdrawActivity.this).builder()
												.setMsg("蛙票不足，请先充值")
												.setNegativeButton("确定", new OnClickListener() {
													@Override
													public void onClick(View arg0) {

													}
												}).show();
									} catch (Exception e) {

									}
								}else if ("2".equals(JSONObjectUtil.optString_JX(objectJson,"status"))){
									try {
										new AlertDialog(WithdrawActivity.this).builder()
												.setMsg("没有绑定提现账号")
												.setNegativeButton("确定", new OnClickListener() {
													@Override
													public void onClick(View arg0) {

													}
												}).show();
									} catch (Exception e) {

									}
								}else if ("3".equals(JSONObjectUtil.optString_JX(objectJson,"status"))){
									try {
										new AlertDialog(WithdrawActivity.this).builder()
												.setMsg("必须是1000的整数倍")
												.setNegativeButton("确定", new OnClickListener() {
													@Override
													public void onClick(View arg0) {

													}
												}).show();
									} catch (Exception e) {

									}
								}else if ("6".equals(JSONObjectUtil.optString_JX(objectJson,"status"))){
									try {
										new AlertDialog(WithdrawActivity.this).builder()
												.setMsg("没有绑定提现账号")
												.setNegativeButton("确定", new OnClickListener() {
													@Override
													public void onClick(View arg0) {
													}
												}).show();
									} catch (Exception e) {

									}
								}else {
									try {
										new AlertDialog(WithdrawActivity.this).builder()
												.setMsg("提现失败")
												.setNegativeButton("确定", new OnClickListener() {
													@Override
													public void onClick(View arg0) {

													}
												}).show();
									} catch (Exception e) {

									}
								}

								break;
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				try {
					new AlertDialog(WithdrawActivity.this).builder()
							.setMsg("网络异常，请检查网络重新请求")
							.setNegativeButton("确定", new OnClickListener() {
								@Override
								public void onClick(View arg0) {
								}
							}).show();
				} catch (Exception e) {
				}
			}
		}) {
			@Override
			protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
				com.android.volley.Response<String> result;
				try {
					// The cookie is saved only when non-empty, so a reply without Set-Cookie keeps
					// the earlier one; this runs on Volley's worker thread before delivery.
					String cookie = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(cookie)) {
						CommonUtil.setUerMessageMore(WithdrawActivity.this, "cookie", cookie);
					}

					// The body is decoded as UTF-8 whatever charset the headers declare.
					String str = new String(response.data, "UTF-8");
					result = com.android.volley.Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					result = com.android.volley.Response.error(new ParseError(e));
				}

				return result;
			}

			// Returns the caller's map, which Volley form-encodes as the POST body.
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("Cookie", CommonUtil.getUerMessage(WithdrawActivity.this, "cookie"));
				return map;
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
		switch (v.getId()){
			case R.id.ly_back:
				finish();
				overridePendingTransition(R.anim.push_left_in_, R.anim.push_left_out_);

				break;
			case R.id.btn_exchange:
				// A fresh popup is built on every tap with the current num, and it is kept in the
				// field so the withdrawal success branch can dismiss it; it sits a quarter of the
				// window height below the top.
				withrawPopwindow=new WithrawPopwindow(this,num);
				withrawPopwindow.backgroundAlpha(0.5f);
				withrawPopwindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.getWindowHeight(this)/4);
				break;
			case R.id.txt_record:
				Intent intentRecord=new Intent(this,WithdrawRecordActivity.class);
				startActivity(intentRecord);
				CommonUtil.setAnimationStart(this);
				break;
			case  R.id.btn_bd://绑定提现公总号
				Intent intent=new Intent(this,BDHintActivity.class);
				startActivity(intent);
				CommonUtil.setAnimationStart(this);
				break;
		}
	}
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Withdrawing needs a bound account (zfno "1"); otherwise only the binding instructions
		// appear.
		if (!"1".equals(zfno)){
			try {
				new AlertDialog(this).builder()
						.setMsg("请先微信搜索关注“示例社区”公众号，绑定示例帐号")
						.setNegativeButton("确定", new OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
			} catch (Exception e) {
			}
		}else {
			try {
				new AlertDialog(this).builder()
						.setMsg(list.get(position).getTextB()+"提现"+list.get(position).getTextA()+"人民币")
						.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Strips the unit to get the number sent as wabi, e.g. "3000蛙票"
								// becomes "3000"; wp must be set before getDataWithdraw reads it.
								wp=list.get(position).getTextB().replace("蛙票","");
								getDataWithdraw();

							}
						})
						.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
			} catch (Exception e) {
			}
		}
	}

}
