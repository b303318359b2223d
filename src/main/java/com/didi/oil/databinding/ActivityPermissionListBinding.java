/*
 * Wraps a layout whose LinearLayout root holds one RecyclerView, so callers get typed references
 * instead of repeated lookups. Both inflate overloads inflate activity_permission_list and hand
 * the root to bind. bind resolves the list and builds the holder; code that already has the view
 * tree can call bind directly.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ActivityPermissionListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to the view with id recycler, not an id matching this field's name, so renaming that id
   * in the layout makes bind throw.
   */
  @NonNull
  public final RecyclerView permissionList;

  public ActivityPermissionListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView permissionList) {
    this.rootView = rootView;
    this.permissionList = permissionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionListBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      RecyclerView permissionList = rootView.findViewById(R.id.recycler);
      if (permissionList == null) {
        id = R.id.recycler;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPermissionListBinding((LinearLayout) rootView, permissionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
