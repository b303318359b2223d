package navi.model;

/** An order the navigation serves (the trip it guides). */
public class DidiOrder {
}
