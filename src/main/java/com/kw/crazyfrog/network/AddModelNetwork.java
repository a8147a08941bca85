/*
 * Parses a raw response string into an org.json JSONObject for flags 1000, 2000 and 3000, and
 * returns null for any other flag.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;

import org.json.JSONException;
import org.json.JSONObject;

public class AddModelNetwork extends VolleyBaseNetWork {
    /**
     * 重写父类方法，根据不同Activity传来的不同flag解析数据
     */
    @Override
    public Object paraseData(int flag, String response, int page, String CatchName) {
        switch (flag) {
            case 1000:
                return getdata(response);
            // 发布商惠
            case 2000:
                return getdata(response);
            case 3000:
                return getdata(response);
            default:
                return null;
        }
    }

    /**
     * Malformed JSON is only logged through the stack trace and null is returned, so callers
     * casting the result get null.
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
