/*
 * Wraps one route line drawn by a native map canvas and keeps a Java-side copy of its points,
 * colors, texture, width, flags, route names and turn-arrow state. RouteOptions collects the
 * starting values, and the constructor copies them and normalizes the texture data through
 * applyTexture. onAdded registers the route with addTileSet, which yields mDisplayId, and then
 * replays names, label, arrow and z-index onto that id. Later setters queue a Task through set,
 * whose run() calls the canvas with mDisplayId; those that have a matching field update it first.
 * onRemove drops the names and the route and sets mDisplayId to -2.
 */
package map.collision.window;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.mapsdkv2.core.RouteName;
import com.didi.hawaii.mapsdkv2.jni.DMapRouteArrowInfo;
import com.didi.hawaii.mapsdkv2.jni.DMapRouteArrowType;
import com.didi.hawaii.mapsdkv2.jni.HWBSRAManager;
import com.didi.map.outer.model.LatLng;

import app.map.render.Annotations;
import app.map.render.FragmentElement;
import app.map.render.MapOverlay2;
import app.map.render.MapPackBase;
import app.map.render.OverlayManager;
import app.map.render.OverlayType;
import app.map.render.TextureDefaults;
import app.map.sdk.engine.task.Task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.concurrent.Callable;

@Annotations.ComponentName2(name = "Route")
public class RouteOverlay extends MapOverlay2 {
    public static final int TYPE_STRAIGHT = 1;
    public static final int TYPE_U_TURN = 2;
    public static final int TYPE_ARRIVE = 3;
    public static final int TYPE_DEPART = 4;
    public static final int TYPE_TURN_L = 5;
    public static final int TYPE_TURN_R = 6;

    public static final int MODE_NONE = 0;
    public static final int MODE_ACTIVE = 1 << 0;


    public static final int ARRAW_STYLE_DEFAULT = 5;
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArrowStyle{}

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteMode{}

    /**
     * Segment sub-index recorded by updateSegment; it is never sent to the canvas and is only
     * reused when setDotted replays the last segment update.
     */
    public int subIndex;

    /**
     * Copied from the options by the constructor; when true, a HWBSRAManager is created there, and
     * setBsraAlpha does nothing without it.
     */
    public boolean useBsra = false;

    /**
     * 是否使用平滑点,默认 false
     */
    public boolean smooth = false;

    /**
     * Holds the last turn-arrow request so that onAdded can resend it once the route has a display
     * id; a segIndex of -1 means there is no arrow to replay.
     */
    public static class ArrowInfo {
        public int segIndex = -1; //路段索引
        public double offsetRatio; //偏移比例, 使用时*100转为整数
        public int actionLength;
        public int maxActionLength;
        public int maxPreActionLength;
        public int type;
        public int useNewLen;
    }

    /**
     * Non-null only when useBsra was true at construction; it is passed to addTileSet and to every
     * setRouteBsraAlpha call.
     */
    @Nullable
    public HWBSRAManager bsraManager = null;

    /**
     * Two values copied from the options and passed to addTileSet; nothing in this class changes
     * them afterwards.
     */
    public final int[] viewport = new int[2];


    /**
     * Mutable set of route settings, read once by the constructor and again by onUpdateOption;
     * points starts as an empty array rather than null.
     */
    public static final class RouteOptions extends MapOverlay2.OverlayOption {
        public String label;

        public int style;

        public boolean useBsra = false;
        public boolean smooth = false;
        public boolean highlight = true;
        public boolean zIndexed = false;
        public boolean dotted = false;

        @NonNull
        public LatLng[] points = new LatLng[0];
        @Nullable
        public LatLng[] altPoints;

        @Nullable
        public int[] colors;
        @Nullable
        public int[] colorIndexes;
        @Nullable
        public MapPackBase texture;
        @Nullable
        public long routeKey;
        /**
         * Filled element by element by setViewport, so later edits to the caller's array do not
         * reach these options.
         */
        public final int[] viewport = new int[2];

        @NonNull
        public boolean newLenEnabled;
        public boolean animated;
        public float width;

        @Nullable
        public RouteName[] routeNames;

        /**
         * The constructor adopts this very instance, so arrow fields filled in here become the
         * overlay's initial arrow, which onAdded replays unless segIndex is -1.
         */
        @NonNull
        public final ArrowInfo arrowInfo = new ArrowInfo();

