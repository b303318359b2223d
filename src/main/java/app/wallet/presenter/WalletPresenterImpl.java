/*
 * Presenter that loads wallet data through WalletApiImpl and sends the result to a WalletView.
 * loadWallet can show a loading state and then calls fetchWallet. The callback then either shows
 * the wallet, shows a server message, or fails with a toast and an error view.
 */
package app.wallet.presenter;

import android.content.Context;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet_old.net.entity.RpcWallet;

import app.wallet.api.WalletApi;
import app.wallet.api.WalletApiImpl;
import app.wallet.errcode.ErrorCodes;
import app.wallet.view2.WalletView;
import mvp.model.NetCallback;
import mvp.presenter.BasePresenter;
import paybase.toast.ToastUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

public class WalletPresenterImpl extends BasePresenter implements WalletPresenter {

  public WalletView view;
  public Context context;

  public WalletApi walletApi;

  public WalletPresenterImpl(Context context, WalletView view) {
    super(context, view);
    // The field is static, so this value applies to every BasePresenter and is reassigned on each
    // construction.
    BasePresenter.enabled = false;
    this.context = context;
    this.walletApi = createModel(context, WalletApiImpl.class);
    this.view = view;
  }

  @Override public void loadWallet(HashMap<String, Object> extraParams, final boolean showLoading) {
    if (showLoading) {
      view.setLoading(true);
    }

    walletApi.fetchWallet(extraParams, new NetCallback<RpcWallet>() {
      @Override public void onFailure(final IOException error) {

        // Loading is hidden on every failure, even when showLoading was false and it was never
        // shown.
        view.hideLoading();

        // A load with showLoading false fails silently, with no toast and no error view.
        if (showLoading) {
          if (error instanceof ConnectException || error instanceof SocketTimeoutException) {
            ToastUtil.showToast(context, R.string.wallet_toast_network_failed);
          } else {
            ToastUtil.showToast(context, R.string.wallet_toast_system_busy);
          }
          view.showErrorView();
        }
      }

      @Override public void onSuccess(final RpcWallet models) {
        if (models != null && models.errno == ErrorCodes.ResultCode.CODE_SUCCESS) {
          view.hideLoading();

          // 更新钱包
          view.showWallet(models.data);
          view.showContentView();

        } else if (models != null
            && models.errno == 30023) {
          // errno 30023 shows the server's errmsg instead of the wallet; neither showContentView
          // nor showErrorView is called.
          view.hideLoading();

          view.showErrorMessage(models.errmsg);
        } else {
          // A null response or any other errno takes the failure path; a null error is neither a
          // ConnectException nor a SocketTimeoutException, so the system-busy toast appears when
          // showLoading is true.
          onFailure(null);
        }
      }
    });
  }
}
