/*
 * Registers a personal or business account in two requests. Tapping tv_send posts phone, time and
 * an MD5 sign to appgetpcode under flag 1000, and the reply's code is kept together with the phone
 * it was requested for. btn_register compares the typed code and the current phone with those two
 * fields, then posts phone, password, time and sign to appdoreg under flag 2000. On success the
 * returned uid is stored and the host receives a tag through MyFragmentInterface. Both requests go
 * through one getData, which branches on the flag and shares the login screen's cookie store.
 */
package com.kw.crazyfrog.fragment;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人注册界面: phone, SMS code and password. RegisterFragmentBusiness is the same screen for
 * business accounts ("buser").
 */
public class RegisterFragment extends MyFragment implements OnClickListener {
	private EditText ed_phone, ed_code, ed_pwd;
	/**
	 * Chooses the title, the buser or suser segment and the tag suffixes; false for the public
	 * constructor.
	 */
	private boolean business;
	// The code the server sent and the number it was sent to; the typed code is checked locally.
	private String code, codePhone;
	private MyFragmentInterface fragmentListener;
	private RequestQueue CustomerQueue;
	private LoginRegisterNetwork network;
	private MyDialog dialog;

	/**
	 * The public no-argument constructor, which the framework uses to re-create a fragment, always
	 * yields a personal screen.
	 */
	public RegisterFragment() {
	}

	/**
	 * Used by RegisterFragmentBusiness to pass true.
	 */
	RegisterFragment(boolean business) {
		this.business = business;
	}

	/**
	 * Must be set before taps for go to deliver any tag.
	 */
	public void setOnClickListener(MyFragmentInterface fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		dialog = new MyDialog(getActivity());
		network = new LoginRegisterNetwork();
		ed_phone = (EditText) view.findViewById(R.id.ed_phone);
		ed_code = (EditText) view.findViewById(R.id.ed_code);
		ed_pwd = (EditText) view.findViewById(R.id.ed_pwd);
		((TextView) view.findViewById(R.id.tv_title)).setText(business ? "商家注册" : "个人注册");
		view.findViewById(R.id.back).setOnClickListener(this);
		view.findViewById(R.id.tv_send).setOnClickListener(this);
		view.findViewById(R.id.btn_register).setOnClickListener(this);
		return view;
	}

	// SelectActivity re-creates screens without a listener on some back paths.
	private void go(String tag) {
		if (fragmentListener != null) {
			fragmentListener.onClick(tag);
		}
	}

	@Override
	public void onClick(View v) {
		// The phone, an empty params map and the timestamp are built on every tap, including Back,
		// which uses none of them.
		String phone = ed_phone.getText().toString();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String user = business ? "buser" : "suser";
		switch (v.getId()) {
		case R.id.back:
			go(business ? "RegisterBackBusiness" : "RegisterBack");
			break;
		case R.id.tv_send:
			// Requesting a code checks only that the phone is non-empty.
			if (CommonUtil.isEmpty(phone)) {
				alert("手机号不能为空");
				return;
			}
			params.put("phone", phone);
			params.put("time", str_time);
			// This sign leaves out pwd: phone "138" and time T give "phone=138&time=T&" followed
			// by the fixed suffix.
			params.put("sign", MD5.GetMD5Code("phone=" + phone + "&time=" + str_time + "&YOUR_SIGN_SECRET"));
			getData(1000, "https://app.example/" + user + "/appgetpcode", params);
			break;
		case R.id.btn_register:
			String pwd = ed_pwd.getText().toString();
			if (CommonUtil.isEmpty(phone) || CommonUtil.isEmpty(pwd)) {
				alert("手机号和密码不能为空");
				return;
			}
			// Before any code arrives, code is null and equals(null) is false, so registration is
			// refused. If the phone field changed after the code was requested, say from 138 to
			// 139, the phone check refuses it too.
			if (!ed_code.getText().toString().equals(code) || !phone.equals(codePhone)) {
				alert("验证码错误");
				return;
			}
			params.put("phone", phone);
			params.put("pwd", pwd);
			params.put("time", str_time);
			// This sign includes pwd, in the same order as the params map.
			params.put("sign", MD5.GetMD5Code("phone=" + phone + "&pwd=" + pwd + "&time=" + str_time + "&YOUR_SIGN_SECRET"));
			getData(2000, "https://app.example/" + user + "/appdoreg", params);
			break;
		}
	}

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

	public void getData(final int flag, String url, final Map<String, String> params) {
		dialog.show();
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				JSONObject data = (JSONObject) network.loadData(flag, response, 0, "");
				// A null parse result ends handling silently; the dialog has already been
				// dismissed.
				if (data == null) {
					return;
				}
				String status = JSONObjectUtil.optString_JX(data, "status");
				switch (flag) {
				case 1000:// 获取验证码
					if ("0".equals(status)) {
						// Reads the code from the reply's "res" object.
						code = JSONObjectUtil.optString_JX(data.optJSONObject("res"), "code");
						// Taken from the params this request sent, not from the field, so later
						// edits to the field do not move it.
						codePhone = params.get("phone");
					} else {
						// Every non-zero status gets the same message.
						alert("号码格式错误");
					}
					break;
				case 2000:// 注册, then the profile step reads the stored uid and cookie
					if ("0".equals(status)) {
						// Here the uid is read from the top level of the reply, not from a nested
						// user object as on login.
						CommonUtil.setUerMessageMore(getActivity(), "uid", JSONObjectUtil.optString_JX(data, "uid"));
						go(business ? "RegisterGoBusiness" : "RegisterGo");
					} else if ("2".equals(status)) {
						alert("抱歉！该号码已经存在");
					} else {
						alert("注册失败，请重新提交");
					}
					break;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				alert("网络异常，请检查网络重新请求");
			}
		}) {
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				try {
					// Volley calls this on its worker thread, so the cookie is saved before
					// onResponse runs.
					String rawCookies = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(rawCookies)) {
						CommonUtil.setUerMessageMore(getActivity(), "cookie", rawCookies);
					}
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
				// Sends the stored cookie, which may come from an earlier login or code request.
				headers.put("Cookie", CommonUtil.getUerMessage(getActivity(), "cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}
}
