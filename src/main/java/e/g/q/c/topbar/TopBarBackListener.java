package e.g.q.c.topbar;

import android.view.View;

/**
 * Listener to handle  back button click
 * - You should return true if you intercept this event , so TopBar wouldn't call  activity#onBackPressed()
 */
public interface TopBarBackListener {

    /**
     * Receives the clicked view. Returning false lets the activity's onBackPressed run.
     */
    boolean onBackClick(View backButton);
}
