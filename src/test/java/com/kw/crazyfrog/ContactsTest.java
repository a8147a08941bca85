/*
 * Tests contacts, home pages and search against users, follows, blacks and rows set up directly in
 * server.store. person() and shop() make accounts with distinct nicknames. follow() and follows()
 * write and read follow edges as "a>b" strings under the store's lock. main() and home() sign a
 * user in and open the contacts tab or a home page; home() first waits until the header shows the
 * owner's nickname. row() and waitRow() find a list row by the text its adapter draws, and popup()
 * and dialog() read the latest popup and dialog, so each check reads the screen that appeared
 * last.
 */
package com.kw.crazyfrog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.activity.BlackNameActivity;
import com.kw.crazyfrog.activity.ContactSearchActivity;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.SearchResultBActivity;
import com.kw.crazyfrog.activity.SearchResultPActivity;
import com.kw.crazyfrog.activity.SixinActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.adapter.SearchResultPAdapter;
import com.kw.crazyfrog.fragment.ContactFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static com.kw.crazyfrog.AccountTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact lists and filters, follow, home pages, block, report, invite, search. */
public class ContactsTest extends StubTest {

    Store.User person(String name, String work) {
        Store.User u = account("1");
        // The uid suffix sets each nickname apart, and row() looks users up by it.
        u.nickname = name + u.uid;
        u.brithday = "19900101";
        u.work = work;
        return u;
    }

    Store.User shop(String name) {
        Store.User u = account("2");
        u.nickname = name + u.uid;
        u.profession = "餐饮/中餐";
        return u;
    }

    void follow(Store.User a, Store.User b) {
        // The store is shared with the server, so every read or write of it here holds its lock.
        synchronized (server.store) {
            server.store.follows.add(a.uid + ">" + b.uid);
        }
    }

    boolean follows(Store.User a, Store.User b) {
        synchronized (server.store) {
            return server.store.follows.contains(a.uid + ">" + b.uid);
        }
    }

