/*
 * Binds a navigation chooser dialog: a LinearLayout root with three RelativeLayout option rows, a
 * dismiss TextView and two plain views. Both inflate overloads create the tree and pass its root
 * to bind. bind resolves the six children in a fixed order and throws naming the first missing
 * one. A returned binding therefore always holds all six views non-null.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class DialogNavigationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout baiduLayout;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final RelativeLayout gaodeLayout;

  @NonNull
  public final RelativeLayout tencentLayout;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  public DialogNavigationBinding(@NonNull LinearLayout root, @NonNull RelativeLayout baiduLayout,
      @NonNull TextView dismiss, @NonNull RelativeLayout gaodeLayout,
      @NonNull RelativeLayout tencentLayout, @NonNull View view1, @NonNull View view2) {
    this.root = root;
    this.baiduLayout = baiduLayout;
    this.dismiss = dismiss;
    this.gaodeLayout = gaodeLayout;
    this.tencentLayout = tencentLayout;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // container-resolved layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the dialog root itself. It is attached by addView
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The three option rows are looked up as RelativeLayout; a view of another class under these
      // IDs fails the typed assignment with ClassCastException rather than reaching the
      // missing-view path.
      id = R.id.baiduLayout;
      RelativeLayout baiduLayout = rootView.findViewById(id);
      if (baiduLayout == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.gaodeLayout;
      RelativeLayout gaodeLayout = rootView.findViewById(id);
      if (gaodeLayout == null) {
        break missingId;
      }

      id = R.id.tencentLayout;
      RelativeLayout tencentLayout = rootView.findViewById(id);
      if (tencentLayout == null) {
        break missingId;
      }

      // view1 and view2 are typed as plain View, so any widget with these IDs satisfies the check.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown after every lookup has passed.
      return new DialogNavigationBinding((LinearLayout) rootView, baiduLayout, dismiss,
          gaodeLayout, tencentLayout, view1, view2);
    }
    // id names the first lookup in the order baiduLayout, dismiss, gaodeLayout, tencentLayout,
    // view1, view2 that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
