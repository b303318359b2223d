/*
 * Binds the home_search_new layout, whose FrameLayout root holds a logo, a search bar container,
 * two ViewFlippers and two untyped views. The inflate overloads build the tree and delegate to
 * bind, which looks up the six IDs in order, first through nested ifs and then through early
 * breaks, and returns the object or throws with the first missing ID.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomeSearchNewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RelativeLayout searchBarContainer;

    /**
     * ViewFlipper resolved under R.id.vfSearch, an ID written in camel case unlike the others in
     * this layout.
     */
    @NonNull
    public final ViewFlipper vfSearch;

    @NonNull
    public final View view;

    /**
     * A second, independent ViewFlipper under R.id.hint_flipper; it does not share state with
     * vfSearch.
     */
    @NonNull
    public final ViewFlipper hintFlipper;

    /**
     * Declared as a plain View, so any widget at R.id.search_background satisfies bind.
     */
    @NonNull
    public final View searchBackground;

    /**
     * Assigns the resolved views without validation; bind is the path that ensures each is
     * non-null.
     */
    public HomeSearchNewBinding(@NonNull FrameLayout rootView,
                                @NonNull ImageView ivLogo,
                                @NonNull RelativeLayout searchBarContainer,
                                @NonNull ViewFlipper vfSearch,
                                @NonNull View view, @NonNull ViewFlipper hintFlipper, @NonNull View searchBackground) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.searchBarContainer = searchBarContainer;
        this.vfSearch = vfSearch;
        this.view = view;
        this.hintFlipper = hintFlipper;
        this.searchBackground = searchBackground;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSearchNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSearchNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's FrameLayout root, which bind
        // then casts; addView attaches it only when asked.
        View root = inflater.inflate(R.layout.home_search_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSearchNewBinding bind(@NonNull View rootView) {
        // id is set before each findViewById, so when a lookup returns null the throw after the
        // labelled block names that ID; e.g. a tree lacking R.id.hint_flipper but holding the
        // first four views reports hint_flipper.
        int id;
        missingId:
        {
            id = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(id);
            if (ivLogo != null) {
                id = R.id.search_bar_container;
                RelativeLayout searchBarContainer = rootView.findViewById(id);
                if (searchBarContainer != null) {
                    id = R.id.vfSearch;
                    ViewFlipper vfSearch = rootView.findViewById(id);
                    if (vfSearch != null) {
                        id = R.id.view;
                        View view = rootView.findViewById(id);
                        if (view != null) {
                            id = R.id.hint_flipper;
                            ViewFlipper hintFlipper = (ViewFlipper) rootView.findViewById(id);
                            // From this lookup on, a missing view breaks straight out of the block
                            // instead of relying on the nested ifs; both paths reach the same
                            // throw.
                            if (hintFlipper == null) {
                                break missingId;
                            }

                            id = R.id.search_background;
                            View searchBackground = rootView.findViewById(id);
                            if (searchBackground == null) {
                                break missingId;
                            }

                            // The root is cast to FrameLayout, so bind rejects trees from a layout
                            // with another root type with ClassCastException.
                            return new HomeSearchNewBinding((FrameLayout) rootView, ivLogo, searchBarContainer,
                                    vfSearch, view, hintFlipper, searchBackground);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName gives the readable name of the ID
        // left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
