/*
 * Pairs one light phase record with an integer sort index, both public and set by the constructor.
 */
package map.route.traffic;

import app.navi.route.model.LightPhaseData;

public class TrafficLightHolder {
    public LightPhaseData source;
    public int sortIndex;

    public TrafficLightHolder(LightPhaseData source, int sortIndex) {
        this.source = source;
        this.sortIndex = sortIndex;
    }
}
