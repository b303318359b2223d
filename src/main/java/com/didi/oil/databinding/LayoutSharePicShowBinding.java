/*
 * Binds the layout_share_pic_show tree, holding its ConstraintLayout root and the single
 * share_pic_iv ImageView. inflate builds the tree and hands it to bind, which resolves the child
 * by id before constructing the instance.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class LayoutSharePicShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sharePicIv;

  public LayoutSharePicShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sharePicIv) {
    this.rootView = rootView;
    this.sharePicIv = sharePicIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePicShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePicShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params without attaching
    // it. The explicit addView then attaches the root only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_share_pic_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePicShowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.share_pic_iv;
      ImageView sharePicIv = rootView.findViewById(id);
      if (sharePicIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type fails
      // with a ClassCastException rather than with the missing-view error.
      return new LayoutSharePicShowBinding((ConstraintLayout) rootView, sharePicIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
