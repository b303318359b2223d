package app.biz.framework.incubator;

import android.content.Context;

/** A module that the application starts at launch (the service registry lists them; each is given the application). */
public interface IncubatorProvider {
    void init(Context app);
}
