/*
 * Parses contact-list responses for three request flags. Flags 2000 and 3000 return the response
 * as a bare JSONObject, while 2222 builds a list of ContactModel entries. For the list request,
 * the first page is cached under the caller's name, and the relationship totals in rnum are copied
 * into this instance's counter fields. Each user in data is then joined by uid with its relation
 * record in rcr. LoadMore is updated on each successful list parse, for the caller to check before
 * paging.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactBSNetwork extends VolleyBaseNetWork {

    private boolean LoadMore;

    /**
     * These totals are copied from rnum on each list parse whose status is "0"; otherwise they
     * keep their earlier values.
     */
    private int followNum;
    private int mybNum;
    private int friendNum;
    private int fansNum;
    private int memberNum;
    /**
     * The cache is supplied through the constructor, and getdata writes page-1 responses into it.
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

    public ContactBSNetwork(AppCacheUtil mCache) {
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
        // Any flag other than 2000, 2222 and 3000 returns null.
        switch (flag) {
            case 2000:
                return getdata(response);
            case 2222:
                return getdata(response, page, CatchName);
            case 3000:
                return getdata(response);
        }
        return null;
    }

    /**
     * Returns the parsed object, or null when the response is not valid JSON, because the
     * exception is printed and swallowed.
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


    private ArrayList<ContactModel> getdata(String response,int page,String CatchName){

        ArrayList<ContactModel> list = null;

        try {


            JSONObject object = new JSONObject(response);

            // The cache write comes before the status check, so a page-1 response is stored even
            // when its status is not "0".
            if(page == 1&& object != null)
            {//如果是访问的第一页，缓存

                mCache.put(CatchName, object);
            }

            if ("0".equals(JSONObjectUtil.optString_JX(object, "status")) )// 状态码为0代表访问成功
            {
                list = new ArrayList<ContactModel>(); // 存放数据
                // rcr maps each uid to that user's relation record, and rnum holds the totals read
                // just below.
                JSONObject r = object.optJSONObject("rcr");
                JSONObject rnum = object.optJSONObject("rnum");

                // optInt yields 0 for any count missing from rnum, so an absent total resets its
                // field to 0 rather than keeping the old value.
                setFollowNum(rnum.optInt("followNum"));
                setMybNum(rnum.optInt("mybNum"));
                setFriendNum(rnum.optInt("friendNum"));
                setFansNum(rnum.optInt("fansNum"));
                setMemberNum(rnum.optInt("memberNum"));

                JSONArray data = object.optJSONArray("data");
                if(data.length() <=0)
                {
                    // An empty first page keeps LoadMore on. Only an empty later page switches
                    // it off.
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

                        ContactModel model = new ContactModel();
                        String uid = JSONObjectUtil.optString_JX(ob, "uid");
                        model.setUid(uid);

                        // The relation record is looked up by the entry's own uid, so its r and
                        // is_eo values land on type and type_ for that user alone.
                        JSONObject r_object = r.optJSONObject(uid);

                        model.setType(JSONObjectUtil.optString_JX(r_object, "r"));
                        model.setType_(JSONObjectUtil.optString_JX(r_object, "is_eo"));
                        // Level and score pass "0" as the fallback argument to optString_JX; the
                        // other fields use the two-argument form.
                        model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv","0"));
                        model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
                        model.setStyle(JSONObjectUtil.optString_JX(ob, "type"));
                        model.setId(JSONObjectUtil.optString_JX(ob, "uname"));
                        model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
                        model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
                        model.setTable(JSONObjectUtil.optString_JX(ob, "tagtype"));
                        model.setAddress(JSONObjectUtil.optString_JX(ob, "comaddr"));
                        model.setScore(JSONObjectUtil.optString_JX(ob, "dianping","0"));
                        model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));

                        list.add(model);

                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result is null when the status is not "0" or the response fails to parse. An empty
        // list means the request succeeded but the page had no users.
        return list;
    }

}
