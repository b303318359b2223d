/*
 * Binds the six required child views of home_journey_list_item_member to final fields. inflate
 * builds the tree and calls bind. bind finds bt_action, journey_item_root, tv_action,
 * tv_corner_tag, tv_price and tv_top_desc in that order, stopping with a NullPointerException at
 * the first one absent.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomeJourneyListItemMemberBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A Button here, while the normal item binding types its bt_action as ImageView, so code shared
   * across both item layouts cannot treat the two fields as one type.
   */
  @NonNull
  public final Button btAction;

  /**
   * Found with findViewById, which also tests the root itself, so this is the root object when the
   * root carries the id journey_item_root.
   */
  @NonNull
  public final RelativeLayout journeyItemRoot;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCornerTag;

  @NonNull
  public final TextView tvPrice;

  /**
   * Despite the tv prefix this is an ImageView; the cast in bind fails if the layout puts a
   * TextView at tv_top_desc.
   */
  @NonNull
  public final ImageView tvTopDesc;

  public HomeJourneyListItemMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btAction, @NonNull RelativeLayout journeyItemRoot,
      @NonNull TextView tvAction, @NonNull TextView tvCornerTag, @NonNull TextView tvPrice,
      @NonNull ImageView tvTopDesc) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.journeyItemRoot = journeyItemRoot;
    this.tvAction = tvAction;
    this.tvCornerTag = tvCornerTag;
    this.tvPrice = tvPrice;
    this.tvTopDesc = tvTopDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeJourneyListItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeJourneyListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_journey_list_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeJourneyListItemMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first missing id and no later lookups run.
    missingId: {
      id = R.id.bt_action;
      Button btAction = (Button) rootView.findViewById(id);
      if (btAction == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_top_desc;
      ImageView tvTopDesc = (ImageView) rootView.findViewById(id);
      if (tvTopDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a RelativeLayout, even
      // after all six children were found.
      return new HomeJourneyListItemMemberBinding((RelativeLayout) rootView, btAction,
          journeyItemRoot, tvAction, tvCornerTag, tvPrice, tvTopDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
