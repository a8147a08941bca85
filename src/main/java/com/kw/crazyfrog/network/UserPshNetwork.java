/*
 * Parses a user's on-demand video activity JSON into PersonDongtaiModel entries. paraseData sends
 * only flag 1133 to getdata, which keeps "dianbo" items. Alongside the shared profile fields,
 * getdata maps the vhtml5 value and the vpwidth and vpheight size, and sets total and LoadMore on
 * the instance.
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
 * 解析点播
 */
public class UserPshNetwork extends VolleyBaseNetWork{
	/**
	 * Cleared at the start of each parse and replaced only by a response with status "0".
	 * Otherwise getdata returns null.
	 */
	private ArrayList<PersonDongtaiModel>  list=null;
	 private String total;
	 private int maxpage;
	 private boolean	LoadMore;// 是否有加载更多 列表 数据
	 private AppCacheUtil mCache;
	 public UserPshNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	 }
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
	@Override
	public Object paraseData(int flag, String data, int PageId,
			String CacheName) {
		// Flags other than 1133 return null without parsing.
		switch (flag) {
		case 1133:
			return getdata(data, PageId, CacheName);
		default:
			break;
		}
		return null;
	}

	private ArrayList<PersonDongtaiModel> getdata(String data, int pageId,
			String cacheName) {
		// Clearing first means a bad status or a JSONException returns null, never a previous
		// page's list.
		list=null;
		try {
			JSONObject json=new JSONObject(data);
			String status=JSONObjectUtil.optString_JX(json, "status");
			if("0".equals(status))
			{
				setTotal(JSONObjectUtil.optString_JX(json, "total","0"));
				PersonDongtaiModel model=null;
				list=new ArrayList<PersonDongtaiModel>();
				setLoadMore(true);
				JSONObject ob=null;
				JSONArray ary=json.optJSONArray("data");
				// An empty or missing data array gives an empty list and LoadMore false; otherwise
				// LoadMore stays true even if no item matches "dianbo".
				if(ary==null||ary.length()<=0)
				{
					setLoadMore(false);
					return list;
				}else{
					for(int i=0;i<ary.length();i++){
						ob=ary.optJSONObject(i);
						model=new PersonDongtaiModel();
						String btype =JSONObjectUtil.optString_JX(ob, "btype");
						  model.setBtype(btype);
						// Only "dianbo" items become models; others are skipped, so five entries
						// with two matches return two.
						if("dianbo".equals(btype)){
							model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
							String str_id=JSONObjectUtil.optString_JX(ob, "vid");
							model.setDetail_id(str_id);
							model.setType(JSONObjectUtil.optString_JX(ob, "type"));
							model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
							model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
							// Unlike the other parsers, the level and counter fields here pass "0"
							// as the fallback argument to optString_JX.
							model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
							model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
							model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
							model.setDescription(JSONObjectUtil.optString_JX(ob, "vname"));
							model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
							model.setPicture(JSONObjectUtil.optString_JX(ob, "vpic"));
							model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum","0"));
							model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum","0"));
							model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
							model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
							model.setIs_T(JSONObjectUtil.optString_JX(ob, "istq"));
							model.setVhtml5(JSONObjectUtil.optString_JX(ob, "vhtml5"));
							// optInt returns 0 when vpheight or vpwidth is missing or not numeric,
							// so an item without size data gets width and height 0.
							model.setHeight(ob.optInt("vpheight"));
							model.setWidth(ob.optInt("vpwidth"));
							// Top-level work and comaddr fill Dp_work and Dp_workpos; the review
							// parser takes Dp_work from bussdata's profession instead.
							model.setDp_work(JSONObjectUtil.optString_JX(ob,"work"));
							model.setDp_workpos(JSONObjectUtil.optString_JX(ob,"comaddr"));
							model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
							list.add(model);
						}
					}
					return list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
