/*
 * Walks the app from its Application through the activities it starts, at most MAX_SCREENS of
 * them, building each with Robolectric from the intent the previous one started. Location
 * permissions are granted and GPS enabled before the first activity. After each setup, a GPS fix
 * is fed in, MainActivity is given time to list stations, the screen's texts are printed and a PNG
 * saved, and the accept button of a showing dialog is clicked. The next intent comes from the
 * shadow's record of started activities; none, or one with no component, ends the walk. The
 * back-end URL reaches the app as a system property set once per class and cleared afterwards.
 */
package com.didi.oil.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, as Android runs it: the manifest's Application (attachBaseContext, onCreate), then its launcher
 * activity, then each screen that the one before starts, as a new user meets them. A dialog on the way (the privacy
 * consent) is accepted. It prints each activity and the texts it shows, and saves a PNG of each screen under
 * target/screens/. README's start command runs it; the test run runs it too. The app talks to the back-end stand-in
 * (the oil.backend setting), and the device (a 1080x1920 screen) has location on and reports a position in Beijing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {

    /**
     * Bounds the walk to six activities, so screens that keep starting one another still end the
     * test.
     */
    private static final int MAX_SCREENS = 6;
    private final File screens = new File("target/screens");
    /**
     * Counts saved screens across the walk, so the PNGs sort in the order they were reached:
     * 01-..., 02-....
     */
    private int shot;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("oil.backend", BackendServer.start().baseUrl());
    }

    @AfterClass
    public static void clearBackend() {
        System.clearProperty("oil.backend");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app);
        // Granted and enabled before any activity exists, so location requests made during start
        // find the permissions in place.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager(app)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.out.println("[start] application: " + app.getClass().getName());
        if (privacy.consent.PrivacyBridge.getCaller() != null) {
            System.out.println("[start]   privacy bridge set up for caller " + privacy.consent.PrivacyBridge.getCaller()
                    + ", version " + privacy.consent.PrivacyBridge.getVersion() + "; stored agreement version "
                    + privacy.consent.PrivacyManager.getInstance().getStoredAgreementVersion());
        }
        Intent next = launchIntent(app);
        // A manifest without a launcher ends the test here without failing it.
        if (next == null) {
            System.out.println("[start] the manifest names no launcher activity yet: the start ends at the Application");
            return;
        }
        screens.mkdirs();
        List<String> reached = new ArrayList<>();
        int stations = 0;
        for (int i = 0; i < MAX_SCREENS && next != null; i++) {
            // asSubclass throws ClassCastException if the named class is not an Activity, failing
            // the test.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            reached.add(cls.getSimpleName());
            shadowOf(Looper.getMainLooper()).idle();
            // The fix comes after setup, once the activity may be listening, and is fed again on
            // each screen.
            givePosition(app);
            if (activity.getClass().getSimpleName().equals("MainActivity")) {
                stations = waitForStations(activity.getWindow().getDecorView());
            }
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // The latest dialog may belong to an earlier screen and already be closed; only one
            // still showing is printed and accepted.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(activity.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
                View accept = findAccept(dialog.getWindow().getDecorView());
                System.out.println("[start] accepting the dialog: " + (accept == null ? "no accept button" : name(accept)));
                if (accept != null) {
                    accept.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // Null when the activity started nothing, which ends the loop; the intent is taken off
            // the shadow's queue.
            next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component, such as an implicit one for another app, cannot be
            // built here, so the walk stops.
            if (next != null && next.getComponent() == null) {
                System.out.println("[start] " + activity.getClass().getSimpleName() + " starts " + next + ": not an activity of the app");
                next = null;
            }
        }
        // launcher, then (after the consent, if asked) the main screen with its home tab
        assertEquals("LocalLauncherActivity", reached.get(0));
        assertTrue(reached.toString(), reached.contains("MainActivity"));
        // whose home lists the stations near the position
        assertTrue("stations listed: " + stations, stations > 0);
    }

    private static LocationManager locationManager(Application app) {
        return (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /** The device's GPS fix: Guomao, Beijing, where the back-end stand-in's data has stations. */
    private static void givePosition(Application app) {
        // Accuracy is 10 m; time and elapsed-realtime are set so the fix is complete and reads as
        // current.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4605);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager(app)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the home ask the back-end for its stations (up to 10 s); the number of rows of its station list. */
    private static int waitForStations(View root) throws InterruptedException {
        int rows = 0;
        // Up to 200 rounds of 50 ms, about 10 s, stopping at the first non-zero count. It stays 0
        // if rv_stores is missing, is not a RecyclerView or has no adapter yet.
        for (int i = 0; i < 200 && rows == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View list = root.findViewById(com.didi.oil.R.id.rv_stores);
            RecyclerView.Adapter<?> adapter = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
            rows = adapter == null ? 0 : adapter.getItemCount();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    private static Intent launchIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // If several activities match, the first one found is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        if (found.isEmpty()) {
            return null;
        }
        ActivityInfo info = found.get(0).activityInfo;
        // The copy keeps action, category and package, and setClassName makes it explicit, so it
        // has the component the walk reads.
        return new Intent(main).setClassName(info.packageName, info.name);
    }

    private void show(String title, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start] screen: " + title);
        for (String t : texts) {
            System.out.println("[start]   " + t);
        }
        // A root not yet laid out has width or height 0; the fallback 1080x1920 equals the
        // configured 360dp x 640dp at xxhdpi, three pixels per dp.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Filled white first, so areas the views leave transparent do not come out transparent in
        // the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // The counter is raised before use: the third screen titled "MainActivity dialog" is saved
        // as 03-MainActivity-dialog.png.
        File png = new File(screens, String.format("%02d-%s.png", ++shot, title.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   saved " + png.getPath());
    }

    private static void collectTexts(View v, List<String> out) {
        // A view that is invisible or gone is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Line breaks become spaces, so each text prints on one line.
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The clickable view of a consent dialog whose id names agreement. */
    private static View findAccept(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matched without case on the resource entry name: "btn_agree" passes, while
        // "btn_disagree" matches the first pattern but is excluded by the second, as is any name
        // containing "not", such as "notice_ok". The search is depth-first and returns the first
        // match in child order.
        if (v.isClickable() && name(v).matches("(?i).*(agree|accept|confirm|ok|submit).*") && !name(v).matches("(?i).*(disagree|reject|not).*")) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findAccept(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(View v) {
        // A view with no id gets "", which never matches in findAccept.
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
