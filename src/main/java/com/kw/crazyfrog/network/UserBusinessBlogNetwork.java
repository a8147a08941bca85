/*
 * Parses a JSON page of a user's posts into BusinessDongtaiModel items, keeping only entries whose
 * btype is "blog". A caller passes a flag and the raw response to paraseData, which hands the
 * response to getdata only for one flag value. getdata builds the list and, as side effects,
 * records the reported total and whether more data may follow. Those values live in fields, so
 * getTotal and isLoadMore describe the most recent parse and should be read after it.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBusinessBlogNetwork extends VolleyBaseNetWork {

	/**
	 * Holds the list built by the latest getdata call; each call replaces it, and paraseData
	 * returns this same object.
	 */
	private ArrayList<BusinessDongtaiModel> list = null;
	private AppCacheUtil mCache;
	private String total;// 记录数据总数

	/**
	 * Set true when a status "0" response carries a non-empty data array, and false when that
	 * array is missing or empty; other outcomes leave it unchanged.
	 */
	private boolean LoadMore;// 是否还有数据
	private int maxpage;// 总的页数

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public UserBusinessBlogNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public int getMaxpage() {
		return maxpage;
	}

	public void setMaxpage(int maxpage) {
		this.maxpage = maxpage;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page, String CacheName) {
		// Any flag other than 5555 skips parsing and returns null.
		ArrayList<BusinessDongtaiModel> list = null;
		switch (flag) {
		case 5555:
			list = getdata(response, page, CacheName);
			break;
		}

		return list;
	}

	private ArrayList<BusinessDongtaiModel> getdata(String response, int page, String CacheName) {
		// Reset first so that a non-"0" status or a response that is not JSON returns null instead
		// of the previous call's list.
		list = null;
		try {
			JSONObject object = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(object, "status");
			if ("0".equals(status)) {
				// The total is read with "0" passed as its fallback.
				setTotal(JSONObjectUtil.optString_JX(object, "total", "0"));
				list = new ArrayList<BusinessDongtaiModel>();
				setLoadMore(true);
				JSONArray array = object.optJSONArray("data");
				// A missing or empty data array ends paging: LoadMore becomes false and an empty
				// list is returned, which callers can tell apart from the null returned on
				// failure.
				if (array == null || array.length() <= 0) {
					setLoadMore(false);
					return list;
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject ob = array.optJSONObject(i);
					BusinessDongtaiModel model = new BusinessDongtaiModel();
					String strbtype = JSONObjectUtil.optString_JX(ob, "btype");
					model.setBtype(strbtype);
					// Entries of any other btype are dropped, so the list can be shorter than
					// data: btypes blog, weibo, blog give two models, and LoadMore stays true even
					// if none match.
					if ("blog".equals(strbtype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(ob, "blogid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setBtitle(JSONObjectUtil.optString_JX(ob, "btitle"));
						model.setDescription(JSONObjectUtil.optString_JX(ob, "bcontent"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "imgs"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setIs_T(JSONObjectUtil.optString_JX(ob, "istq"));
						list.add(model);
					}
				}
			}
		} catch (JSONException e) {
			// The error is only printed; the method returns whatever list holds at that point,
			// which is null if the response could not be parsed as JSON.
			e.printStackTrace();
		}
		return list;
	}
}
