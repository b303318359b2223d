package com.didi.hawaii.basic;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Display states the guidance engine reports for a road item (shown, updated, hidden). */
public class DisPlayType {
    public static final int HIDE = 0;
    public static final int SHOW = 1;
    public static final int UPDATE = 2;

    @IntDef({HIDE, SHOW, UPDATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }
}
