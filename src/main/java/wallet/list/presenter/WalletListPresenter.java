/*
 * Turns a load request into a repository call and drives WalletListView with the result. Each load
 * returns early on null parameters, may show a cancelable loading dialog, and then calls the
 * matching WalletHomeApi method. On success, errno 0 shows the data and 30023 shows errmsg as a
 * warning. Anything else, including a null model, takes the same path as a network failure. The
 * three loads differ only in the API method and the model type.
 */
package wallet.list.presenter;

import android.content.Context;

import com.didi.sdk.payment.R;
import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;

import app.payment.sdk.base.model.NetCallback;
import wallet.home.api.WalletHomeApi;
import wallet.home.api.WalletHomeRepository;
import wallet.home.view.WalletListView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

@Deprecated
public class WalletListPresenter implements WalletListCallback {
    public Context context;
    /**
     * The constructor always sets this to a WalletHomeRepository built from the context.
     */
    public WalletHomeApi api;
    /**
     * Callbacks use this without a check, so it must be non-null.
     */
    public WalletListView view;

    public WalletListPresenter(Context context, WalletListView view){
        this.context = context;
        api = new WalletHomeRepository(context);
        this.view = view;
    }

    /**
     * A null walletParams returns before any UI change, so no loading dialog is opened.
     */
    @Override
    public void loadVouchers(final HashMap<String, Object> walletParams, final boolean showLoading) {
        if(walletParams == null){
            return;
        }
        if (showLoading){
            view.showLoading(context.getString(R.string.one_payment_waiting_pay),true);
        }
        api.loadVoucherList(walletParams, new NetCallback<RpcVoucherListModel>() {
            @Override
            public void onSuccess(RpcVoucherListModel model) {
                // Each branch hides loading before showing its result. The 30023 code shows the
                // server message as a warning, not as an error.
                if(model != null && model.errno == 0){
                    view.hideLoading();
                    view.showWalletInfo(model.data);
                }else if(model != null && model.errno== 30023){
                    view.hideLoading();
                    view.showWarning(model.errmsg);
                }else{
                    // Calls onFailure with null. The instanceof checks need a non-null exception,
                    // so this ends in the generic error message.
                    onFailure(null);
                }
            }

            // Loading is always hidden, but the toast and retry appear only when showLoading was
            // set, so a silent load fails without UI. Connect and socket timeout exceptions get
            // the network message, and any other exception or null gets the generic one.
            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                if (showLoading){
                    if(e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)){
                        view.showErrorToast(context.getString(R.string.one_payment_error_net));
                    }else{
                        view.showErrorToast(context.getString(R.string.one_payment_error_message));
                    }
                    view.showRetry();
                }
            }
        });
    }

    /**
     * Same flow as loadVouchers, for the main wallet list.
     */
    @Override
    public void loadWalletMain(final HashMap<String, Object> walletParams, final boolean showLoading) {
        if(walletParams == null){
            return;
        }
        if (showLoading){
            view.showLoading(context.getString(R.string.one_payment_waiting_pay),true);
        }
        api.loadWalletMain(walletParams, new NetCallback<RpcWalletMainListModel>() {
            @Override
            public void onSuccess(RpcWalletMainListModel model) {
                if(model != null && model.errno == 0){
                    view.hideLoading();
                    view.showWalletInfo(model.data);
                }else if(model != null && model.errno== 30023){
                    view.hideLoading();
                    view.showWarning(model.errmsg);
                }else{
                    // As in loadVouchers, a null model or an unhandled errno such as 1 ends in the
                    // generic toast and retry when showLoading is true.
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                if (showLoading){
                    if(e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)){
                        view.showErrorToast(context.getString(R.string.one_payment_error_net));
                    }else{
                        view.showErrorToast(context.getString(R.string.one_payment_error_message));
                    }
                    view.showRetry();
                }
            }
        });
    }

    /**
     * Same flow again, for insurance. The view receives model.data through showWalletInfo, as in
     * the other loads.
     */
    @Override
    public void loadInsurances(final HashMap<String, Object> walletParams, final boolean showLoading) {
        if(walletParams == null){
            return;
        }
        if (showLoading){
            view.showLoading(context.getString(R.string.one_payment_waiting_pay),true);
        }
        api.loadInsuranceList(walletParams, new NetCallback<RpcInsuranceListModel>() {
            @Override
            public void onSuccess(RpcInsuranceListModel model) {
                if(model != null && model.errno == 0){
                    view.hideLoading();
                    view.showWalletInfo(model.data);
                }else if(model != null && model.errno== 30023){
                    view.hideLoading();
                    view.showWarning(model.errmsg);
                }else{
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                if (showLoading){
                    if(e != null && (e instanceof ConnectException || e instanceof SocketTimeoutException)){
                        view.showErrorToast(context.getString(R.string.one_payment_error_net));
                    }else{
                        view.showErrorToast(context.getString(R.string.one_payment_error_message));
                    }
                    view.showRetry();
                }
            }
        });
    }

}
