/*
 * Shows one of three paged lists (GZ, BS and Fans) in a single pull-to-refresh list view under a
 * shared header, and swaps which list, adapter and network helper is bound when a header tab is
 * clicked. Each tab's first load shows any JSON cached under CacheName plus uid, then posts a
 * signed form request through the shared Volley queue. getData hands the reply to that tab's
 * network helper, which parses it, and then either replaces or extends the rows depending on the
 * page. CONTACT_FRAG records the visible tab and routes refresh, load-more and row clicks.
 * RefreshFlag records which gesture indicator stop must end.
 */
package com.kw.crazyfrog.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.kw.crazyfrog.activity.ContactSearchActivity;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.adapter.ContactBSAdapter;
import com.kw.crazyfrog.adapter.ContactFansAdapter;
import com.kw.crazyfrog.adapter.ContactGZAdapter;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.model.ContactFansModel;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.network.ContactBSNetwork;
import com.kw.crazyfrog.network.ContactFansNetwork;
import com.kw.crazyfrog.network.ContactGZNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own listener for header clicks, row clicks, scrolling and the pull-down and
 * load-more gestures, so all of them read the same shared tab state.
 */
public class ContactFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
		WaterDropListView.IWaterDropListViewListener {

	public static final int CONTACTGZ = 0x01;
	public static final int CONTACTBS = 0x02;
	public static final int CONTACTFANS = 0x03;
	/**
	 * Starts at 0, which matches no case, so get, getMore and onItemClick do nothing until a tab
	 * click sets it; findView clicks the GZ tab, so this holds only during creation.
	 */
	public int CONTACT_FRAG = 0x00;

	private LinearLayout ly_top_search;
	private LinearLayout ly_con_guanzhu, ly_con_shangjia, ly_fans;

	public LinearLayout ly_conditions;
	public TextView tv_guanzhu, tv_shangjia, tv_fans;
	public TextView tv_conditions;

	public View bg_view;

	private WaterDropListView ly_listview;

	private MainActivity context;
	private View headview;

	/**
	 * Remembers the first visible row from the previous onScroll call so the next call can tell
	 * the scroll direction.
	 */
	private int flag = 0;
	private MyDialog dialog;
	private AppCacheUtil mCache;
	private String uid = "";
	private Animation animHideTop, animHideBottom, animShowTop, animShowBottom;
	private View view;

	private RequestQueue CustomerQueue;
	// 人脉关系
	private ArrayList<ContactModel> list;
	/**
	 * "1" after a pull-down refresh and "2" after a load-more; it keeps its last value, and stop
	 * reads it to decide which indicator to end.
	 */
	public String RefreshFlag = "";
	public ArrayList<ContactModel> listTXLGZ;
	public int pageTXLGZ = 1;
	/**
	 * Filter text with parts joined by '-'; requests remove spaces and turn '-' into '/', so "A -
	 * B" is sent as "A/B".
	 */
	public String workTXLGZ = "全部-全部";
	public boolean firstFlagTXLGZ = false;
	/**
	 * Cleared before every fetch in this class; while it is true, an empty page in the response
	 * brings up a no-match alert.
	 */
	public boolean SHXFlagTXLGZ = false;
	private ContactGZAdapter adapterTXLGZ;

	public ArrayList<ContactModel> listTXLBS;
	public int pageTXLBS = 1;
	public String workTXLBS = "全部-全部";
	/**
	 * Sent unchanged as its own field and, on the BS tab, appended after a slash to the condition
	 * text.
	 */
	public String prosubtLBS = "";
	public boolean firstFlagTXLBS = false;
	public boolean SHXFlagTXLBS = false;
	private ContactBSAdapter adapterTXLBS;

	private ArrayList<ContactFansModel> listTXLFans;
	public int pageTXLFans = 1;
	public String cityTXLFans = "全部";
	public boolean firstFlagTXLFans = false;
	public boolean SHXFlagTXLFans = false;
	private ContactFansAdapter adapterTXLFans;

	private ContactGZNetwork networkTXLGZ;
	private ContactBSNetwork networkTXLBS;
	private ContactFansNetwork networkTXLFans;

	/**
	 * Set by each tab click; joined with uid it forms the cache key that the load methods read and
	 * getData captures.
	 */
	private String CacheName;

	/**
	 * Must be called before onCreateView, because findView loads animations with this context and
	 * reads VersionFlag and the activity's bars from it.
	 */
	public void setContext(MainActivity context) {
		this.context = context;
	}

	public ContactFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root is kept in a field because findView looks up the list and bg_view from it.
		view = inflater.inflate(R.layout.fragment_contacts_, container, false);
		findView();
		return view;
	}

	/**
	 * Shows each bar with its slide-in animation when the tab bar is gone, then jumps the list to
	 * its first row.
	 */
	public void backTop() {
		if (context.ly_tab_bar.getVisibility() == View.GONE) {
			context.ly_top_bar.startAnimation(animShowTop);
			context.ly_top_bar.setVisibility(View.VISIBLE);
		}
		if (context.ly_tab_bar.getVisibility() == View.GONE) {
			context.ly_tab_bar.startAnimation(animShowBottom);
			context.ly_tab_bar.setVisibility(View.VISIBLE);
		}
		ly_listview.setSelection(0);

	}

	/**
	 * The cache and uid are read before the closing performClick, because that click starts the
	 * first GZ load and builds its cache key from them. The header is added before any adapter is
	 * set, which older ListView versions require.
	 */
	private void findView() {
		dialog = new MyDialog(getActivity());
		mCache = AppCacheUtil.get(getActivity(), "AppCache");

		uid = CommonUtil.getUerMessage(getActivity(), "uid");

		animHideTop = AnimationUtils.loadAnimation(context,
				R.anim.pophidden_anim_top_long);
		animShowTop = AnimationUtils.loadAnimation(context,
				R.anim.popshow_anim_top_long);
		animHideBottom = AnimationUtils.loadAnimation(context,
				R.anim.pophidden_anim_long);
		animShowBottom = AnimationUtils.loadAnimation(context,
				R.anim.popshow_anim_long);

		// Both header layouts must contain every id looked up below, since the results are used
		// without null checks.
		if (context.VersionFlag) {
			headview = getActivity().getLayoutInflater().inflate(
					R.layout.headview_cantact, null);
		} else {
			headview = getActivity().getLayoutInflater().inflate(
					R.layout.headview_cantact_, null);
		}

		ly_listview = (WaterDropListView) view.findViewById(R.id.ly_listview);
		ly_listview.addHeaderView(headview);
		ly_listview.setOnItemClickListener(this);
		ly_listview.setWaterDropListViewListener(this);
		ly_listview.setPullLoadEnable(true);
		ly_listview.setOnScrollListener(this);

		ly_conditions = (LinearLayout) headview
				.findViewById(R.id.ly_conditions);
		tv_conditions = (TextView) headview.findViewById(R.id.tv_conditions);
		ly_top_search = (LinearLayout) headview
				.findViewById(R.id.ly_top_search);
		ly_top_search.setOnClickListener(this);

		bg_view = view.findViewById(R.id.bg_view);

		ly_con_guanzhu = (LinearLayout) headview
				.findViewById(R.id.ly_con_guanzhu);
		ly_con_guanzhu.setOnClickListener(this);
		ly_con_shangjia = (LinearLayout) headview
				.findViewById(R.id.ly_con_shangjia);
		ly_con_shangjia.setOnClickListener(this);
		ly_fans = (LinearLayout) headview.findViewById(R.id.ly_fans);
		ly_fans.setOnClickListener(this);

		tv_guanzhu = (TextView) headview.findViewById(R.id.tv_guanzhu);
		tv_shangjia = (TextView) headview.findViewById(R.id.tv_shangjia);
		tv_fans = (TextView) headview.findViewById(R.id.tv_fans);

		// Selecting the GZ tab here sets CONTACT_FRAG, CacheName and the adapter, and starts the
		// first load.
		ly_con_guanzhu.performClick();
	}

	public void getTXLGZ() {

		SHXFlagTXLGZ = false;

		// The cache key is CacheName + uid, so CacheName must be set by onClick before this runs.
		// Cached data is shown at once. If it reports more to load it is refreshed quietly;
		// otherwise the progress dialog covers the network fetch.
		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			// Cached JSON goes through the same parser as a live reply, with page 0 and an empty
			// key in place of the page and cache key. The list and adapter built in onClick are
			// replaced by new ones here.
			listTXLGZ = (ArrayList<ContactModel>) networkTXLGZ.loadData(1111,
					testJsonObject.toString(), 0, "");
			adapterTXLGZ = new ContactGZAdapter(getActivity(), listTXLGZ);
			ly_listview.setAdapter(adapterTXLGZ);
			if (networkTXLGZ.isLoadMore()) {
				getDataTXLGZ();
			} else {
				dialog.show();
				getDataTXLGZ();
			}
		} else {
			dialog.show();
			getDataTXLGZ();
		}
	}

	/**
	 * Same flow as getTXLGZ for the BS tab, with request code 2222 and the key built from
	 * "ContactBSJson".
	 */
	public void getTXLBS() {

		SHXFlagTXLBS = false;

		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listTXLBS = (ArrayList<ContactModel>) networkTXLBS.loadData(2222,
					testJsonObject.toString(), 0, "");
			adapterTXLBS = new ContactBSAdapter(getActivity(), listTXLBS);
			ly_listview.setAdapter(adapterTXLBS);
			if (networkTXLBS.isLoadMore()) {
				getDataTXLBS();
			} else {
				dialog.show();
				getDataTXLBS();
			}
		} else {
			dialog.show();
			getDataTXLBS();
		}
	}

	/**
	 * Same flow as getTXLGZ for the Fans tab, with request code 3333 and the key built from
	 * "ContactFansJson".
	 */
	public void getTXLFans() {

		SHXFlagTXLFans = false;

		JSONObject testJsonObject = mCache.getAsJSONObject(CacheName + uid);
		if (testJsonObject != null) {
			listTXLFans = (ArrayList<ContactFansModel>) networkTXLFans
					.loadData(3333, testJsonObject.toString(), 0, "");
			adapterTXLFans = new ContactFansAdapter(getActivity(),
					listTXLFans);
			ly_listview.setAdapter(adapterTXLFans);
			if (networkTXLFans.isLoadMore()) {
				getDataTXLFans();
			} else {
				dialog.show();
				getDataTXLFans();
			}
		} else {
			dialog.show();
			getDataTXLFans();
		}

	}

	/**
	 * The sign string lists the same values in the same order as the params and ends with a fixed
	 * suffix; its MD5 is sent as sign. Any change to a sent value must be mirrored in md5_sign or
	 * the two will disagree. The current time makes each signature differ per call.
	 */
	public void getDataTXLGZ() {

		// A LinkedHashMap keeps insertion order, so the form body lists the fields in the order
		// they are put.
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String str_job = workTXLGZ.replace(" ", "").replace("-", "/");
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&loginuid="
				+ uid + "&work=" + str_job + "&page=" + pageTXLGZ
				+ "&SIGN_SALT_PLACEHOLDER";

		params.put("uid", uid);
		params.put("time", str_time);
		params.put("loginuid", uid);
		params.put("work", str_job);
		params.put("page", "" + pageTXLGZ);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		// Code 1111 routes the reply to the GZ branch of getData and is also passed on to
		// loadData.
		getData(1111, "https://app.example/relation/appfollows", params);

	}

	public void getDataTXLBS() {

		HashMap<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		String str_job = workTXLBS.replace(" ", "").replace("-", "/");
		// Unlike work on the GZ tab, prosubtLBS goes into both the sign and the params without any
		// space or dash normalization.
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&loginuid="
				+ uid + "&profession=" + str_job + "&prosubt=" + prosubtLBS
				+ "&page=" + pageTXLBS
				+ "&SIGN_SALT_PLACEHOLDER";
		params.put("uid", uid);
		params.put("time", str_time);
		params.put("loginuid", uid);
		params.put("profession", str_job);
		params.put("prosubt", prosubtLBS);
		params.put("page", "" + pageTXLBS);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(2222, "https://app.example/relation/appbusiness", params);

	}

	public void getDataTXLFans() {

		HashMap<String, String> params = new LinkedHashMap<String, String>();
		String str_time = String.valueOf(System.currentTimeMillis());
		// cityTXLFans is sent and signed as stored, without the replacements applied to the work
		// filters.
		String md5_sign = "uid=" + uid + "&time=" + str_time + "&loginuid="
				+ uid + "&city=" + cityTXLFans + "&page=" + pageTXLFans
				+ "&SIGN_SALT_PLACEHOLDER";

		params.put("uid", uid);
		params.put("time", str_time);
		params.put("loginuid", uid);
		params.put("city", cityTXLFans);
		params.put("page", "" + pageTXLFans);
		params.put("sign", MD5.GetMD5Code(md5_sign));

		getData(3333, "https://app.example/relation/appfans", params);

	}

	/**
	 * Clears all three tab labels so that only the one the caller selects next is marked.
	 */
	private void setSelected() {
		tv_guanzhu.setSelected(false);
		tv_shangjia.setSelected(false);
		tv_fans.setSelected(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_top_search:
			// Only the GZ and BS rows, both ContactModel, are merged for the search screen; Fans
			// rows use another model. The list travels as a Serializable extra, so every element
			// must serialize.
			list = new ArrayList<ContactModel>();
			if (listTXLGZ != null && listTXLGZ.size() > 0) {
				list.addAll(listTXLGZ);
			}
			if (listTXLBS != null && listTXLBS.size() > 0) {
				list.addAll(listTXLBS);
			}
			Intent intent = new Intent(getActivity(),
					ContactSearchActivity.class);
			intent.putExtra("list", list);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		// Each tab case creates its list, network helper and adapter once and rebinds the adapter
		// on every click, so switching back shows rows already loaded. Only the first click on a
		// tab, guarded by firstFlag, fetches data.
		case R.id.ly_con_guanzhu:
			CONTACT_FRAG = CONTACTGZ;
			setSelected();
			tv_guanzhu.setSelected(true);
			CacheName = "ContactGZJson";
			if (listTXLGZ == null) {
				listTXLGZ = new ArrayList<ContactModel>();
			}
			if (networkTXLGZ == null) {
				networkTXLGZ = new ContactGZNetwork(mCache);
			}
			if (adapterTXLGZ == null) {
				adapterTXLGZ = new ContactGZAdapter(getActivity(), listTXLGZ);
			}
			ly_listview.setAdapter(adapterTXLGZ);

			if (!firstFlagTXLGZ) {
				firstFlagTXLGZ = true;
				getTXLGZ();
			}
			// The conditions bar appears only when the normalized filter is non-empty and differs
			// from the default "全部/全部"; for example, "A-B" shows "A/B".
			if (!CommonUtil.isEmpty(workTXLGZ)
					&& !"全部/全部".equals(workTXLGZ.replace(" ", "").replace(
							"-", "/"))) {
				ly_conditions.setVisibility(View.VISIBLE);
				tv_conditions.setText(workTXLGZ.replace(" ", "").replace("-",
						"/"));
			} else {
				ly_conditions.setVisibility(View.GONE);
			}
			break;
		case R.id.ly_con_shangjia:
			CONTACT_FRAG = CONTACTBS;
			setSelected();
			tv_shangjia.setSelected(true);
			CacheName = "ContactBSJson";
			if (listTXLBS == null) {
				listTXLBS = new ArrayList<ContactModel>();
			}
			if (networkTXLBS == null) {
				networkTXLBS = new ContactBSNetwork(mCache);
			}
			if (adapterTXLBS == null) {
				adapterTXLBS = new ContactBSAdapter(getActivity(), listTXLBS);
			}
			ly_listview.setAdapter(adapterTXLBS);

			if (!firstFlagTXLBS) {
				firstFlagTXLBS = true;
				getTXLBS();
			}
			if (!CommonUtil.isEmpty(workTXLBS)
					&& !"全部/全部".equals(workTXLBS.replace(" ", "").replace("-",
							"/"))) {
				ly_conditions.setVisibility(View.VISIBLE);
				// The BS condition adds prosubt after another slash, so "A-B" with prosubt "C"
				// shows "A/B/C".
				tv_conditions.setText(workTXLBS.replace(" ", "").replace("-",
						"/")
						+ "/" + prosubtLBS);
			} else {
				ly_conditions.setVisibility(View.GONE);
			}
			break;
		case R.id.ly_fans:
			CONTACT_FRAG = CONTACTFANS;
			setSelected();
			tv_fans.setSelected(true);
			CacheName = "ContactFansJson";
			if (listTXLFans == null) {
				listTXLFans = new ArrayList<ContactFansModel>();
			}
			if (networkTXLFans == null) {
				networkTXLFans = new ContactFansNetwork(mCache);
			}
			if (adapterTXLFans == null) {
				adapterTXLFans = new ContactFansAdapter(getActivity(),
						listTXLFans);
			}
			ly_listview.setAdapter(adapterTXLFans);
			if (!firstFlagTXLFans) {
				firstFlagTXLFans = true;
				getTXLFans();
			}
			// The Fans tab always hides the conditions bar, even though cityTXLFans is sent as a
			// filter.
			ly_conditions.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {

		// Setting "1" makes stop end the pull-down indicator once the reply or error arrives.
		RefreshFlag = "1";
		get();
	}

	@Override
	public void onLoadMore() {
		// Setting "2" makes stop end the load-more indicator instead.
		RefreshFlag = "2";
		getMore();
	}

	/**
	 * Resets the current tab to page 1, so the reply clears the list before adding rows and the
	 * refresh replaces the contents.
	 */
	public void get() {
		switch (CONTACT_FRAG) {
		case CONTACTGZ:
			pageTXLGZ = 1;
			SHXFlagTXLGZ = false;
			getDataTXLGZ();
			break;
		case CONTACTBS:
			pageTXLBS = 1;
			SHXFlagTXLBS = false;
			getDataTXLBS();
			break;
		case CONTACTFANS:
			pageTXLFans = 1;
			SHXFlagTXLFans = false;
			getDataTXLFans();
			break;
		default:
			break;
		}
	}

	/**
	 * Advances the current tab's page before fetching; if that request fails, the error listener
	 * in getData steps the page back.
	 */
	public void getMore() {
		switch (CONTACT_FRAG) {
		case CONTACTGZ:
			pageTXLGZ++;
			SHXFlagTXLGZ = false;
			getDataTXLGZ();
			break;
		case CONTACTBS:
			pageTXLBS++;
			SHXFlagTXLBS = false;
			getDataTXLBS();
			break;
		case CONTACTFANS:
			pageTXLFans++;
			SHXFlagTXLFans = false;
			getDataTXLFans();
			break;
		default:
			break;
		}
	}

	/**
	 * 当ListView数据项点击时的回调函数
	 * 
	 * @param parent
	 *            The AdapterView where the click happened.
	 * @param view
	 *            The view within the AdapterView that was clicked (this will be
	 *            a view provided by the adapter)
	 * @param position
	 *            The position of the view in the adapter.
	 * @param id
	 *            The row id of the item that was clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Two leading rows are taken off so that position indexes the current data list; taps on
		// those rows give a negative index and are ignored.
		position = position - 2;
		if (position >= 0) {
			switch (CONTACT_FRAG) {
			case CONTACTGZ:
				Intent intentTXLGZ = new Intent(getActivity(),
						UserPHomeActivity.class);
				intentTXLGZ.putExtra("id", listTXLGZ.get(position).getUid());
				startActivity(intentTXLGZ);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case CONTACTBS:
				Intent intentTXLBS = new Intent(getActivity(),
						UserBHomeActivity.class);
				intentTXLBS.putExtra("id", listTXLBS.get(position).getUid());
				startActivity(intentTXLBS);
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case CONTACTFANS:
				// Fans rows open one of two home screens depending on the row's type, "1" or "2".
				// Other types start nothing but still run the transition below.
				if ("1".equals(listTXLFans.get(position).getType())) {
					Intent intentTXLFans = new Intent(getActivity(),
							UserPHomeActivity.class);
					intentTXLFans
							.putExtra("id", listTXLFans.get(position).getUid());
					startActivity(intentTXLFans);
				} else if ("2".equals(listTXLFans.get(position).getType())) {
					Intent intentTXLFans = new Intent(getActivity(),
							UserBHomeActivity.class);
					intentTXLFans
							.putExtra("id", listTXLFans.get(position).getUid());
					startActivity(intentTXLFans);
				}
				getActivity().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Compares the first visible row with the previous value: a larger index hides the bars, a
		// smaller one shows them, and an equal one changes nothing. For example, 3 followed by 5
		// hides the bars.
		if (firstVisibleItem > flag) {
			if (context.ly_top_bar.getVisibility() == View.VISIBLE) {
				context.ly_top_bar.startAnimation(animHideTop);
				context.ly_top_bar.setVisibility(View.GONE);
			}
			if (context.ly_tab_bar.getVisibility() == View.VISIBLE) {
				context.ly_tab_bar.startAnimation(animHideBottom);
				context.ly_tab_bar.setVisibility(View.GONE);
			}
		} else if (firstVisibleItem < flag) {
			if (context.ly_tab_bar.getVisibility() == View.GONE) {
				context.ly_top_bar.startAnimation(animShowTop);
				context.ly_top_bar.setVisibility(View.VISIBLE);
			}
			if (context.ly_tab_bar.getVisibility() == View.GONE) {
				context.ly_tab_bar.startAnimation(animShowBottom);
				context.ly_tab_bar.setVisibility(View.VISIBLE);
			}
		}
		flag = firstVisibleItem;
	}

	/**
	 * The flag parameter is the request code 1111, 2222 or 3333 and shadows the scroll field of
	 * the same name. Every request goes through the single queue from SingleRequestQueue.
	 */
	public void getData(final int flag, String url,
			final Map<String, String> params) {
		// The answer is cached under the tab that asked for it, even if another shows by then.
		final String cacheKey = CacheName + uid;
		CustomerQueue = SingleRequestQueue.getRequestQueue(getActivity());
		StringRequest sr = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.e("Test", response);
						// In each branch, a null parse result brings up a failure alert. If
						// isLoadMore reports false, load-more is disabled and the list is left as
						// it was. Otherwise the rows are merged and all three tab labels are
						// updated from this tab's network helper.
						switch (flag) {
						case 1111:
							// The response is parsed with the current page and cached under the
							// key of the request.
							ArrayList<ContactModel> arraylistTXLGZ = (ArrayList<ContactModel>) networkTXLGZ
									.loadData(flag, response, pageTXLGZ,
											cacheKey);
							if (arraylistTXLGZ != null) {
								if (networkTXLGZ.isLoadMore()) {
									ly_listview.setPullLoadEnable(true);
									// On page 1 the list is cleared before appending, so a refresh
									// replaces the rows; later pages are added after the existing
									// rows.
									if (pageTXLGZ == 1 && listTXLGZ != null) {
										listTXLGZ.clear();
									}
									listTXLGZ.addAll(arraylistTXLGZ);
									if (adapterTXLGZ == null) {
										adapterTXLGZ = new ContactGZAdapter(
												getActivity(), listTXLGZ);
										ly_listview.setAdapter(adapterTXLGZ);
									} else {
										adapterTXLGZ.notifyDataSetChanged();
									}

									// For user type "1" the first label counts follows plus
									// friends, for type "2" follows plus members; any other type
									// leaves that label unchanged.
									if ("1".equals(CommonUtil.getUerMessage(
											getActivity(), "type"))) {
										tv_guanzhu.setText("关注"
												+ (networkTXLGZ.getFollowNum() + networkTXLGZ
														.getFriendNum()));
									} else if ("2".equals(CommonUtil
											.getUerMessage(getActivity(),
													"type"))) {
										tv_guanzhu.setText("关注"
												+ (networkTXLGZ.getFollowNum() + networkTXLGZ
														.getMemberNum()));
									}
									tv_shangjia.setText("商家"
											+ networkTXLGZ.getMybNum());
									tv_fans.setText("粉丝"
											+ networkTXLGZ.getFansNum());

									if (SHXFlagTXLGZ
											&& arraylistTXLGZ.size() == 0) {
										// Any exception while building or showing the alert is
										// swallowed, so the dialog dismissal and stop below still
										// run.
										try {
											new AlertDialog(getActivity())
													.builder()
													.setMsg("暂无符合条件信息")
													.setNegativeButton(
															"确定",
															new View.OnClickListener() {
																@Override
																public void onClick(
																		View v) {

																}
															}).show();
										} catch (Exception e) {
										}
									}
								} else {
									ly_listview.setPullLoadEnable(false);
								}
							} else {
								try {
									new AlertDialog(getActivity()).builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton("确定", new View.OnClickListener() {
												@Override
												public void onClick(View v) {

												}
											}).show();
								} catch (Exception e) {
								}
							}
							// Runs on every outcome of this branch, so the progress dialog and the
							// gesture indicator end whether or not rows arrived.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 2222:
							// Same handling as the GZ branch, using the BS page, list, adapter and
							// network helper.
							ArrayList<ContactModel> arraylistTXLBS = (ArrayList<ContactModel>) networkTXLBS
									.loadData(flag, response, pageTXLBS,
											cacheKey);
							if (arraylistTXLBS != null) {
								if (networkTXLBS.isLoadMore()) {
									ly_listview.setPullLoadEnable(true);
									if (pageTXLBS == 1 && listTXLBS != null) {
										listTXLBS.clear();
									}
									listTXLBS.addAll(arraylistTXLBS);
									if (adapterTXLBS == null) {
										adapterTXLBS = new ContactBSAdapter(
												getActivity(), listTXLBS);
										ly_listview.setAdapter(adapterTXLBS);
									} else {
										adapterTXLBS.notifyDataSetChanged();
									}
									if ("1".equals(CommonUtil.getUerMessage(
											getActivity(), "type"))) {
										tv_guanzhu.setText("关注"
												+ (networkTXLBS.getFollowNum() + networkTXLBS
														.getFriendNum()));
									} else if ("2".equals(CommonUtil
											.getUerMessage(getActivity(),
													"type"))) {
										tv_guanzhu.setText("关注"
												+ (networkTXLBS.getFollowNum() + networkTXLBS
														.getMemberNum()));
									}
									tv_shangjia.setText("商家"
											+ networkTXLBS.getMybNum());
									tv_fans.setText("粉丝"
											+ networkTXLBS.getFansNum());
									if (SHXFlagTXLBS
											&& arraylistTXLBS.size() == 0) {
										try {
											new AlertDialog(getActivity())
													.builder()
													.setMsg("暂无符合条件信息")
													.setNegativeButton(
															"确定",
															new View.OnClickListener() {
																@Override
																public void onClick(
																		View v) {

																}
															}).show();
										} catch (Exception e) {
										}
									}
								} else {
									ly_listview.setPullLoadEnable(false);
								}
							} else {
								try {
									new AlertDialog(getActivity()).builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton("确定", new View.OnClickListener() {
												@Override
												public void onClick(View v) {

												}
											}).show();
								} catch (Exception e) {
								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						case 3333:
							// Same handling as the GZ branch, using the Fans page, list, adapter
							// and network helper.
							ArrayList<ContactFansModel> arraylistTXLFans = (ArrayList<ContactFansModel>) networkTXLFans
									.loadData(flag, response, pageTXLFans,
											cacheKey);
							if (arraylistTXLFans != null) {
								if (networkTXLFans.isLoadMore()) {
									ly_listview.setPullLoadEnable(true);
									if (pageTXLFans == 1 && listTXLFans != null) {
										listTXLFans.clear();
									}
									listTXLFans.addAll(arraylistTXLFans);
									if (adapterTXLFans == null) {
										adapterTXLFans = new ContactFansAdapter(
												getActivity(), listTXLFans);
										ly_listview.setAdapter(adapterTXLFans);
									} else {
										adapterTXLFans.notifyDataSetChanged();
									}
									if ("1".equals(CommonUtil.getUerMessage(
											getActivity(), "type"))) {
										tv_guanzhu.setText("关注"
												+ (networkTXLFans
														.getFollowNum() + networkTXLFans
														.getFriendNum()));
									} else if ("2".equals(CommonUtil
											.getUerMessage(getActivity(),
													"type"))) {
										tv_guanzhu.setText("关注"
												+ (networkTXLFans
														.getFollowNum() + networkTXLFans
														.getMemberNum()));
									}
									tv_shangjia.setText("商家"
											+ networkTXLFans.getMybNum());
									tv_fans.setText("粉丝"
											+ networkTXLFans.getFansNum());
									if (SHXFlagTXLFans
											&& arraylistTXLFans.size() == 0) {
										try {
											new AlertDialog(getActivity())
													.builder()
													.setMsg("暂无符合条件信息")
													.setNegativeButton(
															"确定",
															new View.OnClickListener() {
																@Override
																public void onClick(
																		View v) {

																}
															}).show();
										} catch (Exception e) {
										}
									}
								} else {
									ly_listview.setPullLoadEnable(false);
								}
							} else {
								try {
									new AlertDialog(getActivity()).builder()
											.setMsg("获取信息失败，请重新获取")
											.setNegativeButton("确定", new View.OnClickListener() {
												@Override
												public void onClick(View v) {

												}
											}).show();
								} catch (Exception e) {
								}
							}
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							stop();
							break;
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed later page is asked for again on the next load-more.
						String sentPage = params.get("page");
						// The page steps back only when it is above 1 and still equals the page
						// that was sent, so a refresh back to page 1 in the meantime is not
						// undone. For example, if page 3 is sent and fails, the counter drops to 2
						// and the next load-more asks for 3 again.
						if (flag == 1111 && pageTXLGZ > 1
								&& ("" + pageTXLGZ).equals(sentPage)) {
							pageTXLGZ--;
						} else if (flag == 2222 && pageTXLBS > 1
								&& ("" + pageTXLBS).equals(sentPage)) {
							pageTXLBS--;
						} else if (flag == 3333 && pageTXLFans > 1
								&& ("" + pageTXLFans).equals(sentPage)) {
							pageTXLFans--;
						}
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						stop();
					}
				}) {

			// Any Set-Cookie header is stored in the user preferences for getHeaders to send back.
			// The body is always decoded as UTF-8, whatever charset the response declares.
			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				Response<String> response1;
				try {
					String rawCookies = response.headers.get("Set-Cookie");
					if (!CommonUtil.isEmpty(rawCookies)) {
						CommonUtil.setUerMessageMore(getActivity(), "cookie",
								rawCookies);
					}
					String dataString = new String(response.data, "UTF-8");
					response1 = Response.success(dataString,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					response1 = Response.error(new ParseError(e));
				}
				return response1;
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			// Sends the stored cookie on every request, which keeps the session from the last
			// response that set one.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put(
						"Cookie",
						CommonUtil.getUerMessage(getActivity(),
								"cookie"));
				return headers;
			}
		};
		CustomerQueue.add(sr);
	}

	/**
	 * Because RefreshFlag keeps its last value, a load started by a tab click after a gesture also
	 * ends that gesture's indicator. Exceptions from the list view are swallowed.
	 */
	public void stop() {
		try {
			if ("1".equals(RefreshFlag)) {
				ly_listview.stopRefresh();
			} else if ("2".equals(RefreshFlag)) {
				ly_listview.stopLoadMore();
			}
		} catch (Exception e) {
		}
	}
}
