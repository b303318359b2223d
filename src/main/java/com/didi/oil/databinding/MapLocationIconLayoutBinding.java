/*
 * Binds the map_location_icon_layout tree, holding its RelativeLayout root and the action_list and
 * action_loc AppCompatImageView children. inflate builds the tree and hands it to bind, which
 * finds both children by id and throws if either one is absent.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class MapLocationIconLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionList;

  @NonNull
  public final AppCompatImageView actionLoc;

  public MapLocationIconLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionList, @NonNull AppCompatImageView actionLoc) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.actionLoc = actionLoc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLocationIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLocationIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent still shapes its
    // layout params. addView then attaches the root only on request, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.map_location_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLocationIconLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // action_list is looked up first, so if both views are missing the message names action_list.
    // If only action_loc is missing, id has already moved on to it before the break.
    missingId: {
      id = R.id.action_list;
      AppCompatImageView actionList = rootView.findViewById(id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.action_loc;
      AppCompatImageView actionLoc = rootView.findViewById(id);
      if (actionLoc == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; otherwise the cast throws a ClassCastException.
      return new MapLocationIconLayoutBinding((RelativeLayout) rootView, actionList, actionLoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
