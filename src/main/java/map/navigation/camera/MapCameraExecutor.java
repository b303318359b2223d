/*
 * Applies auto-camera descriptors from the navigation core directly to a single marker instead of
 * the map camera. executeAction moves the marker, optionally rotates it, and records the
 * descriptor index. getContextParam then reports the marker's current pose, that index and the
 * current time back as a descriptor.
 */
package map.navigation.camera;

import com.didi.hawaii.utils.HWSystem;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.core.auto.OnMapAutoCameraExecutor;

import app.map.model.MapMarker;
import app.map.model.MarkerOptions;
import app.map.model.animation.MapAnimation;

/**
 * Class for execute map auto camera descriptor
 */
public final class MapCameraExecutor implements OnMapAutoCameraExecutor {

    public MapMarker marker;
    /**
     * Stays -1 until a descriptor with a non-null center is executed while a marker is present.
     */
    public int lastIndex = -1;

    /**
     * Rotate enabled.
     */
    public boolean rotateEnabled = true;

    public MapCameraExecutor(MapMarker navMarker) {
        this.marker = navMarker;
    }


    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    @Override
    public void executeAction(MapAutoCameraDescriptor descriptor, MapAnimation.AnimationCallback animationCallback) {
        // The callback is signalled on this early exit as on the normal path, so animationCallback
        // must not be null.
        if (descriptor == null
                || descriptor.center == null
                || marker == null) {
            animationCallback.onAnimationEnd();
            return;
        }

        lastIndex = descriptor.index;

        MarkerOptions options = marker.getOptions();

        // When rotation is disabled, the marker keeps whatever rotation its current options
        // already hold.
        if (rotateEnabled) {
            options.rotation(descriptor.rotateAngle);
        }
        options.position(descriptor.center);
        marker.setOptions(options);
        animationCallback.onAnimationEnd();
    }

    @Override
    public MapAutoCameraDescriptor getContextParam() {
        MapAutoCameraDescriptor sourceRangeDescriptor = new MapAutoCameraDescriptor();

        if (marker == null) {
            return sourceRangeDescriptor;
        }

        sourceRangeDescriptor.rotateAngle = marker.getRotation();
        sourceRangeDescriptor.center = marker.getPosition();
        sourceRangeDescriptor.endTime = HWSystem.currentTime();
        sourceRangeDescriptor.index = lastIndex;

        return sourceRangeDescriptor;
    }

    @Override
    public void checkParam(MapAutoCameraDescriptor camera) {

    }


}
