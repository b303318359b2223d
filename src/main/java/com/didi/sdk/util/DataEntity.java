package com.didi.sdk.util;

import android.view.View;

/**
 * The data an {@code EntityToast} shows: the view it carries, or none.
 */
public class DataEntity {

    private final View view;

    public DataEntity(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
