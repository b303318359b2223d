/*
 * Holds typed references to the views of the fragment_code_scan layout, so callers can use them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called on a
 * root that was inflated elsewhere. bind looks up five children in a fixed order. It builds the
 * binding only when all five are found; otherwise it throws with the name of the first ID that is
 * missing.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class FragmentCodeScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final FrameLayout flNoLogin;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final TextView tvLogin;

  public FragmentCodeScanBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull FrameLayout flFragmentContainer, @NonNull FrameLayout flNoLogin,
      @NonNull FrameLayout flTitleBar, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.flFragmentContainer = flFragmentContainer;
    this.flNoLogin = flNoLogin;
    this.flTitleBar = flTitleBar;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because LayoutInflater
    // returns the parent instead of the new layout root when it attaches. Passing parent still
    // lets the root take its layout params from it.
    View root = inflater.inflate(R.layout.fragment_code_scan, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeScanBinding bind(@NonNull View rootView) {
    // Each step sets id before searching, so after a break id names the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fl_no_login;
      FrameLayout flNoLogin = (FrameLayout) rootView.findViewById(id);
      if (flNoLogin == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = (FrameLayout) rootView.findViewById(id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new FragmentCodeScanBinding((ConstraintLayout) rootView, dividerLine,
          flFragmentContainer, flNoLogin, flTitleBar, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
