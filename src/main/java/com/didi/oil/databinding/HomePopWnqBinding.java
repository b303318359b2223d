/*
 * Binds the home_pop_wnq layout under a RelativeLayout root with six required children. The
 * inflate overloads create the tree and delegate to bind, which resolves each ID in order and
 * returns the object or throws naming the first missing ID. The fields and lookup order match
 * HomePopCouponBinding, but the two classes share nothing, so an ID change in one layout only
 * needs the matching change in its own binding.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomePopWnqBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final Button btGet;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvToast;

    /**
     * Declared as a plain View, so bind accepts any widget type under R.id.view_close.
     */
    @NonNull
    public final View viewClose;

    /**
     * Assigns the resolved views unchanged and performs no checks of its own.
     */
    public HomePopWnqBinding(@NonNull RelativeLayout rootView,
                             @NonNull RelativeLayout bottomLayout,
                             @NonNull Button btGet,
                             @NonNull ImageView ivBg,
                             @NonNull RecyclerView rv,
                             @NonNull TextView tvToast,
                             @NonNull View viewClose) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btGet = btGet;
        this.ivBg = ivBg;
        this.rv = rv;
        this.tvToast = tvToast;
        this.viewClose = viewClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePopWnqBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePopWnqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root, which bind needs;
        // the optional addView then attaches it.
        View root = inflater.inflate(R.layout.home_pop_wnq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePopWnqBinding bind(@NonNull View rootView) {
        // Before each findViewById the target ID is stored in id, so the throw after the labelled
        // block reports the first child that was not found, e.g. R.id.iv_bg when bottom_layout and
        // bt_get exist but iv_bg does not.
        int id;
        missingId:
        {
            id = R.id.bottom_layout;
            RelativeLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout != null) {
                id = R.id.bt_get;
                Button btGet = rootView.findViewById(id);
                if (btGet != null) {
                    id = R.id.iv_bg;
                    ImageView ivBg = rootView.findViewById(id);
                    if (ivBg != null) {
                        id = R.id.rv;
                        RecyclerView rv = rootView.findViewById(id);
                        if (rv != null) {
                            id = R.id.tv_toast;
                            TextView tvToast = rootView.findViewById(id);
                            if (tvToast != null) {
                                id = R.id.view_close;
                                View viewClose = rootView.findViewById(id);
                                if (viewClose != null) {
                                    // Reached only when all six lookups succeed; the cast requires
                                    // the root to be a RelativeLayout.
                                    return new HomePopWnqBinding((RelativeLayout) rootView, bottomLayout, btGet, ivBg, rv, tvToast, viewClose);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the ID of the missing child into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
