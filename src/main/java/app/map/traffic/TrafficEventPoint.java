package app.map.traffic;

/**
 * A traffic event (accident, jam, closure...) on the route, as the guidance engine reports it.
 */
public class TrafficEventPoint {
}
