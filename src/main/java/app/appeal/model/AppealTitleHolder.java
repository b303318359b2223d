/*
 * Holds a cancel title that falls back to a default string resource when it is null or empty.
 */
package app.appeal.model;

import android.text.TextUtils;

import com.didi.security.cysaro.R;

import com.didichuxing.dfbasesdk.utils.ResourcesHolder;

public class AppealTitleHolder {

    public String cancelTitle;

    public AppealTitleHolder() {
    }

    public String getCancelTitle() {
        if (TextUtils.isEmpty(cancelTitle)) {
            // The default is stored back into the field, so later calls skip the resource lookup.
            cancelTitle = ResourcesHolder.getString(R.string.safety_jalnovel_df_appeal_cancel_default_title);
        }
        return cancelTitle;
    }

    public AppealTitleHolder(String cancelTitle) {
        this.cancelTitle = cancelTitle;
    }
}
