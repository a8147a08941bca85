/*
 * Parses a server JSON reply into a list of ChancelWeiboTModel posts for request flag 2222,
 * merging each post with its author's profile. paraseData routes that flag to getdata. getdata
 * stores the raw first-page reply in the AppCacheUtil supplied at construction. When status is
 * "0", it fills models from the "data" array and looks up profile fields in the top-level "udata"
 * object by each post's uid. It also updates the LoadMore flag that callers query through
 * isLoadMore.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelWeiboTModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelWeiboTNetwork extends VolleyBaseNetWork {
	private boolean LoadMore;
	/**
	 * getdata builds a new list here when status is "0" and returns this field.
	 */
	private ArrayList<ChancelWeiboTModel> list = null;
	private AppCacheUtil mCache;

	public ChancelWeiboTNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page,
			String CacheName) {
		ArrayList<ChancelWeiboTModel> list;
		// Any flag other than 2222 returns null and leaves the cache and LoadMore untouched.
		switch (flag) {
		case 2222:

			list = getdata(response, page, CacheName);

			break;

		default:
			list = null;
			break;
		}

		return list;
	}

	private ArrayList<ChancelWeiboTModel> getdata(String response, int page,
			String CacheName) {
		try {
			JSONObject object = new JSONObject(response);
			// Only the first page is cached, and it is stored before the status check.
			if (page == 1 && object != null) {
				mCache.put(CacheName, object);
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelWeiboTModel>();
				JSONObject udata = object.optJSONObject("udata");
				JSONArray data = object.optJSONArray("data");
				// Because of the null check, a reply with status "0" but no "data" array returns
				// an empty list and counts as an empty page. It sets LoadMore true on page 1 and
				// false on any later page.
				if (data != null && data.length() > 0) {
					setLoadMore(true);
					ChancelWeiboTModel model;
					JSONObject ob, r_object;
					String uid;
					for (int i = 0; i < data.length(); i++) {
						ob = data.optJSONObject(i);
						model = new ChancelWeiboTModel();
						uid = JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setDianping(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						// imgs is stored as toppic unchanged. picnum, allwadi and commentnum are
						// read with "0" as the extra argument.
						model.setToppic(JSONObjectUtil.optString_JX(ob, "imgs"));
						model.setIntroduce(JSONObjectUtil.optString_JX(ob,
								"msg"));
						model.setImagenum(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setId(JSONObjectUtil.optString_JX(ob, "wid"));
						// Example: for uid "12", the profile comes from udata["12"]. Without udata
						// or that entry, the post is still listed but its photo, name and other
						// profile fields stay unset.
						if (udata != null) {
							r_object = udata.optJSONObject(uid);
							if (r_object != null) {
								model.setPhoto(JSONObjectUtil.optString_JX(
										r_object, "photo"));
								model.setSex(JSONObjectUtil.optString_JX(
										r_object, "gender"));
								model.setType(JSONObjectUtil.optString_JX(
										r_object, "type"));
								model.setComaddr(JSONObjectUtil.optString_JX(
										r_object, "comaddr"));
								model.setName(JSONObjectUtil.optString_JX(
										r_object, "nickname"));
								model.setProvince(JSONObjectUtil.optString_JX(
										r_object, "local_provinces"));
								model.setCity(JSONObjectUtil.optString_JX(
										r_object, "local_city"));
								model.setWork(JSONObjectUtil.optString_JX(
										r_object, "work"));
								model.setLevel(JSONObjectUtil.optString_JX(
										r_object, "wabilv","0"));
								model.setIdentity(JSONObjectUtil.optString_JX(
										r_object, "workpos"));
							}
						}
						list.add(model);
					}
				} else if (page == 1) {
					setLoadMore(true);
				} else {
					setLoadMore(false);
				}
			}

		} catch (JSONException e) {
			// The exception is printed and not rethrown, so callers see only the returned field
			// and LoadMore.
			e.printStackTrace();
		}
		return list;

	}
}
