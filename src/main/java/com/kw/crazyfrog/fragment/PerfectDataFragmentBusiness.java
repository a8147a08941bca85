/*
 * Collects a business profile (nickname, company address, phone, region, profession and a cropped
 * avatar), submits it as a signed POST form, and on success stores the returned user fields
 * locally before opening MainActivity. Tapping the avatar opens the photo picker (request 1000),
 * whose first path goes to ClipImageActivity (request 8989); the cropped image is shown and kept
 * as a string in str_bitmap. The submit button checks that every field and str_bitmap are
 * non-empty, builds the parameters plus an MD5 signature, and hands them to getData. getData
 * queues a Volley request that stores any Set-Cookie header it receives and sends the stored
 * cookie back with every request.
 */
package com.kw.crazyfrog.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.kw.crazyfrog.customeview.SelectBusiWorkPopupWindow;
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

@SuppressLint("ValidFragment")
public class PerfectDataFragmentBusiness extends MyFragment implements
		View.OnClickListener {
	private MyFragmentInterface fragmentListener;
	private View view;
	private LoginRegisterNetwork network;
	private RequestQueue CustomerQueue;
	private TextView btn_register,btn_address ,btn_work;
	private RoundImageView btn_image;
	/**
	 * String form of the cropped avatar from ImageTools.bitmaptoString; empty until a crop result
	 * arrives, which blocks submission, and sent as the photoa parameter.
	 */
	private String str_bitmap;
	private EditText btn_nicheng,btn_comaddr,btn_phone;
	private LinearLayout back;
	/**
	 * Popups that write the chosen region or profession straight into btn_address or btn_work;
	 * their text is later split on "-".
	 */
	private SelectAddressPopupWindow popupWindow_address;
	private SelectBusiWorkPopupWindow popupWindow_work;
	/**
	 * Loading dialog shown when a request starts and dismissed in both the success and error
	 * listeners.
	 */
	private MyDialog dialog;

	public void setOnClickListener(MyFragmentInterface fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_perfect_data_b, container,
				false);
		findView();
		return view;
	}

	/**
	 * Creates the dialog and network helper used later by getData, so it must run before any click
	 * can reach onClick.
	 */
	private void findView() {
		dialog=new MyDialog(getActivity());
		network=new LoginRegisterNetwork();
		btn_nicheng=(EditText) view.findViewById(R.id.btn_nicheng);
		back = (LinearLayout) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		btn_register = (TextView) view.findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		btn_address = (TextView) view.findViewById(R.id.btn_address);
		btn_address.setOnClickListener(this);
		btn_image = (RoundImageView) view.findViewById(R.id.btn_image);
		btn_image.setOnClickListener(this);
		btn_comaddr = (EditText) view.findViewById(R.id.btn_comaddr);
		btn_comaddr.setOnClickListener(this);
		btn_phone = (EditText) view.findViewById(R.id.btn_phone);
		btn_phone.setOnClickListener(this);
		btn_work = (TextView) view.findViewById(R.id.btn_work);
		btn_work.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 选择图片
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These request codes are separate from the flag passed to getData, even though both use
		// 1000.
		switch (requestCode) {
		case 1000:// 选择图片回传
			if (data != null) {
				ArrayList<String> mSelect = data
						.getStringArrayListExtra("picker_result");
				// Only the first picked path is cropped; the crop result comes back here under
				// code 8989.
				ClipImageActivity.startActivity(this, mSelect.get(0), 8989);
			}
			break;
		case 8989:// 截取
			if (data != null) {
				String path = data.getStringExtra("crop_image");

				// If decoding throws, bitmap stays null and is passed on as null to the view and
				// to the string conversion.
				Bitmap bitmap = null;
				try {
					bitmap = ImageTools.pathToBitmap(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
				btn_image.setImageBitmap(bitmap);
				str_bitmap = ImageTools.bitmaptoString(bitmap);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_image:
			Intent intent = new Intent(getContext(), PhotoPickerActivity.class);
			intent.putExtra("is_show_camera", true);
			intent.putExtra("select_mode", 0);
			startActivityForResult(intent, 1000);
			break;
		case R.id.btn_register:

			String str_nicheng = btn_nicheng.getText().toString();
			String str_comaddr = btn_comaddr.getText().toString();
			String str_address = btn_address.getText().toString();
			String str_work = btn_work.getText().toString();
			String  str_comphone= btn_phone.getText().toString();
			
			// Normalised only for the emptiness check; the value actually sent is rebuilt from the
			// raw text below.
			str_work = str_work.replace(" ", "");
			str_work = str_work.replace("-", "/");
			// If any field, or the avatar string, is empty, only an alert is shown and nothing is
			// sent.
			if (CommonUtil.isEmpty(str_nicheng) || CommonUtil.isEmpty(str_comaddr) ||
					CommonUtil.isEmpty(str_address) || CommonUtil.isEmpty(str_comphone) || 
					CommonUtil.isEmpty(str_work)|| CommonUtil.isEmpty(str_bitmap)) {
				try {
					new AlertDialog(getActivity())
							.builder()
							.setMsg("请先填写信息完整后再提交")
							.setNegativeButton("确定",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {

										}
									}).show();
				} catch (Exception e) {
				}
			} else {
				// Example: "A - B - C" loses its spaces to "A-B-C" and splits into three parts,
				// giving profession "A/B" and prosubt "C"; with one part the profession is just
				// "A" and prosubt stays "".
				String[] array_work = btn_work.getText().toString().replace(" ", "").split("-");
				str_work = "";
				if(array_work!=null&&array_work.length>0){
					str_work = array_work[0];
				}
				if(array_work!=null&&array_work.length>1){
					str_work = array_work[0]+"/"+array_work[1];
				}
				String prosubt="";
				if(array_work!=null&&array_work.length>2){
					prosubt = array_work[2];
				}
				
				// LinkedHashMap keeps insertion order, so the form fields go out in the same order
				// as they appear in the signed string.
				Map<String, String> params1 = new LinkedHashMap<String, String>();
				String uid = CommonUtil.getUerMessage(getActivity(),"uid");
				// Region text such as "X - Y" becomes ["X","Y"]: index 0 is sent as the province
				// and index 1 as the city.
				String[] local_provinces = btn_address.getText().toString().replace(" ", "").split("-");
				String str_time = String.valueOf(System.currentTimeMillis());
				// Signature input joins the same key=value pairs as the form, in the same order
				// and with unencoded values, then appends "&" and a fixed trailing string; its MD5
				// goes out as the sign field.
				String md5_sign = "uid="+uid+"&nickname="+str_nicheng+"&comaddr="+str_comaddr+"&comphone="+str_comphone+
						"&local_provinces="+local_provinces[0]+"&local_city="+local_provinces[1]+"&profession="+str_work+
						"&photoa="+str_bitmap+"&time="+str_time+"&prosubt="+prosubt+"&tags="+"旅游"+
						"&introduce="+"人生总要疯狂一次"+"&"+"SIGN_SALT_PLACEHOLDER";
				params1.put("uid", uid);
				params1.put("nickname", str_nicheng);
				params1.put("comaddr", str_comaddr);
				params1.put("comphone", str_comphone);
				params1.put("local_provinces", local_provinces[0]);
				params1.put("local_city", local_provinces[1]);
				params1.put("profession", str_work);
				params1.put("photoa", str_bitmap);
				params1.put("time", str_time);
				params1.put("prosubt", prosubt);
				params1.put("tags", "旅游");
				params1.put("introduce", "人生总要疯狂一次");
				params1.put("sign", MD5.GetMD5Code(md5_sign));
				// Flag 1000 selects the success branch in getData's response handler.
				getData(1000, "https://app.example/business/doappregpro", params1);
			}
			break;
		case R.id.btn_address:
			// 隐藏软键盘
			InputMethodManager imm_ = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides any keyboard an EditText opened so the bottom-anchored popup is not hidden
			// behind it.
			imm_.hideSoftInputFromWindow(btn_nicheng.getWindowToken(),
					0);

			// 弹窗
			popupWindow_address = new SelectAddressPopupWindow(
					getActivity(),btn_address);
			// 显示窗口
			popupWindow_address.showAtLocation(
					(View) view.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btn_work:
			// 隐藏软键盘
			InputMethodManager imm2 = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(btn_address.getWindowToken(),
					0);

			// 弹窗
			popupWindow_work = new SelectBusiWorkPopupWindow(
					getActivity(),btn_work,"businesswork_data");
			// 显示窗口
			popupWindow_work.showAtLocation(
					(View) view.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.back:// 返回
			// Back is handled by sending the host activity a synthetic back key-down, so that
			// activity's key handling decides what happens.
			getActivity().onKeyDown(KeyEvent.KEYCODE_BACK,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		}
	}

	/**
	 * 获取网络数据
	 * 
	 * @param flag
	 *            请求标识
	 * @param url
	 *            请求url
	 * @param params
	 *            请求参数
	 */
	public void getData(final int flag, String url,
			final Map<String, String> params) {
		dialog.show();
		// Takes the shared queue from SingleRequestQueue; the field is reassigned on each call.
		this.CustomerQueue = SingleRequestQueue
				.getRequestQueue(getActivity());
		StringRequest sr = new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						switch (flag) {
						case 1000:
							// network.loadData parses the raw body; a null result skips both the
							// success and failure branches, and only the dialog is dismissed.
							JSONObject data = (JSONObject) network.loadData(flag,response, 0, "");
							if (data != null) {
								// A status of "0" is treated as success; any other status shows
								// the retry alert and stays on this screen.
								if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
									// 信息完善成功 保存数据到本地
									JSONObject userdata=data.optJSONObject("userdata");
									JSONObject profile=userdata.optJSONObject("profile");
									JSONObject udata=userdata.optJSONObject("udata");;
									String uid=JSONObjectUtil.optString_JX(udata, "uid");// 用户ID
									String phone=JSONObjectUtil.optString_JX(udata, "phone");
									String nickname=JSONObjectUtil.optString_JX(udata, "nickname");
									String uname=JSONObjectUtil.optString_JX(udata, "uname");
									String wabi=JSONObjectUtil.optString_JX(udata, "wabi");// 娃币数量
									String wadi=JSONObjectUtil.optString_JX(udata, "wadi");// 娃值数量
									String type=JSONObjectUtil.optString_JX(udata, "type");// 账号类型
									String local_provinces=JSONObjectUtil.optString_JX(udata, "local_provinces");// 省
									String local_city=JSONObjectUtil.optString_JX(udata, "local_city");// 市
									String wabilv=JSONObjectUtil.optString_JX(udata, "wabilv");
									String work=JSONObjectUtil.optString_JX(profile, "work");//用户职业				
									String workpos=JSONObjectUtil.optString_JX(profile, "workpos");//用户职位
									String prosubt=JSONObjectUtil.optString_JX(profile, "prosubt");//用户职业方向
	
									// keyList and valueList are paired by index, so an entry added
									// to one must go to the same position in the other.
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
									keyList.add("work");
									keyList.add("workpos");
									keyList.add("prosubt");
									keyList.add("LoginFlag");
									valueList.add(uid);
									valueList.add(phone);
									valueList.add(nickname);
									valueList.add(uname);
									valueList.add(wabi);
									valueList.add(wadi);
									valueList.add(type);
									valueList.add(local_provinces);// 省
									valueList.add(local_city);// 市
									valueList.add(wabilv);
									valueList.add(work);
									valueList.add(workpos);
									valueList.add(prosubt);
									// The LoginFlag key is stored with its own name as the value.
									valueList.add("LoginFlag");
	
									CommonUtil.setUerMessageMore(getActivity(),
											keyList, valueList);
	
									// After saving, MainActivity is opened with the
									// RegisterInviteHint extra and this activity is finished, so
									// back does not return to this form.
									Intent intent = new Intent(getActivity(),MainActivity.class);
									intent.putExtra("RegisterInviteHint","RegisterInviteHint");
									startActivity(intent);
									getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
									getActivity().finish();
								} else {
									try{
									new AlertDialog(getActivity())
											.builder()
											.setMsg("信息完善失败，请重新提交")
											.setNegativeButton("确定",new View.OnClickListener() {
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
						// Runs after either branch of flag 1000 and for any other flag.
						dialog.dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// 网络异常处理，会在UI主线程执行
						dialog.dismiss();
						// Errors only show an alert; the form keeps its values so the user can
						// submit again.
						try {
							new AlertDialog(
									getActivity())
									.builder()
									.setMsg("网络异常，请检查网络重新请求")
									.setNegativeButton("确定",
											new View.OnClickListener() {
												@Override
												public void onClick(View arg0) {
	
												}
											}).show();

						} catch (Exception e) {
						}
					}
				}) {

			/**
			 * 重写此方法，返回值自定义String数据格式json
			 */
			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				// Volley calls this on its worker thread before onResponse, so a Set-Cookie header
				// is stored before the success handler runs.
				Response<String> result = null;
				try {
					/**
					 * 保存cookie
					 */
					String cookieString=response.headers.get("Set-Cookie");
					// Only a non-empty Set-Cookie replaces the stored cookie, so a response
					// without one keeps the previous session.
					if(!CommonUtil.isEmpty(cookieString)){						
						CommonUtil.setUerMessageMore(getActivity(),"cookie",cookieString);
					}	
					// The body is always decoded as UTF-8, whatever charset the response headers
					// name; a decoding failure becomes a ParseError and reaches the error
					// listener.
					String str = new String(response.data, "UTF-8");
					result = Response.success(str,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					result = Response.error(new ParseError(e));
				}
				return result;
			}
			/**
			 * 通过此方法传递参数
			 */
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// Volley form-encodes this map as the POST body; it is the map built in onClick,
				// signature included.
				return params;
			}
			

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// 客户端服务器采用cookie回话连接维持
				Map<String, String> headers = new HashMap<String, String>();
				// Sends the cookie saved by parseNetworkResponse, which keeps the session with the
				// server across requests.
				headers.put("Cookie", CommonUtil.getUerMessage(getActivity(),"cookie"));
	            return headers;
			}
		};

		// 启动网络加载
		this.CustomerQueue.add(sr);
	}
}
