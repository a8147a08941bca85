// Backend stand-in (see StubServer), wallet area: balances, exchange of frog tickets (wadi) for diamonds
// (wabi), withdrawal of tickets to cash and its records, the gift and deal-spending rankings and the invite
// commissions, all from stored rows: "gifttx" {uid giver, touid receiver, wadi}, "order" {uid buyer, tguid
// seller, tgprice, status; "2" refunded}, "spread" {uid inviter, beuid invitee, wadi}, "cash" {uid, wadi,
// totrmb}. Settings: 100 tickets = 70 diamonds; 1000 tickets = 70 yuan. No withdrawal account is bound
// (User.zfno false) until one is bound by code.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class WalletApi {
    static void addTo(StubServer s) {
        Store st = s.store;
        s.add("/wallet/appgs", c -> {
            User u = st.users.get(c.p("uid"));
            if (u == null) {
                return obj("status", "1");
            }
            return obj("status", "0", "wadi", u.wadi, "rmb", sum(mine(st, "cash", "uid", u.uid), "totrmb"),
                    "giftres", rows(st, rank(mine(st, "gifttx", "touid", u.uid), "uid", "wadi"), 3),
                    "spres", rows(st, rank(mine(st, "spread", "uid", u.uid), "beuid", "wadi"), 3),
                    "tgRes", rows(st, rank(sales(st, u.uid), "uid", "tgprice"), 3));
        });
        s.add("/wallet/appgift", c -> ranking(st, rank(mine(st, "gifttx", "touid", c.p("uid")), "uid", "wadi")));
        s.add("/wallet/appshanhui", c -> ranking(st, rank(sales(st, c.p("uid")), "uid", "tgprice")));
        s.add("/wallet/appspreaduorder", c -> {
            List<Row> sp = mine(st, "spread", "uid", c.p("uid"));
            JSONArray data = new JSONArray();
            for (Row r : sp) {
                data.put(row(st, r.f("beuid"), r.n("wadi")).put("wadi", r.f("wadi")).put("createtime", r.f("createtime")));
            }
            return obj("status", "0", "totwadi", sum(sp, "wadi"), "spwadi", AccountApi.SPWADI, "data", data);
        });
        s.add("/wallet/doappexchange", c -> {
            User u = st.users.get(c.p("uid"));
            int n = num(c.p("ditobi"));
            if (u == null || n <= 0 || n % 100 != 0) {
                return obj("status", u == null ? "1" : "3");
            }
            if (n > u.wadi) {
                return obj("status", "2");
            }
            u.wadi -= n;
            u.wabi += n * 7 / 10;
            return obj("status", "0");
        });
        s.add("/wallet/appusercash", c -> {
            User u = st.users.get(c.p("uid"));
            return u == null ? obj("status", "1") : obj("status", "0", "zfno", u.zfno ? "1" : "0");
        });
        // wabi is the number of tickets to cash.
        s.add("/wallet/appdocash", c -> {
            User u = st.users.get(c.p("uid"));
            int n = num(c.p("wabi"));
            if (u == null || !u.zfno) {
                return obj("status", "2");
            }
            if (n <= 0 || n % 1000 != 0) {
                return obj("status", "3");
            }
            if (n > u.wadi) {
                return obj("status", "5");
            }
            u.wadi -= n;
            st.insert("cash", u.uid, "wadi", String.valueOf(n), "totrmb", String.valueOf(n * 7 / 100));
            return obj("status", "0");
        });
        s.add("/wallet/appcashlist", c -> {
            List<Row> cash = mine(st, "cash", "uid", c.p("uid"));
            JSONArray data = new JSONArray();
            for (int i = cash.size() - 1; i >= 0; i--) {
                data.put(obj("totrmb", cash.get(i).f("totrmb"), "createtime", cash.get(i).f("createtime")));
            }
            return obj("status", "0", "toRmb", sum(cash, "totrmb"), "data", data);
        });
    }

    private static int num(String v) {
        return v.matches("\\d{1,9}") ? Integer.parseInt(v) : -1;
    }

    private static List<Row> mine(Store st, String table, String key, String uid) {
        List<Row> out = new ArrayList<>();
        for (Row r : st.table(table)) {
            if (r.f(key).equals(uid)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Orders of my deals that were not refunded. */
    private static List<Row> sales(Store st, String uid) {
        List<Row> out = mine(st, "order", "tguid", uid);
        out.removeIf(r -> r.f("status").equals("2"));
        return out;
    }

    private static int sum(List<Row> rows, String key) {
        int n = 0;
        for (Row r : rows) {
            n += r.n(key);
        }
        return n;
    }

    /** Totals of key (a deal price may have decimals: rounded) per user (by), largest first. */
    private static List<Map.Entry<String, Integer>> rank(List<Row> rows, String by, String key) {
        Map<String, Integer> tot = new LinkedHashMap<>();
        for (Row r : rows) {
            tot.merge(r.f(by), (int) Math.round(Double.parseDouble("0" + r.f(key))), Integer::sum);
        }
        List<Map.Entry<String, Integer>> out = new ArrayList<>(tot.entrySet());
        out.sort((a, b) -> b.getValue() - a.getValue());
        return out;
    }

    /** A ranking: the first three in ftArr, the rest in data, and the grand total. */
    private static JSONObject ranking(Store st, List<Map.Entry<String, Integer>> rank) throws JSONException {
        JSONArray data = rows(st, rank, rank.size());
        JSONArray ft = new JSONArray();
        int tot = 0;
        for (Map.Entry<String, Integer> e : rank) {
            tot += e.getValue();
        }
        while (ft.length() < 3 && data.length() > 0) {
            ft.put(data.remove(0));
        }
        return obj("status", "0", "totwadi", tot, "ftArr", ft, "data", data);
    }

    private static JSONArray rows(Store st, List<Map.Entry<String, Integer>> rank, int max) throws JSONException {
        JSONArray a = new JSONArray();
        for (Map.Entry<String, Integer> e : rank.subList(0, Math.min(max, rank.size()))) {
            a.put(row(st, e.getKey(), e.getValue()));
        }
        return a;
    }

    /** A user in a ranking or list; uid and beuid both name that user. */
    private static JSONObject row(Store st, String uid, int sum) throws JSONException {
        User u = st.users.get(uid);
        return u == null ? obj("uid", uid, "beuid", uid, "sumdi", sum) : obj("type", u.type, "gender", u.gender,
                "wabilv", u.wabilv, "uid", uid, "beuid", uid, "local_provinces", u.local_provinces, "nickname",
                u.nickname, "local_city", u.local_city, "is_v", "0", "sumdi", sum, "work", u.work);
    }
}
