/*
 * Binds the home_alert_popup layout: a LinearLayout root that holds a close image and a background
 * image. inflate creates the tree and passes its root to bind. bind checks img_close first, then
 * iv_bg, and throws a NullPointerException naming the first one it cannot find.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomeAlertPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView backgroundImage;

  public HomeAlertPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAlertPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAlertPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root takes its layout params from it but stays detached until
    // addView, so bind always receives the LinearLayout root.
    View root = inflater.inflate(R.layout.home_alert_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAlertPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the IDs: img_close becomes closeImage and iv_bg becomes
      // backgroundImage.
      id = R.id.img_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new HomeAlertPopupBinding((LinearLayout) rootView, closeImage, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
