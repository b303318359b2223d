/*
 * Callback that receives a DebugLogView result or an IOException.
 */
package e.h0.a.poi.select;

import java.io.IOException;

public interface PoiSelectCallback {

    void onSuccess(DebugLogView result);

    void onError(IOException e);
}
