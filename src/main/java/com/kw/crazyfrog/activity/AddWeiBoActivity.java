/*
 * Composes and posts a short text message with up to nine photos and an optional paid pinning
 * tier. On create it restores a draft that an earlier failed send left in the app cache, decodes
 * its photos on a background thread and hands the result to the main-thread handler, then requests
 * the pin price and diamond balance. Picked photos are decoded the same way and merged into the
 * grid through the handler. Sending signs the text, encoded images and tier with MD5, posts them
 * from a background thread and finishes at once; the response later either replaces the cached
 * draft with a success marker or saves it as failed, and EventBus events report each outcome.
 */
package com.kw.crazyfrog.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.PhotoAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.model.PhotoModel;
import com.kw.crazyfrog.model.WeiboModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.photopicker.utils.PhotoUtils;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发微博
 * 
 */
public class AddWeiBoActivity extends BaseActivity {

	/**
	 * Views annotated with BindView are injected by ButterKnife.bind in onCreate and cleared by
	 * unbind in onDestroy, so late callbacks must check them for null.
	 */
	@BindView(R.id.ly_back)
	LinearLayout lyBack;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.ly_menu)
	LinearLayout lyMenu;
	@BindView(R.id.tv_fasong)
	TextView tvFasong;
	@BindView(R.id.ed_input)
	EditText edInput;
	@BindView(R.id.my_gridview)
	MyGridView myGridview;
	@BindView(R.id.ly_top_bar)
	RelativeLayout lyTopBar;
	/**
	 * Created directly in onCreate when there is no draft to restore, otherwise by handler case
	 * 2000 after the background thread has filled the list.
	 */
	private PhotoAdapter adapter;
	/**
	 * Grid items: photos carry add "0"; a placeholder with add "1" and bitmap_add is appended last
	 * whenever fewer than nine items remain, and is the only item when there are no photos.
	 */
	private ArrayList<PhotoModel> list;
	private Bitmap bitmap_add;
	private AddWeiBoActivity context;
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
	@BindView(R.id.tv_balance)
	TextView tvBalance;
	@BindView(R.id.ly_recharge)
	LinearLayout lyRecharge;
	@BindView(R.id.txt_top)
	TextView txtTop;
	
	/**
	 * Price of tier A in diamonds, read from the server field weibotq; tiers B and C cost two and
	 * three times as much.
	 */
	private int money;
	/**
	 * Diamond balance from the server field wabi, used to check whether a tier can be afforded.
	 */
	private int moneyBalance;
	/**
	 * Chosen pin tier: "" means none, otherwise "1" to "3"; sent as tplevel and saved as the
	 * draft's showDay when a send fails.
	 */
	private String tplevel = "";
	private String str_content = "";
	/**
	 * Post time in seconds, set when sending and reused as the feed item's createtime.
	 */
	private String str_time;
	private List<String> photos;// 用来存放选中图片的路径
	/**
	 * Cleared on the first send tap so repeated taps cannot post twice; set again only when the
	 * text is rejected.
	 */
	private boolean sendFlag = true;
	private Unbinder unbinder;// 解绑ButterKnife
	/**
	 * Balance as the raw server string, passed on to the recharge screen.
	 */
	private String ZuanShi;
	private String uid;
	/**
	 * Cache key for this user's draft: the uid followed by "model".
	 */
	private String CacheName;
	private WeiboModel model_wei;
	private AppCacheUtil mCache;
	private AddModelNetwork network;
	/**
	 * False while the price request is outstanding or has failed; the error listener uses it to
	 * tell a price failure from a send failure.
	 */
	private boolean flagInfo = true;
	private RequestQueue CustomerQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_weibo);
		CommonUtil.setBG_LIB(this, R.color.main_color);
		unbinder = ButterKnife.bind(this);
		context = this;
		uid = CommonUtil.getUerMessage(context, "uid");
		CacheName = uid + "model";
		mCache = AppCacheUtil.get(context, "AppCache");
		network = new AddModelNetwork();
		list = new ArrayList<>();
		// Decoded once and shared by every placeholder item.
		bitmap_add = ImageTools.drawableToBitmap(getResources().getDrawable(R.mipmap.add_img));
		model_wei = (WeiboModel) mCache.getAsObject(CacheName);
		if(model_wei != null){
			// Only a draft saved by a failed send of this kind is restored; any other cached model
			// is treated as no draft.
			if("failed".equals(model_wei.getSorF()) && "weibo".equals(model_wei.getBtype())){//发送失败
				edInput.setText(model_wei.getContent());
				photos = model_wei.getList();
				if(photos != null && photos.size() > 0){//存在图片
					// Decoding runs off the main thread; paths that fail to decode are skipped,
					// and message 2000 makes the handler build the adapter.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							for(int i = 0;i < photos.size();i++){
								try {
									PhotoModel model = new PhotoModel();
									model.setAdd("0");
									int degreee = PhotoUtils.getBitmapDegree(photos.get(i));
									model.setBitmap(PhotoUtils.rotateBitmapByDegree(ImageTools.pathToBitmap(photos.get(i)), degreee));;
									list.add(model);
								} catch (Exception e) {
								}
							}
							// Nine photos fill the grid, so the add placeholder is left out.
							if (list.size() < 9) {
								PhotoModel model = new PhotoModel();
								model.setAdd("1");
								model.setBitmap(bitmap_add);
								list.add(model);
							}
							Message message = new Message();
							message.what = 2000;
							handler.sendMessage(message);
						}
					}).start();
				}else{//只是单纯文字
					// Even text-only drafts go through the handler so the adapter is always
					// created in case 2000 on this path.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							PhotoModel model = new PhotoModel();
							model.setAdd("1");
							model.setBitmap(bitmap_add);
							list.add(model);
							Message message = new Message();
							message.what = 2000;
							handler.sendMessage(message);
						}
					}).start();
				}
			}else{
				//发送成功，没有数据
				PhotoModel model = new PhotoModel();
				model.setAdd("1");
				model.setBitmap(bitmap_add);
				list.add(model);
				adapter = new PhotoAdapter(this, list);
				myGridview.setAdapter(adapter);
			}
		}else{
			//刚到没有数据
			PhotoModel model = new PhotoModel();
			model.setAdd("1");
			model.setBitmap(bitmap_add);
			list.add(model);
			adapter = new PhotoAdapter(this, list);
			myGridview.setAdapter(adapter);
		}
		// Price and balance are fetched whether or not a draft was restored.
		getData();
	}

	/**
	 * Requests the pin price and balance; the signature covers uid and a millisecond timestamp,
	 * while the send request signs seconds.
	 */
	public void getData(){
		flagInfo = false;
		Map<String, String> params = new LinkedHashMap<String, String>();
		// This local shadows the field, so the field's send time is left untouched.
		String str_time = String.valueOf(System.currentTimeMillis());
		String md5_sign = "uid=" + uid + "&time=" + str_time+ "&SIGN_SALT_PLACEHOLDER";
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("sign", MD5.GetMD5Code(md5_sign));
		getData(1000, "https://app.service.example/weibo/appgetnowwabd", params);
	}
	
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Decoding threads can finish after onDestroy has unbound the views; the message is
			// dropped then.
			if (myGridview == null) {
				return;
			}
			switch (msg.what) {
			case 1000:
				// A leading placeholder means the grid had no photos, so it is cleared; otherwise
				// only the trailing placeholder is removed. Example: three photos plus
				// placeholder, two picked, gives four items, then five, then six with a new
				// placeholder.
				if("1".equals(list.get(0).getAdd())){
					list.clear();
				}else{
					list.remove(list.size() - 1);
				}
				list.addAll((ArrayList<PhotoModel>) msg.obj);
				if (list.size() < 9) {
					PhotoModel model = new PhotoModel();
					model.setAdd("1");
					model.setBitmap(bitmap_add);
					list.add(model);
				}
				myGridview.setFocusable(true);
				myGridview.setFocusableInTouchMode(true);
				adapter.notifyDataSetChanged();
				break;
			// Draft restore path: the list is already filled, so a fresh adapter is attached.
			case 2000:
				myGridview.setFocusable(true);
				myGridview.setFocusableInTouchMode(true);
				adapter = new PhotoAdapter(context, list);
				myGridview.setAdapter(adapter);
				break;
			}
		};
	};

	/**
	 * Leaving overwrites the cache with a success marker, discarding any failed draft, and posts
	 * flag "0".
	 */
	@Override
	public void onBackPressed() {
		WeiboModel model = new WeiboModel();
		model.setSorF("success");
		mCache.put(CacheName, model);
		EventBusModel modelEvent = new EventBusModel();
		modelEvent.setFlag("0");
		EventBus.getDefault().post(modelEvent);
		finish();
		CommonUtil.setAnimationFinish(this);
	}
	
	@OnItemClick(R.id.my_gridview)
	public void OnItemSelected(int position) {
		// Only the placeholder opens the picker; taps on photos do nothing.
		if ("1".equals(list.get(position).getAdd())) {
			int number = list.size();
			Intent intent = new Intent(this, PhotoPickerActivity.class);
			intent.putExtra("is_show_camera", true);
			intent.putExtra("select_mode", 1);
			// number includes the placeholder, so with three photos and the placeholder the picker
			// allows six more, keeping the total at nine.
			intent.putExtra("max_num", 10 - number);
			startActivityForResult(intent, 1000);
			CommonUtil.setAnimationStart(context);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			final ArrayList<String> picked = data.getStringArrayListExtra("picker_result");
			if (picked != null && picked.size() > 0) {
				ArrayList<String> all = new ArrayList<>();
				// Earlier paths are kept only when the grid already shows photos, so photos stays
				// in step with a failed-draft restore.
				if (photos != null && !"1".equals(list.get(0).getAdd())) {
					all.addAll(photos);
				}
				all.addAll(picked);
				photos = all;
				// Decoding and rotating by EXIF degree runs off the main thread; undecodable files
				// are skipped and the rest reach handler case 1000.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						ArrayList<PhotoModel> loaded = new ArrayList<>();
						for(int i = 0;i < picked.size();i++){
							try {
								PhotoModel model = new PhotoModel();
								model.setAdd("0");
								int degreee = PhotoUtils.getBitmapDegree(picked.get(i));
								Bitmap bitmap = ImageTools.pathToBitmap(picked.get(i));
								model.setBitmap(PhotoUtils.rotateBitmapByDegree(bitmap, degreee));;
								loaded.add(model);
							} catch (Exception e) {
							}
						}
						Message message = new Message();
						message.what = 1000;
						message.obj = loaded;
						handler.sendMessage(message);
					}
				}).start();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After unbind the bound views are null, which the handler and the price callback check.
		unbinder.unbind();
	}

	@OnClick({ R.id.ly_back, R.id.ly_menu, 
		R.id.ly_select_a,
		R.id.ly_select_b,
		R.id.ly_select_c,
		R.id.ly_recharge})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ly_back:
			// Same as pressing back: the draft is cleared and flag "0" posted.
			WeiboModel model = new WeiboModel();
			model.setSorF("success");
			mCache.put(CacheName, model);
			EventBusModel modelEvent = new EventBusModel();
			modelEvent.setFlag("0");
			EventBus.getDefault().post(modelEvent);
			finish();
			CommonUtil.setAnimationFinish(this);
			break;
		case R.id.ly_menu:
			if(sendFlag){
				sendFlag = false;
				str_content = edInput.getText().toString();
				// Splits the text into lines, drops lines CommonUtil.isEmpty reports as empty and
				// rejoins the rest; the join puts a newline before each line, so replaceFirst
				// removes the leading one. Example: kept lines "a" and "b" give "\na\nb", then
				// "a\nb".
				String[] array = str_content.split("\n");
				ArrayList<String> array_new = new ArrayList<>();
				for(int i = 0;i < array.length;i++){
					if(!CommonUtil.isEmpty(array[i])){
						array_new.add(array[i]);
					}
				}
				str_content = "";
				for(int i = 0;i < array_new.size();i++){
					str_content = str_content + "\n" + array_new.get(i);
				}
				str_content = str_content.replaceFirst("\n", "");
				// Text made only of spaces is refused.
				if(!CommonUtil.isEmpty(str_content.replaceAll(" ", ""))){
					str_time = String.valueOf(System.currentTimeMillis()/1000);
					// Reset so the response callbacks write the draft under this user's key.
					CacheName = uid + "model";
					//有内容才能发消息
					new Thread(new Runnable() {
						@Override
						public void run() {
							JSONArray jsonArray = new JSONArray();
							for(int i = 0; i < list.size();i++){
								String str_bitmap = "";
								if(!"1".equals(list.get(i).getAdd())){
									str_bitmap = ImageTools.bitmaptoString(list.get(i).getBitmap());
									jsonArray.put(str_bitmap);
								}
							}
							Map<String, String> params = new LinkedHashMap<String, String>();
							String str_img = jsonArray.toString();
							// The signed string lists the same values, in the same order, as the
							// params below.
							String md5_sign = "uid=" + uid + "&time=" + str_time + "&msg=" + str_content+ "&picStr=" + str_img + "&tplevel=" + tplevel + "&SIGN_SALT_PLACEHOLDER";
							params.put("uid", uid);
							params.put("time", str_time);
							params.put("msg", str_content);
							params.put("picStr", str_img);
							params.put("tplevel", tplevel);
							params.put("sign", MD5.GetMD5Code(md5_sign));
							getData(2000, "https://app.service.example/weibo/appdowb", params);
						}
					}).start();
					// The screen closes without waiting for the reply; flag "1" and an optimistic
					// feed item with animFlag "true" are posted first, and the reply is handled
					// later by the callbacks.
					EventBusModel modelEvents = new EventBusModel();
					modelEvents.setFlag("1");
					EventBus.getDefault().post(modelEvents);
					EventBusModel modelRefresh = new EventBusModel();
					modelRefresh.setFlag("refresh");
					modelRefresh.setModel(getWeiboModel("true", "false" , ""));
					EventBus.getDefault().post(modelRefresh);
					finish();
					CommonUtil.setAnimationFinish(context);
				}else{
					// Rejected text re-enables the send button.
					sendFlag = true;
					try {
						new AlertDialog(this).builder().setMsg("请先输入内容哦~").setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
					} catch (Exception e) {
					}
				}
			}
			break;
		case R.id.ly_select_a:
			// Tapping a selected tier deselects it and restores the full balance.
			if(imgSelectorA.isSelected()){//选中不选中
				allNOselect();
				tplevel = "";
				tvBalance.setText(moneyBalance + "");
			}else{
				// Example: price 5, balance 12: tier A shows 7, tier B shows 2, tier C costs 15
				// and opens the top-up dialog.
				if(money > moneyBalance){
					try {
						new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
					} catch (Exception e) {
					}
				}else{
					tplevel = "1";
					tvBalance.setText((moneyBalance - money) + "");
					// All tiers are cleared before one is set, so at most one stays selected.
					allNOselect();
					imgSelectorA.setSelected(true);
				}
			}
			break;
		case R.id.ly_select_b:
			if(imgSelectorB.isSelected()){
				allNOselect();
				tplevel = "";
				tvBalance.setText(moneyBalance + "");
			}else{
				if(money*2 > moneyBalance){
					try {
						new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
					} catch (Exception e) {
					}
				}else{
					tplevel = "2";
					tvBalance.setText((moneyBalance - money*2) + "");
					allNOselect();
					imgSelectorB.setSelected(true);
				}
			}
			break;
		case R.id.ly_select_c:
			if(imgSelectorC.isSelected()){
				allNOselect();
				tplevel = "";
				tvBalance.setText(moneyBalance + "");
			}else{
				if(money*3 > moneyBalance){
					try {
						new AlertDialog(context).builder().setMsg("您的钻石不足，请先充值~").setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
					} catch (Exception e) {
					}
				}else{
					tplevel = "3";
					tvBalance.setText((moneyBalance - money*3) + "");
					allNOselect();
					imgSelectorC.setSelected(true);
				}
			}
			break;
		case R.id.ly_recharge://充值钻石
			// Opens the diamond top-up screen with the current balance.
			Intent intentZSH = new Intent(context, ZSHRechargeActivity.class);
			intentZSH.putExtra("num", ZuanShi);
			context.startActivity(intentZSH);
			context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

	private void allNOselect() {
		imgSelectorA.setSelected(false);
		imgSelectorB.setSelected(false);
		imgSelectorC.setSelected(false);
	}
	
	/**
	 * Shared POST helper: flag 1000 is the price request, 2000 the send; Volley delivers both
	 * callbacks on the main thread.
	 */
	public void getData(final int flag, String url, final Map<String, String> params) {
		CustomerQueue = SingleRequestQueue.getRequestQueue(this);
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d("Test", response);
				switch (flag) {
				case 1000://获取贴墙的数据
					// The activity may be destroyed before the price reply arrives.
					if (tvMoneyA == null) {
						break;
					}
					JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
					if(json != null){
						if("0".equals(JSONObjectUtil.optString_JX(json, "status"))){
							flagInfo = true;
							// Missing fields fall back to "0", so the balance and price read as
							// zero.
							money = Integer.valueOf(JSONObjectUtil.optString_JX(json, "weibotq", "0"));
							moneyBalance = Integer.valueOf(JSONObjectUtil.optString_JX(json, "wabi", "0"));
							tvMoneyA.setText(money + "");
							tvMoneyB.setText((money*2) + "");
							tvMoneyC.setText((money*3) + "");
							ZuanShi = JSONObjectUtil.optString_JX(json, "wabi", "");
							tvBalance.setText(ZuanShi);
							// Re-applies a failed draft's saved tier by simulating a tap, so the
							// balance check runs with the freshly loaded price.
							if(model_wei != null){
								if("failed".equals(model_wei.getSorF()) && "weibo".equals(model_wei.getBtype())){
									if("1".equals(model_wei.getShowDay())){
										lySelectA.performClick();
									}else if("2".equals(model_wei.getShowDay())){
										lySelectB.performClick();
									}else if("3".equals(model_wei.getShowDay())){
										lySelectC.performClick();
									}
								}
							}
						}else{
							try {
								// Price failure offers a retry, which repeats getData, or leaves
								// the screen.
								new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										getData();
									}
								}).setNegativeButton("返回", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										finish();
										CommonUtil.setAnimationFinish(context);
									}
								}).show();
							} catch (Exception e) {
							}
						}
					}else{
						try {
							new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									getData();
								}
							}).setNegativeButton("返回", new View.OnClickListener() {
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
					// On success the draft is replaced by a success marker, flag "0" is posted,
					// and a refreshTrue event carries a feed item with the server's wid.
					if("0".equals(JSONObjectUtil.optString_JX(jsonObject, "status"))){
						String str_wid = JSONObjectUtil.optString_JX(jsonObject, "wid");
						WeiboModel model = new WeiboModel();
						model.setSorF("success");
						mCache.put(CacheName, model);
						EventBusModel modelEvent = new EventBusModel();
						modelEvent.setFlag("0");
						EventBus.getDefault().post(modelEvent);
						EventBusModel modelRefresh = new EventBusModel();
						modelRefresh.setFlag("refreshTrue");
						modelRefresh.setModel(getWeiboModel("false" , "true", str_wid));
						EventBus.getDefault().post(modelRefresh);
					}else{
						// On rejection flag "2" is posted and text, photo paths and tier are
						// cached as a failed draft that onCreate restores next time.
						EventBusModel modelEvent = new EventBusModel();
						modelEvent.setFlag("2");//发送失败
						EventBus.getDefault().post(modelEvent);
						WeiboModel model = new WeiboModel();
						model.setContent(str_content);
						model.setList(photos);
						model.setBtype("weibo");
						model.setShowDay(tplevel);
						model.setSorF("failed");
						mCache.put(CacheName, model);
					}
					break;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// flagInfo is still false, so the failure belongs to the price request.
				if(!flagInfo){
					try {
						new AlertDialog(context).builder().setMsg("获取贴墙数据失败").setPositiveButton("重新获取", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								getData();
							}
						}).setNegativeButton("返回", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
								CommonUtil.setAnimationFinish(context);
							}
						}).show();
					} catch (Exception e) {
					}
				}else{
					// A send failure caches the draft exactly as a rejected send does.
					if(flag == 2000){
						EventBusModel modelEvent = new EventBusModel();
						modelEvent.setFlag("2");//发送失败
						EventBus.getDefault().post(modelEvent);
						WeiboModel model = new WeiboModel();
						model.setContent(str_content);
						model.setList(photos);
						model.setBtype("weibo");
						model.setShowDay(tplevel);
						model.setSorF("failed");
						mCache.put(CacheName, model);
					}
					try {
						new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).show();
					} catch (Exception e) {
					}
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			}
		};
		// Twenty-second timeout with zero retries, so a timed-out POST is not sent again.
		sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		CustomerQueue.add(sr);
	}

	/**
	 * Builds the feed item the other screens show for this post, with the first photo as picture
	 * and a photo count.
	 */
	private FrogFriendsModel getWeiboModel(String animFlag , String DataFlag, String wid) {
		FrogFriendsModel model = new FrogFriendsModel();
		model.setBtype("weibo");
		model.setUid(uid);
		model.setDetail_id(wid);
		model.setType(CommonUtil.getUerMessage(context, "type"));
		model.setName(CommonUtil.getUerMessage(context, "nickname"));
		model.setSex(CommonUtil.getUerMessage(context, "gender"));
		model.setLevel(CommonUtil.getUerMessage(context, "wabilv"));
		model.setProvince(CommonUtil.getUerMessage(context, "local_provinces"));
		model.setCity(CommonUtil.getUerMessage(context, "local_city"));
		model.setDescription(str_content);
		int i = list.size() - 1;
		// A trailing placeholder is not a photo. Example: three photos plus placeholder give
		// pic_num "3"; nine photos without one give "9"; the placeholder alone gives "0" and an
		// empty picture.
		if("1".equals(list.get(i).getAdd())){
			if(list.size() == 1){
				model.setPicture("");
				model.setPic_num("0");
			}else{
				if(list != null && list.size() > 0){
					model.setPicture(ImageTools.bitmaptoString(list.get(0).getBitmap()));
					model.setPic_num(list.size() -1 + "");
				}
			}
		}else{
			if(list != null && list.size() > 0){
				model.setPicture(ImageTools.bitmaptoString(list.get(0).getBitmap()));
				model.setPic_num(list.size() + "");
			}
		}
		// A fresh post starts with ticket "0" and an empty comment list.
		model.setTicket("0");
		model.setCreatetime(str_time);
		model.setAnimFlag(animFlag);
		model.setDataFlag(DataFlag);
		ArrayList<CommentsModel> comList = new ArrayList<>();
		model.setComments(comList);
		return model;
	}
}
