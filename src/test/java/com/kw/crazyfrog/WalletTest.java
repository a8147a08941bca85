/*
 * Drives the wallet screens against the stub server. user creates and signs in an account with a
 * wadi balance; wallet builds ProfitActivity for it and waits until its balance shows. Other
 * screens are reached by tapping the wallet and taking the started activity with next, or built
 * directly with a num extra. Rows inserted into the cash, gifttx and order tables seed earnings,
 * records and rankings, and balance checks read the Store.User fields the server changes.
 */
package com.kw.crazyfrog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kw.crazyfrog.activity.BDHintActivity;
import com.kw.crazyfrog.activity.WechatActivity;
import com.kw.crazyfrog.activity.ContributeActivity;
import com.kw.crazyfrog.activity.ExchangeActivity;
import com.kw.crazyfrog.activity.InviteActivity;
import com.kw.crazyfrog.activity.MainActivity;
import com.kw.crazyfrog.activity.ProfitActivity;
import com.kw.crazyfrog.activity.WithdrawActivity;
import com.kw.crazyfrog.activity.WithdrawRecordActivity;
import com.kw.crazyfrog.activity.ZSHRechargeActivity;
import com.kw.crazyfrog.model.LabelModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import stubserver.Store;

import static com.kw.crazyfrog.AccountTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, exchange, withdrawal and its records, binding hint, rankings, invite commissions, recharge. */
public class WalletTest extends StubTest {
    Store.User user(String type, int wadi) {
        Store.User u = account(type);
        u.wadi = wadi;
        // The balance is set before signing in, so screens opened afterwards load it.
        signIn(u);
        return u;
    }

