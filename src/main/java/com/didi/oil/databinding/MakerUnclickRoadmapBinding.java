/*
 * Binds the maker_unclick_roadmap tree: a RelativeLayout root with normal and VIP LinearLayouts
 * and a price TextView for each. inflate builds the tree and passes it to bind, which resolves the
 * four children by id and throws on the first one that is absent. The ids match those of
 * MarkerClickRoadmapBinding, so the two classes expose the same fields for different layouts.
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

public final class MakerUnclickRoadmapBinding implements ViewBinding {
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

  public MakerUnclickRoadmapBinding(@NonNull RelativeLayout rootView,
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
  public static MakerUnclickRoadmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakerUnclickRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params on the root without attaching it.
    // addView attaches the root only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.maker_unclick_roadmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakerUnclickRoadmapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups check the layouts first, then the prices. When several views are missing, only the
    // first in this order is reported; for example, with ll_vip_layout and tv_vip_price both
    // missing, the message names ll_vip_layout.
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

      // The cast fails with a ClassCastException if the root is not a RelativeLayout.
      return new MakerUnclickRoadmapBinding((RelativeLayout) rootView, llNormalLayout, llVipLayout,
          tvNormalPrice, tvVipPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
