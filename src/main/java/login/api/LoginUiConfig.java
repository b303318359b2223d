/*
 * Holds the customizable login-page texts and icon resource id as static fields with plain getters
 * and setters, which LoginPageDelegate's default getters read. Nothing is validated or copied.
 * Strings stay null and iconRes stays 0 until set, and any value written here is seen by every
 * delegate that has not overridden the matching getter.
 */
package login.api;

/**
 * There is one process-wide set of values shared by all pages.
 */
public class LoginUiConfig {

    public static String titleText;
    public static String subtitleText;
    public static String buttonText;
    public static String descText;
    public static String linkText;
    public static String hintText;
    public static String leftText;
    public static String rightText;
    public static String footerText;


    public static String cancelText;
    /**
     * Int resource id returned by LoginPageDelegate.getIconRes; 0 until setIconRes runs.
     */
    public static int iconRes;

    public static String getTitleText() {
        return titleText;
    }

    public static String getSubtitleText() {
        return subtitleText;
    }

    public static String getButtonText() {
        return buttonText;
    }

    public static String getDescText() {
        return descText;
    }

    public static String getLinkText() {
        return linkText;
    }

    public static String getHintText() {
        return hintText;
    }

    public static String getLeftText() {
        return leftText;
    }

    public static String getRightText() {
        return rightText;
    }

    public static String getFooterText() {
        return footerText;
    }

    /**
     * Setters simply overwrite. Passing null puts a text back into the unset state that the
     * delegate would otherwise return.
     */
    public static void setTitleText(String titleText) {
        LoginUiConfig.titleText = titleText;
    }

    public static void setSubtitleText(String subtitleText) {
        LoginUiConfig.subtitleText = subtitleText;
    }

    public static void setButtonText(String buttonText) {
        LoginUiConfig.buttonText = buttonText;
    }

    public static void setDescText(String descText) {
        LoginUiConfig.descText = descText;
    }

    public static void setLinkText(String linkText) {
        LoginUiConfig.linkText = linkText;
    }

    public static void setHintText(String hintText) {
        LoginUiConfig.hintText = hintText;
    }

    public static String getCancelText() {
        return cancelText;
    }

    public static void setCancelText(String cancelText) {
        LoginUiConfig.cancelText = cancelText;
    }

    public static void setFooterText(String footerText) {
        LoginUiConfig.footerText = footerText;
    }

    public static int getIconRes() {
        return iconRes;
    }

    public static void setIconRes(int iconRes) {
        LoginUiConfig.iconRes = iconRes;
    }

    public static void setLeftText(String leftText) {
        LoginUiConfig.leftText = leftText;
    }

    public static void setRightText(String rightText) {
        LoginUiConfig.rightText = rightText;
    }


}
