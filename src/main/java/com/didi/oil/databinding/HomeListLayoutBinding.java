/*
 * Holds typed references to the views of the home_list_layout resource so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the resulting
 * tree to bind, which resolves six child IDs in a fixed order, wraps the three included sections
 * in their own binding objects and builds the result. Callers that already own an inflated tree
 * can call bind directly. All fields are final and assigned only in the constructor.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomeListLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Wraps the view found under R.id.il_allpurpose in its own binding, so that section's children
     * are reached through this nested object rather than directly.
     */
    @NonNull
    public final AllpurposeLayoutBinding allpurposeLayout;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Nested binding over the view with ID R.id.sticktab_rl; the field name and the ID differ, so
     * search by the ID when tracing it in the layout.
     */
    @NonNull
    public final StickyLayoutBinding stickyTabLayout;

    /**
     * Same binding type as allpurposeLayout but built over a different view,
     * R.id.layout_universal_coupon, so the two objects hold separate child references.
     */
    @NonNull
    public final AllpurposeLayoutBinding layoutUniversalCoupon;

    /**
     * Same binding type as stickyTabLayout, built over R.id.layout_filter; changing either nested
     * layout affects both fields.
     */
    @NonNull
    public final StickyLayoutBinding layoutFilter;

    @NonNull
    public final RecyclerView rvStores;

    public HomeListLayoutBinding(@NonNull LinearLayout rootView,
                                 @NonNull AllpurposeLayoutBinding allpurposeLayout,
                                 @NonNull RecyclerView rvList,
                                 @NonNull StickyLayoutBinding stickyTabLayout, @NonNull AllpurposeLayoutBinding layoutUniversalCoupon, @NonNull StickyLayoutBinding layoutFilter, @NonNull RecyclerView rvStores) {
        this.rootView = rootView;
        this.allpurposeLayout = allpurposeLayout;
        this.rvList = rvList;
        this.stickyTabLayout = stickyTabLayout;
        this.layoutUniversalCoupon = layoutUniversalCoupon;
        this.layoutFilter = layoutFilter;
        this.rvStores = rvStores;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout params for the root;
        // attachToRoot stays false so the returned view is the layout's own root, and attaching is
        // done by hand below when requested.
        View root = inflater.inflate(R.layout.home_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeListLayoutBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when a lookup returns null and control leaves the
        // labelled block, id names the first missing view. Example: if il_allpurpose and rv_list
        // are found but sticktab_rl is not, id still holds R.id.sticktab_rl at the throw.
        int id;
        missingId:
        {
            id = R.id.il_allpurpose;
            View iLAllpurpose = rootView.findViewById(id);
            if (iLAllpurpose != null) {
                AllpurposeLayoutBinding allpurposeLayout = AllpurposeLayoutBinding.bind(iLAllpurpose);
                id = R.id.rv_list;
                RecyclerView rvList = rootView.findViewById(id);
                if (rvList != null) {
                    id = R.id.sticktab_rl;
                    View stickyTabRl = rootView.findViewById(id);
                    if (stickyTabRl != null) {
                        StickyLayoutBinding stickyTabLayout = StickyLayoutBinding.bind(stickyTabRl);
                        id = R.id.layout_universal_coupon;
                        View layoutUniversalCoupon = rootView.findViewById(id);
                        // From here the checks use early breaks instead of nesting; both styles
                        // end at the same throw below.
                        if (layoutUniversalCoupon == null) {
                            break missingId;
                        }
                        AllpurposeLayoutBinding binding_layoutUniversalCoupon = AllpurposeLayoutBinding.bind(layoutUniversalCoupon);

                        id = R.id.layout_filter;
                        View layoutFilter = rootView.findViewById(id);
                        if (layoutFilter == null) {
                            break missingId;
                        }
                        StickyLayoutBinding binding_layoutFilter = StickyLayoutBinding.bind(layoutFilter);

                        id = R.id.rv_stores;
                        RecyclerView rvStores = (RecyclerView) rootView.findViewById(id);
                        if (rvStores == null) {
                            break missingId;
                        }

                        // The cast assumes the layout's root is a LinearLayout; a tree with
                        // another root type fails here with ClassCastException instead of the
                        // missing-ID message.
                        return new HomeListLayoutBinding((LinearLayout) rootView, allpurposeLayout, rvList, stickyTabLayout, binding_layoutUniversalCoupon, binding_layoutFilter, rvStores);
                    }
                } else {
                    break missingId;
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
