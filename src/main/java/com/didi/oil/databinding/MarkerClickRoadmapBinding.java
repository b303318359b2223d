/*
 * Binds the marker_click_roadmap tree: a RelativeLayout root with normal and VIP LinearLayouts and
 * a price TextView for each. inflate creates the tree and passes it to bind, which finds the four
 * children by id and throws on the first one that is absent. Its ids and fields are the same as
 * MakerUnclickRoadmapBinding's; only the layout differs.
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
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class MarkerClickRoadmapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNormalLayout;

  @NonNull
  public final LinearLayout llVipLayout;

  @NonNull
  public final TextView tvNormalPrice;

  @NonNull
  public final TextView tvVipPrice;

  public MarkerClickRoadmapBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNormalLayout, @NonNull LinearLayout llVipLayout,
      @NonNull TextView tvNormalPrice, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.llNormalLayout = llNormalLayout;
    this.llVipLayout = llVipLayout;
    this.tvNormalPrice = tvNormalPrice;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerClickRoadmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerClickRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.marker_click_roadmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerClickRoadmapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is set before each lookup, the exception names the first missing view in the
    // order normal layout, VIP layout, normal price, VIP price. For example, with only
    // tv_normal_price absent, the first two views resolve and the message names tv_normal_price.
    missingId: {
      id = R.id.ll_normal_layout;
      LinearLayout llNormalLayout = rootView.findViewById(id);
      if (llNormalLayout == null) {
        break missingId;
      }

      id = R.id.ll_vip_layout;
      LinearLayout llVipLayout = rootView.findViewById(id);
      if (llVipLayout == null) {
        break missingId;
      }

      id = R.id.tv_normal_price;
      TextView tvNormalPrice = rootView.findViewById(id);
      if (tvNormalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout.
      return new MarkerClickRoadmapBinding((RelativeLayout) rootView, llNormalLayout, llVipLayout,
          tvNormalPrice, tvVipPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
