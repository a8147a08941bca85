/*
 * Parses server responses for contact lists, choosing the work by the numeric flag given to
 * paraseData. Flags 2000 and 3000 only turn the response into a JSONObject. Flag 2222 builds a
 * list of ContactModel entries and, as a side effect, stores five counters from the "rnum" object
 * and a load-more flag on this instance. Callers therefore read the counter getters and isLoadMore
 * after a 2222 parse, and each successful parse overwrites the values left by the previous one.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonGZNetwork extends VolleyBaseNetWork {
	/**
	 * Counters copied from the "rnum" object by the last list parse; they keep their old values
	 * when the response is not valid JSON or its status is not "0".
	 */
	private int followNum, mybNum, friendNum, fansNum, memberNum;
	private AppCacheUtil mCache;

	public int getFollowNum() {
		return followNum;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public int getMybNum() {
		return mybNum;
	}

	public void setMybNum(int mybNum) {
		this.mybNum = mybNum;
	}

	public int getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int friendNum) {
		this.friendNum = friendNum;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public PersonGZNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	/**
	 * Tells the caller whether another page may be requested; only the list parse sets it.
	 */
	private boolean LoadMore;

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page, String CatchName) {
		Object result = null;
		switch (flag) {
		case 2000:
			result = getdata(response);
			break;
		case 2222:
			result = getdata(response, page, CatchName);
			break;
		case 3000:
			result = getdata(response);
			break;
		default:
			break;
		}
		return result;

	}

	/**
	 * Returns the parsed object, or null after printing the stack trace when the text is not valid
	 * JSON.
	 */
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
	 * Returns null for invalid JSON or a status other than "0", otherwise a list that may be
	 * empty. A non-empty "data" array sets LoadMore true. An empty one keeps it true only on page
	 * 1, so page 3 with no entries returns an empty list and sets LoadMore false.
	 */
	private ArrayList<ContactModel> getdata(String response, int page, String CatchName) {
		ArrayList<ContactModel> list = null;
		try {
			JSONObject object = new JSONObject(response);
			if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<>();
				// "rcr" maps each uid to a relation record whose "r" field becomes the model type,
				// with "none" as the fallback.
				JSONObject r = object.optJSONObject("rcr");
				JSONObject rnum = object.optJSONObject("rnum");
				setFollowNum(rnum.optInt("followNum"));
				setMybNum(rnum.optInt("mybNum"));
				setFriendNum(rnum.optInt("friendNum"));
				setFansNum(rnum.optInt("fansNum"));
				setMemberNum(rnum.optInt("memberNum"));
				JSONArray data = object.optJSONArray("data");
				if (data.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < data.length(); i++) {
						JSONObject ob = data.optJSONObject(i);
						ContactModel model = new ContactModel();
						// The uid is read first because it is also the key into the relation map.
						String uid = JSONObjectUtil.optString_JX(ob, "uid");
						model.setUid(uid);
						JSONObject o = r.optJSONObject(uid);
						model.setType(JSONObjectUtil.optString_JX(o, "r", "none"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setId(JSONObjectUtil.optString_JX(ob, "uname"));
						model.setStyle(JSONObjectUtil.optString_JX(ob, "type"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
						model.setTable(JSONObjectUtil.optString_JX(ob, "tagtype"));
						model.setBirth(JSONObjectUtil.optString_JX(ob, "brithday"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "his_wadi", "0"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv", "0"));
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
