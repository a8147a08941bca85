/*
 * Turns a JSON response of blog entries into a list of ChancelBlogModel objects and attaches each
 * entry's author profile, looked up by user id. paraseData is the entry point and acts only on
 * flag 4444. getdata parses the text, caches the first page in mCache, builds the models and
 * updates the LoadMore paging flag, which callers read through isLoadMore after each parse.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelBlogModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelBlogNetwork extends VolleyBaseNetWork{

	/**
	 * Set once at construction; it receives the raw first-page response under the name the caller
	 * passes in.
	 */
	private AppCacheUtil mCache;

	/**
	 * Paging flag left by the last getdata call; it keeps its old value when the status is not "0"
	 * or the text fails to parse.
	 */
	private boolean LoadMore;

	public ChancelBlogNetwork(AppCacheUtil cache) {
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
		// Any flag other than 4444 falls through and returns null, so callers must check for null
		// before casting the result to a list.
		switch (flag) {
		case 4444:
			res = getdata(response, mNextTime, mCatchName);
			break;
		}
		return res;
	}

	/**
	 * 解析数据
	 */
	private ArrayList<ChancelBlogModel> getdata(String response, int mNextTime,
			String mCatchName) {
		ArrayList<ChancelBlogModel> modelMap = null;
		try {
			JSONObject newobject = new JSONObject(response);
			// Only page 1 (mNextTime == 1) is cached, and it is stored before the status check, so
			// a response with a non-zero status still replaces the cached entry.
			if (mNextTime == 1 && newobject != null) {
				mCache.put(mCatchName, newobject);
			}
			String status = JSONObjectUtil.optString_JX(newobject, "status");
			// A status other than "0" leaves modelMap null, which callers see as no result rather
			// than an empty list.
			if ("0".equals(status)) {
				modelMap = new ArrayList<>();
				JSONObject udateMap = newobject.optJSONObject("udata");
				JSONArray jsArr = newobject.optJSONArray("data");
				if (jsArr.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < jsArr.length(); i++) {
						JSONObject jsobj = jsArr.optJSONObject(i);
						ChancelBlogModel model = new ChancelBlogModel();
						String uid = JSONObjectUtil.optString_JX(jsobj, "bloguid");
						model.setUid(uid);
						model.setBlogid(JSONObjectUtil.optString_JX(jsobj, "blogid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(jsobj,
								"createtime", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(jsobj,
								"allwadi", "0"));
						model.setDianping(JSONObjectUtil.optString_JX(jsobj,
								"commentnum", "0"));
						model.setImage(JSONObjectUtil.optString_JX(jsobj, "img"));
						model.setToppic(JSONObjectUtil.optString_JX(jsobj, "toppic"));
						model.setPicnum(JSONObjectUtil.optString_JX(jsobj, "picnum"));
						model.setIntroduce(JSONObjectUtil.optString_JX(jsobj,
								"bcontent"));
						model.setTitle(JSONObjectUtil.optString_JX(jsobj, "btitle"));
						if (null != udateMap) {
							// 存储个人信息
							JSONObject r_object = udateMap.optJSONObject(uid);
							// If the author's id has no entry in udata, the profile fields stay
							// unset and the entry is still added to the list.
							if (null != r_object) {
								model.setPhoto(JSONObjectUtil.optString_JX(
										r_object, "photo"));
								model.setSex(JSONObjectUtil.optString_JX(r_object,
										"gender"));
								model.setType(JSONObjectUtil.optString_JX(r_object,
										"type"));
								model.setComaddr(JSONObjectUtil.optString_JX(r_object,
										"comaddr"));
								model.setName(JSONObjectUtil.optString_JX(r_object,
										"nickname"));
								model.setProvince(JSONObjectUtil.optString_JX(
										r_object, "local_provinces"));
								model.setCity(JSONObjectUtil.optString_JX(r_object,
										"local_city"));
								model.setWork(JSONObjectUtil.optString_JX(r_object,
										"work"));
								model.setLevel(JSONObjectUtil.optString_JX(r_object,
										"wabilv", "0"));
								model.setIdentity(JSONObjectUtil.optString_JX(
										r_object, "workpos"));
							}
						}
						modelMap.add(model);
					}
				} else {
				  // An empty first page still reports more to load, while an empty later page, for
				  // example mNextTime 3, sets LoadMore to false and ends paging.
				  if(mNextTime==1){
					  setLoadMore(true);
				  }else{
					setLoadMore(false); 
				  }
				}
			}
		} catch (JSONException e) {
			// If the text is not a JSON object, the constructor throws before anything is cached,
			// and null is returned.
			e.printStackTrace();
		}
		return modelMap;
	}

}
