/*
 * Copies a line-segment model's start point, end point, height, colour and width unchanged into a
 * new line-segment overlay option; nothing is scaled or defaulted.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import app.map.model.LineSegmentOptions;
import app.map.render.OverlayManager;
import map.collision.window.LineSegmentOverlay;

public final class GroundOptionConverter implements OptionConverter<LineSegmentOverlay.Option, LineSegmentOptions>
{
    @Override
    @NonNull
    public LineSegmentOverlay.Option convert(LineSegmentOptions option, OverlayManager manager)
    {
        LineSegmentOverlay.Option overlayOption = new LineSegmentOverlay.Option();
        overlayOption.setStartPoint(option.getStartPoint());
        overlayOption.setEndPoint(option.getEndPoint());
        overlayOption.setHeight(option.getHeight());
        overlayOption.setColor(option.getColor());
        overlayOption.setWidth(option.getWidth());
        return overlayOption;
    }
}
