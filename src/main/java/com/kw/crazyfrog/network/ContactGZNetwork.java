/*
 * Parses follow-list responses. Flag 1111 yields ContactModel entries, while flags 2000 and 3000
 * return the raw JSONObject. The list path caches page 1 under the caller's name and saves the
 * rnum totals in this instance. It then builds one model per data entry, taking the relation type
 * from rcr by uid. LoadMore tells the caller whether paging should continue.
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

public class ContactGZNetwork extends VolleyBaseNetWork {

    private boolean LoadMore;

    /**
     * Filled from rnum on each list response with status "0" and left unchanged for any other
     * status.
     */
    private int followNum;
    private int mybNum;
    private int friendNum;
    private int fansNum;
    private int memberNum;
    /**
     * Set once in the constructor; getdata uses it only to store the first page of a list
     * response.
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

    public ContactGZNetwork(AppCacheUtil mCache) {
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
        // Flag 1111 is the list request, 2000 and 3000 return the plain parsed object, and any
        // other flag returns null.
        switch (flag) {
            case 1111:
                return getdata(response, page, CatchName);
            case 2000:
                return getdata(response);
            case 3000:
                return getdata(response);
        }
        return null;
    }

    /**
     * Returns null when the response is not valid JSON, because the JSONException is printed
     * rather than thrown.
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

            // The page-1 cache write happens before the status check, so even a response with a
            // non-zero status gets stored.
            if(page == 1&& object != null)
            {//如果是访问的第一页，缓存

                mCache.put(CatchName, object);
            }

            if ("0".equals(JSONObjectUtil.optString_JX(object, "status")))// 状态码为0代表访问成功
            {
                list = new ArrayList<ContactModel>(); // 存放数据
                JSONObject r = object.optJSONObject("rcr");
                JSONObject rnum = object.optJSONObject("rnum");

                // optInt turns any total missing from rnum into 0, overwriting the earlier value.
                setFollowNum(rnum.optInt("followNum"));
                setMybNum(rnum.optInt("mybNum"));
                setFriendNum(rnum.optInt("friendNum"));
                setFansNum(rnum.optInt("fansNum"));
                setMemberNum(rnum.optInt("memberNum"));


                JSONArray data = object.optJSONArray("data");
                // A non-empty page always sets LoadMore true before its entries are read.
                if(data.length() >0)
                {
                    setLoadMore(true);
                    for (int i = 0; i < data.length(); i++) {

                        JSONObject ob = data.optJSONObject(i);

                        ContactModel model = new ContactModel();
                        String uid = JSONObjectUtil.optString_JX(ob, "uid");
                        model.setUid(uid);

                        JSONObject r_object = r.optJSONObject(uid);
                        // relation type, "none" when missing
                        String type = JSONObjectUtil.optString_JX(r_object, "r","none");
                        model.setType(type);

                        // Several fields are renamed here: gender feeds sex, brithday feeds birth,
                        // his_wadi feeds ticket and workpos feeds identity.
                        model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
                        model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
                        model.setId(JSONObjectUtil.optString_JX(ob, "uname"));
                        model.setStyle(JSONObjectUtil.optString_JX(ob, "type"));
                        model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
                        model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
                        model.setWork(JSONObjectUtil.optString_JX(ob, "work"));
                        model.setTable(JSONObjectUtil.optString_JX(ob, "tagtype"));
                        model.setBirth(JSONObjectUtil.optString_JX(ob, "brithday"));
                        // ticket and level pass "0" as the fallback argument; the other fields use
                        // the two-argument form.
                        model.setTicket(JSONObjectUtil.optString_JX(ob, "his_wadi","0"));
                        model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv", "0"));
                        model.setIdentity(JSONObjectUtil.optString_JX(ob, "workpos"));
                        model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));

                        list.add(model);

                    }
                }else {
                    // An empty page 1 leaves LoadMore true, and only an empty later page, such as
                    // page 3 coming back with no entries, switches it off.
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

        // A null result means a non-zero status or a parse failure, while an empty list means a
        // successful page with no users.
        return list;
    }

}
