/*
 * Starts the Weex engine through CFThanosManager.init against the local test backend and checks
 * what the start leaves behind. RouteUtilTest and DDMapNavigationTest also call setUp, tearDown
 * and startEngine. setUp resets static state in ThanosManager, DownloadService and
 * ThanosBundleManager, partly by reflection, so each test starts the engine anew. startEngine
 * registers a load listener before init and blocks until the first bundle update completes. The
 * tests check the registered modules, the home page's local script and version, and the removal of
 * a module the server withdraws.
 */
package com.didi.thanos.cf;

import android.os.Looper;

import com.didi.thanos.cf.module.CFNavigatorModule;
import com.didi.thanos.core_sdk.hybrid.WXFusionModule;
import com.didi.thanos.weex.ThanosBridge;
import com.didi.thanos.weex.manager.DownloadService;
import com.didi.thanos.weex.manager.ILoadListener;
import com.didi.thanos.weex.manager.ThanosBundleManager;
import com.didi.thanos.weex.manager.ThanosManager;
import com.taobao.weex.WXSDKEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import thanos.bridge.ThanosContextImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's CFThanosManager.init brings the Weex engine up with the app's modules and pulls the page bundles. */
@RunWith(RobolectricTestRunner.class)
public class CFThanosManagerTest {

    /**
     * Page URL looked up in the bundle maps. It is not valid before the engine starts and,
     * afterwards, maps to the downloaded home script.
     */
    public static final String HOME = "https://static.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/home/index.html?_thanos=1&is_degrade=1";

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        // One engine per process: each test starts it again on its own app's files.
        ThanosManager.mInstance = null;
        DownloadService.currentTime = 0;
        // These private static flags and maps outlive each test's application in the same process,
        // so they are reset by reflection.
        for (String name : new String[]{"sInit", "sCompleteOnce"}) {
            Field f = ThanosBundleManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        // Clearing the maps matters: a bundle left by an earlier test would make checkValid(HOME)
        // true before the start, and the first test asserts it is false.
        for (String name : new String[]{"sCodeToBundleMap", "sUrlToBundleMap"}) {
            Field f = ThanosBundleManager.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        }
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
    }

    /** Starts the engine as HomeInitializer does and waits for the first bundle config update. */
    public static void startEngine() throws InterruptedException {
        // The listener is registered before init so the first completion cannot be missed. Only
        // onComplete counts down; module updates are ignored.
        final CountDownLatch done = new CountDownLatch(1);
        ThanosBundleManager.registerLoadListener(new ILoadListener() {
            @Override
            public void onComplete() {
                done.countDown();
            }

            @Override
            public void onUpdate(String moduleCode) {
            }
        });
        CFThanosManager.init(new ThanosContextImpl());
        // One idle runs the work init posted to the main thread. The latch then waits up to 20
        // seconds and fails with the given message if onComplete never fires.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("bundle update finished", done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void startRegistersModulesAndDownloadsBundles() throws Exception {
        assertFalse(ThanosBridge.checkValid(HOME));
        startEngine();

        assertTrue(ThanosManager.getInstance().isInit());
        assertEquals(CFNavigatorModule.class, WXSDKEngine.getModule("navigator"));
        assertEquals(WXFusionModule.class, WXSDKEngine.getModule("Fusion"));
        assertTrue(ThanosBridge.checkValid(HOME));
        // getBundleUrlByUrl gives the local path of the script serving the page, which must be an
        // existing file under pages/home.
        File script = new File(ThanosBundleManager.getBundleUrlByUrl(HOME));
        assertTrue(script.isFile() && script.getPath().endsWith("pages/home/index.js"));
        assertEquals("1.0.3", ThanosBundleManager.getBundleByCode("energy_home").getThanosIdentifier());
    }

    /** The server's version 10000000 withdraws a module the app holds: its bundle and files are dropped. */
    @Test
    public void withdrawnModuleIsRolledBack() throws Exception {
        // Seeds a module folder as the app keeps one: a config.json with the module code, version
        // and remote-to-local URL mapping, plus the script it names.
        File held = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thanos/modules/oil_retired");
        assertTrue(new File(held, "pages/old").mkdirs());
        String config = "{\"moduleCode\":\"oil_retired\",\"bundleVersion\":\"0.9\",\"urlList\":[{\"remotePath\":"
                + "\"https://static.energy-app.example/old/index.html\",\"localPath\":\"pages/old/index.js\"}]}";
        Files.write(new File(held, "config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(held, "pages/old/index.js").toPath(), "old".getBytes(StandardCharsets.UTF_8));

        startEngine();

        // After the start the module is gone from the code map, its page URL is no longer valid,
        // and its folder has been deleted.
        assertEquals(null, ThanosBundleManager.getBundleByCode("oil_retired"));
        assertFalse(ThanosBridge.checkValid("https://static.energy-app.example/old/index.html"));
        assertFalse(held.exists());
    }
}
