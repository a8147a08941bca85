/*
 * Parses server responses by flag. Flag 1000 builds a list of ContactModel entries and updates the
 * load-more flag, while 2000 and 3000 return the parsed JSONObject. Each entry joins one "data"
 * element with the "rcr" record for its uid. A missing "data" array or "rcr" object is tolerated
 * rather than dereferenced.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultPNetwork extends VolleyBaseNetWork {
	
	@Override
	public Object paraseData(int flag, String response, int page, String CatchName) {
		Object result = null;
		switch (flag) {
		case 1000:
			result = getdata(response,page,CatchName);
			break;
		case 2000:
			result = getdata(response);
			break;
		case 3000:
			result = getdata(response);
			break;
		default:
			break;
		}
		return result;

	}

	private Object getdata(String response) {
		JSONObject object = null;
		try {
			object = new JSONObject(response);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	private boolean LoadMore;

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	/**
	 * Returns null for invalid JSON or a status other than "0", otherwise a list that may be
	 * empty. A non-empty "data" array sets LoadMore true. An empty or missing one keeps it true
	 * only on page 1, so page 4 with no rows returns an empty list and sets LoadMore false.
	 */
	private ArrayList<ContactModel> getdata(String response,int page,String CatchName) {
		ArrayList<ContactModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<>();
				JSONObject r = object.optJSONObject("rcr");
				JSONArray data = object.optJSONArray("data");
				// A missing "data" array is treated like an empty one, so it reaches the paging
				// branch below.
				if (data != null && data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						ContactModel model = new ContactModel();
						String uid = JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						// If "rcr" is absent or has no entry for this uid, the type becomes
						// "none", the same value used when the entry lacks "r".
						JSONObject o = r != null ? r.optJSONObject(uid) : null;
						model.setType(o == null ? "none" : JSONObjectUtil.optString_JX(o, "r","none"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setId(JSONObjectUtil.optString_JX(ob, "uname"));
						model.setStyle(JSONObjectUtil.optString_JX(ob, "type"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setTable(JSONObjectUtil.optString_JX(ob, "tagtype"));
						model.setBirth(JSONObjectUtil.optString_JX(ob, "brithday"));
						// Ticket and level fall back to "0" when missing.
						model.setTicket(JSONObjectUtil.optString_JX(ob, "his_wadi","0"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setIdentity(JSONObjectUtil.optString_JX(ob, "workpos"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						list.add(model);
					}
					return list;
				} else {
					if (page == 1) {
						setLoadMore(true);
					} else {
						setLoadMore(false);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
