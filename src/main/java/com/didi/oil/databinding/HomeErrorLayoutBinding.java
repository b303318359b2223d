/*
 * Gives typed, final references to the views in the home_error_layout resource. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by id
 * in a fixed order, then either wraps the root and children in a new binding or throws for the
 * first id it could not find.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomeErrorLayoutBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the view it is given to LinearLayoutCompat, so
   * any other root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView setLocationPermission;

  @NonNull
  public final TextView tvToSearch;

  public HomeErrorLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView iv,
      @NonNull TextView setLocationPermission, @NonNull TextView tvToSearch) {
    this.rootView = rootView;
    this.iv = iv;
    this.setLocationPermission = setLocationPermission;
    this.tvToSearch = tvToSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true the root is added just
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the first missing id,
    // and the exception names that view rather than a later one.
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.set_location_permission;
      TextView setLocationPermission = (TextView) rootView.findViewById(id);
      if (setLocationPermission == null) {
        break missingId;
      }

      id = R.id.tv_to_search;
      TextView tvToSearch = (TextView) rootView.findViewById(id);
      if (tvToSearch == null) {
        break missingId;
      }

      return new HomeErrorLayoutBinding((LinearLayoutCompat) rootView, iv, setLocationPermission,
          tvToSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
