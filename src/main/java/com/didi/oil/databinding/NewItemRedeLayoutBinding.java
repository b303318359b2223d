/*
 * Wraps an inflated ConstraintLayout item with one image and six text views. The caller then fills
 * those views directly through the public fields. Both inflate paths end in bind, which casts the
 * root and then finds each child by id. A child that cannot be found aborts with a
 * NullPointerException naming its resource. Each view is looked up once, when the binding is
 * built.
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

public final class NewItemRedeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, taken from the cast at the start of bind, not from a
   * separate id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivLq;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final TextView redename;

  @NonNull
  public final TextView subscript;

  @NonNull
  public final TextView term;

  @NonNull
  public final TextView unit;

  public NewItemRedeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView ivLq, @NonNull TextView amount,
      @NonNull TextView conditions, @NonNull TextView redename, @NonNull TextView subscript,
      @NonNull TextView term, @NonNull TextView unit) {
    this.rootView = rootView;
    this.root = root;
    this.ivLq = ivLq;
    this.amount = amount;
    this.conditions = conditions;
    this.redename = redename;
    this.subscript = subscript;
    this.term = term;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRedeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places getRoot() into a container and
    // sets its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRedeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.new_item_rede_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRedeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than a missing-view report.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The image is found by iv_lq; the text views below use ids with a txt_ prefix that the
      // field names drop, such as txt_amount for amount.
      id = R.id.iv_lq;
      ImageView ivLq = rootView.findViewById(id);
      if (ivLq == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.txt_conditions;
      TextView conditions = rootView.findViewById(id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.txt_redename;
      TextView redename = rootView.findViewById(id);
      if (redename == null) {
        break missingId;
      }

      id = R.id.txt_subscript;
      TextView subscript = rootView.findViewById(id);
      if (subscript == null) {
        break missingId;
      }

      id = R.id.txt_term;
      TextView term = rootView.findViewById(id);
      if (term == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // rootView is cast again here, so both rootView and root refer to the one view that was
      // passed in.
      return new NewItemRedeLayoutBinding((ConstraintLayout) rootView, root, ivLq, amount,
          conditions, redename, subscript, term, unit);
    }
    // For example, if every lookup through txt_term succeeds but txt_unit is absent, id holds
    // R.id.txt_unit and the message ends in id/txt_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
