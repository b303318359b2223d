/*
 * Binds the business chooser dialog: a FrameLayout root with an image and two further views.
 * inflate builds the tree and delegates to bind, which resolves the image first and the two plain
 * views after it. bind throws naming the first ID not found.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class DialogChooseBizBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivChooseBiz;

  @NonNull
  public final View viewEpower;

  @NonNull
  public final View viewOil;

  public DialogChooseBizBinding(@NonNull FrameLayout root, @NonNull ImageView ivChooseBiz,
      @NonNull View viewEpower, @NonNull View viewOil) {
    this.root = root;
    this.ivChooseBiz = ivChooseBiz;
    this.viewEpower = viewEpower;
    this.viewOil = viewOil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChooseBizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the FrameLayout root. It is added to parent
    // only when asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_choose_biz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBizBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_choose_biz;
      ImageView ivChooseBiz = rootView.findViewById(id);
      if (ivChooseBiz == null) {
        break missingId;
      }

      id = R.id.view_epower;
      // Typed as plain View, so any widget with this ID passes; only its presence is checked.
      View viewEpower = rootView.findViewById(id);
      if (viewEpower == null) {
        break missingId;
      }

      id = R.id.view_oil;
      View viewOil = rootView.findViewById(id);
      if (viewOil == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown after all lookups succeed.
      return new DialogChooseBizBinding((FrameLayout) rootView, ivChooseBiz, viewEpower, viewOil);
    }
    // Runs only after a break, reporting the first missing ID in lookup order: image, then epower
    // view, then oil view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
