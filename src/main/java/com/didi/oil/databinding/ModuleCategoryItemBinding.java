/*
 * Binds the module_category_item tree, holding its RelativeLayout root and the category_label_text
 * TextView. inflate builds the tree and passes it to bind, which resolves the text view by id
 * before constructing the instance.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ModuleCategoryItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView categoryLabelText;

  public ModuleCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryLabelText) {
    this.rootView = rootView;
    this.categoryLabelText = categoryLabelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent without being attached by the inflater. The
    // addView below attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCategoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_label_text;
      TextView categoryLabelText = rootView.findViewById(id);
      if (categoryLabelText == null) {
        break missingId;
      }

      return new ModuleCategoryItemBinding((RelativeLayout) rootView, categoryLabelText);
    }
    // This line is reached only through the break, so id here is category_label_text, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
