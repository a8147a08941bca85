// Backend stand-in (see StubServer), details area: comments, replies and gifts on every kind of post,
// deleting comments and posts, pins (贴墙: tier n costs n × the kind's price in Store.prices and pins for n
// days), reposts, the interactions on my content, a short video's (dianbo) comments and header, and the detail
// pages as plain HTML. A gift costs the giver its price in diamonds and pays the author as many frog tickets.
// Settings: the gift catalogue GIFTS (rows of table "gift", pictures generated under /udata/gift/),
// MAX_COMMENTS and MAX_REPOSTS per user and post, PAGE rows per page.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class DetailsApi {
    /** Setting: the gifts, name and price in diamonds. */
    static final String[][] GIFTS = {{"鲜花", "1"}, {"掌声", "2"}, {"蛋糕", "5"}, {"香吻", "10"}, {"钻戒", "50"}, {"跑车", "100"}};
    static final int MAX_COMMENTS = 3, MAX_REPOSTS = 3, PAGE = 10;
    /** Post tables; pin price keys by a path's first part. */
    static final String[] POSTS = {"weibo", "blog", "album", "video", "music", "dianping", "dianbo", "tg"};
    static final Map<String, String> TQ = Map.of("weibo", "weibotq", "blog", "blogtq", "photo", "phototq",
            "video", "videotq", "music", "musictq", "dianping", "dptq", "dianbo", "dianbotq", "tg", "tgtq");

    static void addTo(StubServer s) throws IOException {
        Store st = s.store;
        for (String[] g : GIFTS) {
            Row r = st.insert("gift", "", "gname", g[0], "wadi", g[1], "wabi", g[1], "gcate", "1");
            r.put("gpic", "/udata/gift/" + r.id() + ".jpg");
            st.files.put(r.f("gpic"), picture(st.table("gift").size()));
        }
        s.add("/index/getappgift", c -> {
            User u = st.users.get(c.p("uid"));
            return u == null ? obj("status", "1") : obj("status", "0", "wabi", u.wabi, "data", gifts(st.table("gift")));
        });
        for (String p : new String[] {"/blog/apprespond", "/weibo/doappcomment", "/photo/doappcomment",
                "/video/apprespond", "/dianping/appcomdp", "/dianbo/apprespond"}) {
            s.add(p, c -> comment(st, c));
        }
        for (String p : new String[] {"/blog/appreplyto", "/weibo/doappreply", "/photo/doappreply", "/video/appreplyto",
                "/music/appreplyto", "/dianping/doappdpreply", "/dianbo/appreplyto"}) {
            s.add(p, c -> reply(st, c));
        }
        for (String p : new String[] {"/blog/appdelreply", "/weibo/appdelreply", "/photo/appdelcomment",
                "/video/appdelreply", "/dianping/appdeldpcom", "/dianbo/appdelreply"}) {
            s.add(p, c -> deleteComment(st, c));
        }
        for (String p : new String[] {"/weibo/appdelwb", "/blog/delappblog", "/photo/appdelbatch", "/music/appdelmusic",
                "/video/appdelvideo", "/dianping/appdeldp", "/dianbo/appdeldianbo"}) {
            s.add(p, c -> {
                Row post = post(st, id(c));
                if (post == null || !post.f("uid").equals(c.p("uid"))) {
                    return obj("status", "1");
                }
                String kind = kind(st, post);
                st.table(kind).remove(post);
                st.table("comment").removeIf(r -> r.f("postid").equals(post.id()));
                // A life post that shows this blog or review goes with it.
                st.table("life").removeIf(r -> post.id().equals(r.f(kind.equals("blog") ? "blog_id" : "dp_id")));
                return obj("status", "0");
            });
        }
        for (Map.Entry<String, String> k : TQ.entrySet()) {
            s.add("/" + k.getKey() + "/appnewtq", c -> pin(st, c, st.prices.get(k.getValue())));
        }
        s.add("/weibo/appdoforward", c -> {
            String me = c.p("uid");
            if (!st.users.containsKey(me)) {
                return obj("status", "1");
            }
            if (st.table("weibo").stream().filter(r -> r.f("uid").equals(me) && r.f("postid").equals(c.p("postid"))
                    && r.f("posttype").equals(c.p("posttype"))).count() >= MAX_REPOSTS) {
                return obj("status", "3");
            }
            Row r = st.insert("weibo", me, "msg", c.p("msg"), "imgs", "", "picnum", "0", "posttype", c.p("posttype"),
                    "postid", c.p("postid"), "postuid", c.p("postuid"), "commentnum", "0", "allwadi", "0");
            r.put("wid", r.id());
            return obj("status", "0");
        });
        // Comments on my posts and replies to me, newest first; listing them marks them read.
        s.add("/index/appgetinteraction", c -> {
            String me = c.p("uid");
            List<Row> rows = new ArrayList<>();
            for (Row r : st.table("comment")) {
                if (!r.f("uid").equals(me) && r.f(r.f("isreply").equals("0") ? "postuid" : "rcuid").equals(me)) {
                    rows.add(0, r);
                }
            }
            JSONArray data = new JSONArray();
            for (Row r : page(rows, c.p("page"))) {
                Row post = post(st, r.f("postid")), to = st.row("comment", r.f("frcid"));
                JSONObject d = new JSONObject(r).put("rcid", r.id()).put("rcnickname", name(st, r.f("rcuid")))
                        .put("rnickname", name(st, r.f("ruid"))).put("rtext", to == null ? "" : to.f("rctext"))
                        .put("title", post == null ? "" : title(post)).put("pid", post == null ? "" : post.f("pid"));
                if (post != null && r.f("btype").equals("dianbo")) {
                    d = user(st.users.get(post.f("uid")), d).put("vid", post.id()).put("his_wadi", post.f("allwadi"));
                    for (String k : new String[] {"vhtml5", "vpic", "vpwidth", "vpheight", "vname", "commentnum", "createtime"}) {
                        d.put(k, post.f(k));
                    }
                }
                data.put(user(st.users.get(r.f("uid")), obj("createtime", r.f("createtime"), "btype", r.f("btype"),
                        "data", d, "gifts", gifts(gifts(st, r.f("gids"))))));
                r.put("isaread", "1");
            }
            return obj("status", "0", "data", data);
        });
        // Top-level comments newest first (from lasttime down when given), their replies and gifts.
        s.add("/dianbo/getappcomments", c -> {
            List<Row> top = new ArrayList<>();
            for (Row r : st.table("comment")) {
                if (r.f("postid").equals(c.p("vid")) && r.f("isreply").equals("0")
                        && (c.p("lasttime").isEmpty() || r.n("createtime") <= Integer.parseInt(c.p("lasttime")))) {
                    top.add(0, r);
                }
            }
            JSONObject udata = new JSONObject();
            JSONArray data = new JSONArray();
            for (Row r : page(top, c.p("page"))) {
                JSONArray replys = new JSONArray();
                for (Row x : st.table("comment")) {
                    if (x.f("isreply").equals("1") && x.f("rercid").equals(r.id())) {
                        replys.put(new JSONObject(x).put("rcid", x.id()).put("rnickname", name(st, x.f("ruid")))
                                .put("rcnickname", name(st, x.f("rcuid"))).put("vuid", x.f("postuid")).put("vid", x.f("postid")));
                        udata.put(x.f("ruid"), user(st.users.get(x.f("ruid")), new JSONObject()));
                    }
                }
                data.put(user(st.users.get(r.f("uid")), new JSONObject(r)).put("rcid", r.id()).put("rercid", r.id())
                        .put("frcid", r.id()).put("rcnickname", name(st, r.f("uid"))).put("vuid", r.f("postuid"))
                        .put("replys", replys).put("gifts", gifts(gifts(st, r.f("gids")))));
            }
            return obj("status", "0", "udata", udata, "data", data);
        });
        // r: the viewer's relation to the author ("black" when the viewer blocked the author).
        s.add("/dianbo/appdianboviews", c -> {
            Row v = st.row("dianbo", c.p("vid"));
            if (v == null) {
                return obj("status", "1");
            }
            String me = c.p("uid"), a = v.f("uid");
            return obj("status", "0", "r", obj("r", st.blacks.contains(me + ">" + a) ? "black" : st.r(me, a),
                    "is_eo", st.isEo(me, a)), "data", user(st.users.get(a), new JSONObject(v)));
        });
        for (String p : new String[] {"/weibo/detail", "/blog/view", "/photo/view", "/video/videoviews",
                "/music/musicviews", "/dianping/detail", "/dianbo/dianboviews"}) {
            s.add(p, c -> html(st, post(st, id(c))));
        }
    }

    /** A top-level comment, with gifts paid from the commenter's diamonds to the author's tickets. */
    private static JSONObject comment(Store st, StubServer.Call c) throws JSONException {
        String me = c.p("loginuid").isEmpty() ? c.p("uid") : c.p("loginuid"), text = c.p("rctext") + c.p("ct");
        Row post = post(st, id(c));
        User u = st.users.get(me);
        List<Row> gifts = gifts(st, c.p("gifts"));
        if (post == null || u == null || text.isEmpty() && gifts.isEmpty()) {
            return obj("status", "1");
        }
        String owner = post.f("uid");
        if (st.blacks.contains(owner + ">" + me)) {
            return obj("status", "150");
        }
        if (st.table("comment").stream().filter(r -> r.f("postid").equals(post.id()) && r.f("uid").equals(me)
                && r.f("isreply").equals("0")).count() >= MAX_COMMENTS) {
            return obj("status", "5");
        }
        if (!gifts.isEmpty() && owner.equals(me)) {
            return obj("status", "6");
        }
        int sum = gifts.stream().mapToInt(g -> g.n("wadi")).sum();
        if (sum > u.wabi) {
            return obj("status", "7");
        }
        Row r = st.insert("comment", me, "btype", kind(st, post), "postid", post.id(), "postuid", owner, "rcuid", me,
                "ruid", "", "rctext", text, "isreply", "0", "rercid", "", "frcid", "", "gids", c.p("gifts"), "isaread", "0");
        post.add("commentnum", 1);
        u.wabi -= sum;
        post.add("allwadi", sum);
        st.users.get(owner).wadi += sum;
        for (Row g : gifts) {
            st.insert("gifttx", me, "touid", owner, "gid", g.id(), "wadi", g.f("wadi"), "rcid", r.id());
        }
        return obj("status", "0", "data", obj("rcid", r.id(), "rcuid", me, "rctext", text, "nickname", u.nickname,
                "photo", u.photo, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "giftRes", gifts(gifts)));
    }

    /** A reply by uid to user rcuid's comment frcid under top-level comment rercid. */
    private static JSONObject reply(Store st, StubServer.Call c) throws JSONException {
        String me = c.p("uid"), to = c.p("rcuid"), text = c.p("rctext") + c.p("ct");
        Row post = post(st, id(c));
        User u = st.users.get(me);
        if (post == null || u == null || text.isEmpty()) {
            return obj("status", "1");
        }
        if (st.row("comment", c.p("rercid")) == null || st.row("comment", c.p("frcid")) == null) {
            return obj("status", "2");
        }
        if (st.blacks.contains(post.f("uid") + ">" + me) || st.blacks.contains(to + ">" + me)) {
            return obj("status", "150");
        }
        Row r = st.insert("comment", me, "btype", kind(st, post), "postid", post.id(), "postuid", post.f("uid"),
                "rcuid", to, "ruid", me, "rctext", text, "isreply", "1", "rercid", c.p("rercid"), "frcid", c.p("frcid"),
                "gids", "", "isaread", "0");
        return obj("status", "0", "data", obj("rcid", r.id(), "rcuid", to, "ruid", me, "rctext", text,
                "rcnickname", name(st, to), "rnickname", u.nickname, "photo", u.photo));
    }

    /** Deletes uid's comment (a top-level one with its replies); "1" when it carries gifts. */
    private static JSONObject deleteComment(Store st, StubServer.Call c) throws JSONException {
        Row r = st.row("comment", c.p("rcid"));
        if (r == null || !r.f("uid").equals(c.p("uid"))) {
            return obj("status", "2");
        }
        if (!r.f("gids").isEmpty()) {
            return obj("status", "1");
        }
        boolean top = r.f("isreply").equals("0");
        st.table("comment").removeIf(x -> x == r || top && x.f("rercid").equals(r.id()));
        Row post = post(st, r.f("postid"));
        if (top && post != null) {
            post.add("commentnum", -1);
        }
        return obj("status", "0");
    }

    /** Pins uid's post for tplevel days (after a pin still running) at tplevel × price diamonds; "7" when short. */
    private static JSONObject pin(Store st, StubServer.Call c, int price) throws JSONException {
        Row post = post(st, id(c));
        User u = st.users.get(c.p("uid"));
        int days = c.p("tplevel").matches("[123]") ? Integer.parseInt(c.p("tplevel")) : 0;
        if (post == null || u == null || !post.f("uid").equals(u.uid) || days == 0) {
            return obj("status", "1");
        }
        if (days * price > u.wabi) {
            return obj("status", "7");
        }
        u.wabi -= days * price;
        post.put("tq_level", "" + days);
        post.put("tq_until", "" + (Math.max(System.currentTimeMillis() / 1000, post.n("tq_until")) + days * 86400L));
        return obj("status", "0");
    }

    /** The post id a call names, by the first of its kinds' keys it has. */
    private static String id(StubServer.Call c) {
        for (String k : new String[] {"wid", "blogid", "pid", "apid", "vid", "mid", "dp", "tgid", "id"}) {
            if (!c.p(k).isEmpty()) {
                return c.p(k);
            }
        }
        return "";
    }

    /** The post of any kind with that id (ids are unique over all tables); a photo batch also by a photo's pid. */
    static Row post(Store st, String id) {
        for (String t : POSTS) {
            for (Row r : st.table(t)) {
                if (("|" + r.id() + "|" + r.f("pid") + "|" + r.f("pids") + "|").contains("|" + id + "|")) {
                    return r;
                }
            }
        }
        return null;
    }

    static String kind(Store st, Row post) {
        for (String t : POSTS) {
            if (st.table(t).contains(post)) {
                return t;
            }
        }
        return "";
    }

    static String title(Row p) {
        for (String k : new String[] {"btitle", "vname", "tgname", "aname", "msg"}) {
            if (!p.f(k).isEmpty()) {
                return p.f(k);
            }
        }
        return "";
    }

    private static String name(Store st, String uid) {
        User u = st.users.get(uid);
        return u == null ? "" : u.nickname;
    }

    /** o with u's card (the user fields the lists show). */
    private static JSONObject user(User u, JSONObject o) throws JSONException {
        return o.put("uid", u.uid).put("type", u.type).put("nickname", u.nickname).put("photo", u.photo)
                .put("gender", u.gender).put("wabilv", "" + u.wabilv).put("local_provinces", u.local_provinces)
                .put("local_city", u.local_city).put("work", u.work).put("comaddr", u.comaddr);
    }

    /** The gift rows of a list of ids like "3,7". */
    private static List<Row> gifts(Store st, String ids) {
        List<Row> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Row g = st.row("gift", id);
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    private static JSONArray gifts(List<Row> gifts) throws JSONException {
        JSONArray a = new JSONArray();
        for (Row g : gifts) {
            a.put(new JSONObject(g).put("gid", g.id()));
        }
        return a;
    }

    private static <T> List<T> page(List<T> all, String n) {
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt("0" + n)) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** The post as a plain page: title, author, text, pictures, video or link, and its comments. */
    private static String html(Store st, Row p) {
        if (p == null) {
            return "<!DOCTYPE html><html><body><p>该内容已被删除</p></body></html>";
        }
        String t = esc(title(p)), html = p.f("content") + p.f("tgcontext");
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(t)
                .append("</title></head><body><h1>").append(t).append("</h1><p>").append(esc(name(st, p.f("uid"))))
                .append("</p>").append(html.isEmpty() ? "<p>" + esc(p.f("msg") + p.f("bcontent")) + "</p>" : html);
        for (String k : new String[] {"pic", "toppic", "vpic"}) {
            if (p.f(k).startsWith("/")) {
                b.append("<img src=\"").append(esc(p.f(k))).append("\">");
            }
        }
        if (!p.f("vhtml5").isEmpty()) {
            b.append("<video controls src=\"").append(esc(p.f("vhtml5"))).append("\"></video>");
        }
        if (!p.f("route").isEmpty()) {
            b.append("<p><a href=\"").append(esc(p.f("route"))).append("\">").append(esc(p.f("route"))).append("</a></p>");
        }
        if (p.containsKey("tgname")) {
            b.append("<input type=\"hidden\" id=\"tgtext\" value=\"").append(esc(p.f("tgname"))).append("\">");
        }
        b.append("<ul>");
        for (Row r : st.table("comment")) {
            if (r.f("postid").equals(p.id())) {
                b.append("<li>").append(esc(name(st, r.f("uid")) + (r.f("isreply").equals("1") ? "回复" + name(st, r.f("rcuid")) : "")
                        + "：" + r.f("rctext"))).append("</li>");
            }
        }
        return b.append("</ul></body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small single-colour JPEG, the hue picked by n. */
    private static byte[] picture(int n) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(n / 7f, 0.6f, 0.9f);
        for (int i = 0; i < 48 * 48; i++) {
            img.setRGB(i % 48, i / 48, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
