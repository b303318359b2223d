/*
 * Handler that ScanHelper.findAdapter picks when the url contains one of getPrefixes.
 */
package app.scan2;

import android.app.Activity;

/**
 * 扫码插件
 */

public interface ScanPlugin {
    void handle(Activity context, String url);

    boolean isSupported();

    String getName();

    String[] getPrefixes();
}
