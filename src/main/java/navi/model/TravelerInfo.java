package navi.model;

/** A traveller (passenger) of the trip. */
public class TravelerInfo {
}
