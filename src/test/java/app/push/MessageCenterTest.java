/*
 * Sends vendor pass-through pushes through the message centre. setUp registers the local backend,
 * initialises PushFacade and subscribes this test instance for ExternalMessage with a click
 * handler. The tests feed payloads into PushEntryPoint, then check the posted notifications, the
 * state the backend records for the message, the history database and the click callbacks. Because
 * delivery is asynchronous, settle and waitFor pump the main looper with short sleeps.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.messagecenter.dispatcher.DispatchMsgActivity;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PushEndpoints;
import push.intercept.PushEntryPoint;

/**
 * The message centre as PushHelper uses it: subscribe to external pushes through PushFacade, receive a vendor
 * channel's message through PushEntryPoint, the interceptors and PushDispatcherManager, post the notification, and
 * hand a tap on it back as a click.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private Application app;
    /**
     * Filled by the handler subscribed in setUp. Each test gets a fresh, empty list.
     */
    private final List<ExternalMessage> clicks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PushFacade.init(app);
        // The subscription is keyed to this instance, so releaseSubscriber(this) in tearDown, or
        // earlier in a test, removes it.
        PushFacade.subscribeTarget(this).type(ExternalMessage.class).handler(new ExternalMessage.ActionHandler(android.R.drawable.star_on) {
            @Override
            public void handleClick(ExternalMessage msg) {
                clicks.add(msg);
            }
        });
    }

    @After
    public void tearDown() {
        PushFacade.releaseSubscriber(this);
        EnvManager.getInstance().setLocalBackend(null);
    }

    @Test
    public void passThroughPushPostsOneNotificationAndItsTapComesBackAsClick() throws Exception {
        // p_id is the message id that the state report, the history row and the duplicate check
        // all use. linkContent.url should survive unchanged into the click.
        String body = "{\"p_id\":\"m-1\",\"title\":\"Coupon\",\"content\":\"10% off today\",\"linkContent\":{\"url\":\"oil://coupon\"}}";
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        new PushEntryPoint().onPassThroughArrived(app, body, DPushType.XIAOMI_PUSH.getName());
        // Waits for exactly one notification, which the duplicate check later relies on.
        waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Coupon", shadowOf(notification).getContentTitle().toString());
        assertEquals("10% off today", shadowOf(notification).getContentText().toString());
        // its arrival (state 3, pass-through) is reported back to the push gateway
        waitFor(() -> "3".equals(PushEndpoints.MESSAGE_STATES.get("m-1")));

        // the message is kept in the push history (Room), and the same message id again is dropped by DistinctInterceptor
        java.util.concurrent.Future<List<app.push.history.PushHistory>> history = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> com.didi.sdk.messagecenter.db.MessageCenterDB.getDatabase(app).messageDao().getAll());
        assertTrue(history.get().stream().anyMatch(h -> "m-1".equals(h.msgId)));
        // The same body, and therefore the same p_id, again. settle is used because there is no
        // event to wait for, and the count must stay at 1.
        new PushEntryPoint().onPassThroughArrived(app, body, DPushType.XIAOMI_PUSH.getName());
        settle();
        assertEquals(1, notifications.size());

        // Pulls the intent saved in the notification's PendingIntent so the tap can be replayed.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DispatchMsgActivity.class.getName(), tap.getComponent().getClassName());
        // Starting DispatchMsgActivity with that intent is what delivers the click to the
        // subscriber.
        Robolectric.buildActivity(DispatchMsgActivity.class, tap).setup();
        waitFor(() -> !clicks.isEmpty());
        assertEquals(ExternalMessage.Action.CLICK, clicks.get(0).action);
        assertEquals(DPushType.XIAOMI_PUSH.getName(), clicks.get(0).type);
        // The click body is the original JSON, so the link URL can still be read from it.
        assertEquals("oil://coupon", new org.json.JSONObject(clicks.get(0).body).getJSONObject("linkContent").getString("url"));
    }

    @Test
    public void releasedSubscriberGetsNothing() {
        // Released before the click arrives, so the handler must not run. settle then allows about
        // half a second for any stray delivery.
        PushFacade.releaseSubscriber(this);
        new PushEntryPoint().onNotificationClicked(app, "{\"title\":\"t\",\"content\":\"c\"}", DPushType.HUAWEI_PUSH.getName());
        settle();
        assertTrue(clicks.isEmpty());
    }

    /**
     * A fixed 25 rounds of idle plus a 20 ms sleep, used when the test checks that something does
     * not happen.
     */
    private static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * Up to 250 rounds of 20 ms, about five seconds. The final assertion re-checks the condition
     * so that a timeout fails.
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
            Thread.currentThread().interrupt();
        }
    }
}
