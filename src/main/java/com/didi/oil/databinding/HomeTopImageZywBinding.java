/*
 * Inflates or wraps the home_top_image_zyw layout and returns an object holding its RelativeLayout
 * root, a close ImageView and a RecyclerBanner. Both inflate overloads end in bind, which looks up
 * each child by id and throws if either is absent, so every field of a binding that bind builds is
 * non-null.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.oil.utils.RecyclerBanner;

public final class HomeTopImageZywBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerBanner topImage;

  public HomeTopImageZywBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerBanner topImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopImageZywBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopImageZywBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding afterwards, makes inflate return the
    // layout's own root, which bind needs, while parent still supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_top_image_zyw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopImageZywBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw, with id still set to
    // the id that was missing.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_image;
      RecyclerBanner topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      return new HomeTopImageZywBinding((RelativeLayout) rootView, ivClose, topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
