package lib.login.unify.base.popup;

/** Whether the login runs in the half-screen popup rather than as a full page; the pages' events tell the two apart. */
public final class PopupHelper {

    private static boolean popupLogin;

    private PopupHelper() {
    }

    public static boolean isPopupLogin() {
        return popupLogin;
    }

    public static void setPopupLogin(boolean popup) {
        popupLogin = popup;
    }
}
