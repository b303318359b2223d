/*
 * Binds the recent_city_item layout, a LinearLayout root with one RepeatListView under the id
 * recent_city_gv. inflate passes its result to bind, which looks that child up and throws with the
 * id's resource name if it is absent.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.oil.utils.RepeatListView;

public final class RecentCityItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RepeatListView recentCityGv;

  public RecentCityItemBinding(@NonNull LinearLayout rootView,
      @NonNull RepeatListView recentCityGv) {
    this.rootView = rootView;
    this.recentCityGv = recentCityGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentCityItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.recent_city_gv;
      RepeatListView recentCityGv = rootView.findViewById(id);
      if (recentCityGv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the child was found, so a root of
      // another type that does contain the child fails with ClassCastException rather than the
      // missing-view error.
      return new RecentCityItemBinding((LinearLayout) rootView, recentCityGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
