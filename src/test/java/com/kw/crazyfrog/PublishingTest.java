/*
 * Drives each publishing screen end to end against the in-process stub server. open signs a user
 * in, builds MainActivity, taps the publish button and picks a menu entry by label; next then
 * builds whichever screen that started. Helpers fill fields, answer the photo picker with real
 * JPEG files, choose tags and run the main looper until expected text appears. Each test then
 * reads the newest row of a server table with last and checks its fields, the user's wabi balance
 * or the stored files. The main field is replaced by every open call and read by sent, so
 * send-status checks always watch the most recently opened main screen.
 */
package com.kw.crazyfrog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kw.crazyfrog.activity.*;
import com.kw.crazyfrog.adapter.PhotoAdapter;
import com.kw.crazyfrog.clippicture.ClipImageActivity;
import com.kw.crazyfrog.util.ImageTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publish menu opens each screen, which sends its post; the stand-in stores it. */
public class PublishingTest extends StubTest {
    /**
     * Replaced on each open call; sent and the failure waits read tv_send here, so after a second
     * open they follow the newer main screen.
     */
    MainActivity main;
    /**
     * Labels of the last publish menu, kept so a test can assert which kinds were offered, as the
     * weibo test does for the deal entry.
     */
    List<CharSequence> menu;

    /** Signs u in, opens the publish menu of the main screen and picks kind. */
    <T extends Activity> T open(Store.User u, String kind, Class<T> screen) {
        // Signing in first means the login values are already stored when MainActivity is created
        // and set up.
        signIn(u);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_publish));
        // Items are looked up by label with indexOf, so a test does not depend on the order of the
        // menu.
        ShadowAlertDialog m = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        menu = Arrays.asList(m.getItems());
        m.clickOnItem(menu.indexOf(kind));
        // next skips started intents until one targets screen, and fails if none does.
        return next(screen);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks at once without polling: true when a dialog still showing has visible text, or a hint
     * of an empty field, containing msg. It suits prompts shown synchronously by the click just
     * made.
     */
    static boolean told(String msg) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView()).contains(msg)) return true;
        }
        return false;
    }

    /**
     * Unlike told, polls the looper and searches the activity's own window, for prompts drawn
     * there or arriving later.
     */
    static void hint(Activity a, String msg) {
        waitFor(msg, () -> shows(a.getWindow().getDecorView()).contains(msg));
    }

    static void prices(Activity a, String price) {
        // tests call this before touching pin options, so the pin prices have loaded and show the
        // expected amount.
        waitFor("pin prices", () -> text(a, R.id.tv_money_a).equals(price));
    }

    static PopupWindow popup() {
        // Read right after the click that opens a popup; an earlier popup would be returned if
        // none opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static AdapterView<?> grid(Activity a, int id) {
        return (AdapterView<?>) a.findViewById(id);
    }

    /** Chooses tag i of the screen's tag grid. */
    static void tag(Activity a, int i) {
        AdapterView<?> g = grid(a, R.id.my_gridview_select);
        // Clicks tv_name in a freshly built row view for position i, so the grid need not have
        // laid out its rows.
        g.getAdapter().getView(i, null, g).findViewById(R.id.tv_name).performClick();
    }

    /** Answers the photo picker that a opened with n new pictures. */
    static void pick(Activity a, int n) throws Exception {
        ShadowActivity host = shadowOf(a);
        // The intent a started for result; a NullPointerException here means the tap that opens
        // the picker was not made first.
        Intent picker = host.getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Real 300 by 200 JPEG files in the activity cache directory, so code that decodes or
            // uploads them gets readable images.
            File f = File.createTempFile("photo", ".jpg", a.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            paths.add(f.getPath());
        }
        // Hands the paths back under picker_result with RESULT_OK, as if the user had confirmed n
        // pictures.
        host.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
    }

    void sent() {
        // Success shows in tv_send of the main screen; the refusal tests wait on the same view for
        // the failure text instead.
        waitFor("sent", () -> text(main, R.id.tv_send).equals("发送成功"));
    }

    Store.Row last(String table) {
        List<Store.Row> rows = server.store.table(table);
        // Newest row; throws IndexOutOfBoundsException when nothing was stored in the table.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void postWeiboWithTwoPhotosAndPin() throws Exception {
        Store.User u = account("1");
        // Enough for a pin priced 10: after it the balance is expected to be 15.
        u.wabi = 25;
        AddWeiBoActivity a = open(u, "微博", AddWeiBoActivity.class);
        // A type "1" account is not offered the deal entry; dealStepOne opens it with a type "2"
        // account.
        assertFalse(menu.contains("闪惠"));
        prices(a, "10");
        click(a.findViewById(R.id.ly_menu));
        // Sending with an empty text field must raise the content prompt at once.
        assertTrue(told("请先输入内容哦~"));
        type(a, R.id.ed_input, "山顶看日出");
        // Tapping position 0 opens the picker; after two pictures the grid count is expected to be
        // 3.
        grid(a, R.id.my_gridview).performItemClick(null, 0, 0);
        pick(a, 2);
        waitFor("photos", () -> grid(a, R.id.my_gridview).getCount() == 3);
        // First pin option, priced 10 as waited for above; it yields tq_level 1 and takes the
        // balance from 25 to 15.
        click(a.findViewById(R.id.ly_select_a));
        click(a.findViewById(R.id.ly_menu));
        sent();
        Store.Row w = last("weibo");
        assertEquals("山顶看日出|2|1", w.f("msg") + "|" + w.f("picnum") + "|" + w.f("tq_level"));
        assertEquals(15, u.wabi);
        // The uploaded file key is img with .jpg changed to _app.jpg, so an img of a.jpg checks
        // for a_app.jpg.
        assertTrue(server.store.files.containsKey(w.f("img").replace(".jpg", "_app.jpg")));
        // Switches the main screen to its feed, which must then show the new post's text.
        click(main.findViewById(R.id.tv_frog));
        waitFor("in the feed", () -> shows(main.frogFriendsFragment.getView()).contains("山顶看日出"));
    }

    /** Writes the blog's title and text with one picture (the editor page's script callbacks stand in for it). */
    AddBlogBActivity blog(AddBlogAActivity a, String title) {
        type(a, R.id.ed_input, title);
        // One paragraph and one inline image given as a base64 data URI of a 40 by 30 bitmap;
        // writeBlogWithPicture expects that image to be uploaded as toppic.
        a.onTextChange("<p>一路向上</p><img src=\"data:image/jpg;base64,"
                + ImageTools.bitmaptoString(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)) + "\" alt=\"图片\">");
        click(a.findViewById(R.id.ly_next));
        // ly_next is clicked before the callbacks arrive, so the screen gets them after the user
        // asks to go on, as the editor page would send them.
        a.jsMethod("1");
        a.jsPAdd("一路向上");
        return next(AddBlogBActivity.class);
    }

    @Test
    public void writeBlogWithPicture() {
        // Tag position 2 is expected to be stored as bcatname 旅游.
        AddBlogBActivity b = blog(open(account("1"), "博客", AddBlogAActivity.class), "登山记");
        click(b.findViewById(R.id.ly_menu));
        // Sending without a tag must leave the blog unsent and show the tag prompt in the screen.
        hint(b, "请先选择标签~");
        tag(b, 2);
        click(b.findViewById(R.id.ly_menu));
        sent();
        Store.Row r = last("blog");
        assertEquals("登山记|旅游|一路向上", r.f("btitle") + "|" + r.f("bcatname") + "|" + r.f("bcontent"));
        // toppic must both occur inside the stored content and exist as an uploaded file.
        assertTrue(r.f("content").contains(r.f("toppic")) && server.store.files.containsKey(r.f("toppic")));
    }

    /**
     * Shared by three tests: checks the empty-selection prompt, picks two pictures, chooses tag 3
     * and sends, ending once the main screen reports success.
     */
    void uploadPhotos(AddPhotoActivity a) throws Exception {
        click(a.findViewById(R.id.ly_menu));
        assertTrue(told("请先选择照片哦~"));
        grid(a, R.id.my_gridview).performItemClick(null, 0, 0);
        pick(a, 2);
        // Waits on the adapter's NumPlus field rather than getCount; it reaches 3 with two
        // pictures.
        waitFor("photos", () -> ((PhotoAdapter) grid(a, R.id.my_gridview).getAdapter()).NumPlus == 3);
        tag(a, 3);
        click(a.findViewById(R.id.ly_menu));
        sent();
    }

    @Test
    public void uploadTwoPhotos() throws Exception {
        uploadPhotos(open(account("1"), "照片", AddPhotoActivity.class));
        Store.Row r = last("album");
        assertEquals("2|风景", r.f("picnum") + "|" + r.f("aname"));
        // pics is split on |, and part 1 must be a stored file, so at least two parts are
        // expected.
        assertTrue(server.store.files.containsKey(r.f("pics").split("\\|")[1]));
    }

    /** Types a video page link; leaving the field fetches its title. */
    static void link(Activity a, String url) {
        type(a, R.id.ed_address, url);
        // Moving focus off the address field starts the title lookup; the wait ends when ed_name
        // is no longer empty.
        a.findViewById(R.id.ed_name).requestFocus();
        waitFor("title", () -> !text(a, R.id.ed_name).isEmpty());
    }

    @Test
    public void shareVideoLink() {
        AddVideosActivity a = open(account("1"), "视频", AddVideosActivity.class);
        link(a, "https://v.youku.com/v_show/id_XMTIz.html");
        click(a.findViewById(R.id.ly_menu));
        hint(a, "请先选择标签");
        tag(a, 4);
        click(a.findViewById(R.id.ly_menu));
        // These screens finish themselves instead of updating tv_send, so the wait is on
        // isFinishing.
        waitFor("posted", a::isFinishing);
        Store.Row r = last("video");
        // vname is the last path segment of the link, and tag 4 is stored as 旅游.
        assertEquals("id_XMTIz.html|旅游", r.f("vname") + "|" + r.f("vcatname"));
    }

    @Test
    public void shareMusicLinkOnce() {
        Store.User u = account("1");
        AddMusicActivity a = open(u, "音乐", AddMusicActivity.class);
        link(a, "https://v.youku.com/v_show/id_song.html");
        tag(a, 1);
        click(a.findViewById(R.id.ly_menu));
        waitFor("posted", a::isFinishing);
        assertEquals("新歌", last("music").f("vcatname"));
        // A second screen for the same user and link; this time only the refusal hint is awaited,
        // and no title.
        AddMusicActivity again = open(u, "音乐", AddMusicActivity.class);
        type(again, R.id.ed_address, "https://v.youku.com/v_show/id_song.html");
        again.findViewById(R.id.ed_name).requestFocus();
        waitFor("refusal", () -> text(again, R.id.tv_hint).equals("Youku视频已存在"));
    }

    @Test
    public void postBlogToLife() {
        Store.User u = account("1");
        // Exactly the price of the life pin, so the balance is expected to end at 0.
        u.wabi = 10;
        AddBlogBActivity b = blog(open(u, "博客", AddBlogAActivity.class), "小馆");
        // The blog is sent with tag 0 and no pin, leaving the 10 for the life post.
        tag(b, 0);
        click(b.findViewById(R.id.ly_menu));
        sent();
        AddLifeActivity a = open(u, "生活", AddLifeActivity.class);
        prices(a, "10");
        click(a.findViewById(R.id.tv_blog_text));
        // Clicking tv_blog_text opens a popup listing the user's blogs, loaded asynchronously.
        AdapterView<?> blogs = (AdapterView<?>) popup().getContentView().findViewById(R.id.my_listview);
        waitFor("my blogs", () -> blogs.getCount() > 0);
        blogs.performItemClick(null, 0, 0);
        tag(a, 0);
        click(a.findViewById(R.id.ly_menu));
        // A life post without a pin time is refused with this prompt in the screen.
        hint(a, "请先选择贴墙时间~");
        click(a.findViewById(R.id.ly_select_a));
        click(a.findViewById(R.id.ly_menu));
        waitFor("posted", a::isFinishing);
        Store.Row r = last("life");
        // blog_id must be the id of the newest blog row, channel the text of tag 0, and tq_level 1
        // from the first pin option.
        assertEquals(last("blog").id() + "|美食|1", r.f("blog_id") + "|" + r.f("channel") + "|" + r.f("tq_level"));
        assertEquals(0, u.wabi);
    }

    @Test
    public void postPhotoInSocial() throws Exception {
        Store.User u = account("1");
        u.wabi = 10;
        // Uploads an album first so the social photo popup has the two pictures to offer.
        uploadPhotos(open(u, "照片", AddPhotoActivity.class));
        AddFriendsActivity a = open(u, "交友", AddFriendsActivity.class);
        prices(a, "10");
        type(a, R.id.ed_input, "周末一起爬山");
        click(a.findViewById(R.id.ly_menu));
        hint(a, "请先选择照片~");
        click(a.findViewById(R.id.img_pic));
        AdapterView<?> photos = (AdapterView<?>) popup().getContentView().findViewById(R.id.my_gridview);
        // Two entries, one per picture uploaded by uploadPhotos.
        waitFor("my photos", () -> photos.getCount() == 2);
        photos.performItemClick(null, 0, 0);
        click(a.findViewById(R.id.tv_type));
        // Confirms the type popup with its preselected value.
        click(popup().getContentView().findViewById(R.id.btn_sure));
        click(a.findViewById(R.id.ly_select_a));
        click(a.findViewById(R.id.ly_menu));
        waitFor("posted", a::isFinishing);
        Store.Row r = last("social");
        assertEquals("周末一起爬山", r.f("msg"));
        // The post's pic must equal the album row's pic field.
        assertEquals(last("album").f("pic"), r.f("pic"));
    }

    /** Fills deal step 1 (picture, name, prices, number, dates) and goes on to step 2. */
    AddShhAActivity dealStepOne() throws Exception {
        // A type "2" account, which is offered the deal entry.
        AddShhAActivity a = open(account("2"), "闪惠", AddShhAActivity.class);
        // The eligibility answer arrives from the server; only then is the next step tried.
        waitFor("eligible", () -> text(a, R.id.tv_hint).equals("请确认您已阅读并同意闪惠须知"));
        click(a.findViewById(R.id.ly_next));
        hint(a, "请先上传闪惠形象照");
        click(a.findViewById(R.id.btn_image));
        pick(a, 1);
        // After the picker answer the screen starts a crop for result; the same intent builds
        // ClipImageActivity, whose result is handed back to a.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        click(clip.findViewById(R.id.tv_ok));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        type(a, R.id.tv_name_text, "蛙店双人餐");
        type(a, R.id.tv_price_text, "99");
        type(a, R.id.tv_oldprice_text, "158");
        type(a, R.id.tv_number_text, "50");
        for (int id : new int[] {R.id.start_time, R.id.finish_time}) {
            click(a.findViewById(id));
            // Both date fields are confirmed with the date popup's default value.
            click(popup().getContentView().findViewById(R.id.date_ok));
        }
        // Step 2 is not built here: callers call next themselves, and
        // backOnDealStepTwoKeepsStepOne relies on a still holding the filled fields.
        click(a.findViewById(R.id.ly_next));
        return a;
    }

    @Test
    public void createDealAsBusiness() throws Exception {
        dealStepOne();
        AddShhBActivity b = next(AddShhBActivity.class);
        b.onTextChange("<p>招牌菜八折</p>");
        click(b.findViewById(R.id.ly_next));
        // As with the blog editor, the callback is given after ly_next is clicked.
        b.jsMethod("0");
        AddShhCActivity c = next(AddShhCActivity.class);
        // The deal's final step loads its own price, 20.
        prices(c, "20");
        click(c.findViewById(R.id.tv_name_text));
        click(popup().getContentView().findViewById(R.id.btn_sure));
        click(c.findViewById(R.id.ly_menu));
        sent();
        Store.Row r = last("tg");
        // The typed 99 and 158 must come back as tgprice and price, and 50 as num.
        assertEquals("蛙店双人餐|99|158|50", r.f("tgname") + "|" + r.f("tgprice") + "|" + r.f("price") + "|" + r.f("num"));
        // tgpic is stored without the folder, so the file key is /udata/tg/ followed by tgpic.
        assertTrue(server.store.files.containsKey("/udata/tg/" + r.f("tgpic")));
    }

    /** A short video file on the phone; with a frame its thumbnail can be made. */
    static File clip(boolean frame) throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // Only eight header bytes: any thumbnail can come only from the frame registered at time 0
        // below.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        if (frame) ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        return video;
    }

    /** Opens the local video picker of 短拍 with these videos in the phone's media store. */
    SelectVideoAcivity pickVideo(File... videos) {
        // Registered under the media authority before the record screen opens, so its queries
        // reach this provider; each row puts the path and then 3000L, lining up with the first two
        // requested columns.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
                MatrixCursor m = new MatrixCursor(c);
                for (File v : videos) m.addRow(new Object[] {v.getPath(), 3000L});
                return m;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        VideoRecordActivity r = open(account("1"), "短拍", VideoRecordActivity.class);
        click(r.findViewById(R.id.lly_local));
        return next(SelectVideoAcivity.class);
    }

    @Test
    public void uploadPickedShortVideo() throws Exception {
        File video = clip(true);
        SelectVideoAcivity s = pickVideo(video);
        click(s.findViewById(R.id.tv_next));
        VideoUpLoadActivity a = next(VideoUpLoadActivity.class);
        prices(a, "10");
        click(a.findViewById(R.id.ly_menu));
        assertTrue(told("请先输入内容哦~"));
        type(a, R.id.edt_content, "海边的风");
        click(a.findViewById(R.id.ly_menu));
        sent();
        Store.Row d = last("dianbo");
        // Width and height match the 320 by 240 frame of the clip.
        assertEquals("海边的风|320|240", d.f("vname") + "|" + d.f("vpwidth") + "|" + d.f("vpheight"));
        // Removing the host prefix from vhtml5 gives the stored file key, whose bytes must equal
        // the eight-byte clip.
        assertArrayEquals(Files.readAllBytes(video.toPath()), server.store.files.get(d.f("vhtml5").replace("https://app.example", "")));
    }

    @Test
    public void pinNeedsDiamonds() {
        Store.User u = account("1");
        u.wabi = 10;
        AddWeiBoActivity a = open(u, "微博", AddWeiBoActivity.class);
        prices(a, "10");
        // The second pin option needs more than the 10 held, so the insufficient-diamonds dialog
        // appears.
        click(a.findViewById(R.id.ly_select_b));
        assertTrue(told("您的钻石不足，请先充值~"));
        click(a.findViewById(R.id.ly_recharge));
        // The recharge screen gets the current balance, 10, as its num extra.
        assertEquals("10", shadowOf(a).getNextStartedActivity().getStringExtra("num"));
        click(a.findViewById(R.id.ly_select_a));
        // Lowered after the pin of 10 was chosen, so the server refuses the send and the balance
        // stays 5.
        u.wabi = 5;
        type(a, R.id.ed_input, "置顶一下");
        click(a.findViewById(R.id.ly_menu));
        waitFor("refusal", () -> text(main, R.id.tv_send).equals("发送失败"));
        assertEquals(5, u.wabi);
        // Besides the failure text, no weibo row may exist for this user.
        assertTrue(server.store.table("weibo").stream().noneMatch(w -> w.f("uid").equals(u.uid)));
    }

    @Test
    public void failedWeiboKeepsPhotosOfBothPicks() throws Exception {
        Store.User u = account("1");
        u.wabi = 10;
        AddWeiBoActivity a = open(u, "微博", AddWeiBoActivity.class);
        prices(a, "10");
        type(a, R.id.ed_input, "两次选图");
        // Two rounds of one picture: n is 2 then 3, tapping positions 0 then 1, with the grid
        // expected to reach n items.
        for (int n = 2; n <= 3; n++) {
            grid(a, R.id.my_gridview).performItemClick(null, n - 2, 0);
            pick(a, 1);
            // Copied into an effectively final local so the lambda can read it.
            int tiles = n;
            waitFor("photos", () -> grid(a, R.id.my_gridview).getCount() == tiles);
        }
        click(a.findViewById(R.id.ly_select_a));
        // Below the pin price only at send time, so the failure comes from the server.
        u.wabi = 5;
        click(a.findViewById(R.id.ly_menu));
        waitFor("refusal", () -> text(main, R.id.tv_send).equals("发送失败"));
        u.wabi = 10;
        AddWeiBoActivity again = open(u, "微博", AddWeiBoActivity.class);
        // A new screen must restore all three grid items; the null check covers the adapter not
        // yet being set.
        waitFor("draft photos", () -> grid(again, R.id.my_gridview).getAdapter() != null && grid(again, R.id.my_gridview).getCount() == 3);
    }

    /** Sends a blog with a pin that the stand-in refuses: the diamonds went elsewhere before the send. */
    void failBlog(Store.User u) {
        u.wabi = 10;
        AddBlogBActivity b = blog(open(u, "博客", AddBlogAActivity.class), "重发记");
        prices(b, "10");
        tag(b, 2);
        click(b.findViewById(R.id.ly_select_a));
        // Dropped after the pin of 10 was chosen, so the send itself is refused.
        u.wabi = 5;
        click(b.findViewById(R.id.ly_menu));
        waitFor("refusal", () -> text(main, R.id.tv_send).equals("发送失败"));
    }

    @Test
    public void resendFailedBlog() {
        Store.User u = account("1");
        failBlog(u);
        u.wabi = 10;
        // Tapping the failure text on the main screen resends the stored blog, now with 10
        // available.
        click(main.findViewById(R.id.tv_send));
        sent();
        // The pin of 10 is charged on the resend, leaving 0.
        assertEquals("重发记|0", last("blog").f("btitle") + "|" + u.wabi);
    }

    static List<Thread> dispatchers() {
        List<Thread> d = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only live Volley NetworkDispatcher threads are collected, one list per call.
            if (t instanceof com.android.volley.NetworkDispatcher) d.add(t);
        }
        return d;
    }

    /** Re-sending a failed blog starts no request threads of its own. */
    @Test
    public void resendStartsNoRequestThreads() {
        Store.User u = account("1");
        failBlog(u);
        // Compared by thread, not by count: the send screen's own queue, stopped on its answer, may
        // still be winding its threads down.
        List<Thread> before = dispatchers();
        u.wabi = 10;
        click(main.findViewById(R.id.tv_send));
        sent();
        List<Thread> started = dispatchers();
        started.removeAll(before);
        // Compared with an empty list so a failure prints the new threads.
        assertEquals(new ArrayList<Thread>(), started);
    }

    @Test
    public void uploadPhotosAfterFailedBlog() throws Exception {
        Store.User u = account("1");
        failBlog(u);
        // Only uploadPhotos's own checks run here; they must pass after a refused blog.
        uploadPhotos(open(u, "照片", AddPhotoActivity.class));
    }

    @Test
    public void backOnDealStepTwoKeepsStepOne() throws Exception {
        AddShhAActivity a = dealStepOne();
        AddShhBActivity b = next(AddShhBActivity.class);
        click(b.findViewById(R.id.ly_back));
        // b's result code and intent are passed to a as the answer to its request for step 2.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertFalse(a.isFinishing());
        // The name typed in step one must still be there after coming back.
        assertEquals("蛙店双人餐", text(a, R.id.tv_name_text));
    }

    @Test
    public void blogNextBackNextShowsTextOnce() {
        AddBlogAActivity a = open(account("1"), "博客", AddBlogAActivity.class);
        // The feed is shown before any blog screen opens, so it must pick up the post sent later.
        click(main.findViewById(R.id.tv_frog));
        // Goes forward to step 2, back, then forward again with the callbacks repeated.
        click(blog(a, "往返").findViewById(R.id.ly_back));
        click(a.findViewById(R.id.ly_next));
        a.jsMethod("1");
        a.jsPAdd("一路向上");
        AddBlogBActivity b = next(AddBlogBActivity.class);
        tag(b, 2);
        click(b.findViewById(R.id.ly_menu));
        sent();
        waitFor("in the feed", () -> shows(main.frogFriendsFragment.getView()).contains("【往返】一路向上"));
        // The repeated next must not add the paragraph twice to the feed text.
        assertFalse(shows(main.frogFriendsFragment.getView()).contains("一路向上一路向上"));
    }

    @Test
    public void videoWithoutThumbnailKeepsItsRow() throws Exception {
        File framed = clip(true);
        // The first clip has no frame, so it has no thumbnail; both rows are still expected.
        SelectVideoAcivity s = pickVideo(clip(false), framed);
        AdapterView<?> g = grid(s, R.id.grid);
        waitFor("thumbnails", () -> g.getCount() == 2);
        // Position 1 is the framed clip, whose path must reach the upload screen.
        g.performItemClick(null, 1, 1);
        click(s.findViewById(R.id.tv_next));
        assertEquals(framed.getPath(), next(VideoUpLoadActivity.class).getIntent().getStringExtra("videoPath"));
    }
}
