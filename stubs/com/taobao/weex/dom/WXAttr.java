package com.taobao.weex.dom;

import java.util.HashMap;

/** Stand-in for the Weex SDK: the attributes of a page element. */
public class WXAttr extends HashMap<String, Object> {
}
