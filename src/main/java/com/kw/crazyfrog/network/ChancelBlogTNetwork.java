/*
 * Parses a JSON list of blog entries into ChancelBlogTModel objects and fills each with its
 * author's data, found in a shared udata map under the entry's bloguid. paraseData handles only
 * flag 5555 and hands the text to getdata. getdata caches the first page, builds the list and
 * updates the LoadMore flag, which callers query through isLoadMore once parsing returns.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelBlogTModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelBlogTNetwork extends VolleyBaseNetWork{

	/**
	 * Passed in by the constructor; getdata writes the whole first-page response into it under the
	 * caller's cache name.
	 */
	private AppCacheUtil mCache;

	/**
	 * Result of the last paging decision; a failed parse or a non-zero status leaves it unchanged.
	 */
	private boolean LoadMore;

	public ChancelBlogTNetwork(AppCacheUtil cache) {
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
		// Flags other than 5555 yield null, so the caller's cast must allow for it.
		switch (flag) {
		case 5555:
			res = getdata(response, mNextTime, mCatchName);
			break;
		}
		return res;
	}

	/**
	 * 解析数据
	 */
	private ArrayList<ChancelBlogTModel> getdata(String response, int mNextTime,
			String mCatchName) {
		ArrayList<ChancelBlogTModel> modelMap = null;
		try {
			JSONObject newobject = new JSONObject(response);
			// The response is cached whenever mNextTime is 1, even when the status below turns out
			// not to be "0".
			if (mNextTime == 1 && newobject != null) {
				mCache.put(mCatchName, newobject);
			}
			String status = JSONObjectUtil.optString_JX(newobject, "status");
			if ("0".equals(status)) {
				modelMap = new ArrayList<>();
				// One udata object serves the whole page, keyed by author id, so several entries
				// by one author read the same profile.
				JSONObject udateMap = newobject.optJSONObject("udata");
				JSONArray jsArr = newobject.optJSONArray("data");
				if (jsArr.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < jsArr.length(); i++) {
						JSONObject jsobj = jsArr.optJSONObject(i);
						ChancelBlogTModel model = new ChancelBlogTModel();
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
							// A missing author entry leaves the photo, name and other profile
							// fields unset; the model is still added.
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
				  // With no entries, page 1 keeps LoadMore true, but page 2 or later sets it to
				  // false.
				  if(mNextTime==1){
					  setLoadMore(true);
				  }else{
					setLoadMore(false); 
				  }
				}
			}
		} catch (JSONException e) {
			// Invalid JSON prints the trace and returns null, because modelMap is still null at
			// that point.
			e.printStackTrace();
		}
		return modelMap;
	}

}
