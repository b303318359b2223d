/*
 * Adapts a HeatOverlay to DataOverlay, converting facade HeatPoint lists through Converter before
 * handing them to the engine, and skipping remove and updateData when there is no delegate.
 */
package app.map.adapter;

import app.map.model.HeatOverlay;
import map.element.DataOverlay;
import app.map.overlay.HeatPoint;
import app.map.adapter.convert.Converter;

import java.util.List;

public class HeatMapAdapter implements DataOverlay {

    public HeatOverlay delegate;

    @Override
    public String getId() {
        // A missing delegate yields an empty string here, not null as in the other adapters.
        return delegate != null ? delegate.getId() : "";
    }

    public HeatMapAdapter(HeatOverlay delegate) {
        this.delegate = delegate;
    }

    @Override
    public void remove() {
        if (delegate == null) return;
        delegate.remove();
    }

    @Override
    public void updateData(List<HeatPoint> points) {
        if (delegate == null) return;
        delegate.updateData(Converter.toHeatPoints(points));
    }
}
