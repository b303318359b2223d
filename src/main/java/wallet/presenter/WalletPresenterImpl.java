/*
 * Loads wallet data through a WalletService and drives a WalletView from the reply. loadWallet may
 * show a loader and then starts the request. On a reply, the callback either renders the wallet
 * or, for errno 30023, shows the server's message. Anything else falls through to failure
 * handling, which shows a network or generic message and the empty state only when the loader was
 * requested.
 */
package wallet.presenter;

import android.content.Context;

import com.didi.sdk.payment.R;
import com.didi.sdk.payment.wallet.net.entity.RpcWallet;

import common.payment.core.base.model.NetCallback;
import common.payment.core.base.presenter.BasePresenter;
import wallet.rpc.WalletService;
import wallet.rpc.WalletServiceImpl;
import wallet.view.WalletView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

@Deprecated
public class WalletPresenterImpl extends BasePresenter implements WalletPresenter {

    public WalletView walletView;
    public WalletService walletService;

    public WalletPresenterImpl(Context context, WalletView inView) {
        super(context, inView);
        // Clears the static BasePresenter.globalFlag, which is shared by every BasePresenter
        // rather than held by this instance.
        BasePresenter.globalFlag = false;
        walletService = getModel(context, WalletServiceImpl.class);
        walletView = inView;
    }

    @Override
    public void loadWallet(HashMap<String, Object> extra, final boolean showLoading) {
        if (showLoading) {
            walletView.showLoading(true);
        }
        walletService.fetchWallet(extra, new NetCallback<RpcWallet>() {
            @Override
            public void handleSuccess(RpcWallet rpcWallet) {
                if (rpcWallet != null && rpcWallet.errno == 0) {
                    walletView.hideLoading();
                    walletView.showWalletInfo(rpcWallet.data);
                    walletView.showContent();
                } else if (rpcWallet!=null && rpcWallet.errno==30023){
                    walletView.hideLoading();
                    walletView.showError(rpcWallet.errmsg);
                } else {
                    // A null reply or any other errno takes the transport-failure path with a null
                    // exception, so it always gets the generic message.
                    handleFailure(null);
                }
            }

            @Override
            public void handleFailure(IOException ex) {
                walletView.hideLoading();
                // On a silent load (showLoading false), a failure only hides the loader; no
                // message or empty state is shown.
                if (showLoading) {
                    if (ex != null && (ex instanceof ConnectException || ex instanceof SocketTimeoutException)) {
                        walletView.showMessage(walletView.getString(R.string.one_payment_error_net), true);
                    }else{
                        walletView.showMessage(walletView.getString(R.string.one_payment_error_message), true);
                    }
                    walletView.showEmpty();
                }
            }
        });
    }
}
