/*
 * Declares a loading indicator that takes options, shows, hides, and reports visibility.
 */
package app.loading;

public interface LoadingController {

    public void configure(LoadingOptions options);

    public void showLoading();

    public void hideLoading();

    public boolean isShowing();

}
