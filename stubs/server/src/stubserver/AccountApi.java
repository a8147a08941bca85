// Backend stand-in (see StubServer), account area: replaces the backend's SMS code, register, login and
// find-password endpoints (/suser personal, /buser business), the two profile steps after them (avatar
// upload included), the profile card, the Me summary and the invite (a reward to the inviter, whom the new user then
// follows). It starts with no accounts.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;
import java.util.concurrent.ThreadLocalRandom;

import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class AccountApi {
    /** Setting: frog tickets (wadi) paid to the inviter for each accepted invite. */
    static final int SPWADI = 100;

    static void addTo(StubServer s) {
        Store st = s.store;
        for (String type : new String[] {"1", "2"}) {
            String dir = type.equals("1") ? "/suser/" : "/buser/";
            s.add(dir + "appgetpcode", c -> {
                if (!c.p("phone").matches("1\\d{10}")) {
                    return obj("status", "1");
                }
                // A signed-in user asks a code to bind this number: "2" when another account has it.
                User me = st.signedIn(c.cookie), has = st.byPhone(c.p("phone"));
                if (me != null && has != null && has != me) {
                    return obj("status", "2");
                }
                String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
                st.sms.put(c.p("phone"), code);
                return obj("status", "0", "res", obj("code", code));
            });
            s.add(dir + "appdoreg", c -> {
                if (!c.p("phone").matches("1\\d{10}") || c.p("pwd").isEmpty()) {
                    return obj("status", "1");
                }
                if (st.byPhone(c.p("phone")) != null) {
                    return obj("status", "2");
                }
                User u = new User();
                u.uid = st.newId();
                u.type = type;
                u.phone = c.p("phone");
                u.pwd = c.p("pwd");
                st.users.put(u.uid, u);
                c.setCookie = st.session(u.uid);
                return obj("status", "0", "uid", u.uid);
            });
            s.add(dir + "appdologin", c -> {
                User u = st.byPhone(c.p("phone"));
                if (u == null || !u.type.equals(type) || !u.pwd.equals(c.p("pwd"))) {
                    return obj("status", "1");
                }
                c.setCookie = st.session(u.uid);
                return obj("status", "0", "step", u.step, "userdata", userdata(u));
            });
            s.add(dir + "appdofindpwd", c -> {
                User u = st.byPhone(c.p("phone"));
                if (u == null || !u.type.equals(type) || c.p("pwd").isEmpty()) {
                    return obj("status", "1");
                }
                u.pwd = c.p("pwd");
                return obj("status", "0");
            });
        }
        s.add("/user/doappregpro", c -> regPro(st, c, "1"));
        s.add("/business/doappregpro", c -> regPro(st, c, "2"));
        s.add("/user/doappregintro", c -> regIntro(st, c, "1"));
        s.add("/business/doappregintro", c -> regIntro(st, c, "2"));
        s.add("/index/getappu", c -> {
            User u = st.users.get(c.p("uid"));
            if (u == null) {
                return obj("status", "1");
            }
            String b = u.brithday;
            return obj("status", "0", "u", obj("nickname", u.nickname, "photo", u.photo, "gender", u.gender,
                    "brithday", b.matches("\\d{8}") ? b.substring(0, 4) + "年" + b.substring(4, 6) + "月" + b.substring(6) + "日" : b,
                    "local_provinces", u.local_provinces, "local_city", u.local_city, "work", u.work,
                    "profession", u.profession, "prosubt", u.prosubt, "comaddr", u.comaddr, "comphone", u.comphone,
                    "tagtype", u.tagtype, "introduce", u.introduce));
        });
        s.add("/index/getappuo", c -> {
            User u = st.users.get(c.p("uid"));
            return u == null ? obj("status", "1") : obj("status", "0", "weinum", MeApi.weinum(st, u), "udata", obj("udata",
                    obj("uid", u.uid, "uname", new JSONArray(u.uname), "nickname", u.nickname, "wadi", u.wadi, "wabi", u.wabi,
                    "wabilv", u.wabilv, "photo", u.photo)));
        });
        s.add("/index/appnewspreadu", c -> {
            User u = st.users.get(c.p("uid")), by = st.users.get(c.p("iid"));
            if (u == null || by == null || by == u || !u.inviter.isEmpty()) {
                return obj("status", "1");
            }
            u.inviter = by.uid;
            st.follows.add(u.uid + ">" + by.uid);
            by.wadi += SPWADI;
            st.insert("spread", by.uid, "beuid", u.uid, "wadi", String.valueOf(SPWADI));
            return obj("status", "0");
        });
    }

    /** Profile step 1: personal (nickname, gender 男 or 女, birthday, home, job) or business (name, address, phone, trade). */
    private static JSONObject regPro(Store st, StubServer.Call c, String type) throws JSONException {
        User u = st.users.get(c.p("uid"));
        if (u == null || !u.type.equals(type) || c.p("nickname").isEmpty() || type.equals("1") && !c.p("gender").matches("[男女]")) {
            return obj("status", "1");
        }
        u.nickname = c.p("nickname");
        u.local_provinces = c.p("local_provinces");
        u.local_city = c.p("local_city");
        u.tagtype = c.p("tags");
        u.introduce = c.p("introduce");
        if (type.equals("1")) {
            u.gender = c.p("gender");
            u.brithday = c.p("brithday");
            u.work = c.p("work");
        } else {
            u.comaddr = c.p("comaddr");
            u.comphone = c.p("comphone");
            u.profession = c.p("profession");
            u.prosubt = c.p("prosubt");
        }
        saveAvatar(st, u, c.p("photoa"));
        if (u.step == 1) {
            u.step = 2;
        }
        return obj("status", "0", "userdata", userdata(u));
    }

    /** Profile step 2: tags and introduction. */
    private static JSONObject regIntro(Store st, StubServer.Call c, String type) throws JSONException {
        User u = st.users.get(c.p("uid"));
        if (u == null || !u.type.equals(type) || c.p("tags").isEmpty()) {
            return obj("status", "1");
        }
        u.tagtype = c.p("tags");
        u.introduce = c.p("introduce");
        if (u.step == 2) {
            u.step = 0;
        }
        return obj("status", "0", "userdata", userdata(u));
    }

    /** Stores a base64 JPEG ("" keeps the old one) as both avatar files and renews the photo token. */
    static void saveAvatar(Store st, User u, String photoa) {
        if (!photoa.isEmpty()) {
            byte[] jpg = Base64.getMimeDecoder().decode(photoa);
            st.files.put("/udata/avatar/" + u.uid + "/avatar_big.jpg", jpg);
            st.files.put("/udata/avatar/" + u.uid + "/avatar_app.jpg", jpg);
            u.photo = String.valueOf(System.currentTimeMillis());
        }
    }

    /** The signed-in user as the login and profile answers carry it; work "A/B" splits into work and workpos. */
    static JSONObject userdata(User u) throws JSONException {
        String[] job = (u.type.equals("1") ? u.work : u.profession).split("/", 2);
        return obj("udata", obj("uid", u.uid, "phone", u.phone, "nickname", u.nickname, "uname", new JSONArray(u.uname),
                        "wabi", u.wabi, "wadi", u.wadi, "type", u.type, "local_provinces", u.local_provinces,
                        "local_city", u.local_city, "wabilv", u.wabilv, "photo", u.photo),
                "profile", obj("gender", u.gender, "work", job[0], "workpos", job.length > 1 ? job[1] : "",
                        "prosubt", u.prosubt));
    }
}
