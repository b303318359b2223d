package com.garmetro.finance.dcep.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The pay state view's loading bar: an indeterminate spinner that startLoading shows.
 */
public class DcepLoadingBar extends ProgressBar {

    public DcepLoadingBar(Context context) {
        super(context);
    }

    public DcepLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
