package app.poi.base.data.reversegeo;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import e.h.i.b.c_2;
import e.h.i.e.p_2;
import e.h.i.e.r.e_2;
import e.h.i.e.r.f_2;
import e.h.i.e.r.h_2;
import e.h.i.e.r.j_2;
import e.h.i.e.r.k_2;
import e.h.i.e.r.m_2;

import java.util.HashMap;

@e_2(UrlRpcInterceptorV2.class)
@m_2(RootCATransporter.class)
public interface ReverseGeoRpc extends p_2 {

    /**
     * Unlike the other RPC methods here, this returns Object instead of void. The callback is
     * typed to ReverseGeoResult.
     */
    @f_2("/reversegeotop")
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @j_2(c_2.class)
    Object reverseGeoToPoi(@h_2("") HashMap<String, Object> body, @k_2(ThreadType.MAIN) p_2.a<ReverseGeoResult> callback);
}
