/*
 * Wraps a smaller bottom-bar layout with a FrameLayout root and three children: two item widgets
 * and the scan icon. inflate inflates the layout and hands the root to bind. bind finds the three
 * children in a fixed order and stops at the first one missing. A returned binding therefore
 * always has all three fields filled. The children are found by the same ids as the four-item bar
 * uses, item0, item1 and iv_scan.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.oil.ui.widget.BottomItem;
import com.didi.oil.ui.widget.VipBottomItem;

public final class NewModuleWidgetBottomBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final BottomItem item0;
    @NonNull
    public final VipBottomItem item1;
    @NonNull
    public final ImageView scanIcon;

    public NewModuleWidgetBottomBarBinding(@NonNull FrameLayout rootView, @NonNull BottomItem item0,
            @NonNull VipBottomItem item1,
            @NonNull ImageView scanIcon) {
        this.rootView = rootView;
        this.item0 = item0;
        this.item1 = item1;
        this.scanIcon = scanIcon;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewModuleWidgetBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the result is neither attached nor given parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewModuleWidgetBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps control of attaching with attachToParent; if that
        // flag is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.new_module_widget_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewModuleWidgetBottomBarBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.item0;
            BottomItem item0 = rootView.findViewById(id);
            if (item0 == null) {
                break missingId;
            }

            id = R.id.item1;
            VipBottomItem item1 = rootView.findViewById(id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView scanIcon = rootView.findViewById(id);
            if (scanIcon == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after the three children are found, so a root
            // of another type fails here with ClassCastException.
            return new NewModuleWidgetBottomBarBinding((FrameLayout) rootView, item0, item1,
                    scanIcon);
        }
        // For example, a layout missing item1 stops at the second lookup and reports a name ending
        // in id/item1, and iv_scan is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
