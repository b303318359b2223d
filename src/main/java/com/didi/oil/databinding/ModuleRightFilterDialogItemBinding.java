/*
 * Binds the module_right_filter_dialog_item tree, holding its ConstraintLayout root and the
 * filter_label_text TextView. inflate creates the tree and hands it to bind, which resolves the
 * text view by id and builds the instance only if it is present.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ModuleRightFilterDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView filterLabelText;

  public ModuleRightFilterDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterLabelText) {
    this.rootView = rootView;
    this.filterLabelText = filterLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleRightFilterDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleRightFilterDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the root's layout params. Attaching is done by addView only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.module_right_filter_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleRightFilterDialogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filter_label_text;
      TextView filterLabelText = rootView.findViewById(id);
      if (filterLabelText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws a ClassCastException
      // instead of the missing-view error.
      return new ModuleRightFilterDialogItemBinding((ConstraintLayout) rootView, filterLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
