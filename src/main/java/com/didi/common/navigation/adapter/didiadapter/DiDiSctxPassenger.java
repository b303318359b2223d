/*
 * Wraps a map-bound e_2 instance behind the b_2 interface: the constructor builds one e_2 from the
 * application context, the MapView obtained from the Map, and a source id, and most overrides
 * forward their arguments to it. Points, bitmaps and callbacks pass through static converter
 * helpers before forwarding. Getters return fixed defaults when the delegate is null. The car
 * marker is created lazily in getCarMarker, cached per options key, and removed in destroy
 * together with the delegate and the cache.
 */
package com.didi.common.navigation.adapter.didiadapter;

import android.content.Context;

import androidx.annotation.Keep;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.MapView;

import f.g.b0.h.c_2;
import f.g.b0.h.e_2;
import f.g.b0.h.l_2;
import f.g.b0.l.b.u_2;
import f.g.f.a.l.a.g_2;
import f.g.f.a.l.a.o.a;
import f.g.f.a.o.j_2;
import f.g.f.a.p.w_2;
import f.g.f.b.g.c.d_2;
import f.g.f.b.i.b.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The androidx Keep annotation tells shrinkers that honour it to retain this class under its name.
 */
@Keep
public class DiDiSctxPassenger extends b_2 {

    /**
     * Set once in the constructor but public and mutable, so the methods below check it for null
     * before use.
     */
    public e_2 mSctxPassenger;

    public Map mMap;

    public MapView mMapView;

    /**
     * Maps each car options object to the marker built for it; created on the first cache use in
     * getCarMarker and emptied and dropped in destroy, with lookups going through the key's equals
     * and hashCode.
     */
    public HashMap<u_2, w_2> mMarkerMap;

    /**
     * Marker most recently returned by getCarMarker; destroy passes this one to mMap.K0 and then
     * resets it.
     */
    public w_2 marker;

    public DiDiSctxPassenger(Context ctx, Map googleMap, String sourceId) {
        mMap = googleMap;
        // The result of r0() is cast to MapView, so a Map whose r0() returns another type throws
        // ClassCastException here, before any delegate exists.
        mMapView = (MapView) googleMap.r0();
        // The application context is passed instead of ctx, so a short-lived Activity given as ctx
        // is not what reaches the delegate.
        mSctxPassenger = new e_2(ctx.getApplicationContext(), mMapView, sourceId);
    }

    /*
     * @brief 设置车辆动画时长
     */
    @Override
    public void setCarAnimateDuration(int duration) {
        // As in most setters below, a null delegate makes the call a silent no-op rather than an
        // exception.
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.P(duration);
    }

