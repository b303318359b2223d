/*
 * Maps PSNGER to 1 and DRIVER to 0; getValue returns that code.
 */
package com.didi.sdk.push;

/**
 * comments:推送角色
 */
public enum PushRole {
    PSNGER(1),    //乘客
    DRIVER(0);    //司机
    public int value;

    PushRole(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }
}
