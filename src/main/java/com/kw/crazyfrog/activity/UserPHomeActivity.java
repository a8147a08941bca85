/*
 * Shows one person's home page: on create it builds a HomeTab for each list kind, each holding its
 * endpoint, parser, rows, adapter and fixed params. A header with three tab pages sits above a
 * single WaterDropListView, which starts on the "DT" tab. The tab pages report taps as EventBus
 * strings made of prefix, tab key and id. onEventMainThrend then points the list at that tab's
 * adapter and, on the tab's first visit, loads its first page, plus the header for DT. Every
 * request goes through getData, which posts MD5-signed params with the stored cookie on a shared
 * Volley queue and routes the answer by flag to the header, a follow change or a tab's page. The
 * current tab, RefreshFlag and clickFlag are state that responses read and reset.
 */
package com.kw.crazyfrog.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kw.crazyfrog.R;
import com.kw.crazyfrog.adapter.ChanelShanhuiAdapter;
import com.kw.crazyfrog.adapter.PersonDTAdapter;
import com.kw.crazyfrog.adapter.PersonHomeBSAdapter;
import com.kw.crazyfrog.adapter.PersonHomeGZAdapter;
import com.kw.crazyfrog.adapter.UserPerDTAdapter;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.baseclass.VolleyBaseNetWork;
import com.kw.crazyfrog.customeview.AlertDialog;
import com.kw.crazyfrog.customeview.HomePopupWind;
import com.kw.crazyfrog.customeview.MyDialog;
import com.kw.crazyfrog.fragment.UserPHomeAFragment;
import com.kw.crazyfrog.fragment.UserPHomeBFragment;
import com.kw.crazyfrog.fragment.UserPHomeCFragment;
import com.kw.crazyfrog.model.ChancelShanhuiModel;
import com.kw.crazyfrog.model.ContactModel;
import com.kw.crazyfrog.model.PersonDongtaiModel;
import com.kw.crazyfrog.network.HomeShanhuiNetwork;
import com.kw.crazyfrog.network.PersonBSNetwork;
import com.kw.crazyfrog.network.PersonDTNetwork;
import com.kw.crazyfrog.network.PersonGZNetwork;
import com.kw.crazyfrog.network.PersonHeaderNetwork;
import com.kw.crazyfrog.network.UserBlogNetwork;
import com.kw.crazyfrog.network.UserDpNetwork;
import com.kw.crazyfrog.network.UserMusicNetwork;
import com.kw.crazyfrog.network.UserPhotoNetwork;
import com.kw.crazyfrog.network.UserPshNetwork;
import com.kw.crazyfrog.network.UserVideoNetwork;
import com.kw.crazyfrog.network.UserWeiboNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.JSONObjectUtil;
import com.kw.crazyfrog.util.MD5;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.waterdrop.WaterDropListView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A personal user's home page (extra "id" = the user's uid): header with follow, private message
 * and menu, three pages of tabs (UserPHomeA/B/CFragment) and one pull-to-refresh list showing the
 * tapped tab's rows. UserBHomeActivity extends it with its own tabs, pages and header.
 */
public class UserPHomeActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, WaterDropListView.IWaterDropListViewListener {
    public String BTN_FLAG = "DongTai";
    public ImageView image;
    /**
     * This activity itself, used as the Context, the EventBus subscriber and the Volley tag, so
     * onDestroy cancels only this page's requests.
     */
    private UserPHomeActivity context;
    private WaterDropListView ly_listview;
    private LinearLayout ly_null, ly_img_add;
    private ImageView image_add, img_level;
    ImageView sex;
    private RelativeLayout ly_level;
    private TextView tv_name, tv_level, txt_topbar_b;
    private UserPHomeAFragment fragmentA;
    private UserPHomeBFragment fragmentB;
    private UserPHomeCFragment fragmentC;
    private HomePopupWind homePopupWind;
    private PersonHeaderNetwork networkHeader;
    AppCacheUtil mCache;
    private MyDialog dialog;
    private RequestQueue CustomerQueue;
    /**
     * id is the page's owner, from the intent, and uid is the logged-in viewer. An event selects a
     * tab only when it equals prefix + tab key + id, so a page open for another user never matches
     * it.
     */
    String id, uid, prefix = "UserhomePerson";
    /**
     * name is filled from the header's nickname and handed to the private message screen and the
     * menu, so it stays empty until the header arrives. str_type is the viewer's relation to the
     * owner; while it is empty the follow button does nothing.
     */
    private String name = "", str_type = "", is_eo = "";
    /**
     * True when viewers open their own page: the follow and message buttons are hidden, and the
     * flag is passed to the post adapters and the menu.
     */
    boolean self;
    /**
     * Cleared while a follow or unfollow request is in flight, so further taps are ignored until
     * its response or error sets it back.
     */
    private boolean clickFlag = true;
    /**
     * "1" means refresh and "2" means load-more; the response stops the matching indicator.
     */
    private String RefreshFlag = "";
    /**
     * Keyed by the same tab keys that appear inside the event strings.
     */
    private HashMap<String, HomeTab> tabs = new HashMap<String, HomeTab>();
    /**
     * The tab whose adapter the list shows; refresh, load-more, showNull and row taps all act on
     * this one.
     */
    HomeTab tab;

