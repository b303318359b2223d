/*
 * A pull-to-refresh header built in code with two stacked lines: a fixed pull prompt and a time
 * line. The host calls resume and pause as its page comes and goes; resume stamps the current time
 * into the time line, and pause only records the state. setTimeHidden and setStateFontSize adjust
 * the two lines, and getView hands the header itself to the refresh layout.
 */
package com.didi.payment.wallet.china.wallet.view.refresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.payment.wallet.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.util.Date;

/**
 * The wallet home's pull-to-refresh header: the pull state and, unless hidden, the time of the last refresh. It updates
 * the time only while its page is resumed.
 */
public class MDRefreshHeaderView extends LinearLayout implements RefreshHeader {

    public final TextView stateView;
    public final TextView timeView;
    /**
     * True after resume and false after pause, whichever was called last; it starts false.
     */
    public boolean resumed;

    public MDRefreshHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        stateView = new TextView(context);
        stateView.setText(R.string.wallet_pull_to_refresh);
        timeView = new TextView(context);
        addView(stateView);
        addView(timeView);
    }

    public void setTimeHidden(boolean hidden) {
        timeView.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setStateFontSize(int sp) {
        // The size is in scaled pixels, so it follows the user's font-size setting.
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void pause() {
        resumed = false;
    }

    public void resume() {
        resumed = true;
        // Shows the moment of this call in the device locale's short time style (hours and
        // minutes); pause leaves the last text in place.
        timeView.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
    }

    @Override
    public View getView() {
        return this;
    }
}
