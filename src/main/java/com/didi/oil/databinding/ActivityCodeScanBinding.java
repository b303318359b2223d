/*
 * Gives typed access to the views of the code-scan screen layout. inflate creates the layout
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required child by id in a fixed order and wraps the included permission-tips layout in its
 * own binding. It throws NullPointerException naming the first id it can't find, so bind returns
 * only when every view was found.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ActivityCodeScanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutPermissionCameraTipsBinding layoutPermissionTipsC;

  @NonNull
  public final ImageView qrCodeIvFlashLight;

  @NonNull
  public final ImageView qrCodeTitleBarLeftImg;

  @NonNull
  public final TextView qrCodeTitleBarMiddleTv;

  @NonNull
  public final TextView zxingStatusView;

  public ActivityCodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPermissionCameraTipsBinding layoutPermissionTipsC,
      @NonNull ImageView qrCodeIvFlashLight, @NonNull ImageView qrCodeTitleBarLeftImg,
      @NonNull TextView qrCodeTitleBarMiddleTv, @NonNull TextView zxingStatusView) {
    this.rootView = rootView;
    this.layoutPermissionTipsC = layoutPermissionTipsC;
    this.qrCodeIvFlashLight = qrCodeIvFlashLight;
    this.qrCodeTitleBarLeftImg = qrCodeTitleBarLeftImg;
    this.qrCodeTitleBarMiddleTv = qrCodeTitleBarMiddleTv;
    this.zxingStatusView = zxingStatusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the parent's type build the root's
    // layout params, while addView does the attaching. Passing attachToParent true with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeScanBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    // Every path that breaks out assigns id first, so it is defined when read after the block.
    // Reaching the return skips the throw.
    missingId: {
      View layoutPermissionTipsC = rootView.findViewById(R.id.layout_permission_tips_c);
      if (layoutPermissionTipsC == null) {
        id = R.id.layout_permission_tips_c;
        break missingId;
      }
      // The nested binding is built as soon as the include's root is found, before the flash-light
      // id and the later ids are checked.
      LayoutPermissionCameraTipsBinding binding_layoutPermissionTipsC = LayoutPermissionCameraTipsBinding.bind(layoutPermissionTipsC);

      ImageView qrCodeIvFlashLight = rootView.findViewById(R.id.qr_code_iv_flash_light);
      if (qrCodeIvFlashLight == null) {
        id = R.id.qr_code_iv_flash_light;
        break missingId;
      }

      ImageView qrCodeTitleBarLeftImg = rootView.findViewById(R.id.qr_code_title_bar_left_img);
      if (qrCodeTitleBarLeftImg == null) {
        id = R.id.qr_code_title_bar_left_img;
        break missingId;
      }

      TextView qrCodeTitleBarMiddleTv = rootView.findViewById(R.id.qr_code_title_bar_middle_tv);
      if (qrCodeTitleBarMiddleTv == null) {
        id = R.id.qr_code_title_bar_middle_tv;
        break missingId;
      }

      TextView zxingStatusView = rootView.findViewById(R.id.zxing_status_view);
      if (zxingStatusView == null) {
        id = R.id.zxing_status_view;
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException even when all ids exist.
      return new ActivityCodeScanBinding((RelativeLayout) rootView, binding_layoutPermissionTipsC,
          qrCodeIvFlashLight, qrCodeTitleBarLeftImg, qrCodeTitleBarMiddleTv, zxingStatusView);
    }
    // getResourceName gives the full name, such as package:id/zxing_status_view, so the message
    // names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
