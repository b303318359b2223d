package app.launcher.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.oil.R;
import com.didichuxing.doraemonkit.DoKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppContextHolder;

/**
 * The debug panel start-up task: it hands DoKit the app's three kits (server switch, Thanos debug, test entrance) and
 * a web door that routes a typed URL through RouteUtil and drops an empty one.
 */
@RunWith(RobolectricTestRunner.class)
public class DoKitInitTaskTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // the start-up's StorageInitTask sets up the router before this task runs (RouterInitializer)
        ARouter.init(app);
        new DoKitInitTask().doWork();
    }

    @Test
    public void installsTheKitsAndTheServerSwitchOpensItsScreen() {
        assertEquals(3, DoKit.getCustomKits().size());
        DoKit.launchKit(app, R.string.kit_server_switch);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.didi.oil.debug.ServerSwitchActivity", started.getComponent().getClassName());
    }

    @Test
    public void webDoorDropsAnEmptyUrl() {
        DoKit.openWebDoor(app, "");
        DoKit.openWebDoor(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
