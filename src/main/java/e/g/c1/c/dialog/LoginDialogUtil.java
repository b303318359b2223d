/*
 * Static helpers for the login screens. They read colors and drawables from the login theme style,
 * fill the top info header from the page delegate, build FreeDialog dialogs with one to three
 * buttons, show toasts and shake a view. Every dialog here is non-cancelable, and each button
 * dismisses its dialog before calling the caller's listener. The main button is tinted with the
 * theme color resolved by getColorAttr. Dialogs are shown only while the activity is not
 * finishing, and the toast helpers ignore a null context.
 */
package e.g.c1.c.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.sdk.view.dialog.FreeDialogParam;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginTopInfoView;

import app.common.util.StringUtils;
import login.api.LoginConfig2;
import login.api.LoginPageDelegate;
import e.g.c1.listener.ListenerRegistry;
import app.login.store.LoginStore;

/**
 * All members are static. The dialog methods take a FragmentActivity because each dialog is shown
 * through its support FragmentManager.
 */
public class LoginDialogUtil {
    // The leading spaces leave room for the icon span drawn over the first character.
    public static CharSequence createIconText(Context context, String text, final int iconAttr) {
        // Three spaces are prepended and the span below covers only index 0. For example, "Hi"
        // becomes "   Hi", with the icon on the first space and two plain spaces as a gap before
        // the text.
        String str = "   " + text;
        Spannable span = new SpannableString(str);
        // ALIGN_BASELINE puts the icon's bottom on the text baseline. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the icon span.
        span.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
            @Override
            public Drawable getDrawable() {
                // The drawable is looked up from the login theme style when the span asks for it.
                // iconAttr must name a drawable set in that style, because the result is used
                // without a null check.
                Drawable drawable = getDrawableAttr(context, iconAttr);
                // Bounds are set to the intrinsic size because the span measures its width and
                // height from the drawable's bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Resolves a color attribute against LoginConfig2's theme style rather than the context's own
     * theme, and falls back to black when the attribute is absent. The dialogs use it to tint
     * their main button.
     */
    @ColorInt
    public static int getColorAttr(Context context, int attr) {
        int[] attrs = new int[1];
        attrs[0] = attr;
        TypedArray typedArray = context.obtainStyledAttributes(LoginConfig2.getThemeStyle(), attrs);
        // The attr parameter is reused to hold the resolved color value.
        attr = typedArray.getColor(0, Color.BLACK);
        // The TypedArray is recycled only after its last read, once the value has been copied out.
        typedArray.recycle();
        return attr;
    }

    /**
     * Same lookup as getColorAttr, but for a drawable; returns null when the style does not define
     * the attribute.
     */
    public static Drawable getDrawableAttr(Context context, int attr) {
        int[] attrs = new int[1];
        attrs[0] = attr;
        TypedArray typedArray = context.obtainStyledAttributes(LoginConfig2.getThemeStyle(), attrs);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    /**
     * Fills the header in priority order. A nav title and subtitle from the page delegate win when
     * both are non-empty. Otherwise new users get the left and right texts and returning users get
     * the link and description texts, each falling back to a bundled string when empty. Nothing
     * changes if the layout or delegate is null.
     */
    public static void bindTopInfo(Context activity, LoginTopInfoView layout, FragmentMessenger messenger, LoginState loginState) {
        if (layout == null) {
            return;
        }
        LoginPageDelegate pageHelper = LoginConfig2.getPageHelper(messenger);
        if (pageHelper == null) {
            return;
        }
        // A zero icon resource means no icon, so the layout keeps its current logo.
        if (pageHelper.getIconRes(activity) != 0) {
            layout.setLogoImageId(pageHelper.getIconRes(activity));
        }
        String navTitle = pageHelper.getNavButton(activity);
        String navSubtitle = pageHelper.getNavSubtitle(activity);
        // Both texts must be non-empty. For example, a title with an empty subtitle drops to the
        // new or returning user branch, and no shown event is fired.
        if (!TextUtils.isEmpty(navTitle) && !TextUtils.isEmpty(navSubtitle)) {
            layout.setTitle(navTitle);
            layout.setSubTitle(navSubtitle);
            // The registered top info listener is told only when the nav texts are shown, never
            // for the fallback branches.
            if (ListenerRegistry.getTopInfoListener() != null) {
                ListenerRegistry.getTopInfoListener().onShown();
            }
        } else if (LoginStore.getInstance().isNewUser()) {
            // LoginStore's new-user flag picks this branch over the returning-user one below.
            String leftText = pageHelper.getLeftText(activity);
            String rightText = pageHelper.getRightText(activity);
            // Title and subtitle fall back independently, so a custom title may be paired with the
            // default subtitle.
            layout.setTitle(TextUtils.isEmpty(leftText) ? activity.getResources().getString(R.string.login_unify_new_title) : leftText);
            layout.setSubTitle(TextUtils.isEmpty(rightText) ? activity.getResources().getString(R.string.login_unify_new_sub_title) : rightText);
        } else {
            String linkText = pageHelper.getLinkText(activity);
            String descText = pageHelper.getDescText(activity);
            layout.setTitle(TextUtils.isEmpty(linkText) ? activity.getResources().getString(R.string.login_unify_old_title) : linkText);
            layout.setSubTitle(TextUtils.isEmpty(descText) ? activity.getResources().getString(R.string.login_unify_old_sub_title) : descText);
        }
    }

    /**
     * Builds a bold-title dialog with an optional leading negative button and a tinted positive
     * button, placed using a bottom-gravity parameter.
     */
    public static void showBoldTwoButtonDialog(FragmentActivity activity, String title, String message, String positiveText, String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        FreeDialogParam.TitleParam titleParam = new FreeDialogParam.TitleParam
                .Builder(title)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .build();

        FreeDialog.FreeDialogBuilder builder = new FreeDialog
                .FreeDialogBuilder(activity)
                .setShowTitle(false)
                .setCancelable(false)
                .setTitleParam(titleParam)
                .setMessage(message);

        // An empty negative text leaves a single positive button. Otherwise the negative button is
        // added first, so it comes before the positive one.
        if (!StringUtils.isEmpty(negativeText)) {
            builder.addButton(new FreeDialogParam.ButtonParam
                    .Builder(negativeText)
                    .setClickListener(new FreeDialogParam.ButtonListener() {
                    @Override
                    public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                        // The dialog is dismissed before the callback runs, so a null listener
                        // still closes it.
                        freeDialog.dismiss();
                        if(negativeListener != null) {
                            negativeListener.onClick(view);
                        }
                    }})
                    .build());
        }

        // The positive button is always added, even if positiveText is empty, and takes the
        // theme's basic color.
        builder.addButton(new FreeDialogParam.ButtonParam.Builder(positiveText)
                .setTextColor(getColorAttr(activity, R.attr.login_unify_color_basic_theme))
                .setClickListener(new FreeDialogParam.ButtonListener() {
                    @Override
                    public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                        freeDialog.dismiss();
                        if (positiveListener != null) {
                            positiveListener.onClick(view);
                        }
                    }
                })
                .build());
        // This bottom parameter with Gravity.BOTTOM is the only difference from
        // showBoldTwoButtonDialogAlt.
        builder.setListener(new FreeDialogParam.BottomParam.Builder().setGravity(Gravity.BOTTOM).build());
        // On a finishing activity the dialog is not shown at all, so neither listener ever runs.
        if (!activity.isFinishing()) {
            builder.build().show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Shows a caller-supplied view as the dialog body, with both buttons always present and the
     * negative one first. onClickListener serves the positive button and onClickListener2 the
     * negative one. The tag is handed to the FragmentManager along with the dialog.
     */
    public static void showDialogForView(FragmentActivity fragmentActivity, View view, String positiveText, String negativeText, final View.OnClickListener onClickListener, final View.OnClickListener onClickListener2 , String tag) {
        FreeDialog.FreeDialogBuilder builder = new FreeDialog.FreeDialogBuilder(fragmentActivity).setShowTitle(false).setCancelable(false).setCustomView(view)
                .addButton(new FreeDialogParam.ButtonParam.Builder(negativeText)
                        .setClickListener(new FreeDialogParam.ButtonListener() {
                            // The view parameter here is the clicked button's view; it shadows the
                            // body view argument.
                            @Override public void onClick(final FreeDialog freeDialog, final View view) {
                                freeDialog.dismiss();
                                if (onClickListener2 != null) onClickListener2.onClick(view);
                            }
                        }).build()).addButton(
                        new FreeDialogParam.ButtonParam.Builder(positiveText)
                            .setTextColor(getColorAttr(fragmentActivity, R.attr.login_unify_color_basic_theme))
                            .setClickListener(new FreeDialogParam.ButtonListener() {
                                @Override public void onClick(final FreeDialog freeDialog, final View view) {
                                    freeDialog.dismiss();
                                    if (onClickListener != null) onClickListener.onClick(view);
                                }
                            }).build());
        if (!fragmentActivity.isFinishing()) builder.build().show(fragmentActivity.getSupportFragmentManager(), tag);
    }

    /**
     * Same layout as the bold variant but with a regular title typeface and right/left naming. The
     * right button is the tinted, always-present one; the left button is optional.
     */
    public static void showPlainTwoButtonDialog(FragmentActivity activity, String titleStr, String msgStr, String rightText, String leftText, final View.OnClickListener rightListener, final View.OnClickListener leftListener) {
        FreeDialogParam.TitleParam titleParam = new FreeDialogParam.TitleParam
                .Builder(titleStr)
                .setTypeface(Typeface.DEFAULT)
                .build();

        FreeDialog.FreeDialogBuilder builder = new FreeDialog
                .FreeDialogBuilder(activity)
                .setShowTitle(false)
                .setCancelable(false)
                .setTitleParam(titleParam)
                .setMessage(msgStr);

        // The left button is added, and placed first, only when its text is non-empty.
        if (!StringUtils.isEmpty(leftText)) {
            builder.addButton(
                    new FreeDialogParam.ButtonParam.Builder(leftText)
                            .setClickListener(new FreeDialogParam.ButtonListener() {
                                @Override
                                public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                                    freeDialog.dismiss();
                                    if (leftListener != null) {
                                        leftListener.onClick(view);
                                    }
                                }
                            })
                            .build());
        }

        builder.addButton(
                new FreeDialogParam.ButtonParam.Builder(rightText)
                        .setTextColor(getColorAttr(activity, R.attr.login_unify_color_basic_theme))
                        .setClickListener(new FreeDialogParam.ButtonListener() {
                            @Override
                            public void onClick(@NonNull FreeDialog dialog, @NonNull View view) {
                                dialog.dismiss();
                                if (rightListener != null) {
                                    rightListener.onClick(view);
                                }
                            }
                        })
                        .build());

        if (!activity.isFinishing()) {
            builder.build().show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Identical to showBoldTwoButtonDialog except that no bottom-gravity parameter is set, so
     * FreeDialog uses its default placement.
     */
    public static void showBoldTwoButtonDialogAlt(FragmentActivity activity, String title, String message, String positiveText, String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        FreeDialogParam.TitleParam titleParam = new FreeDialogParam.TitleParam
                .Builder(title)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .build();

        FreeDialog.FreeDialogBuilder builder = new FreeDialog
                .FreeDialogBuilder(activity)
                .setShowTitle(false)
                .setCancelable(false)
                .setTitleParam(titleParam)
                .setMessage(message);

        if (!StringUtils.isEmpty(negativeText)) {
            builder.addButton(new FreeDialogParam.ButtonParam
                    .Builder(negativeText)
                    .setClickListener(new FreeDialogParam.ButtonListener() {
                        @Override
                        public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                            freeDialog.dismiss();
                            if(negativeListener != null) {
                                negativeListener.onClick(view);
                            }
                        }})
                    .build());
        }

        builder.addButton(new FreeDialogParam.ButtonParam.Builder(positiveText)
                .setTextColor(getColorAttr(activity, R.attr.login_unify_color_basic_theme))
                .setClickListener(new FreeDialogParam.ButtonListener() {
                    @Override
                    public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                        freeDialog.dismiss();
                        if (positiveListener != null) {
                            positiveListener.onClick(view);
                        }
                    }
                })
                .build());
        if (!activity.isFinishing()) {
            builder.build().show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * A null context is ignored; otherwise an info-style short toast is shown through ToastHelper.
     */
    public static void showToast(Context context, String str) {
        if (context == null) return;

        ToastHelper.showShortInfo(context, str);
    }

    /**
     * Stacks three buttons vertically, with only the first tinted. All three ButtonInfo arguments
     * must be non-null, because each one's text is read while the dialog is built.
     */
    public static void showThreeButtonDialog(FragmentActivity fragmentActivity, String title, String message, final ButtonInfo first, final ButtonInfo second, final ButtonInfo third) {
        FreeDialogParam.TitleParam titleParam = new FreeDialogParam.TitleParam
                .Builder(title)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .build();

        FreeDialog.FreeDialogBuilder builder = new FreeDialog
                .FreeDialogBuilder(fragmentActivity)
                .setShowTitle(false)
                .setCancelable(false)
                .setTitleParam(titleParam)
                .setMessage(message)
                .setOrientation(FreeDialogParam.Orientation.VERTICAL)
                .addButton(
                        new FreeDialogParam.ButtonParam.Builder(first.text)
                                .setTextColor(getColorAttr(fragmentActivity, R.attr.login_unify_color_basic_theme))
                                .setClickListener(new FreeDialogParam.ButtonListener() {
                                    @Override
                                    public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                                        freeDialog.dismiss();
                                        // clickListener is read from the ButtonInfo when the
                                        // button is pressed, so reassigning it after the dialog is
                                        // shown changes what runs.
                                        if (first.clickListener != null)
                                            first.clickListener
                                                    .onClick(view);
                                    }
                                })
                                .build()
                ).addButton(
                        new FreeDialogParam.ButtonParam.Builder(second.text)
                                .setClickListener(new FreeDialogParam.ButtonListener() {
                                    @Override
                                    public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                                        freeDialog.dismiss();
                                        if (second.clickListener != null)
                                            second.clickListener
                                                    .onClick(view);
                                    }
                                })
                                .build()
                ).addButton(
                        new FreeDialogParam.ButtonParam.Builder(third.text)
                                .setClickListener(new FreeDialogParam.ButtonListener() {
                                    @Override
                                    public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                                        freeDialog.dismiss();
                                        if (third.clickListener != null)
                                            third.clickListener
                                                    .onClick(view);
                                    }
                                })
                                .build()
                );
        if (!fragmentActivity.isFinishing()) {
            builder.build().show(fragmentActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * This and showToastMsg show ToastHelper's short completed-style toast, one from a resource id
     * and one from a string.
     */
    public static void showToastRes(Context context, int resId) {
        if (context == null) return;

        ToastHelper.showShortCompleted(context, resId);
    }

    public static void showToastMsg(Context context, String str) {
        if (context == null) return;

        ToastHelper.showShortCompleted(context, str);
    }

    /**
     * This and showToastMsgLong show ToastHelper's short error-style toast.
     */
    public static void showToastResLong(Context context, int resId) {
        if (context == null) return;

        ToastHelper.showShortError(context, resId);
    }

    public static void showToastMsgLong(Context context, String str) {
        if (context == null) return;

        ToastHelper.showShortError(context, str);
    }

    /**
     * This and showToastMsgShort show ToastHelper's short warning-style toast.
     */
    public static void showToastResShort(Context context, int resId) {
        if (context == null) return;

        ToastHelper.showShortWaring(context, resId);
    }

    public static void showToastMsgShort(Context context, String str) {
        if (context == null) return;

        ToastHelper.showShortWaring(context, str);
    }

    /**
     * Single-button dialog where str1 is the title text and str2 the tinted button label; no
     * message is set. Unlike the other dialog methods, it builds the dialog before the finishing
     * check.
     */
    public static void showSingleButtonDialog(FragmentActivity fragmentActivity, String str1, String str2, final View.OnClickListener clickListener) {
        FreeDialogParam.TitleParam titleParam = new FreeDialogParam.TitleParam
                .Builder(str1)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .build();

        FreeDialog freeDialog = new FreeDialog
                .FreeDialogBuilder(fragmentActivity)
                .setCancelable(false)
                .setShowTitle(false)
                .setTitleParam(titleParam)
                .addButton(
                        new FreeDialogParam.ButtonParam.Builder(str2)
                                .setTextColor(getColorAttr(fragmentActivity, R.attr.login_unify_color_basic_theme))
                                .setClickListener(new FreeDialogParam.ButtonListener() {
                                    @Override
                                    public void onClick(@NonNull FreeDialog dialog, @NonNull View view) {
                                        dialog.dismiss();
                                        if (clickListener != null) {
                                            clickListener.onClick(view);
                                        }
                                    }
                                })
                                .build())
                .build();
        if (!fragmentActivity.isFinishing()) {
            freeDialog.show(fragmentActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Label and callback for one button of showThreeButtonDialog.
     */
    public static class ButtonInfo {

        public String text;
        /**
         * May be null, in which case the button only dismisses the dialog.
         */
        public View.OnClickListener clickListener;

        public ButtonInfo(final String text, final View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
        }
    }

    /**
     * Shakes a view horizontally around the given translation value and leaves it at that value
     * when done.
     */
    public static void shakeView(final View view, final float value, final Animator.AnimatorListener animListener) {
        // The keyframes are absolute translationX positions in pixels. For example, value 0 goes
        // 0, 20, 0, -20, 0, while a non-zero value still swings to plus and minus 20, not to value
        // plus or minus 20.
        final ObjectAnimator translationAnim =
                ObjectAnimator.ofFloat(view, "translationX", value, 20, value, -20, value);
        translationAnim.setInterpolator(new LinearInterpolator());
        translationAnim.setDuration(200);
        // A repeat count of 2 means three runs of 200 ms each, about 600 ms in total at a constant
        // rate.
        translationAnim.setRepeatCount(2);
        translationAnim.start();
        translationAnim.addListener(animListener);
    }

    /** A button of a login page's dialog. */
    public interface DialogListener {
        void onClick(View view);
    }
}
