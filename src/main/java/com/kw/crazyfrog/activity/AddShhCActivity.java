/*
 * Shows the price and balance for three paid tiers, lets the user pick at most one tier they can
 * afford, and submits a record built from values saved in SharedPreferences. onCreate reads the
 * saved fields and calls getData(), which sends a signed POST (flag 1000) whose reply fills in the
 * tier prices and balance. Tapping ly_menu signs the full record, caches it as failed, and sends
 * it (flag 2000) on a background thread. It then posts EventBus events and finishes at once. The
 * later 2000 reply overwrites the cache entry and posts either confirmation or failure events.
 */
package com.kw.crazyfrog.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.SelectStylePopupWindow;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.model.WeiboModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddShhCActivity extends BaseActivity {
	/**
	 * money is the unit tier price from "tgtq" and moneyBalance the balance from "wabi"; tier n
	 * costs money * n.
	 */
	private int money, moneyBalance;
	private AppCacheUtil mCache;
	/**
	 * tplevel is "" when no tier is chosen and "1" to "3" after a selection, and is sent as
	 * tptime; time is set in seconds when submitting.
	 */
	private String tplevel = "", time, CacheName, uid = "", ZuanShi, img, name,
			price, oldPrice, number, start, finish, content, picNumber;
	private RequestQueue CustomerQueue;
	/**
	 * False while the initial load is pending or has failed; the error listener uses it to choose
	 * between the retry dialog and the generic network dialog.
	 */
	private boolean flagInfo = true;
	private AddModelNetwork network;
	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_shh_c);
		CommonUtil.setBG_LIB(this, R.color.main_color);
		unbinder = ButterKnife.bind(this);
		context = this;
		uid = CommonUtil.getUerMessage(context, "uid");
		// Per-user cache key, shared by the draft written before submitting and the success marker
		// written after.
		CacheName = uid + "model";
		mCache = AppCacheUtil.get(this, "AppCache");
		network = new AddModelNetwork();
		// Missing keys come back as "", so every record field below is non-null.
		SharedPreferences m = getSharedPreferences("SaveData", Context.MODE_PRIVATE);
		img = m.getString("img", "");
		name = m.getString("name", "");
		price = m.getString("price", "");
		oldPrice = m.getString("oldPrice", "");
		number = m.getString("number", "");
		start = m.getString("start", "");
		finish = m.getString("finish", "");
		content = m.getString("content", "");
		picNumber = m.getString("picNumber", "");
		getData();
	}

	/**
	 * The signed string lists the same fields in the same order as params, followed by a fixed
	 * suffix, and the MD5 of it is sent as sign.
	 */
	public void getData() {
		// Reset so that an error on this load shows the retry dialog rather than the generic one.
		flagInfo = false;
		Map<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&SIGN_SALT_PLACEHOLDER";
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("sign", MD5.GetMD5Code(md5_sign));
		getData(1000, "https://app.example/tg/appgetnowwabd", params);
	}

	/**
	 * flag chooses how the reply is parsed and whether the request is tagged: 1000 is the
	 * price/balance load, 2000 is the submission.
	 */
	public void getData(final int flag, String url, final Map<String, String> params) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(this);
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d("Test", response);
				switch (flag) {
				case 1000:
					JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
					if (json != null) {
						if ("0".equals(JSONObjectUtil.optString_JX(json, "status"))) {
							flagInfo = true;
							// Example: tgtq "5" and wabi "12" give tier labels 5, 10 and 15 and a
							// balance of 12.
							money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "tgtq", "0"));
							moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
							tvMoneyA.setText("" + money);
							tvMoneyB.setText("" + money * 2);
							tvMoneyC.setText("" + money * 3);
							// The raw balance text is kept and passed to the recharge screen as
							// "num".
							ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
							tvBalance.setText(ZuanShi);
						} else {
							// Both a non-zero status and an unparsable reply lead to the same
							// dialog: retry calls getData() again, the other button closes the
							// activity.
							try {
								new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取",
										new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										getData();
									}
								}).setNegativeButton("返回", new OnClickListener() {
									@Override
									public void onClick(View v) {
										finish();
										CommonUtil.setAnimationFinish(context);
									}
								}).show();
							} catch (Exception e) {
							}
						}
					} else {
						try {
							new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									getData();
								}
							}).setNegativeButton("返回", new OnClickListener() {
								@Override
								public void onClick(View v) {
									finish();
									CommonUtil.setAnimationFinish(context);
								}
							}).show();
						} catch (Exception e) {
						}
					}
					break;
				case 2000:
					JSONObject jsonObject = (JSONObject) network.loadData(flag, response, 0, "");
					// On status "0" the cached failed draft is replaced by a success marker, then
					// "0" is posted, followed by "refreshTrue" carrying a confirmed model with the
					// server's tgid.
					if ("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))) {
						String str_wid = JSONObjectUtil.optString_JX(jsonObject, "tgid");
						WeiboModel weiboModel = new WeiboModel();
						weiboModel.setSorF("success");
						mCache.put(CacheName, weiboModel);
						EventBusModel model = new EventBusModel();
						model.setFlag("0");
						EventBus.getDefault().post(model);
						EventBusModel modelRefresh = new EventBusModel();
						modelRefresh.setFlag("refreshTrue");
						modelRefresh.setModel(getWeiboModel("false", "true", str_wid));
						EventBus.getDefault().post(modelRefresh);
					} else {
						// Any other status posts "2" and leaves the cached failed draft in place.
						EventBusModel model = new EventBusModel();
						model.setFlag("2");
						EventBus.getDefault().post(model);
					}
					break;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A load error before the first successful load offers a retry; later errors show
				// a plain dialog, and a failed submission also posts "2".
				if (!flagInfo) {
					try {
						new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								getData();
							}
						}).setNegativeButton("返回", new OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
								CommonUtil.setAnimationFinish(context);
							}
						}).show();
					} catch (Exception e) {
					}
				} else {
					if (flag == 2000) {
						EventBusModel model = new EventBusModel();
						model.setFlag("2");
						EventBus.getDefault().post(model);
					}
					try {
						new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
					} catch (Exception e) {
					}
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Returns the map passed in, so the signed values are sent exactly as built.
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				// Sends the stored cookie with every request.
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			}
		};
		// 20-second timeout with zero retries, so Volley never sends a submission twice.
		sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		// Only the load is tagged for cancellation in onDestroy. The untagged submission keeps
		// running after the activity finishes, which happens right after it is sent.
		if (flag == 1000) {
			sr.setTag(this);
		}
		CustomerQueue.add(sr);
	}

	private AddShhCActivity context;
	@BindView(R.id.ly_back)
	LinearLayout lyBack;
	@BindView(R.id.txt_top)
	TextView txtTop;
	@BindView(R.id.ly_menu)
	LinearLayout lyMenu;
	@BindView(R.id.tv_balance)
	TextView tvBalance;
	@BindView(R.id.ly_recharge)
	LinearLayout lyRecharge;
	@BindView(R.id.ly_top_bar)
	RelativeLayout lyTopBar;
	@BindView(R.id.img_selector_a)
	ImageView imgSelectorA;
	@BindView(R.id.ly_select_a)
	LinearLayout lySelectA;
	@BindView(R.id.tv_money_a)
	TextView tvMoneyA;
	@BindView(R.id.img_selector_b)
	ImageView imgSelectorB;
	@BindView(R.id.ly_select_b)
	LinearLayout lySelectB;
	@BindView(R.id.tv_money_b)
	TextView tvMoneyB;
	@BindView(R.id.img_selector_c)
	ImageView imgSelectorC;
	@BindView(R.id.ly_select_c)
	LinearLayout lySelectC;
	@BindView(R.id.tv_money_c)
	TextView tvMoneyC;
	@BindView(R.id.tv_name_text)
	TextView tvNameText;
	@BindView(R.id.tv_name_hint)
	TextView tvNameHint;
	@BindView(R.id.tv_fasong)
	TextView tvFasong;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (CustomerQueue != null) {
			CustomerQueue.cancelAll(this);
		}
		unbinder.unbind();
	}

	@Override
	public void onBackPressed() {
		finish();
		CommonUtil.setAnimationFinish(this);
	}

	@OnClick({R.id.ly_back, R.id.ly_recharge, R.id.tv_name_text, R.id.ly_select_a,
			R.id.ly_select_b, R.id.ly_select_c, R.id.ly_menu})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ly_back:
			finish();
			CommonUtil.setAnimationFinish(this);
			break;
		case R.id.ly_menu:
			// 判断是否已选择类型
			String style = tvNameText.getText().toString();
			// Seconds, unlike the milliseconds used by the load; the same value is signed and used
			// as the model's createtime.
			time = String.valueOf((System.currentTimeMillis() / 1000l));
			if (!CommonUtil.isEmpty(style)) {
				// The chosen style is expected as "type - subtype": spaces are removed, then it is
				// split on "-", so "A - B" becomes tgtype "A" and tgsubtype "B".
				String[] str_array = style.replace(" ", "").split("-");
				final String tgtype = str_array[0];
				final String tgsubtype = str_array[1];
				// The signature and the cached draft marked "failed" are built before sending. If
				// no success reply arrives, the cache still holds the full params under CacheName.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Map<String, String> params = new LinkedHashMap<String, String>();
						String md5_sign = "uid=" + uid + "&time=" + time + "&tgname=" + name
								+ "&tgpic=" + img + "&tgprice=" + price + "&price="
								+ oldPrice + "&num=" + number + "&starttime=" + start
								+ "&endtime=" + finish + "&tgcontext=" + content
								+ "&tgtype=" + tgtype + "&tgsubtype=" + tgsubtype + "&tptime="
								+ tplevel + "&SIGN_SALT_PLACEHOLDER";
						params.put("uid", uid);
						params.put("time", time);
						params.put("tgname", name);
						params.put("tgpic", img);
						params.put("tgprice", price);
						params.put("price", oldPrice);
						params.put("num", number);
						params.put("starttime", start);
						params.put("endtime", finish);
						params.put("tgcontext", content);
						params.put("tgtype", tgtype);
						params.put("tgsubtype", tgsubtype);
						params.put("tptime", tplevel);
						params.put("sign", MD5.GetMD5Code(md5_sign));
						WeiboModel weiboModel = new WeiboModel();
						weiboModel.setSorF("failed");
						weiboModel.setBtype("tg");
						weiboModel.setDataMap(params);
						mCache.put(CacheName, weiboModel);
						getData(2000, "https://app.example/tg/appnewtg", params);
					}
				}).start();
				// The events are posted without waiting for the server: "1", then "refresh" with a
				// placeholder model (animFlag "true", DataFlag "false", empty id). The result code
				// is 10000 and the activity closes.
				EventBusModel modelEvent = new EventBusModel();
				modelEvent.setFlag("1");
				EventBus.getDefault().post(modelEvent);
				EventBusModel modelRefresh = new EventBusModel();
				modelRefresh.setFlag("refresh");
				modelRefresh.setModel(getWeiboModel("true", "false", ""));
				EventBus.getDefault().post(modelRefresh);
				setResult(10000);
				finish();
				CommonUtil.setAnimationFinish(context);
			} else {
				// Shown when tvNameText is still empty, i.e. no type has been picked.
				Snackbar.make(lyTopBar, "请先选择闪惠类型", Snackbar.LENGTH_LONG).show();
			}
			break;
		case R.id.ly_select_a:
			// Tapping the selected tier clears it and restores the full balance. Otherwise the
			// tier is selected only if affordable, and the balance shown is reduced by its cost.
			if (imgSelectorA.isSelected()) {
				allNOselect();
				tplevel = "";
				tvBalance.setText("" + moneyBalance);
			} else {
				if (money > moneyBalance) {
					try {
						new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
					} catch (Exception e) {
					}
				} else {
					tplevel = "1";
					tvBalance.setText("" + (moneyBalance - money));
					allNOselect();
					imgSelectorA.setSelected(true);
				}
			}
			break;
		case R.id.ly_select_b:
			if (imgSelectorB.isSelected()) {
				allNOselect();
				tplevel = "";
				tvBalance.setText("" + moneyBalance);
			} else {
				// Example: money 5 and balance 12: tier B costs 10 and leaves 2 shown; tier C
				// costs 15 and shows the dialog with the selection unchanged.
				if (money * 2 > moneyBalance) {
					try {
						new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
					} catch (Exception e) {
					}
				} else {
					tplevel = "2";
					tvBalance.setText("" + (moneyBalance - money * 2));
					allNOselect();
					imgSelectorB.setSelected(true);
				}
			}
			break;
		case R.id.ly_select_c:
			if (imgSelectorC.isSelected()) {
				allNOselect();
				tplevel = "";
				tvBalance.setText("" + moneyBalance);
			} else {
				if (money * 3 > moneyBalance) {
					try {
						new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
					} catch (Exception e) {
					}
				} else {
					tplevel = "3";
					tvBalance.setText("" + (moneyBalance - money * 3));
					allNOselect();
					imgSelectorC.setSelected(true);
				}
			}
			break;
		case R.id.ly_recharge:
			Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
			// ZuanShi is null until the load succeeds.
			intentZSH.putExtra("num", ZuanShi);
			context.startActivity(intentZSH);
			context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_name_text:
			// The popup is given tvNameText, and ly_menu later reads the chosen style from that
			// text.
			SelectStylePopupWindow popupWindow_work = new SelectStylePopupWindow(context.getApplicationContext(), tvNameText, "addshanhui");
			popupWindow_work.showAtLocation((View) context.findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	/**
	 * Clearing all three before setting one keeps at most one tier selected.
	 */
	private void allNOselect() {
		imgSelectorA.setSelected(false);
		imgSelectorB.setSelected(false);
		imgSelectorC.setSelected(false);
	}

	/**
	 * Builds the feed item from the stored profile and the saved record fields. ("true", "false",
	 * "") marks the placeholder posted on submit, and ("false", "true", tgid) marks the confirmed
	 * item; counts start at "0" and the comment list is empty.
	 */
	private FrogFriendsModel getWeiboModel(String animFlag, String DataFlag, String wid) {
		FrogFriendsModel model = new FrogFriendsModel();
		model.setBtype("tg");
		model.setUid(uid);
		model.setDetail_id(wid);
		model.setType(CommonUtil.getUerMessage(context, "type"));
		model.setName(CommonUtil.getUerMessage(context, "nickname"));
		model.setSex(CommonUtil.getUerMessage(context, "gender"));
		model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
		model.setProvince(CommonUtil.getUerMessage(context, "local_provinces"));
		model.setCity(CommonUtil.getUerMessage(context, "local_city"));
		model.setDescription(name);
		model.setPicture(img);
		model.setPic_num(picNumber);
		model.setPrice(price);
		model.setOld_price(oldPrice);
		model.setCreatetime(time);
		model.setTicket("0");
		model.setPl_num("0");
		model.setAnimFlag(animFlag);
		model.setDataFlag(DataFlag);
		ArrayList<CommentsModel> comList = new ArrayList<CommentsModel>();
		model.setComments(comList);
		return model;
	}
}
