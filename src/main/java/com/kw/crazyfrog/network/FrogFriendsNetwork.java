/*
 * Turns a JSON feed response into a list of FrogFriendsModel items, each carrying its comments and
 * each comment's gifts. paraseData sends flag 1000 to getdata. getdata caches page 1, reads the
 * paging fields, then builds one model per entry of the nested data.data array, picking the fields
 * to copy by each entry's "btype". setJSON then fills every model's comment list. The list,
 * maxpage, LoadMore and interactNum fields are overwritten by each parse, so a caller should read
 * the getters right after paraseData returns for the same response.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only paraseData is overridden here. The parsed result is returned, while the paging state is
 * left in fields for the caller to query afterwards.
 */
public class FrogFriendsNetwork extends VolleyBaseNetWork {

	/**
	 * Set by getdata to false when the requested page is past maxpage or maxpage is 0, and true
	 * otherwise. With maxpage 3, page 3 gives true and page 4 gives false.
	 */
	private boolean LoadMore;
	/**
	 * Reset to null at the start of each parse and replaced only when the response status is "0".
	 * Any other status, or a JSONException before that point, returns null.
	 */
	private ArrayList<FrogFriendsModel> list = null;
	/**
	 * Read with optInt, so a missing or non-numeric "maxpage" becomes 0, which getdata treats as
	 * no more pages.
	 */
	private int maxpage;
	/**
	 * Receives the whole page-1 response object under the CacheName given to paraseData.
	 */
	private AppCacheUtil mCache;
	/**
	 * Read from the response with "0" passed as the fallback argument to optString_JX, and only
	 * updated when the status is "0".
	 */
	private String interactNum;

	/**
	 * The cache given here is the only place getdata writes page-1 responses to.
	 */
	public FrogFriendsNetwork(AppCacheUtil mCache) {
		this.mCache = mCache;
	}

	public String getInteractNum() {
		return interactNum;
	}

