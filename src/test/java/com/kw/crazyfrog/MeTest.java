/*
 * Robolectric tests that drive the Me tab of MainActivity and every screen reached from it,
 * against a test server whose Store holds users, table rows, uploaded files, blacklist entries and
 * sent SMS codes. A test creates an account, signs in and opens the tab through me(). It then
 * clicks views and answers each activity started for a result by building that activity from the
 * recorded intent and feeding its result back through the host's shadow. Assertions check both the
 * text on screen and the Store's state afterwards. me() keeps the MainActivity in main so that the
 * @After hook can unregister its fragment from the process-wide EventBus.
 */
package com.kw.crazyfrog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kw.crazyfrog.activity.*;
import com.kw.crazyfrog.clippicture.ClipImageActivity;
import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.DataCheckManager;
import com.kw.crazyfrog.util.SingleRequestQueue;
import com.kw.crazyfrog.wheel.widget.WheelView;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, profile, level, settings, phone, password, verification, cache, about, logout, help. */
public class MeTest extends StubTest {

    /**
     * Set only by me(); JUnit makes a new instance for each test, so it stays null in tests that
     * never open the main screen.
     */
    private MainActivity main;

    /** Signs u in and opens the main screen on the Me tab, once it shows u's data. */
    MainActivity me(Store.User u) {
        signIn(u);
        // setup() runs the create, start and resume lifecycle before the Me tab is clicked.
        MainActivity m = main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(m.findViewById(R.id.tv_me));
        // The fragment fills its views from a server reply, so the nickname showing is the sign
        // that the reply has arrived.
        waitFor("me tab", () -> shows(m.meFragment.getView()).contains(u.nickname));
        return m;
    }

    /** Takes the Me tab off the event bus, so that a later test's profile save reaches only its own. */
    @After
    public void leaveMain() {
        // Tests such as readAPageByUrl never call me(), so main can be null here.
        if (main != null) {
            EventBus.getDefault().unregister(main.meFragment);
        }
    }

    /**
     * Clicks row id of a and returns the activity of the given type that next(type) builds from
     * the intent the click started.
     */
    static <T extends Activity> T open(Activity a, int id, Class<T> type) {
        click(a.findViewById(id));
        return next(type);
    }

    /** Waits for the message dialog showing msg and clicks its button btn (R.id.btn_pos / btn_neg). */
    static void answer(String msg, int btn) {
        // AccountTest.latestDialog() is read again after the wait, so the click goes to the dialog
        // that finally showed msg.
        waitFor(msg, () -> shows(AccountTest.latestDialog()).contains(msg));
        click(AccountTest.latestDialog().findViewById(btn));
    }

