// Backend stand-in's data (see StubServer): what the endpoints store, kept in memory; it starts empty.
// Tests reach it through StubServer.start().store (e.g. to put a balance); lock on it while the app runs.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** An account. type "1" person, "2" business; step: 1 = profile step 1 due, 2 = step 2 due, 0 = complete. */
    public static class User {
        public String uid, type, phone, pwd, nickname = "", gender = "", brithday = "", local_provinces = "",
                local_city = "", work = "", profession = "", prosubt = "", comaddr = "", comphone = "", tagtype = "",
                introduce = "", photo = "", inviter = "";
        public final List<String> uname = new ArrayList<>();
        public int step = 1, wabi, wadi, wabilv;
    }

    /** Accounts by uid. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Served files by path ("/udata/avatar/{uid}/avatar_big.jpg" ...). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The last SMS code sent to each phone (what the user would read on the phone). */
    public final Map<String, String> sms = new HashMap<>();
    private int lastId;

    /** A new id (one sequence for every kind of record). */
    String newId() {
        return String.valueOf(++lastId);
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
