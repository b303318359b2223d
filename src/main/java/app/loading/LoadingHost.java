/*
 * Declares a provider of the view that hosts loading and its options.
 */
package app.loading;

import android.view.View;

public interface LoadingHost {

    View getHostView();

    LoadingOptions getLoadingOptions();
}
