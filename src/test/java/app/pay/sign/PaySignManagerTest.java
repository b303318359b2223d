/*
 * Drives PaySignManager.startSign against a local BackendServer, with PayEndpoints state that each
 * test sets, and reads the JSON the callback stores in result. signAndComeBack waits for the sign
 * page's intent and checks its query. It then builds AlipaySignBackActivity on the return_url,
 * which starts the polling, and waits for the result. await alternates advancing the main looper
 * by 200 ms with short real sleeps, so posted delays and network work both move on. The last test
 * goes on to SignListActivity, opens the Alipay row's popup, turns it off, and waits for the row
 * to read not opened.
 */
package app.pay.sign;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.pay.activity.AlipaySignBackActivity;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didi.payment.wallet.china.signlist.view.fragment.CommonDialogFragment;
import com.didi.payment.wallet.china.signlist.view.fragment.SignPopupFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withhold (password-free) signing with Alipay through PaySignManager against the wallet stand-in: the sign page
 * opens, the return from Alipay starts the polling, and the callback hears whether the contract was signed; a signed
 * contract is then cancelled from the sign list.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySignManagerTest {

    private Application app;
    /**
     * Holds the callback's payload; it stays null until the sign ends, which is what the awaits
     * test for.
     */
    private final AtomicReference<JSONObject> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        BackendServer server = BackendServer.start();
        EnvManager.getInstance().setLocalBackend(server.baseUrl());
        // PayEndpoints is reset before and after each test, so a sign status set by one test does
        // not carry over.
        PayEndpoints.reset();
        // one manager per app run; each test runs a new app
        PaySignManager.instance = null;
    }

    @After
    public void tearDown() {
        EnvManager.getInstance().setLocalBackend(null);
        PayEndpoints.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds; each moves main-looper time on by 200 ms and sleeps 10 ms of real
        // time, stopping early once done holds.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A final idle runs anything already due before the last check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the sign, checks the sign page that opens, and comes back from Alipay. */
    private void signAndComeBack() throws InterruptedException {
        PaySignManager.getInstance(app).startSign("1", "134", "oil", "oil-sign", "user-1",
                params -> result.set((JSONObject) params[0]));
        // peek leaves the intent in place, so the next line can take it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Uri signPage = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("134", signPage.getQueryParameter("channel_id"));
        // The return_url uses the payreturn scheme, and the back activity below is opened with
        // that URL.
        assertTrue(signPage.getQueryParameter("return_url").startsWith("payreturn://"));

        // Building AlipaySignBackActivity with the return_url as its data is how the return from
        // Alipay is made here.
        Robolectric.buildActivity(AlipaySignBackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(signPage.getQueryParameter("return_url")))).setup();
        await(() -> result.get() != null);
    }

    @Test
    public void notSignedInAlipayEndsWithAFailedSign() throws Exception {
        signAndComeBack();
        // With no sign status set, the sign ends with code 0.
        assertEquals(0, result.get().getInt("code"));
    }

    @Test
    public void aSignRequestLostOnTheNetworkEndsWithAFailedSign() throws Exception {
        // the wallet cannot be reached
        EnvManager.getInstance().setLocalBackend("http://127.0.0.1:1");
        // Same call as in signAndComeBack; with the server unreachable, no sign page is awaited,
        // only the result.
        PaySignManager.getInstance(app).startSign("1", "134", "oil", "oil-sign", "user-1",
                params -> result.set((JSONObject) params[0]));
        await(() -> result.get() != null);
        assertEquals(0, result.get().getInt("code"));
    }

    @Test
    public void signedInAlipayIsReportedThenCancelledFromTheSignList() throws Exception {
        // the user agrees in Alipay: the wallet (not the app) learns of it
        PayEndpoints.setSignStatus("134", 1);
        signAndComeBack();
        // With sign status 1 set for channel 134, the polling reports code 1.
        assertEquals(1, result.get().getInt("code"));

        SignListActivity list = Robolectric.buildActivity(SignListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list fills from the server, so the test waits until the adapter has rows.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The first row is taken to be the Alipay contract.
        View alipay = row(rows, 0);
        assertEquals(list.getString(R.string.wallet_pay_opened_text),
                ((TextView) alipay.findViewById(R.id.sign_card_status_info)).getText().toString());

        // Clicking the row opens the SignPopupFragment tagged "popup".
        alipay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SignPopupFragment options = (SignPopupFragment) list.getSupportFragmentManager().findFragmentByTag("popup");
        // priority, a divider, then turn off
        ((ViewGroup) options.rootView.findViewById(R.id.popup_item_container)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the contract off shows the InsuranceDialog fragment, and clicking its left
        // button leads on to the cancel, as the final wait shows.
        CommonDialogFragment insurance = (CommonDialogFragment) list.getSupportFragmentManager().findFragmentByTag("InsuranceDialog");
        insurance.button2LeftView.performClick();

        // The row is fetched again each round, because the adapter rebinds it after the cancel.
        await(() -> list.getString(R.string.wallet_pay_not_opened_text).equals(
                ((TextView) row(rows, 0).findViewById(R.id.sign_card_status_info)).getText().toString()));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds nothing until the list is measured and laid out,
        // so the list is sized to 1080 by 4000 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
