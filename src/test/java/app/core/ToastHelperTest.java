/*
 * Asks the toast helper for toasts and reads them back through Robolectric's toast shadow,
 * checking the message text, the icon's resource and the duration. A toast appears only after the
 * main looper is idled, so each test lets that looper run before it checks, and awaitToast repeats
 * this until a toast exists.
 */
package app.core;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.ToastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The toast helper: a message shows in the common toast layout with its kind's icon, from any thread. */
@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls at most 500 times, idling the main looper and then sleeping 10 ms, so it gives up
     * after about 5 s. On timeout it returns null, and the caller's first use of the toast then
     * fails the test.
     */
    private static Toast awaitToast() throws InterruptedException {
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ShadowToast.getLatestToast();
    }

    @Test
    public void anErrorShowsItsMessageWithTheErrorIcon() throws Exception {
        ToastHelper.showLongError(app, "Network error");
        Toast toast = awaitToast();
        assertEquals("Network error", ((TextView) toast.getView().findViewById(R.id.message)).getText().toString());
        ImageView icon = toast.getView().findViewById(R.id.icon);
        // The icon is checked by the resource its drawable was created from, not by its pixels.
        assertEquals(R.drawable.didi_common_toast_icon_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void aToastAskedForOffTheMainThreadStillShows() throws Exception {
        Thread worker = new Thread(() -> ToastHelper.showShortInfo2(app, "Saved"));
        worker.start();
        // join makes sure the worker's call has returned before the test idles the main looper, so
        // anything it posted is already queued.
        worker.join();
        Toast toast = awaitToast();
        assertEquals("Saved", ((TextView) toast.getView().findViewById(R.id.message)).getText().toString());
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
    }

    @Test
    public void aMissingMessageShowsNothing() throws Exception {
        ToastHelper.showShortError(app, (String) null);
        // One idle is enough here: anything the helper had posted would have run by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
