/*
 * Declares the city-list RPC. The interface carries the "/geo" string and fetchCities adds
 * "/cities". The method takes its request body as a map and returns RpcCities through a p_2.a
 * callback marked ThreadType.MAIN. It is built the same way as FavoriteRpc, with the same
 * UrlRpcInterceptorV2 and RootCATransporter classes.
 */
package app.poi.base.data.city;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.city.RpcCities;

import e.h.i.b.c_2;
import e.h.i.e.p_2;
import e.h.i.e.r.e_2;
import e.h.i.e.r.f_2;
import e.h.i.e.r.h_2;
import e.h.i.e.r.j_2;
import e.h.i.e.r.k_2;
import e.h.i.e.r.m_2;

import java.util.Map;

/**
 * 获取可用城市信息
 */
@e_2(UrlRpcInterceptorV2.class)
@f_2("/geo")
@m_2(RootCATransporter.class)
public interface GeoCityRpc extends p_2 {

    @f_2("/cities")
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @j_2(c_2.class)
    void fetchCities(@h_2("") Map<String, Object> body, @k_2(ThreadType.MAIN) p_2.a<RpcCities> callback);

}
