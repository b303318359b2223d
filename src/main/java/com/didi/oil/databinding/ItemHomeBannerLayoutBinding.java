/*
 * Creates or wraps the item_home_banner_layout view tree and exposes its RelativeLayout root and
 * one RecyclerBanner child. Both inflate paths end in bind, which builds the binding only when the
 * list_banner id is found. Otherwise it throws a NullPointerException naming that id.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.oil.utils.RecyclerBanner;

public final class ItemHomeBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerBanner listBanner;

  public ItemHomeBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerBanner listBanner) {
    this.rootView = rootView;
    this.listBanner = listBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards returns the layout root itself for bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_banner;
      RecyclerBanner listBanner = rootView.findViewById(id);
      if (listBanner == null) {
        break missingId;
      }

      // With a single lookup, reaching this line means listBanner is set. The cast still needs the
      // root to be a RelativeLayout.
      return new ItemHomeBannerLayoutBinding((RelativeLayout) rootView, listBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
