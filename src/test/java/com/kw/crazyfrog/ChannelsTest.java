/*
 * Drives MainActivity's channel lists and friends feed against rows put straight into
 * server.store, then reads what the list adapters draw. post() writes rows the way publishing
 * does. open() signs in and keeps the new MainActivity in main, and list(), menu() and footer()
 * act on that field, so each open() retargets them. items() and rows() skip header and footer
 * positions, and items() ends each row with a newline that tests use to anchor matches. Every
 * store edit here holds server.store's lock.
 */
package com.kw.crazyfrog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.activity.CommentListActivity;
import com.kw.crazyfrog.activity.DianBoDetailActivity;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.customeview.InviteFriendsPopWindow;
import com.kw.crazyfrog.model.LabelModel;
import com.kw.crazyfrog.util.AppCacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Channel lists and walls, paging, filters, the friends feed, the inviter popup. */
public class ChannelsTest extends StubTest {
    /**
     * The activity from the last open(); list(), menu() and the click checks read through it, so
     * open() must run before them.
     */
    MainActivity main;

    /** A post of table by u, stored as publishing stores it. */
    Store.Row post(String table, Store.User u, String... kv) {
        // commentnum is always reset to "0", while allwadi is set only when the caller gave none;
        // loadMoreAddsTheNextPage passes "100000" and keeps it.
        synchronized (server.store) {
            Store.Row r = server.store.insert(table, u.uid, kv);
            r.put("commentnum", "0");
            r.putIfAbsent("allwadi", "0");
            return r;
        }
    }

    String pinned(int seconds) {
        // Unix time in seconds plus the offset, as a string: pinned(3600) at 1000000 s gives
        // "1003600", and a negative offset such as pinned(-10) gives a time already past.
        return String.valueOf(System.currentTimeMillis() / 1000 + seconds);
    }

