/*
 * Parses JSON for the merchant fans screen, either as a raw JSONObject or as a list of
 * ContactFansModel. paraseData picks the path by flag: 2000 and 3000 return the parsed object, and
 * 3333 builds the fan list. The list path caches the first page's whole response through the
 * AppCacheUtil handed to the constructor, records the relationship counts from rnum, and sets
 * LoadMore for paging.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ContactFansModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家粉丝网络接口类
 */
public class BusinessFansNetwork extends VolleyBaseNetWork{
	private boolean LoadMore;
	private AppCacheUtil mCache;
	/**
	 * The five counters are filled from the rnum object on each successful fan-list parse.
	 */
	private int followNum;
	private int mybNum;
	private int friendNum;
	private int fansNum;
	private int memberNum;
	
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

	public BusinessFansNetwork(AppCacheUtil mCache) {
		super();
		this.mCache = mCache;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page, String CatchName) {
		Object model = null;
		switch (flag) {
		case 2000:
		case 3000:
			model = getdata(response);
			break;
		case 3333:
			model = getdata(response, page, CatchName);
			break;
		}
		return model;
	}
	/**
	 * Returns the parsed root object, or null when the text is not valid JSON.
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
	//粉丝数据
		private ArrayList<ContactFansModel> getdata(String response, int page,
				String CatchName) {
			// Stays null when parsing fails or the status is not "0".
			ArrayList<ContactFansModel> list = null;
			try {
				JSONObject rst = new JSONObject(response);
				if (page==1&&rst!=null) {
					// Page 1 is cached before the status check, so the cached copy may hold an
					// error response.
					mCache.put(CatchName, rst);
				}
				String status = JSONObjectUtil.optString_JX(rst, "status");
				if ("0".equals(status)) {
					list = new ArrayList<ContactFansModel>();
					JSONObject r = rst.optJSONObject("rcr");
					JSONObject rnum = rst.optJSONObject("rnum");
					setFollowNum(rnum.optInt("followNum"));
					setMybNum(rnum.optInt("mybNum"));
					setFriendNum(rnum.optInt("friendNum"));
					setFansNum(rnum.optInt("fansNum"));
					setMemberNum(rnum.optInt("memberNum"));
					JSONArray data = rst.optJSONArray("data");
					// An empty page 1 returns an empty list without touching LoadMore, so the
					// previous value stays. An empty page 2 or later sets LoadMore to false.
					if (data.length()<=0) {
						if (page == 1) {
							return list;
						}
						setLoadMore(false);
						return list;
					}
					setLoadMore(true);
					for (int i=0;i<data.length();i++) {
						JSONObject ob = data.optJSONObject(i);
						ContactFansModel model = new ContactFansModel();
						String uid = JSONObjectUtil.optString_JX(ob,"uid");
						model.setUid(uid);
						// Per-user relation data r and is_eo is looked up in rcr under the fan's
						// uid.
						JSONObject r_object = r.optJSONObject(uid);
						model.setR(JSONObjectUtil.optString_JX(r_object,"r"));
						model.setIs_eo(JSONObjectUtil.optString_JX(r_object,"is_eo"));
						model.setNickname(JSONObjectUtil.optString_JX(ob,"nickname"));
						model.setLocal_provinces(JSONObjectUtil.optString_JX(ob,"local_provinces"));
						model.setLocal_city(JSONObjectUtil.optString_JX(ob,"local_city"));
						model.setType(JSONObjectUtil.optString_JX(ob,"type"));
						model.setIs_v(JSONObjectUtil.optString_JX(ob,"is_v"));
						model.setWabilv(JSONObjectUtil.optString_JX(ob,"wabilv","0"));
						model.setTagtype(JSONObjectUtil.optString_JX(ob,"tagtype"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob,"photo"));
						model.setHis_wadi(JSONObjectUtil.optString_JX(ob,"his_wadi"));
						model.setComaddr(JSONObjectUtil.optString_JX(ob,"comaddr"));
						model.setComphone(JSONObjectUtil.optString_JX(ob,"comphone"));
						model.setDianping(JSONObjectUtil.optString_JX(ob,"dianping","0"));
						model.setGender(JSONObjectUtil.optString_JX(ob,"gender"));
						model.setWork(JSONObjectUtil.optString_JX(ob,"work"));
						model.setWorkpos(JSONObjectUtil.optString_JX(ob,"workpos"));
						model.setBrithday(JSONObjectUtil.optString_JX(ob,"brithday"));
						list.add(model);
					}
				}
			} catch (JSONException e) {
				// Errors are printed, and whatever list exists at that point is returned.
				e.printStackTrace();
			}
			return list;
		}
}
