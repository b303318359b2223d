package com.didi.sdk.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import e.g.lanvalio.lifecycle.ActivityLifecycleTracker;

import static org.junit.Assert.assertTrue;

/** The host activity tells the lifecycle tracker's state listeners of itself while it lives. */
@RunWith(RobolectricTestRunner.class)
public class NimbleMainActivityTest {

    @Test
    public void creatingTheActivityRegistersItsRunningStateListener() {
        NimbleMainActivity activity = Robolectric.buildActivity(NimbleMainActivity.class).create().get();
        assertTrue(ActivityLifecycleTracker.getInstance().stateListeners.contains(activity.runningStateListener));
    }
}
