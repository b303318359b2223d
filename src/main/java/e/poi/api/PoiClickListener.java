/*
 * Callback given a Context, an RpcPoi and an int mark.
 */
package e.poi.api;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiClickListener {
    void onPoiClick(Context context, RpcPoi rpcPoi, int mark);
}
