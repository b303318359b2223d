package navi.model;

/** The vehicle the navigation guides. */
public class VehicleInfo {
}
