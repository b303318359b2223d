/*
 * Adapts a GroundOverlay engine object to ImageOverlay: a new bitmap is placed with its facade
 * bounds converted by Converter, id and removal pass straight through, and a null delegate turns
 * each call into a no-op, with getId returning null.
 */
package app.map.adapter;

import android.graphics.Bitmap;

import app.map.model.GroundOverlay;
import map.element.ImageOverlay;
import app.map.overlay.LatLngBounds2;
import app.map.adapter.convert.Converter;

public class GroundOverlayAdapter implements ImageOverlay {

    public GroundOverlay delegate;

    public GroundOverlayAdapter(GroundOverlay delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setBitmap(Bitmap bitmap, LatLngBounds2 bounds) {
        if (delegate != null) {
            delegate.setBitmap(bitmap, Converter.toMapBounds(bounds));
        }
    }

    @Override
    public String getId() {
        return delegate != null ? delegate.getId() : null;
    }

    @Override
    public void remove() {
        if (delegate != null) {
            delegate.remove();
        }
    }
}
