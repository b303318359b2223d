/*
 * Binds the map_ac_filter tree: a LinearLayout root with LinearLayout groups ll_brand, ll_distance
 * and ll_oilnum and a TextView for each. inflate creates the tree and calls bind. bind resolves
 * all six children by id in a fixed order and builds the instance only when none is missing.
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

public final class MapAcFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llOilnum;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOilnum;

  public MapAcFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBrand,
      @NonNull LinearLayout llDistance, @NonNull LinearLayout llOilnum,
      @NonNull TextView tvBrand, @NonNull TextView tvDistance, @NonNull TextView tvOilnum) {
    this.rootView = rootView;
    this.llBrand = llBrand;
    this.llDistance = llDistance;
    this.llOilnum = llOilnum;
    this.tvBrand = tvBrand;
    this.tvDistance = tvDistance;
    this.tvOilnum = tvOilnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAcFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAcFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_ac_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapAcFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break reports the view that was not found. The
    // three groups are checked before the three texts. With ll_oilnum missing, ll_brand and
    // ll_distance are found, id is ll_oilnum at the break, and no TextView is looked up.
    missingId: {
      id = R.id.ll_brand;
      LinearLayout llBrand = rootView.findViewById(id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = rootView.findViewById(id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_oilnum;
      LinearLayout llOilnum = rootView.findViewById(id);
      if (llOilnum == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_oilnum;
      TextView tvOilnum = rootView.findViewById(id);
      if (tvOilnum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the children may be nested at any depth beneath it.
      return new MapAcFilterBinding((LinearLayout) rootView, llBrand, llDistance, llOilnum, tvBrand,
          tvDistance, tvOilnum);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
