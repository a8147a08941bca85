/*
 * Parses a server JSON reply into a list of ChancelVedioTModel video entries for request flag
 * 9999. paraseData routes that flag to getdata. getdata stores the raw first-page reply in the
 * AppCacheUtil supplied at construction and, when status is "0", maps every element of the "data"
 * array to a model. It also updates the LoadMore flag, which callers query through isLoadMore to
 * decide whether to fetch more.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelVedioTModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelVedioTNetwork extends VolleyBaseNetWork {
	private boolean LoadMore;

	private AppCacheUtil mCache;

	public ChancelVedioTNetwork(AppCacheUtil mCache) {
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
		ArrayList<ChancelVedioTModel> list;
		// Flags other than 9999 produce null without caching anything or changing LoadMore.
		switch (flag) {
		case 9999:
			list = getdata(response, page, CacheName);
			break;

		default:
			list = null;
			break;
		}

		return list;
	}

	private ArrayList<ChancelVedioTModel> getdata(String response, int page,
			String CacheName) {
		// Being local, the list stays null unless the status is "0", so a rejected or unparsable
		// reply always returns null.
		ArrayList<ChancelVedioTModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			// The reply is cached for page 1 only, regardless of its status; later pages leave the
			// cached copy alone.
			if (page == 1 && object != null) {
				mCache.put(CacheName, object);
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelVedioTModel>();
				JSONArray data = object.optJSONArray("data");
				// Example: a non-empty page sets LoadMore true; an empty page 1 also sets it true;
				// an empty page 3 sets it false and returns an empty list.
				if (data.length() > 0) {
					setLoadMore(true);
					ChancelVedioTModel model;
					JSONObject ob;
					for (int i = 0; i < data.length(); i++) {
						ob = data.optJSONObject(i);
						model = new ChancelVedioTModel();
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						// The field renames match the other video parser: vid to id, allwadi to
						// ticket, commentnum to dianping, vpic to toppic, vname to title, gender
						// to sex, nickname to name, wabilv to level and workpos to identity.
						model.setId(JSONObjectUtil.optString_JX(ob, "vid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setDianping(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						model.setToppic(JSONObjectUtil.optString_JX(ob, "vpic"));
						model.setTitle(JSONObjectUtil.optString_JX(ob, "vname"));
						model.setComaddr(JSONObjectUtil.optString_JX(ob,
								"comaddr"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv","0"));
						model.setIdentity(JSONObjectUtil.optString_JX(ob,
								"workpos"));
						list.add(model);
					}
				} else if (page == 1) {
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
