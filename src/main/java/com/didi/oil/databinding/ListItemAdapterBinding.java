/*
 * Binds the list_item_adapter tree: a FrameLayout root holding five TextViews with ids
 * item_tv_name_0 through item_tv_name_4. inflate creates the tree and delegates to bind. bind
 * looks the five views up in index order and builds the instance only when all of them are
 * present.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ListItemAdapterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView itemTvName0;

  @NonNull
  public final TextView itemTvName1;

  @NonNull
  public final TextView itemTvName2;

  @NonNull
  public final TextView itemTvName3;

  @NonNull
  public final TextView itemTvName4;

  public ListItemAdapterBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTvName0,
      @NonNull TextView itemTvName1, @NonNull TextView itemTvName2, @NonNull TextView itemTvName3,
      @NonNull TextView itemTvName4) {
    this.rootView = rootView;
    this.itemTvName0 = itemTvName0;
    this.itemTvName1 = itemTvName1;
    this.itemTvName2 = itemTvName2;
    this.itemTvName3 = itemTvName3;
    this.itemTvName4 = itemTvName4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params, while attachment is left to addView. Calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the lookup in progress, so the break leaves it naming the missing view. For
    // example, if item_tv_name_2 is absent, names 0 and 1 are found and id is item_tv_name_2 at
    // the break. The message names it, and names 3 and 4 are never looked up.
    missingId: {
      id = R.id.item_tv_name_0;
      TextView itemTvName0 = rootView.findViewById(id);
      if (itemTvName0 == null) {
        break missingId;
      }

      id = R.id.item_tv_name_1;
      TextView itemTvName1 = rootView.findViewById(id);
      if (itemTvName1 == null) {
        break missingId;
      }

      id = R.id.item_tv_name_2;
      TextView itemTvName2 = rootView.findViewById(id);
      if (itemTvName2 == null) {
        break missingId;
      }

      id = R.id.item_tv_name_3;
      TextView itemTvName3 = rootView.findViewById(id);
      if (itemTvName3 == null) {
        break missingId;
      }

      id = R.id.item_tv_name_4;
      TextView itemTvName4 = rootView.findViewById(id);
      if (itemTvName4 == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. The five TextViews may sit anywhere below
      // it, since findViewById searches the whole subtree.
      return new ListItemAdapterBinding((FrameLayout) rootView, itemTvName0, itemTvName1,
          itemTvName2, itemTvName3, itemTvName4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
