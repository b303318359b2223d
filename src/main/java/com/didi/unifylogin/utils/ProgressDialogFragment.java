/*
 * Reuses the shared spinner dialog's layout and, when a drawable resource has been set, swaps the
 * spinner's indeterminate drawable after the base view is inflated.
 */
package com.didi.unifylogin.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The login loading dialog: the shared spinner dialog, with the spinner drawn by a given drawable.
 */
public class ProgressDialogFragment extends com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment {

    /**
     * Drawable resource id; 0 keeps the base dialog's own spinner.
     */
    public int progressDrawable;

    public void setProgressDrawable(int drawableRes) {
        this.progressDrawable = drawableRes;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a first child that is a ProgressBar is restyled; any other layout, or a null view,
        // is returned unchanged. The id is read only here, so it must be set before the view is
        // created.
        ViewGroup layout = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        if (progressDrawable != 0 && layout != null && layout.getChildAt(0) instanceof ProgressBar) {
            ((ProgressBar) layout.getChildAt(0)).setIndeterminateDrawable(
                    inflater.getContext().getResources().getDrawable(progressDrawable, null));
        }
        return layout;
    }
}
