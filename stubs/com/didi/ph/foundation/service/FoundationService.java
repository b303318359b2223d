package com.didi.ph.foundation.service;

import android.app.Application;

/** Stand-in for the platform foundation SDK's start-up service (outside code): sets the services up with the app. */
public interface FoundationService {
    void init(Application application);

    void release();
}
