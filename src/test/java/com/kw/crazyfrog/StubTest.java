package com.kw.crazyfrog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kw.crazyfrog.util.CommonUtil;
import com.kw.crazyfrog.util.SingleRequestQueue;

import de.greenrobot.event.EventBus;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the backend stand-in runs in-process; screens are driven through Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
    protected StubServer server;

    @Before
    public void startStub() throws Exception {
        server = StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Takes this test's windows off the screen, so that no layout pass of theirs runs after the test;
     *  cancels its requests still in flight and drops its event subscribers (its activities are never
     *  destroyed), so that none of its screens answers or sends a request in a later test. */
    @After
    public void closeWindows() throws Exception {
        SingleRequestQueue.getRequestQueue(RuntimeEnvironment.getApplication()).cancelAll(r -> true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
    }

    private static int accounts;

    /** A complete account on the stand-in (type "1" person, "2" business), as registering leaves it. */
    protected Store.User account(String type) {
        Store.User u = new Store.User();
        synchronized (server.store) {
            u.uid = "9" + (++accounts) + String.format("%03d", System.nanoTime() % 1000);
            u.type = type;
            u.phone = "139" + (10000000 + accounts);
            u.pwd = "pw";
            u.nickname = "蛙" + u.uid;
            u.gender = "男";
            u.local_provinces = "广东";
            u.local_city = "深圳";
            u.brithday = "19900101";
            u.step = 0;
            server.store.users.put(u.uid, u);
        }
        return u;
    }

    /** Stores u's login in the app as logging in does. */
    protected static void signIn(Store.User u) {
        ArrayList<String> keys = new ArrayList<>(), values = new ArrayList<>();
        String[][] kv = {{"uid", u.uid}, {"type", u.type}, {"phone", u.phone}, {"nickname", u.nickname},
                {"gender", u.gender}, {"local_provinces", u.local_provinces}, {"local_city", u.local_city},
                {"wabilv", String.valueOf(u.wabilv)}, {"photo", u.photo}, {"LoginFlag", "LoginFlag"}};
        for (String[] p : kv) {
            keys.add(p[0]);
            values.add(p[1]);
        }
        CommonUtil.setUerMessageMore(RuntimeEnvironment.getApplication(), keys, values);
    }

    /** Runs the main looper (Volley delivers there) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                fail("timed out waiting for " + what + (d == null ? "" : "; dialog: " + shows(d.getWindow().getDecorView())));
            }
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the app started last, built and shown; fails when none was started. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i == null) fail("expected " + type.getSimpleName() + " to be started");
        } while (!type.getName().equals(i.getComponent().getClassName()));
        return Robolectric.buildActivity(type, i).setup().get();
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The texts a screen shows, in order. */
    protected static String shows(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString().trim();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) b.append(t).append(" | ");
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
