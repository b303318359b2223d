/*
 * Robolectric tests of DcepTask's pay entry and of the wallet's return link. pay either fails at
 * once on null parameters or records an intent for DcepPayLoadingActivity, which the test then
 * builds from that intent and runs by idling the main looper until the answer reaches the
 * callback. Each callback appends what it hears to a list, so both the count and the order of
 * reports can be asserted. DcepTask is a shared singleton: the third test sets its mCallback field
 * directly and expects every ended page to clear it.
 */
package com.garmetro.finance.dcep;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.dcep.finance.pay.net.DcepPayManager;
import vendor.finance.dcep.core.presenter.DcepPayPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Digital-currency pay: DcepTask.pay opens the loading page with the parameters; the page asks the
 * pay SDK for the order, and the SDK stand-in answers unpaid, so the caller hears a failure with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class DcepTaskTest {

    @Test
    public void payOpensLoadingPageAndReportsUnpaid() {
        // setup() takes the caller through create, start and resume, and its shadow then records
        // any intent it starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // One entry per report, so asserting a size of 1 catches a double report as well as a
        // missing one.
        List<String> heard = new ArrayList<>();
        DcepTask.CallBack callBack = new DcepTask.CallBack() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onFailure(String error, Map data) {
                heard.add("failure:" + error);
            }
        };
        DcepPayParams params = new DcepPayParams.DcepPayParamsBuilder("token", "ticket", "merchant", "order-1", "channel")
                .setCityId("1").build();

        // Under Robolectric the started page is only recorded and not launched, so the test builds
        // it itself.
        DcepTask.getInstance().pay(caller, params, callBack);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(DcepPayLoadingActivity.class.getName(), started.getComponent().getClassName());
        // Building the page from the recorded intent hands it the same extras that pay put in it.
        ActivityController<DcepPayLoadingActivity> page = Robolectric.buildActivity(DcepPayLoadingActivity.class, started).setup();
        // Runs the work posted to the main thread; without it the order answer and the callback
        // would not arrive before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals("failure:" + DcepPayPresenter.UNPAID, heard.get(0));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void payWithoutParamsFailsAtOnce() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // With null parameters pay must report exactly once and start nothing.
        DcepTask.getInstance().pay(caller, null, new DcepTask.CallBack() {
            public void onSuccess() { heard.add("success"); }
            public void onCancel() { heard.add("cancel"); }
            public void onFailure(String error, Map data) { heard.add("failure"); }
        });
        assertEquals(1, heard.size());
        // getNextStartedActivity returns null when no intent was recorded, so the loading page was
        // never opened.
        assertEquals(null, shadowOf(caller).getNextStartedActivity());
    }

    /** The wallet's return link: failed and cancelled end the task at once; success is checked with the pay service. */
    @Test
    public void walletReturnLinkEndsTheTaskByStatus() {
        List<String> heard = new ArrayList<>();
        DcepTask.CallBack callBack = new DcepTask.CallBack() {
            public void onSuccess() { heard.add("success"); }
            public void onCancel() { heard.add("cancel"); }
            public void onFailure(String error, Map data) { heard.add("failure:" + error); }
        };
        // Traced through the loop: 0001 reports failure with procInf as its message, 0002 reports
        // cancel, and 0000 goes to the pay service, which answers UNPAID here.
        String[] links = {"procSts=0001&procInf=declined", "procSts=0002", "procSts=0000"};
        for (String query : links) {
            // Set again before every link because each ended page clears the callback, as the
            // assertion below checks; later links would otherwise report to no one.
            DcepTask.getInstance().mCallback = callBack;
            Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://unipay/com.didi.oil/dcep?" + query));
            DcepPayEntryActivity page = Robolectric.buildActivity(DcepPayEntryActivity.class, back).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.isFinishing());
            assertEquals(null, DcepTask.getInstance().getCallback());
        }
        // The list's toString gives the bracketed, comma-joined order in which the three links
        // reported.
        assertEquals("[failure:declined, cancel, failure:" + DcepPayManager.UNPAID + "]", heard.toString());
    }
}
