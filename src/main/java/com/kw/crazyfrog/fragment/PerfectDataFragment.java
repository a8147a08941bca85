/*
 * Collects the profile a new account still needs (nickname, sex, birthday, home region, occupation
 * and a cropped avatar) and submits it in one signed POST. Tapping the avatar opens a photo
 * picker, whose result goes to a crop screen, and onActivityResult turns the crop into the string
 * held in str_bitmap. Each selection popup is given the TextView that the register branch later
 * reads back. Register checks that every field is filled, builds ordered form fields plus an MD5
 * sign and hands them to getData, which posts through a shared Volley queue. On success it stores
 * the returned user fields and moves to MainActivity.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.kw.crazyfrog.clippicture.ClipImageActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.customeview.RoundImageView;
import com.kw.crazyfrog.customeview.SelectAddressPopupWindow;
import com.kw.crazyfrog.customeview.SelectDatePopupWindow;
import com.kw.crazyfrog.customeview.SelectSexPopupWindow;
import com.kw.crazyfrog.customeview.SelectWorkPopupWindow;
import com.kw.crazyfrog.interf.MyFragmentInterface;
import com.kw.crazyfrog.network.LoginRegisterNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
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
 * Views are bound once in findView, popups are created anew on each tap, and str_bitmap stays null
 * until a crop result arrives. While it is empty, registration is blocked.
 */
