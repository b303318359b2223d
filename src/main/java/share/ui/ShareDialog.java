/*
 * Full-screen dialog that hosts a ShareView and forwards user actions to a DefaultRouteController
 * created alongside it. On each show the controller gets the view's share list, and it may push a
 * new list back through updateShareInfos. Item clicks, the view's cancel, the back key and
 * touch-outside all reach the controller. Where the dialog closes itself, the view's hide
 * animation runs first and dismiss waits for it to end.
 */
package share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.view.ShareView;

import share.controller.DefaultRouteController;
import share.controller.RouteController;

import java.util.List;

public class ShareDialog extends Dialog implements ShareDialogContract, DialogInterface.OnCancelListener, ShareView.OnShareListener, DialogInterface.OnDismissListener {
	public RouteController shareController;
	public ShareView shareView;

	/**
	 * View and controller are built here, before onCreate, so both fields are usable right after
	 * construction.
	 */
	public ShareDialog(Activity activity) {
		super(activity, R.style.tone_share_style_dialog_activity);
		shareView = new ShareView(activity);
		shareView.setShareListener(this);
		shareController = new DefaultRouteController(activity, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setOnCancelListener(this);
		setOnDismissListener(this);
		setContentView(shareView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		applyFullScreenWindow();
	}

	@Override
	public void show() {
		super.show();
		// Each show hands the view's current share list to the controller, then plays the entry
		// animation.
		shareController.setShareInfos(shareView.getShareInfo());
		shareView.startShowAnimation();
	}

	@Override
	public void updateShareInfos(List<OneKeyShareInfo> shareInfo) {
		shareView.setShareInfo(shareInfo);
	}

	public RouteController getShareController() {
		return shareController;
	}

	@Override
	public void onShareItemClick(OneKeyShareInfo item) {
		// The hide animation starts before the controller handles the item, and dismiss waits for
		// the animation to end, so the controller runs while the dialog is still visible.
		dismissWithAnimation();
		shareController.onShareItemClick(item);
	}

	@Override
	public void onCancel() {
		dismissWithAnimation();
		shareController.onCancel();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A system cancel, such as a touch outside, closes without the hide animation; this only
		// notifies the controller.
		shareController.onCancel();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is handled here, and returning true skips the
		// default back handling for it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dismissWithAnimation();
			shareController.onCancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets the enter and exit animation style and stretches the window to match its parent in both
	 * directions.
	 */
	private void applyFullScreenWindow() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.tone_share_style_dialog_animation);
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
	}

	/**
	 * Defers dismiss to onAnimationEnd so the view can finish its hide animation before the window
	 * goes away.
	 */
	private void dismissWithAnimation() {
		shareView.startHideAnimation(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}
		});
	}
}
