/*
 * Immutable-by-convention record of a permission's name, descriptions and whether it is allowed,
 * filled only through the constructor.
 */
package com.didi.oil.model;

public class PermissionBean {
    public String desc;
    public String name;
    public String permissionDesc;
    public boolean isAllow;

    public PermissionBean(String name, String desc, String permissionDesc, boolean isAllow) {
        this.name = name;
        this.desc = desc;
        this.permissionDesc = permissionDesc;
        this.isAllow = isAllow;
    }
}
