/*
 * Runs the app's start path under Robolectric and prints the text of each screen it reaches.
 * start() builds the activity named by the launcher intent and lets the main looper run 600 ms of
 * posted work. It then builds whichever activity was started next and returns it. Whether signIn
 * runs first decides which screen the start must reach. The tab tests build MainActivity directly
 * and click each tab in turn, waiting for its fragment before checking the selected state.
 */
package com.kw.crazyfrog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.SelectActivity;
import com.kw.crazyfrog.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start (README): the launcher intent opens SplashActivity, which opens the next screen; each is printed. */
public class AppStartTest extends StubTest {

    /**
     * Prints the class name with the text shows() collects from the window's view tree, and
     * returns the same activity so a build can be wrapped in place.
     */
    static <T extends Activity> T print(T a) {
        System.out.println("[" + a.getClass().getSimpleName() + "] " + shows(a.getWindow().getDecorView()));
        return a;
    }

    /** Runs the launcher activity and follows it to the screen it opens. */
    Activity start() {
        // getLaunchIntentForPackage reads the manifest's launcher entry, so the test starts from
        // whatever activity the manifest marks, with the intent the system would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = print(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        // Moves the main looper's clock 600 ms on and runs everything posted for that span, so the
        // splash must start its next screen within it; otherwise getNextStartedActivity returns
        // null and the next lines fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The intent's component class is loaded by name and narrowed to Activity, and the
            // intent itself is passed on so the next screen sees the same extras.
            return print(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startWithoutLoginShowsSelect() {
        assertEquals(SelectActivity.class, start().getClass());
    }

    @Test
    public void startWithStoredLoginShowsMain() {
        signIn(account("1"));
        Activity main = start();
        assertEquals(MainActivity.class, main.getClass());
        waitFor("first tab", () -> true);
        print(main);
    }

    @Test
    public void fiveTabsOpenAfterLogin() {
        signIn(account("1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tv_channel, R.id.tv_frog, R.id.tv_contact, R.id.tv_waxin, R.id.tv_me};
        android.support.v4.app.Fragment[] shown = {main.channelFragment, main.frogFriendsFragment, main.contactFragment,
                main.waxinFragment, main.meFragment};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            android.support.v4.app.Fragment f = shown[i];
            // Waits until this tab's fragment is visible and the dialog from
            // AccountTest.latestDialog() is not showing, so the tab has finished loading before
            // its selected state is checked.
            waitFor("tab " + i, () -> f.isVisible() && !AccountTest.latestDialog().isShown());
            assertEquals(true, main.findViewById(tabs[i]).isSelected());
            print(main);
        }
        String dialog = shows(AccountTest.latestDialog());
        // Comparing against "" turns a dialog that mentions 失败 or 异常 into a failure whose message
        // shows that dialog's full text, while any other dialog passes.
        assertEquals("", dialog.contains("失败") || dialog.contains("异常") ? dialog : "");
    }

    /** A main screen that the system builds again, as after a rotation, still opens every tab. */
    @Test
    public void rebuiltMainScreenOpensEveryTab() {
        signIn(account("1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // The channel tab comes last, so the final check finds the channel fragment visible again
        // after every other tab was opened on the rebuilt screen.
        for (int tab : new int[] {R.id.tv_frog, R.id.tv_contact, R.id.tv_waxin, R.id.tv_me, R.id.tv_channel}) {
            click(main.findViewById(tab));
            waitFor("tab", () -> !AccountTest.latestDialog().isShown());
        }
        assertEquals(true, main.channelFragment.isVisible());
    }

    @Test
    public void startGoesOnWithTheCameraWhereStorageIsNeverGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The result is delivered by hand with camera granted and storage denied; with no stored
        // login the start must still go on to SelectActivity.
        splash.onRequestPermissionsResult(10000, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(SelectActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
