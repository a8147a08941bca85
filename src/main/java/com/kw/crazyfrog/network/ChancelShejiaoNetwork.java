/*
 * Parses a paged JSON list of social posts into ChancelShejiaoModel rows, reading post and author
 * fields directly from each "data" entry. paraseData sends one flag value to getdata. getdata
 * caches the raw page-1 response, rebuilds the list field and sets LoadMore. Callers read LoadMore
 * through isLoadMore after each parse.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelShejiaoModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelShejiaoNetwork extends VolleyBaseNetWork {
	private AppCacheUtil mCache;
	/**
	 * LoadMore starts false and is left unchanged by an error status or a JSONException.
	 */
	private boolean LoadMore;
	/**
	 * getdata fills this field; a non-"0" status or a parse failure leaves it null, as it is
	 * before any success.
	 */
	private ArrayList<ChancelShejiaoModel> list = null;

	public ChancelShejiaoNetwork(AppCacheUtil mCache) {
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
		// This local shadows the list field. It receives getdata's result, or null for any flag
		// other than 1177.
		ArrayList<ChancelShejiaoModel> list = null;
		switch (flag) {
		case 1177:
			list = getdata(response, page, CacheName);
			break;
		}
		return list;
	}

	private ArrayList<ChancelShejiaoModel> getdata(String response, int page, String CacheName) {
		list = null;
		try {
			JSONObject object = new JSONObject(response);
			if (page == 1 && object != null) {
				// Page 1 is cached before the status check, so even an error response replaces the
				// cached copy under CacheName.
				mCache.put(CacheName, object);
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelShejiaoModel>();
				JSONArray data = object.optJSONArray("data");
				// A non-empty page keeps paging on. An empty page keeps it on only when it is page
				// 1, so an empty page 2 turns it off.
				if (data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);

						ChancelShejiaoModel model = new ChancelShejiaoModel();
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setToppic(JSONObjectUtil.optString_JX(ob, "pic"));
						// The post text comes from "msg", and "comaddr" fills the address rather
						// than a separate comaddr field.
						model.setIntroduce(JSONObjectUtil.optString_JX(ob, "msg"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setAddress(JSONObjectUtil.optString_JX(ob, "comaddr"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv", "0"));
						model.setIdentity(JSONObjectUtil.optString_JX(ob, "workpos"));
						list.add(model);
					}
				} else {
					if (page == 1) {
						setLoadMore(true);
					} else {
						setLoadMore(false);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The result is the list field: a fresh list after a "0" status, or null otherwise.
		return list;
	}
}
