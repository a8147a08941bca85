/*
 * Turns a paged JSON feed of mixed post types into a list of BusinessDongtaiModel items for a
 * Volley-based request class. paraseData sends flag 1111 to getdata, which checks the status,
 * records the total and maxpage, decides whether more pages remain, and maps each item onto shared
 * model fields according to its btype. After a parse, callers read getTotal, getMaxpage and
 * isLoadMore. Those fields change only when the response status is "0"; otherwise they keep their
 * earlier values.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDTNetwork extends VolleyBaseNetWork{
	/**
	 * Holds the result of the most recent getdata call; it is reset to null at the start of each
	 * parse.
	 */
	private ArrayList<BusinessDongtaiModel> list = null;
	/**
	 * True when the last successful parse found that the requested page is within maxpage, so the
	 * caller may ask for the next page.
	 */
	private boolean LoadMore;
	private AppCacheUtil mCache;
	/**
	 * Total item count as sent by the server, kept as a string and defaulting to "0" when the
	 * field is absent.
	 */
	private String total;
	/**
	 * Last page number the server reports; 0 means the feed has no pages.
	 */
	private int maxpage;
	
	
	public BusinessDTNetwork(AppCacheUtil mCache) {
		super();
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
	public Object paraseData(int flag, String response, int page, String CacheName) {
		Object model = null;
		switch (flag) {
		case 1111:
			model = getdata(response, page, CacheName);
			break;
		}
		return model;
	}
	//首页动态
	private ArrayList<BusinessDongtaiModel> getdata(String response,int page, String CacheName){
		// Clearing the field first means a response that fails to parse, or whose status is not
		// "0", returns null rather than the previous page's list.
		list = null;
		try {
			JSONObject rst = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(rst, "status");
			// Only status "0" produces a list; any other status leaves list null, and total,
			// maxpage and LoadMore untouched.
			if ("0".equals(status)) {
				setTotal(JSONObjectUtil.optString_JX(rst, "total", "0"));
				list = new ArrayList<BusinessDongtaiModel>();
				JSONObject object_data = rst.optJSONObject("data");
				// optInt yields 0 when maxpage is missing or not numeric, which the check below
				// treats as an empty feed.
				int maxpage = rst.optInt("maxpage");
				setMaxpage(rst.optInt("maxpage"));
				// For example, with maxpage 3, page 4 returns an empty list with LoadMore false,
				// while page 3 parses its items with LoadMore true; maxpage 0 always gives an
				// empty list.
				if (page > maxpage||maxpage==0) {
					setLoadMore(false);
					return list;
				}
				setLoadMore(true);
				// The item array sits one level down, under data.data, not directly under the
				// root.
				JSONArray data = object_data.optJSONArray("data");
				for (int i=0;i<data.length();i++) {
					JSONObject ob = data.optJSONObject(i);
					BusinessDongtaiModel model = new BusinessDongtaiModel();
					// Items are dispatched on btype; an item whose btype matches none of the
					// branches below is skipped and never added to the list.
					String btype = JSONObjectUtil.optString_JX(ob, "btype");
					model.setBtype(btype);
					if ("blog".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						// Each type keeps its detail id under a different key (blogid, tgid, wid,
						// apid, vid or dpid), all stored in the same detail_id field.
						model.setDetail_id(JSONObjectUtil.optString_JX(ob, "blogid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setBtitle(JSONObjectUtil.optString_JX(ob, "btitle"));
						model.setDescription(JSONObjectUtil.optString_JX(ob, "bcontent"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "imgs"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum","0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						list.add(model);
					}else if ("tg".equals(btype)) {
						// Group-buy items have no title or imgs; the description comes from tgname
						// and the picture from tgpic.
						model.setDetail_id(JSONObjectUtil.optString_JX(ob, "tgid"));
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob, "tgname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "tgpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
						// The discounted tgprice goes into price and the server's price goes into
						// old_price, so the two names are swapped between JSON and model.
						model.setPrice(JSONObjectUtil.optString_JX(ob, "tgprice","0"));
						model.setOld_price(JSONObjectUtil.optString_JX(ob, "price","0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,"commentnum", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setTgcontext(JSONObjectUtil.optString_JX(ob, "tgcontext"));
						list.add(model);
					}else if ("weibo".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(ob, "wid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob, "msg"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "imgs"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum","0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						list.add(model);
					}else if ("album".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						// Album items also keep aid and pid, which no other branch except dianping
						// sets.
						model.setAid(JSONObjectUtil.optString_JX(ob, "aid"));
						model.setPid(JSONObjectUtil.optString_JX(ob, "pid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(ob, "apid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						String str = JSONObjectUtil.optString_JX(ob, "aname");
						// One fixed server album name is replaced by a fixed display name; any
						// other aname is shown as sent.
						if ("未分类".equals(str)) {
							model.setDescription("我的相册");
						}else {
							model.setDescription(str);
						}
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "pic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum","0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						list.add(model);
					}else if ("video".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setDetail_id(JSONObjectUtil.optString_JX(ob, "vid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob, "vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum","0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						list.add(model);
					}else if ("music".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						// Music items use the same keys as video (vid, vname, vpic).
						model.setDetail_id(JSONObjectUtil.optString_JX(ob, "vid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob, "vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum","0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						list.add(model);
					}else if ("dianping".equals(btype)) {
						// Review items put their text in dp_introduce instead of description, and
						// store the rank field as dianping_now.
						model.setDetail_id(JSONObjectUtil.optString_JX(ob, "dpid"));
						// pid is kept in a local because it later decides whether group-buy data
						// is read.
						String pid = JSONObjectUtil.optString_JX(ob, "pid");
						model.setPid(pid);
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setDp_introduce(JSONObjectUtil.optString_JX(ob, "msg"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "imgs"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum","0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum","0"));
						model.setDianping_now(JSONObjectUtil.optString_JX(ob, "rank"));
						// bussdata describes the reviewed business; when it is absent, the item is
						// still added with only the reviewer fields filled.
						JSONObject bussdata = ob.optJSONObject("bussdata");
						if (bussdata!=null) {
							model.setDp_id(JSONObjectUtil.optString_JX(bussdata, "uid"));
							model.setType(JSONObjectUtil.optString_JX(ob, "type"));
							model.setDp_level(JSONObjectUtil.optString_JX(bussdata, "wabilv","0"));
							model.setDp_name(JSONObjectUtil.optString_JX(bussdata, "nickname"));
							model.setDp_work(JSONObjectUtil.optString_JX(bussdata, "profession"));
							model.setDp_province(JSONObjectUtil.optString_JX(bussdata, "local_provinces"));
							model.setDp_city(JSONObjectUtil.optString_JX(bussdata, "local_city"));
							model.setDp_description(JSONObjectUtil.optString_JX(bussdata, "comaddr"));
							model.setDianping(JSONObjectUtil.optString_JX(bussdata, "dianping"));
							model.setDp_photo(JSONObjectUtil.optString_JX(bussdata, "photo"));
							// A pid of "0" means the review has no linked group-buy, so tgdata is
							// read only for other pid values.
							if(!"0".equals(pid)){
								JSONObject tgdata = ob.optJSONObject("tgdata");
								model.setDp_tgname(JSONObjectUtil.optString_JX(tgdata, "tgname"));
								model.setDp_price(JSONObjectUtil.optString_JX(tgdata, "price"));
								model.setDp_tgprice(JSONObjectUtil.optString_JX(tgdata, "tgprice"));
								model.setDp_tgpic(JSONObjectUtil.optString_JX(tgdata, "tgpic"));
							}
						}
						list.add(model);
					}else if ("dianbo".equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						String str_id = JSONObjectUtil.optString_JX(ob, "vid");
						model.setDetail_id(str_id);
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob, "vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi","0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum","0"));
						// On-demand video items also carry an HTML5 link and player size, which
						// other video-like types do not set.
						model.setVhtml5(JSONObjectUtil.optString_JX(ob, "vhtml5"));
						// optInt gives 0 when vpheight or vpwidth is missing, so a view sizing a
						// player from these gets zero dimensions.
						model.setHeight(ob.optInt("vpheight"));
						model.setWidth(ob.optInt("vpwidth"));
						// The uploader's work and comaddr are stored in the review-style dp_work
						// and dp_workpos fields.
						model.setDp_work(JSONObjectUtil.optString_JX(ob, "work"));
						model.setDp_workpos(JSONObjectUtil.optString_JX(ob, "comaddr"));
						model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
						list.add(model);
					}
				}
			}
		} catch (JSONException e) {
			// On a parse error the stack trace is printed and nothing is rethrown; if the response
			// text itself was not valid JSON, list is still null.
			e.printStackTrace();
		}
		// The return is null, an empty list or the parsed items, depending on the status and page
		// checks above.
		return list;
	}
}
