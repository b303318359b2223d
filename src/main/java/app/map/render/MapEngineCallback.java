/*
 * Declares the operations a map engine implementation must provide: creating drawable elements
 * such as markers, circles, polygons, polylines, tile sets and routes, then changing them through
 * setters keyed by an int id, plus camera moves, coordinate conversions, layer control and style
 * setup. Being an interface, it holds no state and fixes no call order itself; any such rule lives
 * in the implementing class. Several update methods repeat the parameter list of a matching add
 * method, so a change to one should be checked against its partner.
 */
package app.map.render;

import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.mapsdkv2.core.RouteName;
import com.didi.hawaii.mapsdkv2.jni.DMapRouteArrowInfo;
import com.didi.hawaii.mapsdkv2.jni.HWBSManager;
import com.didi.hawaii.mapsdkv2.jni.HWBSRAManager;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

public interface MapEngineCallback {

    /**
     * Takes a provider of the nested BitmapProvider type, whose createBitmap receives a width, a
     * height and a flag, and hands back an int.
     */
    int addBitmapProvider(BitmapProvider provider);

    /**
     * Unlike the other add methods here, this returns nothing and takes the id and index from the
     * caller; its parameter list is identical to addPoint's, so the two calls differ only by
     * method name.
     */
    void addMarker(int id,
                   int index,
                   LatLng position,
                   long duration,
                   boolean animated);

    void addPoint(int id,
                  int index,
                  LatLng position,
                  long duration,
                  boolean animated);

    /**
     * The flat flag appears here but not in setCircleCenter, which otherwise takes the same visual
     * parameters after an id, so through this interface a circle's flat setting can be given only
     * at creation.
     */
    int addCircle(@NonNull LatLng center,
                  float radius,
                  int fillColor,
                  int strokeColor,
                  boolean visible,
                  boolean clickable,
                  float strokeWidth,
                  boolean flat);

    /**
     * setPolygonPoints repeats fillColor, strokeWidth, strokeColor, zIndex and visible in this
     * order but has no clickable or geodesic parameter, so those two can be given only here.
     */
    int addPolygon(@NonNull LatLng[] points,
                   int fillColor,
                   float strokeWidth,
                   int strokeColor,
                   float zIndex,
                   boolean visible,
                   boolean clickable,
                   boolean geodesic);

    /**
     * setPolylinePoints mirrors color, style, width and visible but drops clickable; points is
     * marked non-null, so a caller with no points must still pass an array.
     */
    int addPolyline(@NonNull LatLng[] points,
                    int color,
                    int style,
                    float width,
                    boolean visible,
                    boolean clickable);

    /**
     * setPolygonData takes the same first four parameters in the same order, letting a caller
     * reuse one set of arrays for both; extraColors, unlike those four, carries no nullability
     * annotation.
     */
    int addTileSet(@NonNull LatLng[] points,
                   @NonNull int[] colors,
                   @NonNull int[] indexes,
                   @NonNull String textureName,
                   float width,
                   int style,
                   float zIndex,
                   boolean visible,
                   boolean clickable,
                   int priority,
                   long routeId,
                   boolean showArrow,
                   HWBSRAManager arrowManager,
                   boolean highlighted,
                   int[] extraColors);

    /**
     * updateRoute takes these same parameters in the same order after a leading id, except that
     * clockwise exists only here.
     */
    int addRoute(double latitude,
                 double longitude,
                 @NonNull String iconName,
                 float anchorX,
                 float anchorY,
                 float angle,
                 float scaleX,
                 float scaleY,
                 float alpha,
                 int priority,
                 int displayLevel,
                 float zIndex,
                 boolean visible,
                 boolean clickable,
                 boolean flat,
                 boolean avoidAnnotation,
                 boolean avoidRoute,
                 boolean fixedPosition,
                 int collisionType,
                 float minScale,
                 boolean orthographic,
                 boolean clockwise,
                 LatLngBounds bounds,
                 boolean draggable);

    int buildArrowMesh(double[] coordinates,
                       int[] indexes,
                       float width,
                       float height,
                       float scale);

    /**
     * Zoom bounds are ints here, matching setZoomRange and setZoomLevel, while the camera methods
     * take zoom as a float.
     */
    int createLayer(int type,
                    int minZoom,
                    int maxZoom,
                    int priority);

    /**
     * All four display switches travel in one call, so turning on one overlay feature still means
     * passing values for the other three.
     */
    DebugLogView createOverlay(boolean showGrid,
                               boolean showTileId,
                               boolean showFps,
                               boolean showLog);

