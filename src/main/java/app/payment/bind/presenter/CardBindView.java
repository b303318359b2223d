/*
 * Presenter contract for binding a card, polling its sign status with an attempt count starting at
 * 1, and resuming polling once a PA result arrives.
 */
package app.payment.bind.presenter;

import com.didi.sdk.payment.DidiCreditCardData;

/**
 * 绑卡 / 签约 Presenter 接口。
 */
@Deprecated
public interface CardBindView {

    void bindCard(DidiCreditCardData.Param param, String bankCardInfo, String riskInfo,
                  String encryptKey);

    void startPolling(DidiCreditCardData.Param param, int channelId, long frequency,
                      int pollingTimes, int attempt);

    void onPaResult(DidiCreditCardData.Param param, String pa_res, String spa);
}
