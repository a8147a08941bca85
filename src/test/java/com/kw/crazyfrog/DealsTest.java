/*
 * Drives the deal, coupon, refund, review, report and complaint screens under Robolectric against
 * server, then checks both what the screens show and what server.store holds. Before each test,
 * seed() creates a seller, a buyer and one deal with five units. Each test then creates orders
 * through order(status) and opens the right user's coupon screen through coupons(), which waits
 * until the list reaches a given length. Every store write the test makes happens inside
 * synchronized (server.store). fetch() reads server pages directly over HTTP, with an optional
 * session cookie and form body.
 */
package com.kw.crazyfrog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.kw.crazyfrog.activity.AddShhCActivity;
import com.kw.crazyfrog.activity.HqBActivity;
import com.kw.crazyfrog.activity.HqDpActivity;
import com.kw.crazyfrog.activity.HqNumberActivity;
import com.kw.crazyfrog.activity.HqPActivity;
import com.kw.crazyfrog.activity.RefundActivity;
import com.kw.crazyfrog.activity.ReportActivity;
import com.kw.crazyfrog.activity.ReportDetailsActivity;
import com.kw.crazyfrog.activity.UerAgreementActivity;
import com.kw.crazyfrog.activity.WeiboDetailActivity;
import com.kw.crazyfrog.activity.WxDpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import stubserver.DealsApi;
import stubserver.Store;

import static com.kw.crazyfrog.AccountTest.latestDialog;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deals, coupons, refunds, reviews, post reports and complaints, and their rules. */
public class DealsTest extends StubTest {
    /**
     * Recreated before each test by seed(): seller comes from account("2") and buyer from
     * account("1"). The business-side screens are opened as the seller.
     */
    Store.User seller, buyer;
    Store.Row deal;

    @Before
    public void seed() {
        seller = account("2");
        buyer = account("1");
        // Holding the store's monitor keeps this insert from interleaving with other code that
        // synchronizes on server.store.
        synchronized (server.store) {
            // The deal starts with num 5, which viewDealAndBuyOnItsPage expects to drop to 4 after
            // one purchase.
            deal = server.store.insert("tg", seller.uid, "tgname", "双人套餐", "tgpic", "", "tgprice", "99", "price", "199",
                    "num", "5", "starttime", "20200101", "endtime", "20991231", "tgcontext", "<p>好吃</p>");
        }
    }

    /**
     * Creates one order for the buyer on the seeded deal, then overwrites its status. Tests start
     * from "0" for an unused coupon or "1" for a used one, and requestRefund expects "3" after a
     * refund request. Both steps run under the store lock, so no other synchronized reader sees
     * the order before its status is set.
     */
    Store.Row order(String status) {
        synchronized (server.store) {
            Store.Row o = DealsApi.order(server.store, buyer.uid, deal);
            o.put("status", status);
            return o;
        }
    }

