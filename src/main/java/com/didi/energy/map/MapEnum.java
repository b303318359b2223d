/*
 * Lists the supported map apps, each with a display label and the Android package name used to
 * identify it.
 */
package com.didi.energy.map;

public enum MapEnum {
    BAIDU("百度地图", "com.baidu.BaiduMap"),
    GAODE("高德地图", "com.autonavi.minimap"),
    TENCENT("腾讯地图", "com.tencent.map");

    /**
     * getName returns this label, not the constant's name(). Both fields are public and settable,
     * so a change alters the shared constant for the whole process.
     */
    public String name;
    public String packageName;

    MapEnum(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
