package app.payment.sdk.base.presenter;

import android.content.Context;

import com.client.sdk.base.view.LoadingView;

/**
 * Base of the pay pages' presenters: the context they run in and the page they drive.
 */
public abstract class BasePresenter {

    public final Context context;
    public final LoadingView loadingView;

    public BasePresenter(Context context, LoadingView view) {
        this.context = context;
        this.loadingView = view;
    }

    public Context getContext() {
        return context;
    }
}
