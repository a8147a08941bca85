/*
 * Parses a list response into ChancelPhotoModel objects when paraseData receives flag 6666. The
 * first page is cached in mCache. Each element of data supplies its own fields, and the model's
 * profile fields come from a top-level udata object keyed by the item's uid. LoadMore is updated
 * so callers can decide whether to request the next page.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelPhotoModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelPhotoNetwork extends VolleyBaseNetWork {
	/**
	 * Set only by getdata and read via isLoadMore. It is unchanged when status is not "0" or
	 * parsing fails.
	 */
	private boolean LoadMore;
	private AppCacheUtil mCache;

	public ChancelPhotoNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		this.LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page,
			String CatchName) {
		ArrayList<ChancelPhotoModel> list = null;
		switch (flag) {
		// Only flag 6666 is parsed; other flags return null.
		case 6666:
			list = getdata(response, page, CatchName);
			break;
		}
		return list;
	}

	private ArrayList<ChancelPhotoModel> getdata(String response, int page,
			String CatchName) {
		ArrayList<ChancelPhotoModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			// Page 1 is cached before the status check, so it is stored even when status is not
			// "0".
			if (page == 1) {
				if (object != null) {
					mCache.put(CatchName, object);
				}
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<ChancelPhotoModel>();
				// udata sits beside data, not inside items, and all items share it. Each item's
				// uid picks its entry, e.g. uid "7" reads udata["7"]. Items with no entry keep
				// their profile fields unset.
				JSONObject udata = object.optJSONObject("udata");
				JSONArray data = object.optJSONArray("data");
				if (data != null && data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						JSONObject r_object = null;
						ChancelPhotoModel model = new ChancelPhotoModel();
						String uid=JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						model.setApid(JSONObjectUtil.optString_JX(ob,"apid"));
						model.setAid(JSONObjectUtil.optString_JX(ob,"aid"));
						model.setPid(JSONObjectUtil.optString_JX(ob,"pid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,"allwadi","0"));
						model.setDianping(JSONObjectUtil.optString_JX(ob,"commentnum","0"));
						// picnum feeds the image count and pic the top picture.
						model.setImagemub(JSONObjectUtil.optString_JX(ob,"picnum"));
						model.setToppic(JSONObjectUtil.optString_JX(ob,"pic"));
						String str=JSONObjectUtil.optString_JX(ob,"aname");
						// The album name "未分类" is shown as "我的相册"; any other name is used
						// unchanged.
						if("未分类".equals(str)){
							model.setTitle("我的相册");
						}else{
							model.setTitle(str);
						}
						if(udata!=null){
							r_object = udata.optJSONObject(uid);
							if(r_object!=null){
								model.setPhoto(JSONObjectUtil.optString_JX(r_object,"photo"));
								model.setSex(JSONObjectUtil.optString_JX(r_object,"gender"));
								model.setType(JSONObjectUtil.optString_JX(r_object,"type"));
								model.setComaddr(JSONObjectUtil.optString_JX(r_object,"comaddr"));
								model.setName(JSONObjectUtil.optString_JX(r_object,"nickname"));
								model.setProvince(JSONObjectUtil.optString_JX(r_object, "local_provinces"));
								model.setCity(JSONObjectUtil.optString_JX(r_object, "local_city"));
								model.setWork(JSONObjectUtil.optString_JX(r_object, "work"));
								model.setLevel(JSONObjectUtil.optString_JX(r_object, "wabilv","0"));
								model.setIdentity(JSONObjectUtil.optString_JX(r_object, "workpos"));
							}
						}
						list.add(model);
					}
				} else {
					// An empty page 1 still reports more to load; an empty later page reports
					// none.
					if (page == 1) {
						setLoadMore(true);
					} else {
						setLoadMore(false);
					}
				}
			}
		} catch (JSONException e) {
			// Invalid JSON leaves list null, so paraseData returns null.
			e.printStackTrace();
		}
		return list;
	}

}
