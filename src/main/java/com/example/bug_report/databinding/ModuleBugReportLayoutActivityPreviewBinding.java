/*
 * Binds the module_bug_report_layout_activity_preview layout, whose root FrameLayout contains one
 * required ImageView. The inflate overloads inflate detached, optionally add the root to parent,
 * then bind looks up R.id.iv; on success the root and image are stored, otherwise a
 * NullPointerException names the missing ID.
 */
package com.example.bug_report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.bug_report.R;

public final class ModuleBugReportLayoutActivityPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  public ModuleBugReportLayoutActivityPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBugReportLayoutActivityPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBugReportLayoutActivityPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root rather than parent, which bind needs
    // since it casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.module_bug_report_layout_activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBugReportLayoutActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block only serves to route a null result to the shared
    // error path below.
    missingId: {
      id = R.id.iv;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new ModuleBugReportLayoutActivityPreviewBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
