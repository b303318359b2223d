/*
 * Binds the home_screent_animation_popup layout, a RelativeLayout root with a background image, a
 * close container and a countdown text view. The inflate overloads create the tree and pass it to
 * bind, which finds the three IDs in order and either returns the binding or throws naming the
 * first missing view.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomeScreentAnimationPopupBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBg;

    /**
     * The close control is a RelativeLayout container found under R.id.rl_close, not an image or
     * button.
     */
    @NonNull
    public final RelativeLayout rlClose;

    @NonNull
    public final TextView tvCountdown;

    /**
     * Stores the three children and the root as passed; bind guarantees they are non-null.
     */
    public HomeScreentAnimationPopupBinding(@NonNull RelativeLayout rootView,
                                            @NonNull ImageView ivBg,
                                            @NonNull RelativeLayout rlClose,
                                            @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.rlClose = rlClose;
        this.tvCountdown = tvCountdown;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreentAnimationPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is inflated detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreentAnimationPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so the inflater returns this layout's root; attaching to parent
        // is done separately when requested.
        View root = inflater.inflate(R.layout.home_screent_animation_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreentAnimationPopupBinding bind(@NonNull View rootView) {
        // id tracks the ID under lookup, so when the nested ifs fall through after a null result,
        // the throw reports that ID.
        int id;
        missingId:
        {
            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg != null) {
                id = R.id.rl_close;
                RelativeLayout rlClose = rootView.findViewById(id);
                if (rlClose != null) {
                    id = R.id.tv_countdown;
                    TextView tvCountdown = rootView.findViewById(id);
                    if (tvCountdown != null) {
                        // The root cast requires a RelativeLayout at the top of the layout; other
                        // root types fail with ClassCastException.
                        return new HomeScreentAnimationPopupBinding((RelativeLayout) rootView, ivBg, rlClose,
                                tvCountdown);
                    }
                }
            }
        }
        // Only reached after a failed lookup; the ID is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
