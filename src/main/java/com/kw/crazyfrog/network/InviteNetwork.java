/*
 * Parses the reply to a single request (flag 1000) into a list of ContributeModel entries plus two
 * totals, totwadi and spwadi, kept on the instance. The list is returned from paraseData, and the
 * totals are read afterwards through their getters. Unlike the other parsers here, getdata is
 * public and catches JSON errors around each step instead of around the whole parse.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ContributeModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteNetwork extends VolleyBaseNetWork {
	/**
	 * Totals taken from the latest status "0" reply, each read with "0" as the extra argument.
	 */
	private String totwadi, spwadi;

	@Override
	public Object paraseData(int flag, String response, int page,String CacheName) {
		Object data = null;
		switch (flag) {
		case 1000:
			data = getdata(response);
			break;
		default:
			break;
		}
		return data;
	}

	public String getSpwadi() {
		return spwadi;
	}

	public void setSpwadi(String spwadi) {
		this.spwadi = spwadi;
	}

	public String getTotwadi() {
		return totwadi;
	}

	public void setTotwadi(String totwadi) {
		this.totwadi = totwadi;
	}

	/**
	 * Returns null when status is not "0", and an empty list when status is "0" but "data" is
	 * missing or empty. No paging state is kept here.
	 */
	public ArrayList<ContributeModel> getdata(String response) {
		JSONObject jsonObject = null;
		ArrayList<ContributeModel> list = null;
		try {
			jsonObject = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String status = JSONObjectUtil.optString_JX(jsonObject, "status");
		if ("0".equals(status)) {
			list = new ArrayList<ContributeModel>();
			setTotwadi(JSONObjectUtil.optString_JX(jsonObject, "totwadi", "0"));
			setSpwadi(JSONObjectUtil.optString_JX(jsonObject, "spwadi", "0"));
			JSONArray data = jsonObject.optJSONArray("data");
			if (data != null && data.length() > 0) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject ob = null;
					try {
						// getJSONObject throws for a non-object entry. The exception is only
						// printed, and the loop still builds and adds a model for that index.
						ob = data.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ContributeModel model = new ContributeModel();
					String type = JSONObjectUtil.optString_JX(ob, "type");
					// Gender is read only for entries whose type is "1"; for other types it stays
					// unset.
					if ("1".equals(type)) {
						model.setGender(JSONObjectUtil.optString_JX(ob, "gender"));
					}
					model.setType(type);
					model.setWabilv(JSONObjectUtil.optString_JX(ob, "wabilv"));
					model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
					model.setLocal_provinces(JSONObjectUtil.optString_JX(ob, "local_provinces"));
					model.setNickname(JSONObjectUtil.optString_JX(ob, "nickname"));
					model.setLocal_city(JSONObjectUtil.optString_JX(ob, "local_city"));
					model.setIs_v(JSONObjectUtil.optString_JX(ob, "is_v"));
					// The "wadi" value is stored through setSumdi.
					model.setSumdi(JSONObjectUtil.optString_JX(ob, "wadi"));
					model.setBeuid(JSONObjectUtil.optString_JX(ob, "beuid"));
					model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
					model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));
					list.add(model);
				}
			}
		}

		return list;
	}
}
