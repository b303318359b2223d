/*
 * Holds typed references to the activity_server_switch view tree: a ScrollView root with buttons
 * and text views as its eleven required children. Each inflate overload builds the tree and
 * delegates to bind. bind looks the children up in a fixed order and either builds the holder or
 * fails fast with the resource name of the first one it cannot find. The holder only exposes the
 * views; nothing here sets text or listeners.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ActivityServerSwitchBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnThanosTest;

  @NonNull
  public final TextView currentMode;

  @NonNull
  public final TextView devApiContentDc;

  @NonNull
  public final TextView onlineApiContentDc;

  @NonNull
  public final TextView sandboxApiContentDc;

  @NonNull
  public final Button switchDevButton;

  @NonNull
  public final Button switchOnlineButton;

  @NonNull
  public final Button switchSandboxButton;

  @NonNull
  public final Button switchTestButton;

  @NonNull
  public final TextView testApiContentDc;

  @NonNull
  public final TextView versionInfo;

  public ActivityServerSwitchBinding(@NonNull ScrollView rootView, @NonNull Button btnThanosTest,
      @NonNull TextView currentMode, @NonNull TextView devApiContentDc,
      @NonNull TextView onlineApiContentDc, @NonNull TextView sandboxApiContentDc,
      @NonNull Button switchDevButton, @NonNull Button switchOnlineButton,
      @NonNull Button switchSandboxButton, @NonNull Button switchTestButton,
      @NonNull TextView testApiContentDc, @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.btnThanosTest = btnThanosTest;
    this.currentMode = currentMode;
    this.devApiContentDc = devApiContentDc;
    this.onlineApiContentDc = onlineApiContentDc;
    this.sandboxApiContentDc = sandboxApiContentDc;
    this.switchDevButton = switchDevButton;
    this.switchOnlineButton = switchOnlineButton;
    this.switchSandboxButton = switchSandboxButton;
    this.switchTestButton = switchTestButton;
    this.testApiContentDc = testApiContentDc;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters; use the three-argument
    // form when it will sit inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only shapes the layout parameters.
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_server_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerSwitchBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    // Each lookup that returns null records its id and breaks out of this block, skipping the
    // constructor; only a run that finds all eleven views reaches the return. Example: if
    // switch_online_button is absent, the six earlier lookups succeed, id becomes that resource,
    // and the last four are never tried.
    missingId: {
      // findViewById is generic, so the assignment casts to Button; a view of another type under
      // this id throws ClassCastException before the null check.
      Button btnThanosTest = rootView.findViewById(R.id.btn_thanos_test);
      if (btnThanosTest == null) {
        id = R.id.btn_thanos_test;
        break missingId;
      }

      TextView currentMode = rootView.findViewById(R.id.current_mode);
      if (currentMode == null) {
        id = R.id.current_mode;
        break missingId;
      }

      TextView devApiContentDc = rootView.findViewById(R.id.dev_api_content_dc);
      if (devApiContentDc == null) {
        id = R.id.dev_api_content_dc;
        break missingId;
      }

      TextView onlineApiContentDc = rootView.findViewById(R.id.online_api_content_dc);
      if (onlineApiContentDc == null) {
        id = R.id.online_api_content_dc;
        break missingId;
      }

      TextView sandboxApiContentDc = rootView.findViewById(R.id.sandbox_api_content_dc);
      if (sandboxApiContentDc == null) {
        id = R.id.sandbox_api_content_dc;
        break missingId;
      }

      Button switchDevButton = rootView.findViewById(R.id.switch_dev_button);
      if (switchDevButton == null) {
        id = R.id.switch_dev_button;
        break missingId;
      }

      Button switchOnlineButton = rootView.findViewById(R.id.switch_online_button);
      if (switchOnlineButton == null) {
        id = R.id.switch_online_button;
        break missingId;
      }

      Button switchSandboxButton = rootView.findViewById(R.id.switch_sandbox_button);
      if (switchSandboxButton == null) {
        id = R.id.switch_sandbox_button;
        break missingId;
      }

      Button switchTestButton = rootView.findViewById(R.id.switch_test_button);
      if (switchTestButton == null) {
        id = R.id.switch_test_button;
        break missingId;
      }

      TextView testApiContentDc = rootView.findViewById(R.id.test_api_content_dc);
      if (testApiContentDc == null) {
        id = R.id.test_api_content_dc;
        break missingId;
      }

      TextView versionInfo = rootView.findViewById(R.id.version_info);
      if (versionInfo == null) {
        id = R.id.version_info;
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ScrollView, for example when
      // bind is given a view from another layout.
      return new ActivityServerSwitchBinding((ScrollView) rootView, btnThanosTest, currentMode,
          devApiContentDc, onlineApiContentDc, sandboxApiContentDc, switchDevButton,
          switchOnlineButton, switchSandboxButton, switchTestButton, testApiContentDc, versionInfo);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message names the
    // view, for instance ending in id/version_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
