package lib.safety.sdk.onesdk.business.base;

import android.view.View;

/** The view of a step page: the layout the page shows. */
public interface BaseView {
    View getRoot();
}
