/*
 * Parses server responses by flag. Flag 1000 builds a list of ContactModel entries and updates the
 * load-more flag on this instance, while 2000 and 3000 return the parsed JSONObject. Each list
 * entry joins one "data" element with its record in the "rcr" object, looked up by the element's
 * uid.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultBNetwork extends VolleyBaseNetWork {
	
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
	/**
	 * Read after a flag-1000 parse to decide whether another page may be requested.
	 */
	private boolean LoadMore;

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	/**
	 * Returns null for invalid JSON or a status other than "0", otherwise a list that may be
	 * empty. A non-empty "data" array sets LoadMore true. An empty one keeps it true only on page
	 * 1, so page 2 with no rows sets it false.
	 */
	private ArrayList<ContactModel> getdata(String response,int page,String CatchName) {
		ArrayList<ContactModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<>();
				JSONObject r = object.optJSONObject("rcr");
				JSONArray data = object.optJSONArray("data");
				if (data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						ContactModel model = new ContactModel();
						String uid = JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						// The relation record supplies both the "r" value, stored as type, and the
						// "is_eo" value, stored as type_.
						JSONObject r_object = r.optJSONObject(uid);
						model.setType(JSONObjectUtil.optString_JX(r_object, "r"));
						model.setType_(JSONObjectUtil.optString_JX(r_object, "is_eo"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setStyle(JSONObjectUtil.optString_JX(ob, "type"));
						model.setId(JSONObjectUtil.optString_JX(ob, "uname"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setTable(JSONObjectUtil.optString_JX(ob, "tagtype"));
						model.setAddress(JSONObjectUtil.optString_JX(ob, "comaddr"));
						// Level and score fall back to "0" when missing, while the other fields
						// use the helper's two-argument form.
						model.setScore(JSONObjectUtil.optString_JX(ob, "dianping","0"));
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
