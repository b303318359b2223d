/*
 * Callback that receives a single navigation engine result through onResult.
 */
package navigation.view;

import app.navi.gps.engine.CarNavInternalEngine;

public interface ResultCallback {
     void onResult(CarNavInternalEngine.Result result);
}
