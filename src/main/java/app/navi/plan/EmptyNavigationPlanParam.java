/*
 * A plan parameter built with null start and destination and zeroed options; its planData field
 * holds a CarLocation.
 */
package app.navi.plan;

import app.navi.engine.CarLocation;

public class EmptyNavigationPlanParam extends NavigationUrlParam{

    public CarLocation planData;

    protected EmptyNavigationPlanParam() {
        super(null, null, 0, false, false, 0,
                null, 0f, null, null,
                0, false, null);
    }

}