        public void setUseBsra(boolean useBsra) {
            this.useBsra = useBsra;
        }

        public void setLabel(String value) {
            this.label = value;
        }

        public void setZIndexed(boolean zIndexed) {
            this.zIndexed = zIndexed;
        }

        /**
         * The three values only take effect together: if any is null when the constructor runs,
         * all three are replaced by the single-color default texture.
         */
        public void setTextureData(@NonNull int[] colorIndexes, @NonNull int[] colors, @Nullable MapPackBase texture) {
            this.texture = texture;
            this.colorIndexes = colorIndexes;
            this.colors = colors;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setSmooth(boolean smooth) {
            this.smooth = smooth;
        }

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }

        public void setAnimated(boolean value) {
            this.animated = value;
        }

        public void setDotted(boolean value) {
            this.dotted = value;
        }

        /**
         * Reads only the first two entries, so value must hold at least two ints.
         */
        public void setViewport(final int[] value) {
            this.viewport[0] = value[0];
            this.viewport[1] = value[1];
        }

        public void setNewLenEnabled(boolean value) {
            this.newLenEnabled = value;
        }

        public void setStyle(int value) {
            this.style = value;
        }

        public void setAltPoints(@NonNull LatLng[] value) {
            this.altPoints = value;
        }

        public void setPoints(@NonNull LatLng[] value) {
            this.points = value;
        }

        public void setRouteKey(@Nullable long value) {
            this.routeKey = value;
        }

        public void setRouteNames(@NonNull RouteName[] routeNames) {
            this.routeNames = routeNames;
        }
    }

    /**
     * 路线当前所在的点
     */
    public LatLng position;

    /**
     * Segment index from the last updateSegment, -1 until the first one.
     */
    public int index;

    /**
     * Mutated in place by updateSegment rather than replaced, so a reference obtained from
     * getCenterPoint follows later updates.
     */
    public LatLng center = new LatLng(0, 0);

    @Annotations.PropertyAnnotation(name = "points")
    @NonNull
    public LatLng[] points;

    /**
     * Fixed at construction from altPoints or points; route names are laid out on it, so later
     * point changes do not move the names.
     */
    @NonNull
    public final LatLng[] renderPoints;

    @Annotations.PropertyAnnotation(name = "color_indexes")
    @NonNull
    public int[] colorIndexes;

    @Annotations.PropertyAnnotation(name = "colors")
    @NonNull
    public int[] colors;

    @Annotations.PropertyAnnotation(name = "texture")
    @NonNull
    public MapPackBase texture;

    @Annotations.PropertyAnnotation(name = "route_names")
    public RouteName[] routeNames;


    @Annotations.PropertyAnnotation(name = "width")
    public float width;

    /**
     * Passed once to addTileSet; setRouteStyle changes the canvas style without touching this
     * field.
     */
    public final int style;

    /**
     * Gates both setZIndex and the setRouteZIndex call in onAdded.
     */
    public boolean zIndexed;

    public boolean highlight;

    public boolean dotted = false;

    public boolean animated;

    public String label;

    public boolean newLenEnabled;

    /**
     * Zero means no route names: onAdded, onSetAlpha, onRemove and the task in setRouteNamesAndKey
     * all skip name calls for it.
     */
    public long routeKey;

    public RouteOverlay(@NonNull OverlayManager manager, @NonNull RouteOptions option) {
        super(manager,option, OverlayType.ROUTE, false);
        this.points = option.points;

        // altPoints takes precedence for renderPoints, and either source is copied so later edits
        // to the options array leave renderPoints unchanged.
        if (option.altPoints != null) {
            this.renderPoints = Arrays.copyOf(option.altPoints, option.altPoints.length);
        } else {
            this.renderPoints = Arrays.copyOf(option.points, option.points.length);
        }

        zIndexed = option.zIndexed;
        width = option.width;

        // The assignment inside the condition copies the flag and creates the manager only when it
        // is true.
        if (useBsra = option.useBsra) {
            bsraManager = new HWBSRAManager();
        }

        smooth = option.smooth;
        animated = option.animated;
        label = option.label;
        highlight = option.highlight;
        dotted = option.dotted;
        style = option.style;
        // Shares the options' ArrowInfo instance instead of copying it, so later addTurnArrow
        // calls also write into that options object.
        arrowInfo = option.arrowInfo;
        // -1 marks that no updateSegment has happened yet.
        index = -1;
        routeKey = option.routeKey;
        routeNames = option.routeNames;
        newLenEnabled = option.newLenEnabled;

        viewport[0] = option.viewport[0];
        viewport[1] = option.viewport[1];

        // Passing true makes applyTexture copy the color arrays, so the caller may reuse the
        // option arrays afterwards.
        applyTexture(option.texture, option.colorIndexes, option.colors, true);
    }

