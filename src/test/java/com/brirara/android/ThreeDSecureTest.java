/*
 * Follows card pay down to the 3-D Secure service and its parts. A card channel from
 * PayMethodFactory dispatches the authentication action and reports exactly one response. The
 * service's initialize checks its arguments and state, and ConfigParameters stores values under
 * case-insensitive group and name. The challenge screen reports an error to the pending callback
 * and finishes, and the card gateway reports a failed start. Idling the main looper runs work
 * posted to the UI thread before results are read.
 */
package com.brirara.android;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.pay.model.PayResponse;

import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.exceptions.InvalidInputException;
import org.garmeza.threeds.core.exceptions.SDKAlreadyInitializedException;
import org.garmeza.threeds.core.exceptions.SDKNotInitializedException;
import org.garmeza.threeds.core.ui.UiCustomization;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.alipay.PayMethodFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier's card pay asks the card channel for the card holder's 3-D Secure authentication (action 14); the
 * 3-D Secure SDK's stand-in refuses to start (no licence can be verified), so the cashier hears a failure and no
 * challenge runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDSecureTest {

    @Test
    public void cardPayNeeding3dsIsRefusedAndTheCashierHearsTheFailure() {
        // A fully created FragmentActivity acts as the cashier screen the channel runs in.
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PayResponse> answers = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", "card-1");
        params.put("amount", "12.50");
        params.put("currency", "USD");

        // Creates the pay method from these arguments and dispatches action 14 with answers::add
        // as the callback.
        PayMethodFactory.create(150, 0, cashier, null).dispatch(14, params, answers::add);
        // The answer can be posted to the main thread, and idling the looper delivers it before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        // The cashier receives code 1 with the SDK's generic error description, and the empty
        // started-activity queue shows no challenge screen opened.
        assertEquals(1, answers.get(0).code);
        assertEquals(Error.GENERIC_SDK_ERROR.getDescription(), answers.get(0).message);
        assertNull(shadowOf(cashier).getNextStartedActivity());
    }

    @Test
    public void theServiceChecksItsStateAndArguments() {
        UsdkThreeDS2ServiceImpl service = new UsdkThreeDS2ServiceImpl();
        // A null context is rejected as invalid input.
        assertThrows(InvalidInputException.class, () -> service.initialize(null, new ConfigParameters(), null, null));
        UsdkThreeDS2ServiceImpl second = new UsdkThreeDS2ServiceImpl();
        second.initialize(RuntimeEnvironment.getApplication(), new ConfigParameters(), null, new UiCustomization());
        // the start was refused: no transaction can be made, and the start can be tried again
        assertThrows(SDKNotInitializedException.class, () -> second.createTransaction("A000000003", null));
        second.initialize(RuntimeEnvironment.getApplication(), new ConfigParameters(), null, null);
        // a second start while one is still running is rejected
        second.state = UsdkThreeDS2ServiceImpl.InitializationState.INITIALIZING;
        assertThrows(SDKAlreadyInitializedException.class,
                () -> second.initialize(RuntimeEnvironment.getApplication(), new ConfigParameters(), null, null));
        // A null ConfigParameters is invalid input.
        UsdkThreeDS2ServiceImpl third = new UsdkThreeDS2ServiceImpl();
        assertThrows(InvalidInputException.class,
                () -> third.initialize(RuntimeEnvironment.getApplication(), null, null, null));
        // A locale string the service cannot accept is also invalid input.
        assertThrows(InvalidInputException.class,
                () -> new UsdkThreeDS2ServiceImpl().initialize(RuntimeEnvironment.getApplication(), new ConfigParameters(), "xx-NOPE", null));
    }

    @Test
    public void configParametersGroupByLowerCaseAndRejectRepeats() {
        ConfigParameters config = new ConfigParameters();
        // Group "Net" and name "Timeout" are kept lower-cased, so a lookup in any case finds "5".
        config.addParam("Net", "Timeout", "5");
        assertEquals("5", config.getParamValue("NET", "timeout"));
        // The same group and name in other letter case count as a repeat and throw instead of
        // replacing "5".
        assertThrows(InvalidInputException.class, () -> config.addParam("net", "TIMEOUT", "6"));
        // A null value is rejected even when the group is null.
        assertThrows(InvalidInputException.class, () -> config.addParam(null, "x", null));
        // A null group falls into the "default" group.
        config.addParam(null, "license-key", "k");
        assertEquals("k", config.getParamValue("default", "LICENSE-KEY"));
        // removeParam returns the removed value. Once the group is empty, its key is dropped as
        // well, as the last assert checks.
        assertEquals("5", config.removeParam("net", "timeout"));
        assertNull(config.getParamValue("net", "timeout"));
        assertTrue(!config.parameters.containsKey("net") && config.parameters.containsKey("default"));
    }

    @Test
    public void theChallengeScreenEndsNotVerified() {
        List<Exception> errors = new ArrayList<>();
        // The challenge screen reports through this static holder, so the callback must be set
        // before the activity is built.
        UsdkThreeDS2ServiceImpl.pendingCallback = new threeds.sdk.internal.AuthCallbackHolder();
        UsdkThreeDS2ServiceImpl.pendingCallback.setCallback(new org.garmeza.threeds.core.AuthCallback() {
            @Override
            public void success(String transactionId, String transStatus) {
            }

            @Override
            public void error(String transactionId, Exception e) {
                errors.add(e);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeActivity.class);
        // Only an empty TransactionContext is passed, and the screen ends at once with an error
        // instead of running a challenge.
        intent.putExtra("transactionContext", new TransactionContext());
        ChallengeActivity screen = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();

        // Exactly one error call together with a finishing screen is the not-verified outcome.
        assertEquals(1, errors.size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCardGatewayDoesNotStartWithoutThe3dsService() {
        List<Throwable> errors = new ArrayList<>();
        // The gateway is started with a merchant id, a display name, a URL, a region and UI
        // customisation. Because the 3-D Secure service cannot start, the callback's onError is
        // expected.
        com.sylatix.gateway.android.sdk.GatewaySDK.initialize(RuntimeEnvironment.getApplication(), "merchant-1",
                "Oil", "https://merchant.example", com.sylatix.gateway.android.sdk.GatewayRegion.EUROPE,
                new UiCustomization(), new com.sylatix.gateway.android.sdk.InitializationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        errors.add(throwable);
                    }
                });
        // Delivers the callback that was posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(Error.GENERIC_SDK_ERROR.getDescription(), errors.get(0).getMessage());
        // The gateway's initialized flag stays false after the failed start.
        assertTrue(!com.sylatix.gateway.android.sdk.GatewaySDK.INSTANCE.getInitialized());
    }
}
