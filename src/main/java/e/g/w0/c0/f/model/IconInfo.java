/*
 * Gson model; name is read from JSON key "a" and iconUrl from "icon_url".
 */
package e.g.w0.c0.f.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class IconInfo {
    @SerializedName("a")
    public String name;
    @SerializedName("icon_url")
    public String iconUrl;
}
