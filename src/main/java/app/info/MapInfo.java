package app.info;

import android.content.Context;

/** The map the app uses and the user's position on it, for the push report. */
public interface MapInfo {
    String getMapType(Context context);

    double getLatitude(Context context);

    double getLongitude(Context context);
}
