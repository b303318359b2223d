/*
 * Binds the views of the xr_card_list_top_layout resource to typed fields: a RelativeLayout root
 * holding a RecyclerView and a background ImageView. Both inflate overloads build the view tree
 * and pass it to bind, which looks up each child by id and creates the binding. getRoot returns
 * that root so the caller can place it.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class XrCardListTopLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemRvList;

  @NonNull
  public final ImageView ivBg;

  public XrCardListTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemRvList, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.itemRvList = itemRvList;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XrCardListTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XrCardListTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the root to parent by
    // hand, so the layout params still come from parent. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.xr_card_list_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XrCardListTopLayoutBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view for the error message
    int id;
    // The labeled block lets each failed lookup break out with id still set to that view, so the
    // error names the first missing one. Reaching the return means both views were found.
    missingId: {
      id = R.id.item_rv_list;
      RecyclerView itemRvList = rootView.findViewById(id);
      if (itemRvList == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast needs the given root to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new XrCardListTopLayoutBinding((RelativeLayout) rootView, itemRvList, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
