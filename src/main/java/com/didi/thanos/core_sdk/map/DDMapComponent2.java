/*
 * Wraps a map view as a Weex component. The host view is built in initComponentHostView, and prop
 * setters hand their work to runPropSetting, which queues it until onMapReady stores the map;
 * queued work then runs in arrival order and onMapDidLoad fires. Overlay props (markers, circles,
 * polylines, polygons) each clear their own group before adding the parsed beans, so each new
 * value replaces the last. Markers are drawn by rendering a shared MapMarker view into a bitmap,
 * and each carries an increment id so renders for a superseded list are dropped. Route searches go
 * through mDidiNavigation and report back through MyRouteCallback.
 */
package com.didi.thanos.core_sdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.MapView;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.thanos.core_sdk.map.bean.BeanCircle;
import com.didi.thanos.core_sdk.map.bean.BeanMarker;
import com.didi.thanos.core_sdk.map.bean.BeanNav;
import com.didi.thanos.core_sdk.map.bean.BeanPoint;
import com.didi.thanos.core_sdk.map.bean.BeanPolygon;
import com.didi.thanos.core_sdk.map.bean.BeanPolyline;
import com.didi.thanos.core_sdk.map.bean.BeanRouter;
import com.didi.thanos.core_sdk.map.bean.Location;
import com.didi.thanos.core_sdk.map.location.LocationHelper;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXViewUtils;

import d.f.d.a.i_2;
import d.f.d.a.p.c_2;
import d.f.d.a.p.e0;
import d.f.d.a.p.g_2;
import d.f.d.a.p.j_2;
import d.f.d.a.p.p_2;
import d.f.d.a.p.q_2;
import d.f.d.a.p.s_2;
import d.f.d.a.p.w;
import d.f.d.a.p.z;
import d.f.d.b.a_2;
import d.f.d.b.g.b.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Most members below touch mMap, which is null until the map is ready. Prop setters defer through
 * runPropSetting, while JS methods call mMap and mDidiNavigation directly.
 */
public class DDMapComponent2 extends WXComponent<MapView> {

    public static final String NAME = "DDMap";

    /**
     * Event names passed to fireEvent: the load event after onMapReady, the route event after each
     * finished route search, and the marker event on each marker tap.
     */
    public static final String EVENT_ON_DID_LOAD = "onMapDidLoad";
    public static final String EVENT_ON_SEARCH_ROUTE = "onSearchRoute";
    public static final String EVENT_ON_MARKER_CLICK = "onMarkerClick";

    /**
     * Group tags for overlays. Each setter clears its group with L0 before re-adding, so only the
     * latest prop value stays on the map. Markers use the literal group GROUP_DEFAULT instead.
     */
    public static final String TAG_CIRCLE = "tag_circle";
    public static final String TAG_LINE = "tag_line";
    public static final String TAG_POLYGON = "tag_polygon";
    /**
     * Set by both the setMarkerClickListener JS method and the onMarkerClick prop, so whichever
     * ran last wins. It is invoked with the tapped marker's index in mBeanMarkers, or -1.
     */
    public JSCallback mMarkerClickListener;

    /**
     * Null until onMapReady; runPropSetting checks it to decide between running and queuing.
     */
    public Map mMap;
    /**
     * Created in onMapReady by initNaviData, so route and navigation methods need the map to be
     * ready first.
     */
    public a_2 mDidiNavigation;

    // 全局标注
    public MapMarker mMapMarker;

    /**
     * Created once by addMyMarker and afterwards only moved; it stays null while no location is
     * known.
     */
    public w mMyMarker;

    // BeanPolygon
    public e0 mPolygonOptions;
    // BeanPolyline
    public s_2 mLineOptions;
    // BeanCircle
    public j_2 mCircleOptions;
    // BeanMarker
    public List<BeanMarker> mBeanMarkers;

    /**
     * Never reset, so ids stay unique across setMarkers calls. A first call with 3 markers gets
     * ids 0, 1, 2, and the next call starts at 3.
     */
    public int mIncrementId = 0;

