/*
 * Holds the title bar's root view and its title text view, found once by id in bind, so callers
 * reach them without further lookups.
 */
package com.didi.oil.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

/**
 * Binding for titlebar_vip, the member tab's title bar.
 */
public final class TitlebarVipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  public TitlebarVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarVipBinding bind(@NonNull View rootView) {
    TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    // A layout without tv_title fails here at bind time, with the resource name in the message,
    // instead of failing later when the view is used.
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
    }
    // The cast requires the bound view itself to be a RelativeLayout; any other root type throws
    // ClassCastException.
    return new TitlebarVipBinding((RelativeLayout) rootView, tvTitle);
  }
}