    /** The row of a list that shows text, built by the list's own adapter (null while there is none). */
    static View row(ListView lv, String text) {
        ListAdapter a = lv.getAdapter();
        // Unlike ChannelsTest.items, every position is tried, headers and footers too, each with a
        // fresh row; the first match wins, and a list with no adapter yet gives null.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, lv);
            if (shows(v).contains(text)) return v;
        }
        return null;
    }

    static void waitRow(ListView lv, String text) {
        waitFor("row " + text, () -> row(lv, text) != null);
    }

    static String dialog() {
        return shows(latestDialog());
    }

    MainActivity main(Store.User me) {
        signIn(me);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the contacts tab, so contactFragment is the one shown when the test reads it.
        click(m.findViewById(R.id.tv_contact));
        return m;
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.ly_listview);
    }

    static ListView list(ContactFragment f) {
        return (ListView) f.getView().findViewById(R.id.ly_listview);
    }

    <T extends Activity> T home(Class<T> type, Store.User me, Store.User owner) {
        signIn(me);
        // The owner's uid goes in as the id extra, which selects whose home page is built.
        T a = Robolectric.buildActivity(type, new Intent().putExtra("id", owner.uid)).setup().get();
        waitFor("home header", () -> ((TextView) a.findViewById(R.id.tv_name)).getText().toString().equals(owner.nickname));
        return a;
    }

    /** Taps every tab of the home page's three tab pages; each loads without an error. */
    static void everyTab(FragmentActivity a) {
        for (Fragment page : a.getSupportFragmentManager().getFragments()) {
            for (int id : new int[] {R.id.ly_dongtai, R.id.ly_guanzhu, R.id.ly_shangjia, R.id.ly_huiquan}) {
                // A page without a view, or a tab id that is missing or has no click listener, is
                // skipped; each clicked tab must let the latest dialog close before the next.
                View tab = page.getView() == null ? null : page.getView().findViewById(id);
                if (tab != null && tab.hasOnClickListeners()) {
                    click(tab);
                    waitFor("tab", () -> !ShadowDialog.getLatestDialog().isShowing());
                }
            }
        }
    }

    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup shown last, so callers read whichever popup their previous click opened.
        return p.getContentView();
    }

    @Test
    public void contactListsWithFilters() {
        Store.User me = person("我", "互联网/程序员"), coder = person("码农", "互联网/程序员"),
                teacher = person("老师", "教育/教师"), cafe = shop("茶室"), fan = person("粉丝", "教育/教师");
        // me follows two people and one business, and one person follows me, which the header
        // counts as 关注2, 商家1 and 粉丝1.
        follow(me, coder);
        follow(me, teacher);
        follow(me, cafe);
        follow(fan, me);
        ContactFragment f = main(me).contactFragment;
        waitRow(list(f), teacher.nickname);
        assertTrue(row(list(f), coder.nickname) != null);
        assertEquals("关注2", f.tv_guanzhu.getText().toString());
        assertEquals("商家1", f.tv_shangjia.getText().toString());
        assertEquals("粉丝1", f.tv_fans.getText().toString());

        MainActivity m = (MainActivity) f.getActivity();
        click(m.findViewById(R.id.tv_filtrate));
        ((TextView) popup().findViewById(R.id.btn_job)).setText("互联网  -  程序员");
        click(m.findViewById(R.id.tv_filtrate));
        waitFor("filtered", () -> row(list(f), teacher.nickname) == null);
        assertTrue(row(list(f), coder.nickname) != null);
        assertEquals("互联网/程序员", f.tv_conditions.getText().toString());

        click(f.getView().getRootView().findViewById(R.id.ly_con_shangjia));
        waitRow(list(f), cafe.nickname);
        click(f.getView().getRootView().findViewById(R.id.ly_fans));
        waitRow(list(f), fan.nickname);
        // Scrolled to its end first: an empty first page still clears the rows.
        click(ChannelsTest.footer(list(f)));
        // The footer's view going GONE marks that the fans list has reached its end.
        waitFor("end of list", () -> ChannelsTest.footer(list(f)).getVisibility() == View.GONE);
        synchronized (server.store) {
            // The fan moves city under the lock, so the next filtered load already sees the
            // change.
            fan.local_city = "广州";
        }
        click(m.findViewById(R.id.tv_filtrate));
        GridView grid = (GridView) popup().findViewById(R.id.grid_type);
        // The grid's entry at position 1 is drawn through its adapter and its tv_name clicked; the
        // wait below names this the my-city filter, which the moved fan no longer matches.
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_name));
        click(m.findViewById(R.id.tv_filtrate));
        waitFor("no fans in my city", () -> dialog().contains("暂无符合条件信息"));
        assertTrue(row(list(f), fan.nickname) == null);
    }

    @Test
    public void searchContactsPeopleAndBusinessesAndFollow() {
        Store.User me = person("我", "互联网/程序员"), friend = person("搜友", "教育/教师"), stranger = person("搜客", "教育/教师"),
                cafe = shop("搜店");
        follow(me, friend);
        ContactFragment f = main(me).contactFragment;
        waitRow(list(f), friend.nickname);
        click(f.getView().getRootView().findViewById(R.id.ly_top_search));
        ContactSearchActivity search = next(ContactSearchActivity.class);
        click(search.findViewById(R.id.ly_search_p));
        // Searching with an empty box must only prompt 请输入搜索信息.
        assertTrue(dialog().contains("请输入搜索信息"));

        type(search, R.id.ed_search, friend.nickname);
        assertTrue(row(list(search), friend.nickname) != null);
        type(search, R.id.ed_search, "搜");
        assertTrue(row(list(search), stranger.nickname) == null);

        click(search.findViewById(R.id.ly_search_p));
        SearchResultPActivity people = next(SearchResultPActivity.class);
        waitRow(list(people), stranger.nickname);
        assertTrue(row(list(people), cafe.nickname) == null);
        click(row(list(people), stranger.nickname).findViewById(R.id.ly_img_add));
        SearchResultPAdapter rows = (SearchResultPAdapter) ((HeaderViewListAdapter) list(people).getAdapter()).getWrappedAdapter();
        // The follow is done only once the store holds the edge and the adapter has set clickFlag.
        waitFor("followed", () -> follows(me, stranger) && rows.clickFlag);
        // friend is already followed, so the same button here must unfollow.
        click(row(list(people), friend.nickname).findViewById(R.id.ly_img_add));
        waitFor("unfollowed", () -> !follows(me, friend));

        click(search.findViewById(R.id.ly_search_b));
        SearchResultBActivity shops = next(SearchResultBActivity.class);
        waitRow(list(shops), cafe.nickname);
        click(row(list(shops), cafe.nickname).findViewById(R.id.ly_img_add));
        waitFor("followed business", () -> follows(me, cafe));
    }

    @Test
    public void personalHomePageTabsFollowAndMessage() {
        Store.User me = person("我", "互联网/程序员"), owner = person("主人", "教育/教师"), cafe = shop("茶馆");
        synchronized (server.store) {
            // The owner has three posts here, a weibo, a blog and a review; the tg row belongs to
            // cafe, so the header shows 动态3.
            server.store.insert("weibo", owner.uid, "msg", "今天天气好", "imgs", "", "picnum", "0", "allwadi", "0", "commentnum", "0");
            server.store.insert("blog", owner.uid, "btitle", "游记", "bcontent", "去了海边", "imgs", "", "allwadi", "0", "commentnum", "0");
            Store.Row tg = server.store.insert("tg", cafe.uid, "tgname", "双人茶", "tgpic", "", "price", "100", "tgprice", "60");
            server.store.insert("dianping", owner.uid, "msg", "茶不错", "imgs", "", "rank", "4", "buid", cafe.uid, "tgid", tg.id(),
                    "pid", "1", "allwadi", "0", "commentnum", "0");
        }
        follow(owner, me);
        UserPHomeActivity a = home(UserPHomeActivity.class, me, owner);
        waitRow(list(a), "今天天气好");
        assertTrue(shows(a.getWindow().getDecorView()).contains("动态3"));
        everyTab(a);
        // everyTab leaves a tab other than the posts list showing, so the weibo row is no longer
        // in the list.
        assertTrue(row(list(a), "今天天气好") == null);

        click(a.findViewById(R.id.ly_img_add));
        waitFor("followed", () -> follows(me, owner));
        click(a.findViewById(R.id.ly_sixin));
        // The chat must start with the owner's uid in gruid and nickname in name.
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(SixinActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(owner.uid, chat.getStringExtra("gruid"));
        assertEquals(owner.nickname, chat.getStringExtra("name"));
    }

    @Test
    public void businessHomePage() {
        Store.User me = person("我", "互联网/程序员"), cafe = shop("茶馆");
        synchronized (server.store) {
            server.store.insert("tg", cafe.uid, "tgname", "双人茶", "tgpic", "", "price", "100", "tgprice", "60", "allwadi", "0", "commentnum", "0");
        }
        follow(me, cafe);
        UserBHomeActivity a = home(UserBHomeActivity.class, me, cafe);
        waitRow(list(a), "双人茶");
        // The first fragment holds the tab strip: ly_guanzhu lists cafe's followers, which include
        // me, and ly_huiquan the tg row.
        View tabs = a.getSupportFragmentManager().getFragments().get(0).getView();
        click(tabs.findViewById(R.id.ly_guanzhu));
        waitRow(list(a), me.nickname);
        click(tabs.findViewById(R.id.ly_huiquan));
        waitRow(list(a), "双人茶");
        // me follows cafe, so the page must count 粉丝1.
        assertTrue(shows(a.getWindow().getDecorView()).contains("粉丝1"));
    }

    /** A home page that the system builds again, as after a rotation, still fills its header and tabs. */
    @Test
    public void rebuiltHomePagesKeepWorkingTabs() {
        Store.User me = person("我", "互联网/程序员"), owner = person("主人", "教育/教师"), cafe = shop("茶馆");
        for (Store.User shown : new Store.User[] {owner, cafe}) {
            Class<? extends FragmentActivity> type = shown == owner ? UserPHomeActivity.class : UserBHomeActivity.class;
            // home() signs in and waits on a first copy; a second controller is set up and
            // recreated, and only that rebuilt instance is checked.
            home(type, me, shown);
            ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(type, new Intent().putExtra("id", shown.uid)).setup();
            FragmentActivity a = c.recreate().get();
            waitFor("home header", () -> ((TextView) a.findViewById(R.id.tv_name)).getText().toString().equals(shown.nickname));
            everyTab(a);
        }
    }

    @Test
    public void blockShowsInBlacklistThenUnblock() {
        Store.User me = person("我", "互联网/程序员"), pest = person("烦人", "教育/教师");
        follow(me, pest);
        UserPHomeActivity a = home(UserPHomeActivity.class, me, pest);
        click(a.findViewById(R.id.ly_menu));
        // Blocking must drop my follow of pest and make the follow button unclickable, and the
        // popup item then reads 取消拉黑.
        click(popup().findViewById(R.id.ly_lahei));
        waitFor("blocked", () -> dialog().contains("拉黑成功"));
        assertFalse(follows(me, pest));
        assertFalse(a.findViewById(R.id.ly_img_add).isClickable());
        assertEquals("取消拉黑", ((TextView) popup().findViewById(R.id.tv_lahei)).getText().toString());

        // The blacklist screen must list the blocked user.
        BlackNameActivity black = Robolectric.buildActivity(BlackNameActivity.class).setup().get();
        waitRow(list(black), pest.nickname);

        click(popup().findViewById(R.id.ly_lahei));
        waitFor("unblocked", () -> dialog().contains("取消拉黑成功"));
        assertTrue(a.findViewById(R.id.ly_img_add).isClickable());
        synchronized (server.store) {
            // Unblocking must also remove the me>pest edge from the store's blacks.
            assertFalse(server.store.blacks.contains(me.uid + ">" + pest.uid));
        }
    }

    @Test
    public void reportUserOnceOnly() {
        Store.User me = person("我", "互联网/程序员"), bad = person("坏人", "教育/教师");
        UserPHomeActivity a = home(UserPHomeActivity.class, me, bad);
        click(a.findViewById(R.id.ly_menu));
        click(popup().findViewById(R.id.ly_jubao));
        click(popup().findViewById(R.id.btn_register));
        // Submitting with no reason picked must only prompt.
        assertTrue(dialog().contains("请先选择举报内容"));
        click(popup().findViewById(R.id.ly_b));
        click(popup().findViewById(R.id.btn_register));
        waitFor("reported", () -> dialog().contains("举报成功"));

        // A second report on the same user, with another reason, must be refused.
        click(a.findViewById(R.id.ly_menu));
        click(popup().findViewById(R.id.ly_jubao));
        click(popup().findViewById(R.id.ly_a));
        click(popup().findViewById(R.id.btn_register));
        waitFor("refused", () -> dialog().contains("不能重复举报"));
        synchronized (server.store) {
            // Only the first report reaches the store: one report row names bad as reuid.
            assertEquals(1, server.store.table("report").stream().filter(r -> r.f("reuid").equals(bad.uid)).count());
        }
    }

    @Test
    public void inviteFromMyHomePage() {
        Store.User me = person("我", "互联网/程序员");
        UserPHomeActivity a = home(UserPHomeActivity.class, me, me);
        click(a.findViewById(R.id.ly_menu));
        // On my own page the block item is hidden and only invite is offered.
        assertEquals(View.GONE, popup().findViewById(R.id.ly_lahei).getVisibility());
        click(popup().findViewById(R.id.ly_invite));
        click(popup().findViewById(R.id.ly_share_copy));
        assertTrue(dialog().contains("已复制链接"));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with my uid as the sharenews id.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/index/sharenews?id=" + me.uid));
    }

    /** A user the owner blocked can't follow: the stand-in answers 150 and the button goes back. */
    @Test
    public void blockedUserCannotFollow() {
        Store.User me = person("我", "互联网/程序员"), owner = person("拒绝", "教育/教师");
        synchronized (server.store) {
            // The edge owner>me means the owner has blocked me.
            server.store.blacks.add(owner.uid + ">" + me.uid);
        }
        UserPHomeActivity a = home(UserPHomeActivity.class, me, owner);
        click(a.findViewById(R.id.ly_img_add));
        waitFor("refusal", () -> dialog().contains("您有关注失败的用户"));
        assertFalse(follows(me, owner));
    }

    /** Following from a home page shows me among the other side's fans. */
    @Test
    public void followShowsAsFanOnTheOtherSide() {
        Store.User me = person("我", "互联网/程序员"), star = person("明星", "教育/教师");
        UserPHomeActivity a = home(UserPHomeActivity.class, me, star);
        click(a.findViewById(R.id.ly_img_add));
        waitFor("followed", () -> follows(me, star));
        // Signing in as star and opening star's contacts tab shows the follow from star's side.
        ContactFragment f = main(star).contactFragment;
        waitFor("fans count", () -> f.tv_fans.getText().toString().equals("粉丝1"));
        click(f.getView().getRootView().findViewById(R.id.ly_fans));
        waitRow(list(f), me.nickname);
    }

    /** A follow answered "already following" (followed elsewhere meanwhile) leaves the button able to unfollow. */
    @Test
    public void followAnsweredAlreadyFollowingCanBeUndone() {
        Store.User me = person("我", "互联网/程序员"), star = person("明星", "教育/教师");
        // The page is built before the follow is stored, so it still shows the not-following state
        // when the button is tapped.
        UserPHomeActivity a = home(UserPHomeActivity.class, me, star);
        follow(me, star);
        waitFor("unfollowed", () -> {
            if (!follows(me, star)) return true;
            // Each check that still finds the follow taps again: the first tap is answered as
            // already following, and a later tap must unfollow.
            click(a.findViewById(R.id.ly_img_add));
            return false;
        });
    }

    /** A contact tab keeps its loaded pages across a tab switch. */
    @Test
    public void contactTabKeepsItsPagesAfterATabSwitch() {
        Store.User me = person("我", "互联网/程序员");
        // 21 followed people: twenty on the first page, one on the second.
        for (int i = 0; i < 21; i++) {
            follow(me, person("友" + i, "教育/教师"));
        }
        ContactFragment f = main(me).contactFragment;
        waitFor("page 1", () -> ChannelsTest.rows(list(f)) == 20);
        click(ChannelsTest.footer(list(f)));
        waitFor("page 2", () -> ChannelsTest.rows(list(f)) == 21);
        click(ChannelsTest.footer(list(f)));
        waitFor("end of list", () -> ChannelsTest.footer(list(f)).getVisibility() == View.GONE);
        click(f.getView().getRootView().findViewById(R.id.ly_con_shangjia));
        click(f.getView().getRootView().findViewById(R.id.ly_con_guanzhu));
        // Read at once after switching back, without a wait, so both loaded pages must still be
        // there.
        assertEquals(21, ChannelsTest.rows(list(f)));
    }

    /** A home page's next page that fails adds no rows of the page before again. */
    @Test
    public void failedNextPageOfAHomePageAddsNoRowsAgain() {
        Store.User me = person("我", "互联网/程序员"), owner = person("主人", "教育/教师");
        synchronized (server.store) {
            server.store.insert("weibo", owner.uid, "msg", "今天天气好", "imgs", "", "picnum", "0", "allwadi", "0", "commentnum", "0");
        }
        UserPHomeActivity a = home(UserPHomeActivity.class, me, owner);
        waitRow(list(a), "今天天气好");
        synchronized (server.store) {
            // With the owner gone from the store, the next-page request fails.
            server.store.users.remove(owner.uid);
        }
        click(ChannelsTest.footer(list(a)));
        // Ends either on the failure dialog or on extra rows, and the check below then requires
        // that the one existing row was not added again.
        waitFor("page 2 answered", () -> dialog().contains("获取信息失败") || ChannelsTest.rows(list(a)) > 1);
        assertEquals(1, ChannelsTest.rows(list(a)));
        // The failure dialog is closed so it stays out of later dialog checks.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** A business home page counts the reviews it received. */
    @Test
    public void businessHomePageCountsReviewsReceived() {
        Store.User me = person("我", "互联网/程序员"), cafe = shop("茶馆");
        synchronized (server.store) {
            // A review by me naming cafe as buid, which cafe's page must count as 点评1.
            server.store.insert("dianping", me.uid, "msg", "好茶", "imgs", "", "rank", "4", "buid", cafe.uid, "pid", "0",
                    "allwadi", "0", "commentnum", "0");
        }
        UserBHomeActivity a = home(UserBHomeActivity.class, me, cafe);
        waitFor("review count", () -> shows(a.getWindow().getDecorView()).contains("点评1"));
    }

    /** Deleting a post on my home page, then tapping delete on another before the reply, removes the first. */
    @Test
    public void deleteBeforeTheLastReplyRemovesTheConfirmedPost() {
        Store.User me = person("我", "互联网/程序员");
        synchronized (server.store) {
            server.store.insert("weibo", me.uid, "msg", "先删这条", "imgs", "", "picnum", "0", "allwadi", "0", "commentnum", "0");
            server.store.insert("weibo", me.uid, "msg", "留下这条", "imgs", "", "picnum", "0", "allwadi", "0", "commentnum", "0");
        }
        UserPHomeActivity a = home(UserPHomeActivity.class, me, me);
        waitRow(list(a), "留下这条");
        // The first delete tap opens a confirm dialog; its btn_pos then sends the delete.
        click(row(list(a), "先删这条").findViewById(R.id.tv_deleted));
        synchronized (server.store) { // the stand-in answers the delete only after the second tap
            click(latestDialog().findViewById(R.id.btn_pos));
            click(row(list(a), "留下这条").findViewById(R.id.tv_deleted));
        }
        waitFor("deleted", () -> ChannelsTest.rows(list(a)) == 1);
        // btn_neg closes the second confirm dialog, so only the first post may be gone.
        click(latestDialog().findViewById(R.id.btn_neg));
        assertTrue(row(list(a), "先删这条") == null);
        assertTrue(row(list(a), "留下这条") != null);
    }

    /** Among a business's fans, tapping the follow button of a fan I blocked leaves the other buttons working. */
    @Test
    public void blockedFanLeavesTheOtherFollowButtonsWorking() {
        Store.User me = person("我", "互联网/程序员"), cafe = shop("茶馆"), pest = person("烦人", "教育/教师"),
                star = person("明星", "教育/教师");
        follow(pest, cafe);
        follow(star, cafe);
        synchronized (server.store) {
            // me has blocked pest.
            server.store.blacks.add(me.uid + ">" + pest.uid);
        }
        UserBHomeActivity a = home(UserBHomeActivity.class, me, cafe);
        // ly_guanzhu shows cafe's followers, here pest and star.
        click(a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ly_guanzhu));
        waitRow(list(a), star.nickname);
        // pest's button is tapped first; star's follow must still reach the store after it.
        click(row(list(a), pest.nickname).findViewById(R.id.ly_img_add));
        click(row(list(a), star.nickname).findViewById(R.id.ly_img_add));
        waitFor("followed", () -> follows(me, star));
    }
}
