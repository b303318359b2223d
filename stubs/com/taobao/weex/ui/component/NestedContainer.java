package com.taobao.weex.ui.component;

/** Stand-in for the Weex SDK: an element that embeds another page. */
public interface NestedContainer {
}
