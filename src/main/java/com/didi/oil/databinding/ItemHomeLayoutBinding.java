/*
 * Binds the item_home_layout tree. inflate produces the tree, and bind resolves an ImageView and
 * two TextViews below its RelativeLayout root, holding them in final fields for callers. If any of
 * the three ids is missing, bind stops with a NullPointerException, so a binding it returns has
 * all views set.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ItemHomeLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTxSub;

  @NonNull
  public final TextView itemTxt;

  public ItemHomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImg,
      @NonNull TextView itemTxSub, @NonNull TextView itemTxt) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemTxSub = itemTxSub;
    this.itemTxt = itemTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value as the new root, not parent. The
    // manual addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. So if item_img is present but item_tx_sub is not, the
    // exception names item_tx_sub, and item_txt is never looked up.
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_tx_sub;
      TextView itemTxSub = rootView.findViewById(id);
      if (itemTxSub == null) {
        break missingId;
      }

      id = R.id.item_txt;
      TextView itemTxt = rootView.findViewById(id);
      if (itemTxt == null) {
        break missingId;
      }

      return new ItemHomeLayoutBinding((RelativeLayout) rootView, itemImg, itemTxSub, itemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
