/*
 * Binds a text dialog: a LinearLayout root holding a content TextView, a ScrollView around it and
 * a link hint TextView. Both inflate overloads build the tree and pass its root to bind. bind
 * resolves the three views in order and throws naming the first one missing.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final ScrollView contentScroller;

  @NonNull
  public final TextView linkHint;

  public DialogPrivacyBinding(@NonNull LinearLayout root, @NonNull TextView content,
      @NonNull ScrollView contentScroller, @NonNull TextView linkHint) {
    this.root = root;
    this.content = content;
    this.contentScroller = contentScroller;
    this.linkHint = linkHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the dialog root. The manual addView attaches it only
    // on request and requires a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // A view under this ID that is not a ScrollView fails the typed assignment with
      // ClassCastException instead of the missing-view path.
      id = R.id.contentScroller;
      ScrollView contentScroller = rootView.findViewById(id);
      if (contentScroller == null) {
        break missingId;
      }

      id = R.id.link_hint;
      TextView linkHint = rootView.findViewById(id);
      if (linkHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new DialogPrivacyBinding((LinearLayout) rootView, content, contentScroller, linkHint);
    }
    // Runs only after a break, with id the first failing lookup in the order content,
    // contentScroller, link_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
