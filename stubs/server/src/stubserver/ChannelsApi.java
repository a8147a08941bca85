// Backend stand-in (see StubServer), channels area: each kind's channel list (hot: most tickets first) and
// wall (pinned, unexpired), the people and business directories, deals, the social and life walls (pinned,
// unexpired) and the friends feed, all read from stored rows and users. An item is its author's user fields,
// then its row's own fields, then the row id under the key the app reads. Setting: PAGE. Row keys besides
// the parsers' own: a dianping names the reviewed business in buid; a social row its category in channel and
// sub, a life row in channel and its blog or dianping in blog_id / dp_id; a deal tgtype, tgsubtype, num
// (left), starttime and endtime.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class ChannelsApi {
    /** Setting: rows a page of every list. */
    static final int PAGE = 10;
    /** Post tables the feed shows, with the key each row's id goes under. */
    private static final String[][] FEED = {{"weibo", "wid"}, {"blog", "blogid"}, {"album", "apid"},
            {"video", "vid"}, {"music", "vid"}, {"dianbo", "vid"}, {"dianping", "dpid"}, {"tg", "tgid"}};
    private static final User NOBODY = new User();

    static {
        NOBODY.uid = NOBODY.type = "";
    }

    static void addTo(StubServer s) {
        Store st = s.store;
        String[][] lists = {{"weibo", "weibo", "wid"}, {"blog", "blog", "blogid"}, {"photo", "album", "apid"},
                {"video", "video", "vid"}, {"music", "music", "vid"}, {"dianbo", "dianbo", "vid"},
                {"dianping", "dianping", "mid"}};
        for (String[] l : lists) {
            s.add("/" + l[0] + "/getappindex", c -> list(st, c, l[1], l[2], false));
            s.add("/" + l[0] + "/getapptq", c -> list(st, c, l[1], l[2], true));
        }
        s.add("/social/getappindex", c -> users(st, c, "1", c.p("gender"), c.p("work"), ""));
        s.add("/life/getappindex", c -> users(st, c, "2", "", c.p("profession"), c.p("prosubt")));
        s.add("/tg/getapplist", c -> {
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            List<Row> open = new ArrayList<>();
            for (Row r : rows(st, c, "tg", "tgtype", "tgsubtype", false)) {
                String from = r.f("starttime").replaceAll("\\D", ""), to = r.f("endtime").replaceAll("\\D", "");
                if (r.n("num") > 0 && from.compareTo(today) <= 0 && (to.isEmpty() || to.compareTo(today) >= 0)) {
                    open.add(r);
                }
            }
            JSONArray data = new JSONArray();
            for (Row r : page(open, c.p("page"))) {
                data.put(item(st, r, "tgid").put("udata", user(st, author(st, r))));
            }
            return obj("status", "0", "data", data);
        });
        s.add("/social/getapplists", c -> {
            JSONArray data = new JSONArray();
            for (Row r : page(rows(st, c, "social", "channel", "sub", true), c.p("page"))) {
                data.put(item(st, r, "id"));
            }
            return obj("status", "0", "data", data);
        });
        s.add("/life/getapplists", c -> {
            JSONArray data = new JSONArray();
            for (Row r : page(rows(st, c, "life", "channel", "", true), c.p("page"))) {
                boolean blog = r.f("dataType").equals("blog");
                Row p = st.row(blog ? "blog" : "dianping", r.f(blog ? "blog_id" : "dp_id"));
                if (p != null) {
                    data.put(item(st, r, "tid").put("data", blog ? obj("blog_id", p.id(), "blog_title", p.f("btitle"),
                            "blog_content", p.f("bcontent"), "blog_img", p.f("toppic"), "blog_commentnum",
                            p.f("commentnum"), "blog_wp", p.f("allwadi")) : lifeDp(st, p)));
                }
            }
            return obj("status", "0", "data", data);
        });
        s.add("/user/appindex", c -> feed(st, c));
        s.add("/business/appindex", c -> feed(st, c));
    }

    /** A channel list: rows of table matching the author filters, by tickets, or only the pinned ones by tier. */
    private static JSONObject list(Store st, StubServer.Call c, String table, String idKey, boolean wall)
            throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        List<Row> rows = new ArrayList<>();
        for (Row r : st.table(table)) {
            User u = author(st, r);
            if ((!wall || r.n("tq_until") > now) && place(u, c.p("province"), c.p("city"))
                    && (c.p("type").equals("商家") ? u.type.equals("2") : is(c.p("type"), u.gender))) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingInt((Row r) -> r.n(wall ? "tq_level" : "allwadi"))
                .thenComparingInt(r -> Integer.parseInt(r.id())).reversed());
        JSONObject udata = new JSONObject();
        JSONArray data = new JSONArray();
        for (Row r : page(rows, c.p("page"))) {
            JSONObject o = item(st, r, idKey);
            udata.put(r.f("uid"), user(st, author(st, r)));
            if (table.equals("dianping")) {
                User b = st.users.getOrDefault(r.f("buid"), NOBODY);
                o.put("uid", b.uid).put("muid", r.f("uid")).put("unickname", b.nickname)
                        .put("munickname", author(st, r).nickname).put("udata", user(st, author(st, r)))
                        .put("budata", new JSONObject().put(r.f("buid"), user(st, b))).put("profile", user(st, author(st, r)))
                        .put("bprofile", user(st, b));
            }
            data.put(o);
        }
        return obj("status", "0", "udata", udata, "data", data);
    }

    /** Rows of table, newest first, whose author lives at the asked place, of the asked category. */
    private static List<Row> rows(Store st, StubServer.Call c, String table, String type, String sub, boolean pinned) {
        long now = System.currentTimeMillis() / 1000;
        List<Row> rows = new ArrayList<>();
        for (Row r : st.table(table)) {
            if ((!pinned || r.n("tq_until") > now) && place(author(st, r), c.p("province"), c.p("city"))
                    && is(c.p("type"), r.f(type)) && (sub.isEmpty() || is(c.p("sub"), r.f(sub)))) {
                rows.add(0, r);
            }
        }
        return rows;
    }

    /** People (type "1", not the asker) or businesses (type "2") with the asker's relation to each. */
    private static JSONObject users(Store st, StubServer.Call c, String type, String gender, String work, String prosubt)
            throws JSONException {
        String me = c.p("uid");
        List<User> found = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u.type.equals(type) && u.step == 0 && !u.uid.equals(me) && place(u, c.p("province"), c.p("city"))
                    && is(gender, u.gender) && job(work, type.equals("1") ? u.work : u.profession)
                    && is(prosubt, u.prosubt)) {
                found.add(0, u);
            }
        }
        JSONObject r = new JSONObject();
        JSONArray data = new JSONArray();
        for (User u : page(found, c.p("page"))) {
            r.put(u.uid, obj("r", st.r(me, u.uid), "is_eo", st.isEo(me, u.uid)));
            data.put(user(st, u));
        }
        return obj("status", "0", "r", r, "data", data);
    }

    /** The friends feed: my posts and those of whom I follow, newest first, each with its comments. */
    private static JSONObject feed(Store st, StubServer.Call c) throws JSONException {
        String me = c.p("uid");
        List<Row> rows = new ArrayList<>();
        Map<Row, String[]> kinds = new IdentityHashMap<>();
        for (String[] k : FEED) {
            for (Row r : st.table(k[0])) {
                if (r.f("uid").equals(me) || st.follows.contains(me + ">" + r.f("uid"))) {
                    rows.add(r);
                    kinds.put(r, k);
                }
            }
        }
        rows.sort(Comparator.comparingInt((Row r) -> Integer.parseInt(r.id())).reversed());
        JSONArray data = new JSONArray();
        for (Row r : page(rows, c.p("page"))) {
            String[] k = kinds.get(r);
            JSONObject o = item(st, r, k[1]).put("btype", k[0]).put("comments", comments(st, k[0], r.id()));
            if (k[0].equals("dianping")) {
                o.put("bussdata", user(st, st.users.getOrDefault(r.f("buid"), NOBODY))).put("tgdata", obj("tgname",
                        r.f("tgname"), "tgid", r.f("tgid"), "price", r.f("price"), "tgprice", r.f("tgprice"), "tgpic", r.f("tgpic")));
            } else if (k[0].equals("weibo") && !r.f("imgs").isEmpty() && !r.f("imgs").startsWith("/")) {
                String name = r.f("imgs").split("\\|")[0];
                o.put("imgs", "/udata/albums/" + r.f("uid") + "/" + name.substring(0, 6) + "/" + name);
            } else if (k[0].equals("tg")) {
                o.put("tgpic", "/udata/tg/" + r.f("tgpic"));
            }
            Row p = r.f("posttype").isEmpty() ? null
                    : st.row(r.f("posttype").matches("photo|pic") ? "album" : r.f("posttype"), r.f("postid"));
            if (p != null) {
                User pu = author(st, p);
                o.put("post", new JSONObject(p).put("postname", pu.nickname).put("postid", p.id())
                        .put("postuid", pu.uid).put("photo", pu.photo));
            }
            data.put(o);
        }
        int unread = 0;
        for (Row m : st.table("comment")) {
            boolean reply = m.f("isreply").equals("1");
            if (m.f(reply ? "rcuid" : "postuid").equals(me) && !m.f(reply ? "ruid" : "rcuid").equals(me)
                    && !m.f("isaread").equals("1")) {
                unread++;
            }
        }
        return obj("status", "0", "interactNum", unread, "maxpage", (rows.size() + PAGE - 1) / PAGE,
                "data", obj("data", data));
    }

    /** The comments and replies on a post, oldest first, with their writers' names and gifts. */
    private static JSONArray comments(Store st, String btype, String postid) throws JSONException {
        JSONArray a = new JSONArray();
        for (Row m : st.table("comment")) {
            if (m.f("btype").equals(btype) && m.f("postid").equals(postid)) {
                User rc = st.users.getOrDefault(m.f("rcuid"), NOBODY), r = st.users.getOrDefault(m.f("ruid"), NOBODY);
                JSONArray gifts = new JSONArray();
                for (String gid : m.f("gids").split(",")) {
                    Row g = st.row("gift", gid);
                    if (g != null) {
                        gifts.put(new JSONObject(g).put("gid", gid));
                    }
                }
                a.put(new JSONObject(m).put("rcid", m.id()).put("rcnickname", rc.nickname).put("rcphoto", rc.photo)
                        .put("rnickname", r.nickname).put("rphoto", r.photo).put("gifts", gifts));
            }
        }
        return a;
    }

    /** A life post's dianping as dp_… keys: the reviewed business, then the review itself. */
    private static JSONObject lifeDp(Store st, Row p) throws JSONException {
        JSONObject b = user(st, st.users.getOrDefault(p.f("buid"), NOBODY)), d = new JSONObject();
        for (Iterator<String> i = b.keys(); i.hasNext(); ) {
            String k = i.next();
            d.put("dp_" + k, b.get(k));
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("uid")) {
                d.put("dp_" + e.getKey(), e.getValue());
            }
        }
        return d.put("dp_provinces", b.get("local_provinces")).put("dp_city", b.get("local_city"))
                .put("dp_utype", b.get("type")).put("dp_wp", p.f("allwadi"));
    }

    /** The author's user fields, the row's own fields, and the row id under idKey. */
    private static JSONObject item(Store st, Row r, String idKey) throws JSONException {
        JSONObject o = user(st, author(st, r));
        for (Map.Entry<String, String> e : r.entrySet()) {
            o.put(e.getKey(), e.getValue());
        }
        return idKey.equals("blogid") ? o.put(idKey, r.id()).put("bloguid", r.f("uid")) : o.put(idKey, r.id());
    }

    /** A user as the lists show one; work "A/B" splits into work and workpos, dianping is the mean review score. */
    private static JSONObject user(Store st, User u) throws JSONException {
        String[] job = u.work.split("/", 2);
        int fans = 0, reviews = 0;
        float score = 0;
        for (String f : st.follows) {
            fans += f.endsWith(">" + u.uid) ? 1 : 0;
        }
        for (Row d : st.table("dianping")) {
            if (d.f("buid").equals(u.uid)) {
                reviews++;
                score += Float.parseFloat(d.f("rank"));
            }
        }
        return obj("uid", u.uid, "type", u.type, "nickname", u.nickname, "photo", u.photo, "gender", u.gender,
                "brithday", u.brithday, "local_provinces", u.local_provinces, "local_city", u.local_city,
                "work", job[0], "workpos", job.length > 1 ? job[1] : "", "profession", u.profession,
                "prosubt", u.prosubt, "comaddr", u.comaddr, "comphone", u.comphone, "tagtype", u.tagtype,
                "wabilv", u.wabilv, "his_wadi", u.wadi, "fans_num", fans,
                "dianping", reviews == 0 ? "0" : String.valueOf(score / reviews));
    }

    private static User author(Store st, Row r) {
        return st.users.getOrDefault(r.f("uid"), NOBODY);
    }

    /** Whether a filter value lets value through: empty, 全部 and 全国 let all through. */
    private static boolean is(String filter, String value) {
        return filter.isEmpty() || filter.equals("全部") || filter.equals("全国") || filter.equals(value);
    }

    private static boolean place(User u, String province, String city) {
        return is(province, u.local_provinces) && is(city, u.local_city);
    }

    /** Whether a job "A/B" (each part may be 全部) matches a stored "A/B". */
    private static boolean job(String filter, String value) {
        String[] f = filter.split("/", 2), v = (value + "/").split("/", 3);
        return is(f[0], v[0]) && (f.length < 2 || is(f[1], v[1]));
    }

    private static <T> List<T> page(List<T> rows, String page) {
        int p = Integer.parseInt(page);
        return rows.subList(Math.min(rows.size(), (p - 1) * PAGE), Math.min(rows.size(), p * PAGE));
    }
}
