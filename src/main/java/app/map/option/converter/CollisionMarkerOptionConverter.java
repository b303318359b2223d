/*
 * Translates a public collision-marker option into the GL collision-marker option. Scalar flags
 * are copied directly, and position and scale are set only when present. Each anchor bitmap
 * becomes a bitmap tile whose size comes from the bitmap when width or height is -1. A route
 * section's index arrays are copied, and two animation settings have their integer codes mapped to
 * native animation and interpolator types. The manager supplies the resources and context used to
 * load bitmaps and build tiles.
 */
package app.map.option.converter;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.core.overlay.GLCollisionMarker;
import com.didi.hawaii.mapsdkv2.jni.DiAnimationType;
import com.didi.hawaii.mapsdkv2.jni.DiInterpolatorType;
import com.didi.hawaii.mapsdkv2.jni.MapAnchorChangeAnimateAttrs;
import com.didi.hawaii.mapsdkv2.jni.MapVisibleChangeAnimateAttrs;
import com.didi.map.base.bubble.AnimationSetting;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionMarkerOption;

import app.map.render.BitmapTile;
import app.map.render.MapPackBase;
import app.map.render.OverlayManager;

import java.util.ArrayList;
import java.util.List;

public class CollisionMarkerOptionConverter implements OptionConverter<GLCollisionMarker.Option, CollisionMarkerOption>
{
    /**
     * The converter has no fields, so one shared instance can serve every caller.
     */
    public static final CollisionMarkerOptionConverter instance = new CollisionMarkerOptionConverter();

