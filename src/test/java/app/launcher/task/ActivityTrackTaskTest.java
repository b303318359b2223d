/*
 * Checks that running ActivityTrackTask.doWork makes a ThanosPageActivity show up in
 * ThanosPageManager's page list while it is alive, and leave that list once it is destroyed. The
 * page is opened by routing to the HOME route that CFThanosManagerTest provides. The engine
 * fixture's setUp and tearDown run around each test.
 */
package app.launcher.task;

import android.app.Application;

import com.didi.thanos.cf.CFThanosManagerTest;
import com.didi.thanos.cf.RouteUtil;
import com.didi.thanos.weex.ThanosPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import thanos.page.ThanosPageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home init's ActivityTrackTask attaches each Thanos page as it opens; a closed page leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackTaskTest {

    /**
     * Fixture borrowed from the engine tests; held as an instance so tearDown works on the same
     * object setUp prepared.
     */
    private final CFThanosManagerTest engine = new CFThanosManagerTest();

    @Before
    public void setUp() throws Exception {
        engine.setUp();
        CFThanosManagerTest.startEngine();
    }

    @After
    public void tearDown() {
        engine.tearDown();
    }

    @Test
    public void openThanosPageIsTrackedUntilClosed() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before the jump so the page is created while tracking is in place.
        new ActivityTrackTask().doWork();
        RouteUtil.jump(app, CFThanosManagerTest.HOME);
        ActivityController<ThanosPageActivity> page =
                Robolectric.buildActivity(ThanosPageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(ThanosPageManager.getInstance().getPages().contains(page.get()));

        // The full pause, stop and destroy sequence is what must drop the page; a size of 0 also
        // shows no page is left over from the open.
        page.pause().stop().destroy();
        assertEquals(0, ThanosPageManager.getInstance().getPages().size());
    }
}
