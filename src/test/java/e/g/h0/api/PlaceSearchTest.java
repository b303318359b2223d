/*
 * Robolectric tests of the station search against the local backend: the place suggest request
 * turns typed text into places, and the agent search turns a chosen place's position into the
 * stations around it. setUp points EnvManager at the started backend and configures HttpManager
 * before any request is built; tearDown clears the local backend again so that later tests use the
 * normal hosts. Requests answer asynchronously, so the tests poll with await until a listener has
 * stored its result in an AtomicReference.
 */
package e.g.h0.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.oil.model.AgentsearchBean;
import com.didi.oil.model.SuggestBean;
import com.didi.ph.foundation.impl.utils.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.core2.AppContextHolder;
import app.http.HttpManager;
import app.http.NetworkConfig;
import app.http2.CommonParams;
import app.launcher.task.AppLinkInitTask;
import app.network.ErrorHandler;
import app.network.HostResolver;
import app.network.ResponseParser;
import app.network.request.FullListenerAdapter;
import app.ui.util.EnvManager;
import app.ui.util.UIUtils;
import backend.BackendServer;
import login.api.LoginStoreApiImpl;
import login.api.OneLoginFacade;

/**
 * The station map's search box as MapAndListActivity runs it: the typed text goes to the place suggest service,
 * the chosen place's position to the destination search, which answers the stations around it, nearest first.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        UIUtils.init(app);
        // the login store as ServiceRegistry registers it (the registry is not in the build yet)
        OneLoginFacade.storeApi = new LoginStoreApiImpl();
        AppLinkInitTask.init();
        // Has to run before the requests are built so that they go to the local backend.
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        HttpManager.initWithConfig(app, NetworkConfig.builder()
                .setKeyGenerator(new ResponseParser())
                .setConverter(new HostResolver())
                .setStorage(new ErrorHandler()));
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper each round, about 5 s in
     * all; it returns without failing on timeout and leaves that check to the caller.
     */
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs any callback posted just before the loop stopped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * city selects the city filter (0 in the second test, 1 in the first); the search position is
     * fixed.
     */
    private static SuggestBean suggest(int city, String text) throws InterruptedException {
        AtomicReference<String> body = new AtomicReference<>();
        new SuggestListRequest(new FullListenerAdapter<String>() {
            @Override
            public void onSuccess(String data) {
                body.set(data);
            }
        }, city, 39.9087, 116.4605, text).addHeaders(CommonParams.commonParams()).execute();
        await(body);
        assertNotNull(body.get());
        // The raw body is parsed with Gson into the suggest model.
        return GsonUtil.fromJson(body.get(), SuggestBean.class);
    }

    @Test
    public void typedTextFindsPlacesAndTheStationsAroundTheChosenOne() throws Exception {
        SuggestBean places = suggest(1, "sanlitun");
        assertEquals(1, places.data.list.size());
        SuggestBean.DataDTO.ListDTO place = places.data.list.get(0);
        assertEquals("Sanlitun Village", place.displayname);

        AtomicReference<AgentsearchBean> answer = new AtomicReference<>();
        new AgentSearchRequest(new FullListenerAdapter<AgentsearchBean>() {
            @Override
            public void onSuccess(AgentsearchBean response) {
                answer.set(response);
            }
        }, place.lat, place.lng, place.displayname).addHeaders(CommonParams.commonParams()).execute();
        await(answer);

        List<AgentsearchBean.StoreItemListDTODTO.StoreListDTO> stores = answer.get().storeItemListDTO.storeList;
        assertTrue(stores.size() > 1);
        // the station at the place itself comes first, the others farther away
        assertEquals("Shell Sanlitun", stores.get(0).name);
        for (int i = 1; i < stores.size(); i++) {
            // Each station is at least as far as the one before it, so the list is in
            // non-decreasing distance order.
            assertTrue(stores.get(i - 1).distance <= stores.get(i).distance);
        }
    }

    @Test
    public void placesAreLimitedToTheCityAndSortedByDistance() throws Exception {
        // City 1 leaves a single match, in Beijing.
        SuggestBean beijing = suggest(1, "railway station");
        assertEquals(1, beijing.data.list.size());
        assertEquals("Beijing", beijing.data.list.get(0).city);

        // City 0 applies no city filter and returns two places, nearer one first.
        SuggestBean anywhere = suggest(0, "guomao");
        assertEquals(2, anywhere.data.list.size());
        assertTrue(anywhere.data.list.get(0).distanceMeters <= anywhere.data.list.get(1).distanceMeters);
    }
}
