/*
 * Binds the sticky_layout view tree: a RelativeLayout root with two RecyclerViews, two
 * LinearLayouts, another RelativeLayout, an ImageView, four TextViews and one view kept as a plain
 * View. inflate builds the tree from the layout resource and hands it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind casts the root, then looks up eleven ids in order and
 * throws at the first one absent, naming it, so every field of a returned binding is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class StickyLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes its one root view into both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView bigFilterRv;

  @NonNull
  public final LinearLayout leftFilterLl;

  @NonNull
  public final TextView leftFilterNameTv;

  @NonNull
  public final ImageView rightFilterIconIv;

  @NonNull
  public final LinearLayout rightFilterLl;

  @NonNull
  public final TextView rightFilterNameTv;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvOilName;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * Typed only as View, so bind accepts any kind of view under filter_button.
   */
  @NonNull
  public final View filterButton;

  public StickyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RecyclerView bigFilterRv,
      @NonNull LinearLayout leftFilterLl, @NonNull TextView leftFilterNameTv,
      @NonNull ImageView rightFilterIconIv, @NonNull LinearLayout rightFilterLl,
      @NonNull TextView rightFilterNameTv, @NonNull RelativeLayout rlTab, @NonNull TextView tvSort, @NonNull TextView tvOilName, @NonNull RecyclerView rvTags, @NonNull View filterButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.bigFilterRv = bigFilterRv;
    this.leftFilterLl = leftFilterLl;
    this.leftFilterNameTv = leftFilterNameTv;
    this.rightFilterIconIv = rightFilterIconIv;
    this.rightFilterLl = rightFilterLl;
    this.rightFilterNameTv = rightFilterNameTv;
    this.rlTab = rlTab;
    this.tvSort = tvSort;
    this.tvOilName = tvOilName;
    this.rvTags = rvTags;
    this.filterButton = filterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; the view is added only through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sticky_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups run in field order; if big_filter_rv and rv_tags are both missing, the error names
      // big_filter_rv because the first break wins.
      id = R.id.big_filter_rv;
      RecyclerView bigFilterRv = rootView.findViewById(id);
      if (bigFilterRv == null) {
        break missingId;
      }

      id = R.id.left_filter_ll;
      LinearLayout leftFilterLl = rootView.findViewById(id);
      if (leftFilterLl == null) {
        break missingId;
      }

      id = R.id.left_filter_name_tv;
      TextView leftFilterNameTv = rootView.findViewById(id);
      if (leftFilterNameTv == null) {
        break missingId;
      }

      id = R.id.right_filter_icon_iv;
      ImageView rightFilterIconIv = rootView.findViewById(id);
      if (rightFilterIconIv == null) {
        break missingId;
      }

      id = R.id.right_filter_ll;
      LinearLayout rightFilterLl = rootView.findViewById(id);
      if (rightFilterLl == null) {
        break missingId;
      }

      id = R.id.right_filter_name_tv;
      TextView rightFilterNameTv = rootView.findViewById(id);
      if (rightFilterNameTv == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = rootView.findViewById(id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = (TextView) rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_oil_name;
      TextView tvOilName = (TextView) rootView.findViewById(id);
      if (tvOilName == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = (RecyclerView) rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.filter_button;
      // The field type is View itself, so no cast can fail here; the null check is the only
      // requirement on this child.
      View filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters, where tvSort, tvOilName, rvTags and
      // filterButton come after rlTab.
      return new StickyLayoutBinding((RelativeLayout) rootView, rootLayout, bigFilterRv,
          leftFilterLl, leftFilterNameTv, rightFilterIconIv, rightFilterLl, rightFilterNameTv,
          rlTab, tvSort, tvOilName, rvTags, filterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
