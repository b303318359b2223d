/*
 * Gson model of an area given as a center POI under center_pos plus an int radius.
 */
package app.poi.base.data.area;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.RpcPoi;

public class CenterRadiusParam {
    @SerializedName(value = "center_pos")
    public RpcPoi centerPos;

    @SerializedName(value = "radius")
    public int radius;

}
