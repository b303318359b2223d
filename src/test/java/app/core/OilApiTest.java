package app.core;

import android.app.Application;
import android.os.Looper;

import com.didi.oil.model.HomeBeanV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.core2.AppContextHolder;
import app.launcher.task.AppLinkInitTask;
import app.network.request.FullListenerAdapter;
import app.ui.util.EnvManager;
import backend.BackendServer;
import e.g.h0.api.StationSearchWithLocationRequest;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The oil business API: the station search that the home list sends (StationSearchWithLocationRequest)
 * goes out through the REST client as AppLinkInitTask sets it up (NetworkManager), reaches the back-end stand-in and its answer is parsed into HomeBeanV3, the model the home and map screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class OilApiTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // The provider that the service registry names for LoginUserInfo (the registry is out of the build until all
        // of its providers compile).
        if (OneLoginFacade.storeApi == null) {
            OneLoginFacade.storeApi = new LoginStoreApiImpl();
        }
        AppLinkInitTask.init();
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void brandAndGradeFilteredStationSearchIsParsedIntoTheHomeModelCheapestFirst() throws Exception {
        AtomicReference<HomeBeanV3> page = new AtomicReference<>();
        new StationSearchWithLocationRequest(new FullListenerAdapter<HomeBeanV3>() {
            @Override
            public void onSuccess(HomeBeanV3 data) {
                page.set(data);
            }
        }, 1, "4879454965524071455", "1", 30, null, 1, 39.9087, 116.4605).execute();
        for (int i = 0; i < 500 && page.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(page.get());
        // Only Sinopec stations that sell that grade; sortType 1 (the filter's 低价) asks for the
        // cheaper first, though it is the farther one.
        assertEquals(2, page.get().getTotal());
        assertEquals("1004", page.get().getStoreList().get(0).storeId);
        assertEquals("1001", page.get().getStoreList().get(1).storeId);
        assertTrue(page.get().getStoreList().get(0).distance >= page.get().getStoreList().get(1).distance);
        assertFalse(page.get().metaData.brands.isEmpty());
    }
}
