/*
 * Binds the item_rede_layout resource, a ConstraintLayout root holding six TextViews, to final
 * fields that callers fill with text. inflate overloads inflate the resource and hand the root to
 * bind. bind can also wrap a root inflated elsewhere, and it throws as soon as one required ID is
 * absent. Nothing here sets text or visibility; the class only holds references.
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

public final class ItemRedeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtConditions;

  @NonNull
  public final TextView txtRedename;

  @NonNull
  public final TextView txtSubscript;

  @NonNull
  public final TextView txtTerm;

  @NonNull
  public final TextView txtUnit;

  public ItemRedeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtAmount,
      @NonNull TextView txtConditions, @NonNull TextView txtRedename, @NonNull TextView txtSubscript,
      @NonNull TextView txtTerm, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.txtAmount = txtAmount;
    this.txtConditions = txtConditions;
    this.txtRedename = txtRedename;
    this.txtSubscript = txtSubscript;
    this.txtTerm = txtTerm;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then calls addView when attachToParent is true.
    // A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rede_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeLayoutBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order: txt_amount, txt_conditions, txt_redename, txt_subscript,
    // txt_term, txt_unit. If txt_amount is found but txt_conditions is not, id is left as
    // R.id.txt_conditions and the last four IDs are never searched.
    int id;
    missingId: {
      id = R.id.txt_amount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_conditions;
      TextView txtConditions = rootView.findViewById(id);
      if (txtConditions == null) {
        break missingId;
      }

      id = R.id.txt_redename;
      TextView txtRedename = rootView.findViewById(id);
      if (txtRedename == null) {
        break missingId;
      }

      id = R.id.txt_subscript;
      TextView txtSubscript = rootView.findViewById(id);
      if (txtSubscript == null) {
        break missingId;
      }

      id = R.id.txt_term;
      TextView txtTerm = rootView.findViewById(id);
      if (txtTerm == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = rootView.findViewById(id);
      if (txtUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemRedeLayoutBinding((ConstraintLayout) rootView, txtAmount, txtConditions,
          txtRedename, txtSubscript, txtTerm, txtUnit);
    }
    // Converts the integer ID to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
