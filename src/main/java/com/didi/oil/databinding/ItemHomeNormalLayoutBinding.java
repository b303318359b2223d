/*
 * Wraps the item_home_normal_layout tree in a binding whose public final fields point at its
 * RelativeLayout root and 19 views. inflate creates the tree and passes the root to bind, which
 * fetches 18 children by id in a fixed order. The remaining field, rlContainer, is not looked up
 * but set to the root itself. If any id is absent, bind stops at the first missing one and throws
 * a NullPointerException naming it, so every binding it returns has all fields non-null.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ItemHomeNormalLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivTagLeft;

  @NonNull
  public final TextView ivTagLeftText;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final RelativeLayout rlLeftTag;

  /**
   * When built by bind, this refers to the same RelativeLayout as rootView, since bind passes the
   * root for both. Changes made through either field act on one view.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOilPrice;

  @NonNull
  public final TextView tvOilname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceName;

  @NonNull
  public final TextView tvTipLogin;

  @NonNull
  public final TextView tvYuan;

  @NonNull
  public final View view;

  /**
   * No argument is checked here. bind is what guarantees non-null views, and it passes the root
   * twice, once as rootView and once as rlContainer.
   */
  public ItemHomeNormalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNavigation, @NonNull ImageView ivTagLeft,
      @NonNull TextView ivTagLeftText, @NonNull ImageView ivTopTag, @NonNull LinearLayout ll,
      @NonNull LinearLayout llNavigation, @NonNull RelativeLayout rlLeftTag,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvData,
      @NonNull TextView tvAddress, @NonNull TextView tvDiscountName, @NonNull TextView tvDistance,
      @NonNull TextView tvOilPrice, @NonNull TextView tvOilname, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceName, @NonNull TextView tvTipLogin, @NonNull TextView tvYuan,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivNavigation = ivNavigation;
    this.ivTagLeft = ivTagLeft;
    this.ivTagLeftText = ivTagLeftText;
    this.ivTopTag = ivTopTag;
    this.ll = ll;
    this.llNavigation = llNavigation;
    this.rlLeftTag = rlLeftTag;
    this.rlContainer = rlContainer;
    this.rvData = rvData;
    this.tvAddress = tvAddress;
    this.tvDiscountName = tvDiscountName;
    this.tvDistance = tvDistance;
    this.tvOilPrice = tvOilPrice;
    this.tvOilname = tvOilname;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
    this.tvTipLogin = tvTipLogin;
    this.tvYuan = tvYuan;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not turned into layout params,
    // so the returned root has none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the new root for bind. Attaching is done
    // afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNormalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the id that was not found. For
    // a tree lacking only iv_top_tag, the first three lookups pass and the message names
    // iv_top_tag.
    missingId: {
      id = R.id.iv_navigation;
      ImageView ivNavigation = rootView.findViewById(id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_tag_left;
      ImageView ivTagLeft = rootView.findViewById(id);
      if (ivTagLeft == null) {
        break missingId;
      }

      id = R.id.iv_tag_left_text;
      TextView ivTagLeftText = rootView.findViewById(id);
      if (ivTagLeftText == null) {
        break missingId;
      }

      id = R.id.iv_top_tag;
      ImageView ivTopTag = rootView.findViewById(id);
      if (ivTopTag == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout llNavigation = rootView.findViewById(id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.rl_left_tag;
      RelativeLayout rlLeftTag = rootView.findViewById(id);
      if (rlLeftTag == null) {
        break missingId;
      }

      // The root layout doubles as a bound container view.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // The cast just above already requires a RelativeLayout root. A root of another type fails
      // with ClassCastException before rv_data and the later ids are checked.
      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_discount_name;
      TextView tvDiscountName = rootView.findViewById(id);
      if (tvDiscountName == null) {
        break missingId;
      }

      // For a tree lacking tv_distance but holding every earlier id, the break happens here with
      // id equal to R.id.tv_distance, and the message names that id.
      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_oil_price;
      TextView tvOilPrice = rootView.findViewById(id);
      if (tvOilPrice == null) {
        break missingId;
      }

      id = R.id.tv_oilname;
      TextView tvOilname = rootView.findViewById(id);
      if (tvOilname == null) {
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

      id = R.id.tv_tip_login;
      TextView tvTipLogin = rootView.findViewById(id);
      if (tvTipLogin == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again here. Because the earlier cast already succeeded, this one cannot
      // fail.
      return new ItemHomeNormalLayoutBinding((RelativeLayout) rootView, ivNavigation, ivTagLeft,
          ivTagLeftText, ivTopTag, ll, llNavigation, rlLeftTag, rlContainer, rvData, tvAddress,
          tvDiscountName, tvDistance, tvOilPrice, tvOilname, tvPrice, tvPriceName, tvTipLogin,
          tvYuan, view);
    }
    // getResourceName converts the id into package:type/name text for the message, using the view
    // tree's own Resources to resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