	public void setInteractNum(String interactNum) {
		this.interactNum = interactNum;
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

	/**
	 * 解析数据
	 */
	@Override
	public Object paraseData(int flag, String response, int page,
			String CacheName) {
		// Only flag 1000 is parsed. Any other flag returns null and leaves every field unchanged.
		switch (flag) {
		case 1000:
			return getdata(response, page, CacheName);
		default:
			break;
		}
		return null;
	}

	/**
	 * 解析邻蛙圈数据
	 * 
	 * @param response
	 * @param page
	 * @param CacheName
	 * 
	 * @return
	 */
	@SuppressWarnings("null")
	private ArrayList<FrogFriendsModel> getdata(String response, int page,
			String CacheName) {
		JSONObject object = null;
		// Cleared first so that a response which fails or has a non-"0" status returns null, not
		// the previous call's list.
		list = null;
		try {
			// A malformed response string throws JSONException here and jumps to the catch with
			// list still null.
			object = new JSONObject(response);
			// Only page 1 is cached, and only when its status is "0". A response whose status is
			// not "0" leaves the cached copy under CacheName in place.
			if (page == 1
					&& ("0").equals(JSONObjectUtil.optString_JX(object, "status"))) {
				if (object != null) {
					mCache.put(CacheName, object);
				}
			}
			// Nothing below runs unless status is exactly the string "0". Otherwise list stays
			// null, and maxpage, LoadMore and interactNum keep their earlier values.
			if (("0").equals(JSONObjectUtil.optString_JX(object, "status"))) {
				// The list is created before the page check, so an out-of-range page returns an
				// empty list rather than null. Callers can tell "no more data" (empty) from "bad
				// response" (null).
				list = new ArrayList<FrogFriendsModel>();
				setInteractNum(JSONObjectUtil.optString_JX(object,
						"interactNum", "0"));
				// Feed entries sit two levels deep: the top-level "data" object holds another
				// "data" array, read at the loop below.
				JSONObject object_data = object.optJSONObject("data");
				maxpage = object.optInt("maxpage");
				// Both conditions stop parsing before the entries are read. With maxpage 0 even
				// page 1 returns an empty list, and with maxpage 2 a request for page 5 does the
				// same.
				if (page > maxpage || maxpage == 0) {
					setLoadMore(false);
					return list;
				} else {
					setLoadMore(true);
				}
				JSONArray data = object_data.optJSONArray("data");
				// Entries are added in server order. An entry whose btype matches none of the
				// branches below is dropped, and its model is discarded.
				for (int i = 0; i < data.length(); i++) {
					JSONObject ob = data.optJSONObject(i);
					FrogFriendsModel model = new FrogFriendsModel();
					String btype = JSONObjectUtil.optString_JX(ob, "btype");
					model.setBtype(btype);
					// In the blog branch the detail id comes from "blogid" and the detail uid from
					// "bloguid", not from "uid". The title falls back to "" when absent.
					if (("blog").equals(btype)) {
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						String str_id = JSONObjectUtil
								.optString_JX(ob, "blogid");// 参数
						model.setDetail_id(str_id);
						model.setDetail_uid(JSONObjectUtil.optString_JX(ob,
								"bloguid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						model.setBtitle(JSONObjectUtil.optString_JX(ob,
								"btitle", ""));
						model.setDescription(JSONObjectUtil.optString_JX(ob,
								"bcontent"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil
								.optString_JX(ob, "imgs"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						setJSON(ob, model);
						list.add(model);
					} else if (("tg").equals(btype)) {
						String str_id = JSONObjectUtil.optString_JX(ob, "tgid",
								"0");// 参数
						model.setDetail_id(str_id);
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob,
								"tgname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob,
								"tgpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setPrice(JSONObjectUtil.optString_JX(ob,
								"tgprice", "0"));
						model.setOld_price(JSONObjectUtil.optString_JX(ob,
								"price", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						setJSON(ob, model);
						list.add(model);
					} else if (("weibo").equals(btype)) {
						String post_type = JSONObjectUtil.optString_JX(ob,
								"posttype");
						if (!CommonUtil.isEmpty(post_type)) {
							model.setPost_type(post_type);
							JSONObject object_post = ob.optJSONObject("post");
							if (object_post != null) {
								model.setPost_name(JSONObjectUtil
										.optString_JX(object_post, "postname"));
								model.setPostid(JSONObjectUtil.optString_JX(
										object_post, "postid"));
								model.setPostuid(JSONObjectUtil.optString_JX(
										object_post, "postuid"));
								model.setPost_photo(JSONObjectUtil
										.optString_JX(object_post, "photo"));
								if (("weibo").equals(post_type)) {
									model.setPost_content(JSONObjectUtil
											.optString_JX(object_post, "msg"));
								} else if (("photo").equals(post_type)) {
									String str = JSONObjectUtil.optString_JX(
											object_post, "aname");
									// The literal album name "未分类" is swapped for the fixed label
									// "我的相册". Any other name is kept as given.
									if ("未分类".equals(str)) {
										model.setPost_content("我的相册");
									} else {
										model.setPost_content(str);
									}
									model.setAid(JSONObjectUtil.optString_JX(
											object_post, "aid"));
									model.setPid(JSONObjectUtil.optString_JX(
											object_post, "pid"));
								} else if (("video").equals(post_type)) {
									model.setPost_content(JSONObjectUtil
											.optString_JX(object_post, "vname"));
								} else if (("blog").equals(post_type)) {
									model.setPost_title(JSONObjectUtil
											.optString_JX(object_post,
													"btitle", ""));
									model.setPost_content(JSONObjectUtil
											.optString_JX(object_post,
													"bcontent"));
								} else if (("music").equals(post_type)) {
									model.setPost_content(JSONObjectUtil
											.optString_JX(object_post, "vname"));
								} else if (("dianping").equals(post_type)) {
									model.setPost_content(JSONObjectUtil
											.optString_JX(object_post, "msg"));
								} else if (("tg").equals(post_type)) {
									model.setPost_content(JSONObjectUtil
											.optString_JX(object_post, "tgname"));
								} else if (("pic").equals(post_type)) {
									model.setPost_content(JSONObjectUtil
											.optString_JX(object_post, "aname"));
									// For "pic" posts this overwrites the postid set a few lines
									// above with the "abatch" value.
									model.setPostid(JSONObjectUtil.optString_JX(
											object_post, "abatch"));
								} else if (("dianbo").equals(post_type)) {
									String str = JSONObjectUtil.optString_JX(
											object_post, "vname");
									// An empty or missing "vname" on a dianbo post is shown as the
									// fixed label "短拍".
									if (CommonUtil.isEmpty(str)) {
										model.setPost_content("短拍");
									} else {
										model.setPost_content(str);
									}
									// The dianbo post's "vpic" is stored as the picture. The check
									// after this block skips the outer "imgs" for dianbo, so this
									// value is not overwritten.
									model.setPicture(JSONObjectUtil
											.optString_JX(object_post, "vpic"));
									model.setVhtml5(JSONObjectUtil
											.optString_JX(object_post, "vhtml5"));
								}
							}
						}
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						// For weibo the detail id is "wid" and the detail uid is the entry's own
						// "uid".
						model.setDetail_id(JSONObjectUtil.optString_JX(ob,
								"wid"));
						model.setDetail_uid(JSONObjectUtil.optString_JX(ob,
								"uid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob,
								"msg"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						// post_type may be empty here. equals then returns false, so non-post
						// weibo entries still get "imgs" as their picture.
						if (!("dianbo").equals(post_type)) {
							model.setPicture(JSONObjectUtil.optString_JX(ob,
									"imgs"));
						}
						model.setPic_num(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						setJSON(ob, model);
						list.add(model);
					} else if (("album").equals(btype)) {
						// Album entries use "apid" as the detail id and also keep "pid" and "aid"
						// separately.
						String str_id = JSONObjectUtil.optString_JX(ob, "apid");// 参数
						model.setDetail_id(str_id);
						model.setDetail_uid(JSONObjectUtil.optString_JX(ob,
								"uid"));
						model.setPid(JSONObjectUtil.optString_JX(ob, "pid"));
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setAid(JSONObjectUtil.optString_JX(ob, "aid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						String str = JSONObjectUtil.optString_JX(ob, "aname");
						// Same "未分类" substitution as for photo posts, applied here to the album
						// entry's description.
						if ("未分类".equals(str)) {
							model.setDescription("我的相册");
						} else {
							model.setDescription(str);
						}
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob, "pic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						// Unlike the other branches, album passes "0" as the fallback for
						// createtime.
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime", "0"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						setJSON(ob, model);
						list.add(model);
					} else if (("video").equals(btype)) {
						// Video entries use "vid" as the detail id and "vpic" as the picture.
						String str_id = JSONObjectUtil.optString_JX(ob, "vid");// 参数
						model.setDetail_id(str_id);
						model.setDetail_uid(JSONObjectUtil.optString_JX(ob,
								"uid"));
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob,
								"vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob,
								"vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						setJSON(ob, model);
						list.add(model);
					} else if (("music").equals(btype)) {
						// Music also uses "vid" and "vpic" but, unlike video, sets no detail uid.
						String str_id = JSONObjectUtil.optString_JX(ob, "vid");// 参数
						model.setDetail_id(str_id);
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob,
								"vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob,
								"vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						setJSON(ob, model);
						list.add(model);
					} else if (("dianping").equals(btype)) {
						// Dianping entries keep "dpid" as the detail id. The pid read next decides
						// whether group-buy data is read further down.
						String str_id = JSONObjectUtil.optString_JX(ob, "dpid");// 参数
						model.setDetail_id(str_id);
						String pid = JSONObjectUtil.optString_JX(ob, "pid");
						model.setPid(pid);
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						// For dianping, "msg" goes to dp_introduce rather than description, and
						// "rank" is stored as dianping_now.
						model.setDp_introduce(JSONObjectUtil.optString_JX(ob,
								"msg"));
						model.setPicture(JSONObjectUtil
								.optString_JX(ob, "imgs"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setDianping_now(JSONObjectUtil.optString_JX(ob,
								"rank"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						// Business fields are copied only when a "bussdata" object is present.
						// Without it, all dp_ business fields stay unset on the model.
						JSONObject bussdata = ob.optJSONObject("bussdata");
						if (bussdata != null) {
							model.setDp_id(JSONObjectUtil.optString_JX(bussdata,
									"uid"));
							model.setType(JSONObjectUtil.optString_JX(ob,
									"type"));
							model.setDp_level(JSONObjectUtil.optString_JX(
									bussdata, "wabilv", "0"));
							model.setDp_name(JSONObjectUtil.optString_JX(
									bussdata, "nickname"));
							model.setDp_work(JSONObjectUtil.optString_JX(
									bussdata, "profession"));
							model.setDp_province(JSONObjectUtil.optString_JX(
									bussdata, "local_provinces"));
							model.setDp_city(JSONObjectUtil.optString_JX(
									bussdata, "local_city"));
							model.setDp_description(JSONObjectUtil.optString_JX(
									bussdata, "comaddr"));
							model.setDianping(JSONObjectUtil.optString_JX(
									bussdata, "dianping"));
							model.setDp_photo(JSONObjectUtil.optString_JX(
									bussdata, "photo"));
							// A pid other than "0" also pulls the group-buy name, id, prices and
							// picture from the "tgdata" object.
							if (!("0").equals(pid)) {
								JSONObject tgdata = ob.optJSONObject("tgdata");
								model.setDp_tgname(JSONObjectUtil.optString_JX(
										tgdata, "tgname"));
								model.setDp_tgid(JSONObjectUtil.optString_JX(
										tgdata, "tgid"));
								model.setDp_price(JSONObjectUtil.optString_JX(
										tgdata, "price"));
								model.setDp_tgprice(JSONObjectUtil
										.optString_JX(tgdata, "tgprice"));
								model.setDp_tgpic(JSONObjectUtil.optString_JX(
										tgdata, "tgpic"));
							}
						}
						setJSON(ob, model);
						list.add(model);
					} else if (("dianbo").equals(btype)) {
						// Dianbo entries also take "work", "comaddr" and the video's pixel size.
						// optInt gives 0 for a missing "vpheight" or "vpwidth".
						model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
						String str_id = JSONObjectUtil.optString_JX(ob, "vid");// 参数
						model.setDetail_id(str_id);
						model.setDetail_uid(JSONObjectUtil.optString_JX(ob,
								"uid"));
						model.setType(JSONObjectUtil.optString_JX(ob, "type"));
						model.setName(JSONObjectUtil.optString_JX(ob,
								"nickname"));
						model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
						model.setLevel(JSONObjectUtil.optString_JX(ob,
								"wabilv", "0"));
						model.setProvince(JSONObjectUtil.optString_JX(ob,
								"local_provinces"));
						model.setCity(JSONObjectUtil.optString_JX(ob,
								"local_city"));
						model.setDescription(JSONObjectUtil.optString_JX(ob,
								"vname"));
						model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
						model.setPicture(JSONObjectUtil.optString_JX(ob,
								"vpic"));
						model.setPic_num(JSONObjectUtil.optString_JX(ob,
								"picnum", "0"));
						model.setTicket(JSONObjectUtil.optString_JX(ob,
								"allwadi", "0"));
						model.setCreatetime(JSONObjectUtil.optString_JX(ob,
								"createtime"));
						model.setPl_num(JSONObjectUtil.optString_JX(ob,
								"commentnum", "0"));
						model.setVhtml5(JSONObjectUtil
								.optString_JX(ob, "vhtml5"));
						model.setDp_work(JSONObjectUtil.optString_JX(ob,
								"work"));
						model.setDp_workpos(JSONObjectUtil.optString_JX(ob,"comaddr"));
						model.setHeight(ob.optInt("vpheight"));
						model.setWidth(ob.optInt("vpwidth"));
						setJSON(ob, model);
						list.add(model);
					}
				}

			}
		} catch (JSONException e) {
			// The exception is only logged. The method then returns whatever list holds, which is
			// null if the failure came before the status check created it.
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 解析json
	 * 
	 * @param ob
	 * @param model
	 */
	private void setJSON(JSONObject ob, FrogFriendsModel model) {
		// getJSONArray throws when "comments" is missing or not an array. That is caught here, and
		// the model still gets an empty comment list below.
		JSONArray comArray = null;
		try {
			comArray = ob.getJSONArray("comments");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Created before the check so every parsed model ends up with a non-null comment list,
		// empty when there are no comments.
		ArrayList<CommentsModel> comList = new ArrayList<CommentsModel>();
		if (null != comArray && comArray.length() > 0) {
			for (int j = 0; j < comArray.length(); j++) {
				// Each comment is read in array order, and its fields are copied one to one from
				// keys of the same names.
				JSONObject comObject = comArray.optJSONObject(j);
				CommentsModel comModel = new CommentsModel();
				comModel.setRcid(JSONObjectUtil.optString_JX(comObject, "rcid"));
				comModel.setRcuid(JSONObjectUtil.optString_JX(comObject,
						"rcuid"));
				comModel.setRcnickname(JSONObjectUtil.optString_JX(comObject,
						"rcnickname"));
				comModel.setRcphoto(JSONObjectUtil.optString_JX(comObject,
						"rcphoto"));
				comModel.setRuid(JSONObjectUtil.optString_JX(comObject, "ruid"));
				comModel.setRnickname(JSONObjectUtil.optString_JX(comObject,
						"rnickname"));
				comModel.setRphoto(JSONObjectUtil.optString_JX(comObject,
						"rphoto"));
				comModel.setRctext(JSONObjectUtil.optString_JX(comObject,
						"rctext"));
				comModel.setCreatetime(JSONObjectUtil.optString_JX(comObject,
						"createtime"));
				comModel.setIsreply(JSONObjectUtil.optString_JX(comObject,
						"isreply"));
				comModel.setRercid(JSONObjectUtil.optString_JX(comObject,
						"rercid"));
				comModel.setFrcid(JSONObjectUtil
						.optString_JX(comObject, "frcid"));
				comModel.setIsaread(JSONObjectUtil.optString_JX(comObject,
						"isaread"));
				comModel.setGids(JSONObjectUtil.optString_JX(comObject, "gids"));
				// 一组评论中的 礼物信息
				JSONArray comGitsArray = comObject.optJSONArray("gifts");
				ArrayList<CommentsGiftsModel> comGigtsList = new ArrayList<CommentsGiftsModel>();
				if (null != comGitsArray && comGitsArray.length() > 0) {
					for (int z = 0; z < comGitsArray.length(); z++) {
						JSONObject comGitsObject = comGitsArray.optJSONObject(z);
						CommentsGiftsModel comGitsModel = new CommentsGiftsModel();
						comGitsModel.setGid(JSONObjectUtil.optString_JX(
								comGitsObject, "gid"));
						comGitsModel.setGname(JSONObjectUtil.optString_JX(
								comGitsObject, "gname"));
						comGitsModel.setGpic(JSONObjectUtil.optString_JX(
								comGitsObject, "gpic"));
						comGitsModel.setGcate(JSONObjectUtil.optString_JX(
								comGitsObject, "gcate"));
						comGitsModel.setWadi(JSONObjectUtil.optString_JX(
								comGitsObject, "wadi"));
						comGitsModel.setWabi(JSONObjectUtil.optString_JX(
								comGitsObject, "wabi"));
						comGitsModel.setCreatetime(JSONObjectUtil
								.optString_JX(comGitsObject, "createtime"));
						comGigtsList.add(comGitsModel);
					}
					// Both branches attach the same list object, filled only when gifts were
					// present.
					comModel.setGifts(comGigtsList);
				} else {
					comModel.setGifts(comGigtsList);
				}
				comList.add(comModel);
			}

			// The model receives the filled list here, or the empty list in the else branch.
			model.setComments(comList);
		} else {
			model.setComments(comList);
		}
	}

}
