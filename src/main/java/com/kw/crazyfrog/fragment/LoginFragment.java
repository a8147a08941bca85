/*
 * Signs in a personal or business account. The form posts phone, password, a millisecond timestamp
 * and an MD5 sign to the buser or suser appdologin path, and the reply decides which screen comes
 * next. Navigation leaves as string tags through the MyFragmentInterface set with
 * setOnClickListener. Every response's Set-Cookie value is stored under "cookie", and every
 * request sends the stored value back as Cookie, which carries the session across requests.
 * onCreateView must run before onClick or getData, because both use the views, dialog and network
 * object it creates.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.kw.crazyfrog.activity.SelectActivity;
import com.kw.crazyfrog.baseclass.MyFragment;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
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
 * 个人登录界面. LoginFragmentBusiness is the same screen for business accounts ("buser").
 */
@SuppressLint("ValidFragment")
public class LoginFragment extends MyFragment implements OnClickListener {
	private View view;
	private EditText ed_phone, ed_pwd;
	/**
	 * The host activity; only the forget-password branch writes to it.
	 */
	private SelectActivity context;
	/**
	 * Chooses the title, the buser or suser path segment and the tag suffixes; false unless the
	 * package-private constructor passes true.
	 */
	private boolean business;
	private MyFragmentInterface fragmentListener;
	/**
	 * Re-fetched from SingleRequestQueue on every getData call.
	 */
	private RequestQueue CustomerQueue;
	private LoginRegisterNetwork network;
	/**
	 * Shown when a request starts and dismissed in both the success and the error listener.
	 */
	private MyDialog dialog;

	/**
	 * The public constructor always builds the personal screen; LoginFragmentBusiness reaches the
	 * package-private one with true.
	 */
	public LoginFragment(SelectActivity context) {
		this(context, false);
	}

	LoginFragment(SelectActivity context, boolean business) {
		this.context = context;
		this.business = business;
	}

