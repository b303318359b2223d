/*
 * Wraps an inflated list-item layout: a RelativeLayout root holding an icon, two RecyclerViews,
 * several container layouts and many text views. The text views include paired variants such as
 * itemPrice and itemPriceNewStyle, and priceSymbol and priceSymbol1. Both inflate methods end in
 * bind, which finds 22 children in a fixed order before it builds the binding. Every pair member
 * must exist in the layout, because bind requires each id on its own. Callers read and fill the
 * views through the public fields, and the views are looked up only once.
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

public final class NewhomeListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by the id item_iv; many fields here have names that differ from their ids, so check bind
   * when renaming.
   */
  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final RelativeLayout itemTagLayout;

  /**
   * Bound from item_rv_list, while itemListNewStyle below comes from item_rv_list_new_style; bind
   * needs both to be present.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView itemListNewStyle;

  /**
   * Bound from ll_navigation.
   */
  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final RelativeLayout listNewStyleLayout;

  @NonNull
  public final RelativeLayout rvLayout;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final TextView itemDistance;

  @NonNull
  public final TextView itemLeftTag;

  @NonNull
  public final TextView itemLeftTagName;

  /**
   * Its id begins with tv_, tv_item_lefttop_tag_img, but the view must be an ImageView, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView itemLeftTopTagImg;

  @NonNull
  public final TextView itemLeftTopTagText;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemPriceNewStyle;

  @NonNull
  public final TextView itemRightTag;

  @NonNull
  public final TextView itemTypeName;

  /**
   * Comes from tv_item_type_name1, a second view separate from itemTypeName.
   */
  @NonNull
  public final TextView itemTypeName1;

  @NonNull
  public final TextView priceSymbol;

  /**
   * Comes from tv_price_symbol1, a second view separate from priceSymbol.
   */
  @NonNull
  public final TextView priceSymbol1;

  /**
   * Only stores the views it is given and checks none of them, so a caller that bypasses bind must
   * pass non-null views to keep the annotations true.
   */
  public NewhomeListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemIcon,
      @NonNull RelativeLayout itemTagLayout, @NonNull RecyclerView itemList,
      @NonNull RecyclerView itemListNewStyle, @NonNull LinearLayout navigationLayout,
      @NonNull RelativeLayout listLayout, @NonNull RelativeLayout listNewStyleLayout,
      @NonNull RelativeLayout rvLayout, @NonNull TextView itemAddress,
      @NonNull TextView itemDistance, @NonNull TextView itemLeftTag,
      @NonNull TextView itemLeftTagName, @NonNull ImageView itemLeftTopTagImg,
      @NonNull TextView itemLeftTopTagText, @NonNull TextView itemName,
      @NonNull TextView itemPrice, @NonNull TextView itemPriceNewStyle,
      @NonNull TextView itemRightTag, @NonNull TextView itemTypeName,
      @NonNull TextView itemTypeName1, @NonNull TextView priceSymbol,
      @NonNull TextView priceSymbol1) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemTagLayout = itemTagLayout;
    this.itemList = itemList;
    this.itemListNewStyle = itemListNewStyle;
    this.navigationLayout = navigationLayout;
    this.listLayout = listLayout;
    this.listNewStyleLayout = listNewStyleLayout;
    this.rvLayout = rvLayout;
    this.itemAddress = itemAddress;
    this.itemDistance = itemDistance;
    this.itemLeftTag = itemLeftTag;
    this.itemLeftTagName = itemLeftTagName;
    this.itemLeftTopTagImg = itemLeftTopTagImg;
    this.itemLeftTopTagText = itemLeftTopTagText;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemPriceNewStyle = itemPriceNewStyle;
    this.itemRightTag = itemRightTag;
    this.itemTypeName = itemTypeName;
    this.itemTypeName1 = itemTypeName1;
    this.priceSymbol = priceSymbol;
    this.priceSymbol1 = priceSymbol1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewhomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewhomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this point; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.newhome_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewhomeListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById also checks rootView itself and returns the first match in its subtree, so if
      // two views share an id, only the first is bound.
      id = R.id.item_iv;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_rl_tag;
      RelativeLayout itemTagLayout = rootView.findViewById(id);
      if (itemTagLayout == null) {
        break missingId;
      }

      id = R.id.item_rv_list;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.item_rv_list_new_style;
      RecyclerView itemListNewStyle = rootView.findViewById(id);
      if (itemListNewStyle == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RelativeLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.rl_list_new_style;
      RelativeLayout listNewStyleLayout = rootView.findViewById(id);
      if (listNewStyleLayout == null) {
        break missingId;
      }

      id = R.id.rv_layout;
      RelativeLayout rvLayout = rootView.findViewById(id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_address;
      TextView itemAddress = rootView.findViewById(id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_distance;
      TextView itemDistance = rootView.findViewById(id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_left_tag;
      TextView itemLeftTag = rootView.findViewById(id);
      if (itemLeftTag == null) {
        break missingId;
      }

      id = R.id.tv_item_left_tag_name;
      TextView itemLeftTagName = rootView.findViewById(id);
      if (itemLeftTagName == null) {
        break missingId;
      }

      id = R.id.tv_item_lefttop_tag_img;
      ImageView itemLeftTopTagImg = rootView.findViewById(id);
      if (itemLeftTopTagImg == null) {
        break missingId;
      }

      id = R.id.tv_item_lefttop_tag_text;
      TextView itemLeftTopTagText = rootView.findViewById(id);
      if (itemLeftTopTagText == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // For example, if every lookup before it succeeds but tv_item_price is absent, id is
      // R.id.tv_item_price, and the message ends in id/tv_item_price.
      id = R.id.tv_item_price;
      TextView itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_price_new_style;
      TextView itemPriceNewStyle = rootView.findViewById(id);
      if (itemPriceNewStyle == null) {
        break missingId;
      }

      id = R.id.tv_item_right_tag;
      TextView itemRightTag = rootView.findViewById(id);
      if (itemRightTag == null) {
        break missingId;
      }

      id = R.id.tv_item_type_name;
      TextView itemTypeName = rootView.findViewById(id);
      if (itemTypeName == null) {
        break missingId;
      }

      id = R.id.tv_item_type_name1;
      TextView itemTypeName1 = rootView.findViewById(id);
      if (itemTypeName1 == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView priceSymbol = rootView.findViewById(id);
      if (priceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol1;
      TextView priceSymbol1 = rootView.findViewById(id);
      if (priceSymbol1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, which is checked by this cast only after all 22
      // children were found.
      return new NewhomeListItemBinding((RelativeLayout) rootView, itemIcon, itemTagLayout,
          itemList, itemListNewStyle, navigationLayout, listLayout, listNewStyleLayout, rvLayout,
          itemAddress, itemDistance, itemLeftTag, itemLeftTagName, itemLeftTopTagImg,
          itemLeftTopTagText, itemName, itemPrice, itemPriceNewStyle, itemRightTag, itemTypeName,
          itemTypeName1, priceSymbol, priceSymbol1);
    }
    // The message is the resource name in "package:type/entry" form, which is readable when the
    // app crashes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
