/*
 * Gson model holding an icon string for the regular state and one for the selected state.
 */
package app.poi.base.data.recommend;

import com.google.gson.annotations.SerializedName;

public class IconState {

    @SerializedName(value="regular")
    public String regular;

    @SerializedName(value="selected")
    public String selected;
}
