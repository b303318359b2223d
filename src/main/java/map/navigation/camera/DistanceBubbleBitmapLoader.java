package map.navigation.camera;

import android.content.Context;

/**
 * Draws the camera distance bubbles ("CameraDistanceBubbleBitmapLoader"), laid out and drawn as the speed-limit ones.
 */
public class DistanceBubbleBitmapLoader extends MapResourceProvider {

    public DistanceBubbleBitmapLoader(Context context) {
        super(context);
    }
}
