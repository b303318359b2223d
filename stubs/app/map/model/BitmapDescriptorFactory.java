package app.map.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.didi.map.alpha.maps.internal.BitmapFormater;

/**
 * Stand-in for the vendor map engine's bitmap descriptor factory.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor2 fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor2(new BitmapFormater(bitmap));
    }

    /** A bitmap with the point of it that stands on the marker's position. */
    public static com.didi.map.outer.model.AnchorBitmapDescriptor fromAnchorBitmap(Bitmap bitmap, float anchorX, float anchorY) {
        return new com.didi.map.outer.model.AnchorBitmapDescriptor(fromBitmap(bitmap), anchorX, anchorY);
    }

    public static BitmapDescriptor2 fromAsset(String assetName) {
        return new BitmapDescriptor2(new BitmapFormater(assetName));
    }

    public static BitmapDescriptor2 fromResource(int resourceId) {
        return new BitmapDescriptor2(new BitmapFormater(resourceId));
    }

    /** Draws the view at its measured size (laid out as wrap_content when it has none). */
    public static BitmapDescriptor2 fromView(View view) {
        if (view == null) {
            return null;
        }
        if (view.getMeasuredWidth() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return fromBitmap(bitmap);
    }
}
