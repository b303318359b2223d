/*
 * Holds typed references to the allpurpose_layout tree. The RelativeLayout root contains two
 * OverScrollRecyclerView lists, image and text views, and two children kept as plain View. inflate
 * builds the tree and hands it to bind, which looks up 13 children in order and builds the holder,
 * or throws naming the first absent id.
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
import com.didi.oil.utils.OverScrollRecyclerView;

public final class AllpurposeLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RelativeLayout rlShowCount;

  /**
   * rvAllpurpose and rvCouponStores must both be OverScrollRecyclerView instances in the layout; a
   * plain RecyclerView under either id fails the cast in bind.
   */
  @NonNull
  public final OverScrollRecyclerView rvAllpurpose;

  @NonNull
  public final RelativeLayout rvLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final OverScrollRecyclerView rvCouponStores;

  /**
   * Typed as plain View, so any view type under layout_default_tip is accepted; callers needing a
   * specific type must cast it themselves. layoutCouponCount below is kept the same way.
   */
  @NonNull
  public final View layoutDefaultTip;

  @NonNull
  public final View layoutCouponCount;

  @NonNull
  public final ImageView ivCouponBanner;

  @NonNull
  public final TextView tvCouponCount;

  /**
   * bind passes arguments in this parameter order. The two View parameters, and the several
   * TextView ones, can be swapped without a compile error, which would bind fields to the wrong
   * views.
   */
  public AllpurposeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull LinearLayout llMore, @NonNull RelativeLayout rlShowCount,
      @NonNull OverScrollRecyclerView rvAllpurpose, @NonNull RelativeLayout rvLayout,
      @NonNull TextView tv1, @NonNull TextView tvChapter, @NonNull TextView tvCount, @NonNull OverScrollRecyclerView rvCouponStores, @NonNull View layoutDefaultTip, @NonNull View layoutCouponCount, @NonNull ImageView ivCouponBanner, @NonNull TextView tvCouponCount) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.llMore = llMore;
    this.rlShowCount = rlShowCount;
    this.rvAllpurpose = rvAllpurpose;
    this.rvLayout = rvLayout;
    this.tv1 = tv1;
    this.tvChapter = tvChapter;
    this.tvCount = tvCount;
    this.rvCouponStores = rvCouponStores;
    this.layoutDefaultTip = layoutDefaultTip;
    this.layoutCouponCount = layoutCouponCount;
    this.ivCouponBanner = ivCouponBanner;
    this.tvCouponCount = tvCouponCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllpurposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllpurposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.allpurpose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllpurposeLayoutBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    // Every null lookup leaves this block with id naming that view, so the return runs only when
    // all 13 views exist.
    missingId: {
      ImageView leftImage = rootView.findViewById(R.id.left_image);
      if (leftImage == null) {
        id = R.id.left_image;
        break missingId;
      }

      LinearLayout llMore = rootView.findViewById(R.id.ll_more);
      if (llMore == null) {
        id = R.id.ll_more;
        break missingId;
      }

      RelativeLayout rlShowCount = rootView.findViewById(R.id.rl_show_count);
      if (rlShowCount == null) {
        id = R.id.rl_show_count;
        break missingId;
      }

      OverScrollRecyclerView rvAllpurpose = rootView.findViewById(R.id.rv_allpurpose);
      if (rvAllpurpose == null) {
        id = R.id.rv_allpurpose;
        break missingId;
      }

      RelativeLayout rvLayout = rootView.findViewById(R.id.rv_layout);
      if (rvLayout == null) {
        id = R.id.rv_layout;
        break missingId;
      }

      TextView tv1 = rootView.findViewById(R.id.tv_1);
      if (tv1 == null) {
        id = R.id.tv_1;
        break missingId;
      }

      TextView tvChapter = rootView.findViewById(R.id.tv_chapter);
      if (tvChapter == null) {
        id = R.id.tv_chapter;
        break missingId;
      }

      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        id = R.id.tv_count;
        break missingId;
      }

      // From here on, id is set before each lookup rather than after a null result. On a miss it
      // already names this view, so the bare break reports correctly. Example: if iv_coupon_banner
      // is missing, id holds that resource at the break, the message names it, and tv_coupon_count
      // is never looked up.
      id = R.id.rv_coupon_stores;
      // The explicit cast behaves like the inferred casts above: a view of the wrong type throws
      // ClassCastException before the null check.
      OverScrollRecyclerView rvCouponStores = (OverScrollRecyclerView) rootView.findViewById(id);
      if (rvCouponStores == null) {
        break missingId;
      }

      id = R.id.layout_default_tip;
      // Any View subclass passes this lookup, so absence is its only failure.
      View layoutDefaultTip = rootView.findViewById(id);
      if (layoutDefaultTip == null) {
        break missingId;
      }

      id = R.id.layout_coupon_count;
      View layoutCouponCount = rootView.findViewById(id);
      if (layoutCouponCount == null) {
        break missingId;
      }

      id = R.id.iv_coupon_banner;
      ImageView ivCouponBanner = (ImageView) rootView.findViewById(id);
      if (ivCouponBanner == null) {
        break missingId;
      }

      id = R.id.tv_coupon_count;
      TextView tvCouponCount = (TextView) rootView.findViewById(id);
      if (tvCouponCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AllpurposeLayoutBinding((RelativeLayout) rootView, leftImage, llMore, rlShowCount,
          rvAllpurpose, rvLayout, tv1, tvChapter, tvCount, rvCouponStores, layoutDefaultTip, layoutCouponCount, ivCouponBanner, tvCouponCount);
    }
    // getResourceName renders id in package:type/entry form, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
