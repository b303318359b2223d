package com.didi.oil.interfaces;

import com.didi.oil.thanos.ThanosFragment;

/**
 * A tab fragment that hosts a Thanos page: it hands out the page's fragment and refreshes it.
 */
public interface ThanosParent {
    void refreshPage();

    ThanosFragment getThanosFragment();
}
