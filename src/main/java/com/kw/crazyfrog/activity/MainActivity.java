/*
 * Runs the app's main screen. onCreate builds the five tab fragments, hands each this activity,
 * registers on the default EventBus and selects tab 0. Every click goes through onClick, which
 * sends the hot/wall labels to label, the filter button to filtrate, a failed-send notice to
 * resend, and tab clicks to select, or to the fragment's backTop when that tab already shows.
 * filtrate builds one popup per channel or contact list and pre-marks the filter in force; show
 * applies the choice when the popup is dismissed, writing it into the fragments' public fields and
 * reloading. Bus events from the publish screens drive the send notice, the invite popup and the
 * reload after a life or social post.
 */
package com.kw.crazyfrog.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.baseclass.BaseActivity;
import com.kw.crazyfrog.customeview.BlogTFiltratePopupWindow;
import com.kw.crazyfrog.customeview.BusinessFiltratePopupWindow;
import com.kw.crazyfrog.customeview.ContactBSFiltratePop;
import com.kw.crazyfrog.customeview.ContactFansFiltratePop;
import com.kw.crazyfrog.customeview.ContactGZFiltratePop;
import com.kw.crazyfrog.customeview.DPFiltratePopupWindow;
import com.kw.crazyfrog.customeview.DPTFiltratePopupWindow;
import com.kw.crazyfrog.customeview.InviteFriendsPopWindow;
import com.kw.crazyfrog.customeview.LifeFiltratePopupWindow;
import com.kw.crazyfrog.customeview.MusicFiltratePopupWindow;
import com.kw.crazyfrog.customeview.MusicTFiltratePopupWindow;
import com.kw.crazyfrog.customeview.PersonFiltratePopupWindow;
import com.kw.crazyfrog.customeview.PhotoFiltratePopupWindow;
import com.kw.crazyfrog.customeview.PhotoTFiltratePopupWindow;
import com.kw.crazyfrog.customeview.PshFiltratePopupWindow;
import com.kw.crazyfrog.customeview.PshTFiltratePopupWindow;
import com.kw.crazyfrog.customeview.ShanhuiFiltratePopupWindow;
import com.kw.crazyfrog.customeview.ShejiaoFiltratePopupWindow;
import com.kw.crazyfrog.customeview.VideoFiltratePopupWindow;
import com.kw.crazyfrog.customeview.VideoTFiltratePopupWindow;
import com.kw.crazyfrog.customeview.WeiboFiltratePopupWindow;
import com.kw.crazyfrog.customeview.WeiboTFiltratePopupWindow;
import com.kw.crazyfrog.fragment.ChannelFragment;
import com.kw.crazyfrog.fragment.ContactFragment;
import com.kw.crazyfrog.fragment.FrogFriendsFragment;
import com.kw.crazyfrog.fragment.MeFragment;
import com.kw.crazyfrog.fragment.WaxinFragment;
import com.kw.crazyfrog.model.ChancelBlogModel_;
import com.kw.crazyfrog.model.EventBusModel;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.model.PhotoModel_;
import com.kw.crazyfrog.model.WeiboModel;
import com.kw.crazyfrog.network.AddBlogNetwork;
import com.kw.crazyfrog.network.AddShanhuiNetwork;
import com.kw.crazyfrog.util.AppCacheUtil;
import com.kw.crazyfrog.util.CommonUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main screen: the channel labels in the top bar, five tabs in the bottom bar and the tab
 * fragments in ly_content.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /** The running main screen; SettingActivity finishes it on logout. */
    public static MainActivity contextThis;
    /** Chooses the tab fragments' layout variant for a translucent status bar. */
    public boolean VersionFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /** The channel menu's label per channel: 1 热门, 3 贴墙. */
    public int PdWeibo = 1, PdBlog = 1, Pdphoto = 1, PdPsh = 1, PdDingp = 1, PdVedio = 1, PdMusic = 1;
    /** The hot and wall events of the channels CHANCEL_WEIBO (6) to CHANCEL_PSH (12). */
    private static final String[][] EVENTS = {{"ChancelWeiboJson", "ChancelWeiboTJson"},
            {"ChancelBlogJson", "ChancelBlogTJson"}, {"ChancelPhotoJson", "ChancelPhotoTJson"},
            {"ChancelVedioJson", "ChancelVedioTJson"}, {"ChancelDianpingJson", "ChancelDianpingTJson"},
            {"ChancelMusicJson", "ChancelMusicTJson"}, {"ChancelPshJson", "ChancelPshTJson"}};
    /**
     * Anchor under which show drops every filter popup.
     */
    public RelativeLayout ly_top_bar;
    public LinearLayout ly_tab_bar;
    public ImageView img_tips;
    /**
     * The view over which the invite popup is placed.
     */
    private View main_layout;
    /**
     * Same order as fragments: index i of tabs selects fragments[i], so the two arrays must change
     * together.
     */
    private TextView[] tabs;
    /**
     * The 热门 and 贴墙 labels. label sets their selected state, and filtrate reads textview_3's state
     * to choose between the wall and hot popups.
     */
    private TextView textview_1, textview_3;
    /** The filter popup shown last; closing it (the filter button again) applies its choice. */
    private PopupWindow filter;
    /** One fragment per tab, in tab order. */
    private Fragment[] fragments;
    /**
     * Holds -1 until the select(0) in onCreate, so no tab matches it before then.
     */
    private int current = -1;
    /**
     * filtrate and label read and write this fragment's CHANCEL_FRAG and filter fields directly.
     */
    public ChannelFragment channelFragment;
    public FrogFriendsFragment frogFriendsFragment;
    public ContactFragment contactFragment;
    public WaxinFragment waxinFragment;
    public MeFragment meFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The five tab fragments are made and given this activity below on every create; ones
        // that the system kept would come back without it, so none is kept.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        CommonUtil.setBG_LIB(this, R.color.main_color);
        // Overwritten on every create, so it refers to the newest instance.
        contextThis = this;
        main_layout = findViewById(R.id.main_layout);
        ly_top_bar = (RelativeLayout) findViewById(R.id.ly_top_bar);
        ly_tab_bar = (LinearLayout) findViewById(R.id.ly_tab_bar);
        img_tips = (ImageView) findViewById(R.id.img_tips);
        // The order here is the tab order that the fragments array below must follow.
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_channel), (TextView) findViewById(R.id.tv_frog),
                (TextView) findViewById(R.id.tv_contact), (TextView) findViewById(R.id.tv_waxin),
                (TextView) findViewById(R.id.tv_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        textview_1 = (TextView) findViewById(R.id.textview_1);
        textview_3 = (TextView) findViewById(R.id.textview_3);
        textview_1.setOnClickListener(this);
        textview_3.setOnClickListener(this);
        findViewById(R.id.tv_filtrate).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        channelFragment = new ChannelFragment();
        channelFragment.setContext(this);
        channelFragment.setTextview_1(textview_1);
        channelFragment.setTextview_2((TextView) findViewById(R.id.textview_2));
        channelFragment.setTextview_3(textview_3);
        // getStringExtra returns null when the extra is absent, so the fragment can receive null
        // here.
        channelFragment.setRegisterInviteHint(getIntent().getStringExtra("RegisterInviteHint"));
        frogFriendsFragment = new FrogFriendsFragment();
        frogFriendsFragment.setContext(this);
        frogFriendsFragment.setFirstGetdataFlag("1");
        contactFragment = new ContactFragment();
        contactFragment.setContext(this);
        waxinFragment = new WaxinFragment();
        waxinFragment.setContext(this);
        meFragment = new MeFragment();
        meFragment.setContext(this);
        // Must list the fragments in the same order as tabs.
        fragments = new Fragment[]{channelFragment, frogFriendsFragment, contactFragment, waxinFragment, meFragment};
        // Registering before select(0) means the subscriber methods are in place before the first
        // fragment is added.
        EventBus.getDefault().register(this);
        // The first select adds the channel fragment, and commitNow does it at once.
        select(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the default bus would keep this destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The publish menu (top bar "发布"): one screen per kind of post; deals (闪惠) only for a business account.
     */
    public void publish(View v) {
        // screens and kinds line up index by index. The dialog's which is a position in kinds and
        // is used to index screens.
        final Class<?>[] screens = {AddWeiBoActivity.class, AddBlogAActivity.class, AddPhotoActivity.class,
                AddVideosActivity.class, AddMusicActivity.class, AddLifeActivity.class, AddFriendsActivity.class,
                VideoRecordActivity.class, AddShhAActivity.class};
        String[] kinds = {"微博", "博客", "照片", "视频", "音乐", "生活", "交友", "短拍", "闪惠"};
        // A type of "2" lists all 9 kinds. Any other value, including null, lists 8 and cuts only
        // 闪惠, the last entry. Because only the tail is cut, which still indexes screens correctly.
        int n = "2".equals(CommonUtil.getUerMessage(this, "type")) ? kinds.length : kinds.length - 1;
        new android.app.AlertDialog.Builder(this).setItems(Arrays.copyOf(kinds, n), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(MainActivity.this, screens[which]));
                CommonUtil.setAnimationStart(MainActivity.this);
            }
        }).show();
    }

    /**
     * Shows the progress of a post that a publish screen sends: "1" sending, then "0" sent or "2" failed.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThrend(EventBusModel event) {
        final TextView tv_send = (TextView) findViewById(R.id.tv_send);
        // Flag "1" shows 正在发送… and flag "2" shows 发送失败. Both make the bar visible, and the failure
        // text is what lets onClick call resend.
        if ("1".equals(event.getFlag()) || "2".equals(event.getFlag())) {
            tv_send.setText("1".equals(event.getFlag()) ? "正在发送…" : "发送失败");
            tv_send.setVisibility(View.VISIBLE);
        } else if ("0".equals(event.getFlag()) && "正在发送…".contentEquals(tv_send.getText())) {
            tv_send.setText("发送成功");
            // Hides the bar 2000 ms after the success text appears; the text stays until the next
            // event.
            tv_send.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_send.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // textview_1 passes 1 (热门) and textview_3 passes 3 (贴墙) to label.
        if (v == textview_1 || v == textview_3) {
            label(v == textview_1 ? 1 : 3);
        } else if (v.getId() == R.id.tv_filtrate) {
            filtrate();
        } else if (v.getId() == R.id.tv_send && "发送失败".contentEquals(((TextView) v).getText())) {
            resend();
        }
        // Runs on every click but acts only when v is one of the tabs. Tapping the tab already
        // shown calls that fragment's backTop, except tab 4, which has no action here.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != v) {
                continue;
            }
            if (i != current) {
                select(i);
            } else if (i == 0) {
                channelFragment.backTop();
            } else if (i == 1) {
                frogFriendsFragment.backTop();
            } else if (i == 2) {
                contactFragment.backTop();
            } else if (i == 3) {
                waxinFragment.backTop();
            }
        }
    }

    /**
     * Re-sends the failed post cached under uid+"model": a blog or a deal as it was sent; any
     * other kind opens its publish screen, which restores it.
     */
    private void resend() {
        // Reads the cached post under the current user's uid followed by "model" in the "AppCache"
        // store; the cast expects a WeiboModel there.
        WeiboModel model = (WeiboModel) AppCacheUtil.get(this, "AppCache").getAsObject(CommonUtil.getUerMessage(this, "uid") + "model");
        // Returns when nothing is cached or the cached post is not marked "failed".
        if (model == null || !"failed".equals(model.getSorF())) {
            return;
        }
        if ("blog".equals(model.getBtype())) {
            new AddBlogNetwork(this).getData("https://app.blogsite.example/blog/doappadd", model.getDataJson());
        } else if ("tg".equals(model.getBtype())) {
            new AddShanhuiNetwork(this).getData(2000, "https://app.example/tg/appnewtg", model.getDataMap());
        } else {
            // The photo kind opens AddPhotoActivity and every other kind AddWeiBoActivity. This
            // branch returns early, so it posts no sending event.
            startActivity(new Intent(this, "photo".equals(model.getBtype()) ? AddPhotoActivity.class : AddWeiBoActivity.class));
            CommonUtil.setAnimationStart(this);
            return;
        }
        // Flag "1" turns the bar back to 正在发送… through the event handler above. That text is what
        // lets the later "0" show success.
        EventBusModel sending = new EventBusModel();
        sending.setFlag("1");
        EventBus.getDefault().post(sending);
    }

    /**
     * Marks tab index as selected and shows its fragment, adding it on first use.
     */
    private void select(int index) {
        // current is set before the dismiss below. When the open popup's dismiss listener from
        // show checks current, it therefore sees the new tab, and the channel list reloads only
        // when the new tab is 0.
        current = index;
        // Dismissing an open filter popup also applies its choice, through the listener set in
        // show.
        if (filter != null) {
            filter.dismiss();
        }
        // The filter button appears only on the channel tab (0) and the contact tab (2).
        findViewById(R.id.tv_filtrate).setVisibility(index == 0 || index == 2 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added fragment is hidden, the target included. The target is then shown again in
        // the same transaction, so only it ends up visible.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // Fragments are added on first visit only, into ly_content; after that they are only shown
        // or hidden.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.ly_content, fragments[index]);
        }
        // commitNow runs the transaction before returning, so the isAdded checks in the next
        // select already see this add.
        transaction.commitNow();
    }

    /**
     * Asks for the inviter's ID once the first channel page has loaded after registering.
     */
    @Subscribe
    public void onEventMainThrend(LabelModel event) {
        if ("RegisterHintPop".equals(event.getFlag())) {
            InviteFriendsPopWindow popWindow = new InviteFriendsPopWindow(this);
            popWindow.backgroundAlpha(0.5f);
            // The popup sits a quarter of the window height from the top; for a 1920-pixel window
            // that is 480 pixels down.
            popWindow.showAtLocation(main_layout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.getWindowHeight(this) / 4);
        } else if ("addLifeHint".equals(event.getFlag())) {
            // addLifeHint comes as a LabelModel and addfriendsHint as a PhotoModel_, but both end
            // up in published.
            published(ChannelFragment.CHANCEL_SHENGHUO);
        }
    }

    @Subscribe
    public void onEventMainThrend(PhotoModel_ event) {
        if ("addfriendsHint".equals(event.getFlag())) {
            published(ChannelFragment.CHANCEL_SHEJIAO);
        }
    }

    /**
     * A post went up on the life or social channel: says so and reloads that list now if it shows,
     * else when it shows next.
     */
    private void published(int chancel) {
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
        // Compares with the channel the channel fragment has open, whichever tab is showing.
        if (channelFragment.CHANCEL_FRAG == chancel) {
            channelFragment.onRefresh();
        } else if (chancel == ChannelFragment.CHANCEL_SHENGHUO) {
            channelFragment.firstFlagLife = false;
        } else {
            channelFragment.firstFlagSheJiao = false;
        }
    }

    /**
     * 热门 (pd 1) or 贴墙 (pd 3) of the current channel: keeps the choice in its Pd field and shows that list.
     */
    private void label(int pd) {
        // Channels outside WEIBO to PSH return here, without changing either label or posting an
        // event.
        switch (channelFragment.CHANCEL_FRAG) {
            case ChannelFragment.CHANCEL_WEIBO:
                PdWeibo = pd;
                break;
            case ChannelFragment.CHANCEL_BLOG:
                PdBlog = pd;
                break;
            case ChannelFragment.CHANCEL_PHOTO:
                Pdphoto = pd;
                break;
            case ChannelFragment.CHANCEL_VIDEOS:
                PdVedio = pd;
                break;
            case ChannelFragment.CHANCEL_DINGPING:
                PdDingp = pd;
                break;
            case ChannelFragment.CHANCEL_MUSIC:
                PdMusic = pd;
                break;
            case ChannelFragment.CHANCEL_PSH:
                PdPsh = pd;
                break;
            default:
                return;
        }
        // Exactly one of the two labels ends up selected, and filtrate reads textview_3's state.
        textview_1.setSelected(pd == 1);
        textview_3.setSelected(pd == 3);
        // The row is CHANCEL_FRAG minus CHANCEL_WEIBO, so the channel constants must stay
        // consecutive in EVENTS row order. For example, CHANCEL_WEIBO (6) with pd 3 posts
        // EVENTS[0][1], "ChancelWeiboTJson", and CHANCEL_PSH (12) with pd 1 posts EVENTS[6][0],
        // "ChancelPshJson".
        EventBus.getDefault().post(EVENTS[channelFragment.CHANCEL_FRAG - ChannelFragment.CHANCEL_WEIBO][pd == 3 ? 1 : 0]);
    }

    /**
     * Shows the filter of the current channel (hot or wall) or contact list, or closes the one shown,
     * which applies its choice to the list's fields and reloads the list.
     */
    private void filtrate() {
        // A second press while a popup shows closes it, and closing applies the choice through
        // show's listener.
        if (filter != null && filter.isShowing()) {
            filter.dismiss();
            return;
        }
        final ChannelFragment c = channelFragment;
        final ContactFragment t = contactFragment;
        // Wall or hot follows the label state that label last set.
        boolean wall = textview_3.isSelected();
        // On the contact tab each apply reloads its own list, resetting the page to 1. show's
        // listener then skips the channel refresh because current is 2.
        if (current == 2) {
            switch (t.CONTACT_FRAG) {
                case ContactFragment.CONTACTGZ:
                    ContactGZFiltratePop gz = new ContactGZFiltratePop(this);
                    show(gz, () -> {
                        t.workTXLGZ = text(gz.btn_job, t.workTXLGZ);
                        // For example, a picked "IT - 软件" is shown as "IT/软件".
                        conditions(t.workTXLGZ.replace(" ", "").replace("-", "/"));
                        t.SHXFlagTXLGZ = true;
                        t.pageTXLGZ = 1;
                        t.getDataTXLGZ();
                    });
                    break;
                case ContactFragment.CONTACTBS:
                    ContactBSFiltratePop bs = new ContactBSFiltratePop(this);
                    show(bs, () -> {
                        String[] trade = trade(bs.btn_work, t.workTXLBS, t.prosubtLBS);
                        t.workTXLBS = trade[0];
                        t.prosubtLBS = trade[1];
                        // For example, {"A-B", ""} shows "A/B" and {"A-B", "C"} shows "A/B/C".
                        conditions(trade[0].replace("-", "/") + (trade[1].isEmpty() ? "" : "/" + trade[1]));
                        t.SHXFlagTXLBS = true;
                        t.pageTXLBS = 1;
                        t.getDataTXLBS();
                    });
                    break;
                case ContactFragment.CONTACTFANS:
                    ContactFansFiltratePop fans = new ContactFansFiltratePop(this);
                    // Pre-marks the city in force so the popup opens with it chosen.
                    mark(fans.list_a, t.cityTXLFans);
                    show(fans, () -> {
                        t.cityTXLFans = pick(fans.list_a);
                        t.SHXFlagTXLFans = true;
                        t.pageTXLFans = 1;
                        t.getDataTXLFans();
                    });
                    break;
            }
            return;
        }
        // No popup is built on other tabs; the filter button is hidden on them anyway.
        if (current != 0) {
            return;
        }
        switch (c.CHANCEL_FRAG) {
            // These five channels read picker labels through text, so a label left empty keeps the
            // old field value. Their apply runs no reload itself; show's listener refreshes the
            // channel list.
            case ChannelFragment.CHANCEL_PERSON:
                PersonFiltratePopupWindow person = new PersonFiltratePopupWindow(this);
                show(person, () -> {
                    c.addressPerson = text(person.btn_from, c.addressPerson);
                    c.workPerson = text(person.btn_job, c.workPerson);
                    c.genderPerson = text(person.btn_sex, c.genderPerson);
                });
                break;
            case ChannelFragment.CHANCEL_BUSINESS:
                BusinessFiltratePopupWindow business = new BusinessFiltratePopupWindow(this);
                show(business, () -> {
                    c.addressBusiness = text(business.btn_address, c.addressBusiness);
                    String[] trade = trade(business.btn_work, c.workBusiness, c.prosubtBusiness);
                    c.workBusiness = trade[0];
                    c.prosubtBusiness = trade[1];
                });
                break;
            case ChannelFragment.CHANCEL_SHANHUI:
                ShanhuiFiltratePopupWindow shanhui = new ShanhuiFiltratePopupWindow(this);
                show(shanhui, () -> {
                    c.addressShanhui = text(shanhui.btn_address, c.addressShanhui);
                    c.styleShanhui = text(shanhui.btn_style, c.styleShanhui);
                });
                break;
            case ChannelFragment.CHANCEL_SHEJIAO:
                ShejiaoFiltratePopupWindow shejiao = new ShejiaoFiltratePopupWindow(this);
                show(shejiao, () -> {
                    c.provinceSheJiao = text(shejiao.btn_address, c.provinceSheJiao);
                    c.typeSheJiao = text(shejiao.btn_style, c.typeSheJiao);
                });
                break;
            case ChannelFragment.CHANCEL_SHENGHUO:
                LifeFiltratePopupWindow life = new LifeFiltratePopupWindow(this);
                show(life, () -> {
                    c.provinceLife = text(life.btn_address, c.provinceLife);
                    c.typeLife = text(life.btn_style, c.typeLife);
                });
                break;
            // The grid-based channels mark the items in force before showing and read them back
            // with pick. If the value in force matches no item, nothing is marked, and closing
            // without a choice gives 全部.
            case ChannelFragment.CHANCEL_WEIBO:
                if (wall) {
                    WeiboTFiltratePopupWindow p = new WeiboTFiltratePopupWindow(this);
                    mark(p.list_b, c.provinceweiboT); mark(p.list_a, c.typeweiboT);
                    show(p, () -> { c.provinceweiboT = pick(p.list_b); c.typeweiboT = pick(p.list_a); });
                } else {
                    WeiboFiltratePopupWindow p = new WeiboFiltratePopupWindow(this);
                    mark(p.list_b, c.provinceweibo); mark(p.list_a, c.typeweibo);
                    show(p, () -> { c.provinceweibo = pick(p.list_b); c.typeweibo = pick(p.list_a); });
                }
                break;
            case ChannelFragment.CHANCEL_BLOG:
                // The blog channel has one filter popup, for its hot list and its wall.
                BlogTFiltratePopupWindow blog = new BlogTFiltratePopupWindow(this);
                // The one popup class is marked from, and written back to, whichever field pair
                // wall selects.
                if (wall) {
                    mark(blog.list_b, c.provinceBlogT); mark(blog.list_a, c.typeBlogT);
                    show(blog, () -> { c.provinceBlogT = pick(blog.list_b); c.typeBlogT = pick(blog.list_a); });
                } else {
                    mark(blog.list_b, c.provinceBlog); mark(blog.list_a, c.typeBlog);
                    show(blog, () -> { c.provinceBlog = pick(blog.list_b); c.typeBlog = pick(blog.list_a); });
                }
                break;
            case ChannelFragment.CHANCEL_PHOTO:
                if (wall) {
                    PhotoTFiltratePopupWindow p = new PhotoTFiltratePopupWindow(this);
                    mark(p.list_b, c.provincePhotoT); mark(p.list_a, c.typePhotoT);
                    show(p, () -> { c.provincePhotoT = pick(p.list_b); c.typePhotoT = pick(p.list_a); });
                } else {
                    PhotoFiltratePopupWindow p = new PhotoFiltratePopupWindow(this);
                    mark(p.list_b, c.provincePhoto); mark(p.list_a, c.typePhoto);
                    show(p, () -> { c.provincePhoto = pick(p.list_b); c.typePhoto = pick(p.list_a); });
                }
                break;
            case ChannelFragment.CHANCEL_VIDEOS:
                if (wall) {
                    VideoTFiltratePopupWindow p = new VideoTFiltratePopupWindow(this);
                    mark(p.list_b, c.provinceVideoT); mark(p.list_a, c.typeVideoT);
                    show(p, () -> { c.provinceVideoT = pick(p.list_b); c.typeVideoT = pick(p.list_a); });
                } else {
                    VideoFiltratePopupWindow p = new VideoFiltratePopupWindow(this);
                    mark(p.list_b, c.provinceVideo); mark(p.list_a, c.typeVideo);
                    show(p, () -> { c.provinceVideo = pick(p.list_b); c.typeVideo = pick(p.list_a); });
                }
                break;
            case ChannelFragment.CHANCEL_DINGPING:
                if (wall) {
                    DPTFiltratePopupWindow p = new DPTFiltratePopupWindow(this);
                    mark(p.list_b, c.provinceDPT); mark(p.list_a, c.typeDPT);
                    show(p, () -> { c.provinceDPT = pick(p.list_b); c.typeDPT = pick(p.list_a); });
                } else {
                    DPFiltratePopupWindow p = new DPFiltratePopupWindow(this);
                    mark(p.list_b, c.provinceDP); mark(p.list_a, c.typeDP);
                    show(p, () -> { c.provinceDP = pick(p.list_b); c.typeDP = pick(p.list_a); });
                }
                break;
            case ChannelFragment.CHANCEL_MUSIC:
                if (wall) {
                    MusicTFiltratePopupWindow p = new MusicTFiltratePopupWindow(this);
                    mark(p.list_b, c.provinceMusicT); mark(p.list_a, c.typeMusicT);
                    show(p, () -> { c.provinceMusicT = pick(p.list_b); c.typeMusicT = pick(p.list_a); });
                } else {
                    MusicFiltratePopupWindow p = new MusicFiltratePopupWindow(this);
                    mark(p.list_b, c.provinceMusic); mark(p.list_a, c.typeMusic);
                    show(p, () -> { c.provinceMusic = pick(p.list_b); c.typeMusic = pick(p.list_a); });
                }
                break;
            case ChannelFragment.CHANCEL_PSH:
                if (wall) {
                    PshTFiltratePopupWindow p = new PshTFiltratePopupWindow(this);
                    mark(p.list_b, c.provincePshT); mark(p.list_a, c.typePshT);
                    show(p, () -> { c.provincePshT = pick(p.list_b); c.typePshT = pick(p.list_a); });
                } else {
                    PshFiltratePopupWindow p = new PshFiltratePopupWindow(this);
                    mark(p.list_b, c.provincePsh); mark(p.list_a, c.typePsh);
                    show(p, () -> { c.provincePsh = pick(p.list_b); c.typePsh = pick(p.list_a); });
                }
                break;
        }
    }

    /**
     * Shows a filter popup under the top bar; on closing it runs apply, then a channel list reloads
     * from page 1 (a contact list's apply reloads it itself).
     */
    private void show(PopupWindow popup, final Runnable apply) {
        // Remembered so that a second filter press, or a tab switch in select, can dismiss it.
        filter = popup;
        // The listener runs on every dismissal, including the one select makes when switching
        // tabs, so each of those also applies the choice.
        popup.setOnDismissListener(() -> {
            apply.run();
            // current is read when the popup closes, not when it opened.
            if (current == 0) {
                channelFragment.onRefresh();
            }
        });
        popup.showAsDropDown(ly_top_bar);
    }

    /** Shows a contact list's filter choice in its conditions bar. */
    private void conditions(String shown) {
        // For example, "全部/全部" hides the conditions bar and "IT/软件" shows it.
        contactFragment.ly_conditions.setVisibility(shown.startsWith("全部/全部") ? View.GONE : View.VISIBLE);
        contactFragment.tv_conditions.setText(shown);
    }

    /** The name of the chosen item of a filter grid. */
    private static String pick(ArrayList<ChancelBlogModel_> list) {
        // The first flagged item wins.
        for (ChancelBlogModel_ model : list) {
            if (model.isFlag()) {
                return model.getName();
            }
        }
        // With no item flagged the result is 全部.
        return "全部";
    }

    /** Chooses the item of a filter grid named as the filter in force, so that the popup shows it. */
    private static void mark(ArrayList<ChancelBlogModel_> list, String name) {
        for (ChancelBlogModel_ model : list) {
            // Flags every item by name equality, clearing the rest. A name that matches no item
            // leaves the whole grid unflagged.
            model.setFlag(model.getName().equals(name));
        }
    }

    /** A picker label's text, or old while nothing was picked. */
    private static String text(TextView label, String old) {
        // An empty label means nothing was picked, so the old value is kept.
        return label.getText().length() == 0 ? old : label.getText().toString();
    }

    /** A trade picked as "A - B[ - C]": {"A-B", "C"}, or {work, prosubt} while nothing was picked. */
    private static String[] trade(TextView label, String work, String prosubt) {
        // Example: label "IT - 软件 - 前端" loses its spaces and splits into IT, 软件 and 前端, giving
        // {"IT-软件", "前端"}. With an empty label, work "IT-软件" and prosubt "" make "IT-软件-", which
        // splits into IT, 软件 and an empty string, giving {"IT-软件", ""}.
        String[] parts = text(label, work + "-" + prosubt).replace(" ", "").split("-", -1);
        return new String[]{parts[0] + "-" + parts[1], parts.length > 2 ? parts[2] : ""};
    }
}
