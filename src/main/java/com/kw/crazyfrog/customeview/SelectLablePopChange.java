/*
 * A full-screen popup where the user builds a list of labels and writes them, joined by commas,
 * into a TextView supplied by the caller. The top flow layout (mFlowLayout_a) shows suggestions
 * that get() and getData() fetch from the server. The bottom flow layout (mFlowLayout_b) mirrors
 * label_data_List_, the chosen labels, and initData_love_start rebuilds it in full after every add
 * or removal. Labels come from tapping a suggestion or typing text and pressing tv_queren, and
 * tapping a chosen chip removes it. btn_sure writes the text and closes; btn_cancel closes without
 * touching the TextView.
 */
package com.kw.crazyfrog.customeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.network.GetLabelDataNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectLablePopChange extends PopupWindow {
	private RequestQueue CustomerQueue;
	private TextView tv_queren,tv_change;
	private XCFlowLayout mFlowLayout_a, mFlowLayout_b;
	private ArrayList<TextView> tViewArray_a;
	private ArrayList<LinearLayout> lViewArray_a;
	private ArrayList<TextView> tViewArray_b;
	private ArrayList<LinearLayout> lViewArray_b;
	private ArrayList<Integer> bg_list;
	private GetLabelDataNetwork network;
	/**
	 * The chosen labels, seeded from listData. Every chip in the bottom area and the final text
	 * come from this list, and each add path refuses to add while it holds 6 or more.
	 */
	public ArrayList<LabelModel> label_data_List_;
	/**
	 * The suggestions. Each successful fetch replaces this with a new list, and it stays null
	 * until the first response arrives, so initData is only run from the response handler.
	 */
	private ArrayList<LabelModel> label_data_List;
	private MyDialog dialog;
	private Activity context;
	private View view;
	private EditText ed_custome;
	private String[] mProvinceDatas;
	private ArrayList<LabelModel> listData;
	private TextView btn_sure, btn_cancel;
	private TextView textView;
	private ArrayList<TextView> tViewArray;
	private ArrayList<LinearLayout> lViewArray;
	/**
	 * get() sends a request only when this is "business" or "person"; with any other value no
	 * suggestions are shown.
	 */
	private String label_flag;// 用于区分是哪儿一个界面的标签
	
	public SelectLablePopChange(Activity context, TextView textView,
			ArrayList<LabelModel> listData, String label_flag) {
		super(context);
		this.context = context;
		this.textView = textView;
		this.listData = listData;
		this.label_flag = label_flag;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popupw_select_label, null);
		bg_list = new ArrayList<Integer>();
		network = new GetLabelDataNetwork();
		dialog = new MyDialog(context);
		label_data_List_ = new ArrayList<LabelModel>();
		this.ed_custome = (EditText) view.findViewById(R.id.ed_custome);
		this.tv_queren = (TextView) view.findViewById(R.id.tv_queren);
		this.tv_queren.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A custom label is taken only while fewer than 6 are chosen. Text that
				// CommonUtil.isEmpty rejects is ignored silently, and unlike a suggestion tap
				// there is no duplicate check.
				if (label_data_List_.size()<6) {
					String str = ed_custome.getText().toString();
					if (!CommonUtil.isEmpty(str)) {
						ed_custome.setText("");
						LabelModel lm = new LabelModel();
						lm.setName(str);
						label_data_List_.add(lm);
						// The view lists and the layout are emptied before the rebuild, because
						// initData_love_start appends and indexes from 0.
						tViewArray_b.clear();
						lViewArray_b.clear();
						mFlowLayout_b.removeAllViews();
						initData_love_start();
					}
				}else {
					// Any exception while showing the alert is swallowed so the click cannot crash
					// the popup.
					try {
						new AlertDialog(context)
						.builder()
						.setMsg("您最多只能选择6个标签")
						.setNegativeButton("确定", new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
							}
						}).show();
					} catch (Exception e) {
					}
				}
				
			}
		});
		btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		btn_sure = (TextView) view.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tViewArray.clear();
				lViewArray.clear();
				// Each name is prefixed with a comma, and replaceFirst then drops the leading one:
				// A,B gives ",A,B" and then "A,B". An empty list gives "".
				String str = "";
				for (int i = 0; i < label_data_List_.size(); i++) {
					str += "," + label_data_List_.get(i).getName();
				}
				textView.setText(str.replaceFirst(",", ""));
				dismiss();
			}
		});
		this.tv_change=(TextView) view.findViewById(R.id.tv_change);
		this.tv_change.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Drops the current suggestion chips and fetches a new set; initData adds the new
				// chips when the response arrives.
				bg_list.clear();
				tViewArray_a.clear();
				lViewArray_a.clear();
				mFlowLayout_a.removeAllViews();
				get();
			}
		});
		mFlowLayout_a = (XCFlowLayout) view.findViewById(R.id.label_2);
		mFlowLayout_b = (XCFlowLayout) view.findViewById(R.id.label_1);
		tViewArray_a = new ArrayList<TextView>();
		lViewArray_a = new ArrayList<LinearLayout>();
		tViewArray_b = new ArrayList<TextView>();
		lViewArray_b = new ArrayList<LinearLayout>();
		tViewArray = new ArrayList<TextView>();
		lViewArray = new ArrayList<LinearLayout>();
		get();
		// Copies the caller's labels into a separate list, so edits made here do not reach
		// listData. The six-label cap is not checked for this seed.
		label_data_List_.addAll(listData);
		initData_love_start();
		this.setOnDismissListener(new poponDismissListener());
		this.setContentView(view);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	}
	/**
	 * Builds one chip per suggestion: a white 14sp TextView inside a LinearLayout with one of
	 * three random backgrounds. Tapping a chip adds that label to the chosen list.
	 */
	private void initData() {
		MarginLayoutParams lp = new MarginLayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10; // 横向间距
		lp.rightMargin = 10; // 横向间距
		lp.topMargin = 10; // 竖向间距
		lp.bottomMargin = 10; // 竖向间距
		for (int i = 0; i < label_data_List.size(); i++) {
			TextView textView = new TextView(context);
			tViewArray_a.add(textView);
			LinearLayout LyView = new LinearLayout(context);
			lViewArray_a.add(LyView);
			label_data_List.get(i).getName();
			// Each listener keeps its own index j and reads label_data_List when the chip is
			// clicked.
			final int j = i;
			lViewArray_a.get(j).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (label_data_List_.size()<6) {
								LabelModel m = label_data_List.get(j);
								// Duplicates are found with contains, so LabelModel.equals (same
								// name) decides what counts as the same label.
								if (label_data_List_.contains(m)) {
									try {
										new AlertDialog(context)
										.builder()
										.setMsg("您已经选此标签，请勿重复选取")
										.setNegativeButton("确定", new OnClickListener() {
											
											@Override
											public void onClick(View arg0) {
												
											}
										}).show();
									} catch (Exception e) {
									}
								}else {
									// The same LabelModel object is now held by both the
									// suggestion list and the chosen list.
									label_data_List_.add(m);
									tViewArray_b.clear();
									lViewArray_b.clear();
									mFlowLayout_b.removeAllViews();
									initData_love_start();
								}
								
							}else {
								try {
									new AlertDialog(context)
									.builder()
									.setMsg("您最多只能选择6个标签")
									.setNegativeButton("确定", new OnClickListener() {
										
										@Override
										public void onClick(View arg0) {
										}
									}).show();
								} catch (Exception e) {
								}
							}
							
						}
					});
			tViewArray_a.get(i).setGravity(Gravity.CENTER_VERTICAL);
			tViewArray_a.get(i).setText(label_data_List.get(i).getName());
			tViewArray_a.get(i).setTextSize(14);
			tViewArray_a.get(i).setTextColor(
					context.getResources().getColor(R.color.white));
			lViewArray_a.get(i).addView(tViewArray_a.get(i));
			lViewArray_a.get(i).setGravity(Gravity.CENTER_VERTICAL);
			// Math.random() lies in [0,1), so 1 + r*3 lies in [1,4) and the int cast gives 1, 2 or
			// 3 with equal odds. For example, r=0.7 gives 3.1 and then 3.
			int random = (int) (1 + Math.random() * (3));
			switch (random) {
			case 1:
				bg_list.add(R.drawable.btn_bg_a_corner_shape);
				lViewArray_a.get(i).setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.btn_bg_a_corner_shape));
				break;
			case 2:
				bg_list.add(R.drawable.btn_bg_b_corner_shape);
				lViewArray_a.get(i).setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.btn_bg_b_corner_shape));
				break;
			case 3:
				bg_list.add(R.drawable.btn_bg_c_corner_shape);
				lViewArray_a.get(i).setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.btn_bg_c_corner_shape));
				break;
			}
			// The cast works because the addView call above gave the child
			// LinearLayout.LayoutParams. Reading the params before addView would give null.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tViewArray_a
			        .get(i).getLayoutParams(); // 取控件textView当前的布局参数
			linearParams.bottomMargin = 8;
			linearParams.topMargin = 8;
			linearParams.leftMargin = 8;
			linearParams.rightMargin = 8;
			tViewArray_a.get(i).setLayoutParams(linearParams);
			mFlowLayout_a.addView(lViewArray_a.get(i), lp);
		}
	}
	
	/**
	 * Rebuilds the chosen-label chips from label_data_List_. Callers must first clear
	 * tViewArray_b, lViewArray_b and mFlowLayout_b, because get(i) would otherwise return views
	 * from an earlier build.
	 */
	private void initData_love_start() {
		MarginLayoutParams lp = new MarginLayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10; // 横向间距
		lp.rightMargin = 10; // 横向间距
		lp.topMargin = 10; // 竖向间距
		lp.bottomMargin = 10; // 竖向间距
		for (int i = 0; i < label_data_List_.size(); i++) {
			TextView textView = new TextView(context);
			tViewArray_b.add(textView);
			LinearLayout LyView = new LinearLayout(context);
			lViewArray_b.add(LyView);
			label_data_List_.get(i).getName();
			final int j = i;
			lViewArray_b.get(j).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Removes by position and then rebuilds everything, so each new
							// listener's j matches its label's current index. For example, with
							// [A,B,C], tapping B calls remove(1), leaving [A,C], and after the
							// rebuild C sits at index 1.
							label_data_List_.remove(j);
							tViewArray_b.clear();
							lViewArray_b.clear();
							mFlowLayout_b.removeAllViews();
							initData_love_start();
						}
					});
			tViewArray_b.get(i).setGravity(Gravity.CENTER_VERTICAL);
			tViewArray_b.get(i).setText(label_data_List_.get(i).getName());
			tViewArray_b.get(i).setTextSize(14);
			tViewArray_b.get(i).setTextColor(
					context.getResources().getColor(R.color.white));
			lViewArray_b.get(i).addView(tViewArray_b.get(i));
			lViewArray_b.get(i).setGravity(Gravity.CENTER_VERTICAL);
			int random = (int) (1 + Math.random() * (3));
			switch (random) {
			case 1:
				bg_list.add(R.drawable.btn_bg_a_corner_shape);
				lViewArray_b.get(i).setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.btn_bg_a_corner_shape));
				break;
			case 2:
				bg_list.add(R.drawable.btn_bg_b_corner_shape);
				lViewArray_b.get(i).setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.btn_bg_b_corner_shape));
				break;
			case 3:
				bg_list.add(R.drawable.btn_bg_c_corner_shape);
				lViewArray_b.get(i).setBackgroundDrawable(
						context.getResources().getDrawable(
								R.drawable.btn_bg_c_corner_shape));
				break;
			}
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tViewArray_b
			        .get(i).getLayoutParams(); // 取控件textView当前的布局参数
			// The chosen chips use 5px inner margins, against 8 in the suggestion area.
			linearParams.bottomMargin = 5;
			linearParams.topMargin = 5;
			linearParams.leftMargin = 5;
			linearParams.rightMargin = 5;
			tViewArray_b.get(i).setLayoutParams(linearParams);
			mFlowLayout_b.addView(lViewArray_b.get(i), lp);
		}
	}

	private class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
		}
	}
	
	/**
	 * Shows the loading dialog, then POSTs params with the stored cookie through the shared
	 * request queue. For flag 1000 with status "0", the "tags" array of plain strings becomes a
	 * new label_data_List and initData draws it. Any other status, or a network error, shows an
	 * alert instead.
	 */
	public void getData(final int flag, String url,
			final Map<String, String> params) {
		dialog.show();
		CustomerQueue = SingleRequestQueue
				.getRequestQueue(context);
		StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(final String response) {
						switch (flag) {
						case 1000:
							JSONObject data = (JSONObject) network.loadData(
									flag, response, 0, "");
							if ("0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
								JSONArray array = data.optJSONArray("tags");
								label_data_List = new ArrayList<LabelModel>();
								for (int i = 0; i < array.length(); i++) {
									LabelModel model = new LabelModel();
									model.setName(array.optString(i));
									label_data_List.add(model);
								}
								initData();
							}else {
								try {
									new AlertDialog(context).builder()
									.setMsg("请求数据失败，请重新获取")
									.setNegativeButton("确定", new OnClickListener() {
										
										@Override
										public void onClick(View arg0) {
										}
									}).show();
								} catch (Exception e) {
								}
							}
							break;

						default:
							break;
						}
						// The dialog is closed after every handled response, whatever the flag or
						// status.
						dialog.dismiss();
					} 
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						try {
							new AlertDialog(context)
							.builder()
							.setMsg("请求数据失败，请检查网络重新获取")
							.setNegativeButton("确定",
									new OnClickListener() {
										@Override
										public void onClick(View arg0) {

										}
									}).show();
						} catch (Exception e) {
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The signed params map is sent as the form body.
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie",
						CommonUtil.getUerMessage(context,
								"cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}
	
	/**
	 * 获取标签数据
	 */
	private void get(){
		// The sign is the MD5 of "uid=<uid>&time=<ms>&" followed by a fixed suffix. Because the
		// time is in milliseconds, each request carries a different sign.
		String uid = CommonUtil.getUerMessage(context, "uid");
		// LinkedHashMap keeps the params in the order uid, time, sign.
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "uid=" + uid + "&time=" + str_time
				+ "&SIGN_SALT_PLACEHOLDER";
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("sign", MD5.GetMD5Code(md5_sign));
		if ("business".equals(label_flag)) {
			getData(1000, "https://app.sample-host.example/user/getapptag", params);
		}else if ("person".equals(label_flag)) {
			getData(1000, "https://app.sample-host.example/user/getapptag", params);
		}
	}
}
