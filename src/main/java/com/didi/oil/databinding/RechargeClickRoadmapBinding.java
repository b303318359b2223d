/*
 * Binds the recharge_click_roadmap layout, whose root is cast to LinearLayout and whose only
 * required child is the roadmapIv image. bind throws a NullPointerException naming roadmapIv when
 * it is absent. The inflate overloads inflate detached, optionally add to a parent, then bind.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class RechargeClickRoadmapBinding implements ViewBinding {
    @NonNull
    public final ImageView roadmapIv;
    @NonNull
    public final LinearLayout rootLayout;

    public RechargeClickRoadmapBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView) {
        this.rootLayout = linearLayout;
        this.roadmapIv = imageView;
    }

    @NonNull
    public static RechargeClickRoadmapBinding bind(@NonNull View view) {
        // With a single required view, the missing-id message can use R.id.roadmapIv directly
        // instead of tracking the current id in a variable.
        ImageView imageView = (ImageView) view.findViewById(R.id.roadmapIv);
        if (imageView != null) {
            return new RechargeClickRoadmapBinding((LinearLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.roadmapIv)));
    }

    @NonNull
    public static RechargeClickRoadmapBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RechargeClickRoadmapBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false, and a true flag adds the view through addView, so it needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(R.layout.recharge_click_roadmap, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
