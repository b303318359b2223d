/*
 * Sends permission requests through PermissionRequester and logs each callback as a tagged string
 * in calls, so every assertion compares the exact sequence heard. Granted, single-denied and
 * multi-denied callbacks log "granted:", "one:" and "denied:" with Arrays.toString of their
 * argument. The never-ask-again, rationale and overlay callbacks log nothing. CAMERA is granted on
 * the application shadow before each request, so the requester finds it already held.
 */
package app.hybrid.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asking for several permissions at once: what the callback hears when nothing is left to ask the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /**
     * JUnit builds a new test instance for each test, so the log starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionsGranted(@NonNull String[] permissions) {
            calls.add("granted:" + Arrays.toString(permissions));
        }

        @Override
        public void onPermissionDenied(@NonNull String permission) {
            calls.add("one:" + permission);
        }

        @Override
        public void onPermissionsDenied(@NonNull String[] permissions) {
            calls.add("denied:" + Arrays.toString(permissions));
        }

        @Override
        public void onPermissionNeverAskAgain(@NonNull String permission) {
        }

        @Override
        public void onPermissionRationale(@NonNull String permission) {
        }

        @Override
        public void onOverlayPermissionDone() {
        }
    };

    @Test
    public void aPermissionTheManifestLacksIsReportedDeniedOnceTheDeclaredOnesAreGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting on the application shadow makes CAMERA checks report granted without any
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // CAMERA is declared and granted; RECORD_AUDIO is not declared, so it cannot be asked for.
        PermissionRequester.with(activity, callback)
                .request(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});

        // Exactly one call is expected: a denial listing only RECORD_AUDIO, with no granted call
        // for CAMERA and no single-permission denial.
        assertEquals(Arrays.asList("denied:[" + Manifest.permission.RECORD_AUDIO + "]"), calls);

        // Cleared so that the second request's callbacks are judged on their own.
        calls.clear();
        PermissionRequester.with(activity, callback).request(new String[]{Manifest.permission.CAMERA});
        // With nothing missing, the whole array comes back through onPermissionsGranted.
        assertEquals(Arrays.asList("granted:[" + Manifest.permission.CAMERA + "]"), calls);
    }

    @Test
    public void whenOnlyTheOverlayIsMissingItsSettingsPageIsOpened() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        PermissionRequester.with(activity, callback)
                .request(new String[]{Manifest.permission.CAMERA, Manifest.permission.SYSTEM_ALERT_WINDOW});

        // No runtime permission request is made. SYSTEM_ALERT_WINDOW goes through the settings
        // screen instead, which is started for a result.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
