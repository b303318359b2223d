package ext.lib.pay.api;

import android.content.Context;

/** The pay module's start-up service. */
public interface PayInitService {
    void init(Context context);
}
