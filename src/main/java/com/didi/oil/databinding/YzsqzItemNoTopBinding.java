/*
 * Holds typed references to the views of the yzsqz_item_no_top layout so callers avoid repeated
 * lookups. Callers either inflate the layout, which then goes through bind, or call bind on a view
 * that is already inflated. bind looks up twenty-two child views by ID in a fixed order and passes
 * them, with the root, to the constructor, which only stores them in final fields. The root must
 * be a RelativeLayout and every listed ID must be present; otherwise bind throws an exception
 * naming the first missing ID.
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

public final class YzsqzItemNoTopBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind sets it by casting the view it was given, so it is
   * that same object and not a child found by ID.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final RelativeLayout itemRlTag;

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
  public final ImageView tvItemLefttopTagImg;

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
   * Only stores the references and does no lookup or check, so direct callers must supply views
   * that already belong to this layout. The parameter order matches the argument order used in
   * bind.
   */
  public YzsqzItemNoTopBinding(@NonNull RelativeLayout root, @NonNull ImageView itemIv,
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
    this.root = root;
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

  /**
   * Satisfies ViewBinding by returning the root field, which a caller can pass to setContentView
   * or attach elsewhere.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static YzsqzItemNoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because that branch calls addView
   * on it.
   */
  @NonNull
  public static YzsqzItemNoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params from it. Passing false
    // stops the inflater from adding the view, and attaching is done separately below.
    View root = inflater.inflate(R.layout.yzsqz_item_no_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflation paths end in bind, so a layout missing an expected ID fails here too.
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required ID is not found under rootView, and
   * ClassCastException when rootView itself is not a RelativeLayout.
   */
  @NonNull
  public static YzsqzItemNoTopBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup sets id first and breaks out on null, so the first missing view in this fixed
    // order stops the scan and only one ID is reported. For example, if both item_iv and
    // tv_price_symbol1 are missing, only item_iv is named.
    missingId: {
      id = R.id.item_iv;
      // findViewById searches rootView and its descendants; each declared local type relies on the
      // layout using a matching view class for that ID.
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

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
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

      // Reached only when all twenty-two lookups succeeded. The cast assumes the view passed to
      // bind is a RelativeLayout.
      return new YzsqzItemNoTopBinding((RelativeLayout) rootView, itemIv, itemRlTag, itemRvList,
          itemRvListNewStyle, ivLine, llNavigation, rlList, rlListNewStyle, rvLayout,
          tvItemAddress, tvItemDistance, tvItemLeftTag, tvItemLeftTagName, tvItemLefttopTagImg,
          tvItemName, tvItemPrice, tvItemPriceNewStyle, tvItemRightTag, tvItemTypeName,
          tvItemTypeName1, tvPriceSymbol, tvPriceSymbol1);
    }
    // Turns the numeric ID into its full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception from inflate as well as from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
