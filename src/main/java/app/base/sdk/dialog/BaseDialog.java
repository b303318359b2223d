/*
 * Dialog base that sends every content view, including one given as a layout id, through the
 * onContentViewSet hook before the view is attached.
 */
package app.base.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public String getName() {
        return BaseDialog.class.getSimpleName();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent and then passed to the View overload, so the hook
        // still runs.
        View view = getLayoutInflater().inflate(layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        onContentViewSet(view);
        super.setContentView(view);
    }

    public void onContentViewSet(View view) {
    }
}
