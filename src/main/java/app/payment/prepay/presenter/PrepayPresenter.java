package app.payment.prepay.presenter;

import com.didi.sdk.payment.DidiPrepayData;
import com.didi.sdk.payment.prepay.entity.PrepayData;

import app.pay.mvp.base.contract.BaseView;

/**
 * 行程抵消项管理页面 presenter接口
 */
@Deprecated
public interface PrepayPresenter extends BaseView {

    /**
     * 向服务器请求进入支付流程
     *
     * @param param 请求参数
     * @param channelId 支付渠道Id
     */
    void startPrepay(DidiPrepayData.Param param, int channelId);

    /**
     * 开始轮询支付结果
     */
    void verifyPrepay(DidiPrepayData.Param param, PrepayData prepayData);

    /**
     * 查询用户支付信息
     */
    void checkPrepayStatus(DidiPrepayData.Param param);
}
