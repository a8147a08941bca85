// Backend stand-in (see StubServer), messages area: the message box (/msg/appplbox, /msg/appbussplbox), private
// messages (/msg/appreadpl, /msg/appnewonepl with pictures served under /udata/msg/, /msg/appdelpl), the reviews a
// business received (/msg/appdpbox) and the notices (/notice/appnoticebox) that notice() writes for every area.
// Rows: "message" {uid = recipient, muid = sender, msg, imgs (JSON array of paths), gifts (gids), read, del<uid>}, "gifttx",
// "notice" {uid = addressee, auid ("-1" system), ntext, read}; it reads "gift" (the catalogue; gid = row id) and
// "dianping" (uid = reviewer, buid = the business reviewed, rank, isaread). It starts empty.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

public final class MessagesApi {
    /** Setting: gift-less messages a day a user may send to someone who does not follow them (then status 9). */
    static final int FREE_PL = 10;
    private static final int PAGE = 10;

    /** Writes a notice to uid from the system; a caller puts the acting user's uid as "auid" on the row it returns. */
    public static Row notice(Store st, String uid, String text) {
        return st.insert("notice", uid, "auid", "-1", "ntext", text, "read", "0");
    }

    static void addTo(StubServer s) {
        Store st = s.store;
        s.add("/msg/appplbox", c -> box(st, c.p("uid"), Integer.parseInt(c.p("page")), false));
        s.add("/msg/appbussplbox", c -> box(st, c.p("uid"), Integer.parseInt(c.p("page")), true));
        // History with gruid, oldest first: the newest PAGE before lasttime ("0" = now), whole seconds kept together;
        // what gruid sent me is read then.
        s.add("/msg/appreadpl", c -> {
            String me = c.p("uid");
            long before = Long.parseLong(c.p("lasttime"));
            List<Row> older = new ArrayList<>();
            for (Row m : st.table("message")) {
                if (between(m, me, c.p("gruid"))) {
                    m.put("read", m.f("uid").equals(me) ? "1" : m.f("read"));
                    if (before == 0 || m.n("createtime") < before) {
                        older.add(m);
                    }
                }
            }
            int from = Math.max(0, older.size() - PAGE);
            while (from > 0 && older.get(from - 1).f("createtime").equals(older.get(from).f("createtime"))) {
                from--;
            }
            JSONArray data = new JSONArray();
            for (Row m : older.subList(from, older.size())) {
                data.put(message(st, m));
            }
            return obj("status", "0", "data", data);
        });
        s.add("/msg/appnewonepl", c -> {
            User me = st.users.get(c.p("uid")), to = st.users.get(c.p("shuid"));
            if (me == null || to == null || me == to || c.p("ct").isEmpty()) {
                return obj("status", "1");
            }
            if (st.blacks.contains(to.uid + ">" + me.uid)) {
                return obj("status", "150");
            }
            String gids = c.p("gifts");
            int cost = 0;
            for (String gid : gids.isEmpty() ? new String[0] : gids.split(",")) {
                Row g = st.row("gift", gid);
                if (g == null) {
                    return obj("status", "1");
                }
                cost += g.n("wadi");
            }
            if (cost > me.wabi) {
                return obj("status", "6");
            }
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            int free = 0;
            for (Row m : st.table("message")) {
                if (m.f("muid").equals(me.uid) && m.f("uid").equals(to.uid) && m.f("gifts").isEmpty() && m.n("createtime") >= today) {
                    free++;
                }
            }
            if (cost == 0 && free >= FREE_PL && !st.follows.contains(to.uid + ">" + me.uid)) {
                return obj("status", "9");
            }
            Row m = st.insert("message", to.uid, "muid", me.uid, "msg", c.p("ct"), "gifts", gids, "read", "0");
            JSONArray pics = new JSONArray(c.p("pics").isEmpty() ? "[]" : c.p("pics")), imgs = new JSONArray();
            for (int i = 0; i < pics.length(); i++) {
                String path = "/udata/msg/" + me.uid + "/" + m.id() + "_" + i + ".jpg";
                st.files.put(path, Base64.getMimeDecoder().decode(pics.getString(i)));
                imgs.put(path);
            }
            m.put("imgs", imgs.toString());
            me.wabi -= cost;
            to.wadi += cost;
            for (String gid : gids.isEmpty() ? new String[0] : gids.split(",")) {
                st.insert("gifttx", me.uid, "touid", to.uid, "gid", gid, "wadi", st.row("gift", gid).f("wadi"));
            }
            if (cost > 0) {
                notice(st, to.uid, me.nickname + "在私信中送给你礼物").put("auid", me.uid);
            }
            return obj("status", "0", "data", message(st, m));
        });
        s.add("/msg/appdelpl", c -> {
            for (Row m : st.table("message")) {
                if (between(m, c.p("uid"), c.p("gruid"))) {
                    m.put("del" + c.p("uid"), "1");
                }
            }
            return obj("status", "0");
        });
        // Reading the list marks every notice of uid read; noticenum counts those unread before.
        s.add("/notice/appnoticebox", c -> {
            List<Row> ns = newest(st, "notice", "uid", c.p("uid"));
            JSONArray data = new JSONArray();
            for (Row n : page(ns, Integer.parseInt(c.p("page")))) {
                User a = st.users.get(n.f("auid"));
                data.put(a == null ? obj("auid", "-1", "nickname", "系统通知", "photo", "", "ntext", n.f("ntext"),
                        "createtime", n.f("createtime")) : who(a, "auid", a.uid, "ntext", n.f("ntext"), "createtime", n.f("createtime")));
            }
            int unread = unread(ns, "read");
            ns.forEach(n -> n.put("read", "1"));
            return obj("status", "0", "noticenum", unread, "data", data);
        });
        s.add("/msg/appdpbox", c -> {
            User b = st.users.get(c.p("fuid"));
            List<Row> dps = newest(st, "dianping", "buid", b.uid);
            int sum = 0;
            for (Row d : dps) {
                sum += d.n("rank");
            }
            JSONObject budata = obj("uid", b.uid, "wabilv", b.wabilv, "nickname", b.nickname, "profession", b.profession,
                    "local_provinces", b.local_provinces, "local_city", b.local_city, "comaddr", b.comaddr,
                    "dianping", dps.isEmpty() ? 0 : (float) sum / dps.size(), "photo", b.photo);
            JSONArray data = new JSONArray();
            for (Row d : page(dps, Integer.parseInt(c.p("page")))) {
                User u = st.users.get(d.f("uid"));
                data.put(who(u, "pid", d.get("pid") == null ? "0" : d.f("pid"), "uid", u.uid, "mid", d.id(), "gender", u.gender,
                        "msg", d.f("msg"), "imgs", d.f("imgs").split(",")[0].replace("/udata/msg/", ""), "allwadi", d.n("allwadi"),
                        "commentnum", d.n("commentnum"), "createtime", d.f("createtime"), "picnum", d.n("picnum"),
                        "rank", d.n("rank"), "tgname", d.f("tgname"), "tgid", d.f("tgid"), "price", d.f("price"),
                        "tgprice", d.f("tgprice"), "tgpic", d.f("tgpic"), "budata", budata));
            }
            if (b.uid.equals(c.p("uid"))) {
                dps.forEach(d -> d.put("isaread", "1"));
            }
            return obj("status", "0", "data", data);
        });
    }

