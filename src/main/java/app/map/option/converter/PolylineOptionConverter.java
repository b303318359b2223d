/*
 * Converts a non-road polyline option into a polyline overlay option, copying alpha, visibility,
 * points, width, colour and animation. Road polylines are rejected with IllegalArgumentException
 * so that they go through the road converter instead.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.PolylineOptions;

import app.map.projection.BoundsConverter;
import app.map.render.OverlayManager;
import map.collision.window.PolylineOverlay;

public final class PolylineOptionConverter implements OptionConverter<PolylineOverlay.Option, PolylineOptions>
{
    @Override
    @NonNull
    public PolylineOverlay.Option convert(PolylineOptions option, OverlayManager manager)
    {
        if (option.isRoad())
        {
            throw new IllegalArgumentException("PolylineOptions.isRoad() can't be true, use GLRouteOptionAdapter instead.");
        }

        PolylineOverlay.Option overlayOption = new PolylineOverlay.Option();
        overlayOption.setAlpha(option.getAlpha());
        overlayOption.setVisible(option.isVisible());
        // The z-index comes from the elevation, truncated to int.
        overlayOption.setZIndex((int) option.getElevation());
        overlayOption.setPoints(BoundsConverter.toLatLngArray(option.getPoints()));
        overlayOption.setWidth(option.getWidth());
        overlayOption.setColor(option.getColor());
        overlayOption.setAnimated(option.isAnimated());
        return overlayOption;
    }
}
