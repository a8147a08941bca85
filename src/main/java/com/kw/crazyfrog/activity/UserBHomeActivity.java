/*
 * Turns the personal home page of UserPHomeActivity into a business's home page by overriding its
 * hooks. initTabs registers the business's ten tabs, pages builds the three header fragments,
 * setHeader fills their counts from the loaded data, and onItemClick opens business rows. pages
 * must run before setHeader, because setHeader writes into the fragments that pages creates.
 */
package com.kw.crazyfrog.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.BusinessDPAdapter;
import com.kw.crazyfrog.adapter.BusinessDTAdapter;
import com.kw.crazyfrog.adapter.BusinessFansAdapter;
import com.kw.crazyfrog.adapter.BusinessShhAdapter;
import com.kw.crazyfrog.adapter.UserBsnDTAdapter;
import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.fragment.UserBHomeAFragment;
import com.kw.crazyfrog.fragment.UserBHomeBFragment;
import com.kw.crazyfrog.fragment.UserBHomeCFragment;
import com.kw.crazyfrog.model.BusinessDongtaiModel;
import com.kw.crazyfrog.model.ChancelShanhuiModel;
import com.kw.crazyfrog.model.ContactFansModel;
import com.kw.crazyfrog.network.BusinessDPNetwork;
import com.kw.crazyfrog.network.BusinessDTNetwork;
import com.kw.crazyfrog.network.BusinessFansNetwork;
import com.kw.crazyfrog.network.HomeShanhuiNetwork;
import com.kw.crazyfrog.network.UserBusinessBlogNetwork;
import com.kw.crazyfrog.network.UserBusinessMusicNetwork;
import com.kw.crazyfrog.network.UserBusinessPhotoNetwork;
import com.kw.crazyfrog.network.UserBusinessPshNetwork;
import com.kw.crazyfrog.network.UserBusinessVideoNetwork;
import com.kw.crazyfrog.network.UserBusinessWeiboNetwork;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A business's home page (extra "id" = the business's uid): the personal home page with the
 * business's tabs, pages (UserBHomeA/B/CFragment) and header counts.
 */
public class UserBHomeActivity extends UserPHomeActivity {
    private UserBHomeAFragment fragmentA;
    private UserBHomeBFragment fragmentB;
    private UserBHomeCFragment fragmentC;

    {
        // Set in an instance initializer, so it holds before any lifecycle method of the base
        // class runs.
        prefix = "UserhomeBusiness";
    }

    @Override
    void initTabs() {
        // Each tab gets its own list, and that same list is handed to its adapter.
        ArrayList<BusinessDongtaiModel> dt = new ArrayList<BusinessDongtaiModel>();
        addTab("DT", "/business/appu", 1111, new BusinessDTNetwork(mCache), dt, new BusinessDTAdapter(this, dt, self),
                "uid", uid, "time", "", "tauid", id);
        ArrayList<ContactFansModel> fans = new ArrayList<ContactFansModel>();
        // Fans is the only tab that sends id under "uid" and uid under "loginuid"; it also starts
        // with city 全部.
        addTab("Fans", "/relation/appfans", 3333, new BusinessFansNetwork(mCache), fans, new BusinessFansAdapter(this, fans),
                "uid", id, "time", "", "loginuid", uid, "city", "全部");
        ArrayList<BusinessDongtaiModel> dp = new ArrayList<BusinessDongtaiModel>();
        // BusinessDPNetwork is the only network here built without mCache.
        addTab("Dp", "/msg/appdpbox", 2222, new BusinessDPNetwork(), dp, new BusinessDPAdapter(this, dp),
                "uid", uid, "time", "", "fuid", id);
        ArrayList<ChancelShanhuiModel> shh = new ArrayList<ChancelShanhuiModel>();
        addTab("Shh", "/tg/appu", 4444, new HomeShanhuiNetwork(mCache), shh, new BusinessShhAdapter(this, shh, self),
                "uid", uid, "time", "", "tauid", id);
        // These six tabs go through the addUserTab override below, not the base class's version.
        addUserTab("Weibo", "/weibo/appu", 9999, new UserBusinessWeiboNetwork(mCache));
        addUserTab("Blog", "/blog/appu", 5555, new UserBusinessBlogNetwork(mCache));
        addUserTab("Photo", "/photo/appu", 6666, new UserBusinessPhotoNetwork(mCache));
        addUserTab("Psh", "/dianbo/appu", 1122, new UserBusinessPshNetwork(mCache));
        addUserTab("Video", "/video/appu", 7777, new UserBusinessVideoNetwork(mCache));
        addUserTab("Music", "/music/appu", 8888, new UserBusinessMusicNetwork(mCache));
    }

