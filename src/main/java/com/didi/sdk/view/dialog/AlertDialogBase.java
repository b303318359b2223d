/*
 * Routes the fragment's view creation through a two-argument hook, so subclasses build their
 * content without seeing the saved state.
 */
package com.didi.sdk.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the centred alert dialogs: a subclass builds its content in onCreateView(inflater, container) (or
 * createContentView).
 */
public abstract class AlertDialogBase extends DialogFragment {

    /**
     * Final so that no subclass can bypass the chain; savedInstanceState is dropped here.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createContentView(inflater, container);
    }

    /**
     * Returns null unless a subclass overrides it or onCreateView(inflater, container), which
     * leaves the dialog without a content view.
     */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }
}
