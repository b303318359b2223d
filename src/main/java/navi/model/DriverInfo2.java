package navi.model;

/** The driver the navigation guides. */
public class DriverInfo2 {
}
