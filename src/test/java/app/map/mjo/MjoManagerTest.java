/*
 * Tests downloading junction model packs from the local backend, with the files landing under the
 * app's files directory. setUp points the environment at the server and nulls MjoManager's static
 * instance and config version, so each test gets a fresh manager that fetches its config again.
 * downloadAsync runs on TaskExecutor, and drain waits for it before files and the cached flag are
 * checked. Id 42 should be unpacked together with the common pack and marked cached; id 7, which
 * the server lacks, should be neither marked nor leave an unzip folder.
 */
package app.map.mjo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ui.util.EnvManager;
import base.map.util.thread.TaskExecutor;
import backend.BackendServer;

/** Junction models: the pack of a junction comes from the CDN with the common pack and lands where the engine reads. */
@RunWith(RobolectricTestRunner.class)
public class MjoManagerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        EnvManager.getInstance().setLocalBackend(server.baseUrl());
        MjoManager.instance = null;
        MjoManager.configVersion = null;
    }

    @After
    public void tearDown() {
        // Resetting to null stops later tests in the same JVM from reaching this test's server.
        EnvManager.getInstance().setLocalBackend(null);
    }

    /** downloadAsync runs on the SDK's one worker thread; a task queued after it runs once it has finished. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(done::countDown);
        // The 20 s bound makes a stuck download fail the test instead of hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void junctionPackIsUnpackedForTheEngineAndAMissingOneIsNotMarked() throws Exception {
        MjoManager manager = MjoManager.getInstance(context);
        manager.downloadAsync(42);
        drain();

        File models = new File(context.getFilesDir(), "hwcf/MJO");
        assertEquals("MJO junction 42: model of the interchange\n",
                new String(Files.readAllBytes(new File(models, "model.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(models, "base.txt").isFile());
        // base.txt comes from the common pack, model.txt from the junction pack, and both land in
        // the same hwcf/MJO folder.
        assertTrue(manager.isIdCached(42));

        manager.downloadAsync(7);
        drain();
        assertFalse(manager.isIdCached(7));
        // A failed download for id 7 must leave no unzip folder behind.
        assertFalse(new File(context.getFilesDir(), "hwcf/mjo_unzip/7_5").exists());
    }
}
