/*
 * Binds the recharge_title layout: three image views, a back layout, a search layout with its
 * text, and a user layout under a RelativeLayout root. ActivityRechargeBinding.bind calls this
 * bind on its il_title child, so a missing id here also fails that outer binding with this
 * layout's id. bind checks seven ids in order and throws naming the first absent one. The inflate
 * overloads inflate detached, optionally add to a parent, then bind.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

/**
 * Field names do not mirror the layout ids: iv_icon maps to iconIv, ll_back to backLayout, and
 * rl_user to userLayout.
 */
public final class RechargeTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final AppCompatImageView iconIv;
    @NonNull
    public final AppCompatImageView redIv;
    @NonNull
    public final AppCompatImageView searchIv;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final TextView searchTv;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout userLayout;

    /**
     * Argument order follows the lookup order in bind, with the search text view last even though
     * it is the fourth field declared.
     */
    public RechargeTitleBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootLayout = relativeLayout;
        this.iconIv = appCompatImageView;
        this.redIv = appCompatImageView2;
        this.searchIv = appCompatImageView3;
        this.backLayout = linearLayout;
        this.searchLayout = linearLayout2;
        this.userLayout = relativeLayout2;
        this.searchTv = textView;
    }

    @NonNull
    public static RechargeTitleBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so if ll_search is missing the exception names
        // ll_search rather than an earlier id.
        int i = R.id.iv_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_icon);
        if (appCompatImageView != null) {
            i = R.id.iv_red;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.iv_red);
            if (appCompatImageView2 != null) {
                i = R.id.iv_search;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) view.findViewById(R.id.iv_search);
                if (appCompatImageView3 != null) {
                    i = R.id.ll_back;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_back);
                    if (linearLayout != null) {
                        i = R.id.ll_search;
                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_search);
                        if (linearLayout2 != null) {
                            i = R.id.rl_user;
                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_user);
                            if (relativeLayout != null) {
                                i = R.id.tv_search;
                                TextView textView = (TextView) view.findViewById(R.id.tv_search);
                                if (textView != null) {
                                    // Casts the given view to RelativeLayout, so when called from
                                    // ActivityRechargeBinding the il_title view must be that type.
                                    return new RechargeTitleBinding((RelativeLayout) view, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, linearLayout2, relativeLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup, and the message resolves i to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RechargeTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RechargeTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated without attaching, and when the flag is true it is added via
        // addView, which requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.recharge_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
