/*
 * Gives typed access to the six TextViews of the upgrade_popup layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * each TextView by ID and builds the binding only if all six are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class UpgradePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNr;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpgrade;

  @NonNull
  public final TextView txtVersionname;

  public UpgradePopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtContent, @NonNull TextView txtNr, @NonNull TextView txtTitle,
      @NonNull TextView txtUpgrade, @NonNull TextView txtVersionname) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtContent = txtContent;
    this.txtNr = txtNr;
    this.txtTitle = txtTitle;
    this.txtUpgrade = txtUpgrade;
    this.txtVersionname = txtVersionname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root itself is returned; a non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.upgrade_popup, parent, false);
    // Attaching is done manually. attachToParent true needs a non-null parent, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup leaves it naming the missing view at the break. If txt_title
      // is absent, for example, the three lookups before it succeed and the exception names
      // txt_title.
      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_nr;
      TextView txtNr = rootView.findViewById(id);
      if (txtNr == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_upgrade;
      TextView txtUpgrade = rootView.findViewById(id);
      if (txtUpgrade == null) {
        break missingId;
      }

      id = R.id.txt_versionname;
      TextView txtVersionname = rootView.findViewById(id);
      if (txtVersionname == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new UpgradePopupBinding((ConstraintLayout) rootView, txtCancel, txtContent, txtNr,
          txtTitle, txtUpgrade, txtVersionname);
    }
    // getResourceName yields the package:type/entry name for the message and throws
    // Resources.NotFoundException if id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
