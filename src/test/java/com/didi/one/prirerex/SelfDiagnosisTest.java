/*
 * Drives the diagnosis deep link and screens against a local back-end server, which each test
 * points the environment setting at and the teardown clears. loadToggles gives the config centre a
 * params provider for one city and waits for its state listener, so the toggle is known before a
 * link is dispatched. dispatch sends the link through the dispatcher activity and returns whatever
 * it started. The probe tests read the screen's urlInfos entries, which are updated as probes
 * finish, by polling the main looper with waitFor.
 */
package com.didi.one.prirerex;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import configcenter.CommonParamsProvider;
import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network self-diagnosis: the didinet://diagnosis/open link opens the diagnosis screen only while the
 * config centre's toggle didinet_diagnosis_toggle is on (the back-end turns it on in city 1 only); the screen probes
 * the monitor URL (reaching the back-end stand-in through the local back-end setting) and a failed probe opens
 * the error detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosisTest {

    /**
     * Base URL of the back-end server started in setUp; it is only handed to the local back-end
     * setting.
     */
    private String backend;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(backend);
    }

    @After
    public void tearDown() {
        // Resets the environment setting that setUp and failedProbeOpensItsErrorDetail override,
        // so no address outlives the test.
        EnvManager.getInstance().setLocalBackend(null);
    }

    /**
     * Loads the toggles as seen from the given city: the provider answers that city for both
     * location and order city, and the call blocks until the state listener has fired.
     */
    private void loadToggles(final String city) throws InterruptedException {
        AtomicBoolean ready = new AtomicBoolean();
        ConfigCenter.setParamsProvider(new CommonParamsProvider() {
            public String getUid() { return "1"; }
            public String getPhone() { return ""; }
            public String getToken() { return ""; }
            public String getLang() { return "zh-CN"; }
            public String getLocationCityId() { return city; }
            public String getOrderCityId() { return city; }
            public String getLatString() { return "39.9"; }
            public String getLngString() { return "116.4"; }
        });
        ConfigCenter.init(RuntimeEnvironment.getApplication());
        ConfigCenter.addStateListener(() -> ready.set(true));
        ConfigCenter.setBaseUrl("https://as.example/");
        waitFor(ready::get);
    }

    /**
     * Condition polled by waitFor; lambdas and method references such as ready::get implement it.
     */
    private interface Cond { boolean ok(); }

    private static void waitFor(Cond c) throws InterruptedException {
        // Up to 3000 rounds of draining the main looper and sleeping 10 ms, about 30 seconds,
        // stopping as soon as the condition holds; the assert after the loop turns a timeout into
        // a failure.
        for (int i = 0; i < 3000 && !c.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(c.ok());
    }

    private Intent dispatch() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("didinet://diagnosis/open?ip=127.0.0.1&port=80"));
        DispatcherActivity dispatcher = Robolectric.buildActivity(DispatcherActivity.class, link).create().get();
        // The dispatcher has finished right after create whether or not it forwards the link, so
        // only the started intent tells the cases apart.
        assertTrue(dispatcher.isFinishing());
        // Null when the link was dropped, which linkIsIgnoredWhereTheToggleIsOff relies on.
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    @Test
    public void linkOpensDiagnosisWhichProbesTheMonitorUrl() throws Exception {
        // With city 1 the toggle is on, so the link must open the diagnosis screen.
        loadToggles("1");
        Intent next = dispatch();
        assertEquals(DiagnosisActivity.class.getName(), next.getComponent().getClassName());

        final DiagnosisActivity screen = Robolectric.buildActivity(DiagnosisActivity.class, next).setup().get();
        // The first two entries are probed once the screen is set up; both must succeed against
        // the local back-end server before the list is checked.
        waitFor(() -> screen.urlInfos.get(0).success && screen.urlInfos.get(1).success);
        assertEquals("网络连接", ((SectionItemView) screen.findViewById(R.id.stv_is_connected)).getTitle());
        ListView list = screen.findViewById(R.id.http_list);
        assertEquals(2, list.getAdapter().getCount());
        // A successful probe leaves failReason null.
        assertNull(screen.urlInfos.get(1).failReason);
    }

    @Test
    public void entryForTheRpcLibraryIsProbedOnRefresh() throws Exception {
        // Built without an intent, unlike the linked case; an entry added after setup is probed
        // only when the refresh image is clicked.
        final DiagnosisActivity screen = Robolectric.buildActivity(DiagnosisActivity.class).setup().get();
        final UrlInfo rpc = new UrlInfo("api.service.example", "https://api.service.example/appNetMonitor",
                UrlInfo.NetLibType.RPC_HPPT);
        screen.urlInfos.add(rpc);
        screen.findViewById(R.id.img_refresh).performClick();
        waitFor(() -> rpc.success);
    }

    @Test
    public void selfDiagnosisActionResolvesToTheDiagnosisScreen() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The helper starts an activity by action, not by class, so the package manager must
        // resolve that action to the diagnosis screen through its manifest entry.
        PrireRexApi.goToSelfDiagnosis(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.didi.oil.network.self.diagnosis", started.getAction());
        assertEquals(DiagnosisActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void linkWithoutAHostIsIgnored() throws Exception {
        loadToggles("1");
        // An opaque URI such as didinet:diagnosis has no host, so the dispatcher finishes without
        // starting anything even with the toggle on.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("didinet:diagnosis"));
        DispatcherActivity dispatcher = Robolectric.buildActivity(DispatcherActivity.class, link).create().get();
        assertTrue(dispatcher.isFinishing());
        assertNull(shadowOf(dispatcher).getNextStartedActivity());
    }

    @Test
    public void linkIsIgnoredWhereTheToggleIsOff() throws Exception {
        // City 999 leaves the toggle off, so dispatch returns null.
        loadToggles("999");
        assertNull(dispatch());
    }

    @Test
    public void failedProbeOpensItsErrorDetail() throws Exception {
        int closed;
        // Binding port 0 takes a free port from the system, and closing the socket frees it again,
        // leaving a local port that refuses connections.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:" + closed);
        ActivityController<DiagnosisActivity> c = Robolectric.buildActivity(DiagnosisActivity.class).setup();
        final DiagnosisActivity screen = c.get();
        // The second entry's failReason is set once its probe fails; the first entry must not have
        // succeeded either.
        waitFor(() -> screen.urlInfos.get(1).failReason != null);
        assertFalse(screen.urlInfos.get(0).success);
        ListView list = screen.findViewById(R.id.http_list);
        // Builds row 1 straight from the adapter to read its status text, without laying out the
        // list.
        TextView status = list.getAdapter().getView(1, null, list).findViewById(R.id.content);
        assertEquals("失败", status.getText().toString());

        // Calls the item click handler directly with position and id 1, passing no view.
        screen.onItemClick(list, null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ErrorDetailActivity.class.getName(), detail.getComponent().getClassName());
        ErrorDetailActivity shown = Robolectric.buildActivity(ErrorDetailActivity.class, detail).setup().get();
        // The detail shows the failed entry's host after an asterisk, and its detail text includes
        // the connection exception raised by the refused port.
        assertEquals("* api.service.example", ((TextView) shown.findViewById(R.id.content)).getText().toString());
        assertTrue(((TextView) shown.findViewById(R.id.detail)).getText().toString().contains("ConnectException"));
    }
}
