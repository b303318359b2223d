/*
 * Binds the home_splasg_login layout, a RelativeLayout root holding two buttons and an image. The
 * inflate overloads create the tree and call bind, which resolves the three IDs in order and
 * returns the binding or throws a NullPointerException naming the first missing ID.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomeSplasgLoginBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * btSplashLogin and btnLogin are separate Buttons under different IDs, R.id.bt_splash_login
     * and R.id.btn_login; bind requires both to exist.
     */
    @NonNull
    public final Button btSplashLogin;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final Button btnLogin;

    /**
     * Stores the three views and the root as given; bind is what guarantees none is null.
     */
    public HomeSplasgLoginBinding(@NonNull RelativeLayout rootView,
                                  @NonNull Button btSplashLogin,
                                  @NonNull ImageView iv1, @NonNull Button btnLogin) {
        this.rootView = rootView;
        this.btSplashLogin = btSplashLogin;
        this.iv1 = iv1;
        this.btnLogin = btnLogin;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSplasgLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is inflated detached without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSplasgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root; attaching is a
        // separate addView when requested.
        View root = inflater.inflate(R.layout.home_splasg_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSplasgLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so the throw after the block reports the view
        // that was not found.
        missingId:
        {
            id = R.id.bt_splash_login;
            Button btSplashLogin = rootView.findViewById(id);
            if (btSplashLogin != null) {
                id = R.id.iv1;
                ImageView iv1 = rootView.findViewById(id);
                if (iv1 != null) {
                    id = R.id.btn_login;
                    Button btnLogin = (Button) rootView.findViewById(id);
                    // The last lookup leaves the labelled block directly on null instead of
                    // nesting another if; it ends at the same throw as the others.
                    if (btnLogin == null) {
                        break missingId;
                    }

                    // The root cast requires a RelativeLayout; any other root type fails with
                    // ClassCastException.
                    return new HomeSplasgLoginBinding((RelativeLayout) rootView, btSplashLogin, iv1, btnLogin);
                }
            }
        }
        // Reached only after a null lookup; the numeric ID becomes its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