    /**
     * Read only once, in initNaviData, so changing these after the map is ready does not reach the
     * navigation object.
     */
    public float mXRatio = 0.5f;
    public float mYRatio = 0.75f;

    /**
     * Anchor fractions passed to h in addMarker for every marker, including the location marker.
     */
    public float mU = 0.5f;
    public float mV = 0.5f;

    public DDMapComponent2(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    public MapView initComponentHostView(@NonNull Context context) {
        // The vendor is set and onCreate is called before the ready listener is registered.
        final MapView mapView = new MapView(context);
        mapView.n(MapVendor.DIDI);
        mapView.onCreate(null);
        // The start time is captured only to log how long the map took to become ready.
        final long start = System.currentTimeMillis();
        mapView.l(new i_2() {
            @Override
            public void onMapReady(Map map) {
                Log.e("DDMap", "onMapReady interval: " + (System.currentTimeMillis() - start));
                // mMap must be assigned before the pending props run, because every queued
                // runnable dereferences it. Since runPropSetting only queues while mMap is null,
                // nothing joins the list after this point.
                mMap = map;

                // 初始化全局标注
                mMapMarker = new MapMarker(context);
                // 初始化导航数据
                initNaviData(context, mapView);
                // Queued settings run in the order the props arrived. The list is then cleared so
                // none of them runs twice.
                for (Runnable pending : mPendingProps) pending.run();
                mPendingProps.clear();
                // 回调事件
                fireEvent(EVENT_ON_DID_LOAD);
            }
        });
        // onStart and s are called here as well as from onActivityStart and onActivityResume, so a
        // view created after the activity has already resumed is still started.
        mapView.onStart();
        mapView.s();
        return mapView;
    }

    /**
     * Draws the view at its current size. The view must already be laid out, because
     * Bitmap.createBitmap throws IllegalArgumentException when getWidth or getHeight is 0.
     */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        // 画布调用view的draw()方法，就可以把view内容画到画布上
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 先测量并布局View，再把其内容绘制成Bitmap
     */
    public static Bitmap convertViewToBitmap2(View view) {
        // UNSPECIFIED specs let the view take its own desired size; for example, content that
        // measures 200 by 80 px yields a 200 by 80 bitmap.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Layout is required because getWidth and getHeight come from layout, not from measure.
        // Without it a detached view reports 0 and createBitmap throws.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //利用bitmap生成画布
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //把view中的内容绘制在画布上
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Needs the map from mMapView, so it runs only inside onMapReady.
     */
    private void initNaviData(Context context, MapView mMapView) {
        mDidiNavigation = new a_2(context, mMapView.getMap());
        // 设置路况显示
        mDidiNavigation.D(true);
        // 设置多段路况
        mDidiNavigation.Z(true);
        mDidiNavigation.H(true);
        // 自车图标位置
        mDidiNavigation.e0(mXRatio, mYRatio);
        // 设置路线点的展示
        mDidiNavigation.Q(true);
        // 是否多路线模式
        mDidiNavigation.n0(true);
    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
        // Each activity callback is forwarded to the host view so the map follows the page
        // lifecycle.
        getHostView().onCreate(null);
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        getHostView().onStart();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        getHostView().s();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        getHostView().r();
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        getHostView().onStop();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // The null checks cover a page destroyed before onMapReady ran, when neither object exists
        // yet.
        if (mDidiNavigation != null) {
            mDidiNavigation.I0();
            mDidiNavigation.w();
        }
        if (mMap != null) {
            this.mMap.R();
            mMap.D0();
        }
        getHostView().p();
    }

    @Override
    @JSMethod
    public void destroy() {
        // Releases navigation and the host view; unlike onActivityDestroy, it does not call R or
        // D0 on mMap.
        super.destroy();
        if (mDidiNavigation != null) {
            mDidiNavigation.I0();
            mDidiNavigation.w();
        }
        getHostView().p();
    }

    /**
     * 以下是属性
     */

    @WXComponentProp(name = "mapKey")
    public void setMapKey(String key) {
        // Only logs the key; nothing in this class reads it.
        Log.e("DDMap", "setMapKey: " + key);
    }

    @WXComponentProp(name = "show3D")
    public void setShow3D(boolean show3D) {
        Log.e("DDMap", "setShow3D: " + show3D);
        // Goes through runPropSetting like the other props, but the runnable has an empty body.
        runPropSetting(() -> {
            // TODO 添加3D接口
        });
    }

    @WXComponentProp(name = "center")
    public void setCenter(JSONObject center) {
        Log.e("DDMap", "setCenter: " + center);
        // Expects an object with latitude and longitude keys, e.g. {latitude: 39.9, longitude:
        // 116.4}, and moves the camera through mMap.I.
        runPropSetting(() -> mMap.I(g_2.b(new LatLng(center.getDouble("latitude"), center.getDouble("longitude")))));
    }

    @WXComponentProp(name = "zoom")
    public void setZoom(int zoom) {
        Log.e("DDMap", "setZoom: " + zoom);
        runPropSetting(() -> mMap.I(g_2.o(zoom)));
    }

    @WXComponentProp(name = "showUserLocation")
    public void setShowUserLocation(boolean showUserLocation) {
        Log.e("DDMap", "setShowUserLocation: " + showUserLocation);
        runPropSetting(() -> {
            // Only true creates or moves the location marker; false leaves an existing one on the
            // map.
            if (showUserLocation) addMyMarker(getHostView());
        });
    }

    @WXComponentProp(name = "showCompass")
    public void setShowCompass(boolean showCompass) {
        Log.e("DDMap", "setShowCompass: " + showCompass);
        runPropSetting(() -> mMap.q0().h(showCompass));
    }

    @WXComponentProp(name = "rotateEnabled")
    public void setRotateEnabled(boolean rotateEnabled) {
        Log.e("DDMap", "setRotateEnabled: " + rotateEnabled);
        runPropSetting(() -> mMap.q0().p(rotateEnabled));
    }

    @WXComponentProp(name = "scrollEnabled")
    public void setScrollEnabled(boolean scrollEnabled) {
        Log.e("DDMap", "setScrollEnabled: " + scrollEnabled);
        runPropSetting(() -> mMap.q0().z(scrollEnabled));
    }

    @WXComponentProp(name = "zoomEnabled")
    public void setZoomEnabled(boolean zoomEnabled) {
        Log.e("DDMap", "setZoomEnabled: " + zoomEnabled);
        runPropSetting(() -> mMap.getUiSettings().setZoomGesturesEnabled(zoomEnabled));
    }

    @WXComponentProp(name = "markers")
    public void setMarkers(JSONArray markers) {
        // markers must be non-null here, because toJSONString is called before the deferred
        // runnable.
        Log.e("DDMap", "setMarker: " + markers.toJSONString());
        // BeanMarker
        runPropSetting(() -> {
            // 先删除所有的标记，再添加。
            mMap.L0("GROUP_DEFAULT");
            // mBeanMarkers is replaced with a new list, which is what lets isInCurrentList reject
            // renders started for the old list.
            mBeanMarkers = JSON.parseArray(markers.toJSONString(), BeanMarker.class);
            int size = mBeanMarkers.size();
            for (int i = 0; i < size; i++) {
                // 为标注赋予自增的id
                mBeanMarkers.get(i).local_increment_id = mIncrementId;
                mIncrementId++;
                BeanMarker marker = mBeanMarkers.get(i);
                int finalI = i;
                // i is passed so the callback can write the map marker's id back into this slot of
                // mBeanMarkers.
                generateMarker(finalI, marker, mMapMarker);
            }
        });
    }

    @WXComponentProp(name = "circles")
    public void setCircles(JSONArray circles) {
        Log.e("DDMap", "setCircle: " + circles);
        runPropSetting(() -> {
            mMap.L0(TAG_CIRCLE);
            List<BeanCircle> beanCircles = JSON.parseArray(circles.toJSONString(), BeanCircle.class);
            for (int i = 0; i < beanCircles.size(); i++) {
                BeanCircle beanCircle = beanCircles.get(i);
                // 初始化参数类
                if (mCircleOptions == null) mCircleOptions = new j_2();
                // Colors accept the strings Color.parseColor does, such as #RRGGBB. Stroke width
                // is converted to pixels with getRealPxByWidth, but radius is passed unconverted.
                mCircleOptions
                        .g(new LatLng(beanCircle.latitude, beanCircle.longitude))
                        // 半径
                        .p(beanCircle.radius)
                        // 描边的宽度
                        .t(WXViewUtils.getRealPxByWidth(beanCircle.strokeWidth))
                        .s(Color.parseColor(beanCircle.strokeColor))
                        // 填充颜色
                        .h(Color.parseColor(beanCircle.fillColor));
                mMap.d(TAG_CIRCLE, mCircleOptions);
            }
        });
    }

    @WXComponentProp(name = "polylines")
    public void setPolylines(JSONArray polylines) {
        Log.e("DDMap", "setPolylines: " + polylines);
        runPropSetting(() -> {
            mMap.L0(TAG_LINE);
            List<BeanPolyline> beanPolylines = JSON.parseArray(polylines.toJSONString(), BeanPolyline.class);
            for (int i = 0; i < beanPolylines.size(); i++) {
                BeanPolyline beanPolyline = beanPolylines.get(i);
                // 形成LatLng
                int size = beanPolyline.points.size();

                // Each line gets a fresh options object, so points from one polyline never carry
                // over to the next.
                mLineOptions = new s_2();
                // 宽度
                mLineOptions.n0(WXViewUtils.getRealPxByWidth(beanPolyline.lineWidth));
                // 线段颜色
                mLineOptions.n(Color.parseColor(beanPolyline.color));
                // 类型0是实线 2为虚线
                if (beanPolyline.dottedLine) mLineOptions.m0(2);
                else mLineOptions.m0(0);
                // Points are appended in list order, which is the order the line passes through
                // them.
                for (int j = 0; j < size; j++) {
                    BeanPoint point = beanPolyline.points.get(j);
                    // 添加精度拐点
                    mLineOptions.h(new LatLng(point.latitude, point.longitude));
                }
                // 为地图添加该线路，并传递参数
                mMap.j(TAG_LINE, mLineOptions);
            }
        });
    }

    @WXComponentProp(name = "polygons")
    public void setPolygons(JSONArray polygons) {
        Log.e("DDMap", "setPolygon: " + polygons);
        runPropSetting(() -> {
            mMap.L0(TAG_POLYGON);
            List<BeanPolygon> beanPolygons = JSON.parseArray(polygons.toJSONString(), BeanPolygon.class);
            for (int i = 0; i < beanPolygons.size(); i++) {
                BeanPolygon beanPolygon = beanPolygons.get(i);
                // 形成LatLng
                int size = beanPolygon.points.size();

                // Each polygon also gets a fresh options object, since g appends points to
                // whatever the options already hold.
                mPolygonOptions = new e0();
                mPolygonOptions
                        // 覆盖物的填充色
                        .l(Color.parseColor(beanPolygon.fillColor))
                        // 外框颜色
                        .E(Color.parseColor(beanPolygon.strokeColor))
                        // 外框宽度
                        .F(WXViewUtils.getRealPxByWidth(beanPolygon.strokeWidth))
                        // 覆盖物的层级
                        .f(beanPolygon.zIndex);
                // zIndex is passed as is, while the stroke width is converted to pixels.
                for (int j = 0; j < size; j++) {
                    BeanPoint point = beanPolygon.points.get(j);
                    // 添加精度拐点
                    mPolygonOptions.g(new LatLng(point.latitude, point.longitude));
                }
                // 为地图添加该区域，并传递参数
                mMap.H(TAG_POLYGON, mPolygonOptions);
            }
        });
    }

    @WXComponentProp(name = "router")
    public void setRouter(JSONObject router) {
        Log.e("DDMap", "setRouter: " + router);
        runPropSetting(() -> {
            // When startPoint is absent, the start falls back to LocationHelper's last known
            // location.
            BeanRouter beanRouter = JSON.parseObject(router.toJSONString(), BeanRouter.class);
            // 没有起点时使用当前定位
            LatLng start;
            if (beanRouter.startPoint != null) {
                start = new LatLng(beanRouter.startPoint.latitude, beanRouter.startPoint.longitude);
            } else {
                Location location = LocationHelper.get().getLocation();
                start = location != null ? new LatLng(location.latitude, location.longitude) : null;
            }
            // Without both ends nothing is searched and no onSearchRoute event fires, e.g. with no
            // startPoint and no known location.
            if (start != null && beanRouter.endPoint != null) {
                LatLng end = new LatLng(beanRouter.endPoint.latitude, beanRouter.endPoint.longitude);
                // params.j is set to true in every route search in this class.
                a_2.d_2 params = new a_2.d_2(start, end);
                params.j = true;
                mDidiNavigation.X(true);
                mDidiNavigation.D(true);
                // 设置导航起点
                mDidiNavigation.s0(start);
                // 路线搜索
                mDidiNavigation.d(params, new MyRouteCallback(mDidiNavigation));
            }
        });
    }

    /**
     * 以下是JS方法
     */
    @JSMethod
    public void setZoomChangeListener(JSCallback callback) {
        // Uses mMap directly, so this must be called after onMapDidLoad. invokeAndKeepAlive lets
        // the same callback receive every later zoom change.
        mMap.F(zoom -> callback.invokeAndKeepAlive(zoom));
    }

    @JSMethod
    public void setInfoAdapterClickListener(JSCallback mInfoAdapterClickListener) {
        this.mInfoAdapterClickListener = mInfoAdapterClickListener;
    }

    @JSMethod
    public void setMarkerClickListener(JSCallback mMarkerClickListener) {
        this.mMarkerClickListener = mMarkerClickListener;
    }

    @WXComponentProp(name = "onMarkerClick")
    public void setOnMarkerClick(JSCallback mMarkerClickListener) {
        this.mMarkerClickListener = mMarkerClickListener;
    }

    @JSMethod
    public void setCenterCoordinate(double lat, double lng) {
        // JS methods call mMap directly. The catch logs the exception instead of letting it
        // propagate, for example when the map is still null.
        try {
            mMap.I(g_2.b(new LatLng(lat, lng)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void setCoordinateRegion(double startLat, double startLng, double endLat, double endLng) {
        try {
            LatLng northeast = new LatLng(startLat, startLng);
            LatLng southwest = new LatLng(endLat, endLng);
            // The two coordinate pairs become the corners of the bounds passed to g_2.d.
            mMap.I(g_2.d(new q_2(northeast, southwest), 10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void isNavigation() {

    }

    @JSMethod
    public void isWalkNavigation() {

    }

    @JSMethod
    public void zoomIn() {
        try {
            mMap.I(g_2.m());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void zoomOut() {
        try {
            mMap.I(g_2.n());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void setCenterOffsetY() {

    }

    /**
     * 搜索路线，搜索完成后开启导航
     */
    @JSMethod
    public void startNav(JSONObject navighBean) {
        try {
            BeanNav beanNav = JSON.parseObject(navighBean.toJSONString(), BeanNav.class);
            LatLng start = new LatLng(beanNav.fromLat, beanNav.fromLng);
            LatLng end = new LatLng(beanNav.toLat, beanNav.toLng);
            a_2.d_2 params = new a_2.d_2(start, end);
            params.j = true;
            mDidiNavigation.X(true);
            // 是否选中实时路况
            mDidiNavigation.D(true);
            // 设置导航起点
            mDidiNavigation.s0(start);
            // ① 路线搜索
            mDidiNavigation.d(params, new MyRouteCallback(mDidiNavigation) {
                @Override
                public void onFinishToSearch(ArrayList<d.f.d.b.h.j_2> routes, String reason) {
                    super.onFinishToSearch(routes, reason);
                    // ② 开启导航
                    startNavigate();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void startNavigate() {
        // Uses mDidiNavigation without a null check, so onMapReady must have run.
        mDidiNavigation.startNavi();
    }

    @JSMethod
    public void stopNavigate() {
        mDidiNavigation.J0();
    }

    @JSMethod
    public void showRouter(double startLat, double startLng, double endLat, double endLng, JSCallback callback) {
        LatLng start = new LatLng(startLat, startLng);
        LatLng end = new LatLng(endLat, endLng);
        a_2.d_2 params = new a_2.d_2(start, end);
        params.j = true;
        mDidiNavigation.X(true);
        mDidiNavigation.D(true);
        // 设置导航起点
        mDidiNavigation.s0(start);
        // 路线搜索
        mDidiNavigation.d(params, new MyRouteCallback(mDidiNavigation));
    }


    /**
     * 以下是内部方法
     */
    private void generateMarker(int finalI, BeanMarker marker, MapMarker mapMarker) {
        // Markers without a center or with an empty title are skipped entirely, so they never get
        // a local_id and taps can never resolve to their index.
        if (marker.center == null || TextUtils.isEmpty(marker.title)) return;
        // Sizes are converted to pixels from Weex width units and truncated to int.
        mMapMarker.update(
                new SpannableString(marker.title),
                marker.bgIcon,
                marker.bgColor,
                marker.thumbIcon,
                (int) WXViewUtils.getRealPxByWidth(marker.width),
                (int) WXViewUtils.getRealPxByWidth(marker.height),
                (int) WXViewUtils.getRealPxByWidth(marker.thumbWidth),
                (int) WXViewUtils.getRealPxByWidth(marker.thumbHeight),
                marker.textAlign,
                marker.titleInset,
                marker.thumbIconInset,
                new MapMarker.OnImageRenderedListener() {
                    @Override
                    public void onRendered() {
                        // 判断是否在列表中 true:说明是用户想要创建的标注，而不是先创建后一瞬间就清空的标注
                        if (isInCurrentList(marker.local_increment_id)) {
                            // mapMarker is the shared mMapMarker passed in from setMarkers, and
                            // its content view is measured and drawn fresh here.
                            Bitmap content = convertViewToBitmap2(mapMarker.getContentView());
                            BitmapDescriptor descriptor = c_2.d(content);
                            LatLng latLng = new LatLng(marker.center.latitude, marker.center.longitude);
                            w mLocalMarker = addMarker(getHostView(), latLng, descriptor, marker);
                            // 为BeanMarker标记赋上 local_id
                            if (mLocalMarker != null) {
                                // local_id links the map marker back to this bean, so
                                // getBeanMarkerIndexById can turn a tap into an index.
                                mBeanMarkers.get(finalI).local_id = mLocalMarker.getId();
                            }
                        }
                    }
                }
        );
    }

    /**
     * A linear scan of the current list; it returns false when no markers prop has been applied.
     */
    private boolean isInCurrentList(int local_id) {
        if (mBeanMarkers != null) {
            for (int i = 0, size = mBeanMarkers.size(); i < size; i++) {
                if (local_id == mBeanMarkers.get(i).local_increment_id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示定位点
     */
    private w addMyMarker(MapView mapView) {
        // The first call creates the marker. If no location is known it stays null, and a later
        // call tries creating it again.
        if (mMyMarker == null) {
            BitmapDescriptor descriptor = c_2.g(getContext(), R.drawable.map_my_location);
            Location location = LocationHelper.get().getLocation();
            if (location != null) {
                mMyMarker = addMarker(mapView, new LatLng(location.latitude, location.longitude), descriptor, null);
            }
        } else {
            Location location = LocationHelper.get().getLocation();
            if (location != null) mMyMarker.g0(new LatLng(location.latitude, location.longitude));
        }
        return mMyMarker;
    }

    private w addMarker(MapView mapView, LatLng latLng, BitmapDescriptor descriptor, BeanMarker beanMarker) {
        Map map = mapView.getMap();
        w marker = null;
        // lat和lng都不为0才是合法的地址
        if (map != null && latLng != null && latLng.latitude != 0 && latLng.longitude != 0) {
            try {
                z markerOption = new z()
                        // 位置
                        .Y(latLng)
                        // 锚点
                        .h(mU, mV);
                if (descriptor != null) {
                    markerOption.M(descriptor);
                }
                markerOption.N(new p_2().l(0, 0));
                markerOption.q(false);
                marker = mapView.getMap().n(markerOption);
                // 给标注添加 callout
                if (beanMarker != null) {
                    marker.Y(true);
                    marker.U(new CustomInfoWindowAdapter(getContext(), 0, beanMarker.callout));
                    marker.d0(new Map.l_2() {
                        @Override
                        public void onInfoWindowClick(w w) {
                            if (mInfoAdapterClickListener != null) {
                                // The info window callback gets the marker id, not the index used
                                // by the marker click path.
                                mInfoAdapterClickListener.invokeAndKeepAlive(w.getId());
                            }
                        }

                        @Override
                        public void onInfoWindowClickLocation(int i, int i1, int i2, int i3) {
                        }
                    });
                }
                // 初始化点击事件
                marker.e0(new Map.x() {
                    @Override
                    public boolean onMarkerClick(w w) {
                        if (mMarkerClickListener != null) {
                            // The JS callback and the onMarkerClick event both receive the index
                            // in mBeanMarkers. The location marker has no bean, so it yields -1.
                            mMarkerClickListener.invokeAndKeepAlive(getBeanMarkerIndexById(w.getId()));
                        }
                        java.util.Map<String, Object> params = new HashMap<>();
                        params.put("index", getBeanMarkerIndexById(w.getId()));
                        fireEvent(EVENT_ON_MARKER_CLICK, params);
                        return true;
                    }
                });
            } catch (Exception e) {
                // An exception thrown after n still returns the created marker, possibly without
                // listeners; one thrown before n leaves marker null.
                e.printStackTrace();
            }
        }

        return marker;
    }

    /**
     * Set by setInfoAdapterClickListener and invoked with the marker id when an info window is
     * tapped.
     */
    public JSCallback mInfoAdapterClickListener;

    /**
     * Returns the first index whose local_id equals id, or -1. local_id stays unset until the
     * marker is rendered and added, so a marker without one never matches.
     */
    private int getBeanMarkerIndexById(String id) {
        int index = -1;
        if (mBeanMarkers != null) {
            for (int i = 0, size = mBeanMarkers.size(); i < size; i++) {
                if (id.equals(mBeanMarkers.get(i).local_id)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Filled only while mMap is null and drained once in onMapReady.
     */
    private final List<Runnable> mPendingProps = new ArrayList<>();

    private void runPropSetting(Runnable runnable) {
        try {
            // 延时500毫秒执行
            d.f.i0.p.i.a_2.c(() -> {
                // The null check happens when the delayed task runs, not when the prop arrives, so
                // a prop set before the map is ready still runs once the map is.
                if (mMap == null) mPendingProps.add(runnable);
                else runnable.run();
            }, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class so it can fire events on this component. It keeps its own reference to the
     * navigation object it was built with.
     */
    public class MyRouteCallback implements h_2 {

        public a_2 mDidiNavigation;

        public MyRouteCallback(a_2 mDidiNavigation) {
            this.mDidiNavigation = mDidiNavigation;
        }

        @Override
        public void onBeginToSearch() {
        }

        @Override
        public void onFinishToSearch(ArrayList<d.f.d.b.h.j_2> routes, String reason) {
            // Picks the first route only. On null or empty results nothing is selected, but the
            // event still fires.
            if (routes != null && routes.size() > 0) {
                mDidiNavigation.h0(routes.get(0));
            }
            fireEvent(EVENT_ON_SEARCH_ROUTE);
        }
    }
}
