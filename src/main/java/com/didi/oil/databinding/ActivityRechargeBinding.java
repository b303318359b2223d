/*
 * Holds typed references to the views of the activity_recharge layout so callers avoid repeated
 * findViewById lookups. bind walks the required child ids in a fixed order and throws as soon as
 * one is absent, naming that id. If every view is found, it builds the holder with the root view
 * cast to RelativeLayout. The il_title child is not stored as a plain view; it is wrapped by
 * RechargeTitleBinding.bind, so that nested layout's own required ids are checked too. The inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and then
 * delegate to bind.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.common.map.MapView;
import com.didi.oil.R;
import com.didi.oil.ui.widget.NewOilBottomBar;
import com.youth.banner.Banner;

public final class ActivityRechargeBinding implements ViewBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView bannerCloseIv;
    @NonNull
    public final NewOilBottomBar bottomBar;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final LinearLayoutCompat bottomSheet;
    @NonNull
    public final RelativeLayout dragBar;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout flDetailContainer;
    @NonNull
    public final RelativeLayout llDetail;
    @NonNull
    public final ImageView locationIv;
    @NonNull
    public final ConstraintLayout mainPage;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout rlBanner;
    /**
     * The view passed to bind, cast to RelativeLayout, and returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Nested binding for the included title layout, built from the il_title view rather than
     * looked up directly.
     */
    @NonNull
    public final RechargeTitleBinding titleBinding;
    @NonNull
    public final FrameLayout vipPage;

    /**
     * Parameter order differs from the field declaration order and matches the argument order in
     * the single call inside bind, so reordering either side silently swaps views of the same
     * type.
     */
    public ActivityRechargeBinding(@NonNull RelativeLayout relativeLayout, @NonNull Banner banner, @NonNull NewOilBottomBar newOilBottomBar, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RelativeLayout relativeLayout2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull RechargeTitleBinding rechargeTitleBinding, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout2, @NonNull MapView mapView, @NonNull RelativeLayout relativeLayout4, @NonNull FrameLayout frameLayout3) {
        this.rootLayout = relativeLayout;
        this.banner = banner;
        this.bottomBar = newOilBottomBar;
        this.bottomLayout = constraintLayout;
        this.bottomSheet = linearLayoutCompat;
        this.dragBar = relativeLayout2;
        this.flContainer = frameLayout;
        this.flDetailContainer = frameLayout2;
        this.titleBinding = rechargeTitleBinding;
        this.bannerCloseIv = imageView;
        this.llDetail = relativeLayout3;
        this.locationIv = imageView2;
        this.mainPage = constraintLayout2;
        this.mapView = mapView;
        this.rlBanner = relativeLayout4;
        this.vipPage = frameLayout3;
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so the final throw can name the first
        // missing view. If banner is found but bottom_bar is not, i equals R.id.bottom_bar when
        // control falls through.
        int i = R.id.banner;
        Banner banner = (Banner) view.findViewById(R.id.banner);
        if (banner != null) {
            i = R.id.bottom_bar;
            NewOilBottomBar newOilBottomBar = (NewOilBottomBar) view.findViewById(R.id.bottom_bar);
            if (newOilBottomBar != null) {
                i = R.id.bottom_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.bottom_layout);
                if (constraintLayout != null) {
                    i = R.id.bottom_sheet;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view.findViewById(R.id.bottom_sheet);
                    if (linearLayoutCompat != null) {
                        i = R.id.drag_bar;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.drag_bar);
                        if (relativeLayout != null) {
                            i = R.id.fl_container;
                            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_container);
                            if (frameLayout != null) {
                                i = R.id.fl_detail_container;
                                FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.fl_detail_container);
                                if (frameLayout2 != null) {
                                    i = R.id.il_title;
                                    View findViewById = view.findViewById(R.id.il_title);
                                    if (findViewById != null) {
                                        // This runs before iv_banner_close is checked, so a title
                                        // layout missing one of its own ids throws from
                                        // RechargeTitleBinding.bind with that inner id, not from
                                        // here.
                                        RechargeTitleBinding bind = RechargeTitleBinding.bind(findViewById);
                                        i = R.id.iv_banner_close;
                                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner_close);
                                        if (imageView != null) {
                                            i = R.id.ll_detail;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.ll_detail);
                                            if (relativeLayout2 != null) {
                                                i = R.id.locationIv;
                                                ImageView imageView2 = (ImageView) view.findViewById(R.id.locationIv);
                                                if (imageView2 != null) {
                                                    i = R.id.main_page;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.main_page);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.map_view;
                                                        MapView mapView = (MapView) view.findViewById(R.id.map_view);
                                                        if (mapView != null) {
                                                            i = R.id.rl_banner;
                                                            RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_banner);
                                                            if (relativeLayout3 != null) {
                                                                i = R.id.vip_page;
                                                                FrameLayout frameLayout3 = (FrameLayout) view.findViewById(R.id.vip_page);
                                                                if (frameLayout3 != null) {
                                                                    // The cast assumes the layout root is a
                                                                    // RelativeLayout, and any other root type fails with
                                                                    // ClassCastException.
                                                                    return new ActivityRechargeBinding((RelativeLayout) view, banner, newOilBottomBar, constraintLayout, linearLayoutCompat, relativeLayout, frameLayout, frameLayout2, bind, imageView, relativeLayout2, imageView2, constraintLayout2, mapView, relativeLayout3, frameLayout3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and the message resolves i to its resource name
        // via the view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach request, so the inflated root gets no parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, and the parent is used only to generate layout
        // params. Attaching happens below through addView, so a true flag with a null parent
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_recharge, viewGroup, false);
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
