/*
 * Binds the fragment_vip layout: a ConstraintLayout root that holds a title bar, two plain views
 * and a FusionWebView. The title bar is not stored as a raw view; bind wraps it in a
 * TitlebarVipBinding. inflate creates the layout and passes its root to bind. bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.onehybrid.container.FusionWebView;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitlebarVipBinding titleBar;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final FusionWebView webView;

  public FragmentVipBinding(@NonNull ConstraintLayout rootView, @NonNull TitlebarVipBinding titleBar,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull FusionWebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // The title bar is fetched as a plain View because it is passed to TitlebarVipBinding.bind
      // below instead of being cast to a widget type.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // before a missing view, view1 or webview could be reported.
      TitlebarVipBinding binding_titleBar = TitlebarVipBinding.bind(titleBar);

      // The IDs view and view1 map to the fields viewOne and viewTwo, in that order.
      id = R.id.view;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view1;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.webview;
      FusionWebView webView = (FusionWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The stored titleBar is the nested binding, so callers reach the title bar's views through
      // titleBar and its root through titleBar.getRoot().
      return new FragmentVipBinding((ConstraintLayout) rootView, binding_titleBar, viewOne, viewTwo,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
