/*
 * Wraps a BitmapFormater so callers can hold an image description and turn it into a Bitmap later;
 * toBitmap passes the Context to the formatter.
 */
package app.map.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.alpha.maps.internal.BitmapFormater;

/**
 * Descriptor of a Bitmap, backed by a BitmapFormater.
 **/
public final class BitmapDescriptor2 {
    public BitmapFormater formatter = null;

    public BitmapDescriptor2(BitmapFormater formatter) {
        this.formatter = formatter;
    }

    public Bitmap toBitmap(Context context) {
        // With no formatter there is nothing to render, so null is returned instead of a Bitmap.
        if (formatter == null) {
            return null;
        }
        return formatter.getBitmap(context);
    }

    public BitmapFormater getFormatter() {
        return formatter;
    }

}