	/**
	 * Must be called before any tap that navigates; until then go drops every tag.
	 */
	public void setOnClickListener(MyFragmentInterface fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_login, container, false);
		dialog = new MyDialog(getActivity());
		network = new LoginRegisterNetwork();
		ed_phone = (EditText) view.findViewById(R.id.ed_phone);
		ed_pwd = (EditText) view.findViewById(R.id.ed_pwd);
		((TextView) view.findViewById(R.id.tv_title)).setText(business ? "商家登录" : "个人登录");
		// All four click targets route to this fragment's onClick, which tells them apart by view
		// id.
		view.findViewById(R.id.back).setOnClickListener(this);
		view.findViewById(R.id.btn_login).setOnClickListener(this);
		view.findViewById(R.id.tv_register).setOnClickListener(this);
		view.findViewById(R.id.tv_forget).setOnClickListener(this);
		return view;
	}

	// SelectActivity re-creates this screen without a listener on some back paths.
	private void go(String tag) {
		if (fragmentListener != null) {
			fragmentListener.onClick(tag);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			go("LoginFlag");
			break;
		case R.id.tv_register:
			go(business ? "BusinessRegister" : "PersonRegister");
			break;
		case R.id.tv_forget:
			// SelectActivity's "ForgetBack" returns to the login this names.
			context.Business_Person = business ? "business" : "person";
			go(business ? "BusinessForgetPwd" : "PersonForgetPwd");
			break;
		case R.id.btn_login:
			// Text is taken as typed; this method does no trimming.
			String phone = ed_phone.getText().toString();
			String pwd = ed_pwd.getText().toString();
			if (CommonUtil.isEmpty(phone) || CommonUtil.isEmpty(pwd)) {
				alert("手机号和密码不能为空");
				return;
			}
			// A LinkedHashMap keeps the order phone, pwd, time, sign, so the form body Volley
			// encodes from getParams follows the same order as the signed string.
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			String str_time = String.valueOf(System.currentTimeMillis());
			// The signed string lists the fields in body order and then a fixed suffix; phone
			// "138", pwd "abc" and time T give "phone=138&pwd=abc&time=T&" followed by that
			// suffix.
			String md5_sign = "phone=" + phone + "&pwd=" + pwd + "&time=" + str_time + "&YOUR_SIGN_SECRET";
			params.put("phone", phone);
			params.put("pwd", pwd);
			params.put("time", str_time);
			params.put("sign", MD5.GetMD5Code(md5_sign));
			// Flag 2000 reaches network.loadData unchanged; only the path segment differs between
			// account kinds.
			getData(2000, "https://app.example/" + (business ? "buser" : "suser") + "/appdologin", params);
			break;
		}
	}

	/**
	 * Any exception thrown while building or showing the dialog is caught and dropped, so a failed
	 * alert never interrupts the caller; the button's own listener does nothing.
	 */
	private void alert(String msg) {
		try {
			new AlertDialog(getActivity()).builder().setMsg(msg).setNegativeButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).show();
		} catch (Exception e) {
		}
	}

	/**
	 * step "0": the profile is complete, so the user is stored and MainActivity opens; "1" and "2"
	 * send the account to the unfinished profile step.
	 */
	private void login(JSONObject data) {
		// Expects data to hold a "userdata" object, from which udata and profile are read.
		String step = JSONObjectUtil.optString_JX(data, "step");
		JSONObject userdata = data.optJSONObject("userdata");
		JSONObject udata = userdata.optJSONObject("udata");
		// Every step other than "0", including an empty one, stores only the uid and leaves; "1"
		// goes to Login_Perfect, and any other value goes to Login_Perfect_Agin, each with a
		// "_business" suffix for business accounts.
		if (!"0".equals(step)) {
			// Stored so that the profile screen the tag opens can read the uid.
			CommonUtil.setUerMessageMore(getActivity(), "uid", JSONObjectUtil.optString_JX(udata, "uid"));
			if ("1".equals(step)) {
				go(business ? "Login_Perfect_business" : "Login_Perfect");
			} else {
				go(business ? "Login_Perfect_Agin_business" : "Login_Perfect_Agin");
			}
			return;
		}
		JSONObject profile = userdata.optJSONObject("profile");
		// The two lists are parallel: keyList at index i pairs with valueList at index i. That
		// gives 11 udata fields, then 4 profile fields, then LoginFlag, for 16 pairs.
		ArrayList<String> keyList = new ArrayList<String>();
		ArrayList<String> valueList = new ArrayList<String>();
		for (String key : new String[]{"uid", "phone", "nickname", "uname", "wabi", "wadi", "type",
				"local_provinces", "local_city", "wabilv", "photo"}) {
			keyList.add(key);
			valueList.add(JSONObjectUtil.optString_JX(udata, key));
		}
		for (String key : new String[]{"gender", "work", "workpos", "prosubt"}) {
			keyList.add(key);
			valueList.add(JSONObjectUtil.optString_JX(profile, key));
		}
		keyList.add("LoginFlag");
		valueList.add("LoginFlag");
		// All pairs are written in one call, after the lists are complete.
		CommonUtil.setUerMessageMore(getActivity(), keyList, valueList);
		startActivity(new Intent(getActivity(), MainActivity.class));
		// overridePendingTransition takes effect only when called right after startActivity or
		// finish.
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		// Finishing the host removes the login flow from the back stack, so Back in MainActivity
		// does not return here.
		getActivity().finish();
	}

	public void getData(final int flag, String url, final Map<String, String> params) {
		dialog.show();
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				// loadData receives the same flag the request was sent with; a null result ends
				// handling with no alert, and the dialog has already been dismissed.
				JSONObject data = (JSONObject) network.loadData(flag, response, 0, "");
				if (data != null) {
					// Only status "0" signs in; every other status shows the same
					// wrong-credentials message.
					if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
						login(data);
					} else {
						alert("账号或密码错误");
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				// A ParseError from parseNetworkResponse also arrives here, so it shows the same
				// network message.
				alert("网络异常，请检查网络重新请求");
			}
		}) {
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// Volley runs this on its worker thread, before either listener runs on the main
				// thread, so the cookie is stored before login reads anything.
				try {
					String rawCookies = response.headers.get("Set-Cookie");
					// An empty or missing Set-Cookie keeps the previously stored cookie.
					if (!CommonUtil.isEmpty(rawCookies)) {
						CommonUtil.setUerMessageMore(getActivity(), "cookie", rawCookies);
					}
					// The body is always decoded as UTF-8, whatever charset the response headers
					// declare.
					String dataString = new String(response.data, "UTF-8");
					return Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Sends whatever is stored under "cookie", including on the first request, before
				// any cookie has been saved.
				headers.put("Cookie", CommonUtil.getUerMessage(getActivity(), "cookie"));
				return headers;
			}
		};
		// The call returns at once; the result arrives later through one of the two listeners.
		CustomerQueue.add(sr);
	}
}
