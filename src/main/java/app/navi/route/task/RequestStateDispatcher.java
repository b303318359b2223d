/*
 * Forwards a route request's lifecycle to an optional listener: start to onStateEnter, cancel to
 * onStateExit, timeout to onStateUpdate and error to onStateError.
 */
package app.navi.route.task;

import androidx.annotation.Nullable;

import com.didi.navi.outer.navigation.NavigationStateWrapper;

import app.navi.engine.NavigationEngine;

/** Tells a request's state listener (if any) of the request's start, cancel, timeout and error. */
public class RequestStateDispatcher {
    /**
     * Null until set through setStateListener; each dispatch method checks it, so with no listener
     * every call does nothing.
     */
    @Nullable
    NavigationEngine.NavigationRequestStateListener listener;

    public void dispatchStart(NavigationStateWrapper state) {
        if (listener != null) {
            listener.onStateEnter(state);
        }
    }

    public void dispatchCanceled(NavigationStateWrapper state) {
        if (listener != null) {
            listener.onStateExit(state);
        }
    }

    public void dispatchTimeout(NavigationStateWrapper state) {
        if (listener != null) {
            listener.onStateUpdate(state);
        }
    }

    public void dispatchError(NavigationStateWrapper state) {
        if (listener != null) {
            listener.onStateError(state);
        }
    }
}
