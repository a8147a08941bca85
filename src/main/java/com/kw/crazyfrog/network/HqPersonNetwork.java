/*
 * Parses replies for a person-oriented list into HqPersonModel records, or returns the raw
 * JSONObject. Flag 1000 uses the paged parser, which reads the "data" array and sets the load-more
 * flag. Flag 3000 returns the parsed object unchanged, and any other flag returns null. Unlike
 * HqBusinessNetwork, no summary counts are stored, and each record also carries tgendtime,
 * is_timeout, ding and yu.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.HqPersonModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HqPersonNetwork extends VolleyBaseNetWork{
	/**
	 * Updated only by a paged parse with status "0"; read it after paraseData has returned for
	 * flag 1000.
	 */
	private boolean LoadMore;

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response,int page,String CatchName) {
		Object data = null;
		switch (flag) {
		case 1000:
			data = getdata(response,page);
			break;
		case 3000:
			data = getdata(response);
			break;

		default:
			break;
		}
		return data;
	}

	/**
	 * Invalid JSON is printed and turned into a null return; status is not checked here.
	 */
	private Object getdata(String response) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Returns null for invalid JSON or a status other than "0". Otherwise it returns a list that
	 * is empty when "data" is missing or has no entries.
	 */
	private ArrayList<HqPersonModel> getdata(String response,int page) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(jsonObject, "status");
			if ("0".equals(status)) {
				ArrayList<HqPersonModel> list = new ArrayList<HqPersonModel>();
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				// Example: page 2 with an empty "data" sets LoadMore false, while an empty page 1
				// keeps it true.
				if (jsonArray != null && jsonArray.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject tempObject = jsonArray.optJSONObject(i);
						HqPersonModel model = new HqPersonModel();
						model.setUid(JSONObjectUtil.optString_JX(tempObject, "uid"));
						model.setPid(JSONObjectUtil.optString_JX(tempObject, "pid"));
						model.setTgid(JSONObjectUtil.optString_JX(tempObject, "tgid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(tempObject, "createtime"));
						model.setStatus(JSONObjectUtil.optString_JX(tempObject, "status"));
						model.setIs_dp(JSONObjectUtil.optString_JX(tempObject, "is_dp"));
						model.setTgpic(JSONObjectUtil.optString_JX(tempObject, "tgpic"));
						model.setTguid(JSONObjectUtil.optString_JX(tempObject, "tguid"));
						model.setTgname(JSONObjectUtil.optString_JX(tempObject, "tgname"));
						// Price-like fields and wabilv pass "0" as the extra argument; the rest
						// are read without one.
						model.setTgprice(JSONObjectUtil.optString_JX(tempObject, "tgprice","0"));
						model.setPrice(JSONObjectUtil.optString_JX(tempObject, "price","0"));
						model.setStarttime(JSONObjectUtil.optString_JX(tempObject, "starttime"));
						model.setEndtime(JSONObjectUtil.optString_JX(tempObject, "endtime"));
						model.setTgcontext(JSONObjectUtil.optString_JX(tempObject, "tgcontext"));
						model.setWabi(JSONObjectUtil.optString_JX(tempObject, "wabi","0"));
						model.setPaytime(JSONObjectUtil.optString_JX(tempObject, "paytime"));
						model.setTuitext(JSONObjectUtil.optString_JX(tempObject, "tuitext"));
						model.setTuitime(JSONObjectUtil.optString_JX(tempObject, "tuitime"));
						model.setRtuitime(JSONObjectUtil.optString_JX(tempObject, "rtuitime"));
						model.setIs_report(JSONObjectUtil.optString_JX(tempObject, "is_report"));
						model.setIs_notui(JSONObjectUtil.optString_JX(tempObject, "is_notui"));
						model.setTgendtime(JSONObjectUtil.optString_JX(tempObject, "tgendtime"));
						model.setIs_timeout(JSONObjectUtil.optString_JX(tempObject, "is_timeout"));
						model.setNickname(JSONObjectUtil.optString_JX(tempObject, "nickname"));
						model.setLocal_provinces(JSONObjectUtil.optString_JX(tempObject, "local_provinces"));
						model.setLocal_city(JSONObjectUtil.optString_JX(tempObject, "local_city"));
						model.setIs_v(JSONObjectUtil.optString_JX(tempObject, "is_v"));
						model.setWabilv(JSONObjectUtil.optString_JX(tempObject, "wabilv","0"));
						model.setTagtype(JSONObjectUtil.optString_JX(tempObject, "tagtype"));
						model.setPhoto(JSONObjectUtil.optString_JX(tempObject, "photo"));
						model.setDing(JSONObjectUtil.optString_JX(tempObject, "ding"));
						model.setYu(JSONObjectUtil.optString_JX(tempObject, "yu"));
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
