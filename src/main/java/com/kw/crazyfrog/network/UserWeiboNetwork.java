/*
 * Turns a JSON response listing one user's posts into PersonDongtaiModel objects, keeping only
 * entries whose btype is "weibo". paraseData passes flag 9999 to getdata and returns null for any
 * other flag. A successful parse also stores the record total and whether more pages exist, and
 * callers read these through the getters after parsing.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.PersonDongtaiModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人发布的临迹的网络连接类
 * 
 */
public class UserWeiboNetwork extends VolleyBaseNetWork{

	private int maxpage;//最大页数
	/**
	 * Set true by a successful parse with a non-empty data array, false when that array is missing
	 * or empty; a failed parse leaves it unchanged.
	 */
	private boolean LoadMore;//是否有更多
	private ArrayList<PersonDongtaiModel> list=null;
	private AppCacheUtil mCache;  //缓存类
	/**
	 * Read from the response's "total" key, with "0" passed as the fallback.
	 */
	private String total;//记录总数

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public int getMaxpage() {
		return maxpage;
	}

	public void setMaxpage(int maxpage) {
		this.maxpage = maxpage;
	}
	
	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}
	
	public UserWeiboNetwork(AppCacheUtil mCache){
		this.mCache=mCache;
		
	}
	
	@Override
	public Object paraseData(int flag, String response, int curpage,
			String CacheName) {
		Object obj=null;
		switch (flag) {
			case 9999:
				obj=this.getdata(response, curpage, CacheName);
			break;
	
			default:
				break;
		}
		return obj;
	}

	/**
	 * A fresh list is built only when status is "0". Otherwise null is returned.
	 */
	private ArrayList<PersonDongtaiModel> getdata(String response, int curpage,
			String cacheName) {
		JSONObject ob;
		// Reset first so that a response that is not valid JSON, or whose status is not "0",
		// returns null instead of the list from an earlier call.
		list=null;
		try {
			ob = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(ob,"status");
			if("0".equals(status))
			{
				this.setTotal(JSONObjectUtil.optString_JX(ob,"total","0"));
				list = new ArrayList<PersonDongtaiModel>();
				setLoadMore(true);
				JSONArray array=ob.optJSONArray("data");
				// Here an empty list is returned rather than null, so callers can tell "no more
				// posts" (empty list) apart from a failed response (null).
				if(array==null||array.length()<=0){
					setLoadMore(false);
					return list;
				}
				for(int i=0;i<array.length();i++)
				{
					JSONObject object=array.optJSONObject(i);
					PersonDongtaiModel model=new PersonDongtaiModel();
					String btype= JSONObjectUtil.optString_JX(object,"btype");
					model.setBtype(btype);
					// Entries of any other btype are skipped, so the list can be shorter than the
					// data array; for example, 10 entries of which 3 are not "weibo" give 7 models
					// while LoadMore stays true.
					if("weibo".equals(btype))
					{
						model.setUid(JSONObjectUtil.optString_JX(object,"uid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(object,"wid"));
						model.setType(JSONObjectUtil.optString_JX(object,"type"));
						model.setName(JSONObjectUtil.optString_JX(object,"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(object,"gender"));
						model.setLevel(JSONObjectUtil.optString_JX(object,"wabilv"));
						model.setProvince(JSONObjectUtil.optString_JX(object,"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(object,"local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(object,"msg"));
						model.setPhoto(JSONObjectUtil.optString_JX(object,"photo"));
						model.setPicture(JSONObjectUtil.optString_JX(object,"imgs"));
						model.setPic_num(JSONObjectUtil.optString_JX(object,"picnum"));
						model.setTicket(JSONObjectUtil.optString_JX(object,"allwadi"));
						model.setPl_num(JSONObjectUtil.optString_JX(object,"commentnum"));
						model.setCreatetime(JSONObjectUtil.optString_JX(object,"createtime"));
						model.setIs_T(JSONObjectUtil.optString_JX(object,"istq"));
						
						list.add(model);
					}
				}
			}
		} catch (JSONException e) {
			// The stack trace is printed and execution falls through to return list.
			e.printStackTrace();
		}
	
		return list;
	}

}
