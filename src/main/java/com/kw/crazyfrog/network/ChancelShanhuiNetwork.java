/*
 * Parses a paged JSON list of group-buy entries into ChancelShanhuiModel rows and tracks whether
 * another page may follow. paraseData sends one flag value to getdata. getdata caches the raw
 * page-1 response and builds one model per "data" entry. It reads price and item fields from the
 * entry and profile fields from a "udata" object nested inside that entry. LoadMore persists
 * across calls for callers to read through isLoadMore.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelShanhuiModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelShanhuiNetwork extends VolleyBaseNetWork {
	private AppCacheUtil mCache;
	/**
	 * Only getdata sets this. An error status or a JSONException keeps the previous call's value.
	 */
	private boolean LoadMore;

	public ChancelShanhuiNetwork(AppCacheUtil mCache) {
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
		// Any flag other than 1188 returns null without parsing.
		ArrayList<ChancelShanhuiModel> list = null;
		switch (flag) {
		case 1188:
			list = getdata(response, page, CatchName);
			break;
		}
		return list;
	}

	private ArrayList<ChancelShanhuiModel> getdata(String response, int page, String CatchName) {
		ArrayList<ChancelShanhuiModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if (page == 1 && object != null) {
				// The cache write comes before the status check, so an error response on page 1 is
				// cached too.
				mCache.put(CatchName, object);
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelShanhuiModel>();
				JSONArray data = object.optJSONArray("data");
				if (data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						// Here udata belongs to each entry rather than to the whole response.
						// Name, province and city come from it, while level ("wabilv") comes from
						// the entry itself.
						JSONObject udata = ob.optJSONObject("udata");
						ChancelShanhuiModel model = new ChancelShanhuiModel();
						model.setTgid(JSONObjectUtil.optString_JX(ob, "tgid"));
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(udata, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(udata, "local_city"));
						model.setName(JSONObjectUtil.optString_JX(udata, "nickname"));
						model.setPrice_old(JSONObjectUtil.optString_JX(ob, "price"));
						// "price" fills price_old, and "tgprice" fills price.
						model.setPrice(JSONObjectUtil.optString_JX(ob, "tgprice"));
						model.setNumber(JSONObjectUtil.optString_JX(ob, "num", "0"));
						model.setImg_number(JSONObjectUtil.optString_JX(ob, "tgpic"));
						model.setIntroduce(JSONObjectUtil.optString_JX(ob, "tgname"));
						model.setTgcontext(JSONObjectUtil.optString_JX(ob, "tgcontext"));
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
