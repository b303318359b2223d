/*
 * Binds the image, text and badge views of a bottom-item layout that is inflated straight into a
 * caller's container. The container itself becomes the binding root. inflate adds the layout's
 * views to the parent and then binds from the parent. bind can also be called on any container
 * that already holds those three views.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ModuleWidgetLayoutBottomItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView badge;

  public ModuleWidgetLayoutBottomItemBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull TextView badge) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.badge = badge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleWidgetLayoutBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException whose message is just "parent", before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they become the parent's
    // own children.
    inflater.inflate(R.layout.module_widget_layout_bottom_item, parent);
    // Binds from parent rather than from the inflated view, so rootView and getRoot() are the
    // caller's container.
    return bind(parent);
  }

  @NonNull
  public static ModuleWidgetLayoutBottomItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The badge is found by the id tv_badge, which differs from the field name.
      id = R.id.tv_badge;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      return new ModuleWidgetLayoutBottomItemBinding(rootView, image, text, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
