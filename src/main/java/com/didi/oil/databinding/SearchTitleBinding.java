/*
 * Binds the search_title layout: a LinearLayout root with twelve views below it, namely an
 * AppCompatImageView, an ImageView, four LinearLayouts, two RelativeLayouts and four TextViews.
 * inflate turns the layout resource into a view tree and passes it to bind. bind searches the tree
 * for each id in a fixed order and stops with a NullPointerException at the first one absent. A
 * returned binding therefore holds non-null references to all twelve views plus the root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class SearchTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llOilnum;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final LinearLayout llSearchLayout;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageView serachClose;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOilnum;

  /**
   * Filled from the view with id tv_search_hinde, not from an id matching this field's name.
   */
  @NonNull
  public final TextView tvSearchHint;

  public SearchTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayout llBrand,
      @NonNull LinearLayout llDistance, @NonNull LinearLayout llOilnum,
      @NonNull RelativeLayout llSearch, @NonNull LinearLayout llSearchLayout,
      @NonNull RelativeLayout rlBack, @NonNull ImageView serachClose, @NonNull TextView tvBrand,
      @NonNull TextView tvDistance, @NonNull TextView tvOilnum, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.llBrand = llBrand;
    this.llDistance = llDistance;
    this.llOilnum = llOilnum;
    this.llSearch = llSearch;
    this.llSearchLayout = llSearchLayout;
    this.rlBack = rlBack;
    this.serachClose = serachClose;
    this.tvBrand = tvBrand;
    this.tvDistance = tvDistance;
    this.tvOilnum = tvOilnum;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the addView below attaches when requested, and that branch
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTitleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // On any break, id holds the lookup that failed; after the block it is turned into the
    // resource name used in the exception.
    missingId: {
      id = R.id.iv_search;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_brand;
      LinearLayout llBrand = rootView.findViewById(id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = rootView.findViewById(id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_oilnum;
      LinearLayout llOilnum = rootView.findViewById(id);
      if (llOilnum == null) {
        break missingId;
      }

      id = R.id.ll_search;
      // findViewById is generic, so this assignment casts to RelativeLayout; a view of another
      // type under ll_search would throw ClassCastException here instead of the missing-view
      // error.
      RelativeLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_layout;
      LinearLayout llSearchLayout = rootView.findViewById(id);
      if (llSearchLayout == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.serach_close;
      ImageView serachClose = rootView.findViewById(id);
      if (serachClose == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_oilnum;
      TextView tvOilnum = rootView.findViewById(id);
      if (tvOilnum == null) {
        break missingId;
      }

      // Example: if every other view is present but tv_search_hinde is gone, this last check
      // breaks and the message names tv_search_hinde.
      id = R.id.tv_search_hinde;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed.
      return new SearchTitleBinding((LinearLayout) rootView, ivSearch, llBrand, llDistance,
          llOilnum, llSearch, llSearchLayout, rlBack, serachClose, tvBrand, tvDistance, tvOilnum,
          tvSearchHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
