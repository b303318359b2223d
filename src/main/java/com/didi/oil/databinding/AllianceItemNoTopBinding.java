/*
 * Holds typed references to the views of the alliance_item_no_top layout. The RelativeLayout root
 * contains image views, two RecyclerViews with their RelativeLayout containers, a LinearLayout and
 * many text views. inflate builds the tree and passes it to bind. bind resolves all 22 children in
 * declaration order and builds the holder, or throws naming the first missing id. The binding
 * reads nothing from and sets nothing on the views; callers fill them through the public fields.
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

public final class AllianceItemNoTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final RelativeLayout itemRlTag;

  /**
   * Bind requires this list, itemRvListNewStyle and their containers rlList and rlListNewStyle. A
   * layout variant that drops any of the four makes bind throw, even if a screen uses only one
   * list.
   */
  @NonNull
  public final RecyclerView itemRvList;

  @NonNull
  public final RecyclerView itemRvListNewStyle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlListNewStyle;

  /**
   * Bound to rv_layout, an id that allpurpose_layout also uses. The lookup runs on this root's
   * subtree only, so the two layouts do not interfere.
   */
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

  /**
   * Typed ImageView despite the tv prefix. Code that treats it as a TextView will not compile, and
   * the layout must keep an ImageView-compatible view under tv_item_lefttop_tag_img.
   */
  @NonNull
  public final ImageView tvItemLefttopTagImg;

  @NonNull
  public final TextView tvItemName;

  /**
   * tvItemPrice and tvItemPriceNewStyle are separate required views with separate ids; bind needs
   * both.
   */
  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemPriceNewStyle;

  @NonNull
  public final TextView tvItemRightTag;

  @NonNull
  public final TextView tvItemTypeName;

  /**
   * The 1-suffixed fields map to their own ids, tv_item_type_name1 and tv_price_symbol1. They are
   * distinct views from the unsuffixed ones, not aliases.
   */
  @NonNull
  public final TextView tvItemTypeName1;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvPriceSymbol1;

  /**
   * Stores arguments in parameter order with no checks, and bind passes them in the same order.
   * Most parameters are TextViews, so swapping two adjacent ones would compile and silently
   * mismatch fields with views.
   */
  public AllianceItemNoTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIv,
      @NonNull RelativeLayout itemRlTag, @NonNull RecyclerView itemRvList,
      @NonNull RecyclerView itemRvListNewStyle, @NonNull ImageView ivLine,
      @NonNull LinearLayout llNavigation, @NonNull RelativeLayout rlList,
      @NonNull RelativeLayout rlListNewStyle, @NonNull RelativeLayout rvLayout,
      @NonNull TextView tvItemAddress, @NonNull TextView tvItemDistance,
      @NonNull TextView tvItemLeftTag, @NonNull TextView tvItemLeftTagName,
      @NonNull ImageView tvItemLefttopTagImg, @NonNull TextView tvItemName,
      @NonNull TextView tvItemPrice, @NonNull TextView tvItemPriceNewStyle,
      @NonNull TextView tvItemRightTag, @NonNull TextView tvItemTypeName,
      @NonNull TextView tvItemTypeName1, @NonNull TextView tvPriceSymbol,
      @NonNull TextView tvPriceSymbol1) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.itemRlTag = itemRlTag;
    this.itemRvList = itemRvList;
    this.itemRvListNewStyle = itemRvListNewStyle;
    this.ivLine = ivLine;
    this.llNavigation = llNavigation;
    this.rlList = rlList;
    this.rlListNewStyle = rlListNewStyle;
    this.rvLayout = rvLayout;
    this.tvItemAddress = tvItemAddress;
    this.tvItemDistance = tvItemDistance;
    this.tvItemLeftTag = tvItemLeftTag;
    this.tvItemLeftTagName = tvItemLeftTagName;
    this.tvItemLefttopTagImg = tvItemLefttopTagImg;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvItemPriceNewStyle = tvItemPriceNewStyle;
    this.tvItemRightTag = tvItemRightTag;
    this.tvItemTypeName = tvItemTypeName;
    this.tvItemTypeName1 = tvItemTypeName1;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvPriceSymbol1 = tvPriceSymbol1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllianceItemNoTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllianceItemNoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent only shapes layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alliance_item_no_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllianceItemNoTopBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    // Any null lookup stores its id and leaves this block, so the constructor runs only when all
    // 22 views were found. Example: if tv_item_price is missing, the first fifteen lookups
    // succeed, id becomes tv_item_price at the sixteenth, and the remaining six are never tried.
    missingId: {
      // The generic findViewById inserts a cast to the declared type. If the id exists but names a
      // view of an incompatible type, ClassCastException is thrown here instead of the
      // missing-view error.
      ImageView itemIv = rootView.findViewById(R.id.item_iv);
      if (itemIv == null) {
        id = R.id.item_iv;
        break missingId;
      }

      RelativeLayout itemRlTag = rootView.findViewById(R.id.item_rl_tag);
      if (itemRlTag == null) {
        id = R.id.item_rl_tag;
        break missingId;
      }

      RecyclerView itemRvList = rootView.findViewById(R.id.item_rv_list);
      if (itemRvList == null) {
        id = R.id.item_rv_list;
        break missingId;
      }

      RecyclerView itemRvListNewStyle = rootView.findViewById(R.id.item_rv_list_new_style);
      if (itemRvListNewStyle == null) {
        id = R.id.item_rv_list_new_style;
        break missingId;
      }

      ImageView ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        id = R.id.iv_line;
        break missingId;
      }

      LinearLayout llNavigation = rootView.findViewById(R.id.ll_navigation);
      if (llNavigation == null) {
        id = R.id.ll_navigation;
        break missingId;
      }

      RelativeLayout rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        id = R.id.rl_list;
        break missingId;
      }

      RelativeLayout rlListNewStyle = rootView.findViewById(R.id.rl_list_new_style);
      if (rlListNewStyle == null) {
        id = R.id.rl_list_new_style;
        break missingId;
      }

      RelativeLayout rvLayout = rootView.findViewById(R.id.rv_layout);
      if (rvLayout == null) {
        id = R.id.rv_layout;
        break missingId;
      }

      TextView tvItemAddress = rootView.findViewById(R.id.tv_item_address);
      if (tvItemAddress == null) {
        id = R.id.tv_item_address;
        break missingId;
      }

      TextView tvItemDistance = rootView.findViewById(R.id.tv_item_distance);
      if (tvItemDistance == null) {
        id = R.id.tv_item_distance;
        break missingId;
      }

      TextView tvItemLeftTag = rootView.findViewById(R.id.tv_item_left_tag);
      if (tvItemLeftTag == null) {
        id = R.id.tv_item_left_tag;
        break missingId;
      }

      TextView tvItemLeftTagName = rootView.findViewById(R.id.tv_item_left_tag_name);
      if (tvItemLeftTagName == null) {
        id = R.id.tv_item_left_tag_name;
        break missingId;
      }

      // A TextView stored under this id would fail the cast to ImageView at this assignment.
      ImageView tvItemLefttopTagImg = rootView.findViewById(R.id.tv_item_lefttop_tag_img);
      if (tvItemLefttopTagImg == null) {
        id = R.id.tv_item_lefttop_tag_img;
        break missingId;
      }

      TextView tvItemName = rootView.findViewById(R.id.tv_item_name);
      if (tvItemName == null) {
        id = R.id.tv_item_name;
        break missingId;
      }

      TextView tvItemPrice = rootView.findViewById(R.id.tv_item_price);
      if (tvItemPrice == null) {
        id = R.id.tv_item_price;
        break missingId;
      }

      TextView tvItemPriceNewStyle = rootView.findViewById(R.id.tv_item_price_new_style);
      if (tvItemPriceNewStyle == null) {
        id = R.id.tv_item_price_new_style;
        break missingId;
      }

      TextView tvItemRightTag = rootView.findViewById(R.id.tv_item_right_tag);
      if (tvItemRightTag == null) {
        id = R.id.tv_item_right_tag;
        break missingId;
      }

      TextView tvItemTypeName = rootView.findViewById(R.id.tv_item_type_name);
      if (tvItemTypeName == null) {
        id = R.id.tv_item_type_name;
        break missingId;
      }

      TextView tvItemTypeName1 = rootView.findViewById(R.id.tv_item_type_name1);
      if (tvItemTypeName1 == null) {
        id = R.id.tv_item_type_name1;
        break missingId;
      }

      TextView tvPriceSymbol = rootView.findViewById(R.id.tv_price_symbol);
      if (tvPriceSymbol == null) {
        id = R.id.tv_price_symbol;
        break missingId;
      }

      TextView tvPriceSymbol1 = rootView.findViewById(R.id.tv_price_symbol1);
      if (tvPriceSymbol1 == null) {
        id = R.id.tv_price_symbol1;
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new AllianceItemNoTopBinding((RelativeLayout) rootView, itemIv, itemRlTag, itemRvList,
          itemRvListNewStyle, ivLine, llNavigation, rlList, rlListNewStyle, rvLayout, tvItemAddress,
          tvItemDistance, tvItemLeftTag, tvItemLeftTagName, tvItemLefttopTagImg, tvItemName,
          tvItemPrice, tvItemPriceNewStyle, tvItemRightTag, tvItemTypeName, tvItemTypeName1,
          tvPriceSymbol, tvPriceSymbol1);
    }
    // Only the first missing view is reported; fixing it may reveal the next one on a later run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
