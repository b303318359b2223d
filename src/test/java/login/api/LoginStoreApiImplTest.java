/*
 * Exercises the session API over the shared login store in four cases: a saved phone, ticket and
 * uid; a QR login; a ticket saved with uid 0; and biz status combined with a nav-to-biz map. Setup
 * registers the application context so the store can reach its preferences. Teardown clears the
 * login state because every test works on the same store instance.
 */
package login.api;

import android.content.Context;

import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import app.login.store.LoginStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The session API over the login state: what counts as logged in, the biz accounts and the nav-to-biz mapping. */
@RunWith(RobolectricTestRunner.class)
public class LoginStoreApiImplTest {

    private final LoginStoreApiImpl api = new LoginStoreApiImpl();

    @org.junit.Before
    public void setUp() {
        app.core2.AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        LoginStore.getInstance().clearLoginState();
    }

    @Test
    public void savedSessionIsLoggedInAndKeptInPreferences() {
        api.saveLoginInfo("13800000000", "tk-1", 42L, 1);
        assertTrue(api.isLoggedIn());
        assertEquals("42", api.getUid());
        // The saved local number comes back with the +86 prefix added.
        assertEquals("+8613800000000", api.getFullPhone());
        // The ticket is persisted under the "token" key of the "login_store" preferences, so it
        // outlives the in-memory state.
        assertEquals("tk-1", RuntimeEnvironment.getApplication().getSharedPreferences("login_store", Context.MODE_PRIVATE).getString("token", null));

        LoginStore.getInstance().clearLoginState();
        assertFalse(api.isLoggedIn());
        assertNull(api.getPhone());
    }

    @Test
    public void qrLoginSessionIsLoggedIn() {
        BaseLoginSuccessResponse data = new BaseLoginSuccessResponse();
        data.ticket = "tk-qr";
        data.uid = 9L;
        data.role = 1;
        LoginStore.getInstance().saveQrLoginData(data);
        assertTrue(api.isLoggedIn());
        assertEquals("9", api.getUid());
    }

    @Test
    public void tokenWithoutUidIsASessionButNotLoggedIn() {
        // A uid of 0 leaves a session with a ticket, but it does not count as logged in, so the
        // phone is hidden and not even id -1 counts as a biz login.
        api.saveLoginInfo("13800000000", "tk-2", 0L, 1);
        assertTrue(api.hasSession());
        assertFalse(api.isLoggedIn());
        assertNull(api.getPhone());
        assertFalse(api.isBizLogin(-1));
    }

    @Test
    public void bizLoginFollowsBizStatusAndNavMapping() {
        api.saveLoginInfo("13800000000", "tk-3", 7L, 1);
        AllBizStatusData data = new AllBizStatusData();
        data.bizInfoList = new ArrayList<>();
        AllBizStatusData.BizInfo closed = new AllBizStatusData.BizInfo();
        closed.bizId = 260;
        closed.bizStatus = 404;
        data.bizInfoList.add(closed);
        data.appData = new AllBizStatusData.AppData();
        data.appData.navBizIdMap = new HashMap<>();
        data.appData.navBizIdMap.put("oil", 260);
        LoginStore.getInstance().setAllBizStatus(data);

        // Biz 260 is listed with status 404, so it is not logged in. Biz 261 has no entry and -1
        // names no biz, and both report true here, where the session has a uid.
        assertFalse(api.isBizLogin(260));
        assertTrue(api.isBizLogin(261));
        assertTrue(api.isBizLogin(-1));
        // The nav map turns the "oil" key into biz id 260.
        assertEquals(260, api.getBizIdForNav("oil"));
    }
}
