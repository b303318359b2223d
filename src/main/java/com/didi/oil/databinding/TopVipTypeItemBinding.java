/*
 * Gives typed references to the views of the top_vip_type_item layout, so callers read fields
 * instead of looking up each ID. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up twenty-one child views by ID in a fixed order and passes them, with the
 * root, to the constructor. bind stops at the first absent ID with a NullPointerException, so a
 * binding it returns never holds a null field. The root must be a RelativeLayout, because bind
 * casts it.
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

public final class TopVipTypeItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the same instance getRoot returns; every other field is a
   * descendant that bind finds under it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final RelativeLayout itemRlTag;

  @NonNull
  public final RecyclerView itemRvList;

  @NonNull
  public final RecyclerView itemRvListNewStyle;

  @NonNull
  public final ImageView ivItemType;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlListNewStyle;

  @NonNull
  public final RelativeLayout rvLayout;

  @NonNull
  public final TextView tvItemAddress;

  @NonNull
  public final TextView tvItemDistance;

  @NonNull
  public final TextView tvItemLeftTag;

  @NonNull
  public final TextView tvItemLeftTagName;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemPriceNewStyle;

  @NonNull
  public final TextView tvItemRightTag;

  @NonNull
  public final TextView tvItemTypeName;

  @NonNull
  public final TextView tvItemTypeName1;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvPriceSymbol1;

  /**
   * Stores each view as given without checking it, so a caller that builds a binding directly,
   * skipping bind, must supply non-null views itself.
   */
  public TopVipTypeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIv,
      @NonNull RelativeLayout itemRlTag, @NonNull RecyclerView itemRvList,
      @NonNull RecyclerView itemRvListNewStyle, @NonNull ImageView ivItemType,
      @NonNull LinearLayout llNavigation, @NonNull RelativeLayout rlList,
      @NonNull RelativeLayout rlListNewStyle, @NonNull RelativeLayout rvLayout,
      @NonNull TextView tvItemAddress, @NonNull TextView tvItemDistance,
      @NonNull TextView tvItemLeftTag, @NonNull TextView tvItemLeftTagName,
      @NonNull TextView tvItemName, @NonNull TextView tvItemPrice,
      @NonNull TextView tvItemPriceNewStyle, @NonNull TextView tvItemRightTag,
      @NonNull TextView tvItemTypeName, @NonNull TextView tvItemTypeName1,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvPriceSymbol1) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.itemRlTag = itemRlTag;
    this.itemRvList = itemRvList;
    this.itemRvListNewStyle = itemRvListNewStyle;
    this.ivItemType = ivItemType;
    this.llNavigation = llNavigation;
    this.rlList = rlList;
    this.rlListNewStyle = rlListNewStyle;
    this.rvLayout = rvLayout;
    this.tvItemAddress = tvItemAddress;
    this.tvItemDistance = tvItemDistance;
    this.tvItemLeftTag = tvItemLeftTag;
    this.tvItemLeftTagName = tvItemLeftTagName;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvItemPriceNewStyle = tvItemPriceNewStyle;
    this.tvItemRightTag = tvItemRightTag;
    this.tvItemTypeName = tvItemTypeName;
    this.tvItemTypeName1 = tvItemTypeName1;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvPriceSymbol1 = tvPriceSymbol1;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static TopVipTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopVipTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root rather than the parent.
    // Passing the parent still lets it generate layout parameters for that root.
    View root = inflater.inflate(R.layout.top_vip_type_item, parent, false);
    // Attaching is done here instead. parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether the root was just added to parent or left detached, because its
    // lookups search only beneath root.
    return bind(root);
  }

  /**
   * Each required child is found with findViewById, which searches rootView and all its
   * descendants and returns the first view carrying that ID.
   */
  @NonNull
  public static TopVipTypeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. If tv_item_distance is absent, for example, the ten lookups before it succeed, id
      // holds R.id.tv_item_distance at the break, and the exception names that entry.
      id = R.id.item_iv;
      ImageView itemIv = rootView.findViewById(id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_rl_tag;
      RelativeLayout itemRlTag = rootView.findViewById(id);
      if (itemRlTag == null) {
        break missingId;
      }

      id = R.id.item_rv_list;
      RecyclerView itemRvList = rootView.findViewById(id);
      if (itemRvList == null) {
        break missingId;
      }

      id = R.id.item_rv_list_new_style;
      RecyclerView itemRvListNewStyle = rootView.findViewById(id);
      if (itemRvListNewStyle == null) {
        break missingId;
      }

      id = R.id.iv_item_type;
      ImageView ivItemType = rootView.findViewById(id);
      if (ivItemType == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout llNavigation = rootView.findViewById(id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RelativeLayout rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rl_list_new_style;
      RelativeLayout rlListNewStyle = rootView.findViewById(id);
      if (rlListNewStyle == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RelativeLayout rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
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

      id = R.id.tv_item_left_tag;
      TextView tvItemLeftTag = rootView.findViewById(id);
      if (tvItemLeftTag == null) {
        break missingId;
      }

      id = R.id.tv_item_left_tag_name;
      TextView tvItemLeftTagName = rootView.findViewById(id);
      if (tvItemLeftTagName == null) {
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

      id = R.id.tv_item_price_new_style;
      TextView tvItemPriceNewStyle = rootView.findViewById(id);
      if (tvItemPriceNewStyle == null) {
        break missingId;
      }

      id = R.id.tv_item_right_tag;
      TextView tvItemRightTag = rootView.findViewById(id);
      if (tvItemRightTag == null) {
        break missingId;
      }

      id = R.id.tv_item_type_name;
      TextView tvItemTypeName = rootView.findViewById(id);
      if (tvItemTypeName == null) {
        break missingId;
      }

      id = R.id.tv_item_type_name1;
      TextView tvItemTypeName1 = rootView.findViewById(id);
      if (tvItemTypeName1 == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = rootView.findViewById(id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol1;
      TextView tvPriceSymbol1 = rootView.findViewById(id);
      if (tvPriceSymbol1 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new TopVipTypeItemBinding((RelativeLayout) rootView, itemIv, itemRlTag, itemRvList,
          itemRvListNewStyle, ivItemType, llNavigation, rlList, rlListNewStyle, rvLayout,
          tvItemAddress, tvItemDistance, tvItemLeftTag, tvItemLeftTagName, tvItemName, tvItemPrice,
          tvItemPriceNewStyle, tvItemRightTag, tvItemTypeName, tvItemTypeName1, tvPriceSymbol,
          tvPriceSymbol1);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with id/ and
    // the missing entry name. It throws Resources.NotFoundException itself if id matches no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a view this binding requires; it does not
    // mean a null argument was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
