/*
 * A plain View that stores a checked flag behind isChecked and setChecked; both constructors call
 * the public initView hook, which is empty here, and the flag does not change drawing.
 */
package com.didi.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NewSwitchBar extends View {
    public boolean checked;

    public NewSwitchBar(Context context) {
        super(context);
        initView();
    }

    public NewSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView(){

    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
