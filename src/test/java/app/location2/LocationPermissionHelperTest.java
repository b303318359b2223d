/*
 * Drives LocationPermissionHelper with MapScreen, a FragmentActivity that records each callback it
 * receives, in order. The first test requests the permission while it is missing and answers the
 * request as refused for both permissions. It expects the refusal to be stored in OilSettings and
 * reported as denied:false, then grants both permissions and expects the request to return true.
 * The second test opens the explanation dialog twice. Its positive button must reach the app's
 * details settings, and its negative button must produce denied:true.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppContextHolder;

/**
 * Asking for the location permission: a screen asks only while it lacks the permission, a refusal
 * is remembered in the settings, and the explanation dialog leads to the app's system settings or
 * tells the screen it was refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionHelperTest {

    /**
     * Screen that is also the callback; calls collects entries like granted, denied:false and
     * denied:true so tests can check both order and the force flag.
     */
    public static class MapScreen extends FragmentActivity implements LocationPermissionHelper.PermissionCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPermissionGranted() {
            calls.add("granted");
        }

        @Override
        public void onPermissionDenied(boolean force) {
            calls.add("denied:" + force);
        }
    }

    private MapScreen screen;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(MapScreen.class).setup().get();
    }

    @Test
    public void asksOnlyWithoutPermissionAndRemembersARefusal() {
        // false means the permission was missing and a system request was made, under
        // REQUEST_CODE_LOCATION so the result fed below matches it.
        assertFalse(LocationPermissionHelper.requestLocationPermission(screen));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(LocationPermissionHelper.REQUEST_CODE_LOCATION, request.requestCode);

        // The result is fed in by hand with the same code and permission list, both refused, as
        // the system would deliver it.
        LocationPermissionHelper.onRequestPermissionsResult(screen, LocationPermissionHelper.REQUEST_CODE_LOCATION,
                LocationPermissionHelper.LOCATION_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(OilSettings.getInstance().isPermissionRefused());
        assertEquals("denied:false", screen.calls.get(0));

        // Both location permissions are granted to the application, after which the same request
        // returns true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(LocationPermissionHelper.requestLocationPermission(screen));
    }

    @Test
    public void dialogLeadsToSettingsOrReportsTheRefusal() {
        LocationPermissionHelper.showPermissionDialog(screen);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button leads to the application details settings for this package, started
        // for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Because it is started for a result, it is read with getNextStartedActivityForResult
        // rather than getNextStartedActivity.
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        LocationPermissionHelper.showPermissionDialog(screen);
        // A fresh dialog is opened for the negative press; the last recorded call must then be
        // denied:true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied:true", screen.calls.get(screen.calls.size() - 1));
    }
}
