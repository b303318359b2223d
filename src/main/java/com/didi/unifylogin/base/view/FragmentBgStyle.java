/*
 * Background styles a fragment can report; the login home reports LOGIN_STYLE.
 */
package com.didi.unifylogin.base.view;

public enum FragmentBgStyle {
    LOGIN_STYLE,
    INFO_STYLE,
    TRANSPARENT_STYLE,
    DEFAULT_STYLE
}