    public static void bindTexture(@NonNull int[] colors, @NonNull int[] colorIndexes, @NonNull LatLng[] points, @NonNull MapPackBase texture) {
    }

    /**
     * Uses the inputs only when all three are non-null; otherwise the route gets one color
     * spanning from the first to the last point, with the default texture. The immutable flag
     * chooses between copying the caller's arrays and keeping them by reference.
     */
    private void applyTexture(MapPackBase input, int[] colorIndexes, int[] colors, boolean immutable) {
        if (input != null && colorIndexes != null && colors != null) {
            bindTexture(colors, colorIndexes, points, input);
            texture = input;
            if (immutable) {
                this.colorIndexes = Arrays.copyOf(colorIndexes, colorIndexes.length);
                this.colors = Arrays.copyOf(colors, colors.length);
            } else {
                this.colorIndexes = colorIndexes;
                this.colors = colors;
            }
        } else {
            // Example: with 10 points, colors becomes {0} and colorIndexes becomes {0, 9}, one run
            // over the whole line.
            this.colors = new int[] {0};
            this.colorIndexes = new int[] {0, points.length - 1};
            this.texture = TextureDefaults.DEFAULT_TEXTURE;
        }
    }

    /**
     * Get current route names
     *
     * @return The current route names.
     */
    public RouteName[] getRouteNames() {
        return routeNames;
    }

    /**
     * Returns the point last set by {@link #updateSegment}.
     */
    public LatLng getCenterPoint() {
        return center;
    }

