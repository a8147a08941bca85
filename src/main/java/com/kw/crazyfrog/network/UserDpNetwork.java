/*
 * Parses a JSON response listing a user's review activity into PersonDongtaiModel entries.
 * paraseData sends only flag 1122 to getdata. getdata checks the top-level status, records total
 * and whether more pages exist, and maps each "dianping" item onto a model. Each model also takes
 * fields from its nested "bussdata" object and, when pid is not "0", from "tgdata". The parsed
 * list, total and LoadMore are kept on the instance, so callers read getTotal and isLoadMore after
 * paraseData returns for the same response.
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
 * 解析点评动态
 */
public class UserDpNetwork extends VolleyBaseNetWork{
	/**
	 * Holds the list from the last response whose status was "0". When a later response has another
	 * status, getdata returns this list again: stale, or null before any success. A body that
	 * fails to parse clears it and returns null.
	 */
	private ArrayList<PersonDongtaiModel>  list=null;
	 private String total;
	 private int maxpage;
	 private boolean	LoadMore;// 是否有加载更多 列表 数据
	 private AppCacheUtil mCache;
	 public UserDpNetwork(AppCacheUtil mCache) {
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
		// Any flag other than 1122 falls through to null without reading data, so a caller passing
		// the wrong flag gets the same result as a failed parse.
		switch (flag) {
		case 1122:
			return getdata(data, PageId, CacheName);
		default:
			break;
		}
		return null;
	}

	private ArrayList<PersonDongtaiModel> getdata(String data, int pageId,
			String cacheName) {
		try {
			// If parsing fails here, the catch path clears list and returns null.
			JSONObject json=new JSONObject(data);
			String status=JSONObjectUtil.optString_JX(json, "status");
			if("0".equals(status))
			{
				setTotal(JSONObjectUtil.optString_JX(json, "total","0"));
				PersonDongtaiModel model=null;
				// A new list replaces the previous one on every status "0" response, so each call
				// returns only this response's items.
				list=new ArrayList<PersonDongtaiModel>();
				// LoadMore starts true and is turned off only when the data array is absent or
				// empty; a page whose items are all skipped by the btype check still leaves it
				// true.
				setLoadMore(true);
				JSONObject oj=null;
				JSONObject ob=null;

				JSONArray ary=json.optJSONArray("data");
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
						// Items of any other btype are dropped, so the list can be shorter than
						// data: with three entries of which two are "dianping", two models come
						// back.
						if("dianping".equals(btype)){
							model.setDetail_id(JSONObjectUtil.optString_JX(ob, "dpid"));
							String pid=JSONObjectUtil.optString_JX(ob, "pid");
							model.setPid(pid);
							model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
							model.setType(JSONObjectUtil.optString_JX(ob, "type"));
							model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
							model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
							
							model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv"));
							model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
							model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
							model.setDp_introduce(JSONObjectUtil.optString_JX(ob, "msg"));
							model.setPicture(JSONObjectUtil.optString_JX(ob, "imgs"));
							model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi"));
							model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum"));
							model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
							model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
							model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum"));
							model.setDianping_now(JSONObjectUtil.optString_JX(ob, "rank"));
							// The reviewed party's fields come from the nested bussdata object;
							// when it is missing, the item is still added with only the top-level
							// fields set.
							oj=ob.optJSONObject("bussdata");
							if(oj!=null)
							{
								model.setDp_id(JSONObjectUtil.optString_JX(oj,"uid"));
								model.setDp_level(JSONObjectUtil.optString_JX(oj,"wabilv"));
								model.setDp_name(JSONObjectUtil.optString_JX(oj, "nickname"));
								model.setDp_work(JSONObjectUtil.optString_JX(oj, "profession"));
								model.setDp_province(JSONObjectUtil.optString_JX(oj,"local_provinces"));
								model.setDp_city(JSONObjectUtil.optString_JX(oj,"local_city"));
								model.setDp_description(JSONObjectUtil.optString_JX(oj, "comaddr"));
								model.setDianping(JSONObjectUtil.optString_JX(oj, "dianping"));
								model.setDp_photo(JSONObjectUtil.optString_JX(oj, "photo"));
								// The group-buy fields are read only when bussdata exists and pid
								// is not "0"; for pid "0" the Dp_tg* fields stay unset.
								if(!"0".equals(pid)){//团购实体
									oj=ob.optJSONObject("tgdata");
									model.setDp_tgname(JSONObjectUtil.optString_JX(oj, "tgname"));
									model.setDp_price(JSONObjectUtil.optString_JX(oj, "price"));
									model.setDp_tgid(JSONObjectUtil.optString_JX(oj, "tgid"));
									model.setDp_tgprice(JSONObjectUtil.optString_JX(oj, "tgprice"));
									model.setDp_tgpic(JSONObjectUtil.optString_JX(oj, "tgpic"));
								}
							}
							list.add(model);
						}
					}
					return list;
				}
			}
		} catch (JSONException e) {
			// A JSONException clears list, so null is returned.
			e.printStackTrace();
			list=null;
		}
		return list;
	}
}
