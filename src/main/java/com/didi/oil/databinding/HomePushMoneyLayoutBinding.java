/*
 * Binds the home_push_money_layout resource, a RelativeLayout root with ten required children:
 * text views, images, two nested containers and one untyped view. The inflate overloads build the
 * tree and call bind, which resolves every ID in a fixed order, first through nested ifs and then
 * through early breaks, and returns the populated object. The first lookup that returns null ends
 * the search and is reported by resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomePushMoneyLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * A ConstraintLayout container, so the view at R.id.cl_push_icon must be that type or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout clPushIcon;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivGoto;

    /**
     * tvPushIconAmount and tvPushIconUnit are separate TextViews, so an amount and its unit are
     * set independently by callers.
     */
    @NonNull
    public final TextView tvPushIconAmount;

    @NonNull
    public final TextView tvPushIconUnit;

    @NonNull
    public final TextView tvSubPrice;

    /**
     * Resolved under R.id.wh_bg and required to be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout whBg;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMoneyCopy;

    /**
     * Typed only as View, so any widget at R.id.btn_sign_in satisfies bind; callers must cast to
     * use subclass behaviour.
     */
    @NonNull
    public final View btnSignIn;

    /**
     * Assigns all ten views and the root as given, with no null checks; bind is the path that
     * guarantees each one was found.
     */
    public HomePushMoneyLayoutBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ConstraintLayout clPushIcon,
                                      @NonNull ImageView iv,
                                      @NonNull ImageView ivGoto,
                                      @NonNull TextView tvPushIconAmount,
                                      @NonNull TextView tvPushIconUnit,
                                      @NonNull TextView tvSubPrice,
                                      @NonNull RelativeLayout whBg, @NonNull TextView tvMoney, @NonNull TextView tvMoneyCopy, @NonNull View btnSignIn) {
        this.rootView = rootView;
        this.clPushIcon = clPushIcon;
        this.iv = iv;
        this.ivGoto = ivGoto;
        this.tvPushIconAmount = tvPushIconAmount;
        this.tvPushIconUnit = tvPushIconUnit;
        this.tvSubPrice = tvSubPrice;
        this.whBg = whBg;
        this.tvMoney = tvMoney;
        this.tvMoneyCopy = tvMoneyCopy;
        this.btnSignIn = btnSignIn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePushMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePushMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root passed to bind; attaching
        // to parent happens afterwards through addView when requested.
        View root = inflater.inflate(R.layout.home_push_money_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePushMoneyLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so whichever lookup fails first leaves its own ID
        // in id for the message after the block. Example: if the first seven views are found but
        // R.id.tv_money_copy is absent, the exception names tv_money_copy.
        int id;
        missingId:
        {
            id = R.id.cl_push_icon;
            ConstraintLayout clPushIcon = rootView.findViewById(id);
            if (clPushIcon != null) {
                id = R.id.iv;
                ImageView iv = rootView.findViewById(id);
                if (iv != null) {
                    id = R.id.iv_goto;
                    ImageView ivGoto = rootView.findViewById(id);
                    if (ivGoto != null) {
                        id = R.id.tv_push_icon_amount;
                        TextView tvPushIconAmount = rootView.findViewById(id);
                        if (tvPushIconAmount != null) {
                            id = R.id.tv_push_icon_unit;
                            TextView tvPushIconUnit = rootView.findViewById(id);
                            if (tvPushIconUnit != null) {
                                id = R.id.tv_sub_price;
                                TextView tvSubPrice = rootView.findViewById(id);
                                if (tvSubPrice != null) {
                                    id = R.id.wh_bg;
                                    RelativeLayout whBg = rootView.findViewById(id);
                                    if (whBg != null) {
                                        id = R.id.tv_money;
                                        TextView tvMoney = (TextView) rootView.findViewById(id);
                                        // From here on a null lookup breaks straight out of the
                                        // labelled block; both this style and the nested ifs above
                                        // end at the same throw.
                                        if (tvMoney == null) {
                                            break missingId;
                                        }

                                        id = R.id.tv_money_copy;
                                        TextView tvMoneyCopy = (TextView) rootView.findViewById(id);
                                        if (tvMoneyCopy == null) {
                                            break missingId;
                                        }

                                        id = R.id.btn_sign_in;
                                        View btnSignIn = rootView.findViewById(id);
                                        if (btnSignIn == null) {
                                            break missingId;
                                        }

                                        // Built only after all ten lookups succeed; the root cast
                                        // fails with ClassCastException unless the layout's root
                                        // is a RelativeLayout.
                                        return new HomePushMoneyLayoutBinding((RelativeLayout) rootView, clPushIcon, iv, ivGoto, tvPushIconAmount, tvPushIconUnit, tvSubPrice, whBg, tvMoney, tvMoneyCopy, btnSignIn);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored numeric ID
        // into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
