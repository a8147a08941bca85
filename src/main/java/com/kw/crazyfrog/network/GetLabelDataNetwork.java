package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flag 1000 (label list) yields the response as a JSONObject. Any other flag yields null.
 */
public class GetLabelDataNetwork extends VolleyBaseNetWork {

    @Override
    public Object paraseData(int flag, String response, int page, String CatchName) {
        switch (flag) {
            case 1000:
                return getdata(response);
            default:
                return null;
        }
    }

    /**
     * Returns null when the response is not valid JSON.
     */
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
