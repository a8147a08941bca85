/*
 * Shows a form where a business user picks tags from a popup and types an introduction, then
 * submits both as a signed POST. On a success status it saves the returned profile fields to local
 * user storage and opens the main activity. findView wires the views and builds the popup, onClick
 * checks the input and builds the parameter map, and getData sends it through the shared Volley
 * queue. Each request saves any Set-Cookie value to user storage and sends the stored cookie back
 * in its Cookie header.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.baseclass.MyFragment;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.customeview.SelectLabelPopupWindow;
import com.kw.crazyfrog.customeview.XCFlowLayout;
import com.kw.crazyfrog.interf.MyFragmentInterface;
import com.kw.crazyfrog.network.LoginRegisterNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 重新酒吧信息完善页
 */
@SuppressLint("ValidFragment")
public class PerfectAginFragmentBusiness extends MyFragment implements
		View.OnClickListener {
	/**
	 * Root view inflated in onCreateView; findView and the click handler find their children
	 * through it, so it must be set before either runs.
	 */
	private View view;

	private LinearLayout back;
	private TextView tv_label, btn_register;
	private XCFlowLayout label;
	/**
	 * Keeps the chosen tags in label_data_List_; submission reads the tag count and names from it,
	 * and it is given label and tv_label to fill.
	 */
	private SelectLabelPopupWindow sLPopupWindow;
	private EditText ed_pwd;

	// 网络请求
	private RequestQueue CustomerQueue;
	private LoginRegisterNetwork network;
	private MyDialog dialog;
	private MyFragmentInterface fragmentListener;

	/**
	 * 点击监听
	 */
	public void setOnClickListener(MyFragmentInterface fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_perfect_aging, container,
				false);
		// Runs after inflation because every lookup inside goes through view.
		findView();
		return view;
	}

	private void findView() {
		dialog = new MyDialog(getActivity());
		network = new LoginRegisterNetwork();
		// 介绍
		ed_pwd = (EditText) view.findViewById(R.id.ed_pwd);
		// 返回
		back = (LinearLayout) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		// 展示选择的标签
		tv_label = (TextView) view.findViewById(R.id.tv_label);
		tv_label.setOnClickListener(this);
		// 提交
		btn_register = (TextView) view.findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);

		label = (XCFlowLayout) view.findViewById(R.id.label);
		// Tapping either the text view or the flow layout opens the same tag popup.
		label.setOnClickListener(this);
		
		// 标签选择弹框
		sLPopupWindow = new SelectLabelPopupWindow(getActivity(), label,
				tv_label,"business");
	}

	// 点击监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 酒吧完善信息的框
		case R.id.btn_register:
			String str_ed_pwd = ed_pwd.getText().toString();
			// Number of tags chosen so far in the popup.
			int number = sLPopupWindow.label_data_List_.size();
			// A request is sent only with at least one tag and a non-empty introduction; otherwise
			// an alert is shown and the handler returns.
			if (number <= 0 || CommonUtil.isEmpty(str_ed_pwd)) {
				// Any exception from building or showing the alert is swallowed, so the handler
				// still just returns.
				try {
					new AlertDialog(getActivity())
							.builder()
							.setMsg("\u8bf7\u5148\u586b\u5199\u4fe1\u606f\u5b8c\u6574\u540e\u518d\u63d0\u4ea4")
							.setNegativeButton("\u786e\u5b9a",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {

										}
									}).show();
				} catch (Exception e) {
				}
				return;
			}
			// Each name is prefixed with a comma and the first character is then cut off: tags "a"
			// and "b" give ",a,b", then "a,b". The check above guarantees at least one tag, so
			// substring(1) never runs on an empty string.
			String tags = "";
			for (int i = 0; i < number; i++) {
				tags += "," + sLPopupWindow.label_data_List_.get(i).getName();
			}
			String tags_ = tags.substring(1, tags.length());
			// Insertion order is kept, so the form fields go out in the order they are put.
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			String uid = CommonUtil.getUerMessage(getActivity(), "uid");
			// Millisecond timestamp, sent as its own field and also part of the signed string.
			String str_time = String.valueOf(System.currentTimeMillis());
			// Sign input joins uid, tags, introduce and time in this fixed order with raw,
			// unencoded values plus a fixed suffix. Changing any value, the order or the suffix
			// changes the MD5 put under "sign".
			String md5_sign = "uid=" + uid + "&tags=" + tags_
					+ "&introduce=" + str_ed_pwd + "&time=" + str_time
					+ "&SIGN_SECRET_PLACEHOLDER";
			params.put("uid", uid);
			params.put("tags", tags_);
			params.put("introduce", str_ed_pwd);
			params.put("time", str_time);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			// Flag 1000 selects the parsing branch in onResponse.
			getData(1000,
					"https://app.example/business/doappregintro", params);
			break;
		// 展示选择的标签
		case R.id.tv_label:

			// The popup drops down anchored to the top_local view.
			sLPopupWindow.showAsDropDown(view.findViewById(R.id.top_local));
			break;
		// 标签内容
		case R.id.label:

			sLPopupWindow.showAsDropDown(view.findViewById(R.id.top_local));
			break;
		// 返回
		case R.id.back:
			// Sends the host activity a synthetic back-key press, so back goes through the same
			// path as the hardware key.
			getActivity().onKeyDown(KeyEvent.KEYCODE_BACK,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		}
	}

	// 网络请求数据

	public void getData(final int flag, String url, final Map<String, String> params) {
		// Shown before the request is queued; onResponse dismisses it after its switch and
		// onErrorResponse dismisses it first.
		dialog.show();
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Only flag 1000 is handled; any other flag falls through to the dismiss.
						switch (flag) {
						case 1000:
							// 信息完善成功后解析更多信息，并存到本地
							JSONObject data = (JSONObject) network.loadData(flag,
									response, 0, "");
							// 登录成功后把登录标识存在本地，所有页面登录后跳转
							if (data != null) {
								// Status "0" takes the success path; if data is null, nothing is
								// shown and only the dialog is dismissed.
								if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
									JSONObject userdata = data.optJSONObject("userdata");
									JSONObject profile = userdata.optJSONObject("profile");
									// 用户个人信息
									JSONObject udata = userdata.optJSONObject("udata");
									String uid = JSONObjectUtil.optString_JX(udata, "uid");
									String phone = JSONObjectUtil.optString_JX(udata, "phone");
									String nickname = JSONObjectUtil.optString_JX(udata, "nickname");
									String type = JSONObjectUtil.optString_JX(udata, "type");
									String local_provinces = JSONObjectUtil.optString_JX(udata, "local_provinces");
									String local_city = JSONObjectUtil.optString_JX(udata, "local_city");
									String wabilv = JSONObjectUtil.optString_JX(udata, "wabilv");
									// 个人详细信息
									String work = JSONObjectUtil.optString_JX(profile, "work");
									String workpos = JSONObjectUtil.optString_JX(profile,"workpos");
									String prosubt = JSONObjectUtil.optString_JX(profile, "prosubt");
																		
									// Parallel lists: the key at index i is stored with the value
									// at index i, so a new field needs adding to both lists at the
									// same position. LoginFlag is stored with its own name as the
									// value.
									ArrayList<String> keyList = new ArrayList<String>();
									ArrayList<String> valueList = new ArrayList<String>();
									keyList.add("uid");
									keyList.add("phone");
									keyList.add("nickname");
									keyList.add("type");
									keyList.add("local_provinces");
									keyList.add("local_city");
									keyList.add("wabilv");
									keyList.add("work");
									keyList.add("workpos");
									keyList.add("prosubt");
									keyList.add("LoginFlag");
									valueList.add(uid);
									valueList.add(phone);
									valueList.add(nickname);
									valueList.add(type);
									valueList.add(local_provinces);
									valueList.add(local_city);
									valueList.add(wabilv);
									valueList.add(work);
									valueList.add(workpos);
									valueList.add(prosubt);
									valueList.add("LoginFlag");
									// getActivity is null once the fragment is detached, for
									// example if the response comes back after the user has left.
									// Nothing is then saved and no navigation happens.
									if (getActivity() != null) {
										CommonUtil.setUerMessageMore(getActivity(),
												keyList, valueList);
										// Closes the current activity, then starts MainActivity
										// with a slide-left transition.
										getActivity().finish();
										startActivity(new Intent(getActivity(),
												MainActivity.class));
										getActivity().overridePendingTransition(
												R.anim.push_left_in,
												R.anim.push_left_out);
									}
								} else {
									// Any status other than "0" shows the failure alert; the user
									// stays on the form to resubmit.
									try {
										new AlertDialog(getActivity())
												.builder()
												.setMsg("\u4fe1\u606f\u5b8c\u5584\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u63d0\u4ea4")
												.setNegativeButton("\u786e\u5b9a",
														new View.OnClickListener() {
															@Override
															public void onClick(
																	View v) {

															}
														}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						}
						dialog.dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Dismissed before the alert so the progress dialog does not sit over it.
						dialog.dismiss();
						try {
							new AlertDialog(getActivity()).builder()
									.setMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u65b0\u8bf7\u6c42")
									.setNegativeButton("\u786e\u5b9a", new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {

										}
									}).show();
						} catch (Exception e) {
						}
					}
				}) {
			// 在这里设置需要post的参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The map built in onClick is sent as the form-encoded POST body.
				return params;
			}
			// 解析cookie

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				Response<String> handerResponse = null;
				try {
					// 获取到cookie并将cookie存到本地作处理
					String rawCookies = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(rawCookies)) {
						CommonUtil.setUerMessageMore(getActivity(), "cookie",
								rawCookies);
					}
					// Decodes the body as UTF-8 whatever charset the headers declare; an encoding
					// failure becomes a ParseError, which Volley delivers to onErrorResponse.
					String dataString = new String(response.data, "UTF-8");
					handerResponse = Response.success(dataString,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					handerResponse = Response.error(new ParseError(e));
				}

				return handerResponse;
			}

			// 添加cookie
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Sends the stored cookie on every request, including the first, with whatever
				// getUerMessage returns for "cookie".
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie",
						CommonUtil.getUerMessage(getActivity(), "cookie"));
				return headers;
			}
		};
		// Volley runs the request on its worker threads and calls the listeners back on the main
		// thread, where the dialogs and activity changes happen.
		CustomerQueue.add(sr);
	}
}
