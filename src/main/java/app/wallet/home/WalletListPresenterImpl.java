/*
 * Loads the wallet main list, vouchers and insurances through the RPC service and reports the
 * results to a WalletCallback. All three methods follow the same sequence. They return at once on
 * null params, optionally show a loading message and then issue the request. In the callback they
 * hide loading and then either pass model.data to showWalletInfo, show the server's errmsg, or
 * fall into onFailure. Only the RPC method and the response model differ between them, so a change
 * to the result handling usually has to be made in all three.
 */
package app.wallet.home;

import android.content.Context;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.model.RpcInsuranceListModel;
import com.didi.payment.wallet.china.wallet.model.RpcVoucherListModel;
import com.didi.payment.wallet.china.wallet.model.RpcWalletMainListModel;

import app.payment.sdk.base.model.NetCallback;
import lib.shared.payment.base.dialog.ToastUtil;
import app.wallet.rpc.WalletRpcService;
import app.wallet.rpc.WalletRpcServiceImpl;
import app.wallet.view.WalletCallback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

public class WalletListPresenterImpl implements WalletListPresenter{

    public Context context;

    public WalletRpcService rpcService;

    public WalletCallback view;

    public WalletListPresenterImpl(Context context, WalletCallback view){
        this.context = context;
        this.rpcService = new WalletRpcServiceImpl(context);
        this.view = view;
    }

    @Override
    public void loadWalletMainList(HashMap<String, Object> params, final boolean showLoading) {
        // Null params return without any callback, so the view gets no loading or error feedback
        // for that call.
        if(params == null){
            return;
        }

        // The loading message goes through setLoginState with the localized loading string and
        // true.
        if(showLoading){
            view.setLoginState(context.getString(R.string.wallet_toast_loading),true);
        }

        rpcService.loadWalletMainList(params,new NetCallback<RpcWalletMainListModel>(){
            @Override
            public void onFailure(IOException e) {
                // hideLoading runs on every failure; the toast and the following showLoading call
                // happen only when the caller asked for loading feedback.
                view.hideLoading();
                if(showLoading){
                    // Connection and timeout exceptions get the network-failed toast; any other
                    // IOException, and the null passed from onSuccess, gets the system-busy toast.
                    if((e instanceof ConnectException) ||(e instanceof SocketTimeoutException)){
                        ToastUtil.show(context, R.string.wallet_toast_network_failed);
                    }else{
                        ToastUtil.show(context, R.string.wallet_toast_system_busy);
                    }
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(RpcWalletMainListModel model) {
                if(model!= null && model.errno ==0){
                    view.hideLoading();
                    view.showWalletInfo(model.data);
                }else if(model!= null && model.errno ==30023){
                    view.hideLoading();
                    view.showToast(model.errmsg);
                }else{
                    // Any other errno, or a null model, reuses onFailure with null, which lands in
                    // the system-busy branch when showLoading is true.
                    onFailure(null);
                }
            }
        });
    }

    @Override
    public void loadVouchers(HashMap<String, Object> params, final boolean showLoading) {
        if(params == null){
            return;
        }

        if(showLoading){
            view.setLoginState(context.getString(R.string.wallet_toast_loading),true);
        }

        rpcService.loadVouchers(params,new NetCallback<RpcVoucherListModel>(){
            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                if(showLoading){
                    if((e instanceof ConnectException) ||(e instanceof SocketTimeoutException)){
                        ToastUtil.show(context, R.string.wallet_toast_network_failed);
                    }else{
                        ToastUtil.show(context, R.string.wallet_toast_system_busy);
                    }
                    view.showLoading();
                }

            }

            @Override
            public void onSuccess(RpcVoucherListModel model) {
                if(model!= null && model.errno ==0){
                    view.hideLoading();
                    view.showWalletInfo(model.data);
                }else if(model!= null && model.errno ==30023){
                    view.hideLoading();
                    view.showToast(model.errmsg);
                }else{
                    onFailure(null);
                }
            }
        });
    }

    @Override
    public void loadInsurances(HashMap<String, Object> params, final boolean showLoading) {
        if(params == null){
            return;
        }

        if(showLoading){
            view.setLoginState(context.getString(R.string.wallet_toast_loading),true);
        }

        rpcService.loadInsurances(params,new NetCallback<RpcInsuranceListModel>(){
            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                if(showLoading){
                    if((e instanceof ConnectException) ||(e instanceof SocketTimeoutException)){
                        ToastUtil.show(context, R.string.wallet_toast_network_failed);
                    }else{
                        ToastUtil.show(context, R.string.wallet_toast_system_busy);
                    }
                    view.showLoading();
                }

            }

            @Override
            public void onSuccess(RpcInsuranceListModel model) {
                if(model!= null && model.errno ==0){
                    view.hideLoading();
                    view.showWalletInfo(model.data);
                }else if(model!= null && model.errno ==30023){
                    view.hideLoading();
                    view.showToast(model.errmsg);
                }else{
                    onFailure(null);
                }
            }
        });
    }

}
