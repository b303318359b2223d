/*
 * Holds typed references to the root FrameLayout and the twelve child views of the
 * module_bug_report_activity_edit_bug layout: an IMGView, two icons, four LinearLayouts, a loading
 * FrameLayout and four TextViews. Either inflate overload inflates the layout and hands its root
 * to bind, which looks up every child by ID in a fixed order and passes them all to the
 * constructor. A single missing view stops binding with a NullPointerException naming that view's
 * resource ID, so a caller never gets a binding with null fields.
 */
package com.example.bug_report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.bug_report.R;

import me.minetsh.imaging.view.IMGView;

public final class ModuleBugReportActivityEditBugBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IMGView imageView;

  @NonNull
  public final ImageView drawIcon;

  @NonNull
  public final ImageView rollBackIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout drawLayout;

  @NonNull
  public final LinearLayout rollBackLayout;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView drawText;

  @NonNull
  public final TextView feedBackText;

  @NonNull
  public final TextView rollBackText;

  public ModuleBugReportActivityEditBugBinding(@NonNull FrameLayout rootView,
      @NonNull IMGView imageView, @NonNull ImageView drawIcon, @NonNull ImageView rollBackIcon,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout drawLayout, @NonNull LinearLayout rollBackLayout,
      @NonNull FrameLayout loadingView, @NonNull TextView cancelText, @NonNull TextView drawText,
      @NonNull TextView feedBackText, @NonNull TextView rollBackText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.drawIcon = drawIcon;
    this.rollBackIcon = rollBackIcon;
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.drawLayout = drawLayout;
    this.rollBackLayout = rollBackLayout;
    this.loadingView = loadingView;
    this.cancelText = cancelText;
    this.drawText = drawText;
    this.feedBackText = feedBackText;
    this.rollBackText = rollBackText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBugReportActivityEditBugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBugReportActivityEditBugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view rather
    // than parent; parent, when present, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.module_bug_report_activity_edit_bug, parent, false);
    // A caller asking to attach must pass a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBugReportActivityEditBugBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    int id;
    // Each lookup assigns id first and breaks out on null, so the first absent view in this order
    // is the one reported, e.g. R.id.iv_draw if it is the earliest one missing.
    missingId: {
      id = R.id.iv;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException.
      IMGView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_draw;
      ImageView drawIcon = rootView.findViewById(id);
      if (drawIcon == null) {
        break missingId;
      }

      id = R.id.iv_roll_back;
      ImageView rollBackIcon = rootView.findViewById(id);
      if (rollBackIcon == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_draw;
      LinearLayout drawLayout = rootView.findViewById(id);
      if (drawLayout == null) {
        break missingId;
      }

      id = R.id.ll_roll_back;
      LinearLayout rollBackLayout = rootView.findViewById(id);
      if (rollBackLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_draw;
      TextView drawText = rootView.findViewById(id);
      if (drawText == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      TextView feedBackText = rootView.findViewById(id);
      if (feedBackText == null) {
        break missingId;
      }

      id = R.id.tv_roll_back;
      TextView rollBackText = rootView.findViewById(id);
      if (rollBackText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView itself must be a FrameLayout or
      // this cast throws ClassCastException.
      return new ModuleBugReportActivityEditBugBinding((FrameLayout) rootView, imageView, drawIcon,
          rollBackIcon, actionLayout, bottomLayout, drawLayout, rollBackLayout, loadingView,
          cancelText, drawText, feedBackText, rollBackText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
