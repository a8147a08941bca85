/*
 * Parses the JSON reply to a paged list request into ChancelShanhuiModel objects and records
 * whether more pages may be requested. paraseData passes only flag 4444 to getdata, and any other
 * flag gives null. getdata sets the LoadMore flag as a side effect, so callers read isLoadMore
 * after paraseData has returned for the page in question.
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

public class HomeShanhuiNetwork extends VolleyBaseNetWork {
	/**
	 * Set by getdata only when the reply parses and its status is "0"; an invalid body or another
	 * status leaves the previous value in place.
	 */
	private boolean	LoadMore;
	private AppCacheUtil mCache;
	public HomeShanhuiNetwork(AppCacheUtil mCache){
		this.mCache = mCache;
	}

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
		case 4444:
			data = getdata(response,page,CatchName);
			break;

		default:
			break;
		}
		return data;
	}

	/**
	 * Returns null when the body is not valid JSON or status is not "0", an empty list when status
	 * is "0" but "data" is missing or empty, and otherwise one model per array entry.
	 */
	private ArrayList<ChancelShanhuiModel> getdata(String response,int page,String CatchName) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(jsonObject, "status");
			if ("0".equals(status)) {
				ArrayList<ChancelShanhuiModel> list = new ArrayList<ChancelShanhuiModel>();
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				// Load-more rule: a non-empty page keeps paging open; an empty first page also
				// leaves it true, while an empty later page (for example page 3) sets it false so
				// no further pages are requested.
				if (jsonArray != null && jsonArray.length() > 0) {
					setLoadMore(true);
				}else {
					if (page==1) {
						setLoadMore(true);
					}else {
						setLoadMore(false);
					}
					return list;
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject tempObject = jsonArray.optJSONObject(i);
					ChancelShanhuiModel model = new ChancelShanhuiModel();
					model.setName(JSONObjectUtil.optString_JX(tempObject, "nickname"));
					model.setUid(JSONObjectUtil.optString_JX(tempObject, "uid"));
					model.setTgid(JSONObjectUtil.optString_JX(tempObject, "tgid"));
					// "wabilv" here and "soldnum" below are read with "0" as the extra argument,
					// unlike the other fields.
					model.setLevel(JSONObjectUtil.optString_JX(tempObject, "wabilv","0"));
					model.setProvince(JSONObjectUtil.optString_JX(tempObject, "local_provinces"));
					model.setCity(JSONObjectUtil.optString_JX(tempObject, "local_city"));
					// The "price" key goes to the old price, while "tgprice" becomes the current
					// price.
					model.setPrice_old(JSONObjectUtil.optString_JX(tempObject, "price"));
					model.setPrice(JSONObjectUtil.optString_JX(tempObject, "tgprice"));
					model.setNumber(JSONObjectUtil.optString_JX(tempObject, "soldnum", "0"));
					model.setImg_number(JSONObjectUtil.optString_JX(tempObject, "tgpic"));
					model.setIntroduce(JSONObjectUtil.optString_JX(tempObject, "tgname"));
					model.setTgcontext(JSONObjectUtil.optString_JX(tempObject, "tgcontext"));
					model.setIs_T(JSONObjectUtil.optString_JX(tempObject, "istq"));
					list.add(model);
				}
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
