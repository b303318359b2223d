// Stand-in for the DoKit debug panel library: a kit is one entry of the panel (name, icon, what a tap does).
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public abstract class AbstractKit {
    /** String resource of the entry's name. */
    public abstract int getName();

    /** Drawable resource of the entry's icon. */
    public abstract int getIcon();

    public abstract void onClick(Context context);

    public void onAppInit(Context context) {
    }
}
