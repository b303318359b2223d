/*
 * Removable layer that takes its duration as a long and its settings from an AnimationOptions.
 */
package map.element;

import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.overlay.AnimationOptions;

public interface DurationOverlay extends Removable {

    void setDuration(long duration) throws MapNotExistApiException;

    void setLayerOptions(AnimationOptions options) throws MapNotExistApiException;

}
