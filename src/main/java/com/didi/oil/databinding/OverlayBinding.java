/*
 * Wraps an overlay layout whose root is a single TextView, so the binding has no child lookups.
 * inflate inflates the layout and passes the root to bind. bind checks the root for null and casts
 * it, and the caller then reaches the text view through getRoot().
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public OverlayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", since there are no child lookups to
    // report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself must be a TextView, or this cast throws ClassCastException.
    return new OverlayBinding((TextView) rootView);
  }
}
