/*
 * Robolectric tests that drive the login activity's screens by typing into fields and clicking
 * buttons, then check the stub server's store and the saved user values. Helpers find the fragment
 * now visible and register with a fresh phone and the SMS code the server recorded. They also pick
 * and crop an avatar through the real crop activity and walk through the forgot-password steps.
 * Views are looked up again through screen after each step that may switch fragments.
 */
package com.kw.crazyfrog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.SelectActivity;
import com.kw.crazyfrog.clippicture.ClipImageActivity;
import com.kw.crazyfrog.fragment.LoginFragmentBusiness;
import com.kw.crazyfrog.util.CommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register and complete a profile (personal, business), log in, wrong password, reset password. */
public class AccountTest extends StubTest {
    /**
     * Shared counter, so every phone made in a run is different; the first one is 13800001001.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1000);

    static String newPhone() {
        return "1380000" + PHONES.incrementAndGet();
    }

    /** The view of the screen SelectActivity shows now (its visible fragment). */
    static View screen(FragmentActivity a) {
        // If several fragments are visible, the last one in the manager's list wins; if none is
        // visible, the result is null.
        View shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown = f.getView();
        }
        return shown;
    }

    static void typeIn(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Registers on the current register screen and returns the phone. */
    String register(SelectActivity a, String pwd) {
        String phone = newPhone();
        typeIn(screen(a), R.id.ed_phone, phone);
        click(screen(a).findViewById(R.id.tv_send));
        // Goes on only once the store holds an SMS code for this phone and the latest dialog is no
        // longer shown.
        waitFor("sms code", () -> server.store.sms.containsKey(phone) && !latestDialog().isShown());
        typeIn(screen(a), R.id.ed_code, server.store.sms.get(phone));
        typeIn(screen(a), R.id.ed_pwd, pwd);
        // Kept so that the wait below can tell when a different screen is showing.
        View registerScreen = screen(a);
        click(registerScreen.findViewById(R.id.btn_register));
        waitFor("profile screen", () -> screen(a) != registerScreen);
        return phone;
    }

    /** Picks a photo and crops it through the real crop screen, as the avatar button does. */
    void pickAvatar(FragmentActivity a) throws Exception {
        click(screen(a).findViewById(R.id.btn_image));
        ShadowActivity host = shadowOf(a);
        // The avatar button must have started an activity for result; that intent is used to send
        // the picked photo back.
        Intent pick = host.getNextStartedActivityForResult().intent;
        File photo = new File(a.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 300×200 JPEG to the cache directory and returns its path under the
            // picker_result extra, as a list holding one path.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
        // Delivering the pick must start the crop activity, which the test builds from that same
        // intent before returning its result to the host.
        Intent crop = host.getNextStartedActivityForResult().intent;
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        click(clip.findViewById(R.id.tv_ok));
        Intent cropped = shadowOf(clip).getResultIntent();
        // Fails here if pressing OK on the crop screen set no result intent.
        assertNotNull("crop result", cropped);
        host.receiveResult(crop, Activity.RESULT_OK, cropped);
    }

    /**
     * Opens the login activity and clicks which, the person button or the business button.
     */
    SelectActivity openLogin(int which) {
        SelectActivity a = Robolectric.buildActivity(SelectActivity.class).setup().get();
        click(a.findViewById(which));
        return a;
    }

    /** Registers a personal account and fills its profile but the sex; returns the phone. */
    String personalProfile(SelectActivity a) throws Exception {
        click(screen(a).findViewById(R.id.tv_register));
        String phone = register(a, "secret1");
        pickAvatar(a);
        View s = screen(a);
        typeIn(s, R.id.btn_nicheng, "小蛙");
        // Text is typed straight into fields that would otherwise be filled from pickers.
        typeIn(s, R.id.btn_birthday, "1990年01月02日");
        typeIn(s, R.id.btn_address, "广东 - 深圳");
        typeIn(s, R.id.btn_work, "IT - 程序员");
        return phone;
    }

    @Test
    public void registerPersonalAndCompleteProfile() throws Exception {
        SelectActivity a = openLogin(R.id.btn_person);
        String phone = personalProfile(a);
        View s = screen(a);
        typeIn(s, R.id.btn_sex, "男");
        click(s.findViewById(R.id.btn_register));
        // The test counts the login activity finishing as the move to the main screen.
        waitFor("main screen", () -> a.isFinishing());
        next(MainActivity.class);
        Store.User u = server.store.byPhone(phone);
        assertEquals("小蛙", u.nickname);
        // The saved LoginFlag and uid must match the new account, and the store must hold the big
        // avatar under the user's uid.
        assertEquals("LoginFlag", CommonUtil.getUerMessage(a, "LoginFlag"));
        assertEquals(u.uid, CommonUtil.getUerMessage(a, "uid"));
        assertTrue(server.store.files.containsKey("/udata/avatar/" + u.uid + "/avatar_big.jpg"));
    }

    @Test
    public void registerBusinessAndCompleteProfile() throws Exception {
        SelectActivity a = openLogin(R.id.btn_business);
        click(screen(a).findViewById(R.id.tv_register));
        String phone = register(a, "secret2");
        // Back on the business profile screen asks whether to leave; the negative button keeps the
        // user there, so the profile can still be filled.
        click(screen(a).findViewById(R.id.back));
        waitFor("leave question", () -> shows(latestDialog()).contains("确定离开狂蛙社区吗"));
        click(latestDialog().findViewById(R.id.btn_neg));
        pickAvatar(a);
        View s = screen(a);
        typeIn(s, R.id.btn_nicheng, "蛙店");
        typeIn(s, R.id.btn_comaddr, "深南大道1号");
        typeIn(s, R.id.btn_address, "广东 - 深圳");
        typeIn(s, R.id.btn_phone, "075500000");
        typeIn(s, R.id.btn_work, "餐饮 - 中餐 - 粤菜");
        click(s.findViewById(R.id.btn_register));
        waitFor("main screen", () -> a.isFinishing());
        next(MainActivity.class);
        // Type "2" marks a business account, both on the server and in the saved user values.
        assertEquals("2", server.store.byPhone(phone).type);
        assertEquals("2", CommonUtil.getUerMessage(a, "type"));
    }

    /**
     * Overload that also sets the password of the account made by account(type).
     */
    Store.User account(String type, String pwd) {
        Store.User u = account(type);
        u.pwd = pwd;
        return u;
    }

    void logIn(SelectActivity a, String phone, String pwd) {
        typeIn(screen(a), R.id.ed_phone, phone);
        typeIn(screen(a), R.id.ed_pwd, pwd);
        click(screen(a).findViewById(R.id.btn_login));
    }

    @Test
    public void logInOpensMainScreen() {
        Store.User u = account("1", "pw123");
        SelectActivity a = openLogin(R.id.btn_person);
        logIn(a, u.phone, "pw123");
        waitFor("main screen", () -> a.isFinishing());
        next(MainActivity.class);
        assertEquals(u.uid, CommonUtil.getUerMessage(a, "uid"));
        assertEquals(u.nickname, CommonUtil.getUerMessage(a, "nickname"));
    }

    /** A login screen that the system builds again, as after a restart, starts at the choice and logs in. */
    @Test
    public void rebuiltLoginStartsAtTheChoice() {
        Store.User u = account("1", "pw123");
        ActivityController<SelectActivity> c = Robolectric.buildActivity(SelectActivity.class).setup();
        click(c.get().findViewById(R.id.btn_person));
        // recreate rebuilds the activity as the system would; the person button must then be
        // clicked again, which shows the rebuilt screen starts at the choice.
        SelectActivity a = c.recreate().get();
        click(a.findViewById(R.id.btn_person));
        logIn(a, u.phone, "pw123");
        waitFor("main screen", () -> a.isFinishing());
    }

    /** A login whose account skipped profile step 2 opens it: a tag and an introduction, then the main screen. */
    void completeStepTwo(String type, int kind) {
        Store.User u = account(type, "pw");
        // Step 2 in the store marks a profile that stopped before tags and introduction.
        u.step = 2;
        SelectActivity a = openLogin(kind);
        logIn(a, u.phone, "pw");
        waitFor("tags screen", () -> screen(a).findViewById(R.id.tv_label) != null);
        click(screen(a).findViewById(R.id.tv_label));
        // The tag picker is a popup window, so its views come from the latest popup rather than
        // from the activity.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A custom tag is typed, confirmed, and the picker is then closed with the sure button.
        typeIn(pop, R.id.ed_custome, "旅行");
        click(pop.findViewById(R.id.tv_queren));
        click(pop.findViewById(R.id.btn_sure));
        // On this screen the introduction box uses the ed_pwd id.
        typeIn(screen(a), R.id.ed_pwd, "你好");
        click(screen(a).findViewById(R.id.btn_register));
        waitFor("main screen", () -> a.isFinishing());
        next(MainActivity.class);
        // Step 0 means the server accepted both the tag and the introduction.
        assertEquals(0, u.step);
        assertEquals("你好", u.introduce);
    }

    @Test
    public void logInCompletesPersonalTagsAndIntro() {
        completeStepTwo("1", R.id.btn_person);
    }

    @Test
    public void logInCompletesBusinessTagsAndIntro() {
        completeStepTwo("2", R.id.btn_business);
    }

    @Test
    public void wrongPasswordIsRefused() {
        Store.User u = account("1", "right");
        SelectActivity a = openLogin(R.id.btn_person);
        logIn(a, u.phone, "wrong");
        waitFor("refusal", () -> shows(latestDialog()).contains("账号或密码错误"));
        // A refused login leaves LoginFlag empty and the activity open.
        assertEquals("", CommonUtil.getUerMessage(a, "LoginFlag"));
        assertTrue(!a.isFinishing());
    }

    static View latestDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // With no dialog yet, a new detached view is returned, so callers get a view instead of
        // null.
        return d == null ? new View(RuntimeEnvironment.getApplication()) : d.getWindow().getDecorView();
    }

    /** Forgot password, step 1: checks the phone by its SMS code and goes on to step 2. */
    void forgetStepOne(SelectActivity a, String phone) {
        typeIn(screen(a), R.id.ed_phone, phone);
        click(screen(a).findViewById(R.id.tv_send));
        waitFor("sms code", () -> server.store.sms.containsKey(phone) && !latestDialog().isShown());
        typeIn(screen(a), R.id.ed_code, server.store.sms.get(phone));
        click(screen(a).findViewById(R.id.btn_next));
    }

    void newPwd(SelectActivity a, String pwd) {
        typeIn(screen(a), R.id.ed_pwd, pwd);
        typeIn(screen(a), R.id.ed_repwd, pwd);
        click(screen(a).findViewById(R.id.btn_sure));
    }

    static void back(SelectActivity a) {
        // Back is sent as a key-down to the activity, and the main looper is then idled so
        // fragment changes run before any check.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean onBusinessLogin(SelectActivity a) {
        // True only when the visible fragment's class is exactly LoginFragmentBusiness, not a
        // subclass.
        return a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.isVisible() && f.getClass() == LoginFragmentBusiness.class);
    }

    @Test
    public void resetPasswordThenLogIn() {
        Store.User u = account("2", "old");
        SelectActivity a = openLogin(R.id.btn_business);
        click(screen(a).findViewById(R.id.tv_forget));
        forgetStepOne(a, u.phone);
        newPwd(a, "new");
        waitFor("password changed", () -> shows(latestDialog()).contains("密码修改成功"));
        // A second login activity checks that the old password is refused and the new one is
        // accepted.
        SelectActivity b = openLogin(R.id.btn_business);
        logIn(b, u.phone, "old");
        waitFor("refusal", () -> shows(latestDialog()).contains("账号或密码错误"));
        logIn(b, u.phone, "new");
        waitFor("main screen", () -> b.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void resetAfterCorrectingPhoneResetsTheNewNumber() {
        // Two business accounts share a password; the first phone is checked, the user goes back,
        // and the second phone is checked.
        Store.User first = account("2", "old"), second = account("2", "old");
        SelectActivity a = openLogin(R.id.btn_business);
        click(screen(a).findViewById(R.id.tv_forget));
        forgetStepOne(a, first.phone);
        click(screen(a).findViewById(R.id.back));
        forgetStepOne(a, second.phone);
        newPwd(a, "new");
        // Only the number checked last may get the new password; the first keeps "old".
        waitFor("password changed", () -> "new".equals(second.pwd));
        assertEquals("old", first.pwd);
    }

    @Test
    public void backFromBusinessResetReturnsToBusinessLogin() {
        Store.User u = account("2", "old");
        SelectActivity a = openLogin(R.id.btn_business);
        click(screen(a).findViewById(R.id.tv_forget));
        forgetStepOne(a, u.phone);
        // Two backs must leave the reset steps and return to the business login.
        back(a);
        back(a);
        assertTrue(onBusinessLogin(a));
        // Opens the reset screen again, presses next with empty fields, then uses the screen's
        // back button and the back key, and expects business login again.
        click(screen(a).findViewById(R.id.tv_forget));
        click(screen(a).findViewById(R.id.btn_next));
        click(screen(a).findViewById(R.id.back));
        back(a);
        assertTrue(onBusinessLogin(a));
    }

    @Test
    public void sexPickerHintIsNotStoredAsSex() throws Exception {
        SelectActivity a = openLogin(R.id.btn_person);
        String phone = personalProfile(a);
        click(screen(a).findViewById(R.id.btn_sex));
        // Closing the sex picker without a choice leaves the hint in the field; the submit must be
        // refused, and that hint must not reach the server as the gender.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        click(screen(a).findViewById(R.id.btn_register));
        waitFor("refusal", () -> shows(latestDialog()).contains("注册失败，请重新提交"));
        assertTrue(!"提交后不可修改".equals(server.store.byPhone(phone).gender));
    }

    @Test
    public void cancelInTheTagPickerKeepsNoPick() {
        Store.User u = account("1", "pw");
        u.step = 2;
        SelectActivity a = openLogin(R.id.btn_person);
        logIn(a, u.phone, "pw");
        waitFor("tags screen", () -> screen(a).findViewById(R.id.tv_label) != null);
        click(screen(a).findViewById(R.id.tv_label));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tag list fills in later, so the test waits for label_2 to have children before
        // clicking the first one.
        waitFor("tag catalogue", () -> ((android.view.ViewGroup) pop.findViewById(R.id.label_2)).getChildCount() > 0);
        click(((android.view.ViewGroup) pop.findViewById(R.id.label_2)).getChildAt(0));
        // Cancel must drop the pick, so the submit is refused and the step stays at 2.
        click(pop.findViewById(R.id.btn_cancel));
        typeIn(screen(a), R.id.ed_pwd, "你好");
        click(screen(a).findViewById(R.id.btn_register));
        waitFor("refusal", () -> shows(latestDialog()).contains("请先填写信息完整后再提交"));
        assertEquals(2, u.step);
    }
}
