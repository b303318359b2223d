/*
 * Converts a polygon model into a polygon overlay option. Alpha is forced to 1 and the points are
 * converted to a LatLng array. The stroke width is divided by the display scale factor, as in the
 * circle converter. The model's bold flag feeds setBellowRoute2 and its italic flag feeds
 * setGeodesic.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import app.map.model.PolygonOptions;
import app.map.projection.BoundsConverter;
import app.map.render.OverlayManager;
import app.map.util.DensityUtils;
import map.collision.window.PolygonOverlay;

public final class IconOptionConverter implements OptionConverter<PolygonOverlay.PolygonOptions, PolygonOptions>
{
    @Override
    @NonNull
    public PolygonOverlay.PolygonOptions convert(PolygonOptions option, OverlayManager manager)
    {
        PolygonOverlay.PolygonOptions overlayOption = new PolygonOverlay.PolygonOptions();
        overlayOption.setAlpha(1.0f);
        overlayOption.setBellowRoute2(option.isBold());
        overlayOption.setVisible(option.isVisible());
        overlayOption.setZIndex((int) option.getZIndex());
        overlayOption.setPoints(BoundsConverter.toLatLngArray(option.getPoints()));
        overlayOption.setFillColor(option.getFillColor());
        overlayOption.setGeodesic(option.isItalic());
        float ratio = DensityUtils.getScaleFactor(manager.getMapEnvironment().getResources());
        // Divides the stroke width by the density factor; e.g. a width of 4 with a factor of 2.0
        // becomes 2.0.
        overlayOption.setBorderWidth(option.getStrokeWidth() / ratio);
        overlayOption.setBorderColor(option.getStrokeColor());
        return overlayOption;
    }
}
