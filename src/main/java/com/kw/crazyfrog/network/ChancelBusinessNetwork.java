/*
 * Parses business-listing responses: flag 1199 yields a list of ChancelBusinessModel, while flags
 * 2000 and 3000 only return the response as a JSONObject for the caller to read. The list parser
 * caches the first page in mCache and sets the LoadMore flag, which callers check after each
 * parse.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelBusinessModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelBusinessNetwork extends VolleyBaseNetWork {

	private AppCacheUtil mCache;

	/**
	 * Paging flag from the last list parse; flags 2000 and 3000 never change it.
	 */
	private boolean LoadMore;

	public ChancelBusinessNetwork(AppCacheUtil cache) {
		this.mCache = cache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int mNextTime,
			String mCatchName) {
		Object res = null;
		// Unknown flags return null.
		switch (flag) {
		case 1199:
			res = getdata(response, mNextTime, mCatchName);
			break;
		case 2000:
			res = getdata(response);
			break;
		case 3000:
			res = getdata(response);
			break;
		}
		return res;
	}

	/**
	 * Used for flags 2000 and 3000: it returns the parsed object, or null when the text is not
	 * valid JSON, and neither caches nor touches LoadMore.
	 */
	private Object getdata(String response) {
		JSONObject object = null;
		try {
			object = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 解析数据
	 */
	private ArrayList<ChancelBusinessModel> getdata(String response,
			int mNextTime, String mCatchName) {
		ArrayList<ChancelBusinessModel> modelMap = null;
		try {
			JSONObject newobject = new JSONObject(response);
			// The first page is cached before the status is checked, so a non-zero status still
			// overwrites the cached entry.
			if (mNextTime == 1 && newobject != null) {
				mCache.put(mCatchName, newobject);
			}
			String status = JSONObjectUtil.optString_JX(newobject, "status");
			if ("0".equals(status)) {
				modelMap = new ArrayList<ChancelBusinessModel>();
				// "r" maps each user id to an object whose "r" and "is_eo" values fill the model's
				// two type fields; every other field comes from the list item itself.
				JSONObject r = newobject.optJSONObject("r");
				JSONArray jsArr = newobject.optJSONArray("data");
				if (jsArr.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < jsArr.length(); i++) {
						JSONObject jsobj = jsArr.optJSONObject(i);
						ChancelBusinessModel model = new ChancelBusinessModel();

						String uid = JSONObjectUtil.optString_JX(jsobj, "uid");
						model.setUid(uid);
						JSONObject r_object = r.optJSONObject(uid);
						model.setType(JSONObjectUtil.optString_JX(r_object, "r"));
						model.setType_(JSONObjectUtil.optString_JX(r_object,
								"is_eo"));
						model.setLevel(JSONObjectUtil.optString_JX(jsobj,
								"wabilv", "0"));
						model.setName(JSONObjectUtil.optString_JX(jsobj,
								"nickname"));
						model.setProvince(JSONObjectUtil.optString_JX(jsobj,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(jsobj,
								"local_city"));
						model.setTable(JSONObjectUtil.optString_JX(jsobj,
								"tagtype"));
						model.setAddress(JSONObjectUtil.optString_JX(jsobj,
								"comaddr"));
						model.setScore(JSONObjectUtil.optString_JX(jsobj,
								"dianping", "0"));
						model.setPhoto(JSONObjectUtil.optString_JX(jsobj,
								"photo"));
						modelMap.add(model);
					}
				} else {
					// For an empty page, page 1 keeps LoadMore true and any later page sets it to
					// false.
					if (mNextTime == 1) {
						setLoadMore(true);
					} else {
						setLoadMore(false);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return modelMap;
	}

}
