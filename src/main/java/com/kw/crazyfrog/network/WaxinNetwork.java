/*
 * Parses message-list responses: flag 1000 builds a list of WaxinListModel rows, and flag 2000
 * returns the response as a raw JSONObject. For page 1 of a successful list response, the whole
 * response object is passed to mCache under the given cache name. A "message" notice row goes
 * first, followed by a "dp" row when the constructor's type is "2" and a "dp" object is present.
 * The "sixin" rows from the data array come after these. LoadMore is updated on each successful
 * list parse and read through isLoadMore afterwards.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.WaxinListModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaxinNetwork extends VolleyBaseNetWork{
	
	private AppCacheUtil mCache;  //缓存类
	private boolean LoadMore=false;
	/**
	 * Fixed at construction; the value "2" adds the "dp" row on page 1. Inside the row loop a
	 * local variable of the same name hides it.
	 */
	private String type="";
	
	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	public WaxinNetwork(AppCacheUtil mCache, String type){
		this.mCache=mCache;
		this.type=type;
	}
	
	@Override
	public Object paraseData(int flag, String response, int curpage,
			String CatchName) {
		Object obj=null ;
		switch (flag) {
		case 1000: //下载消息的返回值
			obj =this.getdata(response, curpage,CatchName);
			break;
		case 2000://删除私信
			obj =this.getdata(response);
			break;
		}
		return obj;
	}

	private Object getdata(String response) {
		// ob stays null when the response is not valid JSON, so flag 2000 then returns null.
		JSONObject ob = null;
		try {
			ob = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ob;
	}

	private ArrayList<WaxinListModel> getdata(String response, int curpage,
			String CatchName) {

		ArrayList<WaxinListModel> list = null;
		JSONObject ob = null;
		try {
			ob = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(ob, "status");
			if ("0".equals(status)) {
				// Only page 1 is passed to mCache.put, under CatchName.
				if(curpage==1 && ob !=null){
					mCache.put(CatchName, ob);
				}
				list = new ArrayList<WaxinListModel>();
				if(curpage==1){
					// The notice row is added on page 1 whether or not a "notice" object exists,
					// so page 1 always starts with at least one row.
					JSONObject object=ob.optJSONObject("notice");
					WaxinListModel mod=new WaxinListModel();
					mod.setTime(JSONObjectUtil.optString_JX(object, "createtime"));
					mod.setDescribtion(JSONObjectUtil.optString_JX(object, "ntext"));
					// The notice count comes from the top-level response, not from the notice
					// object.
					mod.setN_number(JSONObjectUtil.optString_JX(ob, "noticeNum"));
					
					mod.setFlag("message");
					list.add(mod);
				
					if("2".equals(type)){
						//推送通知
						JSONObject dp=ob.optJSONObject("dp");
						if(dp!=null){
							WaxinListModel mo=new WaxinListModel();
							mo.setTime(JSONObjectUtil.optString_JX(dp, "createtime"));
							mo.setDescribtion(JSONObjectUtil.optString_JX(dp, "msg"));
							mo.setCount(JSONObjectUtil.optString_JX(dp, "rank","0"));
							mo.setD_number(JSONObjectUtil.optString_JX(ob, "dpNum"));
							
							mo.setFlag("dp");
							list.add(mo);
						}
					}
				}
				JSONArray array = ob.optJSONArray("data");
				if (array == null || array.length() <= 0) {
					
					// An empty page 1 still sets LoadMore true, so a page holding only header rows
					// allows a request for page 2; an empty later page sets it false and stops
					// paging.
					if (curpage == 1) {
						setLoadMore(true);
					}else{
						setLoadMore(false);
					}
					return list;
					
				} else {
					setLoadMore(true);
				}
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					WaxinListModel model = new WaxinListModel();
					model.setId(JSONObjectUtil.optString_JX(object, "gruid"));
					model.setName(JSONObjectUtil.optString_JX(object,
							"nickname"));
					
					// This per-row type decides whether gender is read: only for "1", from the key
					// "genter" with "0" as the fallback.
					String type =JSONObjectUtil.optString_JX(object, "type");
					model.setType(type);
					if("1".equals(type))
						model.setSex(JSONObjectUtil.optString_JX(object,
								"genter","0"));
					model.setStatussend(JSONObjectUtil.optString_JX(object, "statussend", ""));
					model.setIssend(JSONObjectUtil.optString_JX(object, "issend", ""));
				
					model.setNorg(JSONObjectUtil.optString_JX(object,
							"norg"));
					model.setLevel(JSONObjectUtil.optString_JX(object,
							"wabilv","0"));
					model.setDescribtion(JSONObjectUtil.optString_JX(object,
							"msg",""));
					model.setProvince(JSONObjectUtil.optString_JX(object,
							"local_provinces"));
					model.setCity(JSONObjectUtil.optString_JX(object,
							"local_city"));
					model.setTime(JSONObjectUtil.optString_JX(object,
							"createtime"));
					model.setPhoto(JSONObjectUtil.optString_JX(object,
							"photo"));
					model.setNoread(JSONObjectUtil.optString_JX(object,
							"noreadn"));
					// Marks data rows so they can be told apart from the "message" and "dp" header
					// rows.
					model.setFlag("sixin");
					list.add(model);
				}
			}
		}  catch (JSONException e) {
			// If the response is not valid JSON, list is still null and null is returned.
			e.printStackTrace();
		}

		return list;
	}

}
