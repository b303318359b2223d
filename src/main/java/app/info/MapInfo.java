package app.info;

import android.content.Context;

/** The map the app uses, for the push report. */
public interface MapInfo {
    String getMapType(Context context);
}
