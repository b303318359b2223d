/*
 * Builds its whole layout in code: a white, padded vertical column with the title above the
 * button. The button stays hidden until setSubmitButton gives it text and a listener, so a
 * title-only dialog shows no empty button.
 */
package thanos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small confirm dialog: a title and a submit button whose click the caller handles.
 */
public class CustomDialog extends Dialog {

    private final TextView title;
    private final Button submit;

    public CustomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels, truncated: density 1.5 gives 24, density 2.75 gives 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        // setTextSize with a bare number is in scaled pixels, so the title follows the user's font
        // size.
        title.setTextSize(17);
        submit = new Button(context);
        submit.setVisibility(View.GONE);
        root.addView(title);
        root.addView(submit);
        setContentView(root);
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setSubmitButton(CharSequence text, View.OnClickListener listener) {
        submit.setText(text);
        submit.setOnClickListener(listener);
        submit.setVisibility(View.VISIBLE);
    }
}
