/*
 * Parses a paged message list (flag 1000) into WaxinListModel objects and stores a notice count
 * and the load-more flag on the instance. The notice count is taken only from the first page, so
 * it keeps its page-1 value while later pages load. As with the other paged parsers, the getters
 * reflect the latest parse and are read after paraseData returns.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.WaxinListModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageNetwork extends VolleyBaseNetWork {
	private boolean LoadMore;
	/**
	 * Taken from "noticenum" with "0" as the extra argument, and only when page is 1 and status is
	 * "0".
	 */
	private String number;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page,String CatchName) {
		Object data = null;
		switch (flag) {
		case 1000:
			data = getdata(response, page,CatchName);
			break;
		default:
			break;
		}
		return data;
	}

	/**
	 * Returns null on invalid JSON or a status other than "0". Otherwise it returns a list, empty
	 * when "data" is missing or has no entries.
	 */
	private ArrayList<WaxinListModel> getdata(String response, int page,String CatchName) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(jsonObject, "status");
			if ("0".equals(status)) {
				// Later pages leave the count from page 1 untouched.
				if (page==1) {
					setNumber(JSONObjectUtil.optString_JX(jsonObject, "noticenum","0"));
				}
				ArrayList<WaxinListModel> list = new ArrayList<WaxinListModel>();
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				// A non-empty page keeps LoadMore true. An empty page 1 also sets true, but an
				// empty page 2 or later sets false.
				if (jsonArray != null && jsonArray.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject tempObject = jsonArray.optJSONObject(i);
						WaxinListModel model = new WaxinListModel();
						String auid = JSONObjectUtil
								.optString_JX(tempObject, "auid");
						// The "auid" value is stored as the id and also decides below whether
						// location and level are read.
						model.setId(auid);
						String type = JSONObjectUtil.optString_JX(tempObject,
								"type");
						model.setType(type);
						// Sex is set only for type "1" entries and is read from the key "genter".
						if ("1".equals(type)) {
							model.setSex(JSONObjectUtil.optString_JX(tempObject,
									"genter"));
						}
						model.setName(JSONObjectUtil.optString_JX(tempObject,
								"nickname"));
						model.setPhoto(JSONObjectUtil.optString_JX(tempObject,
								"photo"));
						model.setDescribtion(JSONObjectUtil.optString_JX(
								tempObject, "ntext"));
						model.setTime(JSONObjectUtil.optString_JX(tempObject,
								"createtime"));
						// entries with auid "-1" carry no location or level
						if (!"-1".equals(auid)) {
							model.setProvince(JSONObjectUtil.optString_JX(
									tempObject, "local_provinces"));
							model.setCity(JSONObjectUtil.optString_JX(
									tempObject, "local_city"));
							model.setLevel(JSONObjectUtil
									.optString_JX(tempObject, "wabilv", "0"));
						}
						list.add(model);
					}
				return list;
				}else {
					if (page==1) {
						setLoadMore(true);
					}else {
						setLoadMore(false);
					}
					return list;
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
