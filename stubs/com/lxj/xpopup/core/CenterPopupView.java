// Stand-in for the XPopup library: a popup whose content sits at the window's center.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    public int getContentGravity() {
        return Gravity.CENTER;
    }
}
