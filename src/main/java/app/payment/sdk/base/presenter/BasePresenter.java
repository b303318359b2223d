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

    /** Makes the presenter's model, a class with a (Context) constructor. */
    public <T> T createModel(Context context, Class<T> model) {
        try {
            return model.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no model " + model.getName(), e);
        }
    }
}
