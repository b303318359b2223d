/*
 * Binds select_city_location_item, which has a LinearLayout root, a nested LinearLayout under
 * cur_city_no_data_ll and a TextView under tv_location_name. inflate builds the tree and calls
 * bind. bind finds both children and throws with the missing id's name if either is absent, so a
 * returned object always holds both.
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

public final class SelectCityLocationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout curCityNoDataLl;

  @NonNull
  public final TextView tvLocationName;

  public SelectCityLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout curCityNoDataLl, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.curCityNoDataLl = curCityNoDataLl;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCityLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCityLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.select_city_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityLocationItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names cur_city_no_data_ll.
      id = R.id.cur_city_no_data_ll;
      LinearLayout curCityNoDataLl = rootView.findViewById(id);
      if (curCityNoDataLl == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = rootView.findViewById(id);
      if (tvLocationName == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after both children are found.
      return new SelectCityLocationItemBinding((LinearLayout) rootView, curCityNoDataLl,
          tvLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
