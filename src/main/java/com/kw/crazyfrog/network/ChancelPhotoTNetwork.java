/*
 * Parses a paged JSON list of photo albums into ChancelPhotoTModel rows and tracks whether another
 * page may follow. paraseData sends one flag value to getdata. getdata caches the raw page-1
 * response and builds one model per "data" entry. It fills each model's profile fields from the
 * top-level "udata" object, keyed by the entry's uid. LoadMore persists across calls, and callers
 * read it through isLoadMore after paraseData returns.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelPhotoTModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelPhotoTNetwork extends VolleyBaseNetWork {
	private AppCacheUtil mCache;
	/**
	 * Only getdata sets this. A non-"0" status or a JSONException leaves the value from the
	 * previous call, and it starts false.
	 */
	private boolean LoadMore;

	public ChancelPhotoTNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page, String CatchName) {
		// Any flag other than 7777 skips parsing and returns null, the same result as a failed
		// parse.
		ArrayList<ChancelPhotoTModel> list = null;
		switch (flag) {
		case 7777:
			list = getdata(response, page, CatchName);
			break;
		}
		return list;
	}

	private ArrayList<ChancelPhotoTModel> getdata(String response, int page, String CatchName) {
		ArrayList<ChancelPhotoTModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			// Only page 1 is cached, and it is cached before the status check, so a response with
			// an error status still goes into the cache under CatchName.
			if (page == 1 && object != null) {
				mCache.put(CatchName, object);
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelPhotoTModel>();
				// The page reads udata once, and every row uses it, looking up its author by uid.
				JSONObject udata = object.optJSONObject("udata");
				JSONArray data = object.optJSONArray("data");
				if (data != null && data.length() > 0) {
					// A non-empty page leaves paging on. For example, page 3 with 20 entries sets
					// true, while page 3 with no entries takes the else branch and sets false.
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						ChancelPhotoTModel model = new ChancelPhotoTModel();
						String uid = JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						model.setApid(JSONObjectUtil.optString_JX(ob, "apid"));
						model.setAid(JSONObjectUtil.optString_JX(ob, "aid"));
						model.setPid(JSONObjectUtil.optString_JX(ob, "pid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi", "0"));
						model.setDianping(JSONObjectUtil.optString_JX(ob, "commentnum", "0"));
						model.setImagemub(JSONObjectUtil.optString_JX(ob, "picnum"));
						model.setToppic(JSONObjectUtil.optString_JX(ob, "pic"));
						String str = JSONObjectUtil.optString_JX(ob, "aname");
						if ("未分类".equals(str)) {
							model.setTitle("我的相册");
						} else {
							model.setTitle(str);
						}
						if (udata != null) {
							JSONObject r_object = udata.optJSONObject(uid);
							// If the uid is absent from udata, the row is still added, with its
							// profile fields left unset.
							if (r_object != null) {
								model.setPhoto(JSONObjectUtil.optString_JX(r_object, "photo"));
								model.setSex(JSONObjectUtil.optString_JX(r_object, "gender"));
								model.setType(JSONObjectUtil.optString_JX(r_object, "type"));
								model.setComaddr(JSONObjectUtil.optString_JX(r_object, "comaddr"));
								model.setName(JSONObjectUtil.optString_JX(r_object, "nickname"));
								model.setProvince(JSONObjectUtil.optString_JX(r_object, "local_provinces"));
								model.setCity(JSONObjectUtil.optString_JX(r_object, "local_city"));
								model.setWork(JSONObjectUtil.optString_JX(r_object, "work"));
								model.setLevel(JSONObjectUtil.optString_JX(r_object, "wabilv", "0"));
								model.setIdentity(JSONObjectUtil.optString_JX(r_object, "workpos"));
							}
						}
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
		// The result is null for an error status or unparsable text, and an empty list for a "0"
		// status with no entries.
		return list;
	}
}
