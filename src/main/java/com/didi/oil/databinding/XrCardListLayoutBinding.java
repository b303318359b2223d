/*
 * Holds every view of the station row that HomeCardListApdater fills. That is a RelativeLayout
 * root, three layout containers and ten TextViews for name, address, distance, price, price label,
 * price symbol, card amount, amount name, tip and top-left tag. inflate loads the layout and
 * passes the root to bind. bind resolves all thirteen child views in a fixed order and throws on
 * the first one it cannot find.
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

public final class XrCardListLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final RelativeLayout rlMiddle;

  /**
   * HomeCardListApdater makes this visible for upgraded stations and sets it gone otherwise.
   */
  @NonNull
  public final RelativeLayout rlShowTips;

  /**
   * Holds either the "??" placeholder or the allowance amount in whole units, both set by
   * HomeCardListApdater.
   */
  @NonNull
  public final TextView tvCardPrice;

  @NonNull
  public final TextView tvContextName;

  @NonNull
  public final TextView tvItemAddress;

  @NonNull
  public final TextView tvItemDistance;

  /**
   * A TextView; HomeCardListApdater only toggles it between VISIBLE and INVISIBLE.
   */
  @NonNull
  public final TextView tvItemLefttopTagImg;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemTypeName;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvShowTips;

  /**
   * All thirteen children are required. bind calls this constructor only after every lookup has
   * succeeded.
   */
  public XrCardListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNavigation, @NonNull RelativeLayout rlMiddle,
      @NonNull RelativeLayout rlShowTips, @NonNull TextView tvCardPrice,
      @NonNull TextView tvContextName, @NonNull TextView tvItemAddress,
      @NonNull TextView tvItemDistance, @NonNull TextView tvItemLefttopTagImg,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice, @NonNull TextView tvItemTypeName,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvShowTips) {
    this.rootView = rootView;
    this.llNavigation = llNavigation;
    this.rlMiddle = rlMiddle;
    this.rlShowTips = rlShowTips;
    this.tvCardPrice = tvCardPrice;
    this.tvContextName = tvContextName;
    this.tvItemAddress = tvItemAddress;
    this.tvItemDistance = tvItemDistance;
    this.tvItemLefttopTagImg = tvItemLefttopTagImg;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvItemTypeName = tvItemTypeName;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvShowTips = tvShowTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XrCardListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XrCardListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, addView attaches it
    // afterwards, so the parent must be non-null.
    View root = inflater.inflate(R.layout.xr_card_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XrCardListLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Thirteen lookups run from ll_navigation to tv_show_tips. For a root missing both
    // rl_show_tips and tv_card_price, the message names rl_show_tips, the earlier of the two.
    missingId: {
      id = R.id.ll_navigation;
      LinearLayout llNavigation = rootView.findViewById(id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = rootView.findViewById(id);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.rl_show_tips;
      RelativeLayout rlShowTips = rootView.findViewById(id);
      if (rlShowTips == null) {
        break missingId;
      }

      id = R.id.tv_card_price;
      TextView tvCardPrice = rootView.findViewById(id);
      if (tvCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_context_name;
      TextView tvContextName = rootView.findViewById(id);
      if (tvContextName == null) {
        break missingId;
      }

      id = R.id.tv_item_address;
      TextView tvItemAddress = rootView.findViewById(id);
      if (tvItemAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_distance;
      TextView tvItemDistance = rootView.findViewById(id);
      if (tvItemDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_lefttop_tag_img;
      TextView tvItemLefttopTagImg = rootView.findViewById(id);
      if (tvItemLefttopTagImg == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView tvItemPrice = rootView.findViewById(id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_type_name;
      TextView tvItemTypeName = rootView.findViewById(id);
      if (tvItemTypeName == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = rootView.findViewById(id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_show_tips;
      TextView tvShowTips = rootView.findViewById(id);
      if (tvShowTips == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws a ClassCastException.
      return new XrCardListLayoutBinding((RelativeLayout) rootView, llNavigation, rlMiddle,
          rlShowTips, tvCardPrice, tvContextName, tvItemAddress, tvItemDistance, tvItemLefttopTagImg,
          tvItemName, tvItemPrice, tvItemTypeName, tvPriceSymbol, tvShowTips);
    }
    // The resource name comes in package:id/name form, so the message shows the missing view's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
