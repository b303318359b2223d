package sdk.payment.core.global.sign.view;

import android.widget.LinearLayout;

import com.didi.sdk.global.DidiGlobalPayMethodListData;

import payment.method.model.PayMethodItem;

/**
 * The pay-method list as its presenters see it: cards added to a container, the page's data,
 * its empty and loading states.
 */
public interface PayMethodView<T> {

    void addPayMethod(LinearLayout container, PayMethodItem item, boolean wantShow);

    void clearPayMethods(LinearLayout container);

    void showEmpty();

    void showContent();

    void bindData(T data, DidiGlobalPayMethodListData.Entrance from);

    /** The loaded page, drawn for the entrance it was opened from. */
    default void showData(T data, DidiGlobalPayMethodListData.Entrance from) {
        bindData(data, from);
    }

    /** A failed load leaves the empty view, which reloads when tapped. */
    default void showError() {
        showEmpty();
    }

    /** The list keeps its views while loading; a view with a loading cover overrides these. */
    default void showLoading(String message) {
    }

    default void dismissLoading() {
    }
}
