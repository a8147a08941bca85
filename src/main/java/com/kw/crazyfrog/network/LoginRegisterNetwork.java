/*
 * Returns the reply body parsed as a JSONObject for flags 1000 and 2000, leaving all field
 * handling to the caller; other flags and bodies that fail to parse give null.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterNetwork extends VolleyBaseNetWork{

	@Override
	public Object paraseData(int flag, String response,int page,String CatchName) {
		Object data = null;
		switch (flag) {
		case 1000:
			data = getdata(response);
			break;
		case 2000:
			data = getdata(response);
			break;

		default:
			break;
		}
		return data;
	}

	/**
	 * The JSONException is caught and printed, so invalid JSON returns null instead of throwing.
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

}
