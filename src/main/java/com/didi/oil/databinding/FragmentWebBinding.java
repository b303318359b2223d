/*
 * Gives typed access to the fragment_web layout: its ConstraintLayout root, a FusionWebView, a
 * CommonTitleBar and two plain views. inflate creates the tree and delegates to bind. bind looks
 * the four children up in order and throws a NullPointerException with the resource name of the
 * first missing ID.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.onehybrid.container.FusionWebView;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FusionWebView webView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  public FragmentWebBinding(@NonNull ConstraintLayout rootView, @NonNull FusionWebView webView,
      @NonNull CommonTitleBar titleBar, @NonNull View viewOne, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.webView = webView;
    this.titleBar = titleBar;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_fragment_container;
      FusionWebView webView = (FusionWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The title bar is found under thanos_title_bar and cast to CommonTitleBar; a view of
      // another type with that ID throws ClassCastException.
      id = R.id.thanos_title_bar;
      CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // viewOne and viewTwo only have to exist; no type is imposed on them, so any View subclass
      // satisfies them.
      id = R.id.view;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view1;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      return new FragmentWebBinding((ConstraintLayout) rootView, webView, titleBar, viewOne,
          viewTwo);
    }
    // Turns the ID left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
