/*
 * Turns server replies into either a page of HqBusinessModel records or a raw JSONObject,
 * depending on the request flag. Flags 1000 and 2000 both use the paged parser, which also stores
 * three top-level counts (paynum, weinum, tuinum) and the load-more flag on the instance. Flag
 * 3000 returns the parsed JSON object without further processing. Because a paged parse splits its
 * result between the returned list and instance fields, callers read the getters after paraseData
 * returns and before the next reply is parsed on the same instance.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.HqBusinessModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HqBusinessNetwork extends VolleyBaseNetWork{
	/**
	 * Follows the same rule as the other paged parsers: true after a non-empty page or an empty
	 * page 1, and false after an empty later page.
	 */
	private boolean LoadMore;

	/**
	 * These counts come from the top level of the latest successful paged reply, each read with
	 * "0" as the extra argument. They are overwritten on every status "0" reply, even one that
	 * carries no records.
	 */
	private String weinum;
	private String paynum;
	private String tuinum;
	
	public String getWeinum() {
		return weinum;
	}

	public void setWeinum(String weinum) {
		this.weinum = weinum;
	}

	public String getPaynum() {
		return paynum;
	}

	public void setPaynum(String paynum) {
		this.paynum = paynum;
	}

	public String getTuinum() {
		return tuinum;
	}

	public void setTuinum(String tuinum) {
		this.tuinum = tuinum;
	}

	public boolean isLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		LoadMore = loadMore;
	}

	@Override
	public Object paraseData(int flag, String response,int page,String CatchName) {
		Object data = null;
		switch (flag) {
		case 1000:
			data = getdata(response,page);
			break;
		case 2000:
			data = getdata(response,page);
			break;
		case 3000:
			data = getdata(response);
			break;

		default:
			break;
		}
		return data;
	}

	/**
	 * Returns null if the body is not valid JSON. No status check is done, so the caller must
	 * inspect the object.
	 */
	private Object getdata(String response) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Returns null on invalid JSON or a status other than "0". Otherwise it returns a list read
	 * from the "res" array, which may be empty.
	 */
	private ArrayList<HqBusinessModel> getdata(String response,int page) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(response);
			String status = JSONObjectUtil.optString_JX(jsonObject, "status");
			if ("0".equals(status)) {
				// The counts are stored before the array is examined, so they update even when the
				// page brings no records.
				setPaynum(JSONObjectUtil.optString_JX(jsonObject, "paynum", "0"));
				setWeinum(JSONObjectUtil.optString_JX(jsonObject, "weinum", "0"));
				setTuinum(JSONObjectUtil.optString_JX(jsonObject, "tuinum", "0"));
				ArrayList<HqBusinessModel> list = new ArrayList<HqBusinessModel>();
				JSONArray jsonArray = jsonObject.optJSONArray("res");
				// With a non-empty "res" the flag is set true. With an empty or missing array,
				// page 1 still sets true, while page 2 or later sets false.
				if (jsonArray != null && jsonArray.length() > 0) {
					setLoadMore(true);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject tempObject = jsonArray.optJSONObject(i);
						HqBusinessModel model = new HqBusinessModel();
						model.setUid(JSONObjectUtil.optString_JX(tempObject, "uid"));
						model.setPid(JSONObjectUtil.optString_JX(tempObject, "pid"));
						model.setTgid(JSONObjectUtil.optString_JX(tempObject, "tgid"));
						model.setCreatetime(JSONObjectUtil.optString_JX(tempObject, "createtime"));
						model.setStatus(JSONObjectUtil.optString_JX(tempObject, "status"));
						model.setIs_dp(JSONObjectUtil.optString_JX(tempObject, "is_dp"));
						model.setTgpic(JSONObjectUtil.optString_JX(tempObject, "tgpic"));
						model.setTguid(JSONObjectUtil.optString_JX(tempObject, "tguid"));
						model.setTgname(JSONObjectUtil.optString_JX(tempObject, "tgname"));
						// The amounts tgprice, price and wabi, and wabilv further down, are read
						// with "0" as the extra argument; all other fields are read without one.
						model.setTgprice(JSONObjectUtil.optString_JX(tempObject, "tgprice","0"));
						model.setPrice(JSONObjectUtil.optString_JX(tempObject, "price","0"));
						model.setStarttime(JSONObjectUtil.optString_JX(tempObject, "starttime"));
						model.setEndtime(JSONObjectUtil.optString_JX(tempObject, "endtime"));
						model.setTgcontext(JSONObjectUtil.optString_JX(tempObject, "tgcontext"));
						model.setWabi(JSONObjectUtil.optString_JX(tempObject, "wabi","0"));
						model.setPaytime(JSONObjectUtil.optString_JX(tempObject, "paytime"));
						model.setTuitext(JSONObjectUtil.optString_JX(tempObject, "tuitext"));
						model.setTuitime(JSONObjectUtil.optString_JX(tempObject, "tuitime"));
						model.setRtuitime(JSONObjectUtil.optString_JX(tempObject, "rtuitime"));
						model.setIs_report(JSONObjectUtil.optString_JX(tempObject, "is_report"));
						model.setIs_notui(JSONObjectUtil.optString_JX(tempObject, "is_notui"));
						model.setNickname(JSONObjectUtil.optString_JX(tempObject, "nickname"));
						model.setLocal_provinces(JSONObjectUtil.optString_JX(tempObject, "local_provinces"));
						model.setLocal_city(JSONObjectUtil.optString_JX(tempObject, "local_city"));
						model.setIs_v(JSONObjectUtil.optString_JX(tempObject, "is_v"));
						model.setWabilv(JSONObjectUtil.optString_JX(tempObject, "wabilv","0"));
						model.setTagtype(JSONObjectUtil.optString_JX(tempObject, "tagtype"));
						model.setPhoto(JSONObjectUtil.optString_JX(tempObject, "photo"));
						model.setGender(JSONObjectUtil.optString_JX(tempObject, "gender"));
						list.add(model);
					}
					return list;
				}else {
					if (page==1) {
						setLoadMore(true);
					}else {
						setLoadMore(false);
					}
					return list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
