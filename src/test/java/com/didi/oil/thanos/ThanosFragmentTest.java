/*
 * Starts the script engine before each test and tears it down after, then adds a tab fragment for
 * the home page to a bare activity and polls until its view's Weex instance holds a template. It
 * then checks that the template names the home component and that the view has one child.
 */
package com.didi.oil.thanos;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.thanos.cf.CFThanosManagerTest;
import com.taobao.weex.WXSDKInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab fragment (home, order list) loads its page's script from the held bundle into its ThanosView. */
@RunWith(RobolectricTestRunner.class)
public class ThanosFragmentTest {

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
    public void tabLoadsPageFromBundle() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThanosFragment fragment = ThanosFragment.newInstance(CFThanosManagerTest.HOME,
                "https://static.energy-app.example/cf-terminal/oil/mfe-energy-app/pages/home/index.js");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WXSDKInstance instance = null;
        // Polls up to 250 rounds of about 20 ms, roughly five seconds. Each round drains the main
        // looper so posted work runs, then rereads the instance, which stays null or without a
        // template until the script has loaded.
        for (int i = 0; i < 250 && (instance == null || instance.getTemplate() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            instance = fragment.getThanosView().getWeexInstance();
            Thread.sleep(20);
        }
        assertTrue(instance.getTemplate().contains("@weex-component/home"));
        assertTrue(fragment.getThanosView().getChildCount() == 1);
    }
}
