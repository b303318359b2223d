/*
 * Wraps the activity_test_entrance_activity layout, whose only bound view is its LinearLayout
 * root. inflate builds the tree and passes it to bind, which only checks and casts the root
 * because the layout has no required child ids.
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

public final class ActivityTestEntranceActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityTestEntranceActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestEntranceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestEntranceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_entrance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestEntranceActivityBinding bind(@NonNull View rootView) {
    // No findViewById call runs here that would fail on a null root, so a null root is rejected
    // explicitly, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException.
    return new ActivityTestEntranceActivityBinding((LinearLayout) rootView);
  }
}
