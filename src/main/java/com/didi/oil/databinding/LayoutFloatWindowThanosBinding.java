/*
 * Wraps the layout_float_window_thanos layout, exposing only its FrameLayout root, since the class
 * has no child fields. Either inflate overload inflates the layout and passes the root to bind,
 * which rejects null and casts it.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class LayoutFloatWindowThanosBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutFloatWindowThanosBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowThanosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowThanosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent just for layout params; the addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_float_window_thanos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowThanosBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, so a root of another class fails with ClassCastException.
    return new LayoutFloatWindowThanosBinding((FrameLayout) rootView);
  }
}
