/*
 * Declares the favorites RPC with three calls, each reporting through a p_2.a callback marked
 * ThreadType.MAIN. getFavorites takes two maps, one annotated h_2 and one annotated a, and yields
 * RpcCommon. deleteFavorite and updateFavorite each take a single map under the a annotation.
 */
package app.poi.base.data.favorite;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.common.RpcCommon;

import e.h.i.c.q_2;
import e.h.i.e.p_2;
import e.h.i.e.r.e_2;
import e.h.i.e.r.f_2;
import e.h.i.e.r.h_2;
import e.h.i.e.r.j_2;
import e.h.i.e.r.k_2;
import e.h.i.e.r.m_2;

import java.util.Map;

@e_2(UrlRpcInterceptorV2.class)
@f_2("/fav")
@m_2(RootCATransporter.class)
public interface FavoriteRpc extends p_2 {

    @e.h.i.d.g.a.s.e_2
    @f_2("/gets")
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @j_2(e.h.i.d.g.a.c_2.class)
    void getFavorites(@h_2("") Map<String, Object> param,
                      @e.h.i.e.r.a("") Map<String, Object> form,
                      @k_2(ThreadType.MAIN) p_2.a<RpcCommon> callback);

    /**
     * Its result is typed as DeleteResult, not the RpcCommon model that the list call uses.
     */
    @e.h.i.d.g.a.s.e_2
    @f_2("/delete")
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @j_2(e.h.i.d.g.a.c_2.class)
    void deleteFavorite(@e.h.i.e.r.a("") Map<String, Object> param,
                             @k_2(ThreadType.MAIN) p_2.a<DeleteResult> callback);

    /**
     * This call names q_2 in its b_2 annotation where the other two name e.h.i.b.a, and it yields
     * a plain String.
     */
    @e.h.i.d.g.a.s.e_2
    @f_2("/update")
    @e.h.i.e.r.b_2(q_2.class)
    @j_2(e.h.i.d.g.a.c_2.class)
    void updateFavorite(@e.h.i.e.r.a("") Map<String, Object> param,
                             @k_2(ThreadType.MAIN) p_2.a<String> callback);
}
