package pay.rpc;

import com.didi.sdk.payment.net.entity.RpcCoupons;
import com.didi.sdk.payment.net.entity.RpcCreatePay;
import com.didi.sdk.payment.net.entity.RpcPay;
import com.didi.sdk.payment.net.entity.RpcPayResult;
import com.didi.sdk.payment.net.entity.RpcPayment;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import e.h.i.b.c_2;
import e.h.i.d.g.a.s.e_2;
import e.h.i.e.p_2;
import e.h.i.e.r.f_2;
import e.h.i.e.r.h_2;
import e.h.i.e.r.j_2;
import e.h.i.e.r.k_2;

import java.util.HashMap;

/**
 * desc: 支付模块相关Rpc
 */
@Deprecated
@f_2("/ddpay")
public interface PayRpcService extends p_2 {

    /**
     * 查询支付方式
     */
    @e_2
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @f_2("/payMain")
    @j_2(c_2.class)
    void queryPayment(@e.h.i.e.r.a("") @h_2("") HashMap<String, Object> params, @k_2(ThreadType.MAIN)
            p_2.a<RpcPayment> callback);

    /**
     * 算价费用计算
     */
    @e_2
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @f_2("/payCalc")
    @j_2(c_2.class)
    void calculatePay(@e.h.i.e.r.a("") @h_2("") HashMap<String, Object> params, @k_2(ThreadType.MAIN)
            p_2.a<RpcPay> callback);

    /**
     * 查询优惠券
     */
    @e_2
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @f_2("/getAvailableCoupons")
    @j_2(c_2.class)
    void queryCoupons(@e.h.i.e.r.a("") @h_2("") HashMap<String, Object> params, @k_2(ThreadType.MAIN)
            p_2.a<RpcCoupons> callback);

    /**
     * 发起支付
     */
    @e_2
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @f_2("/createPay")
    @j_2(c_2.class)
    void createPay(@e.h.i.e.r.a("") @h_2("") HashMap<String, Object> params, @k_2(ThreadType.MAIN)
            p_2.a<RpcCreatePay> callback);

    /**
     * 查询订单支付状态
     */
    @e_2
    @e.h.i.e.r.b_2(e.h.i.b.a.class)
    @f_2("/queryPay")
    @j_2(c_2.class)
    void queryPay(@e.h.i.e.r.a("") @h_2("") HashMap<String, Object> params, @k_2(ThreadType.MAIN)
            p_2.a<RpcPayResult> callback);
}
