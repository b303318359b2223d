/*
 * Opens a cashier page through the payment API, takes the JsEngine of the page's root view, and
 * calls its native modules directly as page script would. It checks HTTP get and post, the pay
 * launcher and the image picker. Answers arrive through two Callback2 lambdas that append their
 * argument arrays to thread-safe lists, because network replies may be delivered off the test
 * thread. awaitAnswer idles the main looper and sleeps until either list is filled. setUp must run
 * first, because call depends on the engine it stores.
 */
package app.bridge.script;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.api.UniversalPayAPI;
import com.didi.cons.util.UniversalPayParamsAPI;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.payment.hummer.base.UPHMBaseView;
import com.didi.universal.pay.sdk.model.UniversalPayParams;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.border.NativeModule;
import app.engine.core.Callback2;
import backend.BackendServer;
import hummer.engine.JsEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Hummer components a page's context gets from the engine's component registrar (ComponentBridge ->
 * ModuleRegistrar): the page's HttpClient calls (played here) reach the foundation HTTP service and answer the page;
 * its ImagePicker reaches the foundation album service.
 */
@RunWith(RobolectricTestRunner.class)
public class HummerComponentsTest {

    /**
     * CopyOnWriteArrayList is used because callbacks may add entries from a network thread while
     * the test thread reads the sizes.
     */
    private final List<Object[]> successes = new CopyOnWriteArrayList<>();
    private final List<Object[]> failures = new CopyOnWriteArrayList<>();
    private final Callback2 success = args -> successes.add(args);
    private final Callback2 failure = args -> failures.add(args);
    private JsEngine page;
    private HummerPayActivity cashier;

    @Before
    public void setUp() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalPayParams order = new UniversalPayParams();
        order.outTradeId = "T1";
        order.sign = "s";
        order.signType = "RSA";
        order.bizContent = "{\"amount\":100}";
        // The cashier is not built directly: startGeneralCashier records a started activity on the
        // caller, and that intent is replayed below to build HummerPayActivity with the same
        // extras.
        UniversalPayAPI.startGeneralCashier(caller, order, (code, msg, extra) -> { });
        cashier = Robolectric.buildActivity(HummerPayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The page view is the first child of the activity's content frame, and its engine
        // provides the module table that call uses.
        page = ((UPHMBaseView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0)).getJsEngine();
    }

    @SuppressWarnings("unchecked")
    private void call(String module, String method, Object... args) {
        NativeModule<Object> m = (NativeModule<Object>) page.getModule(module);
        // A fresh module instance is created for each call, with no context and no constructor
        // arguments, and the named method is then invoked on it with page-style arguments.
        m.invoke(m.createInstance(null, new Object[0]), method, args);
    }

    private void awaitAnswer() throws InterruptedException {
        // Runs up to 500 rounds of a 20 ms looper idle plus a 10 ms sleep, about 15 seconds at
        // most. It returns as soon as either callback fires, so callers must check which list
        // received the answer.
        for (int i = 0; i < 500 && successes.isEmpty() && failures.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void aGetFromThePageReachesTheServerAndAnswersWithTheParsedBody() throws Exception {
        String url = BackendServer.start().baseUrl() + "/web/notice.json";
        // Arguments are passed as a JSON string followed by the success and failure callbacks, the
        // shape a page script uses.
        call("HttpClient", "get", "{\"url\": \"" + url + "\", \"params\": {\"lang\": \"en\"}}", success, failure);
        awaitAnswer();
        assertEquals(1, successes.size());
        // The body comes back parsed into a map, not as raw text, so one of its keys can be read
        // directly.
        assertEquals("Opening hours", ((Map<?, ?>) successes.get(0)[0]).get("title"));
    }

    @Test
    public void aMissingPageAnswersTheFailureCallbackWithTheHttpError() throws Exception {
        call("HttpClient", "get", "{\"url\": \"" + BackendServer.start().baseUrl() + "/web/none.json\"}",
                success, failure);
        awaitAnswer();
        assertTrue(successes.isEmpty());
        assertEquals(-100, failures.get(0)[0]);
    }

    @Test
    public void aPostWithAFormContentTypeUnderTheUsualHeaderKeySendsTheParamsAsAForm() throws Exception {
        BackendServer server = BackendServer.start();
        // The route echoes what the server saw: the content-type header, a space, then the raw
        // request body.
        server.route("/echo/form", r -> BackendServer.Response.json(new Gson().toJson(
                Collections.singletonMap("sent", r.headers.get("content-type") + " " + r.bodyText()))));
        call("HttpClient", "post", "{\"url\": \"" + server.baseUrl() + "/echo/form\", \"headers\": "
                + "{\"Content-Type\": \"application/x-www-form-urlencoded\"}, \"params\": {\"a\": \"b c\"}}", success, failure);
        awaitAnswer();
        // Example: params {a: "b c"} are form-encoded to a=b+c, with the space as a plus, and the
        // content type gains a utf-8 charset.
        assertEquals("application/x-www-form-urlencoded; charset=utf-8 a=b+c", ((Map<?, ?>) successes.get(0)[0]).get("sent"));
    }

    @Test
    public void aPagesUniPayHandsTheCashierTheOrdersBusinessId() {
        Map<String, Object> order = new HashMap<>();
        order.put("outTradeId", "T2");
        order.put("sign", "s");
        order.put("signType", "RSA");
        order.put("bizContent", "{\"amount\":100}");
        order.put("oid", "o2");
        order.put("bid", 260);
        // openUniPay starts the next activity from the cashier, so the intent is read from the
        // cashier's shadow, not the caller's.
        call("UniPay", "openUniPay", order, success);
        Intent dispatch = shadowOf(cashier).getNextStartedActivity();
        // The order travels as JSON in the universal_pay_params extra; decoding it shows that oid
        // and bid were carried over from the map.
        UniversalPayParamsAPI params = new Gson().fromJson(dispatch.getStringExtra("universal_pay_params"), UniversalPayParamsAPI.class);
        assertEquals("o2", params.oid);
        assertEquals(260, params.bid);
    }

    /**
     * Native graphics mode makes the JPEG written below encode real pixels, so the picked image
     * decodes back to its true width.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickFromThePageOpensTheAlbumAndAnswersThePictureAsBase64Jpeg() throws Exception {
        call("ImagePicker", "pickImage", success);
        ShadowActivity shadow = shadowOf(cashier);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getData());
        File photo = new File(cashier.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap is saved as a JPEG in the cache directory to serve as the album's
            // chosen file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK with the file's URI plays the user choosing that photo.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The result is handled on the main looper, so the looper is idled before the answer is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        byte[] jpeg = Base64.decode((String) successes.get(0)[0], Base64.DEFAULT);
        // Decoding the Base64 answer and getting a width of 40 shows the page received the actual
        // picture, not just any string.
        assertEquals(40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }
}
