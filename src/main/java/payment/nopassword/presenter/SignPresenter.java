/*
 * Contract for the no-password signing screen: load the channel list, sign with a chosen channel
 * id, poll for the result of that sign, and close to stop further channel-list requests.
 */
package payment.nopassword.presenter;

import com.didi.sdk.payment.DIdiNoPasswordData;

import app.pay.mvp.base.contract.BaseView;

@Deprecated
public interface SignPresenter extends BaseView {

    void loadChannels(DIdiNoPasswordData.Param param);

    void sign(DIdiNoPasswordData.Param param,int channelId);

    void queryResult(DIdiNoPasswordData.Param param);

    void close();
}
