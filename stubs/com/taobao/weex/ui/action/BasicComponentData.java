package com.taobao.weex.ui.action;

import java.util.Map;

/** Stand-in for the Weex SDK: what a page's element tells its native component (ref, tag, parent, styles, attributes). */
public class BasicComponentData {
    public final String mRef;
    public final String mComponentType;
    public final String mParentRef;
    public Map<String, Object> mStyles;
    public Map<String, Object> mAttributes;

    public BasicComponentData(String ref, String componentType, String parentRef) {
        mRef = ref;
        mComponentType = componentType;
        mParentRef = parentRef;
    }

    public String getRef() {
        return mRef;
    }

    public String getComponentType() {
        return mComponentType;
    }
}
