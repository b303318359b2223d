/*
 * Starts the pay SDK's wallet through the wallet service under Robolectric, with the feature
 * toggles chosen by seeding ConfigCenter's cached preferences. With both new-wallet toggles
 * allowed, the started intent must resolve to the SDK's wallet list, carrying the token in its pay
 * params. That list must load three modules, and the first module's value opens the coupons page,
 * whose single row must count two coupons over three sub-item views. With no toggles written, the
 * older wallet page must list two headers, the balance and three modules.
 */
package wallet.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.sdk.payment.wallet.entity.WalletItemInfo;
import com.didi.sdk.payment.wallet.view.WalletActivity;
import com.didi.sdk.payment.newwallet.view.activity.WalletMainListActivity;
import com.didi.sdk.payment.newwallet.view.activity.WalletVoucherListActivity;
import com.didi.sdk.payment.newwallet.widget.HtmlTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core2.AppContextHolder;
import app.service.ServiceFactory;
import app.service.data.PayParams;
import app.ui.util.EnvManager;
import backend.BackendServer;
import backend.PayEndpoints;
import configcenter.ConfigCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet service opens the pay SDK's wallet: with the new-wallet toggles on, its action reaches the SDK's
 * wallet list, which loads the wallet stand-in's modules; the coupons module opens the second page, which lists the
 * coupons that have not expired. With the toggles off, the older wallet page lists the wallet's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletServiceTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EnvManager.getInstance().setLocalBackend(BackendServer.start().baseUrl());
        PayEndpoints.reset();
    }

    @After
    public void tearDown() {
        // Writes an empty toggle list so a later test does not start with the new-wallet toggles
        // on.
        toggles("[]");
        EnvManager.getInstance().setLocalBackend(null);
    }

    /** The config centre as a start with these toggles cached finds it (and no toggle server to replace them). */
    private static void toggles(String json) {
        // With a null base URL, ConfigCenter has no server to fetch from, so init takes the
        // toggles from the preferences written next.
        ConfigCenter.setBaseUrl(null);
        // commit writes synchronously, so the value is stored before init reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE)
                .edit().putString("toggles", json).commit();
        ConfigCenter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Up to 600 rounds of 200 ms of looper time and 10 ms of sleep, ending early when the
     * condition holds; a last idle, then the condition is asserted.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The text views on these rows are HtmlTextView; the cast fails for any other type.
     */
    private static String text(View view, int id) {
        return ((HtmlTextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theNewWalletOpensAndItsCouponsPageListsTheStandInsCoupons() throws Exception {
        // Both toggles are allowed here, the case in which the service opens the new wallet list.
        toggles("[{\"name\":\"wallet_new\",\"allow\":true},{\"name\":\"english-version_nwallet\",\"allow\":true}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayParams params = new PayParams();
        params.token = "token-1";
        ServiceFactory.createWalletService().setup(host, params);

        Intent open = shadowOf(host).getNextStartedActivity();
        // The intent is resolved through the package manager rather than read from its component,
        // since it reaches the page by its action.
        assertEquals(WalletMainListActivity.class.getName(),
                open.resolveActivity(host.getPackageManager()).getClassName());
        // The pay params arrive as a HashMap under PAY_PARAM_KEY holding the token set above.
        assertEquals("token-1", ((HashMap<?, ?>) open.getSerializableExtra(WalletServiceImpl.PAY_PARAM_KEY)).get("token"));
        WalletMainListActivity main = Robolectric.buildActivity(WalletMainListActivity.class, open).setup().get();
        ListView modules = main.findViewById(R.id.lv_wallet_main);
        // Three modules once the reply is shown; until then the count differs and the wait goes
        // on.
        await(() -> modules.getAdapter().getCount() == 3);

        // The row for position 0 is built through the adapter, and a click on its value area opens
        // the coupons page.
        modules.getAdapter().getView(0, null, modules).findViewById(R.id.ll_module_value).performClick();
        Intent coupons = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletVoucherListActivity.class.getName(), coupons.getComponent().getClassName());
        WalletVoucherListActivity page = Robolectric.buildActivity(WalletVoucherListActivity.class, coupons).setup().get();
        ListView list = page.findViewById(R.id.lv_wallet_main);
        // The coupons page shows a single module row.
        await(() -> list.getAdapter().getCount() == 1);
        View module = list.getAdapter().getView(0, null, list);
        assertEquals("Available", text(module, R.id.tv_module_name));
        // two of the three coupons are still valid
        assertEquals("2", text(module, R.id.tv_module_value));
        // Three sub-item views, one per coupon, although the count reads 2.
        assertEquals(3, ((ViewGroup) module.findViewById(R.id.ll_module_container)).getChildCount());
        // the row, reused for a module without sub-items, shows none
        ((WalletListItem) list.getAdapter().getItem(0)).moduleItems = null;
        module = list.getAdapter().getView(0, module, list);
        assertEquals(0, ((ViewGroup) module.findViewById(R.id.ll_module_container)).getChildCount());
    }

    @Test
    public void withTheTogglesOffTheOlderWalletListsTheEntries() throws Exception {
        // No toggles are written in this test, the case in which the service opens the older
        // wallet page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayParams params = new PayParams();
        params.token = "token-2";
        ServiceFactory.createWalletService().setup(host, params);

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), open.resolveActivity(host.getPackageManager()).getClassName());
        WalletActivity page = Robolectric.buildActivity(WalletActivity.class, open).setup().get();
        ListView list = page.findViewById(R.id.wallet_list);
        // a header before each of the two groups: the balance, then the three modules
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // Position 1 is the balance, right after the first header.
        WalletItemInfo balance = (WalletItemInfo) list.getAdapter().getItem(1);
        assertEquals("Balance", balance.name);
        // payment is billing: the stand-in's user has no balance
        assertEquals("0.00", balance.value);
        // Position 3 is the first module, right after the second header.
        assertEquals("2 available", ((WalletItemInfo) list.getAdapter().getItem(3)).value);
    }
}
