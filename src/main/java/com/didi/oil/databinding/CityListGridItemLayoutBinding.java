/*
 * Binds a single-row grid item layout: a LinearLayout root with one name TextView. inflate creates
 * the views and hands them to bind, which returns a binding only when that TextView is found.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class CityListGridItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cityListGridItemNameTv;

  public CityListGridItemLayoutBinding(@NonNull LinearLayout root,
      @NonNull TextView cityListGridItemNameTv) {
    this.root = root;
    this.cityListGridItemNameTv = cityListGridItemNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CityListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the item itself. It is then added by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.city_list_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityListGridItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.city_list_grid_item_name_tv;
      TextView cityListGridItemNameTv = rootView.findViewById(id);
      if (cityListGridItemNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new CityListGridItemLayoutBinding((LinearLayout) rootView, cityListGridItemNameTv);
    }
    // Only one lookup can fail, so a missing view is always reported as the name TextView's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