    @Override
    void addUserTab(String name, String url, int flag, VolleyBaseNetWork network) {
        ArrayList<BusinessDongtaiModel> list = new ArrayList<BusinessDongtaiModel>();
        // All six content tabs share the BusinessDongtaiModel list type and UserBsnDTAdapter, with
        // the same key pairs as the DT tab.
        addTab(name, url, flag, network, list, new UserBsnDTAdapter(this, list, self), "uid", uid, "time", "", "tauid", id);
    }

    @Override
    Fragment[] pages() {
        // Three new fragments are made on every call, and each is then given the other two.
        fragmentA = new UserBHomeAFragment(id, this);
        fragmentB = new UserBHomeBFragment(id, this);
        fragmentC = new UserBHomeCFragment(id, this);
        fragmentA.setUserBHomeBFragment(fragmentB);
        fragmentA.setUserBHomeCFragment(fragmentC);
        fragmentB.setUserBHomeAFragment(fragmentA);
        fragmentB.setUserBHomeCFragment(fragmentC);
        fragmentC.setUserBHomeAFragment(fragmentA);
        fragmentC.setUserBHomeBFragment(fragmentB);
        return new Fragment[]{fragmentA, fragmentB, fragmentC};
    }

    @Override
    void setHeader(JSONObject data, JSONObject u) {
        // The business page always shows the R.mipmap.save drawable in the sex icon.
        sex.setImageDrawable(getResources().getDrawable(R.mipmap.save));
        // Every count is read with "0" passed as the fallback.
        fragmentA.setData(JSONObjectUtil.optString_JX(data, "totdtnum", "0"),
                JSONObjectUtil.optString_JX(data, "totfansnum", "0"),
                JSONObjectUtil.optString_JX(data, "totdianpingnum", "0"),
                JSONObjectUtil.optString_JX(data, "tottgnum", "0"));
        fragmentB.setData(JSONObjectUtil.optString_JX(data, "totweibonum", "0"),
                JSONObjectUtil.optString_JX(data, "totblognum", "0"),
                JSONObjectUtil.optString_JX(data, "totphotonum", "0"),
                JSONObjectUtil.optString_JX(data, "totpshnum", "0"));
        fragmentC.setData(JSONObjectUtil.optString_JX(data, "totvideonum", "0"),
                JSONObjectUtil.optString_JX(data, "totmusicnum", "0"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // The first two list positions are not rows of tab.list. For example, position 2 maps to
        // item 0, while positions 0 and 1 give null and fall through to the base class.
        int i = position - 2;
        Object item = i < 0 || i >= tab.list.size() ? null : tab.list.get(i);
        if (item instanceof BusinessDongtaiModel) {
            BusinessDongtaiModel m = (BusinessDongtaiModel) item;
            // Review rows (点评 tab) carry no btype.
            String btype = m.getBtype() == null ? "dianping" : m.getBtype();
            // Reviews use their review text. Other rows put a non-empty title in 【】 before the
            // description, so title 新品 and description 上架 give "【新品】上架".
            String introduce = "dianping".equals(btype) ? m.getDp_introduce()
                    : CommonUtil.isEmpty(m.getBtitle()) ? m.getDescription() : "【" + m.getBtitle() + "】" + m.getDescription();
            openDetail(this, btype, m.getUid(), m.getDetail_id(), m.getName(), introduce,
                    m.getAid(), m.getPid(), m.getPicture(), m.getVhtml5());
        } else if (item instanceof ContactFansModel) {
            ContactFansModel m = (ContactFansModel) item;
            // Type "1" opens a personal home page; any other type, null included, opens a business
            // one.
            Intent intent = new Intent(this, "1".equals(m.getType()) ? UserPHomeActivity.class : UserBHomeActivity.class);
            intent.putExtra("id", m.getUid());
            startActivity(intent);
            CommonUtil.setAnimationStart(this);
        } else {
            // Rows of other types and the two leading positions are left to the base class.
            super.onItemClick(parent, view, position, l);
        }
    }
}
