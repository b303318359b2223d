/*
 * Base class for RPC response callbacks that report into a login view. onSuccess hides the loading
 * indicator when autoHideLoading is set, stores any secSessionId in LoginStore, and then passes
 * the response to the subclass's handleResponse. If that returns false, it shows the server's
 * error text or a generic network-error string. A null response or an IOException reports the
 * network-error string through the view instead. bindView sets the view and the context used for
 * string lookups, and both constructors call it.
 */
package app.login.callback2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import app.login.store.LoginStore;
import app.login.view.base.LoginBaseView;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

public abstract class BaseNetCallback<T extends BaseResponse> implements RpcService.ResponseCallback<T> {
    LoginBaseView view;
    public Context appContext;
    public boolean autoHideLoading = true;

    public BaseNetCallback(@NonNull LoginBaseView view) {
        bindView(view, true);
    }

    public BaseNetCallback(LoginBaseView view, boolean autoHideLoading) {
        bindView(view,autoHideLoading);
    }

    /**
     * Uses the application context of the view's activity, or LoginStore's context when
     * getBaseActivity returns null.
     */
    public void bindView(LoginBaseView view,boolean autoHideLoading){
        this.view = view;
        this.autoHideLoading = autoHideLoading;
        Activity activity = view.getBaseActivity();
        if (activity != null) {
            appContext = activity.getApplicationContext();
        } else {
            appContext = LoginStore.getContext();
        }
    }

    @Override
    public void onSuccess(T response) {
        if (autoHideLoading) {
            view.hideLoading();
        }
        if (response == null) {
            view.setVisibility(R.string.login_unify_net_error_new);
            return;
        }
        if(response.secSessionId != null){
            LoginStore.getInstance().setSecSessionId(response.secSessionId);
        }
        // A false result means the subclass left the error unhandled, so the server error, or the
        // generic string when it is empty, is shown.
        if(!handleResponse(response)){
            view.showError(TextUtils.isEmpty(response.error)?
                    appContext.getResources().getString(R.string.login_unify_net_error_new):
                    response.error);
        }
    }

    /**
     * 统一处理业务错误
     * @return 为false 表示未处理，将提示错误信息
     */
    public abstract boolean handleResponse(T response);

    @Override
    public void onFailure(IOException e) {
        // Hides loading whatever autoHideLoading holds.
        view.hideLoading();
        view.setVisibility(R.string.login_unify_net_error_new);
        e.printStackTrace();
    }
}
