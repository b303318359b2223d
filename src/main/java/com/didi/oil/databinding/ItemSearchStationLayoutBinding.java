/*
 * Binds the item_search_station_layout resource into final fields: a LinearLayout root holding an
 * ImageView, a nested LinearLayout, six TextViews and a plain divider View. Callers inflate
 * through either inflate overload, which passes the new root to bind, or call bind on an existing
 * root. bind searches for the nine children once, in a fixed order, and throws a
 * NullPointerException naming the first absent ID. Instances keep only these view references and
 * expose the root through getRoot.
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

public final class ItemSearchStationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceName;

  @NonNull
  public final TextView tvYuan;

  /**
   * Declared as a plain View, so any widget under R.id.view_divider satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the ten references without validation; bind is the step that guarantees each one was
   * found before this runs.
   */
  public ItemSearchStationLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llContainer, @NonNull TextView tvAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvPriceName,
      @NonNull TextView tvYuan, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.iv = iv;
    this.llContainer = llContainer;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
    this.tvYuan = tvYuan;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchStationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchStationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent supplies layout params, and addView attaches the root
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_station_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchStationLayoutBinding bind(@NonNull View rootView) {
    // Each step records its ID before searching, so a break leaves id naming the first missing
    // view. For example, if iv, ll_container and tv_address are found but tv_distance is not, the
    // message names tv_distance and the later IDs go unchecked.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_name;
      TextView tvPriceName = rootView.findViewById(id);
      if (tvPriceName == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemSearchStationLayoutBinding((LinearLayout) rootView, iv, llContainer, tvAddress,
          tvDistance, tvName, tvPrice, tvPriceName, tvYuan, viewDivider);
    }
    // Resolves the failed ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
