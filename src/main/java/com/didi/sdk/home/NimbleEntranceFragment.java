/*
 * Logs each lifecycle callback of a fragment through one static logger and tracks whether the
 * fragment is shown to the user. onCreate sets created, and setUserVisibleHint ignores hints until
 * then. After that, setUserVisibleHint stores each hint in visible, calls notifyShown on every
 * visible hint, and calls notifyHidden only when the state falls from visible to hidden.
 */
package com.didi.sdk.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import shared.base.config.api.annotation.ConfigCenter;
import shared.base.sdk.log.MapView2;

@ConfigCenter
public class NimbleEntranceFragment extends Fragment {
    public static MapView2 logger = MapView2.getLogger("NimbleEntranceFragment");

    /**
     * Set in onCreate and not cleared by onDestroy, so it stays true for the rest of the
     * instance's life.
     */
    public boolean created;
    public boolean visible = false;

    public void handleIntent(Intent intent) {
    }

    public void notifyHidden() {
        logger.log("onHide()\t%s" + NimbleEntranceFragment.class.getCanonicalName());
    }

    public void notifyShown() {
        logger.log("onShow()\t%s" + NimbleEntranceFragment.class.getCanonicalName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logger.log("onCreate()\t%s" + NimbleEntranceFragment.class.getCanonicalName());
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public void onDestroy() {
        logger.log("onDestroy()\t%s" + NimbleEntranceFragment.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        logger.log("onPause()\t%s" + NimbleEntranceFragment.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onResume() {
        logger.log("onResume()\t%s" + NimbleEntranceFragment.class.getCanonicalName());
        super.onResume();
    }

    @Override
    public void onStart() {
        logger.log("onStart()\t%s" + NimbleEntranceFragment.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        logger.log("onStop()\t%s" + NimbleEntranceFragment.class.getCanonicalName());
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreate are dropped after super records them, so visible stays
        // false and no notification fires.
        if (!created) {
            return;
        }
        // The prior state keeps a repeated false hint silent. With visible true, a false hint
        // calls notifyHidden; a second false hint then finds visible false and does nothing.
        boolean originalVisibleState = visible;
        if (isVisibleToUser) {
            visible = true;
            notifyShown();
        } else {
            visible = false;
            if (originalVisibleState) {
                notifyHidden();
            }
        }
    }
}
