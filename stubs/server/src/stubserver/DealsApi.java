// Backend stand-in (see StubServer), deals area: a deal's (闪惠, table "tg") web page offers buying; the
// purchase takes a deposit in diamonds and records an order (table "order") whose coupon number (pid)
// the buyer shows in the shop. Coupons: the buyer's list, refund requests, complaints (table "report",
// type "order") and reviews (table "dianping"); the seller's list with counts and verification. Post
// reports (table "report"). It starts with no orders; its one setting is the deposit below.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

public final class DealsApi {
    /** Setting: the deposit in diamonds a coupon costs, worth ￥1 (70 diamonds = 100 tickets = ￥7); the rest is paid in the shop. */
    static final int DING = 10;
    static final int PAGE = 10, DAY = 86400;

    static void addTo(StubServer s) {
        Store st = s.store;
        s.add("/tg/detail", c -> {
            Row tg = st.row("tg", c.p("tgid"));
            return tg == null ? page("闪惠", "<p>闪惠不存在</p>") : page(tg.f("tgname"), deal(tg)
                    + "<input type=\"hidden\" id=\"tgtext\" value=\"" + esc(tg.f("tgname")) + "\">"
                    + "<form method=\"post\" action=\"/tg/appbuy\"><input type=\"hidden\" name=\"tgid\" value=\"" + tg.id()
                    + "\"><button>抢购：订金" + DING + "钻石，余￥" + yu(tg) + "到店付</button></form>");
        });
        // The deal page's form: the buyer is the session's user.
        s.add("/tg/appbuy", c -> {
            User u = st.signedIn(c.cookie);
            Row tg = st.row("tg", c.p("tgid"));
            String why = u == null ? "请先登录" : tg == null ? "闪惠不存在" : u.uid.equals(tg.f("uid")) ? "不能购买自己的闪惠"
                    : tg.n("num") <= 0 || today().compareTo(tg.f("starttime")) < 0 || today().compareTo(tg.f("endtime")) > 0
                    ? "闪惠已结束" : u.wabi < DING ? "您的钻石不足，请先充值~" : null;
            if (why != null) {
                return page("抢购", "<p>" + why + "</p>");
            }
            u.wabi -= DING;
            return page("抢购成功", "<p>抢购成功，券码 " + order(st, u.uid, tg).f("pid") + "</p>");
        });
        s.add("/tg/getappkz", c -> {
            Row o = byPid(st, c.p("pid"));
            return o == null ? page("闪惠快照", "<p>订单不存在</p>") : page("闪惠快照", deal(tgOf(st, o))
                    + "<p>订金" + o.f("ding") + "钻石，余￥" + o.f("yu") + "到店付</p>");
        });
        s.add("/tg/appmytg", c -> list(st, c, "uid", "data"));
        s.add("/tg/appbuylist", c -> list(st, c, "tguid", "res"));
        s.add("/tg/appdostatus", c -> {
            Row o = byPid(st, c.p("pid"));
            if (o == null || !o.f("tguid").equals(c.p("uid")) || !o.f("status").equals("0")) {
                return obj("status", "1");
            }
            o.put("status", "1");
            o.put("paytime", String.valueOf(now()));
            return obj("status", "0");
        });
        s.add("/tg/appdotui", c -> {
            Row o = byPid(st, c.p("pid"));
            if (o == null || !o.f("uid").equals(c.p("uid")) || !o.f("status").equals("0") || c.p("reason").isEmpty()) {
                return obj("status", "1");
            }
            o.put("status", "3");
            o.put("tuitext", c.p("reason"));
            o.put("tuitime", String.valueOf(now()));
            return obj("status", "0");
        });
        s.add("/tg/appdotgreport", c -> {
            Row o = find(st, c.p("uid"), c.p("tgid"), c.p("ordertime"), false);
            if (o == null || o.f("is_report").equals("1") || c.p("msg").isBlank()) {
                return obj("status", "1");
            }
            Row r = st.insert("report", c.p("uid"), "type", "order", "pid", o.f("pid"), "tgid", o.f("tgid"),
                    "ordertime", o.f("createtime"), "reuid", o.f("tguid"), "msg", c.p("msg"));
            r.put("imgs", new JSONArray(save(st, "/udata/tgreport/" + r.id() + "_", c.p("picStr"))).toString());
            o.put("is_report", "1");
            return obj("status", "0");
        });
        // The buyer and the seller both read the complaint of an order.
        s.add("/tg/appgetreport", c -> {
            Row o = find(st, c.p("uid"), c.p("tgid"), c.p("otime"), true);
            for (Row r : st.table("report")) {
                if (o != null && r.f("type").equals("order") && r.f("pid").equals(o.f("pid"))) {
                    return obj("status", "0", "res", new JSONArray().put(obj("msg", r.f("msg"), "imgs", new JSONArray(r.f("imgs")))));
                }
            }
            return obj("status", "1");
        });
        // A review of a used coupon, about the deal's business (buid); rank comes as the text "N 分".
        s.add("/msg/appnewdp", c -> {
            Row o = byPid(st, c.p("pid"));
            User u = st.users.get(c.p("uid"));
            String rank = c.p("rank").replaceAll("\\D.*", ""), level = c.p("tplevel");
            int cost = (level.isEmpty() ? 0 : Integer.parseInt(level)) * st.prices.get("videotq");
            if (o == null || u == null || !o.f("uid").equals(u.uid) || !o.f("status").equals("1") || !o.f("is_dp").equals("0")
                    || !rank.matches("[1-5]") || c.p("ct").isBlank() || cost > u.wabi) {
                return obj("status", "1");
            }
            Row tg = tgOf(st, o);
            Row dp = st.insert("dianping", u.uid, "muid", u.uid, "buid", o.f("tguid"), "msg", c.p("ct"), "rank", rank,
                    "pid", o.f("pid"), "tgid", o.f("tgid"), "ordertime", o.f("createtime"), "tgname", tg.f("tgname"),
                    "tgpic", "/udata/tg/" + tg.f("tgpic"), "tgprice", tg.f("tgprice"), "price", tg.f("price"), "allwadi", "0", "commentnum", "0");
            List<String> pics = save(st, "/udata/msg/" + dp.id() + "_", c.p("pics"));
            dp.put("picnum", String.valueOf(pics.size()));
            dp.put("img", pics.isEmpty() ? "" : pics.get(0));
            dp.put("imgs", dp.f("img"));
            if (cost > 0) {
                u.wabi -= cost;
                dp.put("tq_level", level);
                dp.put("tq_until", String.valueOf(now() + Integer.parseInt(level) * DAY));
            }
            o.put("is_dp", "1");
            return obj("status", "0");
        });
        s.add("/report/apppostreport", c -> {
            if (c.p("uid").equals(c.p("reuid"))) {
                return obj("status", "2");
            }
            for (Row r : st.table("report")) {
                if (r.f("uid").equals(c.p("uid")) && r.f("type").equals(c.p("type")) && r.f("postid").equals(c.p("postid"))) {
                    return obj("status", "5");
                }
            }
            st.insert("report", c.p("uid"), "reuid", c.p("reuid"), "postid", c.p("postid"), "type", c.p("type"), "rtype", c.p("rtype"));
            return obj("status", "0");
        });
    }

