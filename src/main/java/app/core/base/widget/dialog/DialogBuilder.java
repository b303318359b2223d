package app.core.base.widget.dialog;

import android.content.Context;

import com.didi.sdk.login.view.CommonDialog;

/**
 * Builds and shows a {@link CommonDialog}.
 */
public class DialogBuilder {

    private final CommonDialog dialog;

    public DialogBuilder(Context context) {
        dialog = new CommonDialog(context);
    }

    public DialogBuilder setContent(String title, String message) {
        dialog.setTitleContent(title, message);
        return this;
    }

    public DialogBuilder setButtonText(String text) {
        dialog.setSubmitBtnText(text);
        return this;
    }

    public DialogBuilder setButtonType(CommonDialog.ButtonType type) {
        dialog.setButtonType(type);
        return this;
    }

    public CommonDialog show() {
        dialog.show();
        return dialog;
    }
}
