/*
 * Wraps the item_subpoi_layout row, whose root is a ConstraintLayout, and exposes its single
 * required text view so callers need not look it up. inflate builds the row, and bind checks for
 * tv_name, throwing with that id's name if it is absent.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ItemSubpoiLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    public ItemSubpoiLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubpoiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubpoiLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent. The row is attached only after
        // inflation, so its layout params still come from parent.
        View root = inflater.inflate(R.layout.item_subpoi_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubpoiLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the row's root is not a ConstraintLayout.
            return new ItemSubpoiLayoutBinding((ConstraintLayout) rootView, tvName);
        }
        // tv_name is the only id checked, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
