/*
 * Turns a server response into either a contact list or a raw JSON object, picking the parser by
 * the numeric flag. For flag 3333 it builds ContactModel entries from the "data" array, fills each
 * entry's "r" and "is_eo" values from the "rcr" object keyed by uid, and stores five counts from
 * "rnum" in fields. It also updates the load-more flag, so callers read the counts and
 * isLoadMore() through the getters after paraseData returns.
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

public class PersonBSNetwork  extends VolleyBaseNetWork
{
	private AppCacheUtil mCache;
	/**
	 * Set only by the list parser: true after any page with entries, false after an empty page
	 * other than page 1; an empty first page leaves the previous value.
	 */
	private boolean LoadMore;
	private int followNum;//已关注人数
	private int mybNum;// 寻宝池人数
	private int friendNum;//好友人数
	private int fansNum;// 粉丝人数
	private int memberNum;// 会员人数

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

	public PersonBSNetwork(AppCacheUtil mCache)
	{
		this.mCache=mCache;
	}
	
	public boolean isLoadMore() {
		return LoadMore;
	}



	public void setLoadMore(boolean loadMore) {
		this.LoadMore = loadMore;
	}



	@Override
	public Object paraseData(int flag, String response, int page,
			String CatchName)
	{
		Object data=null;
		// The return type depends on the flag, so callers must cast by flag: 3333 gives
		// ArrayList<ContactModel> or null, 2000 and 3000 give a JSONObject or null, and any other
		// flag gives null.
		switch (flag) {
		case 3333:
			data = getdata(response, page, CatchName);
			break;
		case 2000:
			data=getdata(response);
			break;
		case 3000:
			data=getdata(response);
			break;
		default:
			break;
		}
		return data;
	}

	/**
	 * Returns null when the response is not valid JSON; the exception is only printed.
	 */
	private Object getdata(String response)
	{
		JSONObject jsonObject=null;
		try
		{
			jsonObject=new JSONObject(response);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Returns null when the status is not "0" or the response does not parse, and an empty list
	 * when the status is "0" but "data" has no entries; CatchName is not read.
	 */
	private ArrayList<ContactModel> getdata(String response, int page,
			String CatchName)
	{
		ArrayList<ContactModel> list =null;
		try {
			JSONObject jsonobject = new JSONObject(response);
			String stasts=JSONObjectUtil.optString_JX(jsonobject, "status");
			if ("0".equals(stasts)) {
				list = new ArrayList<ContactModel>();
				JSONObject jsonrcr=jsonobject.optJSONObject("rcr");
				JSONObject  jsonrnum=jsonobject.optJSONObject("rnum");
				// The counts are overwritten on each successful parse, so the getters reflect the
				// most recent response only.
				setFollowNum(jsonrnum.optInt("followNum"));
				setMybNum(jsonrnum.optInt("mybNum"));
				setFriendNum(jsonrnum.optInt("friendNum"));
				setFansNum(jsonrnum.optInt("fansNum"));
				setMemberNum(jsonrnum.optInt("memberNum"));
				JSONArray jsonArray = jsonobject.optJSONArray("data");
				if (jsonArray.length() > 0) {
					 setLoadMore(true);
					 for(int i=0;i<jsonArray.length();i++){
						 JSONObject jsonobject1= jsonArray.optJSONObject(i);
						 ContactModel model=new ContactModel();
						 String uid=JSONObjectUtil.optString_JX(jsonobject1, "uid");
						 model.setUid(uid);

						 // The "rcr" object is keyed by each contact's uid, and the matching entry
						 // supplies this contact's type and type_ values.
						 JSONObject jsonObject=jsonrcr.optJSONObject(uid);
						 String rcr=JSONObjectUtil.optString_JX(jsonObject, "r");
						 model.setType(rcr);
                         String is_eo =JSONObjectUtil.optString_JX(jsonObject, "is_eo");
                         model.setType_(is_eo);
						 model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv","0"));
						 model.setName(JSONObjectUtil.optString_JX(jsonobject1, "nickname"));
						 model.setStyle(JSONObjectUtil.optString_JX(jsonobject1, "type"));
						 model.setId(JSONObjectUtil.optString_JX(jsonobject1, "uname"));
						 model.setProvince(JSONObjectUtil.optString_JX(jsonobject1, "local_provinces"));
						 model.setCity(JSONObjectUtil.optString_JX(jsonobject1, "local_city"));
						 model.setTable(JSONObjectUtil.optString_JX(jsonobject1, "tagtype"));
						 model.setAddress(JSONObjectUtil.optString_JX(jsonobject1, "comaddr"));
						 model.setScore(JSONObjectUtil.optString_JX(jsonobject1, "dianping","0"));
						 model.setPhoto(JSONObjectUtil.optString_JX(jsonobject1, "photo"));
						 list.add(model);
					 }
				} else {

					// For example, an empty page 3 sets LoadMore to false, while an empty page 1
					// leaves it as the last call set it.
					if (page != 1) {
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
