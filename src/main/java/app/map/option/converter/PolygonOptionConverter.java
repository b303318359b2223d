/*
 * Converts map settings into a route-section overlay option. The enabled flag, width and offset
 * are copied, and each index range becomes a Range with the same start and end.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import app.map.model.IndexRange;
import app.map.model.MapSettings;
import app.map.render.OverlayManager;
import map.collision.window.RouteSectionOverlay;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptionConverter implements OptionConverter<RouteSectionOverlay.Option, MapSettings>
{
    /**
     * Keeps the input order; an empty list gives an empty list, and the list itself must not be
     * null.
     */
    public List<RouteSectionOverlay.Range> convertPoints(List<IndexRange> indexRearrange)
    {
        List<RouteSectionOverlay.Range> routesSections = new ArrayList<>();
        for (IndexRange indexRange : indexRearrange)
        {
            routesSections.add(new RouteSectionOverlay.Range(indexRange.getStart(), indexRange.getEnd()));
        }
        return routesSections;
    }

    @Override
    @NonNull
    public RouteSectionOverlay.Option convert(MapSettings option, OverlayManager manager)
    {
        RouteSectionOverlay.Option o = new RouteSectionOverlay.Option();
        o.setEnabled(option.isEnabled());
        o.setRanges(convertPoints(option.getRanges()));
        o.setWidth(option.getWidth());
        o.setOffset(option.getOffset());
        return o;
    }
}
