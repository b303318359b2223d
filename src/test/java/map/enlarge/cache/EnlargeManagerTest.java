/*
 * Runs the junction-picture manager against the local backend. On the first load of a two-picture
 * pair, the manager returns false and starts a download; once the download task has ended, a
 * second load returns true and fills the bitmap array. If the backend does not serve the second
 * picture of a pair, the load fails after its download and the first bitmap slot is set to null.
 * Setup points the environment's local backend at the test server and teardown clears it.
 */
package map.enlarge.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.navi.engine.guide.NavCallback;
import app.navi.gps.engine.NaviEngineListener;
import app.ui.util.EnvManager;
import backend.BackendServer;
import map.navigation.camera.EngineCallback;
import map.navigation.camera.EventItem;
import map.navigation.route.RouteResult;

/** Junction pictures: the first show downloads the pair from the image host, a later show finds it cached. */
@RunWith(RobolectricTestRunner.class)
public class EnlargeManagerTest {
    /**
     * Picture URLs are this prefix plus a file name, and the cache is looked up by the full URL,
     * as the assertion further down shows.
     */
    private static final String HOST = "https://navi.api.example/navi/image/";

    @Before
    public void setUp() throws Exception {
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    private static EnlargeParams param(String name) {
        EnlargeParams p = new EnlargeParams();
        p.url = HOST + name;
        p.uid = "u1";
        p.version = "1";
        return p;
    }

    /**
     * Builds a manager over an event item whose callback enables crossing pictures and returns no
     * engine listener and no nav callback; resetContext is given the same item before the manager
     * is used.
     */
    private static EnlargeManager manager() {
        EventItem item = new EventItem();
        item.setup(new EngineCallback() {
            @Override
            public boolean isCrossingEnlargeEnabled() {
                return true;
            }

            @Override
            public NaviEngineListener getEngineListener() {
                return null;
            }

            @Override
            public NavCallback getNavCallback() {
                return null;
            }
        }, RuntimeEnvironment.getApplication());
        EnlargeManager manager = new EnlargeManager(item);
        manager.resetContext(item);
        return manager;
    }

    /** Waits until the source's download task has ended (it clears itself on the main thread). */
    private static void awaitDownloads(EnlargeManager manager) throws InterruptedException {
        CrossingWebpManager source = (CrossingWebpManager) manager.source;
        // Up to 400 rounds of 10 ms, about four seconds; idling the main looper lets the task's
        // clearing step run.
        for (int i = 0; i < 400 && source.downloadTask != null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNull(source.downloadTask);
    }

    @Test
    public void pairIsDownloadedOnFirstShowAndComesFromTheCacheAfter() throws Exception {
        EnlargeManager manager = manager();
        EnlargeParams[] pair = {param("junction_arrow.png"), param("accident.png")};
        Bitmap[] bitmaps = new Bitmap[2];

        // Nothing is cached yet, so the load reports false and the download runs in the
        // background.
        assertFalse(manager.loadEnlargePair(new RouteResult(), pair, bitmaps, 1));
        awaitDownloads(manager);

        assertTrue(manager.loadEnlargePair(new RouteResult(), pair, bitmaps, 1));
        assertNotNull(bitmaps[0]);
        assertNotNull(manager.getEnlargeBitmap(HOST + "junction_arrow.png"));

        // The second picture is missing on the server, so the pair fails even though the first
        // picture is cached, and slot 0 is set to null.
        EnlargeParams[] missing = {param("junction_arrow.png"), param("no_such_view.png")};
        manager.loadEnlargePair(new RouteResult(), missing, bitmaps, 1);
        awaitDownloads(manager);
        assertFalse(manager.loadEnlargePair(new RouteResult(), missing, bitmaps, 1));
        assertNull(bitmaps[0]);
    }
}
