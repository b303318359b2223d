/*
 * Wraps an inflated list-item layout with a RelativeLayout root. The root holds a RecyclerView,
 * three layout containers and four text views. inflate inflates the layout and passes the root to
 * bind. bind finds the eight children in a fixed order, stops at the first one missing and throws
 * with its resource name. It shares several ids with the other list item, such as item_rv_list,
 * ll_navigation, rv_layout and tv_item_name. A layout holding both items could therefore reuse
 * those lookups in the same code.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class NotLoginItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final RelativeLayout rvLayout;

  /**
   * Bound from the id tv1, which does not match the field name.
   */
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final TextView itemDistance;

  @NonNull
  public final TextView itemName;

  /**
   * Does no checks of its own and only stores the views it is given, which bind has already
   * checked for null.
   */
  public NotLoginItemBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView itemList,
      @NonNull LinearLayout navigationLayout, @NonNull RelativeLayout tipsLayout,
      @NonNull RelativeLayout rvLayout, @NonNull TextView primaryText,
      @NonNull TextView itemAddress, @NonNull TextView itemDistance, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.navigationLayout = navigationLayout;
    this.tipsLayout = tipsLayout;
    this.rvLayout = rvLayout;
    this.primaryText = primaryText;
    this.itemAddress = itemAddress;
    this.itemDistance = itemDistance;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the caller places and sizes getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater uses it only for layout params; a true attachToParent with a
    // null parent throws NullPointerException when addView runs.
    View root = inflater.inflate(R.layout.not_login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotLoginItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_rv_list;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      // Found by rl_tips; the field is named tipsLayout.
      id = R.id.rl_tips;
      RelativeLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RelativeLayout rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      // If an earlier lookup fails, this and later lookups never run, so only the first missing
      // view is ever named.
      id = R.id.tv1;
      TextView primaryText = rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tv_item_address;
      TextView itemAddress = rootView.findViewById(id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_distance;
      TextView itemDistance = rootView.findViewById(id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout after all children are found; any other root type throws
      // ClassCastException here.
      return new NotLoginItemBinding((RelativeLayout) rootView, itemList, navigationLayout,
          tipsLayout, rvLayout, primaryText, itemAddress, itemDistance, itemName);
    }
    // For example, a layout without tv_item_distance but with all earlier views yields a message
    // ending in id/tv_item_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
