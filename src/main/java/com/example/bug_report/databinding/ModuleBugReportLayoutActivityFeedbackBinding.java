/*
 * Holds typed references to the root FrameLayout and ten children of the
 * module_bug_report_layout_activity_feedback layout: two EditTexts, an ImageView, a loading
 * FrameLayout and six TextViews. Both inflate overloads inflate the layout detached and pass its
 * root to bind, which resolves each child by ID and builds the binding only when all of them are
 * found.
 */
package com.example.bug_report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.bug_report.R;

public final class ModuleBugReportLayoutActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final TextView actText;

  @NonNull
  public final TextView functionText;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final TextView performanceText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView uiText;

  public ModuleBugReportLayoutActivityFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull EditText inputText, @NonNull EditText emailText, @NonNull ImageView imageView,
      @NonNull FrameLayout loadingView, @NonNull TextView actText, @NonNull TextView functionText,
      @NonNull TextView otherText, @NonNull TextView performanceText, @NonNull TextView submitText,
      @NonNull TextView uiText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.emailText = emailText;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.actText = actText;
    this.functionText = functionText;
    this.otherText = otherText;
    this.performanceText = performanceText;
    this.submitText = submitText;
    this.uiText = uiText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBugReportLayoutActivityFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBugReportLayoutActivityFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root; when attachToParent is
    // set, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.module_bug_report_layout_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBugReportLayoutActivityFeedbackBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break leaves it pointing at the missing view.
    int id;
    // Lookups run in a fixed order, R.id.input first and R.id.tv_ui last; the first one returning
    // null breaks out and later IDs are not checked.
    missingId: {
      id = R.id.input;
      // The lookup's result is cast to the declared widget type, so a view of a different class
      // under this ID throws ClassCastException instead of breaking.
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_act;
      TextView actText = rootView.findViewById(id);
      if (actText == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView functionText = rootView.findViewById(id);
      if (functionText == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView otherText = rootView.findViewById(id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.tv_performance;
      TextView performanceText = rootView.findViewById(id);
      if (performanceText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_ui;
      TextView uiText = rootView.findViewById(id);
      if (uiText == null) {
        break missingId;
      }

      // All ten views were found; the cast requires the layout's root to be a FrameLayout.
      return new ModuleBugReportLayoutActivityFeedbackBinding((FrameLayout) rootView, inputText,
          emailText, imageView, loadingView, actText, functionText, otherText, performanceText,
          submitText, uiText);
    }
    // Only reached after a break; getResourceName converts the failing numeric ID into its
    // resource name, e.g. a missing submit view is reported by its tv_submit entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
