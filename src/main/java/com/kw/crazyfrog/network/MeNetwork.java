/*
 * For flags 1000, 2000, 3000 and 4000 alike, parses the reply into a JSONObject and returns it
 * without checking status; any other flag, or invalid JSON, yields null.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;

import org.json.JSONException;
import org.json.JSONObject;

public class MeNetwork extends VolleyBaseNetWork{

	@Override
	public Object paraseData(int flag, String response,int page,String CacheName) {
		Object data = null;
		switch (flag) {
		case 1000:
			data = getdata(response);
			break;
		case 2000:
			data = getdata(response);
			break;
		case 3000:
			data = getdata(response);
			break;
		case 4000:
			data = getdata(response);
			break;
		default:
			break;
		}
		return data;
	}

	/**
	 * Shared by all four flags. A JSONException is printed and null is returned.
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
