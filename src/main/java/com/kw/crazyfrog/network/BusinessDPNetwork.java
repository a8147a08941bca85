/*
 * Parses a merchant-review feed (flag 2222) into BusinessDongtaiModel items. Each item carries the
 * reviewer's profile, the review text, first image and counts, the linked offer, and merchant
 * details from an optional nested "budata" object. LoadMore is set true on every successful parse,
 * however many rows arrived. maxpage is only stored here for callers to set and read.
 */
package com.kw.crazyfrog.network;

import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDPNetwork extends VolleyBaseNetWork {
    /**
     * Set true on each status "0" response and never reset to false in this class.
     */
    private boolean LoadMore;
    private ArrayList<BusinessDongtaiModel> list = null;
    private int maxpage;

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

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
    public Object paraseData(int flag, String response, int page, String CacheName) {
        // Only flag 2222 is parsed; any other flag returns null without touching list or LoadMore.
        switch (flag) {
            case 2222:
                return getdata(response, page, CacheName);
            default:
                return null;
        }
    }

    /**
     * list is a field and is cleared on every call, then filled only when status is "0". On another
     * status or bad JSON, this returns null.
     */
    private ArrayList<BusinessDongtaiModel> getdata(String response, int page, String CacheName) {
        list = null;
        try {
            JSONObject object = new JSONObject(response);

            if ("0".equals(JSONObjectUtil.optString_JX(object, "status"))) {
                list = new ArrayList<BusinessDongtaiModel>();
                // LoadMore goes true before the rows are read, so even an empty data array leaves
                // paging enabled.
                setLoadMore(true);
                JSONArray data = object.optJSONArray("data");

                // Each element of "data" becomes one model, kept in server order.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject ob = data.optJSONObject(i);
                    BusinessDongtaiModel model = new BusinessDongtaiModel();
                    String pid = JSONObjectUtil.optString_JX(ob, "pid");
                    model.setPid(pid);
                    model.setUid(JSONObjectUtil.optString_JX(ob, "uid"));
                    model.setDetail_id(JSONObjectUtil.optString_JX(ob, "mid"));// mid--评论商家ID
                    model.setType(JSONObjectUtil.optString_JX(ob, "type"));
                    model.setName(JSONObjectUtil.optString_JX(ob, "nickname"));
                    model.setSex(JSONObjectUtil.optString_JX(ob, "gender"));
                    // Numeric fields such as level, ticket total, comment count, picture count and
                    // rank use the three-argument form with "0". Text fields use the two-argument
                    // form.
                    model.setLevel(JSONObjectUtil.optString_JX(ob, "wabilv", "0"));
                    model.setProvince(JSONObjectUtil.optString_JX(ob, "local_provinces"));
                    model.setCity(JSONObjectUtil.optString_JX(ob, "local_city"));
                    model.setDp_introduce(JSONObjectUtil.optString_JX(ob, "msg"));// 点评文字信息
                    model.setPicture(JSONObjectUtil.optString_JX(ob, "imgs"));// 点评第一张图片
                    model.setTicket(JSONObjectUtil.optString_JX(ob, "allwadi", "0"));// 点评获得鲲蛙滴总计
                    model.setPl_num(JSONObjectUtil.optString_JX(ob, "commentnum", "0"));// 种类数量/评论数量
                    model.setCreatetime(JSONObjectUtil.optString_JX(ob, "createtime"));// 时间
                    model.setPhoto(JSONObjectUtil.optString_JX(ob, "photo"));
                    model.setPic_num(JSONObjectUtil.optString_JX(ob, "picnum", "0"));// 图片数量
                    model.setDianping_now(JSONObjectUtil.optString_JX(ob, "rank", "0"));// 当前用户点评商家分数-满分5分
                    // 商家信息
                    model.setDp_tgname(JSONObjectUtil.optString_JX(ob, "tgname"));// 名字
                    model.setTg_id(JSONObjectUtil.optString_JX(ob, "tgid"));// 商惠id
                    model.setDp_price(JSONObjectUtil.optString_JX(ob, "price"));// 现价
                    model.setDp_tgprice(JSONObjectUtil.optString_JX(ob, "tgprice"));// 原价格tgprice
                    model.setDp_tgpic(JSONObjectUtil.optString_JX(ob, "tgpic"));// 图片
                    // 商家数据
                    JSONObject bussdata = ob.optJSONObject("budata");
                    if (bussdata != null) {
                        model.setDp_id(JSONObjectUtil.optString_JX(bussdata, "uid"));// id
                        model.setDp_level(JSONObjectUtil.optString_JX(bussdata, "wabilv", "0"));// 级别
                        model.setDp_name(JSONObjectUtil.optString_JX(bussdata, "nickname"));// 名字
                        model.setDp_work(JSONObjectUtil.optString_JX(bussdata, "profession"));// 行业
                        model.setDp_province(JSONObjectUtil.optString_JX(bussdata, "local_provinces"));// 省
                        model.setDp_city(JSONObjectUtil.optString_JX(bussdata, "local_city"));// 市
                        model.setDp_description(JSONObjectUtil.optString_JX(bussdata, "comaddr"));// 地址
                        model.setDianping(JSONObjectUtil.optString_JX(bussdata, "dianping"));// 点评分数
                        model.setDp_photo(JSONObjectUtil.optString_JX(bussdata, "photo"));
                    }
                    list.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the same ArrayList now held in the field. A later call assigns a new list, so an
        // earlier result is not altered by it.
        return list;
    }
}