    /**
     * Throws ClassCastException if id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the editor behind row id of host, types text into its field, goes back and hands host the result. */
    static void edit(Activity host, int id, Class<? extends Activity> editor, int field, String text) {
        click(host.findViewById(id));
        // Takes the intent the click started for a result; the same intent is passed back to
        // receiveResult so host matches its request code.
        Intent i = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity e = Robolectric.buildActivity(editor, i).setup().get();
        type(e, field, text);
        // The result code and intent are read from the editor's shadow only after back, so
        // whatever the editor sets on back is what host receives.
        e.onBackPressed();
        shadowOf(host).receiveResult(i, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
    }

    /** Answers the photo picker host just started with one photo, then the crop screen when crop. */
    static void pick(Activity host, boolean crop) throws Exception {
        ShadowActivity s = shadowOf(host);
        Intent picker = s.getNextStartedActivityForResult().intent;
        // A real 60x40 JPEG at quality 80 is written to host's cache dir, so the returned path
        // points at decodable image data.
        File f = new File(host.getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The picker's reply is a single-path list under the "picker_result" extra.
        s.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", new ArrayList<>(List.of(f.getPath()))));
        if (crop) {
            // With crop on, the pick is expected to make host start the crop screen, whose intent
            // is taken next.
            Intent ci = s.getNextStartedActivityForResult().intent;
            ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, ci).setup().get();
            // tv_ok makes the crop screen set the result intent that is then forwarded to host as
            // RESULT_OK.
            click(clip.findViewById(R.id.tv_ok));
            s.receiveResult(ci, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        }
    }

    /** Turns the wheel of the popup shown last to item. */
    static void wheel(int id, int item) {
        ((WheelView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id)).setCurrentItem(item);
    }

    /**
     * Scans the whole verification table and keeps the last row with a matching uid, so the newest
     * insert wins; null when uid has none.
     */
    static Store.Row lastV(Store st, String uid) {
        Store.Row v = null;
        for (Store.Row r : st.table("verification")) if (r.f("uid").equals(uid)) v = r;
        return v;
    }

    @Test
    public void meTabShowsMyDataAndLatestPosts() {
        // account("1") backs the personal screens in these tests and account("2") the business
        // ones.
        Store.User u = account("1");
        u.wadi = 30;
        u.wabilv = 3;
        u.uname.add("wa" + u.uid);
        // One post with one image and one order with status 0, so the tab should count one post
        // and one unconsumed order.
        server.store.insert("weibo", u.uid, "msg", "hi", "imgs", "/udata/albums/x.jpg", "commentnum", "0", "allwadi", "0");
        server.store.insert("order", u.uid, "status", "0", "tgid", "1");
        MainActivity m = me(u);
        // tv_dt reads "1" once the post count has loaded; the other texts are checked only after
        // it.
        waitFor("posts", () -> text(m, R.id.tv_dt).equals("1"));
        String me = shows(m.meFragment.getView());
        assertTrue(me, me.contains("wa" + u.uid) && me.contains("30蛙票") && me.contains("0钻石") && me.contains("1张未消费") && me.contains("个人动态"));
        // With a single post only the first thumbnail is visible and the second is gone.
        assertEquals(View.VISIBLE, m.findViewById(R.id.img_dt_a).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.img_dt_b).getVisibility());
    }

    @Test
    public void openMyHomePage() {
        Store.User u = account("1");
        UserPHomeActivity home = open(me(u), R.id.rl_dt, UserPHomeActivity.class);
        waitFor("home page", () -> shows(home.getWindow().getDecorView()).contains(u.nickname));
    }

    @Test
    public void editPersonalProfile() throws Exception {
        Store.User u = account("1");
        u.tagtype = "旅游";
        MainActivity m = me(u);
        PersonMessageActivity p = open(m, R.id.rl_top, PersonMessageActivity.class);
        waitFor("profile", () -> text(p, R.id.tv_name).equals(u.nickname));
        // An empty name is typed first so that the save below fails and shows the failure dialog.
        edit(p, R.id.ly_name, EditNameActivity.class, R.id.tv_name, "");
        click(p.findViewById(R.id.tv_save));
        answer("保存失败，请重新提交", R.id.btn_neg);
        click(p.findViewById(R.id.btn_image));
        // The avatar goes through both picker and crop screen.
        pick(p, true);
        edit(p, R.id.ly_name, EditNameActivity.class, R.id.tv_name, "新蛙");
        edit(p, R.id.ly_introduce, EditIntroduceActivity.class, R.id.tv_name, "爱旅行");
        click(p.findViewById(R.id.ly_from));
        wheel(R.id.id_province, 1);
        click(p.findViewById(R.id.ly_job));
        // The job popup is confirmed with its default selection.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure));
        click(p.findViewById(R.id.ly_love));
        View tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tag catalogue loads after the popup opens, so the test waits until label_2 holds
        // more than one child before tapping.
        waitFor("tag catalogue", () -> ((ViewGroup) tags.findViewById(R.id.label_2)).getChildCount() > 1);
        click(((ViewGroup) tags.findViewById(R.id.label_2)).getChildAt(1));
        click(tags.findViewById(R.id.btn_sure));
        // The chosen province and job are captured before saving, to compare with what the
        // reopened screen loads.
        String from = text(p, R.id.tv_from), job = text(p, R.id.tv_job);
        click(p.findViewById(R.id.tv_save));
        answer("保存成功", R.id.btn_neg);
        assertTrue(p.isFinishing());
        // The cropped avatar is uploaded under the avatar_app.jpg path of the user.
        assertTrue(server.store.files.containsKey("/udata/avatar/" + u.uid + "/avatar_app.jpg"));
        // The Me tab reloads the profile after a save, so the new name shows there without
        // reopening it.
        waitFor("me tab reloaded", () -> shows(m.meFragment.getView()).contains("新蛙"));
        PersonMessageActivity again = open(m, R.id.rl_top, PersonMessageActivity.class);
        waitFor("saved profile", () -> text(again, R.id.tv_name).equals("新蛙"));
        assertEquals("爱旅行", text(again, R.id.tv_introduce));
        assertEquals(from, text(again, R.id.tv_from));
        // The saved job comes back with spaces removed and "-" turned into "/", so "互联网  -  X" is
        // expected as "互联网/X".
        assertEquals(job.replace(" ", "").replace("-", "/"), text(again, R.id.tv_job));
        // The existing tag and the newly tapped one are joined by a comma.
        assertEquals("旅游,美食", text(again, R.id.tv_love));
    }

    @Test
    public void editBusinessProfile() {
        Store.User u = account("2");
        u.profession = "餐饮/中餐";
        u.prosubt = "粤菜";
        BusinessMessageActivity b = open(me(u), R.id.rl_top, BusinessMessageActivity.class);
        waitFor("profile", () -> text(b, R.id.tv_name).equals(u.nickname));
        edit(b, R.id.ly_name, EditNameActivity.class, R.id.tv_name, "蛙店");
        edit(b, R.id.ly_phone, EditPhoneActivity.class, R.id.tv_wh, "075512345");
        edit(b, R.id.ly_address, EditAdressActivity.class, R.id.tv_name, "深南大道2号");
        click(b.findViewById(R.id.tv_save));
        answer("保存成功", R.id.btn_neg);
        // The Store's user record is checked directly; profession and prosubt were not edited and
        // must survive the save.
        assertEquals("蛙店 075512345 深南大道2号 餐饮/中餐 粤菜", u.nickname + " " + u.comphone + " " + u.comaddr + " " + u.profession + " " + u.prosubt);
    }

    @Test
    public void myLevel() {
        Store.User u = account("1");
        u.wabilv = 5;
        MainActivity m = me(u);
        // The Me tab stores the level under "wabilv_me" after its reply, and the level screen is
        // opened only once that value is there.
        waitFor("level", () -> CommonUtil.getUerMessage(m, "wabilv_me").equals("5"));
        MyLevelActivity l = open(m, R.id.rl_level, MyLevelActivity.class);
        assertEquals("5级", text(l, R.id.tv_level));
        assertEquals("消费 0", text(l, R.id.tv_zuanshi));
    }

    SettingActivity settings(MainActivity m) {
        SettingActivity s = open(m, R.id.rl_set, SettingActivity.class);
        // tv_Rzh gets text only when the settings reply arrives, so a non-empty value marks the
        // screen as loaded.
        waitFor("settings", () -> text(s, R.id.tv_Rzh).length() > 0);
        return s;
    }

    @Test
    public void settingsShowMyAccount() {
        Store.User u = account("1"), other = account("1");
        // A blacklist entry is "blocker>blocked", so u has blocked one user and tv_black should
        // read 1.
        server.store.blacks.add(u.uid + ">" + other.uid);
        SettingActivity s = settings(me(u));
        assertEquals(u.phone + " 1 未认证", text(s, R.id.tv_phone) + " " + text(s, R.id.tv_black) + " " + text(s, R.id.tv_Rzh));
        assertTrue(text(s, R.id.tv_version).startsWith("当前版本"));
    }

    BindingPhoneActivity bind(SettingActivity s, String phone) {
        BindingPhoneActivity b = open(s, R.id.rl_phone, BindingPhoneActivity.class);
        // Sends a code to phone, waits for it, types it back and submits; the outcome dialog is
        // left to the caller.
        type(b, R.id.ed_phone, phone);
        click(b.findViewById(R.id.tv_send));
        // Waits until the code the server sent equals the one the activity holds in its private
        // "code" field, so the submitted code is the one the screen checks against.
        waitFor("sms code", () -> server.store.sms.containsKey(phone) && server.store.sms.get(phone).equals(ReflectionHelpers.getField(b, "code")));
        type(b, R.id.ed_num, server.store.sms.get(phone));
        click(b.findViewById(R.id.tv_save));
        return b;
    }

    @Test
    public void bindPhone() {
        Store.User u = account("1");
        MainActivity m = me(u);
        BindingPhoneActivity empty = open(settings(m), R.id.rl_phone, BindingPhoneActivity.class);
        // Submitting with no number must show the empty-number error.
        click(empty.findViewById(R.id.tv_save));
        answer("手机号不能为空", R.id.btn_pos);
        BindingPhoneActivity b = bind(settings(m), "13712345678");
        answer("绑定成功", R.id.btn_pos);
        assertTrue(b.isFinishing());
        // A freshly opened settings screen shows the newly bound number.
        assertEquals("13712345678", text(settings(m), R.id.tv_phone));
    }

    @Test
    public void bindingATakenNumberIsRefused() {
        Store.User u = account("1"), other = account("2");
        String mine = u.phone;
        MainActivity m = me(u);
        // Stores u's server session as the "cookie" preference before the number lookup.
        CommonUtil.setUerMessageMore(m, "cookie", server.store.session(u.uid));
        BindingPhoneActivity b = open(settings(m), R.id.rl_phone, BindingPhoneActivity.class);
        type(b, R.id.ed_phone, other.phone);
        click(b.findViewById(R.id.tv_send));
        answer("抱歉！该号码已经存在", R.id.btn_pos);
        assertEquals(mine, u.phone);
        // A taken number is refused before any SMS code is sent to it.
        assertTrue(!server.store.sms.containsKey(other.phone));
    }

    @Test
    public void bindingAnEditedNumberIsRefused() {
        Store.User u = account("1");
        String mine = u.phone;
        BindingPhoneActivity b = open(settings(me(u)), R.id.rl_phone, BindingPhoneActivity.class);
        type(b, R.id.ed_phone, "13712345678");
        click(b.findViewById(R.id.tv_send));
        waitFor("sms code", () -> server.store.sms.containsKey("13712345678") && server.store.sms.get("13712345678").equals(ReflectionHelpers.getField(b, "code")));
        // The number is changed after the code was sent, so the right code for the first number
        // must still be refused.
        type(b, R.id.ed_phone, "13787654321");
        type(b, R.id.ed_num, server.store.sms.get("13712345678"));
        click(b.findViewById(R.id.tv_save));
        answer("验证码错误", R.id.btn_pos);
        assertEquals(mine, u.phone);
    }

    /**
     * Types the old password and the same new one into both the new and repeat fields, then
     * submits.
     */
    ChangePasswordActivity changePassword(MainActivity m, String old, String pwd) {
        ChangePasswordActivity c = open(settings(m), R.id.rl_change, ChangePasswordActivity.class);
        type(c, R.id.ed_pwd, old);
        type(c, R.id.ed_new_pwd, pwd);
        type(c, R.id.ed_agin_phone, pwd);
        click(c.findViewById(R.id.tv_save));
        return c;
    }

    @Test
    public void changePasswordThenLogIn() {
        Store.User u = account("1");
        MainActivity m = me(u);
        // An empty old password must be refused as incomplete.
        changePassword(m, "", "x");
        answer("请先填写完整参数", R.id.btn_neg);
        ChangePasswordActivity c = changePassword(m, "pw", "newpw");
        answer("修改成功", R.id.btn_pos);
        assertTrue(c.isFinishing());
        // A fresh login screen checks the change through the real login flow.
        SelectActivity a = Robolectric.buildActivity(SelectActivity.class).setup().get();
        click(a.findViewById(R.id.btn_person));
        // "pw" is tried first: a failed login leaves the screen open for the second try, while
        // "newpw" must finish it.
        for (String pwd : new String[] {"pw", "newpw"}) {
            ((TextView) AccountTest.screen(a).findViewById(R.id.ed_phone)).setText(u.phone);
            ((TextView) AccountTest.screen(a).findViewById(R.id.ed_pwd)).setText(pwd);
            click(AccountTest.screen(a).findViewById(R.id.btn_login));
            waitFor(pwd, () -> pwd.equals("pw") ? shows(AccountTest.latestDialog()).contains("账号或密码错误") : a.isFinishing());
        }
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        Store.User u = account("2");
        changePassword(me(u), "nope", "newpw");
        answer("密码错误", R.id.btn_pos);
        // The Store's password stays the account's original "pw".
        assertEquals("pw", u.pwd);
    }

    @Test
    public void personalVerificationIsPending() throws Exception {
        Store.User u = account("1");
        MainActivity m = me(u);
        RzhPersonActivity r = open(settings(m), R.id.rl_Rzh, RzhPersonActivity.class);
        // tv_save reads "认证" when the screen is in form mode rather than showing a verified
        // record.
        waitFor("form", () -> text(r, R.id.tv_save).equals("认证"));
        // Submitting the empty form must be refused before anything is filled in.
        click(r.findViewById(R.id.tv_save));
        answer("请先完善认证资料", R.id.btn_neg);
        type(r, R.id.ed_name, "张三");
        click(r.findViewById(R.id.img_boy));
        type(r, R.id.ed_phome, "13700000000");
        click(r.findViewById(R.id.ed_address));
        // The age popup's wheel shares the id_province id, so wheel() turns it.
        click(r.findViewById(R.id.tv_age));
        wheel(R.id.id_province, 2);
        type(r, R.id.ed_number, "440300199001020011");
        // Avatar, ID photo and real photo each go through picker and crop.
        for (int id : new int[] {R.id.btn_image, R.id.ly_photo, R.id.ly_photo_real}) {
            click(r.findViewById(id));
            pick(r, true);
        }
        click(r.findViewById(R.id.tv_save));
        waitFor("pending", () -> text(r, R.id.tv_shenhe).startsWith("努力审核中"));
        Store.Row v = lastV(server.store, u.uid);
        // s is 0 for a pending request; the age was set by the wheel.
        assertEquals("0 张三 90后", v.f("s") + " " + v.f("truename") + " " + v.f("age"));
        assertTrue(server.store.files.containsKey("/udata/avatar/" + u.uid + "/real.jpg"));
        // A pending request still reads as unverified in the settings.
        assertEquals("未认证", text(settings(m), R.id.tv_Rzh));
    }

    @Test
    public void cancelReVerificationKeepsTheVerifiedState() {
        Store.User u = account("1");
        // A row with s set to 1 makes the account verified.
        server.store.insert("verification", u.uid, "s", "1", "reason", "", "truename", "张三", "gender", "男");
        MainActivity m = me(u);
        SettingActivity s = settings(m);
        assertEquals("已认证", text(s, R.id.tv_Rzh));
        RzhPersonActivity r = open(s, R.id.rl_Rzh, RzhPersonActivity.class);
        waitFor("verified", () -> text(r, R.id.ed_name).equals("张三"));
        // On a verified record tv_save switches the screen to the re-verify form.
        click(r.findViewById(R.id.tv_save));
        waitFor("re-verify form", () -> text(r, R.id.tv_save).equals("认证"));
        r.onBackPressed();
        // Confirming the abandon prompt closes the screen without submitting.
        answer("是否放弃重新认证？", R.id.btn_pos);
        waitFor("closed", r::isFinishing);
        assertEquals("已认证", text(settings(m), R.id.tv_Rzh));
    }

    @Test
    public void businessVerificationIsPending() throws Exception {
        Store.User u = account("2");
        RzhBusinessActivity r = open(settings(me(u)), R.id.rl_Rzh, RzhBusinessActivity.class);
        waitFor("form", () -> text(r, R.id.tv_save).equals("认证"));
        int[] fields = {R.id.ed_name, R.id.ed_link, R.id.ed_phome, R.id.ed_address, R.id.ed_number};
        // Each field gets "x" plus its own id, so the bussnum assertion shows ed_number was the
        // field sent as that value.
        for (int id : fields) type(r, id, "x" + id);
        for (int id : new int[] {R.id.btn_image, R.id.ly_photo, R.id.ly_photo_real}) {
            click(r.findViewById(id));
            pick(r, true);
        }
        click(r.findViewById(R.id.tv_save));
        waitFor("pending", () -> text(r, R.id.tv_shenhe).startsWith("努力审核中"));
        assertEquals("x" + R.id.ed_number, lastV(server.store, u.uid).f("bussnum"));
    }

    @Test
    public void clearCache() throws Exception {
        SettingActivity s = settings(me(account("1")));
        // A 2048-byte file is put in the disk cache dir so there is something to clear.
        File dir = new File(DataCheckManager.getDiskCacheDir(s));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "img"))) {
            out.write(new byte[2048]);
        }
        click(s.findViewById(R.id.rl_cache));
        answer("确认清除缓存？", R.id.btn_pos);
        // After clearing, the size reads "0B" and the cache dir itself is removed.
        assertEquals("0B", text(s, R.id.tv_cache));
        assertFalse(dir.exists());
    }

    @Test
    public void aboutAndContactUs() {
        AboutActivity a = open(settings(me(account("1"))), R.id.rl_version, AboutActivity.class);
        assertTrue(text(a, R.id.tv_version).startsWith("当前版本"));
        ContactUsActivity c = open(a, R.id.ly_contact, ContactUsActivity.class);
        // ly_back closes the contact screen.
        click(c.findViewById(R.id.ly_back));
        assertTrue(c.isFinishing());
    }

    @Test
    public void logOut() {
        MainActivity m = me(account("2"));
        // rl_back in the settings is the logout row, which asks for confirmation.
        click(settings(m).findViewById(R.id.rl_back));
        answer("确认注销登录？", R.id.btn_pos);
        next(SelectActivity.class);
        assertTrue(m.isFinishing());
        // Logging out clears the stored LoginFlag to an empty string.
        assertEquals("", CommonUtil.getUerMessage(m, "LoginFlag"));
    }

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        Store.User u = account("1");
        HelpActivity h = open(settings(me(u)), R.id.rl_help, HelpActivity.class);
        click(h.findViewById(R.id.ly_menu));
        // Sending with no text is refused.
        answer("请先输入内容哦~", R.id.btn_neg);
        // The loading dialog in the private myDialog field must not stay up after the refusal.
        assertFalse("loading dialog left", ReflectionHelpers.<android.app.Dialog>getField(h, "myDialog").isShowing());
        GridView g = h.findViewById(R.id.my_gridview);
        // Tapping the grid's first cell starts the photo picker that pick() answers without a
        // crop.
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        pick(h, false);
        // The grid grows from one to two items once the photo is added.
        waitFor("photo shown", () -> g.getAdapter().getCount() == 2);
        type(h, R.id.ed_input, "很好用");
        click(h.findViewById(R.id.ly_menu));
        answer("发送成功", R.id.btn_neg);
        // The newest feedback row is the last one in the table.
        Store.Row f = server.store.table("feedback").get(server.store.table("feedback").size() - 1);
        assertEquals(u.uid + " 很好用", f.f("uid") + " " + f.f("contact_msg"));
        // pics holds the Store path of the uploaded photo.
        assertTrue(server.store.files.containsKey(f.f("pics")));
    }

    @Test
    public void readAPageByUrl() {
        String url = "https://app.example/tg/getappkz?pid=1";
        // The screen takes its title and page address from the intent's "title" and "url" extras.
        UerAgreementActivity a = Robolectric.buildActivity(UerAgreementActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "闪惠快照")).setup().get();
        assertEquals("闪惠快照", text(a, R.id.tv_topbar));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void readTheDealTerms() {
        signIn(account("2"));
        // The deal screen is built directly after sign-in, without going through the main screen.
        AddShhAActivity a = Robolectric.buildActivity(AddShhAActivity.class).setup().get();
        click(a.findViewById(R.id.rl_agreement));
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("用户协议", ((TextView) v.findViewById(R.id.agreement_title)).getText().toString());
        // The terms popup loads a page whose address ends in /tg/apptgtips.
        assertTrue(shadowOf((WebView) v.findViewById(R.id.agreement_webview)).getLastLoadedUrl().endsWith("/tg/apptgtips"));
    }

    /** The text of the row that the picker list id of pop highlights (gray_ background). */
    static String highlighted(View pop, int id) {
        // Rows are built from the adapter rather than read from the list, so rows not laid out are
        // checked too; returns null when none has the gray_ background.
        ListView lv = pop.findViewById(id);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TextView t = lv.getAdapter().getView(i, null, lv).findViewById(R.id.text_name);
            // Throws ClassCastException if a row's background is not a ColorDrawable.
            if (((ColorDrawable) t.getBackground()).getColor() == pop.getContext().getColor(R.color.gray_)) return t.getText().toString();
        }
        return null;
    }

    @Test
    public void jobPickerSavesTheHighlightedJob() {
        Store.User u = account("1");
        PersonMessageActivity p = open(me(u), R.id.rl_top, PersonMessageActivity.class);
        waitFor("profile", () -> text(p, R.id.tv_name).equals(u.nickname));
        click(p.findViewById(R.id.ly_job));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView first = pop.findViewById(R.id.ly_first_list);
        ((ListView) pop.findViewById(R.id.ly_second_list)).performItemClick(null, 3, 3);
        first.performItemClick(null, 1, 1);
        first.performItemClick(null, 0, 0);
        click(pop.findViewById(R.id.btn_sure));
        // The first category at index 0 is expected with the second-list row the picker
        // highlights, joined by "  -  ".
        assertEquals("互联网  -  " + highlighted(pop, R.id.ly_second_list), text(p, R.id.tv_job));
    }

    @Test
    public void tradePickerShowsAndSavesTheTappedCategorysThirds() {
        Store.User u = account("2");
        BusinessMessageActivity b = open(me(u), R.id.rl_top, BusinessMessageActivity.class);
        waitFor("profile", () -> text(b, R.id.tv_name).equals(u.nickname));
        click(b.findViewById(R.id.ly_job));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) pop.findViewById(R.id.ly_first_list)).performItemClick(null, 1, 1);
        ListView third = pop.findViewById(R.id.ly_third_list);
        // The third row's text is read before tapping, with " |" removed, as the saved job should
        // show it.
        String shown = shows(third.getAdapter().getView(1, null, third)).replace(" |", "");
        third.performItemClick(null, 1, 1);
        click(pop.findViewById(R.id.btn_sure));
        // Category 1 has the first row of its second list picked by default, so the saved text
        // lists three levels.
        assertEquals("零售  -  服装  -  " + shown, text(b, R.id.tv_job));
    }

    @Test
    public void tradePickerHighlightsWhatItSavesAfterACategoryOrSecondTap() {
        Store.User u = account("2");
        BusinessMessageActivity b = open(me(u), R.id.rl_top, BusinessMessageActivity.class);
        waitFor("profile", () -> text(b, R.id.tv_name).equals(u.nickname));
        click(b.findViewById(R.id.ly_job));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView first = pop.findViewById(R.id.ly_first_list);
        first.performItemClick(null, 1, 1);
        ((ListView) pop.findViewById(R.id.ly_second_list)).performItemClick(null, 1, 1);
        ((ListView) pop.findViewById(R.id.ly_third_list)).performItemClick(null, 1, 1);
        // Switching to another category and back must reset the second and third choices, and the
        // later taps change them again.
        first.performItemClick(null, 2, 2);
        first.performItemClick(null, 1, 1);
        ListView second = pop.findViewById(R.id.ly_second_list);
        second.performItemClick(null, 1, 1);
        ((ListView) pop.findViewById(R.id.ly_third_list)).performItemClick(null, 1, 1);
        // Tapping another second row and back again checks that the third list's highlight follows
        // what is saved.
        second.performItemClick(null, 0, 0);
        second.performItemClick(null, 1, 1);
        click(pop.findViewById(R.id.btn_sure));
        assertEquals("零售  -  " + highlighted(pop, R.id.ly_second_list) + "  -  " + highlighted(pop, R.id.ly_third_list), text(b, R.id.tv_job));
    }

    @Test
    public void aTagAlreadyChosenIsNotAddedAgain() {
        Store.User u = account("1");
        u.tagtype = "旅游";
        PersonMessageActivity p = open(me(u), R.id.rl_top, PersonMessageActivity.class);
        waitFor("profile", () -> text(p, R.id.tv_love).equals("旅游"));
        click(p.findViewById(R.id.ly_love));
        View tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("tag catalogue", () -> ((ViewGroup) tags.findViewById(R.id.label_2)).getChildCount() > 1);
        // Tapping the tag the profile already has must not add it a second time.
        click(((ViewGroup) tags.findViewById(R.id.label_2)).getChildAt(0));
        click(tags.findViewById(R.id.btn_sure));
        assertEquals("旅游", text(p, R.id.tv_love));
    }

    @Test
    public void settingsShowTheBoundPhoneOnReturn() {
        MainActivity m = me(account("1"));
        click(m.findViewById(R.id.rl_set));
        // The controller is kept so that the screen's pause and resume can be driven by hand.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        waitFor("settings", () -> text(c.get(), R.id.tv_Rzh).length() > 0);
        // Pausing before binding and resuming after checks that the screen reloads the phone on
        // resume.
        c.pause();
        bind(c.get(), "13712345679");
        answer("绑定成功", R.id.btn_pos);
        c.resume();
        waitFor("the bound phone", () -> text(c.get(), R.id.tv_phone).equals("13712345679"));
    }

    /** Leaving the settings before their answer comes back doesn't crash the app. */
    @Test
    public void leaveSettingsBeforeTheirAnswer() {
        MainActivity m = me(account("1"));
        click(m.findViewById(R.id.rl_set));
        AtomicBoolean answered = new AtomicBoolean();
        // SingleRequestQueue returns the shared Volley queue, so its listener sees when the
        // settings request finishes.
        RequestQueue q = SingleRequestQueue.getRequestQueue(m);
        RequestQueue.RequestFinishedListener<Object> done = r -> {
            if (r.getUrl().endsWith("/index/appconfig")) answered.set(true);
        };
        q.addRequestFinishedListener(done);
        try {
            // The stand-in answers only after the settings are gone: it waits for the store the test holds.
            synchronized (server.store) {
                Robolectric.buildActivity(SettingActivity.class, shadowOf(m).getNextStartedActivity()).setup().pause().stop().destroy();
            }
            // The reply reaches the destroyed screen only after the lock is released; the test
            // passes if that finishes without a crash.
            waitFor("the settings answer", answered::get);
        } finally {
            // Removed in finally because the queue is shared, so the listener must not outlive the
            // test.
            q.removeRequestFinishedListener(done);
        }
    }

    @Test
    public void clearCacheMeasuresTheImagesShown() {
        Store.User u = account("1");
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpg);
        // 4096 extra bytes pad the JPEG so the cached avatar is big enough to be shown in KB.
        jpg.write(new byte[4096], 0, 4096);
        server.store.files.put("/udata/avatar/" + u.uid + "/avatar_big.jpg", jpg.toByteArray());
        // Glide and its disk cache are built once a process; this test starts them as a fresh start of the app does.
        ReflectionHelpers.callStaticMethod(com.bumptech.glide.Glide.class, "tearDown");
        ReflectionHelpers.setStaticField(com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class, "wrapper", null);
        MainActivity m = me(u);
        // Waits until the avatar download has landed in the disk cache before the settings measure
        // it.
        waitFor("the avatar in the image cache", () -> DataCheckManager.getAutoFileOrFilesSize(DataCheckManager.getDiskCacheDir(m)).endsWith("KB"));
        assertTrue(text(settings(m), R.id.tv_cache).endsWith("KB"));
    }

    @Test
    public void aProfileReplyWithoutTheProfileLeavesTheMeTabAsItWas() {
        Store.User u = account("1");
        MainActivity m = me(u);
        synchronized (server.store) {
            // The user is removed under the Store's lock, so the server answers the next profile
            // request with no profile in it.
            server.store.users.remove(u.uid);
        }
        boolean[] answered = {false};
        // An array holds the flag because the lambda can only capture effectively final locals; |=
        // keeps it true once the request is seen.
        RequestQueue.RequestFinishedListener<Object> l = r -> answered[0] |= r.getUrl().endsWith("/index/getappuo");
        SingleRequestQueue.getRequestQueue(m).addRequestFinishedListener(l);
        // Posting "EditMessageSave" makes the Me tab request the profile again, as a profile save
        // does.
        EventBus.getDefault().post("EditMessageSave");
        waitFor("profile reply", () -> answered[0]);
        SingleRequestQueue.getRequestQueue(m).removeRequestFinishedListener(l);
        // With no profile in the reply, the tab keeps showing the nickname it had.
        assertTrue(shows(m.meFragment.getView()).contains(u.nickname));
    }
}
