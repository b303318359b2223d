/*
 * Binds the item_suggest_layout resource into final fields: a LinearLayout root holding four
 * ImageViews, three nested LinearLayouts and two TextViews. Callers inflate through either inflate
 * overload, which passes the new root to bind, or call bind on a root inflated elsewhere. bind
 * searches for each child once in a fixed order and throws a NullPointerException naming the first
 * ID it cannot find. The object holds only these references, and getRoot returns the root.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ItemSuggestLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivNear;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final LinearLayout layoutNear;

  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  /**
   * Keeps the references exactly as passed and does not check them; bind confirms all nine were
   * found before calling this.
   */
  public ItemSuggestLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivNear, @NonNull ImageView ivRedDot, @NonNull ImageView ivRoute,
      @NonNull LinearLayout layoutNear, @NonNull LinearLayout llRoute,
      @NonNull LinearLayout rightContainer, @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivNear = ivNear;
    this.ivRedDot = ivRedDot;
    this.ivRoute = ivRoute;
    this.layoutNear = layoutNear;
    this.llRoute = llRoute;
    this.rightContainer = rightContainer;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, addView attaches the root, which
    // then needs a non-null parent. Passing the parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.item_suggest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks sets which ID the error names. For example, if iv and iv_near
      // exist but iv_red_dot does not, id stays R.id.iv_red_dot and iv_route and the later IDs are
      // never searched.
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_near;
      ImageView ivNear = rootView.findViewById(id);
      if (ivNear == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_route;
      ImageView ivRoute = rootView.findViewById(id);
      if (ivRoute == null) {
        break missingId;
      }

      id = R.id.layout_near;
      LinearLayout layoutNear = rootView.findViewById(id);
      if (layoutNear == null) {
        break missingId;
      }

      id = R.id.ll_route;
      LinearLayout llRoute = rootView.findViewById(id);
      if (llRoute == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemSuggestLayoutBinding((LinearLayout) rootView, iv, ivNear, ivRedDot, ivRoute,
          layoutNear, llRoute, rightContainer, tvAddress, tvName);
    }
    // Looks up the resource name of the failed ID so the exception text shows a name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
