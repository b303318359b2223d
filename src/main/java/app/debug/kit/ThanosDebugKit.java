package app.debug.kit;

import android.content.Context;
import android.content.Intent;

import com.didi.oil.R;
import com.didichuxing.doraemonkit.kit.AbstractKit;

/**
 * Debug panel entry: the Thanos page debug screen, found by name as DebugSwitch finds it (it ships in debug builds only).
 */
public class ThanosDebugKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.kit_thanos_debug;
    }

    @Override
    public int getIcon() {
        return R.drawable.kit_icon;
    }

    @Override
    public void onClick(Context context) {
        try {
            Class<?> clazz = Class.forName("com.didi.thanos.debug.ExternalDebugActivity");
            context.startActivity(new Intent(context, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
