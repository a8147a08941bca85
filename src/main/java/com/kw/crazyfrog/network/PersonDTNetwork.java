/*
 * Parses a user's activity feed response for flag 1111 into a list of PersonDongtaiModel entries.
 * Each entry's "btype" picks which JSON keys fill which model fields, and entries with any other
 * btype are dropped. While parsing it also records the total, the page count and whether more
 * pages can be loaded. Callers read these through the getters after paraseData returns. The list
 * is also kept in a field that each call resets.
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

public class PersonDTNetwork extends VolleyBaseNetWork{
	private AppCacheUtil mCache;
	/**
	 * Kept as the string the response gave, with "0" passed as the fallback to optString_JX.
	 */
	private String total;//数据总数
	/**
	 * Read from each successful response and compared with the requested page to decide whether
	 * any items are parsed.
	 */
	private int maxpage;// 总页数
	private boolean LoadMore;

	public PersonDTNetwork(AppCacheUtil mCache) {
		this.mCache=mCache;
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
		this.LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response, int page, String CacheName) {
		ArrayList<PersonDongtaiModel> data=null;
		// Only flag 1111 is parsed; any other flag returns null without touching the fields.
		switch (flag) {
			case 1111:
				data = getdata(response, page, CacheName);
				break;
			default:
				break;
		}
		return data;
	}
	/**
	 * Holds the same object that getdata returns, and is reset to null at the start of every call,
	 * so it only ever reflects the latest response.
	 */
	private ArrayList<PersonDongtaiModel> list =null;
	private ArrayList<PersonDongtaiModel> getdata(String response, int page,
													String CacheName)
	{
		list = null;
		try {
			JSONObject jsonobject = new JSONObject(response);
			String stasts=JSONObjectUtil.optString_JX(jsonobject, "status");
			// When the status is not "0", null is returned and total, maxpage and LoadMore keep
			// their previous values.
			if ("0".equals(stasts)) {

				setTotal(JSONObjectUtil.optString_JX(jsonobject, "total","0"));

				list = new ArrayList<PersonDongtaiModel>();
				JSONObject jsonobject_data = jsonobject.optJSONObject("data");
				// org.json optInt yields 0 when "maxpage" is missing or not numeric, which the
				// check below treats as "no pages".
				maxpage=jsonobject.optInt("maxpage");
				// Worked cases: maxpage 3 and page 4 returns an empty list with LoadMore false;
				// maxpage 0 does the same for any page; maxpage 3 and page 3 sets LoadMore true
				// and parses the items.
				if (page>maxpage||maxpage==0) {
					setLoadMore(false);
					return list;
				}
				setLoadMore(true);
				// The items sit one level down: the top-level "data" object holds its own "data"
				// array.
				JSONArray jsonArray = jsonobject_data.optJSONArray("data");
				for (int i=0;i<jsonArray.length();i++) {
					JSONObject jsonobject1= jsonArray.optJSONObject(i);
					PersonDongtaiModel model =new PersonDongtaiModel();
					// btype selects the field mapping below; an entry whose btype matches no
					// branch is never added to the list.
					String btype=JSONObjectUtil.optString_JX(jsonobject1, "btype");
					model.setBtype(btype);

					// Blog entries take their detail id from "blogid", their title from "btitle",
					// their text from "bcontent" and their pictures from "imgs".
					if ("blog".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(jsonobject1, "uid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(jsonobject1, "blogid"));
						model.setType(JSONObjectUtil.optString_JX(jsonobject1, "type"));
						model.setName(JSONObjectUtil.optString_JX(jsonobject1, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(jsonobject1, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv"));
						model.setProvince(JSONObjectUtil.optString_JX(jsonobject1, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(jsonobject1, "local_city"));
						model.setBtitle(JSONObjectUtil.optString_JX(jsonobject1, "btitle"));
						model.setDescription(JSONObjectUtil.optString_JX(jsonobject1, "bcontent"));
						model.setPhoto(JSONObjectUtil.optString_JX(jsonobject1, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(jsonobject1, "imgs"));
						model.setPic_num(JSONObjectUtil.optString_JX(jsonobject1, "picnum"));
						model.setTicket(JSONObjectUtil.optString_JX(jsonobject1, "allwadi"));
						model.setPl_num(JSONObjectUtil.optString_JX(jsonobject1, "commentnum"));
						model.setCreatetime(JSONObjectUtil.optString_JX(jsonobject1, "createtime"));

						list.add(model);
					} else if ("weibo".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(jsonobject1, "uid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(jsonobject1, "wid"));
						model.setType(JSONObjectUtil.optString_JX(jsonobject1, "type"));
						model.setName(JSONObjectUtil.optString_JX(jsonobject1, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(jsonobject1, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv"));
						model.setProvince(JSONObjectUtil.optString_JX(jsonobject1, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(jsonobject1, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(jsonobject1, "msg"));
						model.setPhoto(JSONObjectUtil.optString_JX(jsonobject1, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(jsonobject1, "imgs"));
						model.setPic_num(JSONObjectUtil.optString_JX(jsonobject1, "picnum"));
						model.setTicket(JSONObjectUtil.optString_JX(jsonobject1, "allwadi"));
						model.setPl_num(JSONObjectUtil.optString_JX(jsonobject1, "commentnum"));
						model.setCreatetime(JSONObjectUtil.optString_JX(jsonobject1, "createtime"));
						list.add(model);
					} else if ("album".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(jsonobject1, "uid"));
						model.setAid(JSONObjectUtil.optString_JX(jsonobject1,"aid"));
						model.setPid(JSONObjectUtil.optString_JX(jsonobject1,"pid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(jsonobject1, "apid"));
						model.setType(JSONObjectUtil.optString_JX(jsonobject1, "type"));
						model.setName(JSONObjectUtil.optString_JX(jsonobject1, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(jsonobject1, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv"));
						model.setProvince(JSONObjectUtil.optString_JX(jsonobject1, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(jsonobject1, "local_city"));
						String aname = JSONObjectUtil.optString_JX(jsonobject1, "aname");
						// An album name equal to this literal is replaced by a fixed label; any
						// other name is stored as the description unchanged.
						if ("未分类".equals(aname)) {
							model.setDescription("我的相册");
						}else {
							model.setDescription(aname);
						}
						model.setPhoto(JSONObjectUtil.optString_JX(jsonobject1, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(jsonobject1, "pic"));
						model.setPic_num(JSONObjectUtil.optString_JX(jsonobject1, "picnum"));
						model.setTicket(JSONObjectUtil.optString_JX(jsonobject1, "allwadi"));
						model.setPl_num(JSONObjectUtil.optString_JX(jsonobject1, "commentnum"));
						model.setCreatetime(JSONObjectUtil.optString_JX(jsonobject1, "createtime"));
						list.add(model);
					} else if ("video".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(jsonobject1, "uid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(jsonobject1, "vid"));
						model.setType(JSONObjectUtil.optString_JX(jsonobject1, "type"));
						model.setName(JSONObjectUtil.optString_JX(jsonobject1, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(jsonobject1, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv"));
						model.setProvince(JSONObjectUtil.optString_JX(jsonobject1, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(jsonobject1, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(jsonobject1, "vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(jsonobject1, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(jsonobject1, "vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(jsonobject1, "picnum"));
						model.setTicket(JSONObjectUtil.optString_JX(jsonobject1, "allwadi"));
						model.setPl_num(JSONObjectUtil.optString_JX(jsonobject1, "commentnum"));
						model.setCreatetime(JSONObjectUtil.optString_JX(jsonobject1, "createtime"));
						list.add(model);
					} else if ("music".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(jsonobject1, "uid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(jsonobject1, "vid"));
						model.setType(JSONObjectUtil.optString_JX(jsonobject1, "type"));
						model.setName(JSONObjectUtil.optString_JX(jsonobject1, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(jsonobject1, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv"));
						model.setProvince(JSONObjectUtil.optString_JX(jsonobject1, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(jsonobject1, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(jsonobject1, "vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(jsonobject1, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(jsonobject1, "vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(jsonobject1, "picnum"));
						model.setTicket(JSONObjectUtil.optString_JX(jsonobject1, "allwadi"));
						model.setPl_num(JSONObjectUtil.optString_JX(jsonobject1, "commentnum"));
						model.setCreatetime(JSONObjectUtil.optString_JX(jsonobject1, "createtime"));
						list.add(model);
					} else if ("dianping".equals(btype)) {
						model.setDetail_id(JSONObjectUtil.optString_JX(jsonobject1, "dpid"));
						String pid = JSONObjectUtil.optString_JX(jsonobject1, "pid");
						model.setPid(pid); //如果pid=0 就是走纯点评，否则就是带团购

						model.setUid(JSONObjectUtil.optString_JX(jsonobject1, "uid"));
						model.setType(JSONObjectUtil.optString_JX(jsonobject1, "type"));
						model.setName(JSONObjectUtil.optString_JX(jsonobject1, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(jsonobject1, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv"));
						model.setProvince(JSONObjectUtil.optString_JX(jsonobject1, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(jsonobject1, "local_city"));
						model.setDp_introduce(JSONObjectUtil.optString_JX(jsonobject1, "msg"));//介绍
						model.setPicture(JSONObjectUtil.optString_JX(jsonobject1, "imgs"));//图片
						model.setTicket(JSONObjectUtil.optString_JX(jsonobject1, "allwadi"));//点赞
						model.setPl_num(JSONObjectUtil.optString_JX(jsonobject1, "commentnum"));//评论
						model.setCreatetime(JSONObjectUtil.optString_JX(jsonobject1, "createtime"));
						model.setPhoto(JSONObjectUtil.optString_JX(jsonobject1, "photo"));//头像
						model.setPic_num(JSONObjectUtil.optString_JX(jsonobject1, "picnum"));
						model.setDianping_now(JSONObjectUtil.optString_JX(jsonobject1, "rank"));//当前点评的排名

						// Merchant fields are copied only when "bussdata" is present, but the
						// entry is added to the list either way.
						JSONObject jsonobject_bussdata = jsonobject1.optJSONObject("bussdata");
					 if (jsonobject_bussdata!=null) {//数据可能为空
						 	//商家的内容
							model.setDp_id(JSONObjectUtil.optString_JX(jsonobject_bussdata, "uid"));
							model.setDp_level(JSONObjectUtil.optString_JX(jsonobject_bussdata, "wabilv"));
							model.setDp_name(JSONObjectUtil.optString_JX(jsonobject_bussdata, "nickname"));
							model.setDp_work(JSONObjectUtil.optString_JX(jsonobject_bussdata, "profession"));
							model.setDp_province(JSONObjectUtil.optString_JX(jsonobject_bussdata, "local_provinces"));
							model.setDp_city(JSONObjectUtil.optString_JX(jsonobject_bussdata, "local_city"));
							model.setDp_description(JSONObjectUtil.optString_JX(jsonobject_bussdata, "comaddr"));
							model.setDianping(JSONObjectUtil.optString_JX(jsonobject_bussdata, "dianping"));
							model.setDp_photo(JSONObjectUtil.optString_JX(jsonobject_bussdata, "photo"));

					 	//团购的内容
							if (!"0".equals(pid)) {
							JSONObject jsonobject_tgdata = jsonobject1.optJSONObject("tgdata");
								model.setDp_tgname(JSONObjectUtil.optString_JX(jsonobject_tgdata, "tgname"));
								model.setDp_price(JSONObjectUtil.optString_JX(jsonobject_tgdata, "price"));
								model.setDp_tgid(JSONObjectUtil.optString_JX(jsonobject_tgdata, "tgid"));
								model.setDp_tgprice(JSONObjectUtil.optString_JX(jsonobject_tgdata, "tgprice"));
								model.setDp_tgpic(JSONObjectUtil.optString_JX(jsonobject_tgdata, "tgpic"));
							}
						}
					       list.add(model);
					} else if ("dianbo".equals(btype)) {
				           model.setUid(JSONObjectUtil.optString_JX(jsonobject1, "uid"));
				           String str_id=JSONObjectUtil.optString_JX(jsonobject1, "vid");
						   model.setDetail_id(str_id);
						   model.setVhtml5(JSONObjectUtil.optString_JX(jsonobject1, "vhtml5"));
						   model.setType(JSONObjectUtil.optString_JX(jsonobject1, "type"));
						   model.setName(JSONObjectUtil.optString_JX(jsonobject1, "nickname"));
						   model.setSex(JSONObjectUtil.optString_JX(jsonobject1, "gender"));
				           model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv","0"));
						   model.setProvince(JSONObjectUtil.optString_JX(jsonobject1, "local_provinces"));
						   model.setCity(JSONObjectUtil.optString_JX(jsonobject1, "local_city"));
						   model.setDescription(JSONObjectUtil.optString_JX(jsonobject1, "vname"));
						   model.setPhoto(JSONObjectUtil.optString_JX(jsonobject1, "photo"));
						   model.setPicture(JSONObjectUtil.optString_JX(jsonobject1, "vpic"));
						   model.setPic_num(JSONObjectUtil.optString_JX(jsonobject1, "picnum","0"));
				            model.setTicket(JSONObjectUtil.optString_JX(jsonobject1, "allwadi","0"));
						   model.setCreatetime(JSONObjectUtil.optString_JX(jsonobject1, "createtime"));
						   model.setPl_num(JSONObjectUtil.optString_JX(jsonobject1, "commentnum","0"));//评论
				           model.setVhtml5(JSONObjectUtil.optString_JX(jsonobject1, "vhtml5"));
						   model.setHeight(jsonobject1.optInt("vpheight"));
						   model.setWidth(jsonobject1.optInt("vpwidth"));
						   model.setDp_work(JSONObjectUtil.optString_JX(jsonobject1, "work"));//职位
						   model.setDp_workpos(JSONObjectUtil.optString_JX(jsonobject1, "comaddr"));//单位
				           model.setLevel(JSONObjectUtil.optString_JX(jsonobject1, "wabilv","0"));
						   list.add(model);
					}
				}

			}

		} catch (JSONException e) {
			// An invalid JSON response leaves list null, so null is returned; the exception is
			// only printed.
			e.printStackTrace();
		}
		return list;
	}
}
