/*
 * Parses a list response into ChancelMusicModel objects when paraseData receives flag 1144. The
 * first page is cached in mCache under the given name. LoadMore is updated for callers that page
 * through results. Each element of data maps flat fields straight onto one model, with no lookups
 * in side objects keyed by uid.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelMusicModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelMusicNetwork extends VolleyBaseNetWork {
	/**
	 * Written by getdata and read through isLoadMore; it is unchanged when status is not "0" or
	 * parsing fails.
	 */
	private boolean LoadMore;
	private AppCacheUtil mCache;

	public ChancelMusicNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		this.LoadMore = loadMore;
	}

	/**
	 * Any flag other than 1144 returns null.
	 */
	@Override
	public Object paraseData(int flag, String response, int page,
			String CacheName) {
		ArrayList<ChancelMusicModel> list = null;
		switch (flag) {
		case 1144:
			list = getdata(response, page, CacheName);
			break;
		}
		return list;
	}

	private ArrayList<ChancelMusicModel> getdata(String response, int page,
			String CacheName) {
		ArrayList<ChancelMusicModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			// Page 1 is cached before the status is checked, so it is stored even when status is
			// not "0".
			if (page == 1) {
				if (object != null) {
					mCache.put(CacheName, object);
				}
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelMusicModel>();
				JSONArray data = object.optJSONArray("data");

				// An empty later page sets LoadMore false to stop paging; an empty page 1 keeps it
				// true.
				if (data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						ChancelMusicModel model = new ChancelMusicModel();
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						// The model id comes from vid, the title from vname and the top picture
						// from vpic.
						model.setId(JSONObjectUtil.optString_JX(ob, "vid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						// The allwadi, commentnum and wabilv reads pass "0" as an extra argument
						// to optString_JX, unlike the other fields.
						model.setTicket(JSONObjectUtil.optString_JX(ob,"allwadi","0"));
						model.setDianping(JSONObjectUtil.optString_JX(ob,"commentnum","0"));
						model.setToppic(JSONObjectUtil.optString_JX(ob,"vpic"));
						model.setTitle(JSONObjectUtil.optString_JX(ob,"vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob,"photo"));
						model.setComaddr(JSONObjectUtil.optString_JX(ob,"comaddr"));
						model.setSex(JSONObjectUtil.optString_JX(ob,"gender"));
						model.setType(JSONObjectUtil.optString_JX(ob,"type"));
						model.setName(JSONObjectUtil.optString_JX(ob,"nickname"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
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
			// Invalid JSON leaves list null, so null is returned.
			e.printStackTrace();
		}
		return list;
	}
}