    /**
     * One tab's list: endpoint, parser flag, fixed params (key, value pairs; "time" is filled in
     * per request and "page" added last), rows and paging state.
     */
    static class HomeTab {
        String url;
        /**
         * Passed to getData and to the tab's parser. No tab uses 1000, 2000 or 3000, so getData
         * never mistakes a list for the header or a relation change.
         */
        int flag;
        VolleyBaseNetWork network;
        /**
         * The very list the adapter was built over, so adding rows here and calling
         * notifyDataSetChanged updates the view.
         */
        ArrayList list;
        BaseAdapter adapter;
        String[] params;
        /**
         * The page number sent next, counted from 1; a failed load-more steps it back.
         */
        int page = 1;
        /**
         * first stays true until the tab is first shown and its load starts; more records whether
         * the last page came back with any rows.
         */
        boolean first = true, more = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab pages are built and wired to this activity below on every create. Pages that
        // the system kept would come back through their empty constructors, unwired, and the
        // pager would show them in place of the new ones, so none is kept.
        super.onCreate(null);
        setContentView(R.layout.activity_user_home);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        context = this;
        id = getIntent().getStringExtra("id");
        // The viewer's uid; self is then decided by comparing it with the owner's id.
        uid = CommonUtil.getUerMessage(context, "uid");
        self = uid.equals(id);
        mCache = AppCacheUtil.get(context, "AppCache");
        networkHeader = new PersonHeaderNetwork();
        dialog = new MyDialog(context);
        // mCache must exist before this call because every parser is built with it, and findView
        // needs the tabs because it starts the list on "DT".
        initTabs();
        findView();
        // Registration comes last, after the tabs, the list and the pages exist, because a tab
        // event uses all of them.
        EventBus.getDefault().register(context);
    }

    void initTabs() {
        ArrayList<PersonDongtaiModel> dt = new ArrayList<PersonDongtaiModel>();
        // Each tab's params are key, value pairs in the order they are signed and sent. DT, HQ and
        // the post tabs send the viewer as uid and the owner as tauid, while GZ and BS send the
        // owner as uid and the viewer as loginuid.
        addTab("DT", "/user/appu", 1111, new PersonDTNetwork(mCache), dt, new PersonDTAdapter(context, dt, self),
                "uid", uid, "time", "", "tauid", id);
        ArrayList<ContactModel> gz = new ArrayList<ContactModel>();
        addTab("GZ", "/relation/appfollows", 2222, new PersonGZNetwork(mCache), gz, new PersonHomeGZAdapter(context, gz),
                "uid", id, "time", "", "loginuid", uid, "work", "全部/全部");
        ArrayList<ContactModel> bs = new ArrayList<ContactModel>();
        addTab("BS", "/relation/appbusiness", 3333, new PersonBSNetwork(mCache), bs, new PersonHomeBSAdapter(context, bs),
                "uid", id, "time", "", "loginuid", uid, "profession", "全部/全部", "prosubt", "");
        ArrayList<ChancelShanhuiModel> hq = new ArrayList<ChancelShanhuiModel>();
        addTab("HQ", "/tg/appu", 4444, new HomeShanhuiNetwork(mCache), hq, new ChanelShanhuiAdapter(context, hq),
                "uid", uid, "time", "", "tauid", id);
        addUserTab("Weibo", "/weibo/appu", 9999, new UserWeiboNetwork(mCache));
        addUserTab("Blog", "/blog/appu", 5555, new UserBlogNetwork(mCache));
        addUserTab("Photo", "/photo/appu", 6666, new UserPhotoNetwork(mCache));
        addUserTab("Psh", "/dianbo/appu", 1133, new UserPshNetwork(mCache));
        addUserTab("Video", "/video/appu", 7777, new UserVideoNetwork(mCache));
        addUserTab("Music", "/music/appu", 8888, new UserMusicNetwork(mCache));
        addUserTab("Dp", "/dianping/appu", 1122, new UserDpNetwork(mCache));
    }

