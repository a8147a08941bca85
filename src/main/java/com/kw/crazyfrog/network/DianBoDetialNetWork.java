/*
 * Parses the responses of comment-related requests, choosing the parser by the request flag. Flag
 * 1000 builds a list of DianBoDetailModel comments, each with its replies and gift icons, and
 * records in LoadMore whether the page returned any entries. Flags 2000 through 6000 only parse
 * the body into a JSONObject, and any other flag yields null. The comment list, reply list and
 * gift list are fields that each call replaces, so a parse result and isLoadMore belong to the
 * latest call.
 */
package com.kw.crazyfrog.network;

import android.util.Log;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.DianBoDetailModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DianBoDetialNetWork extends VolleyBaseNetWork {

	/**
	 * Reassigned by getData; childList and giftList get a fresh list for each comment that has
	 * replies or gifts, and that list is handed to the comment's model.
	 */
	private List<DianBoDetailModel> list, childList;
	private boolean LoadMore;
	private ArrayList<CommentsGiftsModel> giftList;
	
	
	@Override
	public Object paraseData(int flag, String json, int retart, String CacheName) {
		switch (flag) {
		case 1000:
			return getData(json);
			
		case 2000:
			return getDeleteData(json);
			
		case 3000:
		case 4000:
		case 5000:
			return getdata(json);
			
		case 6000:
			return getdata(json);
		}
		return null;
	}

	private List<DianBoDetailModel> getData(String json) {
		try {
			JSONObject object = new JSONObject(json);
			DianBoDetailModel model;
			Log.e("dianbodet", "-->"+json);
			// When status is not "0" or the body fails to parse, list is not rebuilt, so the
			// method returns what the previous call left there, or null on the first call.
			if (("0").equals(JSONObjectUtil.optString_JX(object, "status"))) {
				list = new ArrayList<DianBoDetailModel>();
				JSONArray dataArray = object.optJSONArray("data");
				JSONObject udataObject = object.optJSONObject("udata");
				// An absent or empty data array ends paging: LoadMore becomes false, and null, not
				// an empty list, is returned.
				if (dataArray == null || dataArray.length() <= 0) {
					setLoadMore(false);
					return null;
				}
				setLoadMore(true);
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject ob = dataArray.optJSONObject(i);
					model = new DianBoDetailModel();
					// A null entry still adds a blank model, keeping list positions aligned with
					// the data array.
					if (ob != null) {
						
						model.setCreatTime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv"));
						model.setLocalCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setLocalProvinces(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setRcid(JSONObjectUtil.optString_JX(ob, "rcid"));
						model.setRcuid(JSONObjectUtil.optString_JX(ob, "rcuid"));
						model.setRercid(JSONObjectUtil.optString_JX(ob, "rercid"));
						model.setFrcid(JSONObjectUtil.optString_JX(ob, "frcid"));
						model.setVuid(JSONObjectUtil.optString_JX(ob, "vuid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setRcNickName(JSONObjectUtil.optString_JX(ob, "rcnickname"));
						model.setRcText(JSONObjectUtil.optString_JX(ob, "rctext"));
						
						JSONArray array = ob.optJSONArray("replys");
						if (array != null && array.length() != 0) {
							childList = new ArrayList<DianBoDetailModel>();
							for (int j = 0; j < array.length(); j++) {
								JSONObject jsonObject = array.optJSONObject(j);
								DianBoDetailModel child = new DianBoDetailModel();
								child.setRcNickName(JSONObjectUtil.optString_JX(
										jsonObject, "rcnickname")); //回复用户的名字
								child.setReplyNickName(JSONObjectUtil.optString_JX(
										jsonObject, "rnickname")); //被回复者的名字
								
								/** 回复人UID**/
								String ruid = JSONObjectUtil.optString_JX(jsonObject, "ruid");
								child.setRpUid(ruid);
								/** 回复人头像**/
								JSONObject ujson = udataObject.optJSONObject(ruid);
								child.setTypeChildren(JSONObjectUtil.optString_JX(ujson, "type"));
								child.setPhotoChildren(JSONObjectUtil.optString_JX(ujson, "photo"));
								child.setUid(JSONObjectUtil.optString_JX(ujson, "uid"));
								/** 回复的ID**/
								child.setRpCid(JSONObjectUtil.optString_JX(jsonObject, "rcid"));
								child.setReplayContent(JSONObjectUtil.optString_JX(
										jsonObject, "rctext")); //回复内容
								child.setRercid(JSONObjectUtil.optString_JX(jsonObject, "rercid"));
								child.setVuid(JSONObjectUtil.optString_JX(jsonObject, "vuid"));
								child.setVid(JSONObjectUtil.optString_JX(jsonObject, "vid"));
								
								childList.add(child);
							}
							model.setList(childList);
						}
						
						JSONArray giftArray = ob.optJSONArray("gifts");
						if (giftArray != null && giftArray.length() != 0) {
							giftList = new ArrayList<CommentsGiftsModel>();//评论附带的礼物图标
							for (int k = 0; k < giftArray.length(); k++) {
								JSONObject jsonObj = giftArray.optJSONObject(k);
								CommentsGiftsModel child = new CommentsGiftsModel();
								child.setGpic(JSONObjectUtil.optString_JX(jsonObj, "gpic"));
								child.setWadi(JSONObjectUtil.optString_JX(jsonObj, "wadi"));
								
								giftList.add(child);
							}
							model.setGiftList(giftList);
						}
					}
					list.add(model);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Shared by flags 3000 to 6000; returns the whole response as a JSONObject, or null if the
	 * body is not valid JSON, leaving status checks to the caller.
	 */
	private Object getdata(String json){
		JSONObject object=null;
		try {
			object = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return object;
		
	}
	private JSONObject getDeleteData(String json) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * True only after the last getData call found a non-empty data array; the other flags leave it
	 * unchanged.
	 */
	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}
	
	
}
