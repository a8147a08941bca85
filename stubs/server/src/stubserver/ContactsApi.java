// Backend stand-in (see StubServer), contacts area: follow and unfollow (a follow writes the followed user a
// notice), the follow / business / fans lists with their filters, the blacklist, reporting a user and the people and
// business searches. Relations come from Store.follows and Store.blacks (Store.r); it starts with none.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class ContactsApi {
    /** Setting: rows per page of every list here. */
    static final int PAGE = 20;

    static void addTo(StubServer s) {
        Store st = s.store;
        // Either side's block refuses a follow with 150.
        s.add("/relation/appa", c -> {
            String me = c.p("uid"), to = c.p("fuid");
            if (!st.users.containsKey(me) || !st.users.containsKey(to)) {
                return obj("status", "1");
            }
            if (me.equals(to)) {
                return obj("status", "3");
            }
            if (st.blacks.contains(me + ">" + to) || st.blacks.contains(to + ">" + me)) {
                return obj("status", "150");
            }
            if (!st.follows.add(me + ">" + to)) {
                return obj("status", "5");
            }
            st.insert("notice", to, "auid", me, "ntext", "关注了你");
            return obj("status", "0", "r", st.r(me, to), "is_eo", st.isEo(me, to));
        });
        s.add("/relation/appd", c -> st.follows.remove(c.p("uid") + ">" + c.p("fuid"))
                ? obj("status", "0", "r", st.r(c.p("uid"), c.p("fuid")), "is_eo", st.isEo(c.p("uid"), c.p("fuid")))
                : obj("status", "1"));
        // uid = whose list, loginuid = the viewer the relations (rcr) are for.
        s.add("/relation/appfollows", c -> relations(st, c, users(st, u -> st.follows.contains(c.p("uid") + ">" + u.uid)
                && u.type.equals("1") && job(u.work, c.p("work")))));
        s.add("/relation/appbusiness", c -> relations(st, c, users(st, u -> st.follows.contains(c.p("uid") + ">" + u.uid)
                && u.type.equals("2") && job(u.profession, c.p("profession"))
                && (c.p("prosubt").isEmpty() || c.p("prosubt").equals(u.prosubt)))));
        s.add("/relation/appfans", c -> {
            User me = st.users.get(c.p("uid"));
            return relations(st, c, users(st, u -> st.follows.contains(u.uid + ">" + c.p("uid"))
                    && (!c.p("city").equals("同城") || me != null && me.local_city.equals(u.local_city))));
        });
        s.add("/relation/appab", c -> {
            String me = c.p("uid"), b = c.p("buid");
            if (me.equals(b) || !st.users.containsKey(b) || !st.blacks.add(me + ">" + b)) {
                return obj("status", "1");
            }
            st.follows.remove(me + ">" + b);
            st.follows.remove(b + ">" + me);
            return obj("status", "0");
        });
        s.add("/relation/appbd", c -> st.blacks.remove(c.p("uid") + ">" + c.p("buid"))
                ? obj("status", "0", "r", st.r(c.p("uid"), c.p("buid"))) : obj("status", "1"));
        s.add("/relation/appblacks", c -> list(st, c, users(st, u -> st.blacks.contains(c.p("uid") + ">" + u.uid)), false));
        // One report per reporter and user; 3 for oneself.
        s.add("/report/appureport", c -> {
            String me = c.p("uid"), who = c.p("reuid");
            if (me.equals(who) || !st.users.containsKey(who) || c.p("rtype").isEmpty()) {
                return obj("status", "3");
            }
            for (Row r : st.table("report")) {
                if (r.f("uid").equals(me) && r.f("type").equals("user") && r.f("reuid").equals(who)) {
                    return obj("status", "2");
                }
            }
            st.insert("report", me, "type", "user", "reuid", who, "rtype", c.p("rtype"));
            return obj("status", "0");
        });
        s.add("/social/appsearchuser", c -> search(st, c, "1"));
        s.add("/life/appsearchuser", c -> search(st, c, "2"));
    }

    /** Persons ("1") or businesses ("2") but me whose nickname or 蛙号 holds the word, not blocked either way. */
    private static JSONObject search(Store st, StubServer.Call c, String type) throws JSONException {
        String me = c.p("uid"), word = c.p("nickname");
        return list(st, c, users(st, u -> u.type.equals(type) && !u.uid.equals(me) && !word.isEmpty()
                && (u.nickname.contains(word) || u.uname.contains(word))
                && !st.blacks.contains(me + ">" + u.uid) && !st.blacks.contains(u.uid + ">" + me)), true);
    }

    private static List<User> users(Store st, Predicate<User> which) {
        List<User> out = new ArrayList<>();
        for (User u : st.users.values()) {
            if (which.test(u)) {
                out.add(u);
            }
        }
        return out;
    }

    /** A job filter "A/B" ("全部" matches any part) against a stored job "A/B". */
    private static boolean job(String job, String filter) {
        String[] f = filter.split("/", 2), j = job.split("/", 2);
        return (f[0].isEmpty() || f[0].equals("全部") || f[0].equals(j[0]))
                && (f.length < 2 || f[1].equals("全部") || j.length > 1 && f[1].equals(j[1]));
    }

    /** A contact list of uid with the counts (rnum) of uid's follows and fans. */
    private static JSONObject relations(Store st, StubServer.Call c, List<User> users) throws JSONException {
        String of = c.p("uid");
        int follow = 0, friend = 0, member = 0, myb = 0, fans = 0;
        for (User u : st.users.values()) {
            String r = st.r(of, u.uid);
            follow += r.equals("follow") ? 1 : 0;
            friend += r.equals("friend") ? 1 : 0;
            member += r.equals("member") ? 1 : 0;
            myb += r.equals("myb") ? 1 : 0;
            fans += st.follows.contains(u.uid + ">" + of) ? 1 : 0;
        }
        return list(st, c, users, true).put("rnum", new JSONObject().put("followNum", follow).put("friendNum", friend)
                .put("memberNum", member).put("mybNum", myb).put("fansNum", fans));
    }

    /** One page of users as cards, with their relations to the viewer (loginuid, else uid) when rcr is asked. */
    private static JSONObject list(Store st, StubServer.Call c, List<User> users, boolean rcr) throws JSONException {
        String viewer = c.p("loginuid").isEmpty() ? c.p("uid") : c.p("loginuid");
        JSONArray data = new JSONArray();
        JSONObject rs = new JSONObject();
        int page = Math.max(1, Integer.parseInt("0" + c.p("page")));
        for (User u : users.subList(Math.min(users.size(), (page - 1) * PAGE), Math.min(users.size(), page * PAGE))) {
            data.put(card(st, u));
            rs.put(u.uid, obj("r", st.r(viewer, u.uid), "is_eo", st.isEo(viewer, u.uid)));
        }
        JSONObject o = obj("status", "0", "data", data);
        return rcr ? o.put("rcr", rs) : o;
    }

    /** A user as the lists show one; a person's job "A/B" splits into work and workpos. */
    static JSONObject card(Store st, User u) throws JSONException {
        String[] job = u.work.split("/", 2);
        int fans = 0, n = 0, rank = 0;
        for (String f : st.follows) {
            fans += f.endsWith(">" + u.uid) ? 1 : 0;
        }
        for (Row r : st.table("dianping")) {
            if (r.f("buid").equals(u.uid)) {
                n++;
                rank += r.n("rank");
            }
        }
        return obj("uid", u.uid, "type", u.type, "nickname", u.nickname, "uname", new JSONArray(u.uname),
                "gender", u.gender, "brithday", u.brithday, "local_provinces", u.local_provinces, "local_city", u.local_city,
                "work", job[0], "workpos", job.length > 1 ? job[1] : "", "tagtype", u.tagtype, "photo", u.photo,
                "wabilv", u.wabilv, "his_wadi", u.wadi, "fans_num", fans, "comaddr", u.comaddr,
                "comphone", u.comphone, "profession", u.profession, "dianping", n == 0 ? "0" : String.valueOf((float) rank / n));
    }
}
