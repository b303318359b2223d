package ext.lib.payment.creditcard.bind.util;

import android.view.View;

/** A click listener that lets one click through per half second. */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private long lastClick;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < 500) {
            return;
        }
        lastClick = now;
        onSingleClick(v);
    }
}
