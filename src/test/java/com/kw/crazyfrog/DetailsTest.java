/*
 * Exercises the post detail screens, sharing and reposting, feed comments with gifts, replies,
 * deletions, the interactions list, paid pinning and the short-video screen. Each test checks
 * server.store and the users' diamonds as well as the UI. post() and comment() insert rows
 * straight into server.store under its lock. Feed tests build a Feed, one FrogFriendsAdapter row
 * in a bare activity with a main_layout, and drive it through popup(), input(), pickGift() and
 * send(). Pin tests show a pin popup window directly on such a host.
 */
package com.kw.crazyfrog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.activity.CommentListActivity;
import com.kw.crazyfrog.activity.DianBoDetailActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.adapter.BusinessShhAdapter;
import com.kw.crazyfrog.adapter.FrogFriendsAdapter;
import com.kw.crazyfrog.adapter.UserPerDTAdapter;
import com.kw.crazyfrog.customeview.TqShhPopWind;
import com.kw.crazyfrog.customeview.TqVideoPopWind;
import com.kw.crazyfrog.customeview.TqWeiboWind;
import com.kw.crazyfrog.fragment.FrogFriendsFragment;
import com.kw.crazyfrog.model.ChancelShanhuiModel;
import com.kw.crazyfrog.model.CommentsGiftsModel;
import com.kw.crazyfrog.model.CommentsModel;
import com.kw.crazyfrog.model.FrogFriendsModel;
import com.kw.crazyfrog.model.PersonDongtaiModel;
import com.kw.crazyfrog.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Scanner;

import stubserver.Store.Row;
import stubserver.Store.User;

import static com.kw.crazyfrog.AccountTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Detail pages, sharing, reposts, comments, replies, gifts, deleting, interactions, short videos, pins. */
public class DetailsTest extends StubTest {
    /**
     * Inserts a row owned by u into table, then sets commentnum and allwadi to "0" after the kv
     * pairs. Those two counters therefore start at zero whatever kv says, and the comment and gift
     * tests assert on them.
     */
    Row post(String table, User u, String... kv) {
        synchronized (server.store) {
            Row r = server.store.insert(table, u.uid, kv);
            r.put("commentnum", "0");
            r.put("allwadi", "0");
            return r;
        }
    }

    /**
     * Inserts a top-level comment by 'by' on p. btype is "dianbo" only when p sits in the dianbo
     * table and "weibo" for every other table. The reply fields are empty, isreply and isaread are
     * "0", and gids is stored as given; deleteMyCommentButNotOneWithGifts passes "1" to make a
     * gift comment.
     */
    Row comment(Row p, User by, String text, String gids) {
        synchronized (server.store) {
            String kind = server.store.table("dianbo").contains(p) ? "dianbo" : "weibo";
            return server.store.insert("comment", by.uid, "btype", kind, "postid", p.id(), "postuid", p.f("uid"),
                    "rcuid", by.uid, "ruid", "", "rctext", text, "isreply", "0", "rercid", "", "frcid", "", "gids", gids, "isaread", "0");
        }
    }

    /**
     * Returns the newest comment row, or an empty Row when none exists yet, so a condition polling
     * its fields before the server stores anything does not fail on an empty list.
     */
    Row lastComment() {
        synchronized (server.store) {
            java.util.List<Row> all = server.store.table("comment");
            return all.isEmpty() ? new Row() : all.get(all.size() - 1);
        }
    }

