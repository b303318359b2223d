/*
 * Builds a typed holder for the item_card_details_layout_v3 layout. Either inflate overload
 * creates the view tree and passes its root to bind, which resolves 23 child views by id and wraps
 * them, with the LinearLayout root, in one object of final fields. Callers then reach the views
 * through those fields instead of repeating lookups. bind creates a binding only after every
 * lookup has succeeded, so the @NonNull fields hold for any instance it makes. A root missing one
 * of the ids ends in a NullPointerException naming that id.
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
 * Holds nothing but the view references taken at bind time, so each binding stays tied to the one
 * view tree it was built from. Inflating again yields a new tree and a new binding.
 */
public final class ItemCardDetailsLayoutV3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btNavigation;

  @NonNull
  public final TextView gotoBt;

  @NonNull
  public final ImageView im;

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
  public final RelativeLayout rlBottomView;

  @NonNull
  public final RelativeLayout rlLeftTag;

  /**
   * Found by id under the root like the other children, so it is a different view from rootView,
   * which is the LinearLayout itself.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final View strut;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvNavigation;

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
   * Stores the arguments without checking them. The non-null guarantee comes from bind, so a
   * caller using this constructor directly must supply every view itself.
   */
  public ItemCardDetailsLayoutV3Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btNavigation, @NonNull TextView gotoBt, @NonNull ImageView im,
      @NonNull ImageView ivTagLeft, @NonNull TextView ivTagLeftText, @NonNull ImageView ivTopTag,
      @NonNull LinearLayout ll, @NonNull LinearLayout llNavigation,
      @NonNull RelativeLayout rlBottomView, @NonNull RelativeLayout rlLeftTag,
      @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvData, @NonNull View strut,
      @NonNull TextView tvAddress, @NonNull TextView tvDiscountName, @NonNull TextView tvNavigation,
      @NonNull TextView tvOilPrice, @NonNull TextView tvOilname, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceName, @NonNull TextView tvTipLogin, @NonNull TextView tvYuan,
      @NonNull View view) {
    this.rootView = rootView;
    this.btNavigation = btNavigation;
    this.gotoBt = gotoBt;
    this.im = im;
    this.ivTagLeft = ivTagLeft;
    this.ivTagLeftText = ivTagLeftText;
    this.ivTopTag = ivTopTag;
    this.ll = ll;
    this.llNavigation = llNavigation;
    this.rlBottomView = rlBottomView;
    this.rlLeftTag = rlLeftTag;
    this.rlRoot = rlRoot;
    this.rvData = rvData;
    this.strut = strut;
    this.tvAddress = tvAddress;
    this.tvDiscountName = tvDiscountName;
    this.tvNavigation = tvNavigation;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardDetailsLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the layout_ attributes of the root element, so the
    // returned root has no layout params until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardDetailsLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than parent, which is
    // what bind expects. When parent is given, it still lets the root's layout attributes become
    // params.
    View root = inflater.inflate(R.layout.item_card_details_layout_v3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardDetailsLayoutV3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one writes id first, so on a failure the break leaves
    // id at the first id, in this order, that the tree lacks. For example, a tree with every view
    // except tv_price and view jumps out at tv_price.
    missingId: {
      id = R.id.bt_navigation;
      RelativeLayout btNavigation = rootView.findViewById(id);
      if (btNavigation == null) {
        break missingId;
      }

      id = R.id.goto_bt;
      TextView gotoBt = rootView.findViewById(id);
      if (gotoBt == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = rootView.findViewById(id);
      if (im == null) {
        break missingId;
      }

      id = R.id.iv_tag_left;
      ImageView ivTagLeft = rootView.findViewById(id);
      if (ivTagLeft == null) {
        break missingId;
      }

      id = R.id.iv_tag_left_text;
      // findViewById is generic, so a view found under this id but of a class other than TextView
      // makes the assignment throw ClassCastException instead of breaking to the missing-id path.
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

      id = R.id.rl_bottom_view;
      RelativeLayout rlBottomView = rootView.findViewById(id);
      if (rlBottomView == null) {
        break missingId;
      }

      id = R.id.rl_left_tag;
      RelativeLayout rlLeftTag = rootView.findViewById(id);
      if (rlLeftTag == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.strut;
      View strut = rootView.findViewById(id);
      if (strut == null) {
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

      id = R.id.tv_navigation;
      TextView tvNavigation = rootView.findViewById(id);
      if (tvNavigation == null) {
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

      // Casting rootView requires the bound root to be a LinearLayout. Any other root type throws
      // ClassCastException, after all children have been found.
      return new ItemCardDetailsLayoutV3Binding((LinearLayout) rootView, btNavigation, gotoBt, im,
          ivTagLeft, ivTagLeftText, ivTopTag, ll, llNavigation, rlBottomView, rlLeftTag, rlRoot,
          rvData, strut, tvAddress, tvDiscountName, tvNavigation, tvOilPrice, tvOilname, tvPrice,
          tvPriceName, tvTipLogin, tvYuan, view);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view, for example ending in id/tv_yuan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