    MainActivity open(Store.User me) {
        signIn(me);
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    ListView list() {
        return (ListView) main.channelFragment.getView().findViewById(R.id.ly_listview);
    }

    /** Each data row of a list as its adapter renders it, with the rows of a list inside it (comments). */
    static String items(ListView l) {
        StringBuilder b = new StringBuilder();
        ListAdapter a = l.getAdapter();
        // Positions run from just after the header views to just before the footer views, so only
        // data rows are read; each getView gets a null convertView and builds a fresh row.
        for (int i = l.getHeaderViewsCount(); i < a.getCount() - l.getFooterViewsCount(); i++) {
            View row = a.getView(i, null, l), inner = row.findViewById(R.id.ly_listview);
            // A row's comments sit in a nested list under the same id; their text follows the
            // row's own text, and the newline closes the whole entry.
            b.append(shows(row)).append(inner instanceof ListView && ((ListView) inner).getAdapter() != null ? items((ListView) inner) : "").append('\n');
        }
        return b.toString();
    }

    static int rows(ListView l) {
        // Data rows only: the adapter's count less header and footer views, so a list of ten posts
        // with two headers and one footer gives 10.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static View withText(View v, String text) {
        // Depth-first search: the first TextView whose whole text equals text wins, and null comes
        // back when nothing in the tree matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A list's load-more footer, gone once the list has reached its end. */
    static View footer(ListView l) {
        ListAdapter a = l.getAdapter();
        // The footer is taken as the adapter's last position, and the load-more view as the first
        // child of that footer's row.
        return ((ViewGroup) a.getView(a.getCount() - 1, null, l)).getChildAt(0);
    }

    void menu(int id) {
        View tab = main.channelFragment.chanelMenuA.getView().findViewById(id);
        // Channel tabs are split between two menu fragments; an id not found in chanelMenuA is
        // looked up in chanelMenuB.
        click(tab != null ? tab : main.channelFragment.chanelMenuB.getView().findViewById(id));
    }

    String opened() {
        // Pops the next queued start from the application's shadow, so each start is seen only
        // once; with none queued, getNextStartedActivity returns null and this call throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachChannelListsItsItemsAndOpensThem() {
        // b is made with account("2"), as shop() in ContactsTest makes its businesses, and the
        // company channel entry below expects b's nickname.
        Store.User a = account("1"), b = account("2");
        b.nickname = "商" + b.uid;
        a.work = "IT/程序员";
        post("weibo", a, "msg", "weibo-" + a.uid, "imgs", "", "picnum", "0");
        Store.Row blog = post("blog", a, "btitle", "blog-" + a.uid, "bcontent", "text", "toppic", "", "picnum", "0");
        post("album", a, "aname", "album-" + a.uid, "aid", "1", "pid", "2", "pic", "", "picnum", "1");
        post("video", a, "vname", "video-" + a.uid, "vpic", "");
        post("music", a, "vname", "music-" + a.uid, "vpic", "");
        post("dianbo", a, "vname", "dianbo-" + a.uid, "vpic", "", "vhtml5", "https://app.example/v.mp4",
                "vpwidth", "320", "vpheight", "240");
        post("dianping", a, "buid", b.uid, "msg", "dp-" + a.uid, "rank", "4", "pid", "0", "img", "", "imgs", "");
        post("tg", b, "tgname", "tg-" + b.uid, "tgpic", "t.jpg", "tgprice", "9", "price", "19", "num", "5");
        post("social", a, "msg", "social-" + a.uid, "pic", "", "channel", "交友", "tq_level", "1", "tq_until", pinned(3600));
        post("life", a, "dataType", "blog", "blog_id", blog.id(), "channel", "美食", "tq_until", pinned(3600));
        open(account("1"));
        waitFor("weibo list", () -> items(list()).contains("weibo-" + a.uid));
        assertTrue(items(list()).contains(a.nickname));
        // Each entry holds the menu id to tap, a text that channel's list must show, and the
        // activity a tap on its first data position must start.
        Object[][] channels = {{R.id.ly_blog, "blog-" + a.uid, WeiboDetailActivity.class},
                {R.id.ly_photo, a.nickname, WeiboDetailActivity.class}, {R.id.ly_video, a.nickname, WeiboDetailActivity.class},
                {R.id.ly_music, "music-" + a.uid, WeiboDetailActivity.class}, {R.id.ly_dianping, "dp-" + a.uid, WeiboDetailActivity.class},
                {R.id.ly_videos, a.nickname, DianBoDetailActivity.class}, {R.id.ly_person, "程序员", UserPHomeActivity.class},
                {R.id.ly_company, b.nickname, UserBHomeActivity.class}, {R.id.ly_shanhui, "tg-" + b.uid, WeiboDetailActivity.class},
                {R.id.ly_shejiao, "social-" + a.uid, UserPHomeActivity.class}, {R.id.ly_shegnhuo, a.nickname, WeiboDetailActivity.class}};
        for (Object[] ch : channels) {
            menu((Integer) ch[0]);
            waitFor((String) ch[1], () -> items(list()).contains((String) ch[1]));
            // Position 1 is a header, which headerTapOpensNothing taps without anything starting,
            // so position 2 is the first row past it.
            list().performItemClick(null, 2, 0);
            assertEquals(((Class<?>) ch[2]).getName(), opened());
        }
    }

    @Test
    public void wallShowsPinnedPostsOnly() {
        Store.User a = account("1");
        // Of these three posts only the first has tq_until in the future: the second has no tq
        // fields, and the third's ran out ten seconds ago.
        post("weibo", a, "msg", "pinned-" + a.uid, "imgs", "", "tq_level", "2", "tq_until", pinned(86400));
        post("weibo", a, "msg", "plain-" + a.uid, "imgs", "");
        post("weibo", a, "msg", "expired-" + a.uid, "imgs", "", "tq_level", "3", "tq_until", pinned(-10));
        open(account("1"));
        waitFor("hot list", () -> items(list()).contains("plain-" + a.uid));
        click(main.findViewById(R.id.textview_3));
        waitFor("wall", () -> items(list()).contains("pinned-" + a.uid));
        assertFalse(items(list()).contains("plain-" + a.uid));
        assertFalse(items(list()).contains("expired-" + a.uid));
        // The wall switch leaves PdWeibo at 3, the same value
        // wallOfShortVideosLoadsAfterTheReviewsWall writes into PdDingp and PdPsh.
        assertEquals(3, main.PdWeibo);
        list().performItemClick(null, 2, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://app.channel-host.example/weibo/detail?fromapp&wid=", detail.getStringExtra("url"));
        click(main.findViewById(R.id.textview_1));
        // textview_1 switches back to the hot list, where the plain post shows again.
        waitFor("hot again", () -> items(list()).contains("plain-" + a.uid));
    }

    @Test
    public void wallOfShortVideosLoadsAfterTheReviewsWall() {
        Store.User a = account("1");
        post("dianbo", a, "vname", "v", "vpic", "", "vhtml5", "https://app.example/v.mp4", "vpwidth", "320",
                "vpheight", "240", "tq_level", "1", "tq_until", pinned(3600));
        open(account("1"));
        // Both fields are set before any menu tap, so the reviews channel and then the short-video
        // channel load with 3, the value PdWeibo holds on the weibo wall.
        main.PdDingp = 3;
        main.PdPsh = 3;
        menu(R.id.ly_dianping);
        menu(R.id.ly_videos);
        waitFor("short videos wall", () -> items(list()).contains(a.nickname));
    }

    @Test
    public void publishedLifePostReloadsTheLifeList() {
        Store.User a = account("1");
        Store.Row blog = post("blog", a, "btitle", "b", "bcontent", "x", "toppic", "");
        open(account("1"));
        menu(R.id.ly_shegnhuo);
        // Waiting for the dialog to close lets the first load finish before the life row exists,
        // so only a reload can bring that row in.
        waitFor("life list", () -> !ShadowDialog.getLatestDialog().isShowing());
        post("life", a, "dataType", "blog", "blog_id", blog.id(), "channel", "美食", "tq_until", pinned(3600));
        LabelModel added = new LabelModel();
        added.setFlag("addLifeHint");
        // The toast is checked right after post() returns, so the subscriber that handles flag
        // addLifeHint must have run by then.
        EventBus.getDefault().post(added);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        waitFor("new life post", () -> items(list()).contains(a.nickname));
    }

    @Test
    public void loadMoreAddsTheNextPage() {
        Store.User a = account("1");
        for (int i = 0; i < 12; i++) {
            // Twelve posts with allwadi "100000" each: one page of ten plus two more for the next
            // page.
            post("weibo", a, "msg", "page-" + a.uid + "-" + i, "imgs", "", "allwadi", "100000");
        }
        open(account("1"));
        waitFor("page 1", () -> items(list()).contains("page-" + a.uid + "-11"));
        assertEquals(10, rows(list()));
        // The trailing newline ties the match to a row ending in -1, so rows -10 and -11 on this
        // page don't count.
        assertFalse(items(list()).contains("page-" + a.uid + "-1\n"));
        // Clicking the load-more view asks for the next page, which must bring in -0.
        click(footer(list()));
        waitFor("page 2", () -> items(list()).contains("page-" + a.uid + "-0"));
        assertTrue(rows(list()) > 10);
    }

    @Test
    public void filterNarrowsTheList() {
        // Both are made with account("1"); only she gets gender 女, so the filter keeps her post
        // and drops his.
        Store.User he = account("1"), she = account("1");
        she.gender = "女";
        post("weibo", he, "msg", "he-" + he.uid, "imgs", "");
        post("weibo", she, "msg", "she-" + she.uid, "imgs", "");
        open(account("1"));
        waitFor("both", () -> items(list()).contains("he-" + he.uid) && items(list()).contains("she-" + she.uid));
        click(main.findViewById(R.id.tv_filtrate));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(withText(filter.getContentView(), "女"));
        // The second tap on tv_filtrate closes the popup and applies the choice, which typeweibo
        // then holds.
        click(main.findViewById(R.id.tv_filtrate));
        assertFalse(filter.isShowing());
        assertEquals("女", main.channelFragment.typeweibo);
        waitFor("women only", () -> !items(list()).contains("he-" + he.uid));
        assertTrue(items(list()).contains("she-" + she.uid));
    }

    @Test
    public void feedShowsMyAndFollowedPostsWithNewComments() {
        Store.User me = account("1"), friend = account("1"), stranger = account("1");
        Store.Row mine = post("blog", me, "btitle", "t", "bcontent", "mine-" + me.uid, "imgs", "");
        post("weibo", friend, "msg", "friend-" + friend.uid, "imgs", "");
        post("weibo", stranger, "msg", "stranger-" + stranger.uid, "imgs", "");
        synchronized (server.store) {
            // Follow edges are "a>b" strings, so this makes me follow friend; the stranger gets no
            // edge and their post must stay out of the feed.
            server.store.follows.add(me.uid + ">" + friend.uid);
            // A comment by friend on my blog, with isreply "0", is what the feed's hint must count
            // as 1条新评论.
            server.store.insert("comment", friend.uid, "btype", "blog", "postid", mine.id(), "postuid", me.uid,
                    "rcuid", friend.uid, "rctext", "nice-" + friend.uid, "isreply", "0", "gids", "");
        }
        open(me);
        click(main.findViewById(R.id.tv_frog));
        ListView feed = (ListView) main.frogFriendsFragment.getView().findViewById(R.id.ly_listview);
        TextView hint = (TextView) main.frogFriendsFragment.getView().findViewById(R.id.tv_hint);
        waitFor("feed", () -> items(feed).contains("friend-" + friend.uid) && items(feed).contains("mine-" + me.uid));
        assertTrue(items(feed).contains("nice-" + friend.uid));
        assertFalse(items(feed).contains("stranger-" + stranger.uid));
        assertEquals("1条新评论", hint.getText().toString());
        // Tapping the hint must start CommentListActivity.
        click(hint);
        assertEquals(CommentListActivity.class.getName(), opened());
    }

    @Test
    public void inviterIdAskedAfterRegistering() {
        Store.User inviter = account("1"), me = account("1");
        signIn(me);
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("RegisterInviteHint", "RegisterInviteHint")).setup().get();
        waitFor("invite popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof InviteFriendsPopWindow);
        PopupWindow invite = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) invite.getContentView().findViewById(R.id.td_input)).setText(inviter.uid);
        click(invite.getContentView().findViewById(R.id.btn_sure));
        waitFor("popup closed", () -> !invite.isShowing());
        // After confirming, the store must hold the inviter on me and have given the inviter wadi,
        // and the contacts tab then lists the inviter.
        assertEquals(inviter.uid, me.inviter);
        assertTrue(inviter.wadi > 0);
        click(main.findViewById(R.id.tv_contact));
        ContactsTest.waitRow(ContactsTest.list(main.contactFragment), inviter.nickname);
    }

    /** A list whose cached first page was empty shows what the next answers bring. */
    @Test
    public void listEmptyLastTimeShowsNewPostsAfterRestart() {
        Store.User me = account("1");
        // This first run loads the blog list and the feed while both are empty, so the cache holds
        // empty first pages.
        open(me);
        menu(R.id.ly_blog);
        waitFor("empty blog list", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(main.findViewById(R.id.tv_frog));
        waitFor("empty feed", () -> !ShadowDialog.getLatestDialog().isShowing());
        post("blog", me, "btitle", "b-" + me.uid, "bcontent", "b-" + me.uid, "toppic", "", "imgs", "", "picnum", "0");
        // A second open() builds a new activity over the same cache; the blog posted in between
        // must replace the empty cached page in both lists.
        open(me);
        menu(R.id.ly_blog);
        waitFor("new blog", () -> items(list()).contains("b-" + me.uid));
        click(main.findViewById(R.id.tv_frog));
        ListView feed = (ListView) main.frogFriendsFragment.getView().findViewById(R.id.ly_listview);
        waitFor("new feed", () -> items(feed).contains("b-" + me.uid));
    }

    /** A weibo answer that lands after a switch to 个人 is not cached as the people list. */
    @Test
    public void answerAfterAChannelSwitchIsCachedUnderItsChannel() {
        Store.User a = account("1"), me = account("1");
        open(me);
        menu(R.id.ly_person);
        waitFor("people", () -> items(list()).contains(a.nickname));
        menu(R.id.ly_weibo);
        waitFor("weibo list", () -> !ShadowDialog.getLatestDialog().isShowing());
        post("weibo", a, "msg", "late-" + a.uid, "imgs", "");
        // pull to refresh, then switch to 个人 before the answer lands
        main.channelFragment.onRefresh();
        main.channelFragment.chanelMenuA.getView().findViewById(R.id.ly_person).performClick();
        // The same cache the fragment writes to, read under the weibo channel's key for this user.
        AppCacheUtil cache = AppCacheUtil.get(RuntimeEnvironment.getApplication(), "AppCache");
        // String.valueOf turns a missing entry into "null", so the wait goes on until the weibo
        // key holds the late post.
        waitFor("weibo answer cached as weibo", () -> String.valueOf(cache.getAsString("ChancelWeiboJson" + me.uid)).contains("late-"));
        // A fresh activity reads the people list from its cache, which must still hold people, not
        // the weibo answer.
        open(me);
        menu(R.id.ly_person);
        waitFor("people again", () -> items(list()).contains(a.nickname));
    }

    /** A tap on a list's header rows opens nothing. */
    @Test
    public void headerTapOpensNothing() {
        open(account("1"));
        waitFor("weibo list", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Position 1 is a header row in both lists; neither tap may queue an activity start.
        list().performItemClick(null, 1, 0);
        click(main.findViewById(R.id.tv_frog));
        ((ListView) main.frogFriendsFragment.getView().findViewById(R.id.ly_listview)).performItemClick(null, 1, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Blog wall rows past the tenth show no rank badge. */
    @Test
    public void blogWallHidesTheBadgeAfterRowTen() {
        Store.User a = account("1");
        for (int i = 0; i < 11; i++) {
            // Eleven pinned blogs: ten fill the first wall page and one spills onto the second.
            post("blog", a, "btitle", "w" + i, "bcontent", "x", "toppic", "", "imgs", "", "tq_level", "1", "tq_until", pinned(3600));
        }
        open(account("1"));
        menu(R.id.ly_blog);
        click(main.findViewById(R.id.textview_3));
        waitFor("wall", () -> rows(list()) == 10);
        click(footer(list()));
        waitFor("page 2", () -> rows(list()) > 10);
        ListAdapter wall = list().getAdapter();
        int h = list().getHeaderViewsCount();
        // Index h + 10 is the eleventh data row; the first row's view, which shows a badge, is
        // passed as convertView so the adapter must hide the badge itself.
        View row = wall.getView(h + 10, wall.getView(h, null, list()), list());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.dengji).getVisibility());
    }

    /** A business row drawn in a person's recycled row shows no job title. */
    @Test
    public void businessRowShowsNoJobTitle() {
        Store.User a = account("1"), b = account("2");
        a.work = "IT/程序员";
        post("weibo", a, "msg", "p-" + a.uid, "imgs", "");
        post("weibo", b, "msg", "b-" + b.uid, "imgs", "");
        open(account("1"));
        waitFor("both", () -> items(list()).contains("p-" + a.uid) && items(list()).contains("b-" + b.uid));
        ListAdapter ad = list().getAdapter();
        View person = null;
        int business = 0;
        for (int i = list().getHeaderViewsCount(); i < ad.getCount() - list().getFooterViewsCount(); i++) {
            // A fresh view per position, so each row is matched on its own drawn text.
            View v = ad.getView(i, null, list());
            if (shows(v).contains("p-" + a.uid)) person = v;
            if (shows(v).contains("b-" + b.uid)) business = i;
        }
        // The person's row, which shows a job title, is handed in as convertView for the business
        // row, so leftover text from it would show up here.
        String shown = shows(ad.getView(business, person, list()));
        assertTrue(shown.contains("b-" + b.uid));
        assertFalse(shown.contains("程序员"));
    }

    /** Opening and closing the filter again keeps the filter in force. */
    @Test
    public void reopenedFilterKeepsTheFilterInForce() {
        open(account("1"));
        click(main.findViewById(R.id.tv_filtrate));
        click(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "女"));
        click(main.findViewById(R.id.tv_filtrate));
        // Two more taps open and close the filter with no new choice; that close must not reset
        // typeweibo.
        click(main.findViewById(R.id.tv_filtrate));
        click(main.findViewById(R.id.tv_filtrate));
        assertEquals("女", main.channelFragment.typeweibo);
    }
}
