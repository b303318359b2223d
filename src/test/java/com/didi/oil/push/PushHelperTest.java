/*
 * Runs PushHelper.init on a device faked as Huawei and follows pushes through to the page they
 * open. setUp points the app at a local backend, rebuilds the router and sets the manufacturer and
 * EMUI level before init picks a channel. Huawei messages are handed straight to
 * HuaweiPushService; the notification they produce is tapped by starting DispatchMsgActivity with
 * its saved intent, and openedPage reads the URL of the HybridActivity that ends up started. The
 * Xiaomi case starts XiaomiPushActivity directly with a message. tearDown releases the push
 * subscriber that init registered.
 */
package com.didi.oil.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.sdk.messagecenter.dispatcher.DispatchMsgActivity;
import com.didi.sdk.push.HuaweiPushService;
import com.garmetro.xiaojuchefu.hybrid.entrance.HybridActivity;
import com.garmetro.xiaojuchefu.hybrid.module.HybridModel;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemProperties;

import app.core2.AppContextHolder;
import app.push.PushFacade;
import app.push.control.PushIdStore;
import app.router.RouterInitializer;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PushEndpoints;
import configcenter.ConfigCenter;

/**
 * The push job as the start runs it (PushHelper.init), here on a Huawei phone: the Huawei channel registers (its token
 * kept), a Huawei message goes through PushEntryPoint and the interceptors to a notification, and tapping it opens the
 * message's link; a Xiaomi notification's screen opens its link too.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    /**
     * The test application, kept so the token store, the notification service and the
     * started-activity queue are all read from the same context.
     */
    private Application app;
    /**
     * Base URL of the local backend; the test pages are built from it so that the opened URL can
     * be compared exactly.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        server = BackendServer.start().baseUrl();
        EnvManager.getInstance().setLocalBackend(server);
        ConfigCenter.init(app);
        // The router is set up once per process; another test may have started it before its table was registered.
        ARouter.openDebug();
        // destroy throws InitException when the router was never started, which is the expected
        // case on a first run.
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // first start in this process
        }
        // Started again after destroy, so the route table registered here is the one in use.
        RouterInitializer.init(app);
        // The manufacturer and EMUI level must be set before PushHelper.init, which is what
        // chooses the Huawei channel.
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "21");
        PushHelper.init();
    }

    @After
    public void tearDown() {
        // init subscribed a push handler for this application; releasing it stops later tests from
        // seeing two.
        PushFacade.releaseSubscriber(app);
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void huaweiPushIsNotifiedAndItsTapOpensTheLink() {
        // Registration finishes asynchronously, so the test waits until the stored Huawei token is
        // no longer empty.
        waitFor(() -> !PushIdStore.getPushId(app, HuaweiPushService.tokenKey).isEmpty());
        String token = PushIdStore.getPushId(app, HuaweiPushService.tokenKey);
        assertTrue(token, token.startsWith("hw"));

        String page = server + "/web/photo.html";
        // The message carries an id (p_id), a title, a content line and the page under
        // linkContent.url; the title is checked on the notification.
        String body = "{\"p_id\":\"hw-1\",\"title\":\"Order paid\",\"content\":\"See your receipt\",\"linkContent\":{\"url\":\"" + page + "\"}}";
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // setupService runs the service through its create step, and the message is delivered
        // straight to onMessageReceived.
        Robolectric.setupService(HuaweiPushService.class).onMessageReceived(new RemoteMessage(body));
        // The notification is posted asynchronously, after the message passes the interceptors.
        waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Order paid", shadowOf(notification).getContentTitle().toString());

        // The notification's PendingIntent keeps the intent it wraps; starting DispatchMsgActivity
        // with that intent acts as the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(DispatchMsgActivity.class, tap).setup();
        assertEquals(page, openedPage());
    }

    @Test
    public void tappingTheFirstOfTwoNotificationsOpensItsOwnLink() {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 1; i <= 2; i++) {
            // Two messages with ids hw-t1 and hw-t2, titles T1 and T2 and links ending n=1 and
            // n=2, so each tap can be matched to its own link.
            Robolectric.setupService(HuaweiPushService.class).onMessageReceived(new RemoteMessage("{\"p_id\":\"hw-t" + i
                    + "\",\"title\":\"T" + i + "\",\"content\":\"C" + i + "\",\"linkContent\":{\"url\":\"" + server + "/web/photo.html?n=" + i + "\"}}"));
        }
        waitFor(() -> notifications.size() == 2);
        // The first notification is found by its title rather than its position in the list, so
        // the test does not depend on the order the manager returns.
        Notification first = notifications.getAllNotifications().stream()
                .filter(n -> "T1".equals(shadowOf(n).getContentTitle().toString())).findFirst().get();
        Robolectric.buildActivity(DispatchMsgActivity.class, shadowOf(first.contentIntent).getSavedIntent()).setup();
        // Expects n=1, so a tap that opens the second message's link fails.
        assertEquals(server + "/web/photo.html?n=1", openedPage());
    }

    @Test
    public void xiaomiNotificationOpensItsLink() {
        String page = server + "/web/photo.html?from=mi";
        // The Xiaomi payload names its link link_content, not linkContent as in the Huawei body.
        MiPushMessage message = new MiPushMessage("mi-5", "Fuel", "{\"p_id\":\"mi-5\",\"link_content\":{\"url\":\"" + page + "\"}}");
        // The message goes in as the key_message extra, which is how XiaomiPushActivity receives
        // it.
        Robolectric.buildActivity(XiaomiPushActivity.class, new Intent(app, XiaomiPushActivity.class).putExtra("key_message", message)).setup();
        assertEquals(page, openedPage());
    }

    /** The page of the web screen that was started, or null. */
    private String openedPage() {
        // Up to 250 rounds of a looper idle and a 20 ms sleep (about 5 s). Each round drains every
        // started activity, skips those that are not HybridActivity and returns the URL of the
        // first HybridModel found.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The loop reads until the queue is empty, so activities started on the way to the web
            // screen are passed over.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && HybridActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return ((HybridModel) next.getSerializableExtra("hybridModel")).getUrl();
                }
            }
            sleep();
        }
        return null;
    }

    /**
     * Same timing as openedPage: 250 rounds of 20 ms, then fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, so the helpers need not declare InterruptedException
            // and the interrupt is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
