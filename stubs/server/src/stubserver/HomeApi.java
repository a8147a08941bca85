// Backend stand-in (see StubServer), home page area: the header of a user's home page (UserPHomeActivity /
// UserBHomeActivity) with the viewer's relation and the owner's counts, and the owner's posts for its tabs: all kinds
// (/user/appu, /business/appu, also the Me tab's dynamics) or one kind (/weibo/appu ... /tg/appu). It reads users,
// follows, the post tables and orders, and stores nothing.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class HomeApi {
    /** Setting: posts per page. */
    static final int PAGE = 10;
    /** The post tables of a user's dynamics, each with the key its id goes by in the lists and its tab's path. */
    private static final Map<String, String[]> KINDS = new LinkedHashMap<>();

    static {
        String[][] k = {{"weibo", "wid", "/weibo/appu"}, {"blog", "blogid", "/blog/appu"}, {"album", "apid", "/photo/appu"},
                {"video", "vid", "/video/appu"}, {"music", "vid", "/music/appu"}, {"dianping", "dpid", "/dianping/appu"},
                {"dianbo", "vid", "/dianbo/appu"}, {"tg", "tgid", "/tg/appu"}};
        for (String[] kind : k) {
            KINDS.put(kind[0], kind);
        }
    }

    static void addTo(StubServer s) {
        Store st = s.store;
        // uid = the page's owner, loginuid = the viewer; r is the viewer's relation to the owner.
        s.add("/index/getapphome", c -> {
            User u = st.users.get(c.p("uid"));
            if (u == null) {
                return obj("status", "1");
            }
            int follow = 0, business = 0, fans = 0;
            for (User o : st.users.values()) {
                boolean to = st.follows.contains(u.uid + ">" + o.uid);
                follow += to && o.type.equals("1") ? 1 : 0;
                business += to && o.type.equals("2") ? 1 : 0;
                fans += st.follows.contains(o.uid + ">" + u.uid) ? 1 : 0;
            }
            return obj("status", "0", "u", ContactsApi.card(st, u),
                    "r", obj("r", st.r(c.p("loginuid"), u.uid), "is_eo", st.isEo(c.p("loginuid"), u.uid)),
                    "totdtnum", posts(st, u, null).size(), "totfollownum", follow, "totbusinessnum", business,
                    "tottgnum", posts(st, u, "tg").size(), "totfansnum", fans, "totweibonum", posts(st, u, "weibo").size(),
                    "totblognum", posts(st, u, "blog").size(), "totphotonum", posts(st, u, "album").size(),
                    "totpshnum", posts(st, u, "dianbo").size(), "totvideonum", posts(st, u, "video").size(),
                    "totmusicnum", posts(st, u, "music").size(), "totdianpingnum", u.type.equals("2")
                            ? st.table("dianping").stream().filter(d -> d.f("buid").equals(u.uid)).count() : posts(st, u, "dianping").size());
        });
        // tauid = whose posts; the dynamics page by maxpage under data.data, one kind's tab by empty pages.
        for (String dir : new String[] {"/user/appu", "/business/appu"}) {
            s.add(dir, c -> {
                User u = st.users.get(c.p("tauid"));
                if (u == null) {
                    return obj("status", "1");
                }
                List<Row> all = posts(st, u, null);
                return obj("status", "0", "total", all.size(), "maxpage", (all.size() + PAGE - 1) / PAGE,
                        "data", obj("data", page(st, c, all, true)));
            });
        }
        for (String[] kind : KINDS.values()) {
            s.add(kind[2], c -> {
                User u = st.users.get(c.p("tauid"));
                if (u == null) {
                    return obj("status", "1");
                }
                List<Row> rows = posts(st, u, kind[0]);
                return obj("status", "0", "total", rows.size(), "data", page(st, c, rows, false));
            });
        }
    }

    /**
     * u's posts of one kind (all kinds of the dynamics when null; deals only for a business), newest first.
     * A person's deals (惠券) are those of the orders they hold.
     */
    static List<Row> posts(Store st, User u, String kind) {
        List<Row> out = new ArrayList<>();
        for (String k : KINDS.keySet()) {
            if (kind == null ? !k.equals("tg") || u.type.equals("2") : k.equals(kind)) {
                for (Row r : st.table(k)) {
                    if (r.f("uid").equals(u.uid) && (!k.equals("tg") || u.type.equals("2"))) {
                        out.add(r);
                    }
                }
            }
        }
        if ("tg".equals(kind) && u.type.equals("1")) {
            for (Row o : st.table("order")) {
                Row tg = st.row("tg", o.f("tgid"));
                if (o.f("uid").equals(u.uid) && tg != null && !out.contains(tg)) {
                    out.add(tg);
                }
            }
        }
        out.sort(Comparator.comparingInt((Row r) -> r.n("createtime")).thenComparingInt(r -> Integer.parseInt(r.id())).reversed());
        return out;
    }

    private static JSONArray page(Store st, StubServer.Call c, List<Row> rows, boolean dyn) throws JSONException {
        int page = Math.max(1, Integer.parseInt("0" + c.p("page")));
        JSONArray out = new JSONArray();
        for (Row r : rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE))) {
            out.put(item(st, r, dyn));
        }
        return out;
    }

    /**
     * A post as the lists read it: its fields, its author's card, btype, its id by its kind's key and istq; a weibo's
     * first picture as imgs; in the dynamics (dyn) a deal's picture as a full path.
     */
    static JSONObject item(Store st, Row r, boolean dyn) throws JSONException {
        String kind = null;
        for (String k : KINDS.keySet()) {
            kind = st.table(k).contains(r) ? k : kind;
        }
        JSONObject o = new JSONObject(r);
        User u = st.users.get(r.f("uid"));
        if (u != null) {
            JSONObject card = ContactsApi.card(st, u);
            for (Iterator<String> i = card.keys(); i.hasNext(); ) {
                String k = i.next();
                o.put(k, card.get(k));
            }
        }
        o.put("btype", kind).put(KINDS.get(kind)[1], r.id()).put("bloguid", r.f("uid"))
                .put("istq", r.n("tq_until") > System.currentTimeMillis() / 1000 ? "1" : "0");
        if (kind.equals("tg")) {
            int sold = 0;
            for (Row order : st.table("order")) {
                sold += order.f("tgid").equals(r.id()) ? 1 : 0;
            }
            o.put("soldnum", sold).put("tgpic", dyn ? "/udata/tg/" + r.f("tgpic") : r.f("tgpic"));
        } else if (kind.equals("weibo") && !r.f("img").isEmpty()) {
            o.put("imgs", r.f("img"));
        } else if (kind.equals("dianping")) {
            User b = st.users.get(r.f("buid"));
            Row tg = st.row("tg", r.f("tgid"));
            o.put("bussdata", b == null ? null : ContactsApi.card(st, b));
            o.put("tgdata", tg == null ? null : new JSONObject(tg).put("tgid", tg.id()).put("tgpic", r.f("tgpic"))).put("pid", tg == null ? "0" : r.f("pid"));
        }
        return o;
    }
}
