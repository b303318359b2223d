/*
 * Copies only the visible distance and priority from an info-window model into a new info-window
 * overlay option.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import app.map.model.InfoWindowOptions;
import app.map.render.OverlayManager;
import map.collision.window.InfoWindowOverlay;

public final class InfoWindowOptionConverter implements OptionConverter<InfoWindowOverlay.Option, InfoWindowOptions>
{
    @Override
    @NonNull
    public InfoWindowOverlay.Option convert(InfoWindowOptions option, OverlayManager manager)
    {
        InfoWindowOverlay.Option infoOption = new InfoWindowOverlay.Option();
        infoOption.setVisibleDistance(option.getVisibleDistance());
        infoOption.setPriority(option.getPriority());
        return infoOption;
    }
}
