/*
 * A tab type that keeps all BottomItem behaviour; each constructor only forwards to the matching
 * base constructor.
 */
package com.didi.oil.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adds no state, so its look and selection behaviour come from BottomItem and its XML attributes.
 */
public class CodeScanBottomItem extends BottomItem {

    public CodeScanBottomItem(@NonNull Context context) {
        super(context);
    }

    public CodeScanBottomItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeScanBottomItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
  
}
