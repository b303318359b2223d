/*
 * Activity that passes each lifecycle event on to an ActivityDelegateManager and keeps two state
 * listeners registered with the ActivityLifecycleTracker while it lives. onCreate builds the
 * manager first, sends pre-create before the framework's onCreate and create after it, then adds
 * both listeners. onDestroy sends destroy and removes both listeners. Every other lifecycle
 * callback calls super first and then the matching manager notification.
 */
package com.didi.sdk.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import e.g.lanvalio.lifecycle.ActivityLifecycleTracker;
import app.delegate.ActivityDelegateManager;

public class NimbleMainActivity extends FragmentActivity {
    public ActivityDelegateManager pageController;
    public boolean stateFlag = false;
    /**
     * Built in createRunningStateListener, added in onCreate and removed in onDestroy.
     */
    public ActivityLifecycleTracker.StateListener runningStateListener;
    /**
     * Built and added together in registerStateListener, and removed in onDestroy.
     */
    public ActivityLifecycleTracker.StateListener mainStateListener;
    
    
    private void registerStateListener() {
        mainStateListener = new ActivityLifecycleTracker.StateListener() {
            @Override
            public void onStateChanged(int activityCount) {
            
            }
        };
        ActivityLifecycleTracker.getInstance().addStateListener(mainStateListener);
    }
    
    private void createRunningStateListener() {
        runningStateListener = new ActivityLifecycleTracker.StateListener() {
            @Override
            public void onStateChanged(int activityCount) {
            
            }
        };
    }
    
    private boolean getStateFlag() {
        return stateFlag;
    }
    
    private void setStateFlag(boolean stateFlag) {
        this.stateFlag = stateFlag;
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The manager is built before super.onCreate so that notifyPreCreate runs ahead of the
        // framework's create work, including fragment restoration from savedInstanceState.
        pageController = new ActivityDelegateManager(this);
        pageController.notifyPreCreate();
        super.onCreate(savedInstanceState);
        setStateFlag(false);
        pageController.notifyCreate();
        // createRunningStateListener only builds the listener, so it is added here;
        // registerStateListener builds and adds its own listener.
        createRunningStateListener();
        ActivityLifecycleTracker.getInstance().addStateListener(runningStateListener);
        registerStateListener();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Delegates are told about destroy only after the framework's own onDestroy work has run.
        pageController.notifyDestroy();
        ActivityLifecycleTracker.getInstance().removeStateListener(mainStateListener);
        // Removal uses the same instances that onCreate added, so each registration is matched.
        ActivityLifecycleTracker.getInstance().removeStateListener(runningStateListener);
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pageController.notifyNewIntent(intent);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        pageController.notifyPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        pageController.notifyResume();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        pageController.notifyStart();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        pageController.notifyStop();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        pageController.notifyWindowFocusChanged(hasFocus);
    }
}
