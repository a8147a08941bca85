/*
 * Parses responses for flag 1122 into a list of ChancelDianpingModel objects. Each item in "data"
 * carries its own nested udata, budata, profile and bprofile objects, and each fills a prefixed
 * group of model fields. getdata caches the first page in mCache, builds the list and sets
 * LoadMore, which callers read through isLoadMore afterward. The udata type chosen for an item
 * decides which profile fields that item receives.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelDianpingModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelDianpingNetwork extends VolleyBaseNetWork{

	/**
	 * Given at construction; getdata stores the first-page response in it under the caller's cache
	 * name.
	 */
	private AppCacheUtil mCache;

	/**
	 * Paging flag; it stays unchanged when the status is not "0" or parsing fails.
	 */
	private boolean LoadMore;

	public ChancelDianpingNetwork(AppCacheUtil cache) {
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
		// Only flag 1122 is parsed; any other flag returns null.
		switch (flag) {
		case 1122:
			res = getdata(response, mNextTime, mCatchName);
			break;
		}
		return res;
	}

	/**
	 * 解析数据
	 */
	private ArrayList<ChancelDianpingModel> getdata(String response, int mNextTime,
			String mCatchName) {
		ArrayList<ChancelDianpingModel> modelMap = null;
		try {
			JSONObject newobject = new JSONObject(response);
			// Page 1 is cached before the status check, so even a response with a non-zero status
			// replaces the cached entry.
			if (mNextTime == 1 && newobject != null) {
				mCache.put(mCatchName, newobject);
			}
			String status = JSONObjectUtil.optString_JX(newobject, "status");
			// A non-zero status returns null rather than an empty list.
			if ("0".equals(status)) {
				modelMap = new ArrayList<>();
				JSONArray jsArr = newobject.optJSONArray("data");
				if (jsArr.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < jsArr.length(); i++) {
						JSONObject jsobj = jsArr.optJSONObject(i);
						// Any of these four nested objects may be absent; optJSONObject then gives
						// null, and the matching field group is skipped below.
						JSONObject udate = jsobj.optJSONObject("udata");
						JSONObject budate = jsobj.optJSONObject("budata");
						JSONObject profile = jsobj.optJSONObject("profile");
						JSONObject bprofile = jsobj.optJSONObject("bprofile");

						ChancelDianpingModel model = new ChancelDianpingModel();
						model.setMid(JSONObjectUtil.optString_JX(jsobj, "mid"));
						// uid is kept in a local because it is also the key used to look up this
						// item's entry in budata.
						String uid = JSONObjectUtil.optString_JX(jsobj, "uid");
						model.setUid(uid);
						model.setUnickname(JSONObjectUtil.optString_JX(jsobj,
								"unickname"));
						model.setMuid(JSONObjectUtil.optString_JX(jsobj, "muid"));
						model.setMunickname(JSONObjectUtil.optString_JX(jsobj,
								"munickname"));
						model.setMsg(JSONObjectUtil.optString_JX(jsobj, "msg"));
						model.setCreatetime(JSONObjectUtil.optString_JX(jsobj,
								"createtime"));
						model.setImgs(JSONObjectUtil.optString_JX(jsobj, "imgs"));
						model.setRank(JSONObjectUtil.optString_JX(jsobj, "rank"));
						model.setRelaynum(JSONObjectUtil.optString_JX(jsobj,
								"relaynum"));

						model.setCommentnum(JSONObjectUtil.optString_JX(jsobj,
								"commentnum"));
						model.setGnum(JSONObjectUtil.optString_JX(jsobj, "gnum"));
						model.setAllwadi(JSONObjectUtil.optString_JX(jsobj,
								"allwadi"));
						model.setTgid(JSONObjectUtil.optString_JX(jsobj, "tgid"));
						model.setOrdertime(JSONObjectUtil.optString_JX(jsobj,
								"ordertime"));
						model.setPid(JSONObjectUtil.optString_JX(jsobj, "pid"));
						model.setIsaread(JSONObjectUtil.optString_JX(jsobj,
								"isaread"));
						model.setBuid(JSONObjectUtil.optString_JX(jsobj, "buid"));
						model.setTgname(JSONObjectUtil.optString_JX(jsobj,
								"tgname"));
						model.setTgpic(JSONObjectUtil.optString_JX(jsobj,
								"tgpic"));
						model.setTgprice(JSONObjectUtil.optString_JX(jsobj,
								"tgprice"));
						model.setPrice(JSONObjectUtil.optString_JX(jsobj,
								"price"));
						model.setPicnum(JSONObjectUtil.optString_JX(jsobj,
								"picnum"));
						model.setImg(JSONObjectUtil.optString_JX(jsobj, "img"));
						model.setWidth(JSONObjectUtil.optString_JX(jsobj,
								"width"));
						model.setHeight(JSONObjectUtil.optString_JX(jsobj,
								"height"));

						// type starts empty, so when udata is missing the profile block below
						// takes the non-"1" branch.
						String type = "";
						if (null != udate) {
							model.setUdata_uid(JSONObjectUtil.optString_JX(
									udate, "uid"));
							model.setUdata_nickname(JSONObjectUtil.optString_JX(
									udate, "nickname"));
							model.setUdata_local_provinces(JSONObjectUtil
									.optString_JX(udate, "local_provinces"));
							model.setUdata_local_city(JSONObjectUtil
									.optString_JX(udate, "local_city"));
							// type must be read here, before the profile block, because that block
							// uses it to choose which fields to fill.
							type = JSONObjectUtil.optString_JX(udate, "type");
							model.setUdata_type(type);
							model.setUdata_fans_num(JSONObjectUtil.optString_JX(
									udate, "fans_num"));
							model.setUdata_is_v(JSONObjectUtil.optString_JX(
									udate, "is_v"));
							model.setUdata_wabilv(JSONObjectUtil.optString_JX(
									udate, "wabilv"));
							model.setUdata_tagtype(JSONObjectUtil.optString_JX(
									udate, "tagtype"));
							model.setUdata_photo(JSONObjectUtil.optString_JX(
									udate, "photo"));
						}
						if (null != budate) {
							// budata holds its data under the item's uid rather than directly, and
							// a missing key leaves all budata fields unset.
							JSONObject r_object = budate.optJSONObject(uid);
							if (null != r_object) {
								model.setBudata_uid(JSONObjectUtil.optString_JX(
										r_object, "uid"));
								model.setBudata_nickname(JSONObjectUtil
										.optString_JX(r_object, "nickname"));
								model.setBudata_local_provinces(JSONObjectUtil
										.optString_JX(r_object,
												"local_provinces"));
								model.setBudata_local_city(JSONObjectUtil
										.optString_JX(r_object, "local_city"));
								model.setBudata_type(JSONObjectUtil
										.optString_JX(r_object, "type"));
								model.setBudata_fans_num(JSONObjectUtil
										.optString_JX(r_object, "fans_num"));
								model.setBudata_is_v(JSONObjectUtil
										.optString_JX(r_object, "is_v"));
								model.setBudata_wabilv(JSONObjectUtil
										.optString_JX(r_object, "wabilv"));
								model.setBudata_tagtype(JSONObjectUtil
										.optString_JX(r_object, "tagtype"));
								model.setBudata_photo(JSONObjectUtil
										.optString_JX(r_object, "photo"));
							}
						}
						if (null != profile) {
							// Only udata type "1" reads gender, work and workpos; any other value,
							// for example "2" or the empty default, reads comaddr, comphone and
							// dianping instead, so each model gets only one of the two field sets.
							if ("1".equals(type)) {
								model.setProfile_gender(JSONObjectUtil
										.optString_JX(profile, "gender"));
								model.setProfile_work(JSONObjectUtil
										.optString_JX(profile, "work"));
								model.setProfile_workpos(JSONObjectUtil
										.optString_JX(profile, "workpos"));
							} else {
								model.setProfile_comaddr(JSONObjectUtil
										.optString_JX(profile, "comaddr"));
								model.setProfile_comphone(JSONObjectUtil
										.optString_JX(profile, "comphone"));
								model.setProfile_dianping(JSONObjectUtil
										.optString_JX(profile, "dianping"));
							}
						}
						// bprofile does not depend on type, so its three fields are set whenever
						// the object is present.
						if (null != bprofile) {
							model.setBprofile_comaddr(JSONObjectUtil
									.optString_JX(bprofile, "comaddr"));
							model.setBprofile_comphone(JSONObjectUtil
									.optString_JX(bprofile, "comphone"));
							model.setBprofile_dianping(JSONObjectUtil
									.optString_JX(bprofile, "dianping"));
						}
						modelMap.add(model);
					}
				} else {
					// An empty first page keeps LoadMore true, while an empty later page, for
					// example mNextTime 2, sets it to false.
					if (mNextTime == 1) {
						setLoadMore(true);
					} else {
						setLoadMore(false);
					}
				}
			}
		} catch (JSONException e) {
			// If the text is not a JSON object, the constructor throws first, nothing is cached
			// and null is returned.
			e.printStackTrace();
		}
		return modelMap;
	}

}
