package map.navigation.camera;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

/**
 * Told of the auto camera's steps: one started, an intermediate frame applied, a step reached.
 */
public interface CameraActionListener {
    void onStepStart(MapAutoCameraDescriptor descriptor);

    void onStepEnd(MapAutoCameraDescriptor descriptor);

    default void onFinish(MapAutoCameraDescriptor descriptor) {
    }
}