    /** A new unused coupon of buyer for the deal (as buying on the deal page makes, deposit paid). */
    public static Row order(Store st, String buyer, Row tg) {
        String pid;
        do {
            pid = String.valueOf(ThreadLocalRandom.current().nextLong(100000000000L, 1000000000000L));
        } while (byPid(st, pid) != null);
        tg.add("num", -1);
        return st.insert("order", buyer, "pid", pid, "tgid", tg.id(), "tguid", tg.f("uid"), "tgprice", tg.f("tgprice"), "status", "0", "is_dp", "0",
                "is_report", "0", "wabi", String.valueOf(DING), "ding", String.valueOf(DING), "yu", yu(tg));
    }

    /** The buyer's (uid) or the seller's (tguid) coupons: newest first, filtered by status and number, a page of them. */
    private static JSONObject list(Store st, StubServer.Call c, String side, String key) throws Exception {
        List<Row> found = new ArrayList<>();
        int[] counts = new int[4];
        for (Row o : st.table("order")) {
            if (o.f(side).equals(c.p("uid"))) {
                settle(st, o);
                counts[o.n("status")]++;
                if ((c.p("status").isEmpty() || c.p("status").equals(o.f("status"))) && (c.p("pid").isEmpty() || c.p("pid").equals(o.f("pid")))) {
                    found.add(0, o);
                }
            }
        }
        int page = c.p("page").isEmpty() ? 1 : Integer.parseInt(c.p("page"));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            Row o = found.get(i), tg = tgOf(st, o);
            User u = st.users.get(o.f(side.equals("uid") ? "tguid" : "uid"));
            JSONObject j = new JSONObject(o);
            for (String k : new String[] {"tgname", "tgpic", "tgprice", "price", "starttime", "endtime", "tgcontext"}) {
                j.put(k, tg.f(k));
            }
            boolean late = o.f("status").equals("0") && today().compareTo(tg.f("endtime")) > 0;
            rows.put(j.put("tgendtime", tg.f("endtime")).put("is_timeout", late ? "1" : "0").put("is_notui", "0")
                    .put("uid", u.uid).put("nickname", u.nickname).put("gender", u.gender).put("photo", u.photo)
                    .put("wabilv", String.valueOf(u.wabilv)).put("local_provinces", u.local_provinces)
                    .put("local_city", u.local_city).put("tagtype", u.tagtype).put("is_v", "0"));
        }
        return obj("status", "0", key, rows, "weinum", counts[0], "paynum", counts[1], "tuinum", counts[2]);
    }

    /** A refund request is granted a day after it was made (the review the app announces): the deposit goes back. */
    private static void settle(Store st, Row o) {
        if (o.f("status").equals("3") && now() - Long.parseLong(o.f("tuitime")) >= DAY) {
            o.put("status", "2");
            o.put("rtuitime", String.valueOf(Long.parseLong(o.f("tuitime")) + DAY));
            st.users.get(o.f("uid")).wabi += o.n("wabi");
        }
    }

    /** The order of a deal bought at time by uid (or, with seller, sold by uid). */
    private static Row find(Store st, String uid, String tgid, String time, boolean seller) {
        for (Row o : st.table("order")) {
            if (o.f("tgid").equals(tgid) && o.f("createtime").equals(time) && (o.f("uid").equals(uid) || seller && o.f("tguid").equals(uid))) {
                return o;
            }
        }
        return null;
    }

    private static Row byPid(Store st, String pid) {
        for (Row o : st.table("order")) {
            if (o.f("pid").equals(pid)) {
                return o;
            }
        }
        return null;
    }

    private static Row tgOf(Store st, Row o) {
        Row tg = st.row("tg", o.f("tgid"));
        return tg == null ? new Row() : tg;
    }

    /** Stores the Base64 JPEGs of a JSON array as prefix + i + ".jpg"; returns their paths. */
    private static List<String> save(Store st, String prefix, String json) throws Exception {
        JSONArray a = new JSONArray(json.isEmpty() ? "[]" : json);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            paths.add(prefix + i + ".jpg");
            st.files.put(prefix + i + ".jpg", Base64.getMimeDecoder().decode(a.getString(i)));
        }
        return paths;
    }

    /** What is left to pay in the shop: the deal price less the deposit's ￥1. */
    private static String yu(Row tg) {
        return new BigDecimal(tg.f("tgprice")).subtract(BigDecimal.valueOf(DING, 1)).max(BigDecimal.ZERO).stripTrailingZeros().toPlainString();
    }

    private static String deal(Row tg) {
        return "<img src=\"/udata/tg/" + esc(tg.f("tgpic")) + "\" width=\"100%\"><h3>" + esc(tg.f("tgname")) + "</h3><p>￥"
                + esc(tg.f("tgprice")) + " <s>￥" + esc(tg.f("price")) + "</s> 剩余" + tg.n("num") + " 有效期 "
                + esc(tg.f("starttime")) + "-" + esc(tg.f("endtime")) + "</p><div>" + tg.f("tgcontext") + "</div>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
