/*
 * Partial-shadow popup that inflates mode_part_popup. After the base L runs, it wires the
 * img_close view to call w.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.oil.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class ModePartPopupView extends PartShadowPopupView {

    public ModePartPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.mode_part_popup;
    }

    @Override
    public void L() {
        super.L();
        // The layout must contain img_close, or setting the listener on a null view throws.
        View img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(view -> w());
    }
}
