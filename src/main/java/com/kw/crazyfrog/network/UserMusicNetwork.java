/*
 * Parses a user's music activity JSON into PersonDongtaiModel entries. paraseData sends only flag
 * 8888 to getdata, which keeps the entries whose btype is "music". getdata also stores total and
 * LoadMore on the instance for the caller to read after the parse.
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
 * 解析音乐
 */
public class UserMusicNetwork extends VolleyBaseNetWork{
	/**
	 * Cleared at the start of each parse and replaced only by a response with status "0".
	 * Otherwise getdata returns null.
	 */
	private ArrayList<PersonDongtaiModel>  list=null;
	 private String total;
	 private int maxpage;
	 private boolean	LoadMore;// 是否有加载更多 列表 数据
	 private AppCacheUtil mCache;
	 public UserMusicNetwork(AppCacheUtil mCache) {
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
		// Flags other than 8888 return null without parsing.
		switch (flag) {
		case 8888:
			return getdata(data, PageId, CacheName);
		default:
			break;
		}
		return null;
	}

	private ArrayList<PersonDongtaiModel> getdata(String data, int pageId,
			String cacheName) {
		// Resetting list first makes a non-"0" status or a JSONException return null rather than
		// the previous response's entries.
		list=null;
		try {
			JSONObject json=new JSONObject(data);
			String status=JSONObjectUtil.optString_JX(json, "status");
			if("0".equals(status))
			{
				// total is kept as the server's string, with "0" passed as the fallback argument;
				// it is not parsed into a number here.
				setTotal(JSONObjectUtil.optString_JX(json, "total","0"));
				PersonDongtaiModel model=null;
				list=new ArrayList<PersonDongtaiModel>();
				setLoadMore(true);
				JSONObject ob=null;

				JSONArray ary=json.optJSONArray("data");
				// An absent or empty data array yields an empty, non-null list with LoadMore
				// false, which sets this case apart from the null returned on failure.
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
						// Entries with another btype are skipped but still counted by the loop, so
						// a page of ten items with four "music" ones returns four models and
						// LoadMore stays true.
						if("music".equals(btype)){
							model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
							// vid is stored as the detail id and vname as the description, the
							// music-specific keys this type maps onto shared model fields.
							model.setDetail_id(JSONObjectUtil.optString_JX(ob, "vid"));
							model.setType(JSONObjectUtil.optString_JX(ob, "type"));
							model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
							model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
							model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv"));
							model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
							model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
							model.setDescription(JSONObjectUtil.optString_JX(ob, "vname"));
							model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
							model.setPicture(JSONObjectUtil.optString_JX(ob, "vpic"));
							model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum"));
							model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi"));
							model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum"));
							model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
							model.setIs_T(JSONObjectUtil.optString_JX(ob, "istq"));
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
