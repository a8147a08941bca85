/*
 * Turns the contribution-board response into a list of ContributeModel rows and keeps the board's
 * totwadi value for the caller. paraseData sends flag 1000 to getdata, and any other flag yields
 * null. getdata adds the ftArr entries first and then the data entries to one list. It stores
 * totwadi as a side effect, so getTotwadi should be read after getdata has run on a response whose
 * status is "0".
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ContributeModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 
 * 贡献榜的解析
 */
public class ContributeNetwork extends VolleyBaseNetWork {

	/**
	 * Overwritten only by a status "0" response; after any other response it keeps the value from
	 * the previous successful parse.
	 */
	private String totwadi;

	@Override
	public Object paraseData(int flag, String json, int retart, String CacheName) {
		switch (flag) {
		case 1000:
			return getdata(json);

		}

		return null;
	}

	public String getTotwadi() {
		return totwadi;
	}

	public void setTotwadi(String totwadi) {
		this.totwadi = totwadi;
	}

	/* 
	 * 贡献榜的解析 
	 */
	public ArrayList<ContributeModel> getdata(String json) {

		// Stays null unless status is "0", so callers get null for an error status and an empty
		// list when both arrays are missing or empty.
		ArrayList<ContributeModel> list = null;
		ContributeModel model=null;
		JSONObject ob = null;
		String type = "";
		
		JSONArray ftArr=null;
		JSONArray data=null;
		

		try {
			ob = new JSONObject(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if ("0".equals(JSONObjectUtil.optString_JX(ob, "status"))) {

			list = new ArrayList<ContributeModel>();
			setTotwadi(JSONObjectUtil.optString_JX(ob, "totwadi"));
			// Both arrays are fetched here because ob is reused as the per-entry object in the
			// loops below, which replaces the top-level response object.
			ftArr=ob.optJSONArray("ftArr");
			data=ob.optJSONArray("data");
		
			if(ftArr!=null&&ftArr.length()>0){
				for(int i=0;i<ftArr.length();i++){
					
					ob = null;
					try {
						ob = ftArr.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					model = new ContributeModel();
					type = JSONObjectUtil.optString_JX(ob, "type");
					// Gender is copied only for type "1" entries; for other types it stays at
					// whatever a new ContributeModel starts with.
					if ("1".equals(type)) {
						model.setGender(JSONObjectUtil.optString_JX(ob
								, "gender"));
					}
					model.setType(type);
					
					model.setWabilv(JSONObjectUtil.optString_JX(ob, "wabilv"));
					model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
					model.setLocal_provinces(JSONObjectUtil.optString_JX(ob, 
							"local_provinces"));
					model.setNickname(JSONObjectUtil.optString_JX(ob, "nickname"));
					model.setLocal_city(JSONObjectUtil.optString_JX(ob, "local_city"));
					model.setIs_v(JSONObjectUtil.optString_JX(ob, "is_v"));
					model.setSumdi(JSONObjectUtil.optString_JX(ob, "sumdi"));
					model.setBeuid(JSONObjectUtil.optString_JX(ob, "beuid"));
					model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
					list.add(model);
				}
			}
			
			// Entries from data are appended after the ftArr ones, so with two ftArr entries and
			// three data entries the list holds five rows in that order.
			if(data!=null&&data.length()>0){
				for(int i=0;i<data.length();i++){
					
					ob = null;
					try {
						ob = data.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					model = new ContributeModel();
					type = JSONObjectUtil.optString_JX(ob, "type");
					if ("1".equals(type)) {
						model.setGender(JSONObjectUtil.optString_JX(ob
								, "gender"));
					}
					model.setType(type);
					
					model.setWabilv(JSONObjectUtil.optString_JX(ob, "wabilv"));
					model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
					model.setLocal_provinces(JSONObjectUtil.optString_JX(ob, 
							"local_provinces"));
					model.setNickname(JSONObjectUtil.optString_JX(ob, "nickname"));
					model.setLocal_city(JSONObjectUtil.optString_JX(ob, "local_city"));
					model.setIs_v(JSONObjectUtil.optString_JX(ob, "is_v"));
					model.setSumdi(JSONObjectUtil.optString_JX(ob, "sumdi"));
					model.setBeuid(JSONObjectUtil.optString_JX(ob, "beuid"));
					model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
					list.add(model);
				}
			}
			
		}
		return list;
	}
}
