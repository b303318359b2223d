/*
 * Supplies an Android Context, viewport and settings, each promised non-null by annotation.
 */
package app.map.render;

import android.content.Context;

import androidx.annotation.NonNull;

public interface MapContextProvider {
    @NonNull
    Context getContext();

    @NonNull
    MapViewport getViewport();

    @NonNull
    MapSettings getSettings();
}
