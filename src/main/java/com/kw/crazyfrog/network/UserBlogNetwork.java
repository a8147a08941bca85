/*
 * Parses a paged list of posts for flag 5555 into PersonDongtaiModel entries, keeping only
 * elements whose "btype" is "blog". A successful parse also stores the "total" value and the
 * load-more flag on this instance, so callers read getTotal and isLoadMore after paraseData
 * returns. Any other flag returns null without touching that state.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.PersonDongtaiModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result list is a field, not a local, cleared at the start of each parse. A response that is
 * invalid JSON or has a status other than "0" therefore returns null.
 */
public class UserBlogNetwork extends VolleyBaseNetWork {
	private AppCacheUtil mCache;
	private ArrayList<PersonDongtaiModel> list = null;
	private String total;
	private int maxpage;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public int getMaxpage() {
		return maxpage;
	}

	public void setMaxpage(int maxpage) {
		this.maxpage = maxpage;
	}

	public UserBlogNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;

	}

	private boolean LoadMore;

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page,
			String CacheName) {
		Object result = null;
		switch (flag) {
		// The page and cache name are passed on, but the list parse decides loading by the data
		// alone.
		case 5555:
			result = getdata(response, page, CacheName);
			break;
		default:
			break;
		}
		return result;

	}

	/**
	 * For status "0", returns a list that may be empty. Loading is enabled up front and turned off
	 * only when "data" is missing or empty, whatever the page. Unlike the other parsers in this
	 * package, even page 1 with no data stops loading.
	 */
	private ArrayList<PersonDongtaiModel> getdata(String response, int page,
			String CacheName) {
		// Reset first so that a failed parse returns null instead of the list built by the
		// previous call.
		list = null;
		try {
			JSONObject object = new JSONObject(response);
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				// The total is kept as text and falls back to "0".
				setTotal(JSONObjectUtil.optString_JX(object, "total", "0"));
				list = new ArrayList<>();
				setLoadMore(true);
				JSONArray data = object.optJSONArray("data");
				if (data != null && data.length() > 0) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						PersonDongtaiModel model = new PersonDongtaiModel();
						String btype = JSONObjectUtil.optString_JX(ob, "btype");
						model.setBtype(btype);
						// Elements of any other btype are skipped. A page of five elements with
						// two blogs returns two models while LoadMore stays true.
						if ("blog".equals(btype)) {
							model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
							model.setDetail_id(JSONObjectUtil.optString_JX(ob,
									"blogid"));
							model.setType(JSONObjectUtil.optString_JX(ob,
									"type"));
							model.setName(JSONObjectUtil.optString_JX(ob,
									"nickname"));
							model.setSex(JSONObjectUtil.optString_JX(ob,
									"gender"));
							model.setLevel(JSONObjectUtil.optString_JX(ob,
									"wabilv"));
							model.setProvince(JSONObjectUtil.optString_JX(ob,
									"local_provinces"));
							model.setCity(JSONObjectUtil.optString_JX(ob,
									"local_city"));
							model.setBtitle(JSONObjectUtil.optString_JX(ob,
									"btitle"));
							model.setDescription(JSONObjectUtil.optString_JX(
									ob, "bcontent"));
							model.setPhoto(JSONObjectUtil.optString_JX(ob,
									"photo"));// 用户头像
							// "imgs" is stored through the string helper as one value rather than
							// walked as an array.
							model.setPicture(JSONObjectUtil.optString_JX(ob,
									"imgs"));
							model.setPic_num(JSONObjectUtil.optString_JX(ob,
									"picnum"));
							model.setTicket(JSONObjectUtil.optString_JX(ob,
									"allwadi"));// 获得的瓦迪值
							model.setPl_num(JSONObjectUtil.optString_JX(ob,
									"commentnum"));
							model.setCreatetime(JSONObjectUtil.optString_JX(ob,
									"createtime"));
							model.setIs_T(JSONObjectUtil.optString_JX(ob,
									"istq"));

							list.add(model);
						}
					}
					return list;
				} else
					setLoadMore(false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
