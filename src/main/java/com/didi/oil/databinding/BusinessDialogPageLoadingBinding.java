/*
 * Binds the loading dialog layout, a LinearLayout root holding a close image, a progress bar and a
 * progress text. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by ID and throws if any is absent, so a returned binding holds all four views
 * non-null.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class BusinessDialogPageLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivLoadingClose;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView progressText;

  public BusinessDialogPageLoadingBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivLoadingClose, @NonNull ProgressBar progressBar1,
      @NonNull TextView progressText) {
    this.root = root;
    this.ivLoadingClose = ivLoadingClose;
    this.progressBar1 = progressBar1;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BusinessDialogPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved against any container
    // and nothing is attached. The caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessDialogPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it, while the
    // inflater is told not to attach. Attaching through addView afterwards keeps the returned view
    // the inflated root rather than the parent. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.business_dialog_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessDialogPageLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_loading_close;
      ImageView ivLoadingClose = rootView.findViewById(id);
      if (ivLoadingClose == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type fails here
      // with ClassCastException, after all three lookups have succeeded.
      return new BusinessDialogPageLoadingBinding((LinearLayout) rootView, ivLoadingClose,
          progressBar1, progressText);
    }
    // Reached only through a break. id then holds the first ID whose lookup returned null, and
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