    public float getWidth() {
        return width;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public boolean isDottedState() {
        return dotted;
    }

    /**
     * Queries the map canvas on its own thread and waits for the result.
     */
    public LatLng getLatLngAt(final int x, final int y, final LatLng anchor) {
        return FragmentElement.futureGet(getParent().submit(new Callable<LatLng>() {
            @Override
            public LatLng call() {
                return mMapCanvas.getRouteLatLng(mDisplayId, x, y, anchor);
            }
        }));
    }

    /**
     * Nothing is stored on the Java side; each call only forwards the value through a queued task.
     */
    public void setIntProperty(final int value) {
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setRouteIntProperty(mDisplayId, value);
            }
        });
    }

    public void setAnimated(final boolean value) {
        // An unchanged value queues nothing, which also keeps onUpdateOption from resending the
        // same flag.
        if (this.animated != value) {
            animated = value;
            set(new Task() {
                @Override
                public void run() {
                    mMapCanvas.setRouteAnimated(mDisplayId, value);
                }
            });
        }

    }

    public void updateSegment(final int index, final int subIndex, final LatLng point) {
        // A null point is ignored entirely, leaving index, subIndex, position and center as they
        // were.
        if (point == null) {
            return;
        }

        this.index = index;
        this.subIndex = subIndex;
        position = point;
        // Copies the coordinates into the existing center object instead of replacing it.
        center.longitude = point.longitude;
        center.latitude = point.latitude;

        set(new Task() {
            @Override
            public void run() {
                // dotted and center are read when the task runs, so a setDotted or another
                // updateSegment made before then decides which call is made and which center is
                // sent.
                if (dotted) {
                    mMapCanvas.updateDottedRouteSegment(mDisplayId, index, point, routeKey, newLenEnabled);
                } else {
                    mMapCanvas.updateRouteSegment(mDisplayId, index, point, routeKey, newLenEnabled);
                }

                mMapCanvas.setRouteCenter(mDisplayId, center);
            }
        });
    }

    /**
     * Keeps the current points and texture; only the two color arrays change, and they are stored
     * by reference.
     */
    public void setColorsAndIndexes(@NonNull int[] colorIndexes, @NonNull int[] colors) {
        setPointsAndColors(points, colorIndexes, colors);
    }

    /**
     * No field records this value, and repeated values still queue a task each time.
     */
    public void setStrokeAlpha(final float value, final boolean b) {
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setRouteStrokeAlpha(mDisplayId, value, b);
            }
        });
    }

    public void setHighlight(boolean highlight) {
        if(this.highlight != highlight) {
            this.highlight = highlight;
            set(new Task() {
                @Override
                public void run() {
                    mMapCanvas.setRouteHighlight(mDisplayId, highlight);
                }
            });
        }
    }

    /**
     * The flag is stored at once but reaches the canvas only by replaying the last updateSegment;
     * before any segment update it just waits for the next updateSegment call.
     */
    public void setDotted(boolean dotted) {
        this.dotted = dotted;

        if (position != null) {
            updateSegment(index, subIndex, position);
        }
    }

    /**
     * Does nothing unless a BSRA manager was created at construction.
     */
    public void setBsraAlpha(final float progress) {
        if (bsraManager != null) {
            set(new Task() {
                @Override
                public void run() {
                    // Raises the route alpha to 1 the first time; because alpha is then stored as
                    // 1, later calls skip this step.
                    if (alpha < 1.0f) {
                        mMapCanvas.setRouteAlpha(mDisplayId, 1.0f);
                        alpha = 1.0f;
                    }
                    // Example: progress 0.25 gives 0.75; progress 1.4 gives -0.4, which is clamped
                    // to 0. Only the lower bound is clamped.
                    float gradual = 1.0f - progress;
                    if (gradual <= 0) {
                        gradual = 0;
                    }

                    // texture is read when the task runs, so a setTexture queued earlier is
                    // already reflected here.
                    mMapCanvas.setRouteBsraAlpha(mDisplayId, texture.getTextureKey(), gradual, bsraManager);
                }
            });
        }
    }

    /**
     * Reuses the overlay's current texture.
     */
    public void setPointsAndColors(@NonNull LatLng[] vertexes, @NonNull int[] colorIndexes, @NonNull int[] colors) {
        setPointsAndTexture(vertexes, colorIndexes, colors, this.texture);
    }

    /**
     * applyTexture runs with immutable false, so the given arrays are kept by reference, and the
     * queued task sends the method's own arguments rather than the fields.
     */
    public void setPointsAndTexture(@NonNull LatLng[] vertexes,
                                           @NonNull int[] colorIndexes,
                                           @NonNull int[] colors,
                                           MapPackBase mapPack
    ) {
        applyTexture(mapPack, colorIndexes, colors, false);
        this.points = vertexes;
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setRoutePointsAndTexture(mDisplayId, vertexes, colors, colorIndexes, mapPack.getTextureKey());
            }
        });
    }

    public void setRouteStyle(final int style) {
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setRouteStyle(mDisplayId, style);
            }
        });
    }

    public void setCanvasAlpha(final float alpha) {
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setRouteCanvasAlpha(mDisplayId, alpha);
            }
        });
    }

    /**
     * Only the canvas binding changes; the texture field keeps its previous value.
     */
    public void setTextureBinding(final MapPackBase texture) {
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.bindRouteTexture(mDisplayId, texture.getTextureKey());
            }
        });
    }

    public void setRouteNamesAndKey(@NonNull final RouteName[] names, final long key) {
        // The key is stored even when names is empty, but names and the canvas call follow only
        // for a non-empty array.
        this.routeKey = key;
        if (names.length > 0) {
            routeNames = names;
            set(new Task() {
                @Override
                public void run() {
                    // Checked again when the task runs, so the names are added only if the key is
                    // non-zero and the route is visible at that moment.
                    if (key != 0 && RouteOverlay.this.alpha > 0.0f && names != null && names.length > 0) {
                        mMapCanvas.addRouteNames(mDisplayId, key, names, renderPoints, newLenEnabled);
                    }
                }
            });
        }
    }

    public void setRouteKey(final long key) {
        // An unchanged key queues nothing; routeNames is left as it is.
        if (this.routeKey != key) {
            this.routeKey = key;
            set(new Task() {
                @Override
                public void run() {
                    mMapCanvas.setRouteNameKey(mDisplayId, key, newLenEnabled);
                }
            });
        }
    }

    public void setVisibleFlag(final boolean value) {
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setRouteVisibleFlag(mDisplayId, value);
            }
        });
    }

    public void setWidth(final float width) {
        // Exact float comparison; an identical width queues nothing.
        if (this.width != width) {
            this.width = width;
            set(new Task() {
                @Override
                public void run() {
                    mMapCanvas.setRouteWidth(mDisplayId, width);
                }
            });
        }
    }

    /**
     * Turn arrow state, applied again in {@link #onAdded()}.
     */
    @NonNull
    public final ArrowInfo arrowInfo;

    /**
     * Stores every argument in arrowInfo before building the native request, so a route that is
     * added later shows the same arrow.
     */
    public void addTurnArrow(final int segIndex, final double offset, final int actionLength, final int maxActionLength,
                             final int maxPreActionLength, final int type, final int useNewLen) {
        //Update arrow state
        arrowInfo.segIndex = segIndex;
        arrowInfo.offsetRatio = offset;
        arrowInfo.actionLength = actionLength;
        arrowInfo.maxActionLength = maxActionLength;
        arrowInfo.maxPreActionLength = maxPreActionLength;
        arrowInfo.type = type;
        arrowInfo.useNewLen = useNewLen;
        // offset is a fraction scaled to a whole percent with truncation, e.g. 0.257 becomes 25.
        final int startRatio = (int) (offset * 100);
        final DMapRouteArrowInfo info = new DMapRouteArrowInfo();
        info.setSegIndex(segIndex);
        info.setOffsetRatio(startRatio);
        info.setActionLength(actionLength);
        int maxActionLen;
        maxActionLen = arrowInfo.maxActionLength;
        info.setMaxActionLength(maxActionLen);
        info.setMaxPreActionLength(maxPreActionLength);
        info.setType(DMapRouteArrowType.swigToEnum(type));
        info.setUseNewLen(useNewLen);
        HWLog.j("3dArrow", "addTurnArrow4--index:" + segIndex + " startRatio:" + startRatio +" " +
                "frontAL:" + actionLength + " frontMAL:" + maxActionLen + " tailMAL:" + maxPreActionLength + " type:" + type
                + " useNewLen:" + useNewLen);

        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.addRouteTurnArrow(mDisplayId, info);
            }
        });
    }

    @Override
    public void onAdded() {
        // addTileSet must run before the other canvas calls below, since it produces the
        // mDisplayId they all use.
        super.onAdded();
        mDisplayId = mMapCanvas.addTileSet(points, colors, colorIndexes, texture.getTextureKey(), width, calculateTrueZIndex(mLayer, zIndex), alpha,
                animated, highlight, style, routeKey, newLenEnabled, bsraManager, smooth, viewport);

        // Same test as onSetAlpha: names need a non-zero key, a visible route and a non-empty
        // array.
        if (routeKey != 0 && alpha > 0.0f && routeNames != null && routeNames.length > 0) {
            mMapCanvas.addRouteNames(mDisplayId, routeKey, routeNames, renderPoints, newLenEnabled);
        }

        // isEmpty is true for both null and "", so no label call is made for either.
        if (!TextUtils.isEmpty(label)) {
            mMapCanvas.setRouteLabel(mDisplayId, label);
        }

        // Replays the arrow stored by the options or by an earlier addTurnArrow; resetArrow leaves
        // -1 here, so nothing is replayed after it.
        if (arrowInfo.segIndex != -1) {
            final DMapRouteArrowInfo info = new DMapRouteArrowInfo();
            info.setSegIndex(arrowInfo.segIndex);
            int offsetRatio = (int) (arrowInfo.offsetRatio * 100);
            info.setOffsetRatio(offsetRatio);
            info.setActionLength(arrowInfo.actionLength);
            info.setMaxActionLength(arrowInfo.maxActionLength);
            info.setMaxPreActionLength(arrowInfo.maxPreActionLength);
            info.setType(DMapRouteArrowType.swigToEnum(arrowInfo.type));
            info.setUseNewLen(arrowInfo.useNewLen);
            mMapCanvas.addRouteTurnArrow(mDisplayId, info);
        }

        // The explicit z-index is sent only for routes created with zIndexed set.
        if (zIndexed) {
            mMapCanvas.setRouteZIndex(mDisplayId, zIndex);
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Names are removed by key before the route itself, and only for a non-zero key.
        if (routeKey != 0) {
            mMapCanvas.removeRouteNames(routeKey);
        }
        // The old id is kept in a local so the field can be set to -2 before the canvas removes
        // the route.
        int displayId = mDisplayId;
        mDisplayId = -2;
        mMapCanvas.removeRoute(displayId);
    }

    /**
     * Crossing zero toggles the names: 0 to 0.5 adds them, 0.5 to 0 removes them. The field is
     * written last, so during these calls alpha still holds the previous value.
     */
    @Override
    public void onSetAlpha(float alpha) {
        mMapCanvas.setRouteAlpha(mDisplayId, alpha);
        if (routeKey != 0 && alpha > 0.0f && routeNames != null && routeNames.length > 0) {
            mMapCanvas.addRouteNames(mDisplayId, routeKey, routeNames, renderPoints, newLenEnabled);
        }

        if (routeKey != 0 && alpha <= 0.0f) {
            mMapCanvas.removeRouteNames(routeKey);
        }

        this.alpha = alpha;
    }

    @Override
    public void onSetVisible(boolean visible) {
        mMapCanvas.setRouteVisible(mDisplayId, visible);
    }

    @Override
    public void onUpdateOption(OverlayOption option) {
        super.onUpdateOption(option);
        // Options of any other type get only the base-class handling.
        if (option instanceof RouteOptions) {
            RouteOptions routeOptions = (RouteOptions) option;
            setAnimated(routeOptions.animated);
            setWidth(routeOptions.width);
            setHighlight(routeOptions.highlight);
            int[] colorIndex = routeOptions.colorIndexes;
            int[] colors = routeOptions.colors;
            MapPackBase texture = routeOptions.texture;
            LatLng[] points = routeOptions.points;

            // All three texture values present replaces points and texture together; otherwise
            // default colors are built for the new points and the current texture is kept, e.g. 4
            // points give colorIndexes {0, 3}.
            if (colorIndex != null && colors != null && texture != null) {
                bindTexture(colors, colorIndex, routeOptions.points, texture);
                //设置值
                setPointsAndTexture(points, colorIndex, colors, texture);
            } else {
                int[] colorsDeft = {0};
                int[] colorIndexesDeft = {0, routeOptions.points.length - 1};
                bindTexture(colorsDeft, colorIndexesDeft, routeOptions.points, this.texture);
                setPointsAndColors(points, colorIndexesDeft, colorsDeft);
            }
        }
    }

    /**
     * All five values are forwarded unchanged; nothing is stored on the Java side.
     */
    public void setPointsAndTextureIndex(final int size, final int textureWidth,
                                         final float startRatio, final int reasion,
                                         final float endRatio) {
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setRouteTextureIndex(mDisplayId, size, textureWidth, startRatio, reasion, endRatio);
            }
        });
    }

    public void clearRouteNames() {
        // Clearing the field first stops onSetAlpha and onAdded from adding the names back; the
        // task reads routeKey when it runs.
        this.routeNames = null;
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.removeRouteNames(routeKey);
            }
        });
    }

    public void resetArrow() {
        // segIndex -1 is stored, so onAdded will not replay an arrow, but the canvas still
        // receives a request with segIndex -1 and type 1.
        addTurnArrow(-1, 0f, 0, 0, 0, 1, 0);
    }

    public void setTexture(final MapPackBase texture){
        // The new texture becomes the one used by setBsraAlpha and setColorsAndIndexes and, before
        // the route is added, by onAdded.
        this.texture = texture;
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setTextLabel(mDisplayId, texture.getTextureKey());
            }
        });
    }

    @Override
    public void setZIndex(int zIndex) {
        // Routes created without zIndexed ignore every z-index change.
        if (!zIndexed) {
            return;
        }
        if (this.zIndex != zIndex) {
            this.zIndex = zIndex;
            // The stored value is the plain z-index, while the canvas receives the value adjusted
            // by calculateTrueZIndex for mLayer.
            setTrueZIndex(calculateTrueZIndex(mLayer, zIndex));
        }
    }

    /**
     * Each call forwards one flag index and its state; nothing is recorded locally.
     */
    public void setOptionFlag(final int index, final boolean enable) {
        set(new Task() {
            @Override
            public void run() {
                mMapCanvas.setRouteOptionFlag(mDisplayId, index, enable);
            }
        });
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the overlay's own array, which may be the caller's array when it was set through
     * setPointsAndTexture.
     */
    public int[] getColorIndexes() {
        return colorIndexes;
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * Returns the renderPoints array fixed at construction.
     */
    public @NonNull LatLng[] getRenderPointsCopy() {
        return renderPoints;
    }

    @NonNull
    public LatLng[] getPoints() {
        return points;
    }
}
