package com.didi.safety.onesdk.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** The message dialog with a picture above its text (the sample of what to capture). */
public class NormalImageDialog extends NormalDialog {
    public int imageRes;

    public void setImage(int resId) {
        this.imageRes = resId;
    }

    @Override
    public void addBody(LinearLayout box, Activity activity) {
        if (imageRes != 0) {
            ImageView iv = new ImageView(activity);
            iv.setImageResource(imageRes);
            box.addView(iv);
        }
        super.addBody(box, activity);
    }
}
