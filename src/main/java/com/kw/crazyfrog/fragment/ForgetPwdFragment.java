/*
 * A send tap posts the phone, a timestamp and an MD5 signature to the code endpoint; on status 0
 * it stores the returned code and the number it was sent for. Next succeeds only when the typed
 * code equals that code and the phone field still holds the same number. It then hands the number
 * on through the listener. Requests go through the shared Volley queue, which carries the stored
 * cookie and saves any new one.
 */
package com.kw.crazyfrog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 忘记密码, step 1: the phone number and its SMS code. The number goes on to ForgetPwdAginFragment
 * in the tag "ForgetGoAgin" + phone. Personal or business follows SelectActivity.Business_Person.
 */
public class ForgetPwdFragment extends MyFragment implements OnClickListener {
	private EditText ed_phone, ed_code;
	// The code the server sent and the number it was sent to; the typed code is checked locally.
	private String code, codePhone;
	private MyFragmentInterface fragmentListener;
	private RequestQueue CustomerQueue;
	private LoginRegisterNetwork network;
	private MyDialog dialog;

	public void setOnClickListener(MyFragmentInterface fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forget_pwd, container, false);
		dialog = new MyDialog(getActivity());
		network = new LoginRegisterNetwork();
		ed_phone = (EditText) view.findViewById(R.id.ed_phone);
		ed_code = (EditText) view.findViewById(R.id.ed_code);
		view.findViewById(R.id.back).setOnClickListener(this);
		view.findViewById(R.id.tv_send).setOnClickListener(this);
		view.findViewById(R.id.btn_next).setOnClickListener(this);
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
		// Read once for every button; the back case does not use it.
		String phone = ed_phone.getText().toString();
		switch (v.getId()) {
		case R.id.back:
			go("ForgetBack");
			break;
		case R.id.tv_send:
			// Only emptiness is checked here; the server's status decides whether the number is
			// accepted.
			if (CommonUtil.isEmpty(phone)) {
				alert("手机号不能为空");
				return;
			}
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			String str_time = String.valueOf(System.currentTimeMillis());
			params.put("phone", phone);
			params.put("time", str_time);
			// Signed over phone and time in that order, followed by a fixed key.
			params.put("sign", MD5.GetMD5Code("phone=" + phone + "&time=" + str_time + "&YOUR_SIGN_SECRET"));
			// The host activity must be a SelectActivity, or the cast fails; any value but
			// "person" picks the business path.
			String user = "person".equals(((SelectActivity) getActivity()).Business_Person) ? "suser" : "buser";
			getData(1000, "https://app.example/" + user + "/appgetpcode", params);
			break;
		case R.id.btn_next:
			// Until a send succeeds, code is null and equals(null) is false, so Next fails.
			// Editing the number after sending also fails, because codePhone still holds the
			// number the code was sent for.
			if (CommonUtil.isEmpty(phone) || !ed_code.getText().toString().equals(code) || !phone.equals(codePhone)) {
				alert("验证码错误");
				return;
			}
			// The number follows the fixed prefix inside the tag.
			go("ForgetGoAgin" + phone);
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

	/**
	 * Shows the progress dialog and queues a form POST; flag 1000 is handed to
	 * LoginRegisterNetwork.loadData. A null result ends handling with no message.
	 */
	public void getData(final int flag, String url, final Map<String, String> params) {
		dialog.show();
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				JSONObject data = (JSONObject) network.loadData(flag, response, 0, "");
				if (data == null) {
					return;
				}
				if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
					// A later successful send overwrites both fields, so only the latest code
					// counts.
					code = JSONObjectUtil.optString_JX(data.optJSONObject("res"), "code");
					// Taken from this request's params rather than the field, so edits made after
					// sending are caught at Next.
					codePhone = params.get("phone");
				} else {
					alert("号码格式错误");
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
					// A non-empty Set-Cookie header overwrites the stored cookie that getHeaders
					// sends back.
					String rawCookies = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(rawCookies)) {
						CommonUtil.setUerMessageMore(getActivity(), "cookie", rawCookies);
					}
					// Decoded as UTF-8 whatever the declared charset.
					String dataString = new String(response.data, "UTF-8");
					return Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// LinkedHashMap keeps phone, time and sign in insertion order in the form body.
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Sends the cookie from the last response that set one.
				headers.put("Cookie", CommonUtil.getUerMessage(getActivity(), "cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}
}
