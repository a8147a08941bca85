/*
 * Parses a paged JSON list of video posts into ChancelPshTModel rows, reading post and author
 * fields from each "data" entry. paraseData passes one flag value to getdata. getdata caches the
 * raw page-1 response, rebuilds the list field and sets LoadMore, which callers poll through
 * isLoadMore. On page 1, LoadMore ends true whether the page is full, empty or has an error
 * status. On later pages, only a non-empty "0" response keeps it true.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelPshTModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelPshTNetwork extends VolleyBaseNetWork {
	private AppCacheUtil mCache;
	/**
	 * LoadMore starts false. Only a JSONException leaves it unchanged from the previous call.
	 */
	private boolean LoadMore;
	/**
	 * getdata fills this field and clears it at the start of each call, so when status is not
	 * "0" or parsing fails, null is returned.
	 */
	private ArrayList<ChancelPshTModel> list = null;

	public ChancelPshTNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page, String CacheName) {
		// This local shadows the list field. It holds getdata's result, or null when flag is
		// anything but 2211's counterpart 2233.
		ArrayList<ChancelPshTModel> list = null;
		switch (flag) {
		case 2233:
			list = getdata(response, page, CacheName);
			break;
		}
		return list;
	}

	private ArrayList<ChancelPshTModel> getdata(String response, int page, String CacheName) {
		list = null;
		try {
			JSONObject object = new JSONObject(response);
			if (page == 1 && object != null) {
				// Page 1 is stored before the status is checked, so an error response also
				// replaces the cached copy under CacheName.
				mCache.put(CacheName, object);
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				// A fresh list is assigned on each successful parse, so lists returned earlier are
				// not touched by later calls.
				list = new ArrayList<ChancelPshTModel>();
				JSONArray data = object.optJSONArray("data");
				if (data != null && data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);

						ChancelPshTModel model = new ChancelPshTModel();
						String uid = JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						model.setId(JSONObjectUtil.optString_JX(ob, "vid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi", "0"));
						model.setToppic(JSONObjectUtil.optString_JX(ob, "vpic"));
						model.setIntroduce(JSONObjectUtil.optString_JX(ob, "vname", ""));
						model.setId(JSONObjectUtil.optString_JX(ob, "vid"));

						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setDianping(JSONObjectUtil.optString_JX(ob, "commentnum", "0"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setComaddr(JSONObjectUtil.optString_JX(ob, "comaddr"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv", "0"));
						model.setIdentity(JSONObjectUtil.optString_JX(ob, "workpos"));
						model.setVhtml5(JSONObjectUtil.optString_JX(ob, "vhtml5"));
						// org.json's optInt gives 0 for a missing or non-numeric "vpheight" or
						// "vpwidth".
						model.setHeight(ob.optInt("vpheight"));
						model.setWidth(ob.optInt("vpwidth"));
						list.add(model);
					}
				} else {
					// For example, an empty page 1 returns an empty list with LoadMore true, and
					// an empty page 4 returns an empty list with LoadMore false.
					setLoadMore(page == 1);
				}
			} else {
				// A non-"0" status keeps paging on for page 1 and stops it later. An empty data
				// array does the same.
				if (page == 1) {
					setLoadMore(true);
				} else {
					setLoadMore(false);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