    /**
     * The \A delimiter makes the whole stream a single token, so next() returns the full body. An
     * empty body makes next() throw NoSuchElementException.
     */
    static String get(String url) throws Exception {
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Returns the latest window itself, unlike DealsTest.popup(), which returns the window's
     * content view.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View dialogButton() {
        return latestDialog().findViewById(R.id.btn_pos);
    }

    /**
     * The url extra is the full page address, and aid repeats the post id.
     */
    WeiboDetailActivity detail(String flag, String url, Row p) {
        Intent i = new Intent().putExtra("url", "https://app.example" + url).putExtra("id", p.id())
                .putExtra("str_flag", flag).putExtra("uid", p.f("uid")).putExtra("aid", p.id()).putExtra("type", flag);
        WeiboDetailActivity d = Robolectric.buildActivity(WeiboDetailActivity.class, i).setup().get();
        WebView w = d.findViewById(R.id.webView);
        // The shadow WebView loads no pages, so the test reports progress 100 to the screen's
        // WebChromeClient itself, as a finished load would.
        shadowOf(w).getWebChromeClient().onProgressChanged(w, 100);
        return d;
    }

    /** A screen with a main_layout for the popups to show on, as the app's hosts have. */
    static Activity host() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        FrameLayout f = new FrameLayout(a);
        f.setId(R.id.main_layout);
        a.setContentView(f);
        return a;
    }

    /** The friends feed's rows (FrogFriendsAdapter) in a screen with a main_layout, as MainActivity hosts them. */
    static class Feed {
        /**
         * The adapter's backing list. Tests read the model in it to see what the server's answers
         * changed.
         */
        final ArrayList<FrogFriendsModel> list = new ArrayList<>();
        final Activity a = host();
        final ListView lv = new ListView(a);
        /**
         * A new, unattached FrogFriendsFragment is passed as the adapter's owner.
         */
        final FrogFriendsAdapter adapter = new FrogFriendsAdapter(new FrogFriendsFragment(), a, list);

        Feed(FrogFriendsModel m) {
            ((ViewGroup) a.findViewById(R.id.main_layout)).addView(lv);
            list.add(m);
            lv.setAdapter(adapter);
        }

        /**
         * Builds a fresh view of row 0 from the current model on every call, so a view taken
         * earlier does not show later changes; call it again after each update.
         */
        View row() {
            return adapter.getView(0, null, lv);
        }

