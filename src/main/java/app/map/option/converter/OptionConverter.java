/*
 * Contract for turning a model option into a renderer overlay option, with the manager giving
 * access to the map environment.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import app.map.render.MapOverlay2;
import app.map.render.OverlayManager;

public interface OptionConverter<GLViewOption extends MapOverlay2.OverlayOption, ModelOption>
{
    @NonNull
    GLViewOption convert(ModelOption option, OverlayManager manager);
}
