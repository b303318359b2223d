package com.taobao.weex.ui.component;

import android.view.View;

/** Stand-in for the Weex SDK: base of native components (a tag of the page drawn by a native view). */
public abstract class WXComponent<T extends View> {
}