    /** The wallet as MeFragment opens it, once loaded. */
    ProfitActivity wallet(Store.User u) {
        // Given the user id under id; the loaded balance comes from the server.
        ProfitActivity a = Robolectric.buildActivity(ProfitActivity.class, new Intent().putExtra("id", u.uid)).setup().get();
        waitFor("wallet", () -> text(a, R.id.tv_wadi).length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        // Looks the id up only outside lists via own; a NullPointerException means no such view
        // outside them.
        return ((TextView) own(a.getWindow().getDecorView(), id)).getText().toString();
    }

    /** The view with this id outside the lists (list rows reuse the screens' ids). */
    static View own(View v, int id) {
        // Depth-first search that returns the first match and does not enter ListViews; null when
        // nothing matches.
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && !(v instanceof ListView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = own(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps row i of the screen's list, then the confirm button of the dialog it opens. */
    static void pick(Activity a, int i) {
        ((ListView) a.findViewById(R.id.my_listview)).performItemClick(null, i, i);
        // Fails with a NullPointerException if the row tap showed no dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
    }

    /** Types n into the amount popup that btn_exchange opens and confirms it. */
    static void custom(Activity a, String n) {
        click(a.findViewById(R.id.btn_exchange));
        // Read right after the click, so it is the popup btn_exchange opened.
        View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) p.findViewById(R.id.td_input)).setText(n);
        click(p.findViewById(R.id.btn_sure));
    }

    static void waitForDialog(String msg) {
        // latestDialog must be shown and contain msg; both are rechecked on each pass.
        waitFor(msg, () -> latestDialog().isShown() && shows(latestDialog()).contains(msg));
    }

    @Test
    public void walletShowsEarnings() {
        Store.User u = user("2", 300);
        // Seeds earnings of 70 in rmb; the wadi balance shown comes from the user, 300.
        server.store.insert("cash", u.uid, "wadi", "1000", "totrmb", "70");
        ProfitActivity a = wallet(u);
        assertEquals("300", text(a, R.id.tv_wadi));
        assertEquals("70", text(a, R.id.tv_rmb));
        // The deal row is visible for this type "2" account.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_shh).getVisibility());
    }

    @Test
    public void exchangeTicketsForDiamonds() {
        Store.User u = user("1", 300);
        click(wallet(u).findViewById(R.id.btn_exchange));
        ExchangeActivity a = next(ExchangeActivity.class);
        // Row 0 exchanges 100, taking the balance from 300 to 200.
        pick(a, 0);
        waitFor("exchanged", () -> text(a, R.id.tv_wp).equals("200"));
        custom(a, "100");
        waitFor("exchanged again", () -> text(a, R.id.tv_wp).equals("100"));
        // The popup's balance line was filled when it opened, while wadi was 200.
        assertTrue(shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("余额：200蛙票"));
        assertEquals(100, u.wadi);
        // Two exchanges of 100 each leave wabi at 140.
        assertEquals(140, u.wabi);
    }

    @Test
    public void exchangeRefusals() {
        Store.User u = user("1", 300);
        // Built directly with num 300 as the balance shown.
        ExchangeActivity a = Robolectric.buildActivity(ExchangeActivity.class, new Intent().putExtra("num", "300")).setup().get();
        custom(a, "150");
        // 150 is not a multiple of 100 and is refused.
        waitForDialog("必须是100的整数倍");
        // Row 2 needs more than the 300 held and is refused too.
        pick(a, 2);
        waitForDialog("蛙票不足，请先充值");
        assertEquals(300, u.wadi);
        assertEquals(0, u.wabi);
    }

    @Test
    public void withdrawToBoundAccount() {
        Store.User u = user("1", 3000);
        // Marks the account as bound, which hides btn_bd.
        u.zfno = true;
        click(wallet(u).findViewById(R.id.btn_withdraw));
        WithdrawActivity a = next(WithdrawActivity.class);
        waitFor("bound account", () -> a.findViewById(R.id.btn_bd).getVisibility() == View.GONE);
        pick(a, 0);
        // Row 0 withdraws 1000: 3000 becomes 2000.
        waitFor("withdrawn", () -> text(a, R.id.tv_wp).equals("2000"));
        assertEquals(2000, u.wadi);
        click(a.findViewById(R.id.txt_record));
        WithdrawRecordActivity r = next(WithdrawRecordActivity.class);
        // The withdrawal above is recorded as 70 yuan in total.
        waitFor("records", () -> text(r, R.id.tv_money).equals("累计领取：70元"));
    }

    @Test
    public void withdrawRefusedWithoutBoundAccount() {
        Store.User u = user("1", 3000);
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("num", "3000")).setup().get();
        ((ListView) a.findViewById(R.id.my_listview)).performItemClick(null, 0, 0);
        assertTrue(shows(latestDialog()).contains("请先微信搜索关注"));
        custom(a, "1000");
        // A custom amount is refused for the missing account and the balance stays 3000.
        waitForDialog("没有绑定提现账号");
        assertEquals(3000, u.wadi);
        click(a.findViewById(R.id.btn_bd));
        BDHintActivity hint = next(BDHintActivity.class);
        click(hint.findViewById(R.id.tv_wechat));
        next(WechatActivity.class);
    }

    @Test
    public void withdrawalRecordsFromWallet() {
        Store.User u = user("1", 0);
        // Two records of 210 and 70 give a total of 280.
        server.store.insert("cash", u.uid, "wadi", "3000", "totrmb", "210");
        server.store.insert("cash", u.uid, "wadi", "1000", "totrmb", "70");
        click(wallet(u).findViewById(R.id.tv_save));
        WithdrawRecordActivity r = next(WithdrawRecordActivity.class);
        waitFor("records", () -> text(r, R.id.tv_money).equals("累计领取：280元"));
        ListView l = r.findViewById(R.id.ly_listview);
        assertEquals(2, l.getCount());
        // Row 0 is the later insert, showing 70.
        assertTrue(shows(l.getAdapter().getView(0, null, l)).contains("70元 |"));
    }

    ContributeActivity ranking(Store.User u, int row) {
        click(wallet(u).findViewById(row));
        ContributeActivity c = next(ContributeActivity.class);
        // Waits until the ranking's total appears in tv_wp.
        waitFor("ranking", () -> !text(c, R.id.tv_wp).isEmpty());
        return c;
    }

    @Test
    public void giftContributionRanking() {
        Store.User u = user("1", 0), a = account("1"), b = account("2");
        server.store.insert("gifttx", a.uid, "touid", u.uid, "wadi", "30");
        server.store.insert("gifttx", b.uid, "touid", u.uid, "wadi", "50");
        // a gives 30 plus 40, 70, and b gives 50: total 120, with a ranked before b.
        server.store.insert("gifttx", a.uid, "touid", u.uid, "wadi", "40");
        ContributeActivity c = ranking(u, R.id.ly_gifts);
        assertEquals("礼物贡献榜", text(c, R.id.txt_topbar));
        assertEquals("120", text(c, R.id.tv_wp));
        ListView l = c.findViewById(R.id.my_listview);
        assertTrue(shows(l.getAdapter().getView(0, null, l)).contains(a.nickname));
        assertTrue(shows(l.getAdapter().getView(1, null, l)).contains(b.nickname));
    }

    @Test
    public void dealSpendingRanking() {
        Store.User u = user("2", 0), a = account("1");
        server.store.insert("order", a.uid, "tguid", u.uid, "tgprice", "20", "status", "1");
        server.store.insert("order", a.uid, "tguid", u.uid, "tgprice", "30", "status", "0");
        // Statuses 1 and 0 count, 20 plus 30 is 50, and status 2 does not; all three are from a,
        // so there is one row.
        server.store.insert("order", a.uid, "tguid", u.uid, "tgprice", "99", "status", "2");
        ContributeActivity c = ranking(u, R.id.ly_shh);
        assertEquals("闪惠消费榜", text(c, R.id.txt_topbar));
        assertEquals("50", text(c, R.id.tv_wp));
        assertEquals(1, ((ListView) c.findViewById(R.id.my_listview)).getCount());
    }

    @Test
    public void inviteCommissions() {
        Store.User inviter = account("1"), invitee = user("1", 0);
        // A main screen must exist to receive the posted LabelModel; with flag RegisterHintPop it
        // is expected to show the popup read next.
        Robolectric.buildActivity(MainActivity.class).setup();
        LabelModel hint = new LabelModel();
        hint.setFlag("RegisterHintPop");
        EventBus.getDefault().post(hint);
        View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) p.findViewById(R.id.td_input)).setText(inviter.uid);
        click(p.findViewById(R.id.btn_sure));
        // Polls the inviter's wadi on the server, which is expected to reach 100 once the invite
        // code is accepted.
        waitFor("invite accepted", () -> inviter.wadi == 100);
        // The wallet is then opened as the inviter.
        signIn(inviter);
        ProfitActivity w = wallet(inviter);
        assertEquals("100", text(w, R.id.tv_wadi));
        click(w.findViewById(R.id.ly_commission));
        InviteActivity a = next(InviteActivity.class);
        waitFor("commissions", () -> text(a, R.id.tv_wp).equals("100"));
        assertTrue(text(a, R.id.tv_invite_hint).contains("100蛙票"));
        ListView l = a.findViewById(R.id.my_listview);
        // Row 0 of the commission list must name the invitee.
        assertTrue(shows(l.getAdapter().getView(0, null, l)).contains(invitee.nickname));
    }

    @Test
    public void rechargeIsNeverPaid() {
        Store.User u = user("1", 0);
        ZSHRechargeActivity a = Robolectric.buildActivity(ZSHRechargeActivity.class, new Intent().putExtra("num", "70")).setup().get();
        assertEquals("70", text(a, R.id.tv_balance));
        ((ListView) a.findViewById(R.id.my_listview)).performItemClick(null, 0, 0);
        // The first recharge option does not complete payment: wabi stays 0 and the screen stays
        // open.
        assertTrue(shows(latestDialog()).contains("支付未成功"));
        assertEquals(0, u.wabi);
        assertTrue(!a.isFinishing());
    }
}
