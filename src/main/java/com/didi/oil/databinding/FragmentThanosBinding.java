/*
 * Holds typed references to the views of the fragment_thanos layout: a ThanosView, a progress bar,
 * and an error layout, error view and error text. inflate builds the tree and hands the root to
 * bind, which looks up the five children in a fixed order. The first ID that cannot be found is
 * turned into its resource name and thrown as a NullPointerException. A binding is therefore only
 * built when every field is set.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.thanos.weex.ThanosView;

public final class FragmentThanosBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ThanosView thanosView;

  public FragmentThanosBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout errorLayout,
      @NonNull TextView errorText, @NonNull LinearLayout errorView, @NonNull ProgressBar progressBar,
      @NonNull ThanosView thanosView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.thanosView = thanosView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThanosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThanosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_thanos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThanosBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so a break leaves id on the view that failed;
    // every ID checked earlier was found.
    missingId: {
      id = R.id.error_layout;
      FrameLayout errorLayout = (FrameLayout) rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = (LinearLayout) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // The progressBar field is looked up under the ID progress, so the layout must give its
      // ProgressBar that ID.
      id = R.id.progress;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thanos_view;
      ThanosView thanosView = (ThanosView) rootView.findViewById(id);
      if (thanosView == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded; the root is cast to FrameLayout to match the
      // field type.
      return new FragmentThanosBinding((FrameLayout) rootView, errorLayout, errorText, errorView,
          progressBar, thanosView);
    }
    // The resource name comes from the same id that caused the break, so the message names one
    // view only, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
