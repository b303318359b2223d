/*
 * Binds the main screen layout: a ConstraintLayout root holding an OilBottomBar, a FrameLayout
 * container and an included permission-tips layout. inflate creates the layout detached,
 * optionally attaches it, and calls bind. bind finds the three children in order and throws
 * NullPointerException with the resource name of the first one missing.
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
import com.didi.oil.ui.widget.OilBottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OilBottomBar bottomBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutPermissionTipsBinding layoutPermissionTips;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull OilBottomBar bottomBar, @NonNull FrameLayout container,
      @NonNull LayoutPermissionTipsBinding layoutPermissionTips) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.layoutPermissionTips = layoutPermissionTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    missingId: {
      View bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        id = R.id.bottom_bar;
        break missingId;
      }
      // Looked up as a plain View and then cast, so a bottom_bar of another class throws
      // ClassCastException here rather than being reported as missing.
      OilBottomBar binding_bottomBar = (OilBottomBar) bottomBar;

      // findViewById's generic result is cast on assignment, so a container of another view type
      // fails here with ClassCastException, not with the missing-view message.
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      View layoutPermissionTips = rootView.findViewById(R.id.layout_permission_tips);
      if (layoutPermissionTips == null) {
        id = R.id.layout_permission_tips;
        break missingId;
      }
      // The include's root view is handed to LayoutPermissionTipsBinding.bind, and the nested
      // binding it returns is what the layoutPermissionTips field holds.
      LayoutPermissionTipsBinding binding_layoutPermissionTips = LayoutPermissionTipsBinding.bind(layoutPermissionTips);

      // The root is cast to ConstraintLayout only after all three children are found.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_bottomBar, container,
          binding_layoutPermissionTips);
    }
    // Runs only after a break, with id holding the first absent child in the order bottom_bar,
    // container, layout_permission_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
