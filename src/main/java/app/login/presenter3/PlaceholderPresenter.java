/*
 * Fills a page slot with a BaseEmailPresenter whose submit is empty, so submitting from its view
 * sends no request.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.login.view.LoginFlowView;

/**
 * 用于占位的presenter
 */
public class PlaceholderPresenter extends BaseEmailPresenter{

    public PlaceholderPresenter(@NonNull LoginFlowView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {

    }
}
