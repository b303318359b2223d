/*
 * Static slot for the loading indicator that shows and dismisses; clearView drops the reference,
 * so getView returns null until setView is called again.
 */
package pay.base.config;

public class LoadingHolder {

    public static LoadingView view;

    public interface LoadingView {
        void showLoading();
        void dismissLoading();
    }

    public static LoadingView getView() {
        return view;
    }

    public static void clearView() {
        view = null;
    }

    public static void setView(LoadingView view) {
        LoadingHolder.view = view;
    }

}