    /** The box of me: the newest notice, for a business the newest review, then one row per chat partner, newest first. */
    private static JSONObject box(Store st, String me, int page, boolean business) throws JSONException {
        Map<String, Row> last = new LinkedHashMap<>();
        List<Row> all = st.table("message");
        for (int i = all.size() - 1; i >= 0; i--) {
            Row m = all.get(i);
            String other = m.f("muid").equals(me) ? m.f("uid") : m.f("muid");
            if (between(m, me, other)) {
                last.putIfAbsent(other, m);
            }
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, Row> e : page(new ArrayList<>(last.entrySet()), page)) {
            Row m = e.getValue();
            int noread = 0;
            for (Row r : all) {
                noread += between(r, me, e.getKey()) && r.f("uid").equals(me) && r.f("read").equals("0") ? 1 : 0;
            }
            data.put(who(st.users.get(e.getKey()), "gruid", e.getKey(), "statussend", m.f("muid").equals(me) ? "1" : "0",
                    "issend", m.f("read").equals("0") ? "1" : "0", "norg", m.f("gifts"), "msg", m.f("msg"),
                    "createtime", m.f("createtime"), "noreadn", noread));
        }
        List<Row> ns = newest(st, "notice", "uid", me), dps = newest(st, "dianping", "buid", me);
        JSONObject o = obj("status", "0", "notice", ns.isEmpty() ? obj("createtime", System.currentTimeMillis() / 1000, "ntext", "")
                : obj("createtime", ns.get(0).f("createtime"), "ntext", ns.get(0).f("ntext")), "noticeNum", unread(ns, "read"), "data", data);
        if (business && !dps.isEmpty()) {
            o.put("dp", obj("createtime", dps.get(0).f("createtime"), "msg", dps.get(0).f("msg"), "rank", dps.get(0).n("rank")))
                    .put("dpNum", String.valueOf(unread(dps, "isaread")));
        }
        return o;
    }

    /** A message between me and other that me has not deleted. */
    private static boolean between(Row m, String me, String other) {
        return (m.f("muid").equals(me) && m.f("uid").equals(other) || m.f("muid").equals(other) && m.f("uid").equals(me))
                && m.get("del" + me) == null;
    }

    private static JSONObject message(Store st, Row m) throws JSONException {
        User to = st.users.get(m.f("uid")), from = st.users.get(m.f("muid"));
        JSONArray gifts = new JSONArray();
        for (String gid : m.f("gifts").split(",")) {
            Row g = st.row("gift", gid);
            if (g != null) {
                gifts.put(obj("gid", gid, "gname", g.f("gname"), "gpic", g.f("gpic"), "gcate", g.f("gcate"),
                        "wadi", g.f("wadi"), "wabi", g.f("wabi"), "createtime", m.f("createtime")));
            }
        }
        return obj("mid", m.id(), "uid", to.uid, "unickname", to.nickname, "muid", from.uid, "munickname", from.nickname,
                "msg", m.f("msg"), "type", from.type, "createtime", m.f("createtime"), "photo", from.photo,
                "imgs", new JSONArray(m.f("imgs")), "oimgs", new JSONArray(m.f("imgs")), "gifts", gifts);
    }

    /** A user as the lists show one, with the given key, value pairs. */
    private static JSONObject who(User u, Object... kv) throws JSONException {
        return obj(kv).put("nickname", u.nickname).put("type", u.type).put("genter", u.gender).put("photo", u.photo)
                .put("wabilv", String.valueOf(u.wabilv)).put("local_provinces", u.local_provinces).put("local_city", u.local_city);
    }

    /** The rows of table whose key is value, newest first. */
    private static List<Row> newest(Store st, String table, String key, String value) {
        List<Row> rows = new ArrayList<>();
        for (Row r : st.table(table)) {
            if (r.f(key).equals(value)) {
                rows.add(r);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private static int unread(List<Row> rows, String readKey) {
        int n = 0;
        for (Row r : rows) {
            n += r.f(readKey).equals("1") ? 0 : 1;
        }
        return n;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }
}
