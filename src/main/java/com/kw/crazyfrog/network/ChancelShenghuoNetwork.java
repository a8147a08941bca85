/*
 * Parses a server JSON reply into a list of ChancelShenghuoModel feed items, each combining the
 * poster's profile fields with either a blog entry or a review entry, chosen by its dataType.
 * paraseData dispatches on the request flag and passes flag 1166 to getdata. getdata caches the
 * raw first-page reply through the AppCacheUtil given to the constructor and builds the models
 * when status is "0". It also updates the LoadMore flag, which callers read through isLoadMore to
 * decide whether to request the next page.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelShenghuoModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelShenghuoNetwork extends VolleyBaseNetWork {
	/**
	 * Set only by getdata. It becomes true after any non-empty page or an empty first page, and
	 * false after an empty later page. It is left unchanged when status is not "0" or parsing
	 * throws.
	 */
	private boolean LoadMore;
	/**
	 * This is a field, not a local. It is reset at the start of each parse, so when status is
	 * not "0" or the response fails to parse, getdata returns null.
	 */
	private ArrayList<ChancelShenghuoModel> list = null;
	/**
	 * Receives each first-page reply as a JSONObject, stored under the CacheName the caller passes
	 * in.
	 */
	private AppCacheUtil mCache;

	public ChancelShenghuoNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page,
			String CacheName) {
		ArrayList<ChancelShenghuoModel> list;
		// Only flag 1166 is parsed. Any other flag returns null without touching the cache or
		// LoadMore, so the caller must pass the same flag it used for the request.
		switch (flag) {
		case 1166:
			list = getdata(response, page, CacheName);
			break;

		default:
			list = null;
			break;
		}

		return list;
	}

	private ArrayList<ChancelShenghuoModel> getdata(String response, int page,
			String CacheName) {
		list = null;
		try {
			JSONObject object = new JSONObject(response);
			// Only page 1 is cached, and it is stored before the status check. A first-page reply
			// with a status other than "0" therefore still replaces the cached copy, while later
			// pages never overwrite it.
			if (page == 1 && object != null) {
				mCache.put(CacheName, object);
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelShenghuoModel>();
				JSONArray data = object.optJSONArray("data");
				// Example: page 2 with three items sets LoadMore true and returns three models.
				// Page 2 with an empty array returns an empty list and sets LoadMore false. Page 1
				// with an empty array also returns an empty list but sets LoadMore true.
				if (data.length() > 0) {
					setLoadMore(true);
					ChancelShenghuoModel model;
					JSONObject ob;
					for (int i = 0; i < data.length(); i++) {
						ob = data.optJSONObject(i);
						model = new ChancelShenghuoModel();
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setNickname(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setLocal_provinces(JSONObjectUtil.optString_JX(
								ob, "local_provinces"));
						model.setLocal_city(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setFans_num(JSONObjectUtil.optString_JX(ob,
								"fans_num"));
						model.setWabilv(JSONObjectUtil.optString_JX(ob,
								"wabilv"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						
						model.setTagtype(JSONObjectUtil.optString_JX(ob,
								"tagtype"));
						model.setGender(JSONObjectUtil.optString_JX(ob,
								"gender"));

						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setWorkpos(JSONObjectUtil.optString_JX(ob,
								"workpos"));
						model.setComaddr(JSONObjectUtil.optString_JX(ob,
								"comaddr"));
						model.setComphone(JSONObjectUtil.optString_JX(ob,
								"comphone"));
						model.setDianping(JSONObjectUtil.optString_JX(ob,
								"dianping"));
						model.setProfession(JSONObjectUtil.optString_JX(ob,
								"profession"));
						
						model.setTid(JSONObjectUtil.optString_JX(ob, "tid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));

						model.setDataType(JSONObjectUtil.optString_JX(ob,
								"dataType"));

						// The branch below uses this value to pick the nested layout. "blog" fills
						// the blog fields and "dp" fills the review fields. Any other value, or a
						// missing nested "data" object, leaves both groups unset.
						String dataType = JSONObjectUtil.optString_JX(ob,
								"dataType");

						JSONObject udata = ob.optJSONObject("data");

						if (udata != null && "blog".equals(dataType)) {	//蛙声
							model.setBlog_id(JSONObjectUtil.optString_JX(udata,
									"blog_id"));
							model.setBlog_title(JSONObjectUtil
									.optString_JX(udata, "blog_title"));
							model.setBlog_content(JSONObjectUtil
									.optString_JX(udata, "blog_content"));
							model.setBlog_img(JSONObjectUtil.optString_JX(
									udata, "blog_img"));
							model.setBlog_commentnum(JSONObjectUtil
									.optString_JX(udata, "blog_commentnum"));
							model.setBlog_wp(JSONObjectUtil.optString_JX(udata,
									"blog_wp"));
						} else if (udata != null && "dp".equals(dataType)) {	//点评数据
							model.setDp_uid(JSONObjectUtil.optString_JX(udata,
									"dp_uid"));
							model.setDp_nickname(JSONObjectUtil.optString_JX(
									udata, "dp_nickname"));
							model.setDp_provinces(JSONObjectUtil.optString_JX(
									udata, "dp_provinces"));
							model.setDp_city(JSONObjectUtil.optString_JX(udata,
									"dp_city"));
							model.setDp_utype(JSONObjectUtil.optString_JX(udata,
									"dp_utype"));
							model.setDp_fans_num(JSONObjectUtil.optString_JX(
									udata, "dp_fans_num"));
							model.setDp_is_v(JSONObjectUtil.optString_JX(udata,
									"dp_is_v"));
							// The three-argument form with "0" is used here and for dp_rank and
							// dp_commentnum, unlike the other review fields.
							model.setDp_wabilv(JSONObjectUtil.optString_JX(
									udata, "dp_wabilv", "0"));
							
							model.setDp_gender(JSONObjectUtil.optString_JX(udata, "dp_gender")); 
							
							model.setDp_work(JSONObjectUtil.optString_JX(udata, "dp_work"));
							model.setDp_workpos(JSONObjectUtil.optString_JX(udata,"dp_workpos"));
							model.setDp_tagtype(JSONObjectUtil.optString_JX(udata,"dp_tagtype"));
							model.setDp_comaddr(JSONObjectUtil.optString_JX(udata,"dp_comaddr"));
							model.setDp_comphone(JSONObjectUtil.optString_JX(udata,"dp_comphone"));
							model.setDp_dianping(JSONObjectUtil.optString_JX(udata,"dp_dianping"));
							model.setDp_profession(JSONObjectUtil.optString_JX(udata,"dp_profession"));
							
							model.setDp_id(JSONObjectUtil.optString_JX(udata,
									"dp_id"));
							model.setDp_msg(JSONObjectUtil.optString_JX(udata,
									"dp_msg"));
							model.setDp_img(JSONObjectUtil.optString_JX(udata,
									"dp_img"));
							model.setDp_pid(JSONObjectUtil.optString_JX(udata,
									"dp_pid"));
							model.setDp_rank(JSONObjectUtil.optString_JX(udata,
									"dp_rank","0"));
							model.setDp_createtime(JSONObjectUtil
									.optString_JX(udata, "dp_createtime"));
							model.setDp_commentnum(JSONObjectUtil
									.optString_JX(udata, "dp_commentnum","0"));
							model.setDp_wp(JSONObjectUtil.optString_JX(udata,
									"dp_wp"));
							model.setDp_tgid(JSONObjectUtil.optString_JX(udata,
									"dp_tgid"));
							model.setDp_tgname(JSONObjectUtil.optString_JX(
									udata, "dp_tgname"));
							model.setDp_tgpic(JSONObjectUtil.optString_JX(udata,
									"dp_tgpic"));
							model.setDp_tgprice(JSONObjectUtil.optString_JX(
									udata, "dp_tgprice"));
							model.setDp_price(JSONObjectUtil.optString_JX(udata,
									"dp_price"));
						}

						// Each array element yields exactly one model, in array order, whether or
						// not its dataType matched a branch.
						list.add(model);
					}
				} else if (page == 1) {
					setLoadMore(true);
				} else {
					setLoadMore(false);
				}
			}

		} catch (JSONException e) {
			// The exception is printed and swallowed, so callers learn of the failure only through
			// the returned value.
			e.printStackTrace();
		}
		return list;
	}
}
