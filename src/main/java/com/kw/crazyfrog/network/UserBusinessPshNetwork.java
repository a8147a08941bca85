/*
 * Parses a JSON page into BusinessDongtaiModel objects, keeping only entries whose btype is
 * "dianbo". paraseData forwards the response to getdata for one flag value, and getdata builds the
 * list while storing the total and a more-data flag in fields. Besides the fields shared with the
 * other entry parsers, each kept entry also gets the vhtml5 flag, picture height and width, and
 * the work and comaddr values. getTotal and isLoadMore report the last parse only.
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

/**
 * 我的点播数据获取类
 */
public class UserBusinessPshNetwork extends VolleyBaseNetWork {

	/**
	 * Holds the list from the latest getdata call; each call replaces it.
	 */
	private ArrayList<BusinessDongtaiModel> list = null;
	private AppCacheUtil mCache;
	private String total;// 记录数据总数

	/**
	 * True after a status "0" response with a non-empty data array, false when that array is
	 * missing or empty.
	 */
	private boolean LoadMore;// 是否还有数据
	private int maxpage;// 总的页数

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public UserBusinessPshNetwork(AppCacheUtil mCache) {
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
		// Any flag but 1122 returns null without parsing.
		ArrayList<BusinessDongtaiModel> list = null;
		switch (flag) {
		case 1122:
			list = getdata(response, page, CacheName);
			break;
		}

		return list;
	}

	private ArrayList<BusinessDongtaiModel> getdata(String response, int page, String CacheName) {
		// Reset first so a non-"0" status or invalid JSON yields null rather than an earlier
		// result.
		list = null;
		try {
			JSONObject object = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(object, "status");
			if ("0".equals(status)) {
				setTotal(JSONObjectUtil.optString_JX(object, "total", "0"));
				list = new ArrayList<BusinessDongtaiModel>();
				setLoadMore(true);
				JSONArray array = object.optJSONArray("data");
				// No data array, or an empty one, returns an empty list with LoadMore false.
				if (array == null || array.length() <= 0) {
					setLoadMore(false);
					return list;
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject ob = array.optJSONObject(i);
					BusinessDongtaiModel model = new BusinessDongtaiModel();
					String strbtype = JSONObjectUtil.optString_JX(ob, "btype");
					model.setBtype(strbtype);
					// Only dianbo entries are kept; an array with btypes dianbo, video, dianbo
					// gives two models.
					if ("dianbo".equals(strbtype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						String str_id = JSONObjectUtil.optString_JX(ob, "vid");
						model.setDetail_id(str_id);
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						// Level is read with "0" as its fallback, and so are the picture, comment
						// and allwadi counts below, unlike the other text fields.
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob, "vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setIs_T(JSONObjectUtil.optString_JX(ob, "istq"));
						// 是否是H5的
						String vhtml5 = JSONObjectUtil.optString_JX(ob, "vhtml5");
						model.setVhtml5(vhtml5);
						// optInt yields 0 when vpheight or vpwidth is absent or cannot be read as
						// a number.
						model.setHeight(ob.optInt("vpheight"));
						model.setWidth(ob.optInt("vpwidth"));
						// The work value and the comaddr value are stored as the work and
						// work-position fields.
						model.setDp_work(JSONObjectUtil.optString_JX(ob, "work"));
						model.setDp_workpos(JSONObjectUtil.optString_JX(ob, "comaddr"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv", "0"));
						list.add(model);
					}
				}
			}
		} catch (JSONException e) {
			// The exception is only printed, and the method returns null if the response was not
			// valid JSON.
			e.printStackTrace();
		}
		return list;
	}
}
