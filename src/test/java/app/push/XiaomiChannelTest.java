/*
 * Tests the vendor push channels. Registering through a vendor client must leave the registration
 * id in PushIdStore under that channel's key. A click, whether it arrives through a receiver or
 * through an activity, must reach PushFacade subscribers as an ExternalMessage with a CLICK
 * action, tagged with the channel's type name. setUp subscribes this instance to the MiPushMsg
 * subtype only, so one test adds its own subscriber for the base type.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushType;
import com.didi.sdk.push.mi.MiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import com.vivo.push.PushClient;
import push.oppo.OppoPushCallback;
import push.vivo.VivoPushService;
import com.didi.sdk.push.oppo.OppoPushIntentReceiver;

import app.core2.AppContextHolder;
import app.push.control.PushIdStore;

/** Vendor channels: their registration ids are kept, and their messages reach the message centre's subscribers. */
@RunWith(RobolectricTestRunner.class)
public class XiaomiChannelTest {

    private Application app;
    /**
     * Filled by the subscription handler and read by the test thread, hence a concurrent list.
     */
    private final List<ExternalMessage> got = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        PushFacade.init(app);
        PushFacade.subscribeTarget(this).type(ExternalMessage.MiPushMsg.class).handler(message -> got.add((ExternalMessage) message));
    }

    @After
    public void tearDown() {
        PushFacade.releaseSubscriber(this);
    }

    @Test
    public void registrationIdIsStored() {
        // Idling the looper afterwards lets the registration callback run and store its id.
        MiPushClient.registerPush(app, "2882303761", "5601");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MiPushClient.getRegId(app));
        // The stored id must match the one the client reports, under the xiaomi_key key.
        assertEquals(MiPushClient.getRegId(app), PushIdStore.getPushId(app, "xiaomi_key"));
    }

    @Test
    public void vivoChannelRegistersOnVivoPhones() {
        // Sets the manufacturer so that this device passes the channel's manufacturer-gated
        // set-up. Robolectric resets ShadowBuild between tests.
        ShadowBuild.setManufacturer("vivo");
        new VivoPushService().init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(PushClient.getInstance(app).getRegId());
        assertEquals(PushClient.getInstance(app).getRegId(), PushIdStore.getPushId(app, "vivo_key"));
    }

    @Test
    public void oppoChannelRegistersAtInitAndItsClickReachesSubscriber() {
        ShadowBuild.setManufacturer("OPPO");
        List<ExternalMessage> clicks = new CopyOnWriteArrayList<>();
        // A separate target gives this test its own subscription for the base ExternalMessage
        // type, released in finally without touching setUp's one.
        Object target = new Object();
        PushFacade.subscribeTarget(target).type(ExternalMessage.class).handler(message -> clicks.add((ExternalMessage) message));
        try {
            // the channels that the registry lists register as the start's PushFacade.init runs them, with the
            // manifest's app keys
            PushFacade.init(app);
            shadowOf(Looper.getMainLooper()).idle();
            String regId = PushIdStore.getPushId(app, OppoPushCallback.REG_ID_KEY);
            // Only the id's "op" prefix is checked, since its value comes from the client.
            assertTrue(regId, regId.startsWith("op"));

            // The message travels as the `message` query parameter of the data URI and carries
            // p_id op-1.
            Intent click = new Intent(app, OppoPushIntentReceiver.class)
                    .setData(Uri.parse("oilapp://push?message={\"p_id\":\"op-1\",\"title\":\"Fuel\"}"));
            Robolectric.buildActivity(OppoPushIntentReceiver.class, click).setup();
            // Idles up to 100 times without sleeping, because here the click is delivered on the
            // main looper alone.
            for (int i = 0; i < 100 && clicks.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one click, so the same tap must not be delivered twice.
            assertEquals(1, clicks.size());
            assertEquals(ExternalMessage.Action.CLICK, clicks.get(0).action);
            assertEquals(DPushType.OPPO_PUSH.getName(), clicks.get(0).type);
            assertTrue(clicks.get(0).body.contains("op-1"));
        } finally {
            PushFacade.releaseSubscriber(target);
        }
    }

    @Test
    public void clickedNotificationReachesSubscriber() {
        // Builds the intent in the form the vendor receiver reads: the message under key_message
        // and TYPE_CLICKED under message_type. The receiver is then called directly.
        Intent intent = new Intent(PushMessageReceiver.ACTION)
                .putExtra("key_message", new MiPushMessage("m-9", "Fuel", "{\"p_id\":\"m-9\",\"title\":\"Fuel\"}"))
                .putExtra("message_type", PushMessageReceiver.TYPE_CLICKED);
        new MiPushReceiver().onReceive(app, intent);
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only this MiPushMsg subscription is checked, and exactly one click must arrive.
        assertEquals(1, got.size());
        assertEquals(ExternalMessage.Action.CLICK, got.get(0).action);
        assertEquals(DPushType.XIAOMI_PUSH.getName(), got.get(0).type);
        assertTrue(got.get(0).body.contains("m-9"));
    }
}
