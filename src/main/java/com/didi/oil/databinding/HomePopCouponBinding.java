/*
 * Binds the home_pop_coupon layout: the inflate overloads create the view tree and pass it to
 * bind, which finds six required children by ID and returns one object holding them together with
 * the RelativeLayout root. A caller can also skip inflation and call bind on an existing tree.
 * Lookups run in a fixed order and stop at the first absent ID, which is reported by resource
 * name.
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

public final class HomePopCouponBinding implements ViewBinding {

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
     * Typed only as View, so any widget type under R.id.view_close satisfies bind; callers needing
     * a specific subclass must cast it themselves.
     */
    @NonNull
    public final View viewClose;

    /**
     * Assigns the resolved views without checking them; bind is the path that guarantees none is
     * null.
     */
    public HomePopCouponBinding(@NonNull RelativeLayout rootView,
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
    public static HomePopCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no parent-derived layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePopCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is the layout's own root
        // rather than the parent; it is then added to parent by hand when attachToParent is true.
        View root = inflater.inflate(R.layout.home_pop_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePopCouponBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, on failure, it holds the ID that was not
        // found; the nested ifs fall through to the throw at the first null.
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
                                    // The cast requires the layout root to be a RelativeLayout;
                                    // any other root type fails here with ClassCastException.
                                    return new HomePopCouponBinding((RelativeLayout) rootView, bottomLayout, btGet, ivBg, rv, tvToast, viewClose);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the numeric ID is converted to its resource
        // name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