    int getStatus();

    boolean isPointInRange(LatLng point,
                           int x,
                           int y,
                           long start,
                           long end);

    boolean isTaskDone(long taskId);

    /**
     * Uses a long handle rather than the int id most setters take; releaseResource and setEnabled
     * use the same long form.
     */
    void updateLocation(long handle,
                        LatLng position);

    /**
     * Takes a whole position fix in one call, with accuracy and speed as ints but bearing and
     * altitude as floats.
     */
    void updateState(boolean enabled,
                     long time,
                     double latitude,
                     double longitude,
                     int accuracy,
                     int speed,
                     float bearing,
                     float altitude,
                     int provider,
                     int status,
                     boolean valid,
                     int x,
                     int y);

    void setCenterLocked(
            boolean locked,
            LatLng center);

    void setClickable(int id,
                      boolean clickable);

    void setDraggable(int id,
                      boolean draggable);

    void setLabelSize(int id,
                      float size);

    void setLabelVisible(int id,
                         boolean visible);

    void setLayerEnabled(int id,
                         boolean enabled);

    void setLayerFlag(int id,
                      int flag,
                      boolean enabled);

    void setLayerOrder(int id,
                       int order);

    void setMarkerRotation(int id,
                           float rotation);

    void setMarkerScale(int id,
                        float scale);

    void setPoints(int id,
                   LatLng[] points);

    /**
     * Both index arrays are marked nullable, so an implementation must accept null for either one.
     */
    void setPositionIndex(int id,
                          @Nullable int[] startIndexes,
                          @Nullable int[] endIndexes);

    void setRotateEnabled(int id,
                          boolean enabled);

    void setStrokeWidth(int id,
                        float width);

    void setTimestamp(int id,
                      long timestamp,
                      boolean animate);

    /**
     * Overloaded with the one-argument setTrafficVisible further down; passing an id selects this
     * form.
     */
    void setTrafficVisible(int id,
                           boolean visible);

    void setZoomLevel(int id,
                      int level);

    void stopAnimation(int id);

    void clearLayer(int id);

    void resetLayer(int id);

    void pauseRender(int id);

    void setIconScale(int id,
                      float scale);

    void setMapCenter(LatLng center);

    void setPosition(int id,
                     @NonNull LatLng position);

    void setLocation(int id,
                     LatLng location);

    void setZoomRange(int min,
                      int max);

    void setTextureName(int id,
                        @NonNull String name);

    void setText(int id,
                 String text);

    void setArrowInfo(int id, DMapRouteArrowInfo arrowInfo);

    void setElevation(int id,
                      float elevation);

    void setRouteArrow(int id,
                       String name,
                       float width,
                       HWBSRAManager arrowManager);

    void setSetTrafficColorMasks(long masks);

    /**
     * Carries a long routeId in addition to the int id, with names and points given as separate
     * arrays.
     */
    void setRouteNames(int id,
                       long routeId,
                       RouteName[] names,
                       LatLng[] points,
                       boolean visible);

    void setRouteWidth(int id,
                       float width);

    void setRouteHighlight(int id,
                           boolean highlighted);

    /**
     * Unlike animateCamera, this form also takes offsetX and offsetY; both share the animate and
     * notify flags, so the choice between them comes down to whether an offset is needed.
     */
    void moveCameraTo(LatLng target,
                      float zoom,
                      float rotation,
                      float skew,
                      float offsetX,
                      float offsetY,
                      boolean animate,
                      boolean notify);

    void animateCamera(LatLng target,
                       float zoom,
                       float rotation,
                       float skew,
                       boolean animate,
                       boolean notify);

    void setDataSource(int id,
                       String source);

    void setScaleVisible(int id,
                         boolean visible);

    /**
     * Marked non-null, so callers may index the result without a null check; latLngToXY takes the
     * same argument and also returns a float array but carries no such annotation.
     */
    @NonNull
    float[] toScreenLocation(LatLng latLng);

    void setOpacity(int id,
                    float opacity);

    void setAnchor(int id,
                   LatLng anchor);

    /**
     * Returns a non-null position, whereas screenToGeo takes an id and a Point and is marked
     * nullable, so its callers must check the result.
     */
    @NonNull
    LatLng toLatLng(float x,
                    float y);

    void setRadius(int id,
                   float radius);

    void setFillAlpha(int id,
                      float alpha,
                      boolean animate);

