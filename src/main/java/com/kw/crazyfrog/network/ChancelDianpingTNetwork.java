/*
 * Turns a JSON list response into ChancelDianpingTModel objects and tracks whether another page
 * may be requested. paraseData is the entry point: flag 1133 routes to getdata. getdata caches the
 * whole page-1 response in mCache, checks the status field, then builds one model per element of
 * data. Each model merges the item's own fields with its udata, budata, profile and bprofile
 * blocks. getdata also sets the LoadMore flag, which callers read through isLoadMore after a
 * parse, so the flag reflects the last parse that reached the data array.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelDianpingTModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelDianpingTNetwork extends VolleyBaseNetWork {
	/**
	 * Set only by getdata: true after a page with items or an empty first page, false after an
	 * empty later page. It keeps its old value when status is not "0" or the JSON fails to parse.
	 */
	private boolean LoadMore;
	private AppCacheUtil mCache;

	public ChancelDianpingTNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		this.LoadMore = loadMore;
	}

	/**
	 * Only flag 1133 is handled; any other flag returns null without touching the response, the
	 * cache or LoadMore.
	 */
	@Override
	public Object paraseData(int flag, String response, int page,
			String CatchName) {
		ArrayList<ChancelDianpingTModel> list = null;
		switch (flag) {
		case 1133:
			list = getdata(response, page, CatchName);
			break;
		}
		return list;
	}

	/**
	 * Returns null when the response is not valid JSON or its status is not "0". Otherwise it
	 * returns a list, which is empty when data is missing or has no elements.
	 */
	private ArrayList<ChancelDianpingTModel> getdata(String response,
			int page, String CatchName) {
		ArrayList<ChancelDianpingTModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			// Caching happens before the status check, so a page-1 response is stored under
			// CatchName even when its status is not "0"; later pages are never cached.
			if (page == 1) {
				if (object != null) {
					mCache.put(CatchName, object);
				}
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelDianpingTModel>();
				JSONArray data = object.optJSONArray("data");

				// A page with items always allows another request. An empty page 1 still reports
				// true, while an empty later page, e.g. page 3 with data [], sets false so paging
				// stops.
				if (data != null && data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						JSONObject r_object = null;
						// type stays empty unless udata supplies one; an empty type sends profile
						// parsing to its else branch.
						String type = "";
						JSONObject udata = ob.optJSONObject("udata");
						JSONObject budata = ob.optJSONObject("budata");
						JSONObject profile = ob.optJSONObject("profile");
						JSONObject bprofile = ob.optJSONObject("bprofile");
						ChancelDianpingTModel model = new ChancelDianpingTModel();
						model.setMid(JSONObjectUtil.optString_JX(ob, "mid"));
						String uid=JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						model.setUnickname(JSONObjectUtil.optString_JX(ob,
								"unickname"));
						model.setMuid(JSONObjectUtil.optString_JX(ob, "muid"));
						model.setMunickname(JSONObjectUtil.optString_JX(ob,
								"munickname"));
						model.setMsg(JSONObjectUtil.optString_JX(ob, "msg"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setImgs(JSONObjectUtil.optString_JX(ob, "imgs"));
						model.setRank(JSONObjectUtil.optString_JX(ob, "rank"));
						model.setRelaynum(JSONObjectUtil.optString_JX(ob,
								"relaynum"));
						model.setCommentnum(JSONObjectUtil.optString_JX(ob,
								"commentnum"));
						model.setGnum(JSONObjectUtil.optString_JX(ob, "gnum"));
						model.setAllwadi(JSONObjectUtil.optString_JX(ob,
								"allwadi"));
						model.setTgid(JSONObjectUtil.optString_JX(ob, "tgid"));
						model.setOrdertime(JSONObjectUtil.optString_JX(ob,
								"ordertime"));
						model.setPid(JSONObjectUtil.optString_JX(ob, "pid"));
						model.setIsaread(JSONObjectUtil.optString_JX(ob,
								"isaread"));
						model.setBuid(JSONObjectUtil.optString_JX(ob, "buid"));
						model.setTgname(JSONObjectUtil.optString_JX(ob,"tgname"));
						model.setTgpic(JSONObjectUtil.optString_JX(ob,"tgpic"));
						model.setTgprice(JSONObjectUtil.optString_JX(ob,"tgprice"));
						
						model.setPrice(JSONObjectUtil.optString_JX(ob,"price"));
						model.setPicnum(JSONObjectUtil.optString_JX(ob,"picnum"));
						model.setImg(JSONObjectUtil.optString_JX(ob,"img"));
						model.setWidth(JSONObjectUtil.optString_JX(ob,"width"));
						model.setHeight(JSONObjectUtil.optString_JX(ob,"height"));
						
						
						if(udata!=null){
							model.setUdata_uid(JSONObjectUtil.optString_JX(udata, "uid"));
							model.setUdata_nickname(JSONObjectUtil.optString_JX(udata, "nickname"));
							model.setUdata_local_provinces(JSONObjectUtil.optString_JX(udata, "local_provinces"));
							model.setUdata_local_city(JSONObjectUtil.optString_JX(udata, "local_city"));
							type=JSONObjectUtil.optString_JX(udata, "type");
							model.setUdata_type(type);
							model.setUdata_fans_num(JSONObjectUtil.optString_JX(udata, "fans_num"));
							model.setUdata_is_v(JSONObjectUtil.optString_JX(udata, "is_v"));
							model.setUdata_wabilv(JSONObjectUtil.optString_JX(udata, "wabilv"));
							model.setUdata_tagtype(JSONObjectUtil.optString_JX(udata, "tagtype"));
							model.setUdata_photo(JSONObjectUtil.optString_JX(udata, "photo"));
						}
						if(budata!=null){
							// budata is keyed by the item's uid value, so an item with uid "42"
							// reads only budata["42"]. An item with no matching entry keeps its
							// budata fields unset.
							r_object = budata.optJSONObject(uid);
							if(r_object!=null){
								model.setBudata_uid(JSONObjectUtil.optString_JX(r_object, "uid"));
								model.setBudata_nickname(JSONObjectUtil.optString_JX(r_object, "nickname"));
								model.setBudata_local_provinces(JSONObjectUtil.optString_JX(r_object, "local_provinces"));
								model.setBudata_local_city(JSONObjectUtil.optString_JX(r_object, "local_city"));
								model.setBudata_type(JSONObjectUtil.optString_JX(r_object, "type"));
								model.setBudata_fans_num(JSONObjectUtil.optString_JX(r_object, "fans_num"));
								model.setBudata_is_v(JSONObjectUtil.optString_JX(r_object, "is_v"));
								model.setBudata_wabilv(JSONObjectUtil.optString_JX(r_object, "wabilv"));
								model.setBudata_tagtype(JSONObjectUtil.optString_JX(r_object, "tagtype"));
								model.setBudata_photo(JSONObjectUtil.optString_JX(r_object, "photo"));
							}
						}
						if(profile!=null){
							// Which profile fields are read depends on udata's type. "1" reads
							// gender, work and workpos; any other value, including the empty
							// default, reads comaddr, comphone and dianping.
							if("1".equals(type)){
								model.setProfile_gender(JSONObjectUtil.optString_JX(profile, "gender"));
								model.setProfile_work(JSONObjectUtil.optString_JX(profile, "work"));
								model.setProfile_workpos(JSONObjectUtil.optString_JX(profile, "workpos"));
							}else{
								model.setProfile_comaddr(JSONObjectUtil.optString_JX(profile, "comaddr"));
								model.setProfile_comphone(JSONObjectUtil.optString_JX(profile, "comphone"));
								model.setProfile_dianping(JSONObjectUtil.optString_JX(profile, "dianping"));
							}
						}
						// bprofile is read whenever present, with no type check, unlike profile
						// above.
						if(bprofile!=null){
								model.setBprofile_comaddr(JSONObjectUtil.optString_JX(bprofile, "comaddr"));
								model.setBprofile_comphone(JSONObjectUtil.optString_JX(bprofile, "comphone"));
								model.setBprofile_dianping(JSONObjectUtil.optString_JX(bprofile, "dianping"));
							
						}

						list.add(model);
					}
				} else {
					if (page == 1) {
						setLoadMore(true);
					} else {
						setLoadMore(false);
					}
				}
			}
		} catch (JSONException e) {
			// A JSONException from the constructor leaves list null, so paraseData hands null to
			// the caller.
			e.printStackTrace();
		}
		return list;
	}
}
