/*
 * Collects a text message and a set of photos and posts them, signed with an MD5 over the
 * parameter string, to a report endpoint for the tgid and order time passed in. The photo grid is
 * backed by list, which ends in a placeholder entry marked add "1" while there is room for more;
 * tapping it opens the picker. Picked files are decoded, rotated and merged on a worker thread,
 * then handed back through handler message 1000. The send row cleans and checks the text, builds
 * and signs the parameters and calls getData, while sendFlag blocks another send until the
 * response or error callback resets it.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.PhotoAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.customeview.MyGridView;
import com.kw.crazyfrog.model.PhotoModel;
import com.kw.crazyfrog.network.AddModelNetwork;
import com.kw.crazyfrog.photopicker.PhotoPickerActivity;
import com.kw.crazyfrog.photopicker.utils.PhotoUtils;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.ImageTools;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {

	@BindView(R.id.ly_back)
	LinearLayout lyBack;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.txt_top)
	TextView txtTop;
	@BindView(R.id.ly_menu)
	LinearLayout lyMenu;
	@BindView(R.id.ly_top_bar)
	RelativeLayout lyTopBar;
	@BindView(R.id.my_gridview)
	MyGridView myGridview;
	@BindView(R.id.tv_fasong)
	TextView tvFasong;
	@BindView(R.id.ed_input)
	EditText edInput;

	/**
	 * Holds this activity; passed wherever a Context or the activity itself is needed.
	 */
	private ReportActivity context;
	private AddModelNetwork network;
	private MyDialog myDialog;
	private PhotoAdapter adapter;
	private Unbinder unbinder;
	private String str_content = "";
	/**
	 * True when no send is in flight; cleared on send and set back on empty input, any server
	 * reply or a network error.
	 */
	private boolean sendFlag = true;
	private Bitmap bitmap_add;
	/**
	 * Grid contents in display order; the PhotoAdapter reads this same instance, so it is refilled
	 * in place rather than replaced.
	 */
	private ArrayList<PhotoModel> list;
	private List<String> photos;
	private RequestQueue CustomerQueue;
	/**
	 * tgid and ordertime come from the extras tgid and otime and are null if the launching Intent
	 * lacks them; str_time is set anew at each send.
	 */
	private String uid, tgid, ordertime, str_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		context = this;
		CommonUtil.setBG_LIB(context, R.color.main_color);
		// Binding must follow setContentView so the annotated views can be found; the returned
		// Unbinder is released in onDestroy.
		unbinder= ButterKnife.bind(context);

		tgid = getIntent().getStringExtra("tgid");
		ordertime = getIntent().getStringExtra("otime");

		uid=CommonUtil.getUerMessage(context,"uid");

		network = new AddModelNetwork();
		list = new ArrayList<>();
		bitmap_add = ImageTools.drawableToBitmap(getResources().getDrawable(R.mipmap.add_img));
		myDialog = new MyDialog(context);
		// Seeds the grid with the lone add placeholder so there is something to tap before any
		// photo exists.
		PhotoModel model = new PhotoModel();
		model.setAdd("1");
		model.setBitmap(bitmap_add);
		list.add(model);

		adapter = new PhotoAdapter(context, list);
		myGridview.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		finish();
		CommonUtil.setAnimationFinish(context);
	}

	@OnItemClick(R.id.my_gridview)
	public void OnItemSelected(int position) {
		// Only the placeholder opens the picker; taps on photos do nothing. The limit is 10 minus
		// the entries shown, e.g. 3 photos plus placeholder give size 4 and a limit of 6, at most
		// 9 photos in total.
		if ("1".equals(list.get(position).getAdd())) {
			int number = list.size();
			Intent intent = new Intent(this, PhotoPickerActivity.class);
			intent.putExtra("is_show_camera", true);
			intent.putExtra("select_mode", 1);
			intent.putExtra("max_num", 10 - number);// 可选择图片数量
			startActivityForResult(intent, 1000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			// A missing or empty picker_result leaves the grid as it was.
			photos = data.getStringArrayListExtra("picker_result");
			if (photos != null && photos.size() > 0) {
				// Decoding bitmaps runs off the main thread on a copy; list itself is only read
				// here and is replaced later on the main thread.
				new Thread(new Runnable() {
					@Override
					public void run() {

						final ArrayList<PhotoModel> newList = new ArrayList<>(list);
						// The placeholder is taken out so new photos land after existing ones: a
						// leading placeholder means no photos yet and the copy is emptied,
						// otherwise the last entry is dropped.
						if ("1".equals(newList.get(0).getAdd()))
							newList.clear();
						else
							newList.remove(newList.size() - 1);

						for (int i = 0; i < photos.size(); i++) {
							try {
								// An exception for one path skips only that photo; the remaining
								// paths still load.
								PhotoModel model = new PhotoModel();
								model.setAdd("0");

								// Rotation uses the degree PhotoUtils.getBitmapDegree reports for
								// the file.
								int degreee = PhotoUtils.getBitmapDegree(photos.get(i));
								Bitmap bitmap = ImageTools.pathToBitmap(photos.get(i));
								model.setBitmap(PhotoUtils.rotateBitmapByDegree(bitmap, degreee));

								newList.add(model);
							} catch (Exception e) {

							}
						}
						// The placeholder returns only below nine entries, e.g. 2 old plus 4 new
						// photos make 6, so it is appended for 7; with 9 photos the grid has no
						// add tile.
						if (newList.size() < 9) {
							PhotoModel model = new PhotoModel();
							model.setAdd("1");
							model.setBitmap(bitmap_add);
							newList.add(model);
						}
						// The merged list travels to the main thread as message 1000, where it
						// replaces list's contents.
						Message message = new Message();
						message.what = 1000;
						message.obj = newList;
						handler.sendMessage(message);
					}
				}).start();
			}
		}
	}

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the main
	 * looper where list and the grid may be touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1000:
					list.clear();
					list.addAll((ArrayList<PhotoModel>) msg.obj);
					// After onDestroy has unbound the views, myGridview is null; list is still
					// updated but the refresh is skipped.
					if (myGridview == null)
						break;
					myGridview.setFocusable(true);
					myGridview.setFocusableInTouchMode(true);
					adapter.notifyDataSetChanged();
					break;
				// Rebuilds the adapter over list and reattaches it to the grid.
				case 2000:
					myGridview.setFocusable(true);
					myGridview.setFocusableInTouchMode(true);
					adapter = new PhotoAdapter(context, list);
					myGridview.setAdapter(adapter);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the views bound in onCreate.
		unbinder.unbind();
	}

	@OnClick({ R.id.ly_back, R.id.ly_menu })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ly_back:
				finish();
				CommonUtil.setAnimationFinish(context);
				break;
			case R.id.ly_menu:
				// Taps while a send is outstanding fall through and do nothing.
				if (sendFlag) {
					myDialog.show();
					sendFlag = false;

					str_content = edInput.getText().toString();
					// Blank lines are dropped and the rest rejoined, e.g. "a\n\nb" splits to a,
					// empty, b, is rebuilt as "\na\nb", and replaceFirst strips the leading
					// newline to give "a\nb".
					String[] array = str_content.split("\n");
					ArrayList<String> array_new = new ArrayList<>();
					for (int i = 0; i < array.length; i++) {
						if (!CommonUtil.isEmpty(array[i])) {
							array_new.add(array[i]);
						}
					}
					str_content = "";
					for (int i = 0; i < array_new.size(); i++) {
						str_content = str_content+"\n"+array_new.get(i);
					}
					str_content = str_content.replaceFirst("\n","");

					// Text of spaces only counts as empty: the flag and dialog are reset and a
					// prompt is shown, with no request sent.
					if (CommonUtil.isEmpty(str_content.replaceAll(" ", ""))) {
						sendFlag = true;
						if (myDialog != null && myDialog.isShowing()) {
							myDialog.dismiss();
						}
						try {
							new AlertDialog(context).builder().setMsg("请先输入内容哦~").setNegativeButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
						} catch (Exception e) {
						}
						return;
					}

					// First ten digits of the millisecond clock, which are whole seconds while
					// that value has 13 digits.
					str_time = String.valueOf(System.currentTimeMillis()).substring(0, 10);
					JSONArray jsonArray = new JSONArray();
					// Placeholders are skipped; each photo bitmap is encoded by
					// ImageTools.bitmaptoString into a JSON array sent as picStr.
					for (int i = 0; i < list.size(); i++) {
						if (!"1".equals(list.get(i).getAdd())) {
							String str_bitmap = ImageTools.bitmaptoString(list.get(i).getBitmap());
							jsonArray.put(str_bitmap);
						}
					}

					// LinkedHashMap keeps insertion order, the same order the fields take in the
					// signed string.
					Map<String, String> params = new LinkedHashMap<String, String>();
					String str_img = jsonArray.toString();
					// The signature is the MD5 of the fields joined as a query string in the same
					// order plus a fixed trailing segment, computed over the raw values.
					String md5_sign="uid="+uid+"&time="+str_time+"&tgid="+tgid+"&ordertime="+ordertime
							+"&msg="+str_content+"&picStr="+str_img+"&<SIGN_SECRET>";
					params.put("uid", uid);
					params.put("time", str_time);
					params.put("tgid", tgid);
					params.put("ordertime", ordertime);
					params.put("msg", str_content);
					params.put("picStr", str_img);
					params.put("sign", MD5.GetMD5Code(md5_sign));
					getData(1000, "https://api.example/tg/appdotgreport", params);
				}
				break;
			default:
				break;
		}

	}

	public void getData(final int flag, String url, final Map<String, String> params) {
		// Requests share the queue from SingleRequestQueue; flag picks how the reply is handled,
		// and only 1000 has a branch.
		CustomerQueue = SingleRequestQueue.getRequestQueue(context);
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d("Test", response);
				switch (flag) {
					case 1000:
						// A status of "0" counts as success and its dialog button closes the
						// screen; any other status shows a failure dialog and keeps the input.
						JSONObject json = (JSONObject) network.loadData(flag, response, 0, "");
						String str_status = JSONObjectUtil.optString_JX(json, "status");
						if ("0".equals(str_status)) {
							try {
								new AlertDialog(context).builder().setMsg("发送成功").setNegativeButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										finish();
										CommonUtil.setAnimationFinish(context);
									}
								}).show();
							} catch (Exception e) {
							}
						} else {
							try {
								new AlertDialog(context).builder().setMsg("发送失败").setNegativeButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								}).show();
							} catch (Exception e) {
							}
						}
						// Reset after either outcome so the user can send again.
						sendFlag = true;
						if (myDialog != null && myDialog.isShowing()) {
							myDialog.dismiss();
						}
						break;
					default:
						break;
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a transport failure the progress dialog is dismissed, sending is re-enabled
				// and a network message is shown.
				if (myDialog != null && myDialog.isShowing()) {
					myDialog.dismiss();
				}
				sendFlag = true;
				try {
					new AlertDialog(context).builder().setMsg("网络异常，请检查网络重新请求").setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					}).show();
				} catch (Exception e) {
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Sends the stored cookie value with each request.
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}

}
