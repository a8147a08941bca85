/*
 * Turns a server response into a JSONObject when paraseData receives flag 1000, 2000, 3000 or
 * 4000. Any other flag, or text that is not valid JSON, yields null, and the caller must handle
 * that.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonHeaderNetwork extends VolleyBaseNetWork {

	@Override
	public Object paraseData(int flag, String response, int page, String CatchName) {
		Object result = null;
		switch (flag) {
		case 1000:
			result = getdata(response);
			break;
		case 2000:
			result = getdata(response);
			break;
		case 3000:
			result = getdata(response);
			break;
		case 4000:
			result = getdata(response);
			break;
		default:
			break;
		}
		return result;

	}

	private Object getdata(String response) {
		JSONObject object = null;
		try {
			object = new JSONObject(response);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

}
