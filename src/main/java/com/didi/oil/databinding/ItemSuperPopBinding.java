/*
 * Wraps the item_super_pop layout, whose root is a ConstraintLayout, holding one image view and
 * six text views in final typed fields. Both inflate overloads end in bind, and bind can also take
 * a view inflated elsewhere. Each child is found by id once, up front, so later code reads the
 * fields without searching again.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ItemSuperPopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root view itself and passes it for both
   * constructor arguments, so no separate child is looked up for this field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivLq;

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

  public ItemSuperPopBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView ivLq, @NonNull TextView txtAmount, @NonNull TextView txtConditions,
      @NonNull TextView txtRedename, @NonNull TextView txtSubscript, @NonNull TextView txtTerm,
      @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivLq = ivLq;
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
  public static ItemSuperPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent, while
    // attachment is left to the addView below; parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_super_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperPopBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Views are checked in field order and the first absent one ends the search; if txt_term is
    // missing, five lookups succeed, txt_unit is never searched, and the message names txt_term.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_lq;
      ImageView ivLq = rootView.findViewById(id);
      if (ivLq == null) {
        break missingId;
      }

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

      return new ItemSuperPopBinding((ConstraintLayout) rootView, layout, ivLq, txtAmount,
          txtConditions, txtRedename, txtSubscript, txtTerm, txtUnit);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception text says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
