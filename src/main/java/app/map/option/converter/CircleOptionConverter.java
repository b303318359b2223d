/*
 * Copies a circle model into a collision-window circle overlay option. Alpha is forced to 1, the
 * z-index is truncated to int, the border width is divided by the display scale factor, and a
 * missing centre becomes (0, 0).
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

import app.map.model.CircleOptions;
import app.map.render.OverlayManager;
import app.map.util.DensityUtils;
import map.collision.window.CircleOverlay;

public final class CircleOptionConverter implements OptionConverter<CircleOverlay.CircleOptions, CircleOptions>
{
    @Override
    @NonNull
    public CircleOverlay.CircleOptions convert(CircleOptions option, OverlayManager manager)
    {
        CircleOverlay.CircleOptions overlayOption = new CircleOverlay.CircleOptions();
        overlayOption.setAlpha(1.0f);
        overlayOption.setVisible(option.isVisible());
        overlayOption.setZIndex((int) option.getZIndex());
        overlayOption.setFillColor(option.getFillColor());
        overlayOption.setBorderColor(option.getBorderColor());
        overlayOption.setFillOnly(option.isFillOnly());
        float ratio = DensityUtils.getScaleFactor(manager.getMapEnvironment().getResources());
        // Converts the width by the density factor; e.g. a width of 6 with a factor of 3.0 becomes
        // 2.0.
        overlayOption.setBorderWidth(option.getBorderWidth() / ratio);
        // A null centre is replaced with (0, 0) so the overlay always has a position.
        overlayOption.setCenter(option.getCenter() != null ? option.getCenter() : new LatLng(0, 0));
        overlayOption.setRadius((float) option.getRadius());
        return overlayOption;
    }
}
