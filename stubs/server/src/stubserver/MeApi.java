// Backend stand-in (see StubServer), Me area: profile edits (personal /suser, business /buser), phone binding,
// password change, real-name verification (table "verification"), feedback (table "feedback", pictures under
// /udata/feedback/), the settings summary and the tag catalogue.
// Settings: TAGS, the tags offered to pick from. A verification is approved or rejected outside the app
// (its row's s: 0 under review, 1 approved, 2 rejected with reason).
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.Store.Row;
import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class MeApi {
    /** Setting: the tag catalogue (/user/getapptag). */
    private static final String[] TAGS = {"旅游", "美食", "电影", "音乐", "运动", "摄影", "读书", "游戏", "宠物", "购物"};
    /** The kinds of post listed as a user's own posts (only businesses make deals, "tg"). */

    static void addTo(StubServer s) {
        Store st = s.store;
        s.add("/suser/doappeditpersonal", c -> {
            User u = user(st, c, "1");
            if (u == null || c.p("nickname").isEmpty()) {
                return obj("status", "1");
            }
            u.nickname = c.p("nickname");
            u.brithday = c.p("brithday");
            u.local_provinces = c.p("local_provinces");
            u.local_city = c.p("local_city");
            u.work = c.p("work");
            u.tagtype = c.p("tags");
            u.introduce = c.p("introduce");
            AccountApi.saveAvatar(st, u, c.p("photoa"));
            return obj("status", "0", "ures", AccountApi.userdata(u));
        });
        s.add("/buser/doappeditp", c -> {
            User u = user(st, c, "2");
            if (u == null || c.p("nickname").isEmpty()) {
                return obj("status", "1");
            }
            // The screen shows "A/B/C" (trade / sub-trade / third level) and may send it back whole.
            String[] job = c.p("profession").split("/");
            u.nickname = c.p("nickname");
            u.comaddr = c.p("comaddr");
            u.local_provinces = c.p("local_provinces");
            u.local_city = c.p("local_city");
            u.profession = job.length > 1 ? job[0] + "/" + job[1] : c.p("profession");
            u.prosubt = job.length > 2 ? job[2] : c.p("prosubt");
            u.comphone = c.p("comphone");
            u.tagtype = c.p("tags");
            u.introduce = c.p("introduce");
            AccountApi.saveAvatar(st, u, c.p("photoa"));
            return obj("status", "0", "ures", AccountApi.userdata(u));
        });
        for (String type : new String[] {"1", "2"}) {
            String dir = type.equals("1") ? "/suser/" : "/buser/";
            s.add(dir + "appdobindphone", c -> {
                User u = user(st, c, type), other = st.byPhone(c.p("phone"));
                if (u == null || !c.p("phone").matches("1\\d{10}")) {
                    return obj("status", "1");
                }
                if (other != null && other != u) {
                    return obj("status", "2");
                }
                u.phone = c.p("phone");
                return obj("status", "0");
            });
            s.add(dir + "appdoeditpwd", c -> {
                User u = user(st, c, type);
                if (u == null) {
                    return obj("status", "1");
                }
                if (!u.pwd.equals(c.p("oldpwd"))) {
                    return obj("status", "3");
                }
                if (c.p("newpwd").isEmpty() || !c.p("newpwd").equals(c.p("repwd"))) {
                    return obj("status", "1");
                }
                u.pwd = c.p("newpwd");
                return obj("status", "0");
            });
            s.add(dir + "appauth", c -> {
                Row v = lastV(st, c.p("uid"));
                if (v == null) {
                    return obj("status", "0", "s", "-1");
                }
                JSONObject last = new JSONObject(v);
                last.put("vid", v.id());
                return obj("status", "0", "s", v.f("s"), "lastV", last);
            });
            s.add(dir + "appreauth", c -> {
                Row v = lastV(st, c.p("uid"));
                if (v == null || !v.id().equals(c.p("vid")) || v.f("s").equals("0")) {
                    return obj("status", "1");
                }
                v.put("redo", "1");
                return obj("status", "0");
            });
            s.add(dir + "appcancel", c -> {
                Row v = lastV(st, c.p("uid"));
                if (v == null || v.remove("redo") == null) {
                    return obj("status", "1");
                }
                return obj("status", "0");
            });
            s.add(dir + "appdoauth", c -> {
                User u = user(st, c, type);
                Row v = lastV(st, c.p("uid"));
                String[] keys = type.equals("1") ? new String[] {"truename", "truename", "gender", "gender", "phone", "phone",
                        "home_provinces", "province", "home_city", "city", "age", "age", "idnum", "idnum"}
                        : new String[] {"allcomname", "comname", "contacts", "contacts", "phone", "phone", "addr", "address",
                        "bussnum", "license"};
                List<String> kv = new ArrayList<>(List.of("s", "0", "reason", ""));
                for (int i = 0; i < keys.length; i += 2) {
                    kv.add(keys[i]);
                    kv.add(c.p(keys[i + 1]));
                }
                String[] files = {"avatarauth", "avatar_auth.jpg", "cardauth", "auth.jpg", "realauth", "real.jpg"};
                if (u == null || v != null && v.get("redo") == null || kv.subList(4, kv.size()).contains("")
                        || c.p(files[0]).isEmpty() || c.p(files[2]).isEmpty() || c.p(files[4]).isEmpty()) {
                    return obj("status", "1");
                }
                if (v != null) {
                    v.remove("redo");
                }
                st.insert("verification", u.uid, kv.toArray(new String[0]));
                for (int i = 0; i < files.length; i += 2) {
                    st.files.put("/udata/avatar/" + u.uid + "/" + files[i + 1], Base64.getMimeDecoder().decode(c.p(files[i])));
                }
                return obj("status", "0");
            });
        }
        s.add("/contact/appcontacts", c -> {
            if (st.users.get(c.p("uid")) == null || c.p("contact_msg").trim().isEmpty()) {
                return obj("status", "1");
            }
            JSONArray in = new JSONArray(c.p("contact_msgpics").isEmpty() ? "[]" : c.p("contact_msgpics"));
            Row f = st.insert("feedback", c.p("uid"), "contact_msg", c.p("contact_msg"));
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < in.length(); i++) {
                String path = "/udata/feedback/" + f.id() + "_" + i + ".jpg";
                st.files.put(path, Base64.getMimeDecoder().decode(in.getString(i)));
                paths.add(path);
            }
            f.put("pics", String.join("|", paths));
            return obj("status", "0");
        });
        s.add("/index/appconfig", c -> {
            User u = st.users.get(c.p("uid"));
            if (u == null) {
                return obj("status", "1");
            }
            long blacknum = st.blacks.stream().filter(b -> b.startsWith(u.uid + ">")).count();
            Row v = lastV(st, u.uid);
            boolean isv = v != null && (v.f("s").equals("1") || v.f("s").equals("3"));
            return obj("status", "0", "res", obj("blacknum", blacknum, "phone", u.phone, "isv", isv ? "1" : "0"));
        });
        s.add("/user/getapptag", c -> obj("status", "0", "tags", new JSONArray(TAGS)));
    }

    /** The calling account when it is of the given type. */
    private static User user(Store st, StubServer.Call c, String type) {
        User u = st.users.get(c.p("uid"));
        return u != null && u.type.equals(type) ? u : null;
    }

    /** The user's latest verification record, or null. */
    private static Row lastV(Store st, String uid) {
        Row last = null;
        for (Row r : st.table("verification")) {
            if (r.f("uid").equals(uid)) {
                last = r;
            }
        }
        return last;
    }

    /** Unused coupons: my bought orders not yet used (personal) or the unused orders of my deals (business). */
    static int weinum(Store st, User u) {
        int n = 0;
        for (Row o : st.table("order")) {
            if (o.f("status").equals("0") && (u.type.equals("1") ? o.f("uid") : o.f("tguid")).equals(u.uid)) {
                n++;
            }
        }
        return n;
    }
}
