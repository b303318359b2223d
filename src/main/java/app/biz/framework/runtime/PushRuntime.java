package app.biz.framework.runtime;

import android.content.Context;

import app.biz.framework.incubator.IncubatorProvider;

/**
 * An IncubatorProvider of the service registry. The push start is PushModule's (PushFacade.init); nothing in the tree
 * says what more this one sets up, so its init does nothing.
 */
public class PushRuntime implements IncubatorProvider {

    @Override
    public void init(Context app) {
    }
}
