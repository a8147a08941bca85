// Backend stand-in's data (see StubServer): what the endpoints store, kept in memory; it starts empty.
// Tests reach it through StubServer.start().store (e.g. to put a balance); lock on it while the app runs.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    /** An account. type "1" person, "2" business; step: 1 = profile step 1 due, 2 = step 2 due, 0 = complete. */
    public static class User {
        public String uid, type, phone, pwd, nickname = "", gender = "", brithday = "", local_provinces = "",
                local_city = "", work = "", profession = "", prosubt = "", comaddr = "", comphone = "", tagtype = "",
                introduce = "", photo = "", inviter = "";
        public final List<String> uname = new ArrayList<>();
        public int step = 1, wabi, wadi, wabilv;
        public boolean zfno; // a withdrawal account is bound (WalletApi)
    }

    /**
     * A stored row: a post of any kind (weibo, blog, album, video, music, dianbo, dianping, tg, social, life),
     * a comment or reply, a private message, a notice, an order, a report ... Its fields by the names the
     * endpoints use; id, uid and createtime (epoch seconds) are always set.
     */
    public static class Row extends LinkedHashMap<String, String> {
        public String id() {
            return get("id");
        }

        public String f(String key) {
            String v = get(key);
            return v == null ? "" : v;
        }

        public int n(String key) {
            String v = get(key);
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        }

        public void add(String key, int by) {
            put(key, String.valueOf(n(key) + by));
        }
    }

    /** Rows by table name ("weibo", "blog", "comment", "message", "notice", "order" ...), oldest first. */
    public final Map<String, List<Row>> tables = new HashMap<>();
    /** Follows as "uid>fuid" (uid follows fuid); blacklist as "uid>buid" (uid blocked buid). */
    public final Set<String> follows = new LinkedHashSet<>(), blacks = new LinkedHashSet<>();

    /** A new row in table, with a new id, uid and createtime, then the given key, value pairs. */
    public Row insert(String table, String uid, String... kv) {
        Row r = new Row();
        r.put("id", newId());
        r.put("uid", uid);
        r.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        for (int i = 0; i < kv.length; i += 2) {
            r.put(kv[i], kv[i + 1]);
        }
        table(table).add(r);
        return r;
    }

    public List<Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public Row row(String table, String id) {
        for (Row r : table(table)) {
            if (r.id().equals(id)) {
                return r;
            }
        }
        return null;
    }

    /**
     * The relation of me to other as the app reads it: "black" (I blocked them); I follow a business "myb", a person
     * "follow", or both ways "friend" ("member" when I am a business); "fans" (they follow me) or "none".
     */
    public String r(String me, String other) {
        boolean to = follows.contains(me + ">" + other), from = follows.contains(other + ">" + me);
        return blacks.contains(me + ">" + other) ? "black" : to && type(other).equals("2") ? "myb"
                : to && from ? (type(me).equals("2") ? "member" : "friend") : to ? "follow" : from ? "fans" : "none";
    }

    private String type(String uid) {
        User u = users.get(uid);
        return u == null ? "" : u.type;
    }

    /** "1" when both follow each other. */
    public String isEo(String me, String other) {
        return follows.contains(me + ">" + other) && follows.contains(other + ">" + me) ? "1" : "0";
    }

    /**
     * Settings: the diamonds one day of pin (贴墙, tier n = n days) costs per kind of post. Pins are kept on
     * the post row as tq_level and tq_until (epoch seconds).
     */
    public final Map<String, Integer> prices = new LinkedHashMap<>(Map.of("weibotq", 10, "phototq", 10,
            "videotq", 10, "blogtq", 10, "dptq", 10, "musictq", 10, "dianbotq", 10, "lifetq", 10,
            "socialtq", 10, "tgtq", 20));

    /** Accounts by uid. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Served files by path ("/udata/avatar/{uid}/avatar_big.jpg" ...). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The last SMS code sent to each phone (what the user would read on the phone). */
    public final Map<String, String> sms = new HashMap<>();
    /** Signed-in sessions: the cookie's sid -> uid. */
    public final Map<String, String> sessions = new HashMap<>();
    private int lastId;

    /** A new id (one sequence for every kind of record). */
    String newId() {
        return String.valueOf(++lastId);
    }

    /** A new session of uid (as logging in makes); returns the cookie to set. */
    public String session(String uid) {
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, uid);
        return "sid=" + sid + "; path=/";
    }

    /** The user whose session the request's Cookie header carries, or null. */
    public User signedIn(String cookie) {
        return cookie == null ? null : users.get(sessions.get(cookie.replaceAll("(?s).*sid=([^;]*).*", "$1")));
    }

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }
}
