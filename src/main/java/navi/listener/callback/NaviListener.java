package navi.listener.callback;

import navi.model.NaviRoute;

import java.util.ArrayList;

/** Told of the search for a new route after the car left the guided one. */
public interface NaviListener {
    void onBeginSearch();

    void onSearchCanceled();

    void onSearchFinished(ArrayList<NaviRoute> routes, String failReason);

    void onRetryFailed();

    /** The new route was found and taken (the Google-tile adapter hands this on). */
    default void onStop() {
    }
}