        /** Taps the row's i-th comment. */
        void tapComment(int i) {
            // performItemClick receives a freshly built view of comment i.
            ListView c = row().findViewById(R.id.ly_listview);
            c.performItemClick(c.getAdapter().getView(i, null, c), i, i);
            // Idling the main looper runs what the click posted before the test reads any popup or
            // dialog.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * Copies p and its author into the feed model the adapter shows. Ids and counts come from the
     * row, ticket and level are "0", post_type "" is an original post rather than a repost, and
     * the comment list starts empty.
     */
    static FrogFriendsModel model(Row p, String btype, User author) {
        FrogFriendsModel m = new FrogFriendsModel();
        m.setBtype(btype);
        m.setDetail_id(p.id());
        m.setDetail_uid(author.uid);
        m.setUid(author.uid);
        m.setType(author.type);
        m.setName(author.nickname);
        m.setPl_num(p.f("commentnum"));
        m.setTicket("0");
        m.setLevel("0");
        m.setCreatetime(p.f("createtime"));
        m.setDescription(p.f("msg"));
        m.setPost_type("");
        m.setComments(new ArrayList<CommentsModel>());
        return m;
    }

    /**
     * The feed's model of comment c by 'by': same id and text, not a reply and without gifts.
     * Tests add it to the feed model so the row has a comment to tap.
     */
    static CommentsModel shown(Row c, User by) {
        CommentsModel m = new CommentsModel();
        m.setRcid(c.id());
        m.setRcuid(by.uid);
        m.setRcnickname(by.nickname);
        m.setRctext(c.f("rctext"));
        m.setIsreply("0");
        m.setGifts(new ArrayList<CommentsGiftsModel>());
        return m;
    }

    /** Opens the comment input of the feed's row and waits for its gift panel. */
    static View input(Feed f) {
        // The gift gallery is filled from the server, so gifts can be picked only once it has
        // children.
        click(f.row().findViewById(R.id.ly_pl));
        View v = popup().getContentView();
        waitFor("gift panel", () -> ((ViewGroup) v.findViewById(R.id.ll_gallery)).getChildCount() > 0);
        return v;
    }

    /** Picks gift i in the gift panel (opened with btn_gift). */
    static void pickGift(View panel, int i) {
        click(panel.findViewById(R.id.btn_gift));
        // find() digs the GridView out of the gallery depth first.
        GridView g = find(panel.findViewById(R.id.ll_gallery), GridView.class);
        // The click passes the adapter's own item id for position i.
        g.performItemClick(null, i, g.getAdapter().getItemId(i));
    }

    /**
     * Searches depth first and returns v if it is a T, otherwise the first match among its
     * children in index order, or null when nothing below matches. A view that is neither a T nor
     * a ViewGroup ends its branch at once.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Fills et_sendmessage and taps btn_send in whichever view holds them, either a comment popup
     * or the whole video screen.
     */
    static void send(View input, String text) {
        ((TextView) input.findViewById(R.id.et_sendmessage)).setText(text);
        click(input.findViewById(R.id.btn_send));
    }

    @Test
    public void openEachKindOfDetailPage() throws Exception {
        // The author is a, and the signed-in viewer is a separate account of the same kind, so
        // each page is seen by someone other than its author.
        User a = account("1");
        signIn(account("1"));
        // Each entry holds the detail flag, the table, the page path, the field holding the
        // content and the title the top bar must show.
        String[][] kinds = {{"weibo", "weibo", "/weibo/detail?fromapp&wid=", "msg", "微博详情"},
                {"blog", "blog", "/blog/view?fromapp&id=", "btitle", "博客详情"},
                {"photo", "album", "/photo/view?fromapp&", "aname", "照片详情"},
                {"video", "video", "/video/videoviews?fromapp&vid=", "vname", "视频详情"},
                {"music", "music", "/music/musicviews?fromapp&vid=", "vname", "音乐详情"},
                {"dianping", "dianping", "/dianping/detail?fromapp&dp=", "msg", "点评详情"}};
        for (String[] k : kinds) {
            // a review, as the app sends it, rates a business
            Row p = k[0].equals("dianping") ? post(k[1], a, k[3], "这是" + k[0], "rank", "4", "buid", account("2").uid)
                    : post(k[1], a, k[3], "这是" + k[0]);
            WeiboDetailActivity d = detail(k[0], k[2], p);
            // The top bar's text is compared with its " |" separators removed.
            assertEquals(k[4], shows(d.findViewById(R.id.txt_topbar_b)).replace(" |", ""));
            // The loaded page's HTML must contain both the post's content and the author's
            // nickname.
            String html = get(shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl());
            assertTrue(html, html.contains("这是" + k[0]) && html.contains(a.nickname));
        }
    }

    @Test
    public void shareAPostOrCopyItsLink() {
        User a = account("1");
        signIn(account("1"));
        Row p = post("weibo", a, "msg", "分享我");
        WeiboDetailActivity d = detail("weibo", "/weibo/detail?fromapp&wid=", p);
        click(d.findViewById(R.id.ly_menu));
        // Copy link puts the post's address, without the fromapp marker, on the clipboard and
        // confirms with a dialog.
        click(popup().getContentView().findViewById(R.id.ly_share_copy));
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("https://app.example/weibo/detail?wid=" + p.id(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shows(latestDialog()).contains("已复制链接"));
        click(d.findViewById(R.id.img_share));
        click(popup().getContentView().findViewById(R.id.ly_share_wx));
        // Sharing starts a chooser. The actual send intent sits in its EXTRA_INTENT, and that
        // intent's text must end with the same link.
        Intent send = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://app.example/weibo/detail?wid=" + p.id()));
        assertEquals("分享成功", ((TextView) d.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void repostIntoMyFeed() {
        User a = account("1"), b = account("1");
        signIn(b);
        Row p = post("blog", a, "btitle", "原文");
        WeiboDetailActivity d = detail("blog", "/blog/view?fromapp&id=", p);
        click(d.findViewById(R.id.ly_menu));
        // ly_share_kw replaces the menu with the repost popup.
        click(popup().getContentView().findViewById(R.id.ly_share_kw));
        View repost = popup().getContentView();
        ((TextView) repost.findViewById(R.id.et_inpute)).setText("好文");
        click(repost.findViewById(R.id.tv_share));
        waitFor("reposted", () -> shows(latestDialog()).contains("转发成功"));
        // The newest weibo row must be b's repost: b's uid, the typed text, posttype blog, and the
        // original's id and author.
        Row w = server.store.table("weibo").get(server.store.table("weibo").size() - 1);
        assertEquals(b.uid + " 好文 blog " + p.id() + " " + a.uid,
                w.f("uid") + " " + w.f("msg") + " " + w.f("posttype") + " " + w.f("postid") + " " + w.f("postuid"));
    }

    @Test
    public void commentInTheFeedWithAGift() {
        User a = account("1"), b = account("1");
        // 20 diamonds. Gift 2 costs 5, so after the comment b holds 15, and a gains 5 wadi, which
        // are also added to the post's allwadi.
        b.wabi = 20;
        signIn(b);
        Row p = post("weibo", a, "msg", "今天");
        Feed f = new Feed(model(p, "weibo", a));
        View in = input(f);
        // Sending an empty input is refused with a prompt.
        click(in.findViewById(R.id.btn_send));
        assertTrue(shows(latestDialog()).contains("请先输入发送内容~"));
        pickGift(in, 2);
        send(in, "赞");
        // Success shows as the model's pl_num moving from "0" to "1".
        waitFor("comment shown", () -> "1".equals(f.list.get(0).getPl_num()));
        assertEquals("赞", f.list.get(0).getComments().get(0).getRctext());
        assertEquals(15, b.wabi);
        assertEquals(5, a.wadi);
        assertEquals("5", p.f("allwadi"));
    }

    @Test
    public void replyToAComment() {
        User a = account("1"), b = account("1"), c = account("1");
        signIn(b);
        Row p = post("weibo", a, "msg", "问");
        Row first = comment(p, c, "沙发", "");
        Feed f = new Feed(model(p, "weibo", a));
        // The model must list c's comment, so that tapping comment 0 targets it.
        f.list.get(0).getComments().add(shown(first, c));
        // Tapping another user's comment opens the reply input.
        f.tapComment(0);
        send(popup().getContentView(), "同意");
        waitFor("reply shown", () -> f.list.get(0).getComments().size() == 2);
        Row r = server.store.row("comment", f.list.get(0).getComments().get(1).getRcid());
        // Stored as a reply: isreply 1, rcuid is the replied-to commenter c, ruid is the replier
        // b, and rercid is the comment replied to.
        assertEquals("1 " + c.uid + " " + b.uid + " " + first.id() + " 同意",
                r.f("isreply") + " " + r.f("rcuid") + " " + r.f("ruid") + " " + r.f("rercid") + " " + r.f("rctext"));
    }

    @Test
    public void deleteMyCommentButNotOneWithGifts() {
        User a = account("1"), b = account("1");
        signIn(b);
        Row p = post("weibo", a, "msg", "问");
        Row gift = comment(p, b, "送你", "1"), plain = comment(p, b, "删我", "");
        // commentnum is set to 2 to match the two inserted comments. After one deletion, both the
        // stored row and the model must read 1.
        p.put("commentnum", "2");
        Feed f = new Feed(model(p, "weibo", a));
        f.list.get(0).getComments().add(shown(gift, b));
        f.list.get(0).getComments().add(shown(plain, b));
        // Tapping one's own comment offers deletion, and confirming it on the gift comment is
        // refused.
        f.tapComment(0);
        click(dialogButton());
        waitFor("refusal", () -> shows(latestDialog()).contains("不能删除带有礼物的评论"));
        f.tapComment(1);
        assertTrue(shows(latestDialog()).contains("删除评论"));
        click(dialogButton());
        waitFor("comment gone", () -> f.list.get(0).getComments().size() == 1);
        // The plain comment must be gone from the store, not just from the row.
        assertEquals(null, server.store.row("comment", plain.id()));
        assertEquals("1 1", p.f("commentnum") + " " + f.list.get(0).getPl_num());
    }

    @Test
    public void deleteMyPost() {
        User a = account("1");
        signIn(a);
        Row p = post("weibo", a, "msg", "删");
        // A comment by another user is attached so the last check covers comments removed together
        // with the post.
        comment(p, account("1"), "评", "");
        Feed f = new Feed(model(p, "weibo", a));
        click(f.row().findViewById(R.id.tv_deleted));
        assertTrue(shows(latestDialog()).contains("确认删除此条动态"));
        click(dialogButton());
        waitFor("post gone", () -> f.list.isEmpty());
        assertEquals(null, server.store.row("weibo", p.id()));
        assertTrue(server.store.table("comment").stream().noneMatch(r -> r.f("postid").equals(p.id())));
    }

    /** The statuses a comment with gifts can meet: 5 (more than three), 6 (to yourself), 7 (diamonds short), 150 (blocked). */
    @Test
    public void commentRefusals() {
        User a = account("1"), b = account("1");
        // Both users hold 10 diamonds. Case 2 drops b to 0 after the gift is picked, and b still
        // holds 0 in case 3, which must nevertheless get the blocked message.
        a.wabi = 10;
        b.wabi = 10;
        String[] msgs = {"同一内容评论不能多于3条", "抱歉！不能给自己送礼物。", "您的钻石不足，请兑换或者充值", "抱歉！您已被拉黑。"};
        for (int i = 0; i < 4; i++) {
            Row p = post("weibo", a, "msg", "帖" + i);
            // Case 1 signs in the author a, so the gift goes to oneself. Every other case comments
            // as b.
            signIn(i == 1 ? a : b);
            // Case 0 first stores three comments by b on the post.
            for (int n = 0; i == 0 && n < 3; n++) {
                comment(p, b, "第" + n, "");
            }
            if (i == 3) {
                // The black-list entry reads author>commenter, so a blocks b.
                server.store.blacks.add(a.uid + ">" + b.uid);
            }
            View in = input(new Feed(model(p, "weibo", a)));
            pickGift(in, 0);
            if (i == 2) {
                b.wabi = 0;
            }
            send(in, "评论");
            String msg = msgs[i];
            waitFor(msg, () -> shows(latestDialog()).contains(msg));
        }
        // None of the four gifts may reach the author.
        assertEquals(0, a.wadi);
    }

    @Test
    public void answerTheInteractionsOnMyContent() {
        User a = account("1"), b = account("1");
        signIn(a);
        Row p = post("weibo", a, "msg", "我的帖");
        Row c = comment(p, b, "沙发", "");
        // Opened with noread "1", the same extra the test passes when opening the interactions
        // list.
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, new Intent().putExtra("noread", "1")).setup().get();
        ListView lv = list.findViewById(R.id.ly_listview);
        // More than one item is awaited because index 1 is read next and must hold b's comment.
        waitFor("interactions", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        assertTrue(shows(lv.getAdapter().getView(1, null, lv)).contains(b.nickname));
        // Opening the list must mark the comment read on the server.
        assertEquals("1", c.f("isaread"));
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        send(popup().getContentView(), "谢谢");
        waitFor("reply", () -> "谢谢".equals(lastComment().f("rctext")));
        Row r = lastComment();
        // The reply goes from a back to b on comment c: rcuid b, ruid a, rercid c's id.
        assertEquals(b.uid + " " + a.uid + " " + c.id(), r.f("rcuid") + " " + r.f("ruid") + " " + r.f("rercid"));
    }

    @Test
    public void pinMyPostToTheWall() {
        User a = account("1");
        // 25 diamonds: option c costs more than that, while option b costs 20 and leaves 5.
        a.wabi = 25;
        signIn(a);
        Row p = post("weibo", a, "msg", "贴我");
        Activity h = host();
        PersonDongtaiModel m = new PersonDongtaiModel();
        TqWeiboWind w = new TqWeiboWind(h, p.id(), new UserPerDTAdapter(h, new ArrayList<PersonDongtaiModel>(), true), m);
        w.showAtLocation((View) h.findViewById(R.id.main_layout), Gravity.BOTTOM, 0, 0);
        View v = w.getContentView();
        // tv_money_b starting with "20" shows that the prices have arrived.
        waitFor("prices", () -> shows(v.findViewById(R.id.tv_money_b)).startsWith("20"));
        click(v.findViewById(R.id.btn_register));
        // Confirming without a choice asks for the number of days.
        assertTrue(shows(latestDialog()).contains("请选择贴墙天数~"));
        // Option c is refused at selection time for lack of diamonds.
        click(v.findViewById(R.id.ly_select_c));
        assertTrue(shows(latestDialog()).contains("您的钻石不足，请先充值~"));
        click(v.findViewById(R.id.ly_select_b));
        click(v.findViewById(R.id.btn_register));
        waitFor("pinned", () -> "1".equals(m.getIs_T()));
        assertEquals(5, a.wabi);
        // tq_until must be two days ahead in seconds, 2 * 86400 = 172800, give or take 5 seconds.
        assertEquals(2 * 86400, p.n("tq_until") - System.currentTimeMillis() / 1000, 5);
    }

    @Test
    public void pinMyDealAtTheDealPrice() {
        User a = account("2");
        // Exactly the price of option a, 20, so the pin leaves 0 diamonds and sets tq_level to 1.
        a.wabi = 20;
        signIn(a);
        Row p = post("tg", a, "tgname", "特价");
        Activity h = host();
        ChancelShanhuiModel m = new ChancelShanhuiModel();
        TqShhPopWind w = new TqShhPopWind(h, p.id(), new BusinessShhAdapter(h, new ArrayList<ChancelShanhuiModel>(), true), m);
        w.showAtLocation((View) h.findViewById(R.id.main_layout), Gravity.BOTTOM, 0, 0);
        View v = w.getContentView();
        // Pricing is awaited on tv_money_a here, because option a is the one chosen.
        waitFor("prices", () -> shows(v.findViewById(R.id.tv_money_a)).startsWith("20"));
        click(v.findViewById(R.id.ly_select_a));
        click(v.findViewById(R.id.btn_register));
        waitFor("pinned", () -> "1".equals(m.getIs_T()));
        assertEquals("0 1", a.wabi + " " + p.f("tq_level"));
    }

    @Test
    public void aDoubleTapPinsOnce() {
        User a = account("1");
        // 45 diamonds with a 20-diamond option: one pin leaves 25, and a second would leave 5.
        a.wabi = 45;
        signIn(a);
        Row p = post("video", a, "vname", "贴我");
        Activity h = host();
        PersonDongtaiModel m = new PersonDongtaiModel();
        TqVideoPopWind w = new TqVideoPopWind(h, p.id(), new UserPerDTAdapter(h, new ArrayList<PersonDongtaiModel>(), true), m);
        w.showAtLocation((View) h.findViewById(R.id.main_layout), Gravity.BOTTOM, 0, 0);
        View v = w.getContentView();
        waitFor("prices", () -> shows(v.findViewById(R.id.tv_money_b)).startsWith("20"));
        click(v.findViewById(R.id.ly_select_b));
        // The first tap goes through performClick alone, and runOneTask then advances exactly one
        // main-looper task.
        v.findViewById(R.id.btn_register).performClick();
        // The second tap comes a frame later, before the reply.
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        click(v.findViewById(R.id.btn_register));
        waitFor("pinned", () -> "1".equals(m.getIs_T()));
        // Waits up to a second for a second charge to show up, and the assertion after it requires
        // that none did.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second pin", () -> a.wabi < 25 || System.currentTimeMillis() > end);
        assertEquals(25, a.wabi);
    }

    @Test
    public void openTheOriginalOfARepost() {
        User a = account("1"), b = account("1");
        signIn(b);
        Row p = post("blog", a, "btitle", "原文");
        Row w = post("weibo", b, "msg", "转发", "posttype", "blog", "postid", p.id(), "postuid", a.uid);
        FrogFriendsModel m = model(w, "weibo", b);
        // Marks the feed row as a repost of p, with post_content holding the original's text.
        m.setPost_type("blog");
        m.setPostid(p.id());
        m.setPostuid(a.uid);
        m.setPost_content("原文");
        Feed f = new Feed(m);
        click(f.row().findViewById(R.id.rl_dp));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // url and id concatenated must give the blog page address for p.
        assertEquals("https://app.service.example/blog/view?fromapp&id=" + p.id(), i.getStringExtra("url") + i.getStringExtra("id"));
        m.setPost_content("");
        // With post_content emptied, the same tap must show the toast for a deleted original.
        click(f.row().findViewById(R.id.rl_dp));
        assertEquals("抱歉，原内容已被删除。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openAHomePageFromAnAvatar() {
        User a = account("1"), b = account("2");
        signIn(a);
        // The first row's author was made with account("1") and the second row's with
        // account("2"), so the two avatars must open different home screens.
        Feed f = new Feed(model(post("weibo", a, "msg", "我"), "weibo", a));
        f.list.add(model(post("weibo", b, "msg", "店"), "weibo", b));
        click(f.row().findViewById(R.id.image));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Comparing class name plus id checks both the target screen and the user it opens in one
        // assertion.
        assertEquals(UserPHomeActivity.class.getName() + a.uid, i.getComponent().getClassName() + i.getStringExtra("id"));
        click(f.adapter.getView(1, null, f.lv).findViewById(R.id.image));
        i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserBHomeActivity.class.getName() + b.uid, i.getComponent().getClassName() + i.getStringExtra("id"));
    }

    /**
     * Opens the short-video screen for v. A normal open passes the author's header fields as
     * extras. A repost open passes only the video's id, url, picture and flags, so
     * watchAShortVideoDownloadedOnce expects the screen to fill its header itself.
     */
    DianBoDetailActivity video(Row v, User a, boolean repost) {
        Intent i = new Intent().putExtra("vid", v.id()).putExtra("videourl", v.f("vhtml5")).putExtra("picture", "")
                .putExtra("str_flag", "dianbo").putExtra("repost_flag", repost ? "repost_flag" : "");
        if (!repost) {
            i.putExtra("uid", a.uid).putExtra("name", a.nickname).putExtra("creattime", v.f("createtime")).putExtra("levle", "0")
                    .putExtra("commentnum", "0").putExtra("ticket", "0").putExtra("typeSex", a.type).putExtra("description", "短片");
        }
        return Robolectric.buildActivity(DianBoDetailActivity.class, i).setup().get();
    }

    /**
     * Stores mp4 under /udata/dianbo/<uid>.mp4 and inserts a dianbo row whose vhtml5 points at it,
     * with a 480x640 frame size. The path is built from the uid, so a second video by the same
     * author replaces the first one's file.
     */
    Row shortVideo(User a, byte[] mp4) {
        server.store.files.put("/udata/dianbo/" + a.uid + ".mp4", mp4);
        return post("dianbo", a, "vname", "短片", "vhtml5", "https://app.example/udata/dianbo/" + a.uid + ".mp4", "vpic", "",
                "vpwidth", "480", "vpheight", "640");
    }

    /**
     * Counts comments without the list's header and footer rows by asking the wrapped adapter. The
     * list must carry a HeaderViewListAdapter, or the cast fails.
     */
    static int comments(DianBoDetailActivity d) {
        ListView lv = d.findViewById(R.id.dianbo_listview);
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void watchAShortVideoDownloadedOnce() throws Exception {
        User a = account("1"), b = account("1");
        signIn(b);
        byte[] mp4 = new byte[100000];
        // A fixed seed keeps the 100000 bytes the same on every run.
        new Random(1).nextBytes(mp4);
        Row v = shortVideo(a, mp4);
        comment(v, account("1"), "好看", "");
        DianBoDetailActivity d = video(v, a, false);
        waitFor("comments", () -> comments(d) == 1);
        // Registers the video url with ShadowMediaPlayer as a 1000 ms clip with no preparation
        // delay, so the shadow player accepts the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.f("vhtml5")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        d.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        // The copy is expected under the Video folder from CommonUtil.getSDPath, named after the
        // post's createtime.
        File f = new File(CommonUtil.getSDPath(d, "Video") + "/" + v.f("createtime") + ".mp4");
        // Reading may fail while the file is still being written, so an exception counts as not
        // done yet.
        waitFor("download", () -> {
            try {
                return f.exists() && Arrays.equals(mp4, Files.readAllBytes(f.toPath()));
            } catch (Exception e) {
                return false;
            }
        });
        // The repost open carries no name extra, so the author's name has to be filled in by the
        // screen.
        DianBoDetailActivity r = video(v, a, true);
        waitFor("header of a repost", () -> a.nickname.equals(((TextView) r.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void commentGiftAndReplyOnAShortVideo() {
        User a = account("1"), b = account("1"), c = account("1");
        // 10 diamonds. Gift 2 costs 5, so b ends with 5 and a receives 5.
        b.wabi = 10;
        signIn(b);
        Row v = shortVideo(a, new byte[10]);
        Row first = comment(v, c, "好看", "");
        DianBoDetailActivity d = video(v, a, false);
        View screen = d.getWindow().getDecorView();
        // Both the comments and the gift gallery arrive after setup, so the test waits for both.
        waitFor("comments and gifts", () -> comments(d) == 1 && ((ViewGroup) d.findViewById(R.id.ll_gallery)).getChildCount() > 0);
        click(d.findViewById(R.id.btn_send));
        assertTrue(shows(latestDialog()).contains("请先输入发送内容~"));
        // The whole screen serves as the input view because the send box is part of the video
        // screen.
        send(screen, "不错");
        waitFor("comment", () -> comments(d) == 2);
        pickGift(screen, 2);
        click(d.findViewById(R.id.btn_send));
        waitFor("gift", () -> comments(d) == 3);
        assertEquals("5 5", b.wabi + " " + a.wadi);
        ListView lv = d.findViewById(R.id.dianbo_listview);
        // The view comes from wrapped index 2, while 4 is the position passed to the click. The
        // reply must land on c's first comment.
        lv.performItemClick(((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(2, null, lv), 4, 4);
        send(screen, "同感");
        waitFor("reply", () -> "同感".equals(lastComment().f("rctext")));
        Row r = lastComment();
        assertEquals(c.uid + " " + b.uid + " " + first.id(), r.f("rcuid") + " " + r.f("ruid") + " " + r.f("rercid"));
    }

    @Test
    public void followTheAuthorFromTheVideo() {
        User a = account("1"), b = account("1");
        signIn(b);
        DianBoDetailActivity d = video(shortVideo(a, new byte[10]), a, false);
        // The follow icon getting a drawable shows that the relation has loaded, and the tap comes
        // only after that.
        waitFor("relation", () -> ((ImageView) d.findViewById(R.id.image_add)).getDrawable() != null);
        click(d.findViewById(R.id.ly_img_add));
        // follows entries read follower>followed.
        waitFor("followed", () -> server.store.follows.contains(b.uid + ">" + a.uid));
    }
}