    void setPolygonPoints(int id,
                          @NonNull LatLng[] points,
                          int fillColor,
                          float strokeWidth,
                          int strokeColor,
                          float zIndex,
                          boolean visible);

    /**
     * Parameter order matches addRoute, so a caller can forward the same values by inserting the
     * id first and leaving out clockwise.
     */
    void updateRoute(int id,
                     double latitude,
                     double longitude,
                     @NonNull String iconName,
                     float anchorX,
                     float anchorY,
                     float angle,
                     float scaleX,
                     float scaleY,
                     float alpha,
                     int priority,
                     int displayLevel,
                     float zIndex,
                     boolean visible,
                     boolean clickable,
                     boolean flat,
                     boolean avoidAnnotation,
                     boolean avoidRoute,
                     boolean fixedPosition,
                     int collisionType,
                     float minScale,
                     boolean orthographic,
                     LatLngBounds bounds,
                     boolean draggable);

    /**
     * removeRoute and deleteRoute below share an identical signature, so which one a caller needs
     * cannot be told from this interface alone.
     */
    void removeMarker(int id);

    void removeRoute(int id);

    void deleteRoute(int id);

    void setPolygonData(int id,
                        @NonNull LatLng[] points,
                        @NonNull int[] colors,
                        @NonNull int[] indexes,
                        @NonNull String textureName);

    void setMatrix(int id,
                   float[] matrix);

    void releaseResource(long handle);

    void setEnabled(long handle,
                    boolean enabled);

    void destroyLayer(int id);

    void setGestureEnabled(boolean enabled);

    void setOffset(int id,
                   float x,
                   float y);

    void setScale(int id,
                  float scaleX,
                  float scaleY);

    /**
     * Takes two floats like toLatLng but gives no non-null guarantee on its result.
     */
    LatLng mercatorToLatLng(float x,
                            float y);

    LatLng transformLatLng(int id,
                           int x,
                           int y,
                           LatLng origin);

    void setLineWidth(int id,
                      float width);

    void setPolylinePoints(int id,
                           @NonNull LatLng[] points,
                           int color,
                           int style,
                           float width,
                           boolean visible);

    void setSizeOffset(int width, float height);

    /**
     * Overload without an id; since Java chooses overloads by argument list, a call with a single
     * boolean always resolves here.
     */
    void setTrafficVisible(boolean visible);

    void setBusinessSource(HWBSManager manager);

    /**
     * setStyleParam repeats name, scale and density without the four paths, giving a call that
     * supplies only those three values.
     */
    void setStyleParams(String name,
                        String path,
                        String iconPath,
                        String fontPath,
                        String configPath,
                        float scale,
                        float density);

    void setStyleParam(String name,
                       float scale,
                       float density);

    void setLayerIndex(int id, int index);

    /**
     * getBounds and getLayerBounds share the same signature, and neither result carries a
     * nullability annotation.
     */
    LatLngBounds getBounds(int id);

    LatLngBounds getLayerBounds(int id);

    @Nullable
    LatLng screenToGeo(int id,
                       Point point);

    float[] latLngToXY(LatLng latLng);

    void setCircleStrokeColor(int id,
                              int color);

    void setRouteOutlineColor(int id,
                              int color);

    void setRouteDashArrayScale(int id,
                                float scale);

    void setColorArray(int id,
                       float[] colors);

    void setTileParams(int id,
                       int x,
                       int y,
                       float scale,
                       int level,
                       float alpha);

    void setCircleCenter(int id,
                         @NonNull LatLng center,
                         float radius,
                         int fillColor,
                         int strokeColor,
                         boolean visible,
                         boolean clickable,
                         float strokeWidth);

    void setRouteLabelVisible(int id,
                              boolean visible);

    void setRouteVisible(int id,
                         boolean visible);

    void setCircleVisible(int id,
                          boolean visible);

    void setDebugMode(boolean mode);

    void setBuildingsEnabled(boolean enabled);

    void clearOverlays(int id);

    void setBitmapLabel(int id,
                        String name,
                        float x,
                        float y);

    void setCircleFillColor(int id,
                            int fillColor,
                            int strokeColor,
                            int strokeWidth);

    /**
     * Nested interfaces are implicitly public and static, so an implementation can be created
     * without any MapEngineCallback instance and then passed to addBitmapProvider.
     */
    interface BitmapProvider {
        /**
         * Invoked to request bitmap data.
         */
        Bitmap createBitmap(int w,
                            int h,
                            int flag);
    }
}