    /*
     * @brief 设置乘客业务类型
     */
    @Override
    public void setPsgBizType(int passengerBusinessType) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.f0(passengerBusinessType);
    }

    /*
     * @brief 设置车标
     */
    @Override
    public void setCarMarkerBitmap(BitmapDescriptor descriptor) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.Q(a.u(descriptor));
    }

    /*
     * @brief 设置订单属性
     */
    @Override
    public void setOrderProperty(String orderId, int orderStage, int orderType
            , LatLng startPoint, LatLng endPoint, LatLng passPoint, String productName
            , long courierDestId) {
        if (mSctxPassenger == null) {
            return;
        }
        // The four overloads differ only in their trailing fields, and each maps to its own
        // delegate method (Y, Z, a0, b0); all three points, passPoint included, go through a.E
        // first.
        mSctxPassenger.Y(orderId, orderStage, orderType
                , a.E(startPoint), a.E(endPoint), a.E(passPoint), productName
                , courierDestId);
    }

    @Override
    public void setOrderProperty(String orderId, int orderStage, int orderType
            , LatLng startPoint, LatLng endPoint, LatLng passPoint, String productName
            , long courierDestId, String packageId) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.Z(orderId, orderStage, orderType
                , a.E(startPoint), a.E(endPoint), a.E(passPoint), productName
                , courierDestId, packageId);
    }

    @Override
    public void setOrderProperty(String orderId, int orderStage, int orderType
            , LatLng startPoint, LatLng endPoint, LatLng passPoint, String productName
            , long courierDestId, String packageId, String bizInfo) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.a0(orderId, orderStage, orderType
                , a.E(startPoint), a.E(endPoint), a.E(passPoint), productName
                , courierDestId, packageId, bizInfo);
    }

    @Override
    public void setOrderProperty(String orderId, int orderStage, int orderType
            , LatLng startPoint, LatLng endPoint, LatLng passPoint, String productName
            , long courierDestId, String packageId, String addr, String bizInfo) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.b0(orderId, orderStage, orderType
                , a.E(startPoint), a.E(endPoint), a.E(passPoint), productName
                , courierDestId, packageId, addr, bizInfo);
    }

    /*
     * @brief 获取订单阶段
     */
    @Override
    public int getOrderStage() {
        // Without a delegate this reports 0, the same default used by the distance, ETA and route
        // id getters.
        if (mSctxPassenger == null) {
            return 0;
        }
        return mSctxPassenger.B();
    }

    /*
     * @brief 设置是否擦除轨迹线
     */
    @Override
    public void setEraseHistoryTrack(boolean isErase) {
        // Writes the static field c_2.b, so the setting is shared by every instance and takes
        // effect even when this instance has no delegate.
        c_2.b = isErase;
    }

    /*
     * @brief 获取车图标
     */
    @Override
    public w_2 getCarMarker() {
        // t() is read in the guard and read again below; the inner null check covers the second
        // call returning null.
        if (null != mSctxPassenger && mMapView != null && mSctxPassenger.t() != null) {
            u_2 carOptions = mSctxPassenger.t();
            if (carOptions != null) {
                if (mMarkerMap == null) {
                    mMarkerMap = new HashMap<>();
                }

                // Example: two calls while t() yields equal options return the same marker; a new
                // options object misses the cache and builds another marker, while the earlier
                // entry stays in the map.
                marker = mMarkerMap.get(carOptions);
                // On a miss the marker is built from carOptions and its options against mMapView's
                // map; mMap.L0 and then mMap.o receive the same tag string, and the result is
                // stored under carOptions.
                if (marker == null) {
                    //create marker
                    g_2 maker = new g_2(carOptions, carOptions.getOptions(), mMapView.getMap());

                    mMap.L0("CAR_SLIDING_MARKER_TAG");
                    marker = mMap.o("CAR_SLIDING_MARKER_TAG",
                            maker, a.j(carOptions.getOptions(), mMapView.getContext()));
                    mMarkerMap.put(carOptions, marker);
                }
                return marker;
            }
            return null;
        }

        return null;
    }

    /*
     * @brief 开启网络请求
     */
    @Override
    public void setTrafficDownloaderEnabled(boolean enable) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.i0(enable);
    }

    /*
     * @brief 设置国家ID
     */
    @Override
    public void setCountryId(String countryId) {
        if (mSctxPassenger != null) {
            mSctxPassenger.T(countryId);
        }
    }

    @Override
    public void setClientVersion(String clientVersion) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.S(clientVersion);
    }


    /*
     * @brief 绑定生命周期
     */
    @Override
    public void onPause() {
        if (mSctxPassenger != null) {
            mSctxPassenger.L();
        }
    }

    @Override
    public void onResume() {
        if (mSctxPassenger != null) {
            mSctxPassenger.M();
        }
    }

    @Override
    public void destroy() {
        // With a null delegate nothing is released, marker and cache included; mSctxPassenger
        // itself is never cleared, so calls after destroy still reach it.
        if (mSctxPassenger == null) {
            return;
        }
        // The delegate is released first, then the marker and the cache; K0 receives null when
        // getCarMarker never produced a marker.
        mSctxPassenger.s();
        if (mMap != null) {
            mMap.K0(marker);
            marker = null;
        }
        if (mMarkerMap != null) {
            mMarkerMap.clear();
            mMarkerMap = null;
        }
    }

    /*
     * @brief 显示/隐藏
     */
    @Override
    public boolean isShown() {
        if (mSctxPassenger == null) {
            return false;
        }
        return mSctxPassenger.J();
    }

    @Override
    public void show() {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.l0();
    }

    @Override
    public void hide() {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.F();
    }

    /*
     * @brief 展示轨迹
     */
    @Override
    public void zoomToNaviRoute() {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.n0();
    }

    @Override
    public void zoomToNaviRoute(List<LatLng> personPoints) {
        if (mSctxPassenger == null) {
            return;
        }
        // Person points are converted with a.G, and in the next overload edge ids with a.I, before
        // delegation.
        mSctxPassenger.o0(a.G(personPoints));
    }

    @Override
    public void zoomToNaviRoute(List<LatLng> personPoints, List<j_2> edgeIds) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.p0(a.G(personPoints), a.I(edgeIds));
    }

    @Override
    public boolean isAutoZoomToNaviRoute() {
        // Defaults to true when there is no delegate, whereas isShown defaults to false.
        return (mSctxPassenger != null ? mSctxPassenger.I() : true);
    }

    @Override
    public void setAutoZoomToNaviRoute(boolean isAutoZoom) {
        if (mSctxPassenger != null) {
            mSctxPassenger.O(isAutoZoom);
        }
    }

    @Override
    public int getOrderRouteParseRet() {
        if (mSctxPassenger == null) {
            // -1 is the no-delegate result here, distinct from the 0 defaults of the other int
            // getters.
            return -1;
        }
        return mSctxPassenger.z();
    }

    @Override
    public void setNavigationLineMargin(int left, int right, int top, int bottom) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.X(left, right, top, bottom);
    }

    @Override
    public void setZoomPoints(List<LatLng> points) {
        if (mSctxPassenger == null) {
            return;
        }
        // Uses the same a.G and a.I conversions as zoomToNaviRoute, but forwards to j0 and k0.
        mSctxPassenger.j0(a.G(points));
    }

    @Override
    public void setZoomPointsElements(List<LatLng> points, List<j_2> edgeIds) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.k0(a.G(points), a.I(edgeIds));
    }

    @Override
    public String getSubBubbleInfo() {
        return mSctxPassenger.D();
    }

    @Override
    public LatLng getCurrentDriverPosition() {
        if (mSctxPassenger == null) {
            return null;
        }
        // The delegate's position goes through a.f; with no delegate null is returned, so callers
        // must handle a missing position.
        return a.f(mSctxPassenger.u());
    }

    @Override
    public int getLeftDistance() {
        if (mSctxPassenger == null) {
            return 0;
        }
        return mSctxPassenger.x();
    }

    @Override
    public int getLeftEta() {
        if (mSctxPassenger == null) {
            return 0;
        }
        return mSctxPassenger.y();
    }

    @Override
    public void setRouteChangeCallback(f.g.f.b.g.c.c_2 callback) {
        if (mSctxPassenger == null) {
            return;
        }
        // Route callbacks and the logger are wrapped by static helpers of f.g.f.b.f.a.b.a before
        // being handed to the delegate.
        mSctxPassenger.g0(f.g.f.b.f.a.b.a.t(callback));
    }

    @Override
    public void setRoutePassPointInfoCallback(d_2 callback) {
        if (mSctxPassenger != null) {
            // The anonymous listener copies five fields of each non-null l_2 entry into a new
            // route info object; null entries are skipped, and callback.a runs on every delivery,
            // getting an empty list when the delegate sends null or nothing. Example: a list of x,
            // null and y becomes a two-element list holding the copies of x and y.
            mSctxPassenger.d0(new e_2.g_2() {
                @Override
                public void a(List<l_2> list) {
                    List<f.g.f.b.h.b_2> result = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (l_2 info : list) {
                            if (info != null) {
                                f.g.f.b.h.b_2 passengerRouteInfo = new f.g.f.b.h.b_2();
                                passengerRouteInfo.p(info.d());
                                passengerRouteInfo.o(info.c());
                                passengerRouteInfo.m(info.a());
                                passengerRouteInfo.n(info.b());
                                passengerRouteInfo.r(info.e());
                                result.add(passengerRouteInfo);
                            }
                        }
                    }
                    callback.a(result);
                }
            });
        }
    }

    @Override
    public long getCurrentRouteId() {
        if (mSctxPassenger == null) {
            return 0;
        }
        return mSctxPassenger.w();
    }

    @Override
    public void setRoutePersonalCallback(f.g.f.b.g.c.b_2 callback) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.h0(f.g.f.b.f.a.b.a.s(callback));
    }

    @Override
    public void setOrderRouteResponse(byte[] response) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.c0(response);
    }

    @Override
    public void setOrderRouteResponse(byte[] response, boolean isBubble) {
        if (mSctxPassenger == null) {
            return;
        }
    }

    @Override
    public byte[] getOrderRouteRequest() {
        if (mSctxPassenger == null) {
            // Returns an empty array, not null, when there is no delegate, so callers can read its
            // length unconditionally.
            return new byte[0];
        }
        return mSctxPassenger.A();
    }

    @Override
    public void setGlobal(boolean isGlobal) {
        if (mSctxPassenger != null) {
            // setGlobal, setProductId and setGlobalOmegaHashMapParams use the positive null check
            // but behave like the early-return setters: no delegate means no effect.
            mSctxPassenger.U(isGlobal);
        }
    }

    @Override
    public void setProductId(String productId) {
        if (mSctxPassenger != null) {
            mSctxPassenger.e0(productId);
        }
    }

    @Override
    public void setGlobalOmegaHashMapParams(java.util.Map<String, Object> gOmegaInfo) {
        if (mSctxPassenger != null) {
            mSctxPassenger.V(gOmegaInfo);
        }
    }

    @Override
    public void setNavLogger(f.g.f.b.g.a logger) {
        if (mSctxPassenger == null) {
            return;
        }
        mSctxPassenger.W(f.g.f.b.f.a.b.a.n(logger));
    }

    @Override
    public void setAttachRouteCallback(f.g.f.b.g.c.a callback) {
        // did nothing
    }

    @Override
    public void setDebugUrls(boolean isDebug) {
        if (mSctxPassenger == null) {
            return;
        }
    }
}