    /**
     * A tab listing one kind of the user's posts (with pin state) in a UserPerDTAdapter.
     */
    void addUserTab(String name, String url, int flag, VolleyBaseNetWork network) {
        ArrayList<PersonDongtaiModel> list = new ArrayList<PersonDongtaiModel>();
        // The post list and its adapter share one ArrayList, so parsed rows added to it show up
        // without building a new adapter.
        addTab(name, url, flag, network, list, new UserPerDTAdapter(context, list, self), "uid", uid, "time", "", "tauid", id);
    }

    void addTab(String name, String url, int flag, VolleyBaseNetWork network, ArrayList list,
                BaseAdapter adapter, String... params) {
        // params must hold an even count of strings, because getList reads them in pairs. A second
        // tab with the same name would replace the first in the map.
        HomeTab t = new HomeTab();
        t.url = url;
        t.flag = flag;
        t.network = network;
        t.list = list;
        t.adapter = adapter;
        t.params = params;
        tabs.put(name, t);
    }

    private void findView() {
        findViewById(R.id.ly_back).setOnClickListener(this);
        findViewById(R.id.ly_menu).setOnClickListener(this);
        txt_topbar_b = (TextView) findViewById(R.id.txt_topbar_b);
        // The header is inflated with no parent and added as the list's first header row, so its
        // follow, message and empty views scroll with the list.
        View headView = getLayoutInflater().inflate(R.layout.headview_user_home, null);
        image = (ImageView) headView.findViewById(R.id.image);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        sex = (ImageView) headView.findViewById(R.id.sex);
        ly_level = (RelativeLayout) headView.findViewById(R.id.ly_level);
        img_level = (ImageView) headView.findViewById(R.id.img_level);
        tv_level = (TextView) headView.findViewById(R.id.tv_level);
        ly_img_add = (LinearLayout) headView.findViewById(R.id.ly_img_add);
        ly_img_add.setOnClickListener(this);
        image_add = (ImageView) headView.findViewById(R.id.image_add);
        headView.findViewById(R.id.ly_sixin).setOnClickListener(this);
        ly_null = (LinearLayout) headView.findViewById(R.id.ly_null);
        if (self) {
            // Viewers cannot follow or message themselves.
            ly_img_add.setVisibility(View.GONE);
            headView.findViewById(R.id.ly_sixin).setVisibility(View.GONE);
        }

        // DT's tab.first is still true here, so page A's first DT event still triggers its load
        // and the header request.
        tab = tabs.get("DT");
        ly_listview = (WaterDropListView) findViewById(R.id.ly_listview);
        ly_listview.addHeaderView(headView);
        // The list needs an adapter to lay out its header, and with it the tab pages.
        ly_listview.setAdapter(tab.adapter);
        ly_listview.setOnItemClickListener(this);
        ly_listview.setWaterDropListViewListener(this);
        // Load-more stays off until showNull finds rows on the current tab.
        ly_listview.setPullLoadEnable(false);

        final Fragment[] pages = pages();
        ViewPager viewpager = (ViewPager) headView.findViewById(R.id.viewpager);
        // All three pages stay built, so the header's counts can be written to each of them.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    /**
     * The three tab pages, wired to each other before any of them builds its view, because
     * page A clicks its first tab while it does.
     */
    Fragment[] pages() {
        // Each page is given the owner's id and this activity, which receives their events and
        // calls setData on them.
        fragmentA = new UserPHomeAFragment(id, context);
        fragmentB = new UserPHomeBFragment(id, context);
        fragmentC = new UserPHomeCFragment(id, context);
        fragmentA.setUserPHomeBFragment(fragmentB);
        fragmentA.setUserPHomeCFragment(fragmentC);
        fragmentB.setUserPHomeAFragment(fragmentA);
        fragmentB.setUserPHomeCFragment(fragmentC);
        fragmentC.setUserPHomeAFragment(fragmentA);
        fragmentC.setUserPHomeBFragment(fragmentB);
        return new Fragment[]{fragmentA, fragmentB, fragmentC};
    }

    /**
     * The header's gender icon and the tab pages' counts.
     */
    void setHeader(JSONObject data, JSONObject u) {
        // The gender is compared with one fixed value; any other value, including a missing one,
        // shows the girl icon.
        sex.setImageDrawable(getResources().getDrawable(
                "男".equals(JSONObjectUtil.optString_JX(u, "gender")) ? R.mipmap.boy : R.mipmap.girl));
        // A missing count shows as "0". The counts go in the order each page's setData takes them:
        // four for A and B, three for C.
        fragmentA.setData(JSONObjectUtil.optString_JX(data, "totdtnum", "0"),
                JSONObjectUtil.optString_JX(data, "totfollownum", "0"),
                JSONObjectUtil.optString_JX(data, "totbusinessnum", "0"),
                JSONObjectUtil.optString_JX(data, "tottgnum", "0"));
        fragmentB.setData(JSONObjectUtil.optString_JX(data, "totweibonum", "0"),
                JSONObjectUtil.optString_JX(data, "totblognum", "0"),
                JSONObjectUtil.optString_JX(data, "totphotonum", "0"),
                JSONObjectUtil.optString_JX(data, "totpshnum", "0"));
        fragmentC.setData(JSONObjectUtil.optString_JX(data, "totvideonum", "0"),
                JSONObjectUtil.optString_JX(data, "totmusicnum", "0"),
                JSONObjectUtil.optString_JX(data, "totdianpingnum", "0"));
    }

    private void getHeader() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Milliseconds as a decimal string; the same string is signed and sent, so both must use
        // this one value.
        String str_time = String.valueOf(System.currentTimeMillis());
        // loginuid is the viewer and uid the page's owner; the relation in the answer is between them.
        String md5_sign = "time=" + str_time + "&loginuid=" + uid + "&uid=" + id + "&SIGN_SALT_PLACEHOLDER";
        params.put("time", str_time);
        params.put("loginuid", uid);
        params.put("uid", id);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // No tab is passed, so the response goes through the header branch and never touches
        // paging.
        getData(1000, null, "https://app.example/index/getapphome", params);
    }

