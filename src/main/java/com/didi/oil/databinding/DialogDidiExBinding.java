/*
 * Binds a general dialog layout with a title area, a content area and cancel and submit buttons.
 * Both inflate overloads inflate the layout and pass its root to bind. bind fetches fourteen child
 * views by ID in a fixed order and throws on the first one absent. The root itself is exposed
 * twice, as root and as dialogLayout.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class DialogDidiExBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final FrameLayout iconTitleLayout;

  @NonNull
  public final View iconTitlebg;

  @NonNull
  public final ImageView imgTitleBg;

  @NonNull
  public final View itemBtnSep;

  @NonNull
  public final View ivIcon;

  @NonNull
  public final ImageView ivIconTitle;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView titleTv;

  public DialogDidiExBinding(@NonNull LinearLayout root, @NonNull Button cancelBtn,
      @NonNull LinearLayout dialogLayout, @NonNull FrameLayout iconTitleLayout,
      @NonNull View iconTitlebg, @NonNull ImageView imgTitleBg, @NonNull View itemBtnSep,
      @NonNull View ivIcon, @NonNull ImageView ivIconTitle, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout msgLayout,
      @NonNull Button submitBtn, @NonNull View titleLine, @NonNull TextView titleTv) {
    this.root = root;
    this.cancelBtn = cancelBtn;
    this.dialogLayout = dialogLayout;
    this.iconTitleLayout = iconTitleLayout;
    this.iconTitlebg = iconTitlebg;
    this.imgTitleBg = imgTitleBg;
    this.itemBtnSep = itemBtnSep;
    this.ivIcon = ivIcon;
    this.ivIconTitle = ivIconTitle;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.msgLayout = msgLayout;
    this.submitBtn = submitBtn;
    this.titleLine = titleLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDidiExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDidiExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the dialog root. It is attached through addView only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_didi_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDidiExBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // dialogLayout is the root view itself, not a lookup, so it cannot be missing. It and root
      // end up as the same object. The cast runs here, so a non-LinearLayout root throws
      // ClassCastException before any later lookup.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.iconTitleLayout;
      FrameLayout iconTitleLayout = rootView.findViewById(id);
      if (iconTitleLayout == null) {
        break missingId;
      }

      // iconTitlebg, itemBtnSep, ivIcon and titleLine are typed as plain View, so only their
      // presence is checked, not their widget type.
      id = R.id.iconTitlebg;
      View iconTitlebg = rootView.findViewById(id);
      if (iconTitlebg == null) {
        break missingId;
      }

      id = R.id.imgTitleBg;
      ImageView imgTitleBg = rootView.findViewById(id);
      if (imgTitleBg == null) {
        break missingId;
      }

      id = R.id.item_btn_sep;
      View itemBtnSep = rootView.findViewById(id);
      if (itemBtnSep == null) {
        break missingId;
      }

      // Typed as View despite its name, so any widget with this ID is accepted.
      id = R.id.ivIcon;
      View ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconTitle;
      ImageView ivIconTitle = rootView.findViewById(id);
      if (ivIconTitle == null) {
        break missingId;
      }

      // Both content and title containers must be RelativeLayouts; assigning a view of another
      // class to these typed locals throws ClassCastException.
      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The constructor takes the same root object for both the root and dialogLayout arguments.
      // Code changing either field's view therefore changes the other.
      return new DialogDidiExBinding((LinearLayout) rootView, cancelBtn, dialogLayout,
          iconTitleLayout, iconTitlebg, imgTitleBg, itemBtnSep, ivIcon, ivIconTitle, layoutContent,
          layoutTitle, msgLayout, submitBtn, titleLine, titleTv);
    }
    // id is the first ID in lookup order whose view was not found, from cancel_btn through
    // title_tv. Only that one is reported even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
