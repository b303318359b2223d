/*
 * Gives typed access to the fragment_mine layout: its ConstraintLayout root and the FrameLayout
 * with ID fl_fragment_container. inflate creates the view tree and passes its root to bind. bind
 * throws a NullPointerException naming the ID if the container is absent, and a ClassCastException
 * if the root or the container has another type.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  public FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragmentContainer) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens afterwards so that the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = (FrameLayout) rootView.findViewById(id);
      // A null result sends control past the return to the error path, with id still set to
      // fl_fragment_container.
      if (flFragmentContainer == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, flFragmentContainer);
    }
    // Reached only when the container lookup broke out of the block; the message carries the
    // resource name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