    /**
     * Loads the current tab's page; the sign covers every param in the order they are sent.
     */
    private void getList() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (int i = 0; i < tab.params.length; i += 2) {
            // Pairs go in by key. A later put of an existing key keeps that key's first position
            // in a LinkedHashMap.
            params.put(tab.params[i], tab.params[i + 1]);
        }
        // Overwrites the empty "time" placeholder in place, so time keeps its slot in the sign
        // order.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("page", "" + tab.page);
        String md5_sign = "";
        // For DT with uid U, owner I, time T and page 1, this builds
        // "uid=U&time=T&tauid=I&page=1&", and the salt is appended after the last "&". sign itself
        // is added afterwards, so it is not part of the signed string.
        for (Map.Entry<String, String> e : params.entrySet()) {
            md5_sign += e.getKey() + "=" + e.getValue() + "&";
        }
        params.put("sign", MD5.GetMD5Code(md5_sign + "SIGN_SALT_PLACEHOLDER"));
        getData(tab.flag, tab, "https://app.example" + tab.url, params);
    }

    /**
     * Follow (flag 2000, /relation/appa) or unfollow (3000, /relation/appd) the page's owner.
     */
    private void relationData(int flag) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String str_time = String.valueOf(System.currentTimeMillis());
        // This endpoint expects uid, time, fuid in that order, which differs from the header's
        // order.
        String md5_sign = "uid=" + uid + "&time=" + str_time + "&fuid=" + id + "&SIGN_SALT_PLACEHOLDER";
        params.put("uid", uid);
        params.put("time", str_time);
        params.put("fuid", id);
        params.put("sign", MD5.GetMD5Code(md5_sign));
        // Any flag other than 2000 posts to the unfollow endpoint.
        getData(flag, null, "https://app.example/relation/" + (flag == 2000 ? "appa" : "appd"), params);
    }

    /**
     * Shows the follow button for the relation str_type (with is_eo for a followed business);
     * "black" leaves it unclickable.
     */
    private void setRelation() {
        // Once blocked, the button stops responding to taps, so onClick never sends a follow or
        // unfollow from that state.
        ly_img_add.setClickable(!"black".equals(str_type));
        if ("black".equals(str_type)) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.black));
        } else if ("none".equals(str_type) || "fans".equals(str_type)) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pf));
        } else if ("follow".equals(str_type) || ("myb".equals(str_type) && !"1".equals(is_eo))) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu));
        } else if ("friend".equals(str_type) || "member".equals(str_type) || "myb".equals(str_type)) {
            image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu_));
        }
    }

    private void showNull() {
        // The empty view shows only after the tab's first load has been started and it still has
        // no rows, so it stays hidden while nothing has been requested.
        ly_null.setVisibility(!tab.first && tab.list.size() == 0 ? View.VISIBLE : View.GONE);
        // For example, a page with 20 rows whose last answer was empty turns load-more off; a tab
        // with rows and more true turns it on.
        ly_listview.setPullLoadEnable(tab.more && tab.list.size() > 0);
    }

    @Subscribe
    public void onEventMainThrend(Object event) {
        for (String key : tabs.keySet()) {
            if ((prefix + key + id).equals(event)) {
                // Ends any refresh or load-more indicator before switching, so a spinner started
                // on the old tab does not stay on the new one.
                stop();
                // The first tab's event comes while the list lays out its header (page A is built
                // then); its adapter is already set and must not be reset in that pass.
                if (tab != tabs.get(key)) {
                    tab = tabs.get(key);
                    ly_listview.setAdapter(tab.adapter);
                }
                showNull();
                // Later visits reuse the rows already loaded; only pull-to-refresh reloads them.
                if (tab.first) {
                    tab.first = false;
                    dialog.show();
                    getList();
                    // The header's counts go into the three tab pages, which are all built by
                    // the time page A sends its first event (DT).
                    if ("DT".equals(key)) {
                        getHeader();
                    }
                }
                return;
            }
        }
        // Block ("black") or unblock (the new relation) from this page's menu.
        if (homePopupWind != null && homePopupWind.isShowing() && event instanceof String) {
            String r = (String) event;
            if ("black".equals(r) || "none".equals(r) || "fans".equals(r) || "follow".equals(r)
                    || "friend".equals(r) || "member".equals(r) || "myb".equals(r)) {
                str_type = r;
                setRelation();
            }
        }
    }

    private void stop() {
        // RefreshFlag says which gesture is pending; it is cleared afterwards, so a second
        // response or a tab switch does not stop anything twice.
        if ("1".equals(RefreshFlag)) {
            ly_listview.stopRefresh();
        } else if ("2".equals(RefreshFlag)) {
            ly_listview.stopLoadMore();
        }
        RefreshFlag = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_back:
                finish();
                CommonUtil.setAnimationFinish(context);
                break;
            case R.id.ly_menu:
                // A new popup is built on each tap, so it gets the current blocked state and name.
                homePopupWind = new HomePopupWind(context, self, "black".equals(str_type), id, name, umShareListener);
                homePopupWind.showAsDropDown(v);
                break;
            case R.id.ly_sixin:
                Intent intent = new Intent(context, SixinActivity.class);
                intent.putExtra("gruid", id);
                intent.putExtra("name", name);
                startActivity(intent);
                CommonUtil.setAnimationStart(context);
                break;
            case R.id.ly_img_add:
                // The icon changes at once; a failed request puts the old relation back.
                if (clickFlag && !CommonUtil.isEmpty(str_type)) {
                    clickFlag = false;
                    // none or fans means the viewer does not follow yet, so a tap follows. Every
                    // other clickable relation (follow, friend, member, myb) unfollows.
                    if ("none".equals(str_type) || "fans".equals(str_type)) {
                        image_add.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu));
                        relationData(2000);
                    } else {
                        image_add.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pf));
                        relationData(3000);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // skip the list's two header rows
        int i = position - 2;
        if (i < 0 || i >= tab.list.size()) {
            return;
        }
        // The row's model type decides where a tap goes, since the one list shows different tabs'
        // rows.
        Object item = tab.list.get(i);
        if (item instanceof PersonDongtaiModel) {
            PersonDongtaiModel m = (PersonDongtaiModel) item;
            // A review uses its own introduction; other posts use the description, prefixed by the
            // title in brackets when there is one, as in "【Title】text".
            String introduce = "dianping".equals(m.getBtype()) ? m.getDp_introduce()
                    : CommonUtil.isEmpty(m.getBtitle()) ? m.getDescription() : "【" + m.getBtitle() + "】" + m.getDescription();
            openDetail(context, m.getBtype(), m.getUid(), m.getDetail_id(), m.getName(), introduce,
                    m.getAid(), m.getPid(), m.getPicture(), m.getVhtml5());
        } else if (item instanceof ContactModel) {
            ContactModel m = (ContactModel) item;
            // A contact with style "1" opens a personal home page; any other style opens a
            // business one.
            Intent intent = new Intent(context, "1".equals(m.getStyle()) ? UserPHomeActivity.class : UserBHomeActivity.class);
            intent.putExtra("id", m.getUid());
            startActivity(intent);
            CommonUtil.setAnimationStart(context);
        } else if (item instanceof ChancelShanhuiModel) {
            ChancelShanhuiModel m = (ChancelShanhuiModel) item;
            openDetail(context, "tg", m.getUid(), m.getTgid(), m.getName(), "【" + m.getIntroduce() + "】",
                    null, null, null, null);
        }
    }

    /**
     * Opens a post's detail screen by its btype, as the feed does: dianbo in DianBoDetailActivity
     * (which loads the rest itself), the others in WeiboDetailActivity.
     */
    public static void openDetail(Activity context, String btype, String uid, String detail_id, String name,
                                  String introduce, String aid, String pid, String picture, String vhtml5) {
        Intent intent;
        // str_flag defaults to btype; only album and tg are renamed below.
        String url, str_flag = btype;
        if ("dianbo".equals(btype)) {
            intent = new Intent(context, DianBoDetailActivity.class);
            intent.putExtra("vid", detail_id);
            intent.putExtra("picture", picture);
            intent.putExtra("videourl", vhtml5);
            intent.putExtra("repost_flag", "repost_flag");
        } else {
            if ("weibo".equals(btype)) {
                url = "/weibo/detail?fromapp&wid=";
            } else if ("blog".equals(btype)) {
                url = "/blog/view?fromapp&id=";
            } else if ("album".equals(btype)) {
                url = "/photo/view?fromapp&";
                str_flag = "photo";
            } else if ("music".equals(btype)) {
                url = "/music/musicviews?fromapp&vid=";
            } else if ("video".equals(btype)) {
                url = "/video/videoviews?fromapp&vid=";
            } else if ("dianping".equals(btype)) {
                url = "/dianping/detail?fromapp&dp=";
            } else if ("tg".equals(btype)) {
                url = "/tg/detail?fromapp&tgid=";
                str_flag = "shanhui";
            } else {
                // An unknown btype opens nothing.
                return;
            }
            intent = new Intent(context, WeiboDetailActivity.class);
            // An album opens at its photo: id is the pid and aid the album.
            intent.putExtra("id", "album".equals(btype) ? pid : detail_id);
            intent.putExtra("aid", aid);
            intent.putExtra("name", name);
            intent.putExtra("introduce", introduce);
            intent.putExtra("url", "https://app.example" + url);
        }
        // These three extras are set for both detail screens.
        intent.putExtra("type", btype);
        intent.putExtra("str_flag", str_flag);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
        CommonUtil.setAnimationStart(context);
    }

    @Override
    public void onRefresh() {
        RefreshFlag = "1";
        // Refresh always restarts at page 1; the answer then replaces the rows instead of adding
        // to them.
        tab.page = 1;
        getList();
        // The header is reloaded too, so counts and the relation refresh with the list.
        getHeader();
    }

    @Override
    public void onLoadMore() {
        RefreshFlag = "2";
        // The page is raised before sending; a failed answer or error steps it back, so the next
        // try asks for the same page.
        tab.page++;
        getList();
    }

    /**
     * @param flag 1000 header, 2000 follow, 3000 unfollow, else the list of tab t
     */
    public void getData(final int flag, final HomeTab t, String url, final Map<String, String> params) {
        CustomerQueue = SingleRequestQueue.getRequestQueue(context);
        // The page at send time, kept so the response can tell whether a refresh has reset the tab
        // since then.
        final int reqPage = t == null ? 0 : t.page;
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Test", response);
                if (flag == 1000) {
                    // Header and relation answers are both parsed by the header parser; a null
                    // result or a status other than "0" counts as failure.
                    JSONObject data = (JSONObject) networkHeader.loadData(flag, response, 0, "");
                    if (data != null && "0".equals(JSONObjectUtil.optString_JX(data, "status"))) {
                        JSONObject u = data.optJSONObject("u");
                        name = JSONObjectUtil.optString_JX(u, "nickname");
                        tv_name.setText(name);
                        txt_topbar_b.setText(name);
                        CommonUtil.setLevel(JSONObjectUtil.optString_JX(u, "wabilv"), ly_level, img_level, tv_level, getResources());
                        // The photo value is appended as the query, so a changed value makes a new
                        // URL and Glide loads it instead of the cached image.
                        Glide.with(context)
                                .load("https://app.example/udata/avatar/" + id + "/avatar_app.jpg?" + JSONObjectUtil.optString_JX(u, "photo"))
                                .placeholder(R.mipmap.logo_img)
                                .error(R.mipmap.logo_img)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(image);
                        JSONObject r = data.optJSONObject("r");
                        // A missing relation is treated as "none", which shows the follow icon.
                        str_type = JSONObjectUtil.optString_JX(r, "r", "none");
                        is_eo = JSONObjectUtil.optString_JX(r, "is_eo");
                        setRelation();
                        setHeader(data, u);
                    } else {
                        showAlert("获取数据失败");
                    }
                } else if (flag == 2000 || flag == 3000) {
                    // The answer's r is the new relation; 5 (already following) and 1 (not
                    // following) reload the relation with the header, any other status puts the old one back.
                    JSONObject json = (JSONObject) networkHeader.loadData(flag, response, 0, "");
                    String status = JSONObjectUtil.optString_JX(json, "status");
                    if ("0".equals(status)) {
                        str_type = JSONObjectUtil.optString_JX(json, "r");
                        is_eo = JSONObjectUtil.optString_JX(json, "is_eo");
                        setRelation();
                    } else if ((flag == 2000 ? "5" : "1").equals(status)) {
                        getHeader();
                    } else if (!(flag == 2000 ? "5" : "1").equals(status)) {
                        // setRelation redraws the icon from the unchanged str_type, undoing the
                        // icon onClick set before sending.
                        setRelation();
                        showAlert("您有关注失败的用户");
                    }
                    // Set back after every answer, so the button works again whatever the status.
                    clickFlag = true;
                } else {
                    // A load-more answer that arrives after a refresh reset the page to 1 is
                    // dropped. For example, page 3 is sent, the user refreshes, and page 3's rows
                    // must not be added to the fresh first page.
                    if (t.page == 1 && reqPage != 1) {
                        return;
                    }
                    Object result = t.network.loadData(flag, response, t.page, "");
                    if (result != null) {
                        // Page 1 replaces the rows and later pages append. An empty page turns
                        // more off, and showNull then turns load-more off.
                        if (t.page == 1) {
                            t.list.clear();
                        }
                        t.list.addAll((ArrayList) result);
                        t.more = ((ArrayList) result).size() > 0;
                        t.adapter.notifyDataSetChanged();
                        // The answer may belong to a tab that is no longer shown; the shared empty
                        // view and load-more follow only the shown tab.
                        if (t == tab) {
                            showNull();
                        }
                    } else {
                        // A parse failure on page 1 leaves the page at 1, and the old rows stay.
                        if (t.page > 1) {
                            t.page--;
                        }
                        showAlert("获取信息失败，请重新获取");
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    stop();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error on a follow change restores the icon and unlocks the button; on
                // a list it undoes a load-more's page step.
                if (flag == 2000 || flag == 3000) {
                    setRelation();
                    clickFlag = true;
                } else if (t != null && t.page > 1) {
                    t.page--;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                stop();
                showAlert("网络异常，请检查网络重新请求");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Includes sign, so the posted params must not change after signing.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The stored login cookie is sent with every request from this page.
                headers.put("Cookie", CommonUtil.getUerMessage(context, "cookie"));
                return headers;
            }
        };
        // Tagged with this activity so onDestroy's cancelAll drops only this page's pending
        // requests.
        sr.setTag(context);
        CustomerQueue.add(sr);
    }

    private void showAlert(String msg) {
        // Any exception while building or showing the dialog is dropped, and the message is simply
        // not shown.
        try {
            new AlertDialog(context).builder().setMsg(msg).setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * Handed to the menu popup for its share actions; each result is shown as a short toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library can finish a share started from the menu and call the
        // listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by this activity's tag means no pending response runs its callback against
        // this destroyed page.
        SingleRequestQueue.getRequestQueue(context).cancelAll(context);
        EventBus.getDefault().unregister(context);
    }
}
