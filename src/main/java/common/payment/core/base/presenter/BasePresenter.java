package common.payment.core.base.presenter;

import android.content.Context;

import common.payment.core.base.view.LoadingView;

/**
 * The older pay SDK's presenter base: holds the page and makes the presenter's models (each model has a
 * constructor taking a Context).
 */
public abstract class BasePresenter {

    /** Set by the presenters as they start (the wallet's turns it off). */
    public static boolean globalFlag = true;

    public final Context context;
    public final LoadingView view;

    public BasePresenter(Context context, LoadingView view) {
        this.context = context;
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public <T> T getModel(Context context, Class<? extends T> model) {
        try {
            return model.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no model " + model.getName(), e);
        }
    }
}
