/*
 * Binds the views of the item_home_top_layout resource into one object with a public final field
 * per view: a RelativeLayout root holding 21 image, text, layout, list and plain views. Callers
 * either use an inflate overload, which inflates the resource and passes its root to bind, or call
 * bind directly on a root they have already inflated. bind resolves every child by ID once, so
 * later code reads fields instead of repeating lookups. It fails fast, naming the first ID it
 * cannot find. An instance holds nothing but these references, and they are fixed at construction.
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

public final class ItemHomeTopLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind finds every other field by
   * searching from this view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivTagLeft;

  /**
   * Typed as a TextView even though its prefix matches the image fields, so bind needs a TextView
   * under iv_tag_left_text. A different widget there makes the assignment in bind throw
   * ClassCastException; ivTopText is the reverse case, an ImageView.
   */
  @NonNull
  public final TextView ivTagLeftText;

  @NonNull
  public final ImageView ivTopTag;

  @NonNull
  public final ImageView ivTopText;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final RelativeLayout rlLeftTag;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Only exposed here; this class sets no adapter or layout manager on the list.
   */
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

  /**
   * Typed as a plain View, so any widget carrying R.id.view satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Stores the references without checking them. bind rejects a missing view before it reaches
   * this constructor, so a direct caller must supply non-null views itself.
   */
  public ItemHomeTopLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNavigation, @NonNull ImageView ivTagLeft,
      @NonNull TextView ivTagLeftText, @NonNull ImageView ivTopTag, @NonNull ImageView ivTopText,
      @NonNull LinearLayout ll, @NonNull LinearLayout llNavigation,
      @NonNull RelativeLayout rlLeftTag, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvData, @NonNull TextView tvAddress, @NonNull TextView tvDiscountName,
      @NonNull TextView tvDistance, @NonNull TextView tvOilPrice, @NonNull TextView tvOilname,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceName, @NonNull TextView tvTipLogin,
      @NonNull TextView tvYuan, @NonNull View view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNavigation = ivNavigation;
    this.ivTagLeft = ivTagLeft;
    this.ivTagLeftText = ivTagLeftText;
    this.ivTopTag = ivTopTag;
    this.ivTopText = ivTopText;
    this.ll = ll;
    this.llNavigation = llNavigation;
    this.rlLeftTag = rlLeftTag;
    this.rlRoot = rlRoot;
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

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are built for it.
   * Attachment is always done separately by addView, and only when attachToParent is true; in that
   * case parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopLayoutBinding bind(@NonNull View rootView) {
    // Before each lookup, the step stores its ID in id, so a break out of the labeled block leaves
    // id naming the first view not found. For example, if iv_back and iv_navigation exist but
    // iv_tag_left does not, id holds R.id.iv_tag_left and the IDs after it are never searched.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.iv_top_text;
      ImageView ivTopText = rootView.findViewById(id);
      if (ivTopText == null) {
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

      // Reached only when all 21 lookups succeed. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ItemHomeTopLayoutBinding((RelativeLayout) rootView, ivBack, ivNavigation,
          ivTagLeft, ivTagLeftText, ivTopTag, ivTopText, ll, llNavigation, rlLeftTag, rlRoot, rvData,
          tvAddress, tvDiscountName, tvDistance, tvOilPrice, tvOilname, tvPrice, tvPriceName,
          tvTipLogin, tvYuan, view);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
