/*
 * Robolectric tests that drive the messaging screens (message box, chat, notices, review list,
 * photo viewer) against an in-process stub server whose Store the tests read and write directly.
 * Each test seeds rows into the store, signs a user in, opens a screen either through the main
 * screen's Messages tab or by building SixinActivity with the chat-partner extras, and then clicks
 * through list rows that it finds by their shown text. Checks cover what the lists and dialogs
 * show and what the store holds afterwards. Every write the tests make to the store is done inside
 * synchronized(server.store).
 */
package com.kw.crazyfrog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.MessageActivity;
import com.kw.crazyfrog.activity.PicViewPagerActivity;
import com.kw.crazyfrog.activity.SixinActivity;
import com.kw.crazyfrog.activity.UserBHomeActivity;
import com.kw.crazyfrog.activity.UserPHomeActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.activity.WxDpActivity;
import com.kw.crazyfrog.emotionkeyboard.fragment.EmotionMainFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.MessagesApi;
import stubserver.Store;

import static com.kw.crazyfrog.AccountTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message box, delete a thread, notices, reviews of my business, private chat, copy and photos. */
public class MessagesTest extends StubTest {

    /** The Messages tab of u's main screen, once its box has loaded. */
    MainActivity box(Store.User u, String shown) {
        signIn(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_waxin));
        // The method returns only once the box's view text contains shown, so callers pass text
        // they expect in the box, and row() can then find that row among the attached children.
        waitFor("box", () -> shows(main.waxinFragment.getView()).contains(shown));
        return main;
    }

    SixinActivity chat(Store.User me, Store.User other) {
        signIn(me);
        // The same gruid/name extras are used when a test keeps the ActivityController for itself.
        return Robolectric.buildActivity(SixinActivity.class, new Intent().putExtra("gruid", other.uid)
                .putExtra("name", other.nickname)).setup().get();
    }

    /**
     * The row is keyed to the receiver's uid, with the sender in muid and read set to "0". imgs is
     * JSON array text: "[]" for no photo, or a list of paths as in the copy test.
     */
    Store.Row message(Store.User from, Store.User to, String text, String imgs) {
        synchronized (server.store) {
            return server.store.insert("message", to.uid, "muid", from.uid, "msg", text, "gifts", "", "read", "0", "imgs", imgs);
        }
    }

    static AbsListView list(View root) {
        // This works on any root: a fragment's view, an activity's view or its decor view.
        return (AbsListView) root.findViewById(R.id.ly_listview);
    }

    /** The list row (header rows counted) whose texts contain text. */
    static int row(AbsListView l, String text) {
        // Only attached children are scanned, so the text must be on a row that is currently laid
        // out. The result is an adapter position, firstVisible + i, which suits performItemClick.
        // Example: firstVisible 0 and a match at child 1 give 1. Callers that need the child view
        // again subtract getFirstVisiblePosition().
        for (int i = 0; i < l.getChildCount(); i++) {
            if (shows(l.getChildAt(i)).contains(text)) return l.getFirstVisiblePosition() + i;
        }
        // The failure message carries the whole list's text, so a missing row can be diagnosed.
        throw new AssertionError("no row " + text + " in " + shows(l));
    }

    static void send(SixinActivity a, String text) {
        // Empty text is allowed here; the empty-message test relies on that.
        type(a, R.id.bar_edit_text, text);
        click(a.findViewById(R.id.bar_btn_send));
    }

    @Test
    public void boxShowsThreadThatOpensAndIsAnswered() {
        Store.User me = account("1"), her = account("1");
        // The message starts with read "0", which lets the test check that opening and answering
        // the thread set it to "1".
        Store.Row hello = message(her, me, "你好[呵呵]", "[]");
        MainActivity main = box(me, "你好");
        AbsListView l = list(main.waxinFragment.getView());
        // There is no clicked view and the id is 0; only the position found by row() matters to
        // the list's listener.
        l.performItemClick(null, row(l, her.nickname), 0);
        SixinActivity a = next(SixinActivity.class);
        waitFor("history", () -> shows(a.findViewById(R.id.ly_listview)).contains("你好"));
        send(a, "你也好");
        waitFor("answer", () -> shows(a.findViewById(R.id.ly_listview)).contains("你也好"));
        assertEquals("1", hello.f("read"));
        // The reply has to reach the sender's own box, so the test ends by opening her main
        // screen.
        box(her, "你也好");
    }

    static <T extends View> T find(View v, Class<T> type) {
        // This is a depth-first, pre-order search that returns the first match, including v
        // itself, or null. The loop condition rechecks instanceof, so leaf views skip the loop
        // entirely.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void chatFromHomePageWithTextEmojiAndPhoto() throws Exception {
        Store.User me = account("1"), him = account("1");
        signIn(me);
        UserPHomeActivity home = Robolectric.buildActivity(UserPHomeActivity.class, new Intent().putExtra("id", him.uid)).setup().get();
        waitFor("home", () -> shows(home.findViewById(R.id.ly_listview)).contains(him.nickname));
        click(home.findViewById(R.id.ly_sixin));
        SixinActivity a = next(SixinActivity.class);
        type(a, R.id.bar_edit_text, "早");
        ((EditText) a.findViewById(R.id.bar_edit_text)).setSelection(1);
        click(a.findViewById(R.id.emotion_button));
        GridView grid = find(a.findViewById(R.id.ll_emotion_layout), GridView.class);
        // The assertion below pins grid item 11 as the one that inserts "[呵呵]".
        grid.performItemClick(null, 11, 11);
        assertEquals("早[呵呵]", ((TextView) a.findViewById(R.id.bar_edit_text)).getText().toString());
        click(a.findViewById(R.id.emotion_button));
        // The second emotion_button click closes the panel. Idling the main looper 300 ms lets
        // tasks posted for that delay run before send is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(a.findViewById(R.id.bar_btn_send));
        waitFor("text", () -> shows(a.findViewById(R.id.ly_listview)).contains("早"));
        // This takes the first TextView under list child 1. Characters 0 to 6 of its text must
        // hold exactly one ImageSpan, so the emoji code is shown as an image and not as raw text.
        TextView shown = find(list(a.getWindow().getDecorView()).getChildAt(1), TextView.class);
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, 6, ImageSpan.class).length);
        // A real 40×30 JPEG in the cache dir stands for the file the picker returns.
        File photo = new File(a.getCacheDir(), "chat.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        click(a.findViewById(R.id.bar_image_add_btn));
        // The add-image button starts an activity for result. The test answers it with RESULT_OK
        // and a picker_result list holding the one path.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
        waitFor("photo", () -> shows(a.findViewById(R.id.ly_listview)).contains("照片"));
        // The newest message row must be the photo message: its text is "照片" and the first imgs
        // entry is a key in store.files, meaning the file reached the server.
        Store.Row m = server.store.table("message").get(server.store.table("message").size() - 1);
        assertEquals("照片", m.f("msg"));
        assertTrue(server.store.files.containsKey(new JSONArray(m.f("imgs")).getString(0)));
        // Adding the photo must not drop the earlier text message from the list.
        assertTrue(shows(a.findViewById(R.id.ly_listview)).contains("早"));
    }

    @Test
    public void longPressDeletesThread() {
        Store.User me = account("1"), him = account("1");
        Store.Row m = message(me, him, "再见", "[]");
        MainActivity main = box(me, "再见");
        AbsListView l = list(main.waxinFragment.getView());
        int p = row(l, "再见");
        // The long-click listener is called directly, with the child at p minus the first visible
        // position and with p also passed as the id.
        l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(p - l.getFirstVisiblePosition()), p, p);
        assertTrue(shows(latestDialog()).contains("删除私信"));
        click(latestDialog().findViewById(R.id.btn_pos));
        waitFor("row removed", () -> !shows(l).contains("再见"));
        // Deleting sets a "del"+uid field on the row instead of removing it, which is why the
        // other user still sees "再见" in his box.
        waitFor("deleted for me", () -> m.get("del" + me.uid) != null);
        box(him, "再见");
    }

    @Test
    public void noticeOfAFollowOpensTheFollowersHome() {
        Store.User me = account("1"), fan = account("2");
        Store.Row notice;
        synchronized (server.store) {
            // The notice and its auid, the follower's uid, are set under one lock, so the box
            // never sees the notice without auid.
            notice = MessagesApi.notice(server.store, me.uid, fan.nickname + "关注了你");
            notice.put("auid", fan.uid);
        }
        MainActivity main = box(me, "关注了你");
        AbsListView l = list(main.waxinFragment.getView());
        l.performItemClick(null, row(l, "关注了你"), 0);
        MessageActivity a = next(MessageActivity.class);
        AbsListView n = list(a.getWindow().getDecorView());
        waitFor("notices", () -> shows(n).contains(fan.nickname));
        // Opening the notice list marks the notice read.
        assertEquals("1", notice.f("read"));
        n.performItemClick(null, row(n, fan.nickname), 0);
        // Clicking the notice opens UserBHomeActivity with the follower's uid as its id extra.
        assertEquals(fan.uid, next(UserBHomeActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void businessReadsItsReviews() {
        Store.User shop = account("2"), critic = account("1");
        Store.Row dp;
        synchronized (server.store) {
            // The review row is keyed to the critic's uid, with the reviewed business in buid.
            dp = server.store.insert("dianping", critic.uid, "buid", shop.uid, "msg", "味道不错", "rank", "4", "pid", "0");
        }
        MainActivity main = box(shop, "味道不错");
        AbsListView l = list(main.waxinFragment.getView());
        l.performItemClick(null, row(l, "味道不错"), 0);
        WxDpActivity a = next(WxDpActivity.class);
        AbsListView r = list(a.getWindow().getDecorView());
        waitFor("reviews", () -> shows(r).contains(critic.nickname));
        r.performItemClick(null, row(r, critic.nickname), 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WeiboDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the review's own row id.
        assertEquals(dp.id(), detail.getStringExtra("id"));
    }

    @Test
    public void copyAMessageAndViewItsPhoto() {
        Store.User me = account("1"), her = account("1");
        // The stored photo path is relative; the viewer is expected to receive it with the app
        // host put in front.
        message(her, me, "看照片", "[\"/udata/msg/" + her.uid + "/p.jpg\"]");
        SixinActivity a = chat(me, her);
        AbsListView l = list(a.getWindow().getDecorView());
        waitFor("history", () -> shows(l).contains("看照片"));
        View row = l.getChildAt(row(l, "看照片") - l.getFirstVisiblePosition());
        // A long press on the text copies it to the clipboard and shows the "已复制" toast.
        row.findViewById(R.id.tv_text).performLongClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("看照片", cm.getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ((AbsListView) row.findViewById(R.id.pic_gridview)).performItemClick(null, 0, 0);
        PicViewPagerActivity p = next(PicViewPagerActivity.class);
        assertEquals("https://app.host.example/udata/msg/" + her.uid + "/p.jpg", p.getIntent().getStringExtra("img"));
    }

    @Test
    public void emptyMessageSendsNothing() {
        SixinActivity a = chat(account("1"), account("1"));
        int before = server.store.table("message").size();
        send(a, "");
        assertTrue(shows(latestDialog()).contains("请先输入发送内容~"));
        // A refused empty send shows the prompt dialog and adds no row to the message table.
        assertEquals(before, server.store.table("message").size());
    }

    /** Leaves gid chosen as the gift keyboard does (its panel refuses a gift over the balance, the server too). */
    static void chooseGift(SixinActivity a, String gid) {
        ((EmotionMainFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.fl_emotionview_main)).giftid = "," + gid;
    }

    /** A gift of the catalogue (gid = its row id) that costs 30. */
    String rose() {
        // The returned row id is the gid that chooseGift puts after the comma in giftid.
        synchronized (server.store) {
            return server.store.insert("gift", "", "gname", "玫瑰", "gpic", "/udata/gift/r.jpg", "gcate", "1", "wabi", "30", "wadi", "30").id();
        }
    }

    @Test
    public void giftMovesDiamondsToTheReceiversTickets() {
        Store.User me = account("1"), her = account("1");
        // The balance is set on the user object, and the store reads it from there.
        me.wabi = 100;
        SixinActivity a = chat(me, her);
        click(a.findViewById(R.id.bar_gift_add_btn));
        waitFor("gift panel", () -> find(a.findViewById(R.id.ll_gallery), GridView.class) != null);
        find(a.findViewById(R.id.ll_gallery), GridView.class).performItemClick(null, 2, 2);
        // Choosing grid item 2 lowers the shown balance from 100 to 95, so that gift costs 5.
        assertEquals("95", ((TextView) a.findViewById(R.id.tv_cz)).getText().toString());
        click(a.findViewById(R.id.bar_gift_add_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        send(a, "送你");
        waitFor("gift shown", () -> shows(a.findViewById(R.id.ly_listview)).contains("蛋糕"));
        assertEquals(95, me.wabi);
        // Sending moves the cost across: the sender's wabi goes 100 → 95 and the receiver's wadi
        // goes 0 → 5. A notice from sender to receiver is also stored.
        assertEquals(5, her.wadi);
        assertTrue(server.store.table("notice").stream().anyMatch(n -> n.f("uid").equals(her.uid) && n.f("auid").equals(me.uid)));
    }

    @Test
    public void diamondsSpentOnAGiftAreNotOfferedAgain() {
        Store.User me = account("1"), her = account("1");
        me.wabi = 100;
        SixinActivity a = chat(me, her);
        click(a.findViewById(R.id.bar_gift_add_btn));
        waitFor("gift panel", () -> find(a.findViewById(R.id.ll_gallery), GridView.class) != null);
        GridView gifts = find(a.findViewById(R.id.ll_gallery), GridView.class);
        gifts.performItemClick(null, 2, 2);
        click(a.findViewById(R.id.bar_gift_add_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        send(a, "送你");
        waitFor("gift shown", () -> shows(a.findViewById(R.id.ly_listview)).contains("蛋糕"));
        click(a.findViewById(R.id.bar_gift_add_btn));
        gifts.performItemClick(null, 2, 2);
        // The panel prices from the balance after the first gift: 95 − 5 = 90, not 100 − 5.
        assertEquals("90", ((TextView) a.findViewById(R.id.tv_cz)).getText().toString());
    }

    @Test
    public void refusalsShowTheCodesMessages() {
        String rose = rose();
        Store.User me = account("1"), her = account("1");
        SixinActivity a = chat(me, her);
        // The rose costs 30, and this sender's balance is not raised before the send, so the gift
        // is refused.
        chooseGift(a, rose);
        send(a, "礼物");
        waitFor("6", () -> shows(latestDialog()).contains("抱歉、您的钻石不足、请先充值！"));
        // Ten seeded messages from me to her set up the refusal that follows for a send without a
        // gift.
        for (int i = 0; i < 10; i++) message(me, her, "嗨", "[]");
        send(a, "再来");
        waitFor("9", () -> shows(latestDialog()).contains("抱歉、无礼物私信到达上限！"));
        synchronized (server.store) {
            // A blacks entry "her>me" makes her block me, so the next send is refused.
            server.store.blacks.add(her.uid + ">" + me.uid);
        }
        send(a, "在吗");
        waitFor("150", () -> shows(latestDialog()).contains("抱歉、您已经被列入黑名单！"));
        // None of the three refused sends stored anything; the only rows from me are the ten
        // seeded "嗨" rows.
        assertTrue(server.store.table("message").stream().noneMatch(m -> m.f("muid").equals(me.uid) && !m.f("msg").equals("嗨")));
    }

    @Test
    public void aChatOpenedAgainFromTheHomePageSendsOnce() {
        Store.User me = account("1"), her = account("1");
        message(her, me, "嗨", "[]");
        signIn(me);
        ActivityController<SixinActivity> c = Robolectric.buildActivity(SixinActivity.class, new Intent().putExtra("gruid", her.uid)
                .putExtra("name", her.nickname)).setup();
        AbsListView l = list(c.get().getWindow().getDecorView());
        waitFor("history", () -> shows(l).contains("嗨"));
        // The avatar (img_top) on her message opens her home page.
        click(l.getChildAt(row(l, "嗨") - l.getFirstVisiblePosition()).findViewById(R.id.img_top));
        // The first chat stays alive but paused, as it would under the home page it opened.
        c.pause();
        UserPHomeActivity home = next(UserPHomeActivity.class);
        click(home.findViewById(R.id.ly_sixin));
        SixinActivity again = next(SixinActivity.class);
        send(again, "一次");
        waitFor("sent", () -> shows(again.findViewById(R.id.ly_listview)).contains("一次"));
        // Exactly one row from me shows that only the newer chat sent the message, not the paused
        // one as well. The seeded "嗨" is from her and is not counted.
        assertEquals(1, server.store.table("message").stream().filter(m -> m.f("muid").equals(me.uid)).count());
    }
}
