/*
 * Converts a road polyline option into a route overlay option and throws unless isRoad() is true,
 * mirroring PolylineOptionConverter. Display points become the drawn points, the raw points become
 * the alternate set, and the colour type is mapped to a style code. Texture data comes from one of
 * three sources: a solid-colour texture, explicit index pairs, or a single texture index derived
 * from the colour. The id, highlight flag and named route sections are applied last.
 */
package app.map.option.converter;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.core.RouteName;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.PolylineOptions;

import app.map.projection.BoundsConverter;
import app.map.render.MapPackBase;
import app.map.render.OverlayManager;
import app.map.render.TextureDefaults;
import map.collision.window.RouteOverlay;

import java.util.HashSet;
import java.util.List;

public final class RoadPolylineOptionConverter implements OptionConverter<RouteOverlay.RouteOptions, PolylineOptions>
{
    // colours used directly as texture index; any other colour falls back to index 6
    public static final HashSet<Integer> ROAD_TYPES = new HashSet<>(8);

    /**
     * Filled once when the class loads, with seven codes.
     */
    static
    {
        ROAD_TYPES.add(0);
        ROAD_TYPES.add(1);
        ROAD_TYPES.add(2);
        ROAD_TYPES.add(3);
        ROAD_TYPES.add(4);
        ROAD_TYPES.add(6);
        ROAD_TYPES.add(33);
    }

    @Override
    @NonNull
    public RouteOverlay.RouteOptions convert(PolylineOptions option, OverlayManager manager)
    {
        if (!option.isRoad())
        {
            throw new IllegalArgumentException("PolylineOptions.isRoad() can't be false, use GLPolylineOptionAdapter instead.");
        }

        RouteOverlay.RouteOptions overlayOption = new RouteOverlay.RouteOptions();
        overlayOption.setAlpha(option.getAlpha());
        overlayOption.setUseBsra(option.isTextureEnabled());
        overlayOption.setSmooth(option.isShadowEnabled());
        overlayOption.setVisible(option.isVisible());
        overlayOption.setZIndex((int) option.getElevation());
        overlayOption.setZIndexed(option.isClickable());

        overlayOption.setPoints(BoundsConverter.toLatLngArray(option.getDisplayPoints()));
        overlayOption.setAltPoints(BoundsConverter.toLatLngArray(option.getPoints()));

        overlayOption.setWidth(option.getWidth());
        overlayOption.setHighlight(option.isAnimated());
        overlayOption.setAnimated(option.isAnimationEnabled());
        overlayOption.setLabel(option.getTexturePattern());


        // Colour types 6 and 7 become style 5, type 8 becomes style 6, and all others pass
        // through; e.g. type 3 gives style 3.
        if (option.getColorType() == 6 ||
                option.getColorType() == 7)
        {
            overlayOption.setStyle(5);
        } else if (option.getColorType() == 8)
        {
            overlayOption.setStyle(6);
        } else
        {
            overlayOption.setStyle(option.getColorType());
        }
        overlayOption.setDotted(option.isTrafficEnabled());

        int[][] indexPairs = option.getIndexPairs();

        overlayOption.setViewport(option.getOffsets());

        // Types 5 and 7 use a one-colour texture with a single entry at index 0, so type 7 gets
        // style 5 and a solid texture.
        if (option.getColorType() == 5 ||
                option.getColorType() == 7)
        {
            MapPackBase texture = MapPackBase.createSolidTexture(option.getColor());
            overlayOption.setTextureData(new int[]{0}, new int[]{0}, texture);
        } else
        {
            MapPackBase texture;
            if (null == option.getStyleName())
            {
                // Without a style name the shared default texture is used.
                texture = TextureDefaults.DEFAULT_TEXTURE;
            } else
            {
                // The texture mode is passed as both the second and third arguments.
                texture = MapPackBase.createTexture(option.getStyleName(), option.getTextureMode(), option.getTextureMode());
            }

            if (indexPairs != null)
            {
                // Row 1 goes in the first slot and row 0 in the second, matching the single-entry
                // call below, where the first array is {0} and the second holds the texture index.
                overlayOption.setTextureData(indexPairs[1], indexPairs[0], texture);
            } else
            {
                // The colour doubles as the texture index. E.g. colour 5 is not in ROAD_TYPES, so
                // it becomes 6; with a texture mode of 4 it is then clamped to 3. A mode of 0 or
                // less skips the clamp, so colour 33 stays 33.
                int maxCount = option.getTextureMode();
                int textureIndex = option.getColor();
                if (!ROAD_TYPES.contains(textureIndex))
                {
                    textureIndex = 6;
                }
                if (maxCount > 0 && textureIndex >= maxCount)
                {
                    textureIndex = maxCount - 1;
                }
                overlayOption.setTextureData(new int[]{0}, new int[]{textureIndex}, texture);
            }
        }

        // Only positive ids become a route key; 0 or a negative id leaves the option's default.
        if (option.getId() > 0)
        {
            overlayOption.setRouteKey(option.getId());
        }

        overlayOption.setNewLenEnabled(option.isHighlighted());

        List<RouteSectionWithName> routeSections = option.routeSections;
        if (routeSections != null)
        {
            // Builds one RouteName per section, in the same order, from its start, end, colour and
            // road name.
            final RouteName[] sections = new RouteName[routeSections.size()];
            for (int i = 0; i < routeSections.size(); i++)
            {
                final RouteSectionWithName section = routeSections.get(i);
                final RouteName name = new RouteName(section.startNum, section.endNum, section.color, section.roadName);
                sections[i] = name;
            }
            overlayOption.setRouteNames(sections);
        }

        return overlayOption;
    }
}
