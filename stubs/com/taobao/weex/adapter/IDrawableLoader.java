package com.taobao.weex.adapter;

/** Stand-in for the Weex SDK: the host's loader of drawables for backgrounds. */
public interface IDrawableLoader {
}