    /**
     * Counts data rows only: an adapter count of 12 with 1 header and 1 footer gives 10. It
     * returns 0 before the screen has set any adapter, so it can be checked before the first load.
     */
    static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * Index i is a data-row index shifted past the headers. With one header, row(lv, 0) builds
     * adapter position 1 and row(lv, -1) builds the header itself, which search() relies on. Each
     * call inflates a new view with no convertView.
     */
    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.ly_listview);
    }

    /**
     * Content view of the popup most recently shown anywhere in the application, so callers read
     * it right after the click that opens the popup.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The screen of user's coupons (the buyer's or the seller's) once it lists n. */
    <T extends Activity> T coupons(Class<T> type, Store.User user, int n) {
        // Signing in before the activity is built makes its first load run as this user.
        signIn(user);
        T a = Robolectric.buildActivity(type).setup().get();
        // The rows need not be present right after setup, so the test waits on the row count
        // rather than asserting at once.
        waitFor(n + " coupons", () -> rows(list(a)) == n);
        return a;
    }

    /**
     * Sends a GET, or a POST carrying form as its body when form is non-null, since setDoOutput
     * switches HttpURLConnection to POST. When cookie is given it goes out as the Cookie header,
     * as with server.store.session(uid). The whole response is read as UTF-8, and an error status
     * makes getInputStream throw.
     */
    static String fetch(String url, String cookie, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    /**
     * Downloads again, without a cookie, whatever URL the WebView with this id last loaded, so a
     * test can inspect the HTML the screen points at.
     */
    static String page(Activity a, int webView) throws Exception {
        return fetch(shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl(), null, null);
    }

    /** Picks one photo into the screen's photo grid, as the picker returns it. */
    static void pickPhoto(Activity a) throws Exception {
        AdapterView<?> grid = a.findViewById(R.id.my_gridview);
        // Tapping grid cell 0 makes the screen start the picker for a result, which the next line
        // takes off the shadow's queue.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40x30 JPEG so the screen receives decodable image data rather than an
            // empty file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // Answers the picker's own request with RESULT_OK and the chosen path under
        // "picker_result".
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
        // The grid is expected to hold two cells once the photo has been added.
        waitFor("photo in grid", () -> grid.getAdapter().getCount() == 2);
    }

    /**
     * Opens the post detail screen for post, passing its id and uid. url is the page prefix, flag
     * goes into str_flag and type into type, and the shop name extra is fixed.
     */
    static WeiboDetailActivity detail(String url, Store.Row post, String flag, String type) {
        return Robolectric.buildActivity(WeiboDetailActivity.class, new Intent().putExtra("url", url).putExtra("id", post.id())
                .putExtra("str_flag", flag).putExtra("uid", post.f("uid")).putExtra("type", type).putExtra("name", "蛙店")
                .putExtra("introduce", "")).setup().get();
    }

    @Test
    public void viewDealAndBuyOnItsPage() throws Exception {
        signIn(buyer);
        WeiboDetailActivity a = detail("https://app.example/tg/detail?fromapp&tgid=", deal, "shanhui", "tg");
        assertTrue(shows(a.getWindow().getDecorView()).contains("闪惠详情"));
        String html = page(a, R.id.webView);
        assertTrue(html.contains("双人套餐") && html.contains("id=\"tgtext\"") && html.contains("action=\"/tg/appbuy\""));
        // Ten diamonds: one purchase takes them to 0 and the deal's num from 5 to 4, so the
        // immediate second purchase must be refused for lack of diamonds.
        buyer.wabi = 10;
        // Posts straight to the page's form action with the buyer's session cookie, the same form
        // the page's action attribute points at.
        String bought = fetch("https://app.example/tg/appbuy", server.store.session(buyer.uid), "tgid=" + deal.id());
        assertTrue(bought, bought.contains("抢购成功"));
        assertEquals(0, buyer.wabi);
        assertEquals(4, deal.n("num"));
        assertTrue(fetch("https://app.example/tg/appbuy", server.store.session(buyer.uid), "tgid=" + deal.id()).contains("钻石不足"));
    }

    @Test
    public void myCouponsAndTheirFilter() {
        order("0");
        HqPActivity a = coupons(HqPActivity.class, buyer, 1);
        String item = shows(row(list(a), 0));
        // The row must show the deal name, the code button and the deposit line built from the
        // order.
        assertTrue(item, item.contains("双人套餐") && item.contains("查看券码") && item.contains("订金10 | ，余￥98到店付"));
        // The filter popup: ly_cost must hide this unused coupon, and ly_all must bring it back.
        click(a.findViewById(R.id.imageView));
        View filter = popup();
        click(filter.findViewById(R.id.ly_cost));
        waitFor("no used coupon", () -> rows(list(a)) == 0);
        click(a.findViewById(R.id.imageView));
        // The content view from the first popup is clicked again after reopening, so the reopened
        // filter is expected to be that same view.
        click(filter.findViewById(R.id.ly_all));
        waitFor("all coupons", () -> rows(list(a)) == 1);
    }

    @Test
    public void showCouponCode() {
        String pid = order("0").f("pid");
        HqPActivity a = coupons(HqPActivity.class, buyer, 1);
        click(row(list(a), 0).findViewById(R.id.btn_report));
        HqNumberActivity n = next(HqNumberActivity.class);
        // The code is shown in groups of four: a pid of 123456789012 must read "1234 5678 9012".
        // The last group takes everything from index 8 on, and a pid shorter than 8 characters
        // makes substring throw here.
        assertEquals(pid.substring(0, 4) + " " + pid.substring(4, 8) + " " + pid.substring(8),
                ((TextView) n.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void requestRefund() {
        Store.Row o = order("0");
        HqPActivity a = coupons(HqPActivity.class, buyer, 1);
        // On an unused coupon, btn_flag leads to the refund screen.
        click(row(list(a), 0).findViewById(R.id.btn_flag));
        RefundActivity r = next(RefundActivity.class);
        // Two reasons, ly_a and ly_j, are picked, and the stored tuitext holds each chosen reason
        // with a leading "|".
        click(r.findViewById(R.id.ly_a));
        click(r.findViewById(R.id.ly_j));
        click(r.findViewById(R.id.ly_menu));
        waitFor("refund sent", () -> shows(latestDialog()).contains("退款申请发送成功"));
        // Status "3" marks the refund request.
        assertEquals("3", o.f("status"));
        assertEquals("|买多了/买错了|其他", o.f("tuitext"));
    }

    @Test
    public void reviewUsedCouponWithPhotoAndPin() throws Exception {
        // Status "1" is a used coupon, for which btn_flag opens the review screen instead.
        Store.Row o = order("1");
        // Exactly the pin price of 10 shown below, so choosing the pin option ly_select_a spends
        // all of it.
        buyer.wabi = 10;
        HqPActivity a = coupons(HqPActivity.class, buyer, 1);
        click(row(list(a), 0).findViewById(R.id.btn_flag));
        HqDpActivity d = next(HqDpActivity.class);
        // The price arrives from the server, so the test waits for it before rating and choosing
        // the pin.
        waitFor("pin price", () -> "10".equals(((TextView) d.findViewById(R.id.tv_money_a)).getText().toString()));
        ((RatingBar) d.findViewById(R.id.starBar)).setRating(4);
        type(d, R.id.ed_input, "味道不错");
        pickPhoto(d);
        click(d.findViewById(R.id.ly_select_a));
        click(d.findViewById(R.id.ly_menu));
        waitFor("reviewed", () -> shows(latestDialog()).contains("点评成功"));
        // Finds the review by the order's pid. rank is the star rating, buid is the deal's seller,
        // tq_level 1 is the paid pin, and img must be a key of a file stored on the server.
        Store.Row dp = server.store.table("dianping").stream().filter(r -> r.f("pid").equals(o.f("pid"))).findFirst().get();
        assertEquals("4", dp.f("rank"));
        assertEquals(seller.uid, dp.f("buid"));
        assertEquals("1", dp.f("tq_level"));
        assertTrue(server.store.files.containsKey(dp.f("img")));
        assertEquals("1", o.f("is_dp"));
        assertEquals(0, buyer.wabi);
        // The review must also appear in the seller's own review list.
        signIn(seller);
        WxDpActivity w = Robolectric.buildActivity(WxDpActivity.class).setup().get();
        waitFor("in the shop's reviews", () -> shows(w.getWindow().getDecorView()).contains("味道不错"));
    }

    @Test
    public void viewDealSnapshot() throws Exception {
        order("0");
        HqPActivity a = coupons(HqPActivity.class, buyer, 1);
        // Tapping the coupon's image opens a snapshot page of the deal, whose HTML still carries
        // the deal name.
        click(row(list(a), 0).findViewById(R.id.image));
        UerAgreementActivity u = next(UerAgreementActivity.class);
        assertTrue(shows(u.getWindow().getDecorView()).contains("闪惠快照"));
        assertTrue(page(u, R.id.webview).contains("双人套餐"));
    }

    @Test
    public void businessFiltersSoldCouponsWithCounts() {
        // One unused order and one used order give the popup counts all 2, used 1, unused 1 and
        // refunded 0.
        order("0");
        order("1");
        HqBActivity b = coupons(HqBActivity.class, seller, 2);
        click(b.findViewById(R.id.imageView));
        View filter = popup();
        assertTrue(shows(filter).contains("全    部 2 | 已消费 1 | 未消费 1 | 已退款 0"));
        click(filter.findViewById(R.id.ly_cost));
        // ly_cost keeps only the used coupon, and its row must say so.
        waitFor("used coupons", () -> rows(list(b)) == 1 && shows(row(list(b), 0)).contains("已消费"));
        click(b.findViewById(R.id.imageView));
        // popup() is read again after reopening; nothing has been refunded, so this filter must
        // leave no rows.
        click(popup().findViewById(R.id.ly_refund));
        waitFor("no refunded coupon", () -> rows(list(b)) == 0);
    }

    /** Types a coupon number into the search header of the seller's list and searches. */
    static void search(HqBActivity b, String number) {
        // With exactly one header, index -1 resolves to adapter position 0, the header that holds
        // the search box.
        View head = row(list(b), -1);
        ((TextView) head.findViewById(R.id.ed_search)).setText(number);
        click(head.findViewById(R.id.tv_search));
    }

    @Test
    public void verifyCouponAndMarkUsed() {
        Store.Row o = order("0");
        HqBActivity b = coupons(HqBActivity.class, seller, 1);
        // An unknown number gets an error dialog. The real pid then narrows the list to that
        // single coupon, whose row offers the confirm button.
        search(b, "123");
        waitFor("unknown number", () -> shows(latestDialog()).contains("闪惠号码不存在"));
        search(b, o.f("pid"));
        waitFor("found", () -> rows(list(b)) == 1 && shows(row(list(b), 0)).contains("确认消费"));
        // Confirming marks the order used on the server, and the redrawn row must show the used
        // state with the same pid.
        click(row(list(b), 0).findViewById(R.id.btn_flag));
        waitFor("used", () -> shows(row(list(b), 0)).contains("已消费") && shows(row(list(b), 0)).contains(o.f("pid")));
        assertEquals("1", o.f("status"));
    }

    @Test
    public void usedCouponIsNotFoundToVerifyAgain() {
        // A coupon that is already used must not be found, and the list is left empty rather than
        // keeping the earlier results.
        Store.Row o = order("1");
        HqBActivity b = coupons(HqBActivity.class, seller, 1);
        search(b, o.f("pid"));
        waitFor("refused", () -> shows(latestDialog()).contains("闪惠号码不存在"));
        assertEquals(0, rows(list(b)));
    }

    @Test
    public void searchAfterLoadingMoreFindsTheCoupon() {
        // One unused order plus eleven used ones make twelve sold coupons: the first page lists 10
        // and the footer loads the last 2.
        Store.Row o = order("0");
        for (int i = 0; i < 11; i++) order("1");
        HqBActivity b = coupons(HqBActivity.class, seller, 10);
        click(ChannelsTest.footer(list(b)));
        waitFor("page 2", () -> rows(list(b)) == 12);
        // After paging, the search must still find the unused coupon.
        search(b, o.f("pid"));
        waitFor("found", () -> rows(list(b)) == 1 && shows(row(list(b), 0)).contains("确认消费"));
    }

    @Test
    public void loadingMoreAfterASearchAddsNoOtherCoupon() {
        Store.Row o = order("0");
        for (int i = 0; i < 11; i++) order("1");
        HqBActivity b = coupons(HqBActivity.class, seller, 10);
        // Searching first narrows the list to one coupon, and tapping the load-more footer
        // afterwards must not append the other eleven.
        search(b, o.f("pid"));
        waitFor("found", () -> rows(list(b)) == 1);
        View more = ChannelsTest.footer(list(b));
        click(more);
        // The footer's text returning to its load-more label marks the end of that load.
        waitFor("loaded", () -> shows(more).contains("加载更多"));
        assertEquals(1, rows(list(b)));
        assertEquals("", shows(latestDialog()));
    }

    /** Reports the post from its detail page (share panel, 举报, second reason) and returns what the app answers. */
    String report(Store.Row post) {
        // The post page opens in weibo mode. ly_menu shows the share panel, and ly_share_report
        // replaces it with the reasons popup.
        WeiboDetailActivity a = detail("https://app.example/weibo/detail?fromapp&wid=", post, "weibo", "weibo");
        click(a.findViewById(R.id.ly_menu));
        click(popup().findViewById(R.id.ly_share_report));
        View reasons = popup();
        click(reasons.findViewById(R.id.ly_b));
        // The dialog shown before sending is kept, so the wait ends only on a new dialog.
        // Comparing text alone would also match the answer to an earlier report, which matters
        // when the same post is reported twice.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(reasons.findViewById(R.id.btn_register));
        waitFor("answer", () -> ShadowDialog.getLatestDialog() != before);
        return shows(latestDialog());
    }

    /**
     * Inserts a plain post with the text "hi" owned by author, under the store lock.
     */
    Store.Row post(Store.User author) {
        synchronized (server.store) {
            return server.store.insert("weibo", author.uid, "msg", "hi");
        }
    }

    @Test
    public void reportPost() {
        signIn(buyer);
        Store.Row post = post(seller);
        // The stored report must link the post, the reporter and the reason text of ly_b.
        assertTrue(report(post).contains("举报成功"));
        assertTrue(server.store.table("report").stream().anyMatch(r -> r.f("postid").equals(post.id())
                && r.f("uid").equals(buyer.uid) && r.f("rtype").equals("广告骚扰")));
    }

    @Test
    public void postIsReportedOnceAndNotByItsAuthor() {
        signIn(buyer);
        Store.Row post = post(seller);
        // The first report succeeds. A second one from the same user is refused and leaves a
        // single report row, and reporting the buyer's own post is refused as well.
        report(post);
        assertTrue(report(post).contains("不能重复举报"));
        assertEquals(1, server.store.table("report").stream().filter(r -> r.f("postid").equals(post.id())).count());
        assertTrue(report(post(buyer)).contains("不能举报自己"));
    }

    @Test
    public void complainWithPhoto() throws Exception {
        Store.Row o = order("0");
        HqPActivity a = coupons(HqPActivity.class, buyer, 1);
        // btn_detail on an order with no complaint opens the complaint form.
        click(row(list(a), 0).findViewById(R.id.btn_detail));
        ReportActivity r = next(ReportActivity.class);
        type(r, R.id.ed_input, "商家不认券");
        pickPhoto(r);
        click(r.findViewById(R.id.ly_menu));
        waitFor("complaint sent", () -> shows(latestDialog()).contains("发送成功"));
        // is_report set to 1 is what viewComplaintAsBuyerAndSeller seeds to make the same button
        // open the complaint's details.
        assertEquals("1", o.f("is_report"));
        Store.Row c = server.store.table("report").stream().filter(x -> x.f("pid").equals(o.f("pid"))).findFirst().get();
        assertEquals("商家不认券", c.f("msg"));
        // imgs holds a JSON array of server paths, and the first path must serve a non-empty body.
        String img = new org.json.JSONArray(c.f("imgs")).getString(0);
        assertTrue(!fetch("https://app.example" + img, null, null).isEmpty());
    }

    @Test
    public void viewComplaintAsBuyerAndSeller() {
        Store.Row o = order("0");
        synchronized (server.store) {
            // Seeds the complaint directly, with one image path, and flags the order so both sides
            // offer its details.
            server.store.insert("report", buyer.uid, "type", "order", "pid", o.f("pid"), "msg", "商家不认券", "imgs", "[\"/udata/tgreport/x.jpg\"]");
            o.put("is_report", "1");
        }
        HqPActivity a = coupons(HqPActivity.class, buyer, 1);
        click(row(list(a), 0).findViewById(R.id.btn_detail));
        ReportDetailsActivity d = next(ReportDetailsActivity.class);
        // The title must read the complaint text followed by " |", and the image list must have
        // one row for the single path.
        waitFor("complaint", () -> shows(d.findViewById(R.id.tv_title)).equals("商家不认券 |") && rows(list(d)) == 1);
        HqBActivity b = coupons(HqBActivity.class, seller, 1);
        // The seller reaches the same complaint through btn_report on the sold coupon.
        click(row(list(b), 0).findViewById(R.id.btn_report));
        ReportDetailsActivity s = next(ReportDetailsActivity.class);
        waitFor("complaint for seller", () -> shows(s.findViewById(R.id.tv_title)).equals("商家不认券 |"));
    }

    @Test
    public void dealTypePickerSavesTheHighlightedType() {
        signIn(seller);
        AddShhCActivity c = Robolectric.buildActivity(AddShhCActivity.class).setup().get();
        // The type picker shows two lists. An item is chosen in the second list, then the first
        // list is switched to item 1 and back to item 0 before saving.
        click(c.findViewById(R.id.tv_name_text));
        View pop = popup();
        ListView first = pop.findViewById(R.id.ly_first_list);
        ((ListView) pop.findViewById(R.id.ly_second_list)).performItemClick(null, 3, 3);
        first.performItemClick(null, 1, 1);
        first.performItemClick(null, 0, 0);
        click(pop.findViewById(R.id.btn_sure));
        // The saved text must be the first category's label plus whichever second-list item is
        // highlighted after those switches, which need not be item 3.
        assertEquals("美食 - " + MeTest.highlighted(pop, R.id.ly_second_list), ((TextView) c.findViewById(R.id.tv_name_text)).getText().toString());
    }
}
