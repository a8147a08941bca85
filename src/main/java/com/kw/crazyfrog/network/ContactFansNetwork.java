/*
 * Parses fan-list responses. Flags 2000 and 3000 return the raw JSONObject, and flag 3333 builds
 * ContactFansModel entries whose setters mostly mirror the JSON key names. On the list path, page
 * 1 is cached under the given name, and the rnum totals are stored in this instance. Each data
 * entry is then combined with its rcr relation record, found by uid. Callers read the counters and
 * isLoadMore after paraseData returns.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ContactFansModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFansNetwork extends VolleyBaseNetWork {

    private boolean LoadMore;

    /**
     * Counters refreshed from rnum whenever a list response has status "0"; a failed status leaves
     * them at their previous values.
     */
    private int followNum;
    private int mybNum;
    private int friendNum;
    private int fansNum;
    private int memberNum;
    /**
     * The cache is passed in by the creator; getdata uses it only to store the first page of the
     * list request.
     */
    private AppCacheUtil mCache;

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getMybNum() {

        return mybNum;
    }

    public void setMybNum(int mybNum) {
        this.mybNum = mybNum;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public ContactFansNetwork(AppCacheUtil mCache) {
        this.mCache = mCache;
    }


    public boolean isLoadMore() {
        return LoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        LoadMore = loadMore;
    }

    @Override
    public Object paraseData(int flag, String response, int page, String CatchName) {
        // Flags 2000 and 3000 share the plain-parse path, 3333 is the only list request, and any
        // other flag gives null.
        switch (flag) {
            case 2000:
                return getdata(response);
            case 3000:
                return getdata(response);
            case 3333:
                return getdata(response, page, CatchName);
        }
        return null;
    }

    /**
     * Yields the parsed JSONObject, or null if parsing throws, since the exception is only
     * printed.
     */
    private Object getdata(String response) {

        JSONObject object = null;
        try {
            object =  new JSONObject(response);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    private ArrayList<ContactFansModel> getdata(String response,int page,String CatchName){

        ArrayList<ContactFansModel> list = null;

        try {

            JSONObject object = new JSONObject(response);

            // Caching runs before the status is checked, so a first page with a non-zero status is
            // still written to the cache.
            if(page == 1&& object != null)
            {//如果是访问的第一页，缓存

                mCache.put(CatchName, object);
            }

            if ("0".equals(JSONObjectUtil.optString_JX(object, "status")))// 状态码为0代表访问成功
            {
                list = new ArrayList<ContactFansModel>(); // 存放数据

                // rcr is keyed by uid and holds per-user relation data; rnum holds the aggregate
                // counts.
                JSONObject r = object.optJSONObject("rcr");
                JSONObject rnum = object.optJSONObject("rnum");

                // optInt returns 0 for any missing count, so a response without a given total sets
                // its field to 0.
                setFollowNum(rnum.optInt("followNum"));
                setMybNum(rnum.optInt("mybNum"));
                setFriendNum(rnum.optInt("friendNum"));
                setFansNum(rnum.optInt("fansNum"));
                setMemberNum(rnum.optInt("memberNum"));

                JSONArray data = object.optJSONArray("data");
                if(data.length() <=0)
                {
                    // An empty first page keeps LoadMore on. Only an empty later page turns it
                    // off.
                    if (page == 1) {
                        setLoadMore(true);
                    } else {
                        setLoadMore(false);
                    }
                }
                else
                {
                    setLoadMore(true);
                    for (int i = 0; i < data.length(); i++) {

                        JSONObject ob = data.optJSONObject(i);

                        ContactFansModel model = new ContactFansModel();
                        String uid = JSONObjectUtil.optString_JX(ob, "uid");
                        model.setUid(uid);

                        // The relation entry for this user gives the r and is_eo values, kept
                        // under matching setter names here.
                        JSONObject r_object = r.optJSONObject(uid);
                        model.setR(JSONObjectUtil.optString_JX(r_object, "r"));
                        model.setIs_eo(JSONObjectUtil.optString_JX(r_object, "is_eo"));

                        model.setNickname(JSONObjectUtil.optString_JX(ob, "nickname"));
                        model.setLocal_provinces(JSONObjectUtil.optString_JX(ob, "local_provinces"));
                        model.setLocal_city(JSONObjectUtil.optString_JX(ob, "local_city"));
                        model.setType(JSONObjectUtil.optString_JX(ob, "type"));
                        model.setIs_v(JSONObjectUtil.optString_JX(ob, "is_v"));
                        // wabilv and dianping pass "0" as the fallback argument; every other field
                        // uses the two-argument form.
                        model.setWabilv(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
                        model.setTagtype(JSONObjectUtil.optString_JX(ob, "tagtype"));
                        model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
                        // This model also carries his_wadi, comphone and brithday, which the
                        // ContactModel-based parsers map differently or leave out.
                        model.setHis_wadi(JSONObjectUtil.optString_JX(ob, "his_wadi"));
                        model.setComaddr(JSONObjectUtil.optString_JX(ob, "comaddr"));
                        model.setComphone(JSONObjectUtil.optString_JX(ob, "comphone"));
                        model.setDianping(JSONObjectUtil.optString_JX(ob, "dianping","0"));
                        model.setGender(JSONObjectUtil.optString_JX(ob, "gender"));
                        model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
                        model.setWorkpos(JSONObjectUtil.optString_JX(ob, "workpos"));
                        model.setBrithday(JSONObjectUtil.optString_JX(ob, "brithday"));

                        list.add(model);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns null for a non-zero status or an unparsable response, and an empty list for a
        // successful but empty page.
        return list;
    }

}
