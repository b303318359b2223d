/*
 * Wraps a platform Dialog as a full-width sheet pinned to the bottom of the screen. Each
 * constructor calls init, which gets the subclass's view through createContentView, builds and
 * styles the window, and wires up touch and dismiss handling. The show methods first let the
 * subclass bind data or texts, then show the dialog. dismiss() closes the dialog and drops it,
 * after which every show method returns without showing. Any dismissal reaches the subclass
 * through onDismissed.
 */
package app.base.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.didi.sdk.base.privatelib.R;

public abstract class PopupDialog implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    /**
     * Only the two-argument constructor sets this, before init reads it to choose the touch
     * behaviour.
     */
    public boolean cancelable;

    public abstract View createContentView();

    public abstract void bindData(Object data);

    /**
     * showDialog 调用后回调，参数为是否显示
     **/
    public void onVisibilityChanged(boolean visible) {
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void bindTexts(String title, String subTitle, String orientation) {
    }

    public void bindFourTexts(String title, String subTitle, String orientation, String category) {
    }

    /**
     * init runs inside the constructor, so createContentView executes before the subclass
     * constructor body and its field initializers. A subclass field assigned there is overwritten
     * if it also has an initializer.
     */
    public PopupDialog(Context context) {
        this.context = context;
        init();
    }

    public PopupDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;

        init();
    }

    /**
     * Does nothing when the dialog is already hidden; otherwise the Dialog is released, so this
     * popup cannot be shown again.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void init() {
        View contentView = createContentView();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);

        final Window window = dialog.getWindow();
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the content view's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.getAttributes().windowAnimations = R.style.common_popup_anim_style;
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is the full display width in pixels; the height wraps the content.
            window.setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the screen behind the popup by 40 percent.
            params.dimAmount = 0.4f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }

        //点击内容区域上方时关闭
        if (!cancelable) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (contentView == null) {
                        return false;
                    }

                    View bottomBar = null;
                    if (contentView instanceof ViewGroup) {
                        // The first child of the content view is taken as the visible bar. A touch
                        // released above its top closes the popup: with the bar top at 300, a
                        // release at y 120 dismisses and a release at 400 does not. Every touch is
                        // consumed.
                        bottomBar = ((ViewGroup) contentView).getChildAt(0);
                    }
                    if (bottomBar == null) {
                        return false;
                    }
                    int barTop = bottomBar.getTop();
                    int eventY = (int) event.getY();
                    int eventAction = event.getAction();

                    if (eventAction == MotionEvent.ACTION_UP) {
                        if (eventY < barTop) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        } else {
            //点击外部不关闭
            dialog.setCanceledOnTouchOutside(false);

        }
        // Fires whether the dialog was closed through dismiss() or by the platform, and forwards
        // to onDismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissed();
            }
        });
    }

    public void onDismissed() {

    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * bindData runs before show, so the subclass can fill its views first.
     */
    public void showWithData(Object data) {
        if (dialog == null) {
            return;
        }
        bindData(data);

        dialog.show();
    }

    public void showWithTexts(String title, String subTitle, String orientation) {
        if (dialog == null) {
            return;
        }
        bindTexts(title, subTitle, orientation);
        dialog.show();
    }

    public void showWithFourTexts(String title, String subTitle, String orientation, String category) {
        if (dialog == null) {
            return;
        }
        bindFourTexts(title, subTitle, orientation, category);
        dialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    public void showDialog(boolean show) {
        if (dialog == null) {
            return;
        }
        // Passing false does not hide an open dialog; it only reports false to
        // onVisibilityChanged.
        if (show) {
            dialog.show();
        }
        onVisibilityChanged(show);
    }

}
