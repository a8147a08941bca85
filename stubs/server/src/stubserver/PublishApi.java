// Backend stand-in (see StubServer), publishing area: the pin prices with the diamond balance
// (…/appgetnowwabd) and the creation of every kind of post: weibo, blog, photo batch (album), video and
// music links, short video (dianbo), life and social posts, deals (tg). A pin (贴墙) bought at creation is
// paid in diamonds (tier n costs n × the kind's price in Store.prices and pins for n days); "7" when the
// diamonds don't cover it. Uploaded pictures and videos (Base64 fields) become files served under /udata/….
// Settings: none beyond Store.prices.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class PublishApi {
    private static final Pattern DATA_IMG = Pattern.compile("data:image/\\w+;base64,([^\"']+)");

    /** Fills a new post row from the call; its answer goes back to the app. */
    interface Fill {
        JSONObject fill(User u, Row r) throws Exception;
    }

    static void addTo(StubServer s) {
        Store st = s.store;
        for (String kind : new String[] {"weibo", "blog", "photo", "video", "music", "dianping", "dianbo", "life", "social", "tg"}) {
            s.add("/" + kind + "/appgetnowwabd", c -> {
                User u = st.users.get(c.p("uid"));
                if (u == null) {
                    return obj("status", "1");
                }
                JSONObject o = obj("status", "0", "wabi", u.wabi);
                for (Map.Entry<String, Integer> p : st.prices.entrySet()) {
                    o.put(p.getKey(), p.getValue().toString());
                }
                return o;
            });
        }
        s.add("/weibo/appdowb", c -> post(st, c, "weibo", "weibotq", c.p("tplevel"), (u, r) -> {
            JSONArray pics = new JSONArray(c.p("picStr").isEmpty() ? "[]" : c.p("picStr"));
            List<String> names = new ArrayList<>();
            for (int i = 0; i < pics.length(); i++) {
                String name = newName();
                image(st, "/udata/albums/" + u.uid + "/" + name.substring(0, 6) + "/" + name, pics.getString(i));
                names.add(name);
            }
            r.put("wid", r.id());
            r.put("msg", c.p("msg"));
            r.put("imgs", String.join("|", names));
            r.put("img", names.isEmpty() ? "" : "/udata/albums/" + u.uid + "/" + names.get(0).substring(0, 6) + "/" + names.get(0));
            r.put("picnum", String.valueOf(names.size()));
            return obj("status", "0", "wid", r.id());
        }));
        s.add("/blog/doappadd", c -> post(st, c, "blog", "blogtq", c.p("tptime"), (u, r) -> {
            List<String> pics = new ArrayList<>();
            String html = inline(st, c.p("content"), "/udata/blog/" + u.uid + "/", pics);
            String text = html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            String top = pics.isEmpty() ? "" : pics.get(0);
            r.put("blogid", r.id());
            r.put("bloguid", u.uid);
            r.put("btitle", c.p("title"));
            r.put("content", html);
            r.put("bcontent", text.length() > 100 ? text.substring(0, 100) : text);
            r.put("bcatname", c.p("bcatname"));
            r.put("toppic", top);
            r.put("img", top);
            r.put("imgs", top);
            r.put("picnum", String.valueOf(pics.size()));
            return obj("status", "0", "blogid", r.id());
        }));
        // One photo per call; the first (abatch "") opens the batch (one album post), the next ones join it.
        s.add("/photo/doappadd", c -> {
            Row batch = st.row("album", c.p("abatch"));
            Fill add = (u, r) -> {
                String name = newName(), pid = st.newId();
                String path = image(st, "/udata/albums/" + u.uid + "/" + name.substring(0, 6) + "/" + name, c.p("picStr"));
                r.put("pid", pid);
                r.put("pic", path);
                r.put("pids", r.f("pids").isEmpty() ? pid : r.f("pids") + "|" + pid);
                r.put("pics", r.f("pics").isEmpty() ? path : r.f("pics") + "|" + path);
                r.add("picnum", 1);
                return obj("status", "0", "pid", pid, "aid", r.f("aid"), "abatch", r.id());
            };
            if (batch != null && batch.f("uid").equals(c.p("uid"))) {
                return add.fill(st.users.get(batch.f("uid")), batch);
            }
            return post(st, c, "album", "phototq", c.p("tplevel"), (u, r) -> {
                String aid = st.newId();
                for (Row a : st.table("album")) {
                    if (a.f("uid").equals(u.uid) && a.f("aname").equals(c.p("pcatname"))) {
                        aid = a.f("aid");
                    }
                }
                r.put("apid", r.id());
                r.put("aid", aid);
                r.put("aname", c.p("pcatname"));
                return add.fill(u, r);
            });
        });
        for (String kind : new String[] {"video", "music"}) {
            s.add("/" + kind + (kind.equals("video") ? "/appvideoname" : "/appmusicname"), c -> {
                String status = linkStatus(st, kind, c.p("youkuUrl"));
                String[] path = c.p("youkuUrl").split("/");
                return status.equals("0") ? obj("status", "0", "title", path[path.length - 1]) : obj("status", status);
            });
            s.add("/" + kind + "/doappaddv", c -> {
                String status = linkStatus(st, kind, c.p("route"));
                return !status.equals("0") ? obj("status", status) : post(st, c, kind, kind + "tq", c.p("tptime"), (u, r) -> {
                    r.put("vid", r.id());
                    r.put("vname", c.p("vname"));
                    r.put("route", c.p("route"));
                    r.put("vcatname", c.p("vcatname"));
                    r.put("vpic", "");
                    return obj("status", "0", "vid", r.id(), "vpic", "");
                });
            });
        }
        s.add("/dianbo/doappadd", c -> post(st, c, "dianbo", "dianbotq", c.p("tplevel"), (u, r) -> {
            String name = newName(), video = "/udata/dianbo/" + u.uid + "/" + name.replace(".jpg", ".mp4");
            st.files.put(video, Base64.getMimeDecoder().decode(c.p("video")));
            r.put("vid", r.id());
            r.put("vname", c.p("vname"));
            r.put("vpic", c.p("vpic").isEmpty() ? "" : image(st, "/udata/dianbo/" + u.uid + "/" + name, c.p("vpic")));
            r.put("vhtml5", "https://app.example" + video);
            r.put("vpwidth", c.p("vpwidth"));
            r.put("vpheight", c.p("vpheight"));
            return obj("status", "0", "vid", r.id(), "vhtml5", r.f("vhtml5"));
        }));
        s.add("/life/appgetblog", c -> {
            JSONArray data = new JSONArray();
            for (Row b : page(mine(st, "blog", c.p("uid")), c.p("page"))) {
                data.put(obj("blogid", b.id(), "btitle", b.f("btitle")));
            }
            return obj("status", "0", "data", data);
        });
        s.add("/life/appgetdp", c -> {
            JSONArray data = new JSONArray();
            for (Row d : page(mine(st, "dianping", c.p("uid")), c.p("page"))) {
                data.put(obj("mid", d.id(), "unickname", st.users.getOrDefault(d.f("buid"), new User()).nickname, "msg", d.f("msg")));
            }
            return obj("status", "0", "data", data);
        });
        s.add("/life/doappadd", c -> {
            Row ref = st.row(c.p("postType").equals("blog") ? "blog" : "dianping", c.p("id"));
            if (ref == null || !ref.f("uid").equals(c.p("uid")) || c.p("tptime").isEmpty()) {
                return obj("status", "1");
            }
            return post(st, c, "life", "lifetq", c.p("tptime"), (u, r) -> {
                r.put("tid", r.id());
                r.put("dataType", c.p("postType"));
                r.put(c.p("postType").equals("blog") ? "blog_id" : "dp_id", ref.id());
                r.put("channel", c.p("channel"));
                return obj("status", "0");
            });
        });
        s.add("/social/appupic", c -> {
            List<JSONObject> photos = new ArrayList<>();
            for (Row a : mine(st, "album", c.p("uid"))) {
                String[] pids = a.f("pids").split("\\|"), pics = a.f("pics").split("\\|");
                for (int i = pids.length - 1; i >= 0; i--) {
                    photos.add(obj("pid", pids[i], "aid", a.f("aid"), "pic", pics[i]));
                }
            }
            return obj("status", "0", "data", new JSONArray(page(photos, c.p("page"))));
        });
        s.add("/social/doappadd", c -> {
            String pic = null;
            for (Row a : mine(st, "album", c.p("uid"))) {
                List<String> pids = List.of(a.f("pids").split("\\|"));
                if (a.f("aid").equals(c.p("aid")) && pids.contains(c.p("pid"))) {
                    pic = a.f("pics").split("\\|")[pids.indexOf(c.p("pid"))];
                }
            }
            if (pic == null || c.p("tptime").isEmpty()) {
                return obj("status", "1");
            }
            String path = pic;
            return post(st, c, "social", "socialtq", c.p("tptime"), (u, r) -> {
                r.put("msg", c.p("intro"));
                r.put("channel", c.p("channel"));
                r.put("sub", c.p("sub"));
                r.put("aid", c.p("aid"));
                r.put("pid", c.p("pid"));
                r.put("pic", path);
                return obj("status", "0");
            });
        });
        // Deals are for business accounts; any other account is "not verified for deals" (5).
        s.add("/tg/appchknewtg", c -> obj("status", isBusiness(st, c) ? "0" : "5"));
        s.add("/tg/appnewtg", c -> !isBusiness(st, c) ? obj("status", "5") : post(st, c, "tg", "tgtq", c.p("tptime"), (u, r) -> {
            String name = newName();
            image(st, "/udata/tg/" + u.uid + "/" + name, c.p("tgpic"));
            r.put("tgid", r.id());
            r.put("tgname", c.p("tgname"));
            r.put("tgpic", u.uid + "/" + name);
            r.put("tgprice", c.p("tgprice"));
            r.put("price", c.p("price"));
            r.put("num", c.p("num"));
            r.put("starttime", c.p("starttime"));
            r.put("endtime", c.p("endtime"));
            r.put("tgcontext", inline(st, c.p("tgcontext"), "/udata/tg/" + u.uid + "/", new ArrayList<>()));
            r.put("tgtype", c.p("tgtype"));
            r.put("tgsubtype", c.p("tgsubtype"));
            return obj("status", "0", "tgid", r.id());
        }));
    }

    /**
     * A new post of uid in table, filled by fill, with the pin of tier level ("" none) paid from the author's
     * diamonds: "1" for an unknown author, "7" when the diamonds don't cover the pin (nothing is stored).
     */
    private static JSONObject post(Store st, StubServer.Call c, String table, String price, String level, Fill fill) throws Exception {
        User u = st.users.get(c.p("uid"));
        if (u == null) {
            return obj("status", "1");
        }
        int days = level.isEmpty() ? 0 : Integer.parseInt(level), cost = days * st.prices.get(price);
        if (cost > u.wabi) {
            return obj("status", "7");
        }
        Row r = st.insert(table, u.uid, "commentnum", "0", "allwadi", "0");
        JSONObject answer = fill.fill(u, r);
        if (days > 0) {
            u.wabi -= cost;
            r.put("tq_level", level);
            r.put("tq_until", String.valueOf(r.n("createtime") + days * 86400L));
        }
        return answer;
    }

    /** "0" for a new http(s) link, "1" when a post of kind already has it, "2" when it is no link. */
    private static String linkStatus(Store st, String kind, String url) {
        if (!url.matches("https?://\\S+")) {
            return "2";
        }
        for (Row r : st.table(kind)) {
            if (r.f("route").equals(url)) {
                return "1";
            }
        }
        return "0";
    }

    private static boolean isBusiness(Store st, StubServer.Call c) {
        User u = st.users.get(c.p("uid"));
        return u != null && u.type.equals("2");
    }

    /** uid's rows of table, newest first. */
    private static List<Row> mine(Store st, String table, String uid) {
        List<Row> rows = new ArrayList<>();
        for (Row r : st.table(table)) {
            if (r.f("uid").equals(uid)) {
                rows.add(r);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    /** Page n (from 1) of 20 items. */
    private static <T> List<T> page(List<T> all, String n) {
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(n.isEmpty() ? "1" : n)) - 1) * 20);
        return all.subList(from, Math.min(all.size(), from + 20));
    }

    private static String newName() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12) + ".jpg";
    }

    /** Stores a Base64 JPEG at path and, as the app's smaller "_app" variant, at the same path with "_app"; returns path. */
    private static String image(Store st, String path, String b64) {
        byte[] jpg = Base64.getMimeDecoder().decode(b64);
        st.files.put(path, jpg);
        st.files.put(path.replace(".jpg", "_app.jpg"), jpg);
        return path;
    }

    /** The HTML with each inline data-URI picture stored as a file under dir and replaced by its path (added to paths). */
    private static String inline(Store st, String html, String dir, List<String> paths) {
        Matcher m = DATA_IMG.matcher(html);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String path = image(st, dir + newName(), m.group(1));
            paths.add(path);
            m.appendReplacement(b, path);
        }
        m.appendTail(b);
        return b.toString();
    }
}
