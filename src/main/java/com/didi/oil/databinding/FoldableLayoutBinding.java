/*
 * Binds a layout whose root is a RelativeLayout with no child views referenced. Both inflate
 * overloads build the tree and pass it to bind, which only checks for null and wraps the root.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class FoldableLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public FoldableLayoutBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FoldableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoldableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the RelativeLayout root is returned; it is added to parent only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.foldable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoldableLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is rejected with a plain
    // message instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException is
    // thrown.
    return new FoldableLayoutBinding((RelativeLayout) rootView);
  }
}
