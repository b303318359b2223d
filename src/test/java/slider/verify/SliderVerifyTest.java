/*
 * Tests the static launch flow of SliderVerifyManager under Robolectric. A launch with a server
 * set in the oil.backend property must start HMSliderVerifyAct with a token. A second launch while
 * the first waits must be refused through its callback. A result handed over by finishVerify may
 * start a new launch from inside the callback, and launches before init or with an empty app id
 * must be refused at once.
 */
package slider.verify;

import android.content.Intent;
import android.os.Looper;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyAct;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyData;
import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Slider captcha: a launch gets the captcha's app id from the gateway and opens the captcha screen with it. */
@RunWith(RobolectricTestRunner.class)
public class SliderVerifyTest {

    private final List<HMSliderVerifyData> results = new ArrayList<>();

    @Before
    public void setUp() {
        app.core2.AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The manager keeps its context, waiting callback and token cache in static fields; all
        // three are cleared so no test starts from another's state.
        SliderVerifyManager.appContext = null;
        SliderVerifyManager.pendingCallback = null;
        SliderVerifyManager.tokenCache.clear();
    }

    @After
    public void tearDown() {
        // Only the first test sets this property; clearing it keeps it out of later tests.
        System.clearProperty("oil.backend");
    }

    private static HMSliderVerifyParam param(String app, String scene) {
        HMSliderVerifyParam p = new HMSliderVerifyParam();
        p.bizAppId = app;
        p.sceneId = scene;
        p.sid = "s1";
        p.lang = "zh-CN";
        return p;
    }

    @Test
    public void launchOpensCaptchaWithIssuedAppId() throws Exception {
        System.setProperty("oil.backend", BackendServer.start().baseUrl());
        SliderVerifyManager.init(RuntimeEnvironment.getApplication());
        SliderVerifyManager.launchVerify(param("a1", "login"), results::add);
        Intent started = null;
        // Polls against a 10 s wall-clock deadline, idling the main looper and checking the
        // application's started activities every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(HMSliderVerifyAct.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra(HMSliderVerifyAct.EXTRA_TOKEN).startsWith("cap"));
        // The callback must not have been called while the captcha screen is open.
        assertTrue(results.isEmpty());
        // A second launch while this one waits is refused.
        SliderVerifyManager.launchVerify(param("a1", "login"), results::add);
        // The refusal arrives before launchVerify returns, as the first and only result.
        assertEquals(10004, results.get(0).code);
    }

    @Test
    public void retryFromTheResultCallbackIsNotRefused() {
        SliderVerifyManager.init(RuntimeEnvironment.getApplication());
        // The key joins app id and scene with an underscore, matching param("a1", "login"); this
        // test sets no oil.backend, so the launch goes ahead on the cached token.
        SliderVerifyManager.tokenCache.put("a1_login", "cap-cached");
        // The listener retries at once when the user cancels.
        SliderVerifyManager.launchVerify(param("a1", "login"), r -> {
            results.add(r);
            SliderVerifyManager.launchVerify(param("a1", "login"), results::add);
        });
        // finishVerify hands code 10003 to the waiting callback, which launches again from inside
        // it.
        SliderVerifyManager.finishVerify(new HMSliderVerifyData.Builder().setCode(10003).setMessage("用户取消").build());
        // A single result means the retry was not refused; a refusal would have added a second.
        assertEquals(1, results.size());
        // The retry is now the waiting launch.
        assertNotNull(SliderVerifyManager.pendingCallback);
    }

    @Test
    public void refusedLaunches() {
        SliderVerifyManager.launchVerify(param("a1", "login"), results::add);
        SliderVerifyManager.init(RuntimeEnvironment.getApplication());
        SliderVerifyManager.launchVerify(param("", "login"), results::add);
        // The launch made before init gave results[0] with 10006; the launch with an empty
        // bizAppId after init gave results[1] with 10001, both before launchVerify returned.
        assertEquals(10006, results.get(0).code);
        assertEquals(10001, results.get(1).code);
    }
}
