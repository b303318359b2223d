/*
 * Wraps an inflated bottom-bar layout whose root is a FrameLayout holding four item widgets and a
 * scan icon. Either inflate method inflates the layout and passes the result to bind. bind finds
 * every child once and throws if any is absent. So every field of a returned binding refers to a
 * view inside rootView. Callers then read the public fields instead of repeating the lookups.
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
import com.didi.oil.ui.widget.MineBottomItem;
import com.didi.oil.ui.widget.OrderBottomItem;
import com.didi.oil.ui.widget.VipBottomItem;

public final class ModuleWidgetBottomBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final BottomItem item0;
    @NonNull
    public final VipBottomItem item1;
    @NonNull
    public final OrderBottomItem item2;
    @NonNull
    public final MineBottomItem item3;
    /**
     * Filled from the view whose id is iv_scan; the field name and the id differ.
     */
    @NonNull
    public final ImageView scanIcon;

    public ModuleWidgetBottomBarBinding(@NonNull FrameLayout rootView, @NonNull BottomItem item0,
            @NonNull VipBottomItem item1, @NonNull OrderBottomItem item2,
            @NonNull MineBottomItem item3, @NonNull ImageView scanIcon) {
        this.rootView = rootView;
        this.item0 = item0;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.scanIcon = scanIcon;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleWidgetBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no parent layout params and the
        // caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleWidgetBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent is used only to build
        // layout params and the add happens below; attachToParent true with a null parent fails at
        // addView with NullPointerException.
        View root = inflater.inflate(R.layout.module_widget_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleWidgetBottomBarBinding bind(@NonNull View rootView) {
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

            id = R.id.item2;
            OrderBottomItem item2 = rootView.findViewById(id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.item3;
            MineBottomItem item3 = rootView.findViewById(id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView scanIcon = rootView.findViewById(id);
            if (scanIcon == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException, and only
            // after all five children were found.
            return new ModuleWidgetBottomBarBinding((FrameLayout) rootView, item0, item1, item2, item3,
                    scanIcon);
        }
        // getResourceName yields a "package:type/entry" name, so a missing scan icon gives a
        // message ending in id/iv_scan.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
