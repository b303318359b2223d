/*
 * Gives typed access to the pop_yhlt_item layout, which has a RelativeLayout root and seven text
 * views found by id. inflate builds the tree from the layout resource and hands it to bind, and
 * bind can also wrap a tree built elsewhere. Lookups run in a fixed order and stop at the first id
 * not found, throwing with that id's resource name, so a returned object never holds a null view.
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

public final class PopYhltItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the root twice, once through the rootLayout cast.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView tvSupplement;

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

  public PopYhltItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView ivTitle,
      @NonNull TextView tvSupplement, @NonNull TextView txtAmount,
      @NonNull TextView txtConditions, @NonNull TextView txtSubscript,
      @NonNull TextView txtTerm, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivTitle = ivTitle;
    this.tvSupplement = tvSupplement;
    this.txtAmount = txtAmount;
    this.txtConditions = txtConditions;
    this.txtSubscript = txtSubscript;
    this.txtTerm = txtTerm;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopYhltItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopYhltItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the next step adds the view
    // itself, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_yhlt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopYhltItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before any
      // child is looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookup order matters only for the error: if iv_title and tv_supplement are both absent,
      // the exception names iv_title.
      id = R.id.iv_title;
      TextView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_supplement;
      TextView tvSupplement = rootView.findViewById(id);
      if (tvSupplement == null) {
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

      return new PopYhltItemBinding((RelativeLayout) rootView, rootLayout, ivTitle, tvSupplement,
          txtAmount, txtConditions, txtSubscript, txtTerm, txtUnit);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
