/*
 * Checks how services are found at runtime. The map registry resolves each vendor to its provider.
 * ServiceLoader2 loads the single debug module entry. That entry's launch is followed screen by
 * screen to the cashier activity: each step reads the intent the previous screen started and
 * builds that activity from it with Robolectric. The last test looks up a provider that does not
 * come from the registry.
 */
package e.h.i.services;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.didi.common.map.MapVendor;
import com.didi.pay.R;
import com.didi.pay.activity.CashierTestConfigActivity;
import com.didi.pay.activity.CashierTestOpenCashierActivity;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.pay.activity.UniversalDispatchActivity;
import com.didi.cons.util.UniversalPayParamsAPI;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.service.NimbleAccountService;
import app.cashier.CashierTestConfigEntry;
import app.info.ClientInfo;
import app.map.adapter.DefaultMapFactory;
import app.module.ModuleEntryBase;
import map.emptymap.EmptyMapProvider;
import map.sdk.core.MapProviderRegistry;
import payment.base.util.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service lookup: ServiceLoader2 finds the providers the registry names and creates each through the
 * registry's factory; the providers the router's table lists (META-INF/services) are found beside them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    @Test
    public void theMapFindsTheProviderOfEachVendorInTheRegistry() {
        assertTrue(MapProviderRegistry.getInstance().findProvider(MapVendor.DIDI) instanceof DefaultMapFactory);
        assertTrue(MapProviderRegistry.getInstance().findProvider(MapVendor.EMPTY_MAP) instanceof EmptyMapProvider);
        // one shared instance per provider
        assertSame(MapProviderRegistry.getInstance().findProvider(MapVendor.DIDI),
                MapProviderRegistry.getInstance().findProvider(MapVendor.DIDI));
    }

    @Test
    public void theDebugModuleEntryOpensTheCashierTestScreensWhoseOlderPathGoesThroughTheDispatchPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The loader holds every registered ModuleEntryBase provider, so a size of 1 shows that
        // exactly one entry is registered in this build.
        ServiceLoader2<ModuleEntryBase> entries = ServiceLoader2.load(ModuleEntryBase.class);
        assertEquals(1, entries.size());
        assertTrue(entries.get() instanceof CashierTestConfigEntry);

        // launch is given the Application, so the started intent is read from the application's
        // shadow and not from an activity's.
        entries.get().launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierTestConfigActivity.class.getName(), started.getComponent().getClassName());
        // Ticking the old-path checkbox writes the boolean straight to shared preferences, as the
        // assertion after it shows; no save button is involved.
        CashierTestConfigActivity screen = Robolectric.buildActivity(CashierTestConfigActivity.class, started).setup().get();
        ((CheckBox) screen.findViewById(R.id.cashier_test_config_old_c)).setChecked(true);
        // the Hummer cashier view reads this switch (HummerPayView.isOldTestMode)
        assertTrue(SpUtil.getBoolean(app, "sp_key_old_test", false));


        // its next screen, on the older launch path: the dispatch page opens the Hummer general cashier for the order
        screen.openCashier(null);
        // openCashier is called with a null view. The next intent is read from this screen's own
        // shadow.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CashierTestOpenCashierActivity.class.getName(), open.getComponent().getClassName());
        // Before goGeneral runs, the opener's old-path checkbox is ticked and its order and token
        // fields are filled in.
        CashierTestOpenCashierActivity opener = Robolectric.buildActivity(CashierTestOpenCashierActivity.class, open).setup().get();
        ((CheckBox) opener.findViewById(R.id.cashier_test_config_old_c)).setChecked(true);
        ((EditText) opener.findViewById(R.id.cashier_test_config_openorder_tv)).setText("order-7");
        ((EditText) opener.findViewById(R.id.cashier_test_config_opentoken_tv)).setText("tk");
        // With the old path ticked, goGeneral starts the dispatch page instead of the cashier.
        opener.goGeneral(null);
        Intent dispatch = shadowOf(opener).getNextStartedActivity();
        assertEquals(UniversalDispatchActivity.class.getName(), dispatch.getComponent().getClassName());
        // Setting up the dispatch activity is enough for it to start the cashier, so its next
        // started intent is read right after setup with no click.
        UniversalDispatchActivity dispatcher = Robolectric.buildActivity(UniversalDispatchActivity.class, dispatch).setup().get();
        Intent cashier = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(HummerPayActivity.class.getName(), cashier.getComponent().getClassName());
        // The order travels as JSON in the universal_pay_params extra. Parsing it back with Gson
        // checks two things: the order id typed into the opener reached the cashier, and isPrepay
        // is false on this general-cashier path.
        UniversalPayParamsAPI params = new Gson().fromJson(cashier.getStringExtra("universal_pay_params"), UniversalPayParamsAPI.class);
        assertEquals("order-7", params.outTradeId);
        assertFalse(params.isPrepay);
    }

    @Test
    public void providersTheRouterListsAreFoundBesideTheRegistrys() {
        // get returns a single provider, and it must be NimbleAccountService serving the
        // ClientInfo interface.
        assertTrue(ServiceLoader2.load(ClientInfo.class).get() instanceof NimbleAccountService);
    }
}
