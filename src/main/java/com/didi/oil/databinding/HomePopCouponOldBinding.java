/*
 * Binds the home_pop_coupon_old layout, whose five required children are a button, two images, a
 * list and a text view under a RelativeLayout root. inflate produces the tree and delegates to
 * bind, which checks the IDs in order and either builds the object or throws naming the first
 * missing one. Unlike HomePopCouponBinding there is no bottom_layout, and the close control is
 * looked up as an ImageView instead of a plain View.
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

public final class HomePopCouponOldBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button btGet;

    @NonNull
    public final ImageView ivBg;

    /**
     * Resolved under R.id.iv_close; because the lookup result is assigned to an ImageView, a view
     * of another type at that ID fails with ClassCastException.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvToast;

    /**
     * Plain assignment of views already found by bind; no validation happens here.
     */
    public HomePopCouponOldBinding(@NonNull RelativeLayout rootView,
                                   @NonNull Button btGet,
                                   @NonNull ImageView ivBg,
                                   @NonNull ImageView ivClose,
                                   @NonNull RecyclerView rv,
                                   @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.btGet = btGet;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.rv = rv;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePopCouponOldBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePopCouponOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is always this layout's root; the
        // optional addView below performs the attaching.
        View root = inflater.inflate(R.layout.home_pop_coupon_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePopCouponOldBinding bind(@NonNull View rootView) {
        // Each lookup first records its ID in id, so the throw after the block names exactly the
        // view whose lookup returned null.
        int id;
        missingId:
        {
            id = R.id.bt_get;
            Button btGet = rootView.findViewById(id);
            if (btGet != null) {
                id = R.id.iv_bg;
                ImageView ivBg = rootView.findViewById(id);
                if (ivBg != null) {
                    id = R.id.iv_close;
                    ImageView ivClose = rootView.findViewById(id);
                    if (ivClose != null) {
                        id = R.id.rv;
                        RecyclerView rv = rootView.findViewById(id);
                        if (rv != null) {
                            id = R.id.tv_toast;
                            TextView tvToast = rootView.findViewById(id);
                            if (tvToast != null) {
                                // Casting the root to RelativeLayout means bind only accepts trees
                                // from a layout with that root type.
                                return new HomePopCouponOldBinding((RelativeLayout) rootView, btGet,
                                        ivBg, ivClose, rv, tvToast);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; getResourceName gives the readable form of the ID held
        // in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
