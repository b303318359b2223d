/*
 * Runs the navigation launcher against Robolectric's package manager, dialog and toast shadows.
 * install marks a package as present. The dialog test reads which rows are visible, clicks one and
 * takes the started intent from the activity shadow. The other tests cover the case where no map
 * app is installed and the intent that buildNavigationIntent makes for MapEnum.BAIDU.
 */
package app.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.didi.energy.location.R;
import com.didi.energy.map.MapEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Navigation to a station in an installed map app: the sheet offers only the installed apps, and
 * the chosen one gets an intent with the destination in its own coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationLauncherTest {

    /**
     * A PackageInfo with only its package name is enough for the shadow package manager to list
     * the app as installed.
     */
    private static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void sheetOffersInstalledAppsAndStartsTheChosenOne() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, MapEnum.GAODE.getPackageName());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Coordinates are passed as latitude, then longitude.
        NavigationLauncher.showNavigationDialog(activity, 39.9087, 116.3975, "Station");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Only MapEnum.GAODE is installed, so its row is shown and the MapEnum.BAIDU row is
        // hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.baiduLayout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gaodeLayout).getVisibility());

        dialog.findViewById(R.id.gaodeLayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        String uri = started.getData().toString();
        assertTrue(uri, uri.startsWith("androidamap://navi?"));
        // This path passes the coordinates through unchanged: 39.9087 and 116.3975 appear as
        // given.
        assertTrue(uri, uri.contains("lat=39.9087&lon=116.3975"));
    }

    @Test
    public void noMapAppShowsAToastAndNoSheet() {
        // No map package is installed in this test's fresh Robolectric environment, and an
        // application context is passed instead of an activity.
        NavigationLauncher.showNavigationDialog(RuntimeEnvironment.getApplication(), 39.9, 116.4, "Station");
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baiduGetsBd09Coordinates() throws Exception {
        Intent intent = NavigationLauncher.buildNavigationIntent(RuntimeEnvironment.getApplication(), MapEnum.BAIDU, 39.9087, 116.3975, "Station");
        assertEquals("com.baidu.BaiduMap", intent.getPackage());
        // The expected point comes from the same converter. The intent must carry exactly that
        // point, and the point itself must land near the known offset.
        double[] bd09 = CoordinateConverter.gcj02ToBd09(39.9087, 116.3975);
        // BD-09 lies about 0.006 degrees north-east of GCJ-02 around Beijing
        assertEquals(39.915, bd09[0], 0.002);
        assertEquals(116.404, bd09[1], 0.002);
        // The expected text uses Java's default double-to-string form, so the intent must write
        // the numbers the same way.
        assertTrue(intent.getDataString(), intent.getDataString().contains("latlng:" + bd09[0] + "," + bd09[1]));
    }
}
