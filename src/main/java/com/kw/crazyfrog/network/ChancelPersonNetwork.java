/*
 * Serves three request flags. Flag 3333 builds ChancelPersonModel lists with paging and first-page
 * caching. Flags 2000 and 3000 only parse the response into a JSONObject for the caller to read.
 * In the list path, each item's uid selects its entry in the top-level r object, and that entry's
 * r field becomes the model type. Only the list path updates LoadMore.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ChancelPersonModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChancelPersonNetwork extends VolleyBaseNetWork {
	private boolean LoadMore;
	private AppCacheUtil mCache;

	public ChancelPersonNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}
	/**
	 * Leaves mCache null. Page-1 parsing for flag 3333 writes to mCache, so that path needs the
	 * caching constructor.
	 */
	public ChancelPersonNetwork() {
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
		// Returns an ArrayList for 3333, a JSONObject for 2000 or 3000, and null for any other
		// flag or a failed parse.
		Object o=null;
		switch (flag) {
		case 3333:
			o=getdata(response,page,CatchName);
			break;
		case 2000:
			o=getdata(response);
			break;
		case 3000:
			o=getdata(response);
			break;
		}
		return o;
	}
	
	/**
	 * Returns the parsed object, or null when the text is not valid JSON.
	 */
	private Object getdata(String response) {
		JSONObject o=null;
		try {
			o=new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}

	private ArrayList<ChancelPersonModel> getdata(String response,int page,String CatchName){
		ArrayList<ChancelPersonModel> list=null;
		try {
			JSONObject object = new JSONObject(response);
			// The first page is cached before status is checked, so it is stored even when status
			// is not "0".
			if (page == 1) {
				if (object != null) {
					mCache.put(CatchName, object);
				}
			}
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list=new ArrayList<ChancelPersonModel>();
				// r is keyed by the items' uid values. A uid with no entry gives ra null, and
				// "none" is passed as the extra argument when reading its r field.
				JSONObject r=object.optJSONObject("r");
				JSONArray data = object.optJSONArray("data");
				if(data!=null && data.length()>0){
					setLoadMore(true);
					for(int i=0;i<data.length();i++){
						JSONObject ob=data.optJSONObject(i);
						JSONObject ra = null;
						ChancelPersonModel model=new ChancelPersonModel();
						String uid=JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						ra=r.optJSONObject(uid);
						String tyep=JSONObjectUtil.optString_JX(ra, "r","none");
						model.setType(tyep);
						model.setSex(JSONObjectUtil.optString_JX(ob,"gender"));
						model.setName(JSONObjectUtil.optString_JX(ob,"nickname"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setTable(JSONObjectUtil.optString_JX(ob,"tagtype"));
						model.setBirth(JSONObjectUtil.optString_JX(ob,"brithday"));
						// Here ticket comes from his_wadi, not from allwadi as in the other list
						// parsers.
						model.setTicket(JSONObjectUtil.optString_JX(ob, "his_wadi","0"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setIdentity(JSONObjectUtil.optString_JX(ob, "workpos"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						list.add(model);
					}
				}else{
					// An empty page 1 keeps LoadMore true; an empty later page sets it false.
					if(page==1){
						setLoadMore(true);
					}else{
						setLoadMore(false);
					}
				}
			}
		} catch (JSONException e) {
			// A parse failure leaves list null.
			e.printStackTrace();
		}
		return list;
	}
	
}