@SuppressLint("ValidFragment")
public class PerfectDataFragment extends MyFragment implements OnClickListener{
	private LinearLayout back;
	private TextView btn_register;
	private MyFragmentInterface fragmentListener;
	private SelectSexPopupWindow popupWindow_sex;
	private TextView btn_sex;
	private SelectDatePopupWindow popupWindow_Date;
	private TextView btn_birthday;
	private SelectAddressPopupWindow popupWindow_address;
	private TextView btn_address;
	private RoundImageView btn_image;
	private TextView btn_work;
	private SelectWorkPopupWindow popupWindow_work;
	private EditText btn_nicheng;
	/**
	 * String form of the cropped avatar from ImageTools.bitmaptoString; it is sent as the photoa
	 * field and also goes into the sign string.
	 */
	private String str_bitmap;
	private View view;
	private LoginRegisterNetwork network;
	/**
	 * Set on each getData call from the app-wide singleton queue rather than created per fragment.
	 */
	private RequestQueue CustomerQueue;
	/**
	 * Progress dialog shown for the whole life of a request and dismissed in both the success and
	 * error callbacks.
	 */
	private MyDialog dialog;
	public void setOnClickListener(MyFragmentInterface onFragmentClickListener){
		fragmentListener=onFragmentClickListener;
	}
	@Override
    public void onDestroyView() {
        super.onDestroyView();
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Two request codes chain together: 1000 is the picker launched from onClick, and 8989 is
		// the crop screen launched from the 1000 branch.
		switch (requestCode) {
		case 1000://选择图片后进入裁剪
			if (data != null) {
				ArrayList<String> imagePaths = data.getStringArrayListExtra("picker_result");
				// The picker was opened with select_mode 0, so only the first returned path is
				// used; the crop result comes back under 8989.
				ClipImageActivity.startActivity(this, imagePaths.get(0), 8989);
			}
			break;
		case 8989:	//裁剪后返回图片结果显示头像
			if (data != null) {
				String path = data.getStringExtra("crop_image");
				Bitmap bitmap = null;
				try {
					// If decoding throws, the stack trace is printed and bitmap stays null for the
					// next two lines.
					bitmap = ImageTools.pathToBitmap(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
				btn_image.setImageBitmap(bitmap);
				str_bitmap = ImageTools.bitmaptoString(bitmap);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view =inflater.inflate(R.layout.fragment_perfect_data, container, false);
		findView();
		return view;
	}
	/**
	 * Must run after view is inflated, since every lookup goes through it; it also creates the
	 * dialog and network objects that getData relies on.
	 */
	private void findView(){
		dialog = new MyDialog(getActivity());
		network = new LoginRegisterNetwork();
		btn_nicheng = (EditText) view.findViewById(R.id.btn_nicheng);
		back = (LinearLayout) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		btn_register = (TextView) view.findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		btn_address = (TextView) view.findViewById(R.id.btn_address);
		btn_address.setOnClickListener(this);
		btn_sex = (TextView) view.findViewById(R.id.btn_sex);
		btn_sex.setOnClickListener(this);
		btn_birthday = (TextView) view.findViewById(R.id.btn_birthday);
		btn_birthday.setOnClickListener(this);
		btn_image = (RoundImageView) view.findViewById(R.id.btn_image);
		btn_image.setOnClickListener(this);
		btn_work = (TextView) view.findViewById(R.id.btn_work);
		btn_work.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_image:
			// Picker allows taking a photo and is started for result code 1000, which
			// onActivityResult forwards to cropping.
			Intent intent = new Intent(getContext(), PhotoPickerActivity.class);
			intent.putExtra("is_show_camera", true);
			intent.putExtra("select_mode", 0);
			startActivityForResult(intent, 1000);
			break;
		case R.id.btn_register:
			String str_nicheng = btn_nicheng.getText().toString();
			String str_sex = btn_sex.getText().toString();//性别
			String str_birthday = btn_birthday.getText().toString();//生日
			String str_address = btn_address.getText().toString();//籍贯
			// Spaces are removed and hyphens become slashes, so a popup text like "A - B" is sent
			// as "A/B".
			String str_work = btn_work.getText().toString().replace(" ", "").replace("-", "/");//职业
			// All five text fields and the avatar string must be non-empty; otherwise an alert is
			// shown and nothing is sent.
			if(CommonUtil.isEmpty(str_nicheng)||CommonUtil.isEmpty(str_sex)||CommonUtil.isEmpty(str_birthday)||CommonUtil.isEmpty(str_address)||CommonUtil.isEmpty(str_work)||CommonUtil.isEmpty(str_bitmap)){
				try {
					new AlertDialog(getActivity()).builder().setMsg("请先填写信息完整后再提交").setNegativeButton("确定",new OnClickListener() {
						@Override
						public void onClick(View v) {
							
						}
					}).show();
				} catch (Exception e) {
				}
				return;
			}
			// Strips spaces and the year, month and day characters, so "1990年 01月 02日" becomes
			// "19900102".
			String str_date = str_birthday.replace(" ", "").replace("年", "").replace("月", "").replace("日", "");
			final String url ="https://app.service.example/user/doappregpro";
			// LinkedHashMap keeps the fields in the order they are put, the same order used in the
			// sign string below.
			HashMap<String, String> params = new LinkedHashMap<String, String>();
			String uid = CommonUtil.getUerMessage(getActivity(), "uid");
			// After removing spaces, "X - Y" splits into ["X", "Y"]. Index 1 is read below, so the
			// address text must contain a hyphen or an ArrayIndexOutOfBoundsException is thrown.
			String[] local_provinces = str_address.replace(" ", "").split("-");//籍贯
			String str_time = String.valueOf(System.currentTimeMillis());
			// The sign source joins the raw, unencoded field values in the same order as the
			// params, plus a trailing constant segment. Any change to a field name, value or order
			// must be mirrored here or the sign will no longer match.
			String md5_sign = "uid="+uid+"&nickname="+str_nicheng+
					"&gender="+str_sex+"&brithday="+str_date+"&local_provinces="+local_provinces[0]+"&local_city="+local_provinces[1]+
					"&work="+str_work+"&photoa="+str_bitmap+"&time="+str_time+"&tags=旅游&introduce=人生总要疯狂一次&YOUR_SIGN_SECRET";//组合字段串进行md5加密
			params.put("uid", uid);
			params.put("nickname", str_nicheng);		
			params.put("gender", str_sex);
			params.put("brithday", str_date);
			params.put("local_provinces", local_provinces[0]);
			params.put("local_city", local_provinces[1]);
			params.put("work", str_work);
			params.put("photoa", str_bitmap);
			params.put("time", str_time);
			params.put("tags", "旅游");
			params.put("introduce", "人生总要疯狂一次");
			params.put("sign", MD5.GetMD5Code(md5_sign));
			// Flag 1000 selects the registration branch in the response handler.
			getData(1000, url, params);
			break;
		case R.id.btn_sex:
			// Puts a hint into the sex field, then hides the keyboard the nickname field may have
			// opened so it does not cover the popup.
			btn_sex.setText("提交后不可修改");
			InputMethodManager immm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			immm.hideSoftInputFromWindow(btn_nicheng.getWindowToken(), 0);
			popupWindow_sex = new SelectSexPopupWindow(getActivity(), btn_sex,"register");
			// 显示窗口
			popupWindow_sex.showAtLocation((View) view.findViewById(R.id.main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btn_birthday:
			popupWindow_Date = new SelectDatePopupWindow(getActivity(), btn_birthday);
			// 显示窗口
			popupWindow_Date.showAtLocation((View) view.findViewById(R.id.main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btn_address:
			popupWindow_address = new SelectAddressPopupWindow(getActivity(), btn_address);
			// 显示窗口
			popupWindow_address.showAtLocation((View) view.findViewById(R.id.main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btn_work:
			popupWindow_work = new SelectWorkPopupWindow(getActivity(), btn_work,"userwork_data");
			// 显示窗口
			popupWindow_work.showAtLocation((View) view.findViewById(R.id.main), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.back:// 返回
			// Forwards a synthetic back-key press to the host activity so its own back handling
			// decides what happens.
			getActivity().onKeyDown(KeyEvent.KEYCODE_BACK,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		default:
			break;
		}
	}

	

	//提交注册资料
	public void getData(final int flag,String url,final Map<String, String> params){
		dialog.show();
		// Uses the shared singleton queue so all requests, and the cookie they exchange, go
		// through one queue.
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());//获取队列,用的是单例队列
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("Test", "Message" + response);//response为成功后返回的数据
						switch (flag) {
						case 1000://注册
							// network.loadData parses the response for this flag. A null result
							// skips all handling, but the dialog is still dismissed at the end.
							JSONObject data = (JSONObject) network.loadData(flag, response, 0, "");
							if (data != null) {
								String status = JSONObjectUtil.optString_JX(data, "status");
								// Status "0" means success; any other status shows the retry
								// alert.
								if("0".equals(status)){
									JSONObject userdata = data.optJSONObject("userdata");
									JSONObject profile =userdata.optJSONObject("profile");
									JSONObject udata = userdata.optJSONObject("udata");
									
									//用户基本信息
									String uid=JSONObjectUtil.optString_JX(udata, "uid");
									String phone = JSONObjectUtil.optString_JX(udata, "phone");
									String nickname = JSONObjectUtil.optString_JX(udata, "nickname");
									String uname = JSONObjectUtil.optString_JX(udata, "uname");
									String wabi = JSONObjectUtil.optString_JX(udata, "wabi");
									String wadi = JSONObjectUtil.optString_JX(udata, "wadi");
									String type = JSONObjectUtil.optString_JX(udata, "type");
									String local_provinces = JSONObjectUtil.optString_JX(udata, "local_provinces");
									String local_city = JSONObjectUtil.optString_JX(udata, "local_city");
									String wabilv = JSONObjectUtil.optString_JX(udata, "wabilv");
									
									String gender = JSONObjectUtil.optString_JX(profile, "gender");
									String work = JSONObjectUtil.optString_JX(profile, "work");
									String workpos = JSONObjectUtil.optString_JX(profile, "workpos");
									
									// Keys and values are parallel lists paired by position, 14
									// entries each. The final pair stores the literal "LoginFlag"
									// under the same key.
									ArrayList<String> keyList = new ArrayList<String>();
									ArrayList<String> valueList = new ArrayList<String>();
									keyList.add("uid");
									keyList.add("phone");
									keyList.add("nickname");
									keyList.add("uname");
									keyList.add("wabi");
									keyList.add("wadi");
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
									valueList.add(uname);
									valueList.add(wabi);
									valueList.add(wadi);
									valueList.add(type);
									valueList.add(local_provinces);
									valueList.add(local_city);
									valueList.add(wabilv);
									valueList.add(gender);
									valueList.add(work);
									valueList.add(workpos);
									valueList.add("LoginFlag");
									// Saves all pairs in one call before MainActivity starts, so
									// the next screen can read them.
									CommonUtil.setUerMessageMore(getActivity(), keyList, valueList);//一次性存储多条个人信息 
									Intent intent = new Intent(getActivity(),MainActivity.class);
									// Extra that tells MainActivity the user arrived straight from
									// registration.
									intent.putExtra("RegisterInviteHint", "RegisterInviteHint");
									startActivity(intent);
									getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
									// Finishing the host activity keeps Back from returning to
									// this form after success.
									getActivity().finish();
								}else{
									try {
										new AlertDialog(getActivity()).builder().setMsg("注册失败，请重新提交").setNegativeButton("确定",new OnClickListener() {
											@Override
											public void onClick(View v) {
												
											}
										}).show();
									} catch (Exception e) {
									}
								}
							}
							break;
						default:
							break;
						}
						// Runs after every flag branch, including when parsing returned null.
						dialog.dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network or HTTP failure: the progress dialog is dismissed before the
						// alert so the two are not stacked.
						dialog.dismiss();
						try {
							new AlertDialog(getActivity()).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定",new OnClickListener() {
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
				try {
					// A cookie from the response is stored for later requests; an empty header
					// leaves the stored cookie unchanged.
					String rawCookies = response.headers.get("Set-Cookie");
					if(!CommonUtil.isEmpty(rawCookies)){
						CommonUtil.setUerMessageMore(getActivity(), "cookie", rawCookies);//保存获取到的Cookie,作为后续请求头使用
					}
					// The body is always decoded as UTF-8 whatever charset the headers declare.
					// Caching still uses the response headers.
					String dataString = new String(response.data, "UTF-8");
					return Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley form-encodes this map as the request body.
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Sends back whatever cookie an earlier response stored under "cookie".
				headers.put("Cookie", CommonUtil.getUerMessage(getActivity(), "cookie"));
				return headers;
			}
		};
		// Adding the request to the queue starts it asynchronously; Volley delivers the listener
		// callbacks on the main thread.
		CustomerQueue.add(sr);
	}
}
