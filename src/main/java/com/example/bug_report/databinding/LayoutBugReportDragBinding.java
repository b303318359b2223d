/*
 * Wraps the root FrameLayout of the layout_bug_report_drag layout, which binds no child views by
 * ID. Both inflate overloads end in bind, which only null-checks and casts the root, so the
 * binding exposes nothing but rootView.
 */
package com.example.bug_report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.bug_report.R;

public final class LayoutBugReportDragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutBugReportDragBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBugReportDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBugReportDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, still given LayoutParams
    // from parent when one is passed; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.layout_bug_report_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBugReportDragBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBugReportDragBinding((FrameLayout) rootView);
  }
}
