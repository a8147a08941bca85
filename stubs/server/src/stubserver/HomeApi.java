// Backend stand-in (see StubServer), home page area: the header of a user's home page
// (UserPHomeActivity / UserBHomeActivity). The store keeps no follows, blacklist or posts yet, so the
// relation is "none" and every count 0 until it does.
package stubserver;

import stubserver.Store.User;

import static stubserver.StubServer.obj;

final class HomeApi {
    static void addTo(StubServer s) {
        Store st = s.store;
        // uid = the page's owner, loginuid = the viewer; r is the viewer's relation to the owner.
        s.add("/index/getapphome", c -> {
            User u = st.users.get(c.p("uid"));
            if (u == null) {
                return obj("status", "1");
            }
            return obj("status", "0",
                    "u", obj("uid", u.uid, "type", u.type, "nickname", u.nickname, "photo", u.photo, "gender", u.gender,
                            "wabilv", u.wabilv, "local_provinces", u.local_provinces, "local_city", u.local_city),
                    "r", obj("r", "none", "is_eo", "0"),
                    "totdtnum", 0, "totfollownum", 0, "totbusinessnum", 0, "tottgnum", 0, "totfansnum", 0,
                    "totweibonum", 0, "totblognum", 0, "totphotonum", 0, "totpshnum", 0, "totvideonum", 0,
                    "totmusicnum", 0, "totdianpingnum", 0);
        });
    }
}
