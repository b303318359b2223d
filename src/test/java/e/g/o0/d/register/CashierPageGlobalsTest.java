/*
 * Runs the cashier page end to end. A host activity starts the general cashier with a signed
 * order, and the intent that call starts is replayed into the cashier activity. The script engine
 * is then taken from the first child of the cashier's content view. Script calls to the toast and
 * dialog globals are checked on screen, and a click on the dialog's positive button must bring an
 * answer back to the script's callback. A second test shows an AlertManager alert built from an
 * options map that has no cancelable entry.
 */
package e.g.o0.d.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.api.UniversalPayAPI;
import com.didi.pay.activity.HummerPayActivity;
import com.didi.payment.hummer.base.UPHMBaseView;
import com.didi.universal.pay.sdk.model.UniversalPayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.activity.ActivityTracker;
import hummer.engine.JsEngine;
import pay.hummer.alert.AlertManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier page's own globals, registered in its script context as the page is made: the script's toast and
 * dialog calls (played here) reach the screen, and the dialog's button goes back to the script.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierPageGlobalsTest {

    @Test
    public void toastAndDialogReachTheScreen() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalPayParams order = new UniversalPayParams();
        order.outTradeId = "T1";
        order.sign = "s";
        order.signType = "RSA";
        order.bizContent = "{\"amount\":100}";
        order.wxAppid = "wx-test";
        // The result callback is empty because only the intent this call starts is used, and
        // getNextStartedActivityForResult on the caller's shadow picks it up.
        UniversalPayAPI.startGeneralCashier(caller, order, (code, msg, extra) -> { });
        HummerPayActivity cashier = Robolectric.buildActivity(HummerPayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // This assumes the cashier's root view is a UPHMBaseView placed as the first child of the
        // content frame; otherwise the cast throws.
        JsEngine script = ((UPHMBaseView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0)).getJsEngine();

        script.callFunction("UPToast.toast", "Card expired");
        assertEquals("Card expired", ShadowToast.getTextOfLatestToast());

        List<Object> answers = new ArrayList<>();
        // The cast lambda gives the dialog call something it can invoke; each invocation appends
        // its first argument to answers.
        script.callFunction("UPDialogManager.dialog", "Cancel the payment?", "The order stays unpaid", "Stay", "Leave",
                (e.g.x.y.c.a) args -> answers.add(args[0]));
        // The dialog is shown through the main looper, so the looper must be idled before
        // getLatestDialog can see it. The second idle lets the click's callback run before the
        // check.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A click on the positive button reaches the script as the string "1".
        assertEquals("1", answers.get(0));

        // without a screen of its own, an alert shows on the top screen, a plain one too
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        // The tracker's list is set to hold only top, so the alert built from the Application
        // context finds top as the screen to show on. It is reset to null straight after, so later
        // code does not see this activity.
        ActivityTracker.getInstance().activities = new LinkedList<>(Collections.singletonList(top));
        new AlertManager(top.getApplication()).showAlert("Paid", "Thanks", "OK", null);
        ActivityTracker.getInstance().activities = null;
        assertEquals("Paid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void anAlertWhoseOptionsLeaveOutCancelableShowsAsCancelable() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The options map has only a theme entry and no cancelable key, and the callback is null.
        new AlertManager(page).showAlertWithOptions("Paid", "Thanks", "OK", Collections.singletonMap("theme", "dark"), null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Paid", shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).isCancelable());
    }
}
