/*
 * Initializes the foundation's shared pieces against the application in a fixed sequence: the
 * utility holder, then the keyboard, tracker and experiment services.
 */
package com.didi.ph.foundation.impl.inner;

import android.app.Application;

import com.didi.ph.foundation.impl.inner.experiment.ExperimentServiceImpl;
import com.didi.ph.foundation.impl.inner.tracker.TrackerServiceImpl;
import com.didi.ph.foundation.impl.keyboard.KeyboardServiceImpl;
import com.didi.ph.foundation.impl.utils.blankj.Utils;
import com.didi.ph.foundation.service.FoundationService;

import app.common.Priority;

@Priority(1)
public class FoundationServiceImpl implements FoundationService {

    @Override
    public void init(Application application) {
        Utils.init(application);
        KeyboardServiceImpl.init(application);
        TrackerServiceImpl.init(application);
        ExperimentServiceImpl.init(application);
    }

    /**
     * Nothing is torn down; whatever init set up stays active.
     */
    @Override
    public void release() {

    }
}
