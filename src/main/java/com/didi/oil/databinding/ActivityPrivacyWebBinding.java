package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

/**
 * The type Activity privacy web binding.
 */
public final class ActivityPrivacyWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView layoutTopBack;

  @NonNull
  public final TextView layoutTopMiddle;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final WebView webPage;

  public ActivityPrivacyWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutTopBack, @NonNull TextView layoutTopMiddle,
      @NonNull RelativeLayout mainLayout, @NonNull WebView webPage) {
    this.rootView = rootView;
    this.layoutTopBack = layoutTopBack;
    this.layoutTopMiddle = layoutTopMiddle;
    this.mainLayout = mainLayout;
    this.webPage = webPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity privacy web binding.
   *
   * @param inflater the inflater
   * @return the activity privacy web binding
   */
  @NonNull
  public static ActivityPrivacyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity privacy web binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity privacy web binding
   */
  @NonNull
  public static ActivityPrivacyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and does not attach; attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.activity_privacy_web, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity privacy web binding.
   *
   * @param rootView the root view
   * @return the activity privacy web binding
   */
  @NonNull
  public static ActivityPrivacyWebBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in this order and the first one not found ends the search, so the error
    // names only that view even if later ones are also absent.
    missingId: {
      id = R.id.layout_top_back;
      // findViewById infers its type from the variable, so a view with this ID but of another
      // class throws ClassCastException rather than the missing-view error.
      ImageView layoutTopBack = rootView.findViewById(id);
      if (layoutTopBack == null) {
        break missingId;
      }

      id = R.id.layout_top_middle;
      TextView layoutTopMiddle = rootView.findViewById(id);
      if (layoutTopMiddle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.web_page;
      WebView webPage = rootView.findViewById(id);
      if (webPage == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new ActivityPrivacyWebBinding((LinearLayout) rootView, layoutTopBack, layoutTopMiddle,
          mainLayout, webPage);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
