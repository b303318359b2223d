/*
 * Holds typed references to the views of the layout_recharge layout: an arrow, flag and operation
 * image plus an empty-state block with two text views. bind checks six required ids in order and
 * throws, naming the first missing one. Otherwise it builds the holder around the root, cast to
 * RelativeLayout. The inflate overloads inflate the layout without attaching it, optionally add it
 * to a parent, and then hand it to bind.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class LayoutRechargeBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowIv;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView emptyNumTv;
    @NonNull
    public final TextView emptyTv;
    @NonNull
    public final ImageView flagIv;
    @NonNull
    public final ImageView operationIv;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Arguments follow the lookup order in bind, and a swap between the two TextViews or the three
     * ImageViews would compile but bind the wrong views.
     */
    public LayoutRechargeBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
        this.rootLayout = relativeLayout;
        this.arrowIv = imageView;
        this.emptyLayout = linearLayout;
        this.emptyNumTv = textView;
        this.emptyTv = textView2;
        this.flagIv = imageView2;
        this.operationIv = imageView3;
    }

    @NonNull
    public static LayoutRechargeBinding bind(@NonNull View view) {
        // i is overwritten before each lookup so the throw below reports the id that failed. For
        // example, if emptyTv is absent, the message names emptyTv.
        int i = R.id.arrowIv;
        ImageView imageView = (ImageView) view.findViewById(R.id.arrowIv);
        if (imageView != null) {
            i = R.id.emptyLayout;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
            if (linearLayout != null) {
                i = R.id.emptyNumTv;
                TextView textView = (TextView) view.findViewById(R.id.emptyNumTv);
                if (textView != null) {
                    i = R.id.emptyTv;
                    TextView textView2 = (TextView) view.findViewById(R.id.emptyTv);
                    if (textView2 != null) {
                        i = R.id.flagIv;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.flagIv);
                        if (imageView2 != null) {
                            i = R.id.operationIv;
                            ImageView imageView3 = (ImageView) view.findViewById(R.id.operationIv);
                            if (imageView3 != null) {
                                // The root must be a RelativeLayout, otherwise this cast throws
                                // ClassCastException.
                                return new LayoutRechargeBinding((RelativeLayout) view, imageView, linearLayout, textView, textView2, imageView2, imageView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutRechargeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutRechargeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached, and a true flag then adds it with addView, which needs
        // a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.layout_recharge, viewGroup, false);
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
