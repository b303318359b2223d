package app.upay;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier page's pay call (its "UPPayMethods.call" function): the channel and action come from the page's data,
 * the newest page still open runs the method, and the answer goes back to the page as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class UPPayMethodsTest {

    private final List<String> answers = new ArrayList<>();

    @After
    public void tearDown() {
        UPPayMethods.clearContexts();
    }

    private static Map<String, Object> weChatPay() {
        Map<String, Object> order = new HashMap<>();
        order.put("appid", "wx-test");
        order.put("partnerid", "p1");
        order.put("prepayid", "pre1");
        order.put("noncestr", "n1");
        order.put("timestamp", "1700000000");
        order.put("sign", "s");
        Map<String, Object> call = new HashMap<>();
        call.put("channelId", 127);
        call.put("action", 5);
        call.put("data", order);
        return call;
    }

    @Test
    public void aPayCallRunsTheChannelsMethodOnTheNewestOpenPage() throws Exception {
        ActivityController<Activity> older = Robolectric.buildActivity(Activity.class).setup();
        Activity newer = Robolectric.buildActivity(Activity.class).setup().get();
        UPPayMethods.pushContext(older.get());
        UPPayMethods.pushContext(newer);
        older.pause().stop().destroy();
        assertEquals(newer, UPPayMethods.getLastContext());

        UPPayMethods.callMethod(weChatPay(), values -> answers.add((String) values[0]), new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();

        // no WeChat app here: the cashier is told the channel is not supported, nothing is paid
        assertEquals(1, answers.size());
        assertEquals(8, new JSONObject(answers.get(0)).getInt("code"));
    }

    @Test
    public void withoutAnOpenPageNothingRuns() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UPPayMethods.pushContext(page);
        page.finish();
        UPPayMethods.callMethod(weChatPay(), values -> answers.add((String) values[0]), new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.isEmpty());
    }
}
