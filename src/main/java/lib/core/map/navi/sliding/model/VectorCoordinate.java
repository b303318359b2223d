package lib.core.map.navi.sliding.model;

/**
 * A point of a sliding driver's track, the element of slidingdowngrade's VectorCoordinateList.
 * Nothing in the tree reads its members.
 */
public class VectorCoordinate {
}
