/*
 * Name and id holder; TrafficLightManager builds its cache key from id.
 */
package app.map.trafficlight;

public class ResInfo {
    public String name;
    public long id;
}
