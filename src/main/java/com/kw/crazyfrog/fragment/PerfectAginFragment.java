/*
 * Screen for completing a user profile: the user writes an introduction and picks labels, then
 * submits both to the server. findView wires the inflated layout and creates a
 * SelectLabelPopupWindow whose label_data_List_ holds the chosen labels. onClick validates the
 * input, builds a signed parameter map and passes it to getData, which posts it through the shared
 * Volley queue with the stored cookie. On status "0" the returned user record is saved through
 * CommonUtil and MainActivity replaces the hosting activity; otherwise, or on a network error, an
 * alert is shown.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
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

@SuppressLint("ValidFragment")
public class PerfectAginFragment extends MyFragment implements
		OnClickListener {

	private LinearLayout back;// 返回
	private TextView btn_register, tv_label;// 下一步,标签
	/**
	 * Its text is sent as the introduce parameter and must be non-empty to submit.
	 */
	private EditText ed_pwd;// 自我介绍

	private MyDialog dialog;

	private View view;

	private XCFlowLayout label;// 标签

	private RequestQueue CustomerQueue;
	private LoginRegisterNetwork network;
	/**
	 * Created in findView; its label_data_List_ is the source of the tags sent on submit.
	 */
	private SelectLabelPopupWindow sLPopupWindow;
	private MyFragmentInterface fragmentListener;


	public void setOnClickListener(MyFragmentInterface fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// findView reads from view, so view must be assigned before findView runs.
		view = inflater
				.inflate(R.layout.fragment_perfect_aging, container, false);
		findView();
		return view;

	}

	private void findView() {
		dialog = new MyDialog(getActivity());
		network = new LoginRegisterNetwork();
		ed_pwd = (EditText) view.findViewById(R.id.ed_pwd);
		back = (LinearLayout) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_label = (TextView) view.findViewById(R.id.tv_label);// 选择标签
		tv_label.setOnClickListener(this);
		btn_register = (TextView) view.findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		label = (XCFlowLayout) view.findViewById(R.id.label);
		label.setOnClickListener(this);
		// Needs label and tv_label already found, since both are passed in; it is created only
		// here, so every later onClick assumes findView ran.
		sLPopupWindow = new SelectLabelPopupWindow(getActivity(),label,tv_label,"person");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register:// 注册
			String str_ed_pwd = ed_pwd.getText().toString();
			// Submission needs at least one selected label and a non-empty introduction; otherwise
			// only an alert is shown and nothing is sent.
			int number = sLPopupWindow.label_data_List_.size();
			if(number <= 0 || CommonUtil.isEmpty(str_ed_pwd)){
				try {
					new AlertDialog(getActivity()).builder()
					.setMsg("请先填写信息完整后再提交").setNegativeButton("确定", new OnClickListener() {

						
						@Override
						public void onClick(View v) {

						}
					}).show();
				} catch (Exception e) {
				}
			}else{
				String tags = "";
				String tags_ = "";
				// Each name is prefixed with a comma, then substring(1) removes the leading one;
				// labels A and B give ",A,B" and then "A,B". number is above zero here, so tags is
				// never empty when cut.
				for(int i = 0;i<number;i++){
					tags = tags + "," + sLPopupWindow.label_data_List_.get(i).getName();
				}
				tags_ = tags.substring(1, tags.length());
				
				 // A LinkedHashMap keeps insertion order, so the POST body lists uid, tags,
				 // introduce, time and sign in that order.
				 HashMap<String, String> params = new LinkedHashMap<String, String>();
	            String uid = CommonUtil.getUerMessage(getActivity(),"uid");
	            // The same millisecond timestamp goes into both the sign string and the time
	            // field, so the two agree.
	            String str_time = String.valueOf(System.currentTimeMillis());
	            // The sign covers the raw values of the four fields in this fixed order followed
	            // by a constant suffix, so changing the order, or a value after this line, makes
	            // sign disagree with the posted fields.
	            String md5_sign = "uid="+uid+"&tags="+tags_+"&introduce="+str_ed_pwd+"&time="+str_time+"&SIGN_SECRET_PLACEHOLDER";
	            params.put("uid",uid);
	    		params.put("tags",tags_);
	    		params.put("introduce",str_ed_pwd);
	    		params.put("time",str_time);
	    		params.put("sign", MD5.GetMD5Code(md5_sign));
				getData(1000 ,"https://api.example/user/doappregintro", params );
			}
			break;
		// Tapping either the label text or the flow layout opens the same popup below the
		// top_local view.
		case R.id.tv_label:// 标签
			sLPopupWindow.showAsDropDown(view.findViewById(R.id.top_local));
			break;
		case R.id.label:
			sLPopupWindow.showAsDropDown(view.findViewById(R.id.top_local));
			break;
		case R.id.back:// 返回
			// Back is handled by sending a synthetic KEYCODE_BACK down event to the activity's
			// onKeyDown, so the activity's own back handling applies.
			getActivity().onKeyDown(KeyEvent.KEYCODE_BACK,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the progress dialog, then posts params to url and handles the reply by flag; only flag
	 * 1000 has a handler, and any other flag just dismisses the dialog.
	 */
	public void getData(final int flag,final String url, final Map<String, String> params) {
		dialog.show();
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
		// Method 1 is Volley's POST, so getParams below supplies the form body.
		StringRequest sr = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("Test", "Messagedd" + response);
						switch (flag) {
						case 1000:
							// loadData's result is cast to JSONObject; a null result skips all
							// handling and only the dialog is dismissed.
							JSONObject data = (JSONObject) network.loadData(flag, response,0,"");
							if(data != null){
								if("0".equals(JSONObjectUtil.optString_JX(data, "status"))){
									JSONObject userdata = data.optJSONObject("userdata");
									JSONObject profile = userdata.optJSONObject("profile");
									JSONObject udata = userdata.optJSONObject("udata");
									String uid = JSONObjectUtil.optString_JX(udata, "uid");
									String phone = JSONObjectUtil.optString_JX(udata, "phone");
									String nickname = JSONObjectUtil.optString_JX(udata, "nickname");
									String type = JSONObjectUtil.optString_JX(udata, "type");
									String local_provinces = JSONObjectUtil.optString_JX(udata, "local_provinces");
									String local_city = JSONObjectUtil.optString_JX(udata, "local_city");
									String wabilv = JSONObjectUtil.optString_JX(udata, "wabilv");
									String gender = JSONObjectUtil.optString_JX(profile, "gender");
									String work = JSONObjectUtil.optString_JX(profile, "work");
									final String workpos = JSONObjectUtil.optString_JX(profile, "workpos");
									// keyList and valueList are parallel: the value at each index
									// is saved under the key at the same index, so entries must be
									// added in matching order.
									ArrayList<String> keyList = new ArrayList<String>();
									ArrayList<String> valueList = new ArrayList<String>();
									keyList.add("uid");
									keyList.add("phone");
									keyList.add("nickname");
									keyList.add("type");
									keyList.add("local_provinces");
									keyList.add("local_city");
									keyList.add("wabilv");
									keyList.add("gender");
									keyList.add("work");
									keyList.add("workpos");
									keyList.add("LoginFlag");
									valueList.add(uid);
									valueList.add(phone);
									valueList.add(nickname);
									valueList.add(type);
									valueList.add(local_provinces);
									valueList.add(local_city);
									valueList.add(wabilv);
									valueList.add(gender);
									valueList.add(work);
									valueList.add(workpos);
									valueList.add("LoginFlag");
									// getActivity is null once the fragment is detached, so the
									// save and navigation are skipped if the reply arrives after
									// that.
									final Activity activity = getActivity();
									if (activity != null) {
										CommonUtil.setUerMessageMore(activity, keyList, valueList);
										// The hosting activity is finished and MainActivity is
										// started from it, with the push_left_in and push_left_out
										// animations.
										activity.finish();
										startActivity(new Intent(activity, MainActivity.class));
							            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
									}
								}else{
									try {
										new AlertDialog(getActivity())
												.builder().setMsg("信息完善失败，请重新提交")
												.setNegativeButton("确定", new OnClickListener() {

													@Override
													public void onClick(View v) {
														
													}
												}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						}
					
						// Runs after the switch for every flag, so the dialog closes whether or
						// not the reply succeeded.
						dialog.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a Volley error the dialog is closed first, then an alert asks the
						// user to retry; nothing is resent automatically.
						dialog.dismiss();
						try {
							new AlertDialog(getActivity()).builder()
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
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				Response<String> superResponse = null;
				try {
					// A Set-Cookie header, when present and non-empty, is saved under "cookie" so
					// getHeaders can send it on later requests.
					String rawCookies = response.headers.get("Set-Cookie");
					if(!CommonUtil.isEmpty(rawCookies)){
						CommonUtil.setUerMessageMore(getActivity(), "cookie", rawCookies);
					}
					// The body is decoded as UTF-8 whatever charset the response declares.
					String dataString = new String(response.data, "UTF-8");
					superResponse = Response.success(dataString,
							HttpHeaderParser.parseCacheHeaders(response));

				} catch (UnsupportedEncodingException e) {
					superResponse = Response.error(new ParseError(e));
				}
				return superResponse;
			}

			protected Map<String, String> getParams() throws AuthFailureError {

				return params;
			};

			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				// Sends whatever cookie was last stored, so the first request carries whatever
				// CommonUtil returns when none is saved yet.
				headers.put("Cookie",CommonUtil.getUerMessage(getActivity(), "cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);

	}

}
