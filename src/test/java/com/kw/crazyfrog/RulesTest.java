/*
 * Checks, without the stub server, the stored user values of CommonUtil, the loadData parse path
 * of two network classes, and the two-level list of SelectWorkPopupWindow. Each test builds what
 * it needs on the Robolectric application and asserts return values directly.
 */
package com.kw.crazyfrog;

import android.app.Application;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kw.crazyfrog.customeview.SelectWorkPopupWindow;
import com.kw.crazyfrog.network.BlackNameNetwork;
import com.kw.crazyfrog.network.LoginRegisterNetwork;
import com.kw.crazyfrog.util.CommonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the account and list screens rest on: the stored user, the parse path, a parser's status handling. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void storedUserValuesAndLogout() {
        Application app = RuntimeEnvironment.getApplication();
        // A key never set reads back as an empty string, not null.
        assertEquals("", CommonUtil.getUerMessage(app, "uid"));
        // The list form sets several keys at once; the single-pair form sets cookie without
        // clearing them.
        CommonUtil.setUerMessageMore(app, new ArrayList<>(Arrays.asList("uid", "type", "LoginFlag")),
                new ArrayList<>(Arrays.asList("7", "2", "LoginFlag")));
        CommonUtil.setUerMessageMore(app, "cookie", "sid=1");
        assertEquals("7", CommonUtil.getUerMessage(app, "uid"));
        assertEquals("2", CommonUtil.getUerMessage(app, "type"));
        assertEquals("sid=1", CommonUtil.getUerMessage(app, "cookie"));
        CommonUtil.clearUerMessage(app);
        // After clearing, both the login flag and uid read back empty.
        assertEquals("", CommonUtil.getUerMessage(app, "LoginFlag"));
        assertEquals("", CommonUtil.getUerMessage(app, "uid"));
    }

    @Test
    public void loadDataParsesOrGivesNull() throws Exception {
        LoginRegisterNetwork n = new LoginRegisterNetwork();
        // Code 2000 with a JSON body returns a JSONObject; the last argument may be null here.
        assertEquals("0", ((JSONObject) n.loadData(2000, "{\"status\":\"0\"}", 0, null)).getString("status"));
        // A non-JSON body under the same code yields null instead of throwing.
        assertNull(n.loadData(2000, "<html>502</html>", 0, ""));
        // The same valid body under another code, 1234, also yields null.
        assertNull(n.loadData(1234, "{\"status\":\"0\"}", 0, ""));
    }

    @Test
    public void listParserReadsStatusAndPaging() {
        BlackNameNetwork n = new BlackNameNetwork();
        // Status "1" gives null rather than a list.
        assertNull(n.loadData(1000, "{\"status\":\"1\",\"data\":[]}", 1, ""));
        List<?> first = (List<?>) n.loadData(1000, "{\"status\":\"0\",\"data\":[{\"uid\":\"3\",\"type\":\"1\",\"gender\":\"女\"}]}", 1, "");
        assertEquals(1, first.size());
        // One row on page 1 leaves loading more enabled; the empty page 2 then returns an empty
        // list and turns it off.
        assertTrue(n.isLoadMore());
        assertTrue(((List<?>) n.loadData(1000, "{\"status\":\"0\",\"data\":[]}", 2, "")).isEmpty());
        assertFalse(n.isLoadMore());
    }

    @Test
    public void jobPickerTakesTheChildOfTheCategoryTapped() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        View v = new SelectWorkPopupWindow(RuntimeEnvironment.getApplication(), text, "userwork_data").getContentView();
        ListView first = v.findViewById(R.id.ly_first_list), second = v.findViewById(R.id.ly_second_list);
        // The second list is clicked before the category; the expected text joins the category
        // name and child name with two spaces, a dash and two spaces.
        second.performItemClick(null, 3, 3);
        first.performItemClick(null, 1, 1);
        v.findViewById(R.id.btn_sure).performClick();
        assertEquals("教育  -  教师", text.getText().toString());
    }
}
