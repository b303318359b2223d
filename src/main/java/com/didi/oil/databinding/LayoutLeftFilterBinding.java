/*
 * Wraps the layout_left_filter layout, whose root is a LinearLayout, in final fields: four
 * RecyclerViews, three text views, a LinearLayout and one nested binding for an included title
 * block. Callers inflate through either inflate overload or pass an inflated root to bind. bind
 * finds nine children by id in field order and throws on the first absent one. For
 * right_filter_title it does not keep the raw view but passes it to ModuleDialogTitleBinding.bind
 * and stores the binding that call returns, so the title's own views are reached through that
 * nested object.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class LayoutLeftFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterBrandsListRv;

  @NonNull
  public final RecyclerView filterDistanceListRv;

  @NonNull
  public final RecyclerView filterOilListRv;

  @NonNull
  public final RecyclerView filterSortingListRv;

  @NonNull
  public final TextView finishBt;

  @NonNull
  public final LinearLayout functionButtons;

  @NonNull
  public final TextView resetBt;

  /**
   * Holds a binding, not a view: bind wraps the view found under right_filter_title, so code
   * reaches the title's children through this object.
   */
  @NonNull
  public final ModuleDialogTitleBinding rightFilterTitle;

  @NonNull
  public final TextView tvSort;

  public LayoutLeftFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterBrandsListRv, @NonNull RecyclerView filterDistanceListRv,
      @NonNull RecyclerView filterOilListRv, @NonNull RecyclerView filterSortingListRv,
      @NonNull TextView finishBt, @NonNull LinearLayout functionButtons,
      @NonNull TextView resetBt, @NonNull ModuleDialogTitleBinding rightFilterTitle,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.filterBrandsListRv = filterBrandsListRv;
    this.filterDistanceListRv = filterDistanceListRv;
    this.filterOilListRv = filterOilListRv;
    this.filterSortingListRv = filterSortingListRv;
    this.finishBt = finishBt;
    this.functionButtons = functionButtons;
    this.resetBt = resetBt;
    this.rightFilterTitle = rightFilterTitle;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_left_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftFilterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Nine lookups fill ten fields: the root is the tenth, and the title is found as a plain View
    // and then wrapped, so its lookup is typed View and cannot fail a cast.
    missingId: {
      id = R.id.filter_brands_list_rv;
      RecyclerView filterBrandsListRv = rootView.findViewById(id);
      if (filterBrandsListRv == null) {
        break missingId;
      }

      id = R.id.filter_distance_list_rv;
      RecyclerView filterDistanceListRv = rootView.findViewById(id);
      if (filterDistanceListRv == null) {
        break missingId;
      }

      id = R.id.filter_oil_list_rv;
      RecyclerView filterOilListRv = rootView.findViewById(id);
      if (filterOilListRv == null) {
        break missingId;
      }

      id = R.id.filter_sorting_list_rv;
      RecyclerView filterSortingListRv = rootView.findViewById(id);
      if (filterSortingListRv == null) {
        break missingId;
      }

      id = R.id.finish_bt;
      TextView finishBt = rootView.findViewById(id);
      if (finishBt == null) {
        break missingId;
      }

      id = R.id.function_buttons;
      LinearLayout functionButtons = rootView.findViewById(id);
      if (functionButtons == null) {
        break missingId;
      }

      id = R.id.reset_bt;
      TextView resetBt = rootView.findViewById(id);
      if (resetBt == null) {
        break missingId;
      }

      id = R.id.right_filter_title;
      View rightFilterTitle = rootView.findViewById(id);
      if (rightFilterTitle == null) {
        break missingId;
      }
      // This nested bind runs before tv_sort is checked, so the title binding is built even when a
      // later lookup then breaks out.
      ModuleDialogTitleBinding binding_rightFilterTitle = ModuleDialogTitleBinding.bind(rightFilterTitle);

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine lookups, and the wrapped title
      // binding is passed where the title view would otherwise go.
      return new LayoutLeftFilterBinding((LinearLayout) rootView, filterBrandsListRv,
          filterDistanceListRv, filterOilListRv, filterSortingListRv, finishBt, functionButtons,
          resetBt, binding_rightFilterTitle, tvSort);
    }
    // Reached only through a break; the id left by the failed lookup becomes its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
