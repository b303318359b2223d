/*
 * Wraps the views of the pop_wnq_item layout in one object with a typed field per view: a
 * ConstraintLayout root, two images and five text views. Both inflate overloads end in bind, and
 * bind can also take a root inflated elsewhere. bind finds each child under the root by id and
 * throws before construction if any is absent, so every field of a returned instance is non-null
 * and belongs to the tree under rootView.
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

public final class PopWnqItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the one root view for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivLq;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtConditions;

  @NonNull
  public final TextView txtSubscript;

  @NonNull
  public final TextView txtTerm;

  @NonNull
  public final TextView txtUnit;

  public PopWnqItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivLq, @NonNull ImageView ivTitle,
      @NonNull TextView txtAmount, @NonNull TextView txtConditions,
      @NonNull TextView txtSubscript, @NonNull TextView txtTerm, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivLq = ivLq;
    this.ivTitle = ivTitle;
    this.txtAmount = txtAmount;
    this.txtConditions = txtConditions;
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
  public static PopWnqItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build the root's layout params from, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWnqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater create layout params from
    // parent without adding the view; addView below does the adding, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_wnq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWnqItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // A failed lookup breaks out with id naming the missing view; the return is the only normal
    // exit, so the code after the block runs only on failure.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_lq;
      ImageView ivLq = rootView.findViewById(id);
      if (ivLq == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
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

      return new PopWnqItemBinding((ConstraintLayout) rootView, rootLayout, ivLq, ivTitle,
          txtAmount, txtConditions, txtSubscript, txtTerm, txtUnit);
    }
    // Example: if iv_lq is found but iv_title is not, id is R.id.iv_title and getResourceName
    // supplies its full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
