/*
 * A debug-panel kit that gives its label and icon as resource ids and, on tap, starts the new-UI
 * home screen under test.
 */
package app.debug.kit;

import android.content.Context;
import android.content.Intent;

import com.didi.oil.R;
import com.didichuxing.doraemonkit.kit.AbstractKit;

/**
 * Debug panel entry: the test entrance (the new-UI home page under test).
 */
public class TestEntranceKit extends AbstractKit {
    @Override
    public int getName() {
        return R.string.kit_test_entrance;
    }

    @Override
    public int getIcon() {
        return R.drawable.kit_icon;
    }

    @Override
    public void onClick(Context context) {
        // The target is a string class name, not a class reference. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work from a non-Activity context.
        context.startActivity(new Intent().setClassName(context, "com.didi.oil.debug.NewUiHomeActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
