/*
 * A debug-panel kit that names itself and its icon by resource id and, when tapped, opens the
 * server environment switch screen.
 */
package app.debug.kit;

import android.content.Context;
import android.content.Intent;

import com.didi.oil.R;
import com.didichuxing.doraemonkit.kit.AbstractKit;

/**
 * Debug panel entry: the server environment switch.
 */
public class ServerSwitchKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.kit_server_switch;
    }

    @Override
    public int getIcon() {
        return R.drawable.kit_icon;
    }

    @Override
    public void onClick(Context context) {
        // The screen is named by a class-name string, so this kit compiles without a reference to
        // it. The new-task flag is needed because the given Context may not be an Activity.
        context.startActivity(new Intent().setClassName(context, "com.didi.oil.debug.ServerSwitchActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
