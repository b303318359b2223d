/*
 * Binds the redenvelope_popup layout, which has a ConstraintLayout root holding three images, a
 * LinearLayout and a RecyclerView, each reached through a typed field. An instance is built only
 * by bind, called directly or after inflate builds the tree from the layout resource. bind stops
 * at the first id it cannot find and throws, so no field of a built instance is null.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class RedenvelopePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgRedeBg;

  @NonNull
  public final ImageView imgSx;

  /**
   * Found under the id linearlayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView redeList;

  public RedenvelopePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgRedeBg, @NonNull ImageView imgSx, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView redeList) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgRedeBg = imgRedeBg;
    this.imgSx = imgSx;
    this.linearLayout = linearLayout;
    this.redeList = redeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedenvelopePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedenvelopePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; attaching happens afterwards through
    // addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.redenvelope_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedenvelopePopupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // The five lookups run in the order img_close, img_rede_bg, img_sx, linearlayout, rede_list;
    // each miss breaks out with id set to that view, so the first miss decides the message.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_rede_bg;
      ImageView imgRedeBg = rootView.findViewById(id);
      if (imgRedeBg == null) {
        break missingId;
      }

      id = R.id.img_sx;
      ImageView imgSx = rootView.findViewById(id);
      if (imgSx == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rede_list;
      RecyclerView redeList = rootView.findViewById(id);
      if (redeList == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after all five children were found.
      return new RedenvelopePopupBinding((ConstraintLayout) rootView, imgClose, imgRedeBg, imgSx,
          linearLayout, redeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
