/*
 * Binds the ten required child views of home_journey_list_item_normal to final fields. Either
 * inflate overload builds the tree and calls bind. bind searches from the root for each id in
 * field order, casts each hit to its field type, and throws a NullPointerException naming the
 * first id it cannot find. Only after all ten lookups succeed is the root cast and the binding
 * built.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomeJourneyListItemNormalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed ImageView here, although the member item binding declares bt_action as a Button.
   */
  @NonNull
  public final ImageView btAction;

  @NonNull
  public final FrameLayout flAc;

  @NonNull
  public final ImageView ivArrow;

  /**
   * findViewById also tests the root itself, so if the root has the id journey_item_root, this
   * field and rootView are the same view.
   */
  @NonNull
  public final RelativeLayout journeyItemRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCornerTag;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSymbol;

  /**
   * A TextView in this layout, whereas the member item layout has an ImageView under the same id.
   */
  @NonNull
  public final TextView tvTopDesc;

  public HomeJourneyListItemNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btAction, @NonNull FrameLayout flAc, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout journeyItemRoot, @NonNull TextView tvAction,
      @NonNull TextView tvCornerTag, @NonNull TextView tvLimit, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvTopDesc) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.flAc = flAc;
    this.ivArrow = ivArrow;
    this.journeyItemRoot = journeyItemRoot;
    this.tvAction = tvAction;
    this.tvCornerTag = tvCornerTag;
    this.tvLimit = tvLimit;
    this.tvPrice = tvPrice;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvTopDesc = tvTopDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeJourneyListItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeJourneyListItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the addView below attaches the root when asked and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.home_journey_list_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeJourneyListItemNormalBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so a break carries the failing id to the message. For
    // example, a layout without tv_limit passes the first six lookups and then reports tv_limit;
    // tv_price and the later ids are never searched.
    missingId: {
      id = R.id.bt_action;
      ImageView btAction = (ImageView) rootView.findViewById(id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.fl_ac;
      // A view at fl_ac that is not a FrameLayout or subclass fails here with ClassCastException
      // rather than the missing-view exception.
      FrameLayout flAc = (FrameLayout) rootView.findViewById(id);
      if (flAc == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.journey_item_root;
      RelativeLayout journeyItemRoot = (RelativeLayout) rootView.findViewById(id);
      if (journeyItemRoot == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_corner_tag;
      TextView tvCornerTag = (TextView) rootView.findViewById(id);
      if (tvCornerTag == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = (TextView) rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = (TextView) rootView.findViewById(id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_top_desc;
      TextView tvTopDesc = (TextView) rootView.findViewById(id);
      if (tvTopDesc == null) {
        break missingId;
      }

      return new HomeJourneyListItemNormalBinding((RelativeLayout) rootView, btAction, flAc, ivArrow,
          journeyItemRoot, tvAction, tvCornerTag, tvLimit, tvPrice, tvPriceSymbol, tvTopDesc);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
