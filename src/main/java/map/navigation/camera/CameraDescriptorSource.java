package map.navigation.camera;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

/**
 * The steps the auto camera's animator thread takes: a step to apply at once when ready, else the
 * timed steps in order.
 */
public interface CameraDescriptorSource {
    /** A step is waiting to be applied at once. */
    boolean isReady();

    boolean hasNext();

    /** The step to apply at once (handed out once). */
    MapAutoCameraDescriptor peek();

    /** The next timed step, taken from the queue. */
    MapAutoCameraDescriptor next();
}
