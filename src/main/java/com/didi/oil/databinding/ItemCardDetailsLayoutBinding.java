/*
 * Turns an inflated item card details layout into a holder of typed view references. The two
 * inflate methods build the view tree from the layout resource and pass it to bind. Bind looks up
 * twenty-two child views by ID in a fixed order and hands them, with the root, to the constructor.
 * Every reference is final and set once, so the binding reflects the tree as it stood at bind
 * time, and callers read the public fields directly. If any ID is absent, binding stops with an
 * exception that names the missing resource, and no partial binding is returned.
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

/**
 * The type Item card details layout binding.
 */
public final class ItemCardDetailsLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btNavigation;

  @NonNull
  public final TextView gotoBt;

  @NonNull
  public final RelativeLayout itemRlTag;

  @NonNull
  public final RecyclerView itemRvList;

  @NonNull
  public final RecyclerView itemRvListNewStyle;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final RelativeLayout rlBottomView;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlListNewStyle;

  @NonNull
  public final RelativeLayout rvLayout;

  /**
   * Held as a plain View, so only View members are usable without a cast.
   */
  @NonNull
  public final View strut;

  @NonNull
  public final TextView tvItemAddress;

  @NonNull
  public final TextView tvItemDistance;

  @NonNull
  public final TextView tvItemLeftTag;

  @NonNull
  public final ImageView tvItemLefttopTagImg;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemPriceNewStyle;

  @NonNull
  public final TextView tvItemTypeName;

  @NonNull
  public final TextView tvItemTypeName1;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvPriceSymbol1;

  /**
   * Stores the given references without any lookup or null check; bind is the path that guarantees
   * each one was found under the root, so a direct caller must supply matching views itself.
   */
  public ItemCardDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btNavigation, @NonNull TextView gotoBt, @NonNull RelativeLayout itemRlTag,
      @NonNull RecyclerView itemRvList, @NonNull RecyclerView itemRvListNewStyle,
      @NonNull LinearLayout llNavigation, @NonNull RelativeLayout rlBottomView,
      @NonNull RelativeLayout rlList, @NonNull RelativeLayout rlListNewStyle,
      @NonNull RelativeLayout rvLayout, @NonNull View strut, @NonNull TextView tvItemAddress,
      @NonNull TextView tvItemDistance, @NonNull TextView tvItemLeftTag,
      @NonNull ImageView tvItemLefttopTagImg, @NonNull TextView tvItemName,
      @NonNull TextView tvItemPrice, @NonNull TextView tvItemPriceNewStyle,
      @NonNull TextView tvItemTypeName, @NonNull TextView tvItemTypeName1,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvPriceSymbol1) {
    this.rootView = rootView;
    this.btNavigation = btNavigation;
    this.gotoBt = gotoBt;
    this.itemRlTag = itemRlTag;
    this.itemRvList = itemRvList;
    this.itemRvListNewStyle = itemRvListNewStyle;
    this.llNavigation = llNavigation;
    this.rlBottomView = rlBottomView;
    this.rlList = rlList;
    this.rlListNewStyle = rlListNewStyle;
    this.rvLayout = rvLayout;
    this.strut = strut;
    this.tvItemAddress = tvItemAddress;
    this.tvItemDistance = tvItemDistance;
    this.tvItemLeftTag = tvItemLeftTag;
    this.tvItemLefttopTagImg = tvItemLefttopTagImg;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
    this.tvItemPriceNewStyle = tvItemPriceNewStyle;
    this.tvItemTypeName = tvItemTypeName;
    this.tvItemTypeName1 = tvItemTypeName1;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvPriceSymbol1 = tvPriceSymbol1;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate item card details layout binding.
   *
   * @param inflater the inflater
   * @return the item card details layout binding
   */
  @NonNull
  public static ItemCardDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's own layout attributes are not turned into params until some container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate item card details layout binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the item card details layout binding
   */
  @NonNull
  public static ItemCardDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // always the layout root rather than the parent; the parent is still used to generate the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_card_details_layout, parent, false);
    // Passing attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached.
    return bind(root);
  }

  /**
   * Bind item card details layout binding.
   *
   * @param rootView the root view
   * @return the item card details layout binding
   */
  @NonNull
  public static ItemCardDetailsLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried so the failure path after the labeled block can report exactly which
    // lookup came back null.
    int id;
    // Any break leaves this block before the constructor call and falls through to the exception.
    // For example, if goto_bt is absent, id still equals R.id.goto_bt at the break, so the message
    // names that resource and no later IDs are looked up.
    missingId: {
      id = R.id.bt_navigation;
      TextView btNavigation = rootView.findViewById(id);
      if (btNavigation == null) {
        break missingId;
      }

      id = R.id.goto_bt;
      TextView gotoBt = rootView.findViewById(id);
      if (gotoBt == null) {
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

      id = R.id.ll_navigation;
      LinearLayout llNavigation = rootView.findViewById(id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.rl_bottom_view;
      RelativeLayout rlBottomView = rootView.findViewById(id);
      if (rlBottomView == null) {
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

      // Looked up as a plain View, so this lookup succeeds whatever widget class the layout
      // declares for this ID.
      id = R.id.strut;
      View strut = rootView.findViewById(id);
      if (strut == null) {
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

      id = R.id.tv_item_lefttop_tag_img;
      ImageView tvItemLefttopTagImg = rootView.findViewById(id);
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

      id = R.id.tv_item_price_new_style;
      TextView tvItemPriceNewStyle = rootView.findViewById(id);
      if (tvItemPriceNewStyle == null) {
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

      // Reached only when all twenty-two lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemCardDetailsLayoutBinding((RelativeLayout) rootView, btNavigation, gotoBt,
          itemRlTag, itemRvList, itemRvListNewStyle, llNavigation, rlBottomView, rlList,
          rlListNewStyle, rvLayout, strut, tvItemAddress, tvItemDistance, tvItemLeftTag,
          tvItemLefttopTagImg, tvItemName, tvItemPrice, tvItemPriceNewStyle, tvItemTypeName,
          tvItemTypeName1, tvPriceSymbol, tvPriceSymbol1);
    }
    // Converts the numeric ID into its full resource name, in package:type/entry form, for the
    // message; Resources throws NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