    @Override
    @NonNull
    public GLCollisionMarker.Option convert(CollisionMarkerOption option, OverlayManager manager)
    {
        GLCollisionMarker.Option markerOption = new GLCollisionMarker.Option();
        markerOption.setAlpha(option.getAlpha());
        markerOption.setVisible(option.isVisible());
        markerOption.setZIndex((int) option.getZIndex());
        markerOption.setAvoidAnnocation(option.isAvoidAnnocation());
        markerOption.setClockwise(option.isClockwise());
        markerOption.setClickable(option.isClickable());
        // 3D markers are also marked flat.
        markerOption.setFlat(option.isFlat() || option.is3D());
        markerOption.setMinShowLevel(option.getMinShowLevel());
        markerOption.setMaxShowLevel(option.getMaxShowLevel());
        markerOption.setDisplayRegionEnable(option.isDisplayRegionEnable());
        markerOption.setSortRectByAreaWithRoute(option.isSortRectByAreaWithRoute());
        markerOption.setGlandTag(option.getGlandTag());
        markerOption.setGlandTagGroup(option.getGlandTagGroup());
        markerOption.setCollisionRouteIds(option.getCollisionRouteIds());

        markerOption.setGeoAngle(option.isGeoAngle());

        if (option.getPosition() != null)
        {
            // Longitude is passed before latitude. A null position leaves the option's default
            // position in place.
            markerOption.setPosition(option.getPosition().longitude, option.getPosition().latitude);
        }

        markerOption.setRotateAngle(option.getRotateAngle());

        // Scale and offset are applied only when set; otherwise the option keeps its own defaults.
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

        markerOption.setType(option.getType());
        markerOption.setMarkerCollisionType(option.getCollisionType());
        markerOption.setGroupId(option.getGroupId());
        markerOption.setMarkerPriority(option.getPriority());
        markerOption.setInfoWindowCollied(option.isInfoWindowCollied());
        markerOption.setNeedSelectBottomRect(option.isNeedSelectBottomRect());

        List<BitmapTile> tiles = new ArrayList<>();
        // Produces one tile per anchor bitmap, in the same order as getAllAnchorBitmap().
        for (AnchorBitmapDescriptor anchorBitmap : option.getAllAnchorBitmap())
        {
            Bitmap bitmap = anchorBitmap.getBitmap(manager.getMapEnvironment().getResources());

            tiles.add(MapPackBase.createBitmapTile(manager.getMapEnvironment().getContext(),
                    bitmap,
                    anchorBitmap.getWidth() == -1 ? bitmap.getWidth() : anchorBitmap.getWidth(),
                    anchorBitmap.getHeight() == -1 ? bitmap.getHeight() : anchorBitmap.getHeight(),
                    anchorBitmap.getAnchorX(),
                    anchorBitmap.getAnchorY()
            ));

            Rect padding = anchorBitmap.getPadding();
            if (padding != null)
            {
                // The last list element is the tile added in this iteration. The padding is copied
                // into a new Rect so later changes to the descriptor's Rect do not reach the tile.
                tiles.get(tiles.size() - 1).clipRect = new Rect(padding);
            }
        }

        CollisionMarkerOption.Section section = option.getSection();
        // Only converted when route points exist; in that case startNums and endNums are
        // dereferenced without null checks.
        if (section != null && section.routePoints != null)
        {
            GLCollisionMarker.Option.RouteSection s = new GLCollisionMarker.Option.RouteSection();
            // The route points are shared by reference, whereas the two index arrays below are
            // copied.
            s.routePoints = section.routePoints;
            s.startNums = new int[section.startNums.length];
            System.arraycopy(section.startNums, 0, s.startNums, 0, section.startNums.length);

            s.endNums = new int[section.endNums.length];
            System.arraycopy(section.endNums, 0, s.endNums, 0, section.endNums.length);
            s.routeId = section.routeID;
            // The section count is taken from endNums; e.g. endNums of length 3 gives 3 sections.
            s.sectionCount = section.endNums.length;
            markerOption.setRouteSection(s);
        }

        AnimationSetting animationSetting = option.getAnimationSetting();
        if (null != animationSetting)
        {
            MapVisibleChangeAnimateAttrs attr = new MapVisibleChangeAnimateAttrs();
            attr.setNeedAnimate(animationSetting.needAnimation);
            // The duration is narrowed to int for the native attributes.
            attr.setDuration((int) animationSetting.duration);
            // Type code 1 selects scale; 0 and any unknown code select alpha.
            switch (animationSetting.type)
            {
                case 0:
                    attr.setAnimationType(DiAnimationType.DiAlpha);
                    break;
                case 1:
                    attr.setAnimationType(DiAnimationType.DiScale);
                    break;
                default:
                    attr.setAnimationType(DiAnimationType.DiAlpha);
                    break;
            }

            // Interpolator codes map as 0 linear, 1 decelerate, 2 fast-out-slow and 3
            // linear-out-slow; any other code is treated as linear.
            switch (animationSetting.interpolatorType)
            {
                case 0:
                    attr.setInterpolatorType(DiInterpolatorType.DiLinear);
                    break;
                case 3:
                    attr.setInterpolatorType(DiInterpolatorType.DiLinearOutSlow);
                    break;
                case 2:
                    attr.setInterpolatorType(DiInterpolatorType.DiFastOutSlow);
                    break;
                case 1:
                    attr.setInterpolatorType(DiInterpolatorType.DiDecelerate);
                    break;
                default:
                    // 默认线性插值器
                    attr.setInterpolatorType(DiInterpolatorType.DiLinear);
                    break;
            }
            markerOption.setVisibleAnimateAttrs(attr);
        }


        AnimationSetting animationAnchorSetting = option.getAnimationAnchorSetting();
        if (null != animationAnchorSetting)
        {
            MapAnchorChangeAnimateAttrs attr = new MapAnchorChangeAnimateAttrs();
            attr.setNeedAnimate(animationAnchorSetting.needAnimation);
            attr.setDuration((int) animationAnchorSetting.duration);
            // Anchor changes always use the anchor animation type; the setting's type field is not
            // read here.
            attr.setAnimationType(DiAnimationType.DiAnchor);

            // Uses the same code-to-interpolator mapping as the visibility animation above.
            switch (animationAnchorSetting.interpolatorType)
            {
                case 0:
                    attr.setInterpolatorType(DiInterpolatorType.DiLinear);
                    break;
                case 3:
                    attr.setInterpolatorType(DiInterpolatorType.DiLinearOutSlow);
                    break;
                case 2:
                    attr.setInterpolatorType(DiInterpolatorType.DiFastOutSlow);
                    break;
                case 1:
                    attr.setInterpolatorType(DiInterpolatorType.DiDecelerate);
                    break;
                default:
                    // 默认线性插值器
                    attr.setInterpolatorType(DiInterpolatorType.DiLinear);
                    break;
            }
            markerOption.setAnchorAnimateAttrs(attr);
        }

        // Tiles are attached after the loop; with no anchor bitmaps this is an empty list.
        markerOption.setBitmapTiles(tiles);
        return markerOption;
    }
}
