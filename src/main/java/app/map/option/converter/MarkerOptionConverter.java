/*
 * Builds a marker-with-info-window option from a marker model and returns it under the
 * GLMarker.Option type that the interface declares. Flags, anchor, rotation and ordering are
 * copied. The icon is loaded through the map resources and attached as a tile only when a bitmap
 * results. Unlike the collision-marker converter, the icon and position must both be non-null
 * here.
 */
package app.map.option.converter;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.core.overlay.GLMarker;

import app.map.model.MarkerOptions;
import app.map.render.MapPackBase;
import app.map.render.OverlayManager;
import map.collision.window.MarkerWithInfoWindow;

public final class MarkerOptionConverter implements OptionConverter<GLMarker.Option, MarkerOptions>
{
    @Override
    @NonNull
    public MarkerWithInfoWindow.Option convert(MarkerOptions option, OverlayManager manager)
    {
        MarkerWithInfoWindow.Option markerOption = new MarkerWithInfoWindow.Option();
        markerOption.setAlpha(option.getAlpha());
        markerOption.setVisible(option.isVisible());
        markerOption.setZIndex((int) option.getZIndex());
        markerOption.setAvoidAnnocation(option.isAvoidAnnocation());
        markerOption.setClockwise(option.isClockwise());
        markerOption.setClickable(option.isClickable());
        markerOption.setFlat(option.isFlat() || option.is3D());


        // getIcon() is dereferenced directly, so the model must carry an icon descriptor; only a
        // null bitmap result is tolerated.
        Bitmap icon = option.getIcon().toBitmap(manager.getMapEnvironment().getResources());
        if (icon != null)
        {
            markerOption.setIcon(MapPackBase.createBitmapTile(manager.getMapEnvironment().getContext(), icon));
        }

        if (option.getInfoWindowOptions() != null)
        {
            // The info window's bestViewInclude drives expandability and its infoWindowZindex
            // drives the visible distance.
            markerOption.setExpandable(option.getInfoWindowOptions().bestViewInclude);
            markerOption.setVisibleDistance(option.getInfoWindowOptions().infoWindowZindex);
        }

        // The position is read without a null check, with longitude passed first.
        markerOption.setPosition(option.getPosition().longitude, option.getPosition().latitude);
        markerOption.setAnchor(option.getAnchorX(), option.getAnchorY());
        markerOption.setRotateAngle(option.getRotateAngle());

        PointF scale = option.getScaleXY();
        if (scale != null)
        {
            markerOption.setScale(scale.x, scale.y);
        }

        PointF offset = option.getOffset();
        if (offset != null)
        {
            markerOption.setOffset(offset.x, offset.y);
        }

        markerOption.setNoDistanceScale(option.isNoDistanceScale());

        // Display order, priority and collision type pass through unchanged for the renderer's
        // ordering and collision handling.
        markerOption.setDisplayOrder(option.getDisplayOrder());
        markerOption.setPriority(option.getPriority());
        markerOption.setCollisionType(option.getCollisionType());

        return markerOption;
    }
}
