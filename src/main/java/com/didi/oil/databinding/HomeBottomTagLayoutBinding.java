/*
 * Binds the home_bottom_tag_layout layout: a LinearLayout root that holds three RelativeLayout
 * containers and seven TextViews. Both inflate overloads end in bind, which checks ten IDs in a
 * fixed order, the containers first and then the text views. bind builds the binding only once all
 * ten are found, so every field is non-null afterwards. Otherwise it reports the first missing ID
 * in that order by resource name in a NullPointerException. A view whose type differs from its
 * cast throws ClassCastException instead.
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

public final class HomeBottomTagLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flHuigui;

  @NonNull
  public final RelativeLayout flPengzhan;

  @NonNull
  public final RelativeLayout flXinren;

  @NonNull
  public final TextView tvGrey;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOrange;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvTagTextFz;

  @NonNull
  public final TextView tvTagTextHg;

  @NonNull
  public final TextView tvTagTextXr;

  public HomeBottomTagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flHuigui, @NonNull RelativeLayout flPengzhan,
      @NonNull RelativeLayout flXinren, @NonNull TextView tvGrey, @NonNull TextView tvNew,
      @NonNull TextView tvOrange, @NonNull TextView tvRed, @NonNull TextView tvTagTextFz,
      @NonNull TextView tvTagTextHg, @NonNull TextView tvTagTextXr) {
    this.rootView = rootView;
    this.flHuigui = flHuigui;
    this.flPengzhan = flPengzhan;
    this.flXinren = flXinren;
    this.tvGrey = tvGrey;
    this.tvNew = tvNew;
    this.tvOrange = tvOrange;
    this.tvRed = tvRed;
    this.tvTagTextFz = tvTagTextFz;
    this.tvTagTextHg = tvTagTextHg;
    this.tvTagTextXr = tvTagTextXr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the returned view is the LinearLayout root and not
    // the parent.
    View root = inflater.inflate(R.layout.home_bottom_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomTagLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checking stops at the first failure: if both fl_huigui and tv_red were missing, only
      // fl_huigui would be named, because the break skips all later lookups.
      id = R.id.fl_huigui;
      RelativeLayout flHuigui = (RelativeLayout) rootView.findViewById(id);
      if (flHuigui == null) {
        break missingId;
      }

      id = R.id.fl_pengzhan;
      RelativeLayout flPengzhan = (RelativeLayout) rootView.findViewById(id);
      if (flPengzhan == null) {
        break missingId;
      }

      id = R.id.fl_xinren;
      RelativeLayout flXinren = (RelativeLayout) rootView.findViewById(id);
      if (flXinren == null) {
        break missingId;
      }

      // The four colour-named text views are checked before the three tag texts, and this order
      // decides which missing ID gets reported.
      id = R.id.tv_grey;
      TextView tvGrey = (TextView) rootView.findViewById(id);
      if (tvGrey == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = (TextView) rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_orange;
      TextView tvOrange = (TextView) rootView.findViewById(id);
      if (tvOrange == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = (TextView) rootView.findViewById(id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_tag_text_fz;
      TextView tvTagTextFz = (TextView) rootView.findViewById(id);
      if (tvTagTextFz == null) {
        break missingId;
      }

      id = R.id.tv_tag_text_hg;
      TextView tvTagTextHg = (TextView) rootView.findViewById(id);
      if (tvTagTextHg == null) {
        break missingId;
      }

      id = R.id.tv_tag_text_xr;
      TextView tvTagTextXr = (TextView) rootView.findViewById(id);
      if (tvTagTextXr == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; all seven TextViews share one
      // type, so a swap would still compile.
      return new HomeBottomTagLayoutBinding((LinearLayout) rootView, flHuigui, flPengzhan, flXinren,
          tvGrey, tvNew, tvOrange, tvRed, tvTagTextFz, tvTagTextHg, tvTagTextXr);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
