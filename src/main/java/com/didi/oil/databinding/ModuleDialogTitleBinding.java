/*
 * Binds the module_dialog_title tree: a ConstraintLayout root with the dialog_title TextView and
 * the filter_close ImageView. inflate builds the tree and calls bind, which resolves both children
 * by id. LayoutRightFilterBinding calls this bind on its right_filter_title view, so that view
 * must contain both children.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ModuleDialogTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView filterClose;

  public ModuleDialogTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTitle, @NonNull ImageView filterClose) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.filterClose = filterClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent still sets its
    // layout params. addView handles attachment and then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDialogTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // dialog_title is checked before filter_close, so when both are missing the message names
    // dialog_title.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.filter_close;
      ImageView filterClose = rootView.findViewById(id);
      if (filterClose == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. When this is bound from LayoutRightFilterBinding, the
      // right_filter_title view itself must be one.
      return new ModuleDialogTitleBinding((ConstraintLayout) rootView, dialogTitle, filterClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
