package app.component.payment.agreement.internal.ui.model;

/** The sign-list page's model: the events its view reports (page, error, navigation, payment result). */
public final class SignListModel {

    private SignListModel() {
    }

    public static class PageInfo {
    }

    public static class ErrorInfo {
    }

    public static class NavigationTarget {
    }

    public static class PayResult {
    }
}
