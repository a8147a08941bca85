/*
 * Parses the blacklist response (flag 1000) into a list of BlackNameModel entries and tracks
 * whether paging should continue in the LoadMore flag. Callers read isLoadMore after a parse. The
 * flag is only updated when the status is "0", so after a failed or malformed response it keeps
 * its previous value.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.BlackNameModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackNameNetwork extends VolleyBaseNetWork {
    /**
     * Starts false by Java default and is changed only by getdata.
     */
    private boolean LoadMore;

    public boolean isLoadMore() {
        return LoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        LoadMore = loadMore;
    }

    /**
     * 重写父类方法，根据不同Activity传来的不同flag解析数据
     */
    @Override
    public Object paraseData(int flag, String response, int page, String CatchName) {
        switch (flag) {
            // 黑名单列表
            case 1000:
                return getdata(response, page, CatchName);
            default:
                return null;
        }
    }

    private ArrayList<BlackNameModel> getdata(String response, int page, String CatchName) {
        // Stays null unless the status is "0". So null means a server error or bad JSON, while an
        // empty list means a successful page with no entries.
        ArrayList<BlackNameModel> list = null;
        try {
            JSONObject object = new JSONObject(response);
            if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                list = new ArrayList<BlackNameModel>();
                JSONArray data = object.optJSONArray("data");
                // Any returned rows are taken to mean another page may exist.
                if (data.length() > 0) {
                    setLoadMore(true);

                    // Each row copies the common profile fields. Type "1" adds gender, work, work
                    // position and birthday; type "2" adds address, phone and rating; any other
                    // type gets only the common fields.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject ob = data.optJSONObject(i);
                        BlackNameModel model = new BlackNameModel();
                        String uid = JSONObjectUtil.optString_JX(ob, "uid");
                        model.setUid(uid);
                        model.setUname(JSONObjectUtil.optString_JX(ob, "uname"));
                        model.setNickname(JSONObjectUtil.optString_JX(ob, "nickname"));
                        model.setLocal_provinces(JSONObjectUtil.optString_JX(ob, "local_provinces"));
                        model.setLocal_city(JSONObjectUtil.optString_JX(ob, "local_city"));
                        model.setFans_num(JSONObjectUtil.optString_JX(ob, "fans_num"));
                        model.setIs_v(JSONObjectUtil.optString_JX(ob, "is_v"));
                        model.setWabilv(JSONObjectUtil.optString_JX(ob, "wabilv"));
                        model.setTagtype(JSONObjectUtil.optString_JX(ob, "tagtype"));
                        model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
                        model.setHis_wadi(JSONObjectUtil.optString_JX(ob, "his_wadi"));
                        String type = JSONObjectUtil.optString_JX(ob, "type");
                        model.setType(type);
                        if ("1".equals(type)) {
                            model.setGender(JSONObjectUtil.optString_JX(ob, "gender"));
                            model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
                            model.setWorkpos(JSONObjectUtil.optString_JX(ob, "workpos"));
                            model.setBrithday(JSONObjectUtil.optString_JX(ob, "brithday"));
                        } else if ("2".equals(type)) {
                            model.setComaddr(JSONObjectUtil.optString_JX(ob, "comaddr"));
                            model.setComphone(JSONObjectUtil.optString_JX(ob, "comphone"));
                            model.setDianping(JSONObjectUtil.optString_JX(ob, "dianping"));
                        }
                        list.add(model);
                    }
                } else {
                    // An empty first page keeps LoadMore true, while an empty later page stops
                    // paging. For example, page 3 with data [] returns an empty list and sets
                    // LoadMore to false.
                    if (page == 1) {
                        setLoadMore(true);
                    } else {
                        setLoadMore(false);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
