/*
 * Checks that the new password is not empty and matches the repeat field. It then posts the phone,
 * the password, a millisecond timestamp and an MD5 signature over them to the personal or business
 * reset endpoint. Status 0 shows success and sends "ForgetBack" to the listener once the user
 * confirms; status 1 reports a missing account, and any other status reports failure. All
 * navigation goes through the MyFragmentInterface given to setOnClickListener.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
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
 * 忘记密码, step 2: sets a new password for the phone checked in ForgetPwdFragment, then returns
 * to the login named by SelectActivity.Business_Person.
 */
@SuppressLint("ValidFragment")
public class ForgetPwdAginFragment extends MyFragment implements OnClickListener {
	private EditText ed_pwd, ed_repwd;
	private String phone;
	private SelectActivity context;
	private MyFragmentInterface fragmentListener;
	private RequestQueue CustomerQueue;
	private LoginRegisterNetwork network;
	private MyDialog dialog;

	/**
	 * phone is the number verified in step one; context supplies Business_Person, which picks the
	 * endpoint.
	 */
	public ForgetPwdAginFragment(String phone, SelectActivity context) {
		this.phone = phone;
		this.context = context;
	}

	public void setOnClickListener(MyFragmentInterface fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forget_pwd_agin, container, false);
		dialog = new MyDialog(getActivity());
		network = new LoginRegisterNetwork();
		ed_pwd = (EditText) view.findViewById(R.id.ed_pwd);
		ed_repwd = (EditText) view.findViewById(R.id.ed_repwd);
		view.findViewById(R.id.back).setOnClickListener(this);
		view.findViewById(R.id.btn_sure).setOnClickListener(this);
		return view;
	}

	/**
	 * Without a listener, the tag is dropped and no navigation happens.
	 */
	private void go(String tag) {
		if (fragmentListener != null) {
			fragmentListener.onClick(tag);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			go("ForgetBackAgin");
			break;
		case R.id.btn_sure:
			// Only the first field is checked for emptiness; the repeat field must equal it
			// exactly.
			String pwd = ed_pwd.getText().toString();
			if (CommonUtil.isEmpty(pwd)) {
				alert("密码不能为空");
				return;
			}
			if (!pwd.equals(ed_repwd.getText().toString())) {
				alert("两次输入的密码不一致");
				return;
			}
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			String str_time = String.valueOf(System.currentTimeMillis());
			params.put("phone", phone);
			params.put("pwd", pwd);
			params.put("time", str_time);
			// The signature covers phone, pwd and time in that order, followed by a fixed key; any
			// change to the sent fields must be mirrored here.
			params.put("sign", MD5.GetMD5Code("phone=" + phone + "&pwd=" + pwd + "&time=" + str_time + "&YOUR_SIGN_SECRET"));
			// Any Business_Person value other than "person", null included, selects the business
			// path.
			String user = "person".equals(context.Business_Person) ? "suser" : "buser";
			// The flag 2000 is passed through to LoginRegisterNetwork.loadData.
			getData(2000, "https://app.example/" + user + "/appdofindpwd", params);
			break;
		}
	}

	private void alert(String msg) {
		// Any exception from building or showing the dialog is ignored.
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
	 * Shows the progress dialog, queues a form POST on the shared queue and dismisses the dialog
	 * on either outcome. A null result from loadData ends handling with no message.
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
				String status = JSONObjectUtil.optString_JX(data, "status");
				if ("0".equals(status)) {
					try {
						new AlertDialog(getActivity()).builder().setMsg("密码修改成功，请重新登录").setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								go("ForgetBack");
							}
						}).show();
					} catch (Exception e) {
					}
				} else if ("1".equals(status)) {
					alert("该账号不存在");
				} else {
					alert("修改失败");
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
					// A non-empty Set-Cookie header replaces the stored cookie, which getHeaders
					// sends on later requests.
					String rawCookies = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(rawCookies)) {
						CommonUtil.setUerMessageMore(getActivity(), "cookie", rawCookies);
					}
					// The body is decoded as UTF-8 whatever the response charset.
					String dataString = new String(response.data, "UTF-8");
					return Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley form-encodes this map as the body; LinkedHashMap keeps the fields in
				// insertion order.
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Sends the cookie stored by the last response that carried one.
				headers.put("Cookie", CommonUtil.getUerMessage(getActivity(), "cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}
}
