/*
 * Wraps the layout_right_filter view tree, exposing its ConstraintLayout root, the title
 * sub-layout as a nested ModuleDialogTitleBinding, and the sort filter RecyclerView as final
 * fields. Both inflate overloads build the tree and pass it to bind. bind looks up each child by
 * id and throws if one is absent, so a constructed instance holds every view.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class LayoutRightFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ModuleDialogTitleBinding rightFilterTitle;

  @NonNull
  public final RecyclerView sortFilterRv;

  public LayoutRightFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ModuleDialogTitleBinding rightFilterTitle, @NonNull RecyclerView sortFilterRv) {
    this.rootView = rootView;
    this.rightFilterTitle = rightFilterTitle;
    this.sortFilterRv = sortFilterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRightFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRightFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the parent only supplies layout params.
    // Attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_right_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRightFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.right_filter_title;
      View rightFilterTitle = rootView.findViewById(id);
      if (rightFilterTitle == null) {
        break missingId;
      }
      // The nested bind runs its own lookups, so a missing dialog_title or filter_close throws
      // from there with that inner id rather than from this method.
      ModuleDialogTitleBinding binding_rightFilterTitle = ModuleDialogTitleBinding.bind(rightFilterTitle);

      id = R.id.sort_filter_rv;
      RecyclerView sortFilterRv = rootView.findViewById(id);
      if (sortFilterRv == null) {
        break missingId;
      }

      return new LayoutRightFilterBinding((ConstraintLayout) rootView, binding_rightFilterTitle,
          sortFilterRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
