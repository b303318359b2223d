/*
 * Supplies the texts, icon resource and optional entry that login pages display. Most text getters
 * return the matching static value from LoginUiConfig, several return null by default, and the
 * phone getters read the bound FragmentMessenger or LoginStore. Every method except the messenger
 * ones is non-final, so a subclass can override individual values. setMessenger, which
 * LoginConfig2.getPageHelper calls, decides which messenger the final phone getters read.
 */
package login.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.didi.unifylogin.base.model.FragmentMessenger;

import app.login.input.PhoneUtils;

public class LoginPageDelegate {
    /**
     * Null until setMessenger runs; both messenger getters check for that case and return null.
     */
    public FragmentMessenger messenger;

    /**
     * Does nothing by default, so the drawable is not applied to the view unless a subclass
     * overrides this.
     */
    public void applyImage(Context context, ImageView iconView, Drawable iconDrawable) {

    }

    /**
     * The context argument is unused by these default getters. Each returns the current
     * LoginUiConfig value, which is null, or 0 for the icon, until it is set.
     */
    public int getIconRes(Context context) {
        return LoginUiConfig.getIconRes();
    }

    public String getTitleText(Context context) {
        return LoginUiConfig.getTitleText();
    }

    public String getSubtitleText(Context context) {
        return LoginUiConfig.getSubtitleText();
    }

    /**
     * Returns the phone unmasked, exactly as the messenger reports it.
     */
    public final String getMessengerText() {
        if (messenger != null) {
            return messenger.getPhone();
        }
        return null;
    }

    /**
     * Masked form of the messenger's phone, or null when no messenger is set.
     */
    public final String getMessengerTextAlt() {
        if (messenger != null) {
            return PhoneUtils.maskPhone(messenger.getPhone());
        }
        return null;
    }

    /**
     * This and the nav, option, input-hint and error getters below return null unless a subclass
     * overrides them.
     */
    public String getNavAddition(Context context) {
        return null;
    }

    public String getLeftText(Context context) {
        return LoginUiConfig.getLeftText();
    }

    public String getRightText(Context context) {
        return LoginUiConfig.getRightText();
    }

    public String getDescText(Context context) {
        return LoginUiConfig.getDescText();
    }

    public String getLinkText(Context context) {
        return LoginUiConfig.getLinkText();
    }

    public String getHintText(Context context) {
        return LoginUiConfig.getHintText();
    }

    public String getButtonText(Context context) {
        return LoginUiConfig.getButtonText();
    }

    public String getCancelText(Context context) {
        return LoginUiConfig.getCancelText();
    }

    public String getFooterText(Context context){
        return LoginUiConfig.getFooterText();
    }


    public String getNavTitle(Context context) {
        return null;
    }

    public String getNavSubtitle(Context context) {
        return null;
    }

    public String getNavButton(Context context) {
        return null;
    }

    public Option getOption(Context context) {
        return null;
    }

    public String getInputHint(Context context) {
        return null;
    }

    public String getErrorText(Context context) {
        return null;
    }

    /** The account's number, which a new number must differ from. */
    public String getOldPhone(Context context) {
        // Reads LoginStore directly, so the result does not depend on the bound messenger.
        return app.login.store.LoginStore.getInstance().getPhone();
    }

    /**
     * Plain holder of four public, mutable strings. getOption returns null by default, so an
     * Option reaches callers only through an override.
     */
    public static class Option {
        public String label;
        public String hint;
        public String icon;
        public String action;

        public Option(String label, String hint, String icon, String action) {
            this.label = label;
            this.hint = hint;
            this.icon = icon;
            this.action = action;
        }
    }


    public final void setMessenger(FragmentMessenger messenger) {
        this.messenger = messenger;
    }
}
